/*
 * Form for creating or editing a shipping address, all collected into one ReceiverAddress.
 * initViews reads the "address" extra; if "editAddressType" is "editAddress", it pre-fills the
 * fields and area codes. The city label opens a CityPickerView, whose selection writes area ids
 * and names into the same object. Save validates the inputs in a fixed order and hands the address
 * to AddressRepository.saveAddress with this activity as callback. The reply arrives in
 * onItemClick, which shows a toast and closes the screen.
 */
package cn.belreren.etao.ui.activity.mine

import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.NewAddressActivityBinding
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.mine.ReceiverAddress
import cn.belreren.etao.contract.ItemClickListener
import cn.belreren.etao.mine.AddressRepository
import cn.belreren.etao.view.ToastHelper
import com.lljjcoder.city_20170724.CityPickerView
import com.lljjcoder.city_20170724.bean.CityBean
import com.lljjcoder.city_20170724.bean.DistrictBean
import com.lljjcoder.city_20170724.bean.ProvinceBean

/**
 * 新建收货地址
 */

public class NewShippingAddressActivity : BaseActivity(), View.OnClickListener, ItemClickListener<ResponseMessage> {

    /**
     * One object is shared by the edit pre-fill, the picker callback and the save step, so fields
     * set earlier are kept until overwritten.
     */
    private val address = ReceiverAddress()
    lateinit private var binding: NewAddressActivityBinding

    lateinit private var tvCityChoose: TextView

    lateinit private var tvSaveAddress: TextView
    /**
     * An empty string marks a new address; a non-empty id picks the edit success text and is
     * copied onto the saved address.
     */
    lateinit private var addressId: String

    lateinit private var receiverAddressModel: AddressRepository

