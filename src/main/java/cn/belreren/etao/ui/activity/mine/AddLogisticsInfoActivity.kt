/*
 * Collects a logistics company's name, area, address, phone and remark, and posts them to the
 * order service to add a logistics entry. The whole screen shares one RequestAddLogisticsInfo
 * instance. When a LogisticsBean arrives in the intent, its id and area codes seed that request
 * and its fields prefill the form. The area picker then overwrites the three area codes, and
 * saving copies the text fields in just before sending. The screen closes only when the service
 * call emits a result.
 */
package cn.belreren.etao.ui.activity.mine

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.inputmethod.InputMethodManager
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.mine.LogisticsBean
import cn.belreren.etao.bean.order.RequestAddLogisticsInfo
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.network.order.OrderApi
import cn.belreren.etao.utils.StringUtils
import cn.belreren.etao.utils.ToastUtils
import com.lljjcoder.city_20170724.CityPickerView
import com.lljjcoder.city_20170724.bean.CityBean
import com.lljjcoder.city_20170724.bean.DistrictBean
import com.lljjcoder.city_20170724.bean.ProvinceBean
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_add_logistics_info.*

class AddLogisticsInfoActivity : BaseActivity(), View.OnClickListener {

    // This is set only when the caller passes an existing entry under the "logistics" extra, and
    // it stays null for a blank form.
    private var logisticsBean: LogisticsBean? = null
    private lateinit var orderSerivce: OrderApi
    // The request is built once and reused across picker selections and saves, so area codes
    // picked earlier persist until a later pick overwrites them.
    private val request: RequestAddLogisticsInfo = RequestAddLogisticsInfo()

    override fun initData(bundle: Bundle?) {
    }

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setLightStatusBar()
        setContentView(R.layout.activity_add_logistics_info)
        setupToolbar(toolbar)

        // This is lateinit, so it must be assigned here before any click can reach
        // saveLogisticsInfo.
        orderSerivce = RetrofitManager.getInstance().createService(OrderApi::class.java)

        logisticsBean = intent.getParcelableExtra("logistics")
        if (logisticsBean != null) {
            request.logisticsId = logisticsBean?.logisticsId
            edittext1.setText(logisticsBean?.companyName)
            textview.text = logisticsBean?.areaName
            edittext3.setText(logisticsBean?.address)
            edittext4.setText(logisticsBean?.mobilePhone)
            edittext5.setText(logisticsBean?.remark)
            // logisticsBean is a mutable property, so the null check above gives no smart cast,
            // and !! is used to read the area codes.
            request.areaProvince = logisticsBean!!.areaProvince
            request.areaCity = logisticsBean!!.areaCity
            request.areaCounty = logisticsBean!!.areaCounty
        }

        ssz.setOnClickListener(this)
        textview.setOnClickListener(this)
        refund_reason_iv.setOnClickListener(this)
        save_btn.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // All three views open the same picker, and the soft keyboard is hidden before the
            // picker is shown.
            R.id.ssz, R.id.textview, R.id.refund_reason_iv -> {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(window.decorView.windowToken, 0)
                //三级联动效果
                //控制三级联动的属性全在这里设置
                val cityPicker = CityPickerView.Builder(this)
                        .textSize(20)
                        .titleTextColor("#000000")
                        .backgroundPop(0x0A000000)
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

                // The listener is attached right after show(), so a selection is only reported
                // once it has been set.
                cityPicker.show()

                cityPicker.setOnCityItemClickListener(object : CityPickerView.OnCityItemClickListener {
                    override fun onSelected(province: ProvinceBean?, city: CityBean?, district: DistrictBean?) {
                        // initLoadingDialogs returns the shared request, so these ids land on the
                        // same object that saveLogisticsInfo later sends.
                        initLoadingDialogs().areaProvince = province!!.getId()
                        initLoadingDialogs().areaCity = city!!.getId()
                        initLoadingDialogs().areaCounty = district!!.getId()
                        // The label joins the province, city and district names with no separator
                        // between them.
                        textview.text = province.getName() + city.getName() + district.getName()
                    }

                    override fun onCancel() {

                    }
                })

            }

            R.id.save_btn -> {
                saveLogisticsInfo()
            }
        }
    }

    private fun saveLogisticsInfo() {
        // Company name is the only field checked here, and the other fields are sent even when
        // they are empty.
        if (StringUtils.isBlank(edittext1.text.toString())) {
            ToastUtils.showToast("请先填写物流公司")
            return
        }
        request.companyName = edittext1.text.toString()
        request.address = edittext3.text.toString()
        request.mobilePhone = edittext4.text.toString()
        request.remark = edittext5.text.toString()
        // If no area was picked or prefilled, the label still shows the placeholder text, and
        // areaName keeps whatever value the request already holds.
        if (textview.text != getString(R.string.select_receiving_area)) {
            request.areaName = textview.text.toString()
        }
        // baseConsumer shows the loading dialog when the request is subscribed, and the screen
        // closes only after a successful save.
        orderSerivce.addLogistics(request)
                .doOnSubscribe(this.baseConsumer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<HashMap<String, String>>(this@AddLogisticsInfoActivity, baseConsumer) {

                    // Success shows a toast and finishes the activity, while failures are left to
                    // CustomObserver.
                    override fun onNext(bean: HashMap<String, String>) {
                        ToastUtils.showToast("新建物流公司信息成功")
                        finish()
                    }
                })
    }

    // This returns the screen's single request instance, and the picker listener writes the
    // selected area ids through it.
    fun initLoadingDialogs(): RequestAddLogisticsInfo {
        return request
    }
}