    private var intentAddress: ReceiverAddress? = null


    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_receiver_address)
    }

    /**
     * Save callback: code 0 shows the server message as a warning, and any other code shows a
     * success toast; the screen closes in both cases, but a null response leaves it open.
     */
    override fun onItemClick(responseMessage: ResponseMessage?, id: Int) {
        if (responseMessage != null) {
            if (responseMessage.code == 0) {
                ToastHelper.showImageAndText(R.drawable.warn_icon, responseMessage.message)
            } else {
                ToastHelper.showTip(if (addressId.length > 0) "修改地址成功" else "新建地址成功")
            }
            finish()
        }
    }

    override fun initViews() {
        this.receiverAddressModel = AddressRepository(this, loadingConsumer)
        this.intentAddress = intent.getParcelableExtra("address")
        // Taken whenever the "address" extra exists, even without the edit flag, in which case the
        // fields stay empty but the save carries this id.
        this.addressId = if (intentAddress != null) {
            this.intentAddress?.addressId!!
        } else {
            ""
        }
        // Copying the area codes here lets an edited address be saved without reopening the
        // picker, and the filled label passes the city check on save.
        if (intent.getStringExtra("editAddressType") == "editAddress") {
            findViewById<TextView>(R.id.tv_new_address_title).apply {
                this!!.text = "编辑收货地址"
            }
            findViewById<EditText>(R.id.et_new_address_consignee).apply {
                this!!.setText(intentAddress?.receiver)
            }
            findViewById<EditText>(R.id.et_new_address_phone_num).apply {
                this!!.setText(intentAddress?.mobilePhone)
            }
            findViewById<TextView>(R.id.tv_new_address_city).apply {
                this!!.text = String.format(this@NewShippingAddressActivity.getString(R.string.province_city_town), intentAddress?.areaName)
            }
            findViewById<EditText>(R.id.et_new_address).apply {
                this!!.setText(intentAddress?.address)
            }
            this.address.areaProvince = this.intentAddress?.areaProvince!!
            this.address.areaCity = this.intentAddress?.areaCity
            this.address.areaCounty = this.intentAddress?.areaCounty
            this.address.areaName = this.intentAddress?.areaName
        }
        // Looked up after the edit block, which writes the same label through its own
        // findViewById.
        tvCityChoose = findViewById<TextView>(R.id.tv_new_address_city)!!
        tvSaveAddress = findViewById<TextView>(R.id.tv_new_address_save)!!
        tvCityChoose.setOnClickListener(this)
        tvSaveAddress.setOnClickListener(this)
    }

    override fun getToolbar(): Toolbar? {
        return findViewById<View>(R.id.tb_address_new_address) as Toolbar?
    }


    override fun getEditTextIds(): IntArray {
        return intArrayOf(R.id.et_new_address_consignee, R.id.et_new_address_phone_num, R.id.et_new_address)
    }


    /**
     * The three inputs are looked up again on every click.
     */
    override fun onClick(v: View) {
        val et_consignee = findViewById<EditText>(R.id.et_new_address_consignee)
        val et_phoneNumber = findViewById<EditText>(R.id.et_new_address_phone_num)
        val et_address = findViewById<EditText>(R.id.et_new_address)
        when (v.id) {
            R.id.tv_new_address_city -> {

                // A new picker is built on each tap and starts at the preset 北京/北京/朝阳区 rather than
                // at the previous choice; only the province wheel wraps around, and 7 rows are
                // visible.
                val cityPickerView = CityPickerView.Builder(this@NewShippingAddressActivity)
                        .textSize(20)
                        .titleTextColor("#000000")
                        .backgroundPop(0x0a000000)
                        .province("北京")
                        .city("北京")
                        .district("朝阳区")
                        .textColor(Color.parseColor("#000000"))
                        .provinceCyclic(true)
                        .cityCyclic(false)
                        .districtCyclic(false)
                        .visibleItemsCount(7)
                        .itemPadding(10)
                        .build()



                cityPickerView.show()
                //监听选择点击事件及返回结果
                cityPickerView.setOnCityItemClickListener(object : CityPickerView.OnCityItemClickListener {
                    // Stores the ids for the request and joins the names into areaName, e.g. 北京 +
                    // 北京 + 朝阳区 gives 北京北京朝阳区; the label is formatted separately through
                    // province_city_choose.
                    override fun onSelected(province: ProvinceBean?, city: CityBean?, district: DistrictBean?) {
                        address.areaProvince = province!!.id
                        address.areaCity = city!!.id
                        address.areaCounty = district!!.id
                        address.areaName = province.name + city.name + district.name
                        var text = tvCityChoose
                        text.setText(String.format(this@NewShippingAddressActivity.getString(R.string.province_city_choose), province.name, city.name, district.name))
                    }

                    // Cancelling keeps any earlier selection in address and on the label.
                    override fun onCancel() {
                    }
                })

            }

            R.id.tv_new_address_save -> {

                // Checks run as consignee, phone, area, detailed address; the first failure shows
                // one warning and returns without saving.
                if (et_consignee!!.getText().length == 0) {
                    ToastHelper.showImageAndTextRes(R.drawable.warn_icon, R.string.please_input_consignee_name)
                    return
                }

                if (et_phoneNumber!!.getText().length == 0) {
                    ToastHelper.showImageAndTextRes(R.drawable.warn_icon, R.string.please_input_consignee_phone_num)
                    return
                } else if (et_phoneNumber!!.getText().length != 11) {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, "请输入正确手机号码!")
                    return
                }
                // If the label still equals the province_city text, no area was chosen.
                if (tvCityChoose.getText() == this.getString(R.string.province_city)) {
                    ToastHelper.showImageAndTextRes(R.drawable.warn_icon, R.string.please_chosse_city)
                    return
                }
                if (et_address!!.getText().length == 0) {
                    ToastHelper.showImageAndTextRes(R.drawable.warn_icon, R.string.please_input_detailed_address)
                    return
                }

                // For a new address the addressId field of address is left as it is.
                if (this.addressId.length > 0) {
                    address.addressId = this.addressId
                }
                address.receiver = et_consignee!!.getText().toString()
                address.mobilePhone = et_phoneNumber!!.getText().toString()
                address.address = et_address!!.getText().toString()
                // The result is delivered to onItemClick above.
                this.receiverAddressModel.saveAddress(address, this@NewShippingAddressActivity)
            }

        }
    }

}
