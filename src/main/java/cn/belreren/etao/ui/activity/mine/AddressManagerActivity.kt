/*
 * Lists the user's receiver addresses and handles picking, deleting, editing and setting a
 * default. initViews wires the RecyclerView and creates an AddressRepository. onResume asks the
 * repository to load addresses, passing this activity as the listener, and onItemClick takes the
 * returned list and creates or refills the adapter. Row taps come back through onClick(view,
 * position, data), which finds the address in receiverAddressList by index and calls the
 * repository for deletes and default changes. Because the load runs on every resume, returning
 * from the add or edit screen reloads the list.
 */
package cn.belreren.etao.ui.activity.mine

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.mine.ReceiverAddress
import cn.belreren.etao.binding.ToolbarRecyclerBinding
import cn.belreren.etao.contract.ItemClickListener
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.mine.AddressRepository
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.adapter.mine.ReceiverAddressAdapter
import cn.belreren.etao.view.FriendshipTipsDialog
import cn.belreren.etao.view.NavigationPopup
import cn.belreren.etao.view.ToastHelper
import com.google.gson.Gson

class AddressManagerActivity : BaseActivity(), View.OnClickListener, OnItemClickListener, ItemClickListener<Any> {


    private lateinit var addressTitle: TextView
    private lateinit var newButton: Button
    private lateinit var floatingBar: FloatingActionButton
    private lateinit var rvAddress: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var receiverAddressModel: AddressRepository
    /**
     * Null until the first list arrives. It is created once and later refilled with replaceItems,
     * so its click listener is set only once.
     */
    private var adapter: ReceiverAddressAdapter? = null
    /**
     * Assigned only in onItemClick. Every row handler indexes into it by adapter position, so it
     * must match what the adapter currently shows.
     */
    private lateinit var receiverAddressList: ArrayList<ReceiverAddress>
    private lateinit var tipsDialog: FriendshipTipsDialog
    private lateinit var binding: ToolbarRecyclerBinding

    /**
     * Starts the address load, with this activity as the listener that receives the result in
     * onItemClick.
     */
    private fun initLoadingDialogs() {
        receiverAddressModel.loadAddresses(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        this.setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address_manager)
    }

    override
    fun onItemClick(data: Any?, position: Int) {
        // Only deliveries tagged with AddressRepository.listCode and carrying data are treated as
        // the address list; anything else is ignored.
        if (position == AddressRepository.listCode && data != null) {
            receiverAddressList = data as ArrayList<ReceiverAddress>
            if (adapter == null) {
                adapter = ReceiverAddressAdapter(receiverAddressList)
                adapter!!.setClickListener(this)
            } else {
                adapter!!.replaceItems(receiverAddressList)
            }
            // Assigning the adapter on every delivery also covers the first load, when the
            // RecyclerView has no adapter yet.
            rvAddress.adapter = adapter
        }
    }


    override fun initViews() {
        floatingBar = findViewById(R.id.fab_show_window)!!
        rvAddress = findViewById(R.id.rl_address)!!
        tipsDialog = FriendshipTipsDialog()
        // Must run before onResume, since initLoadingDialogs uses this lateinit repository.
        receiverAddressModel = AddressRepository(this, loadingConsumer)
        layoutManager = LinearLayoutManager(getContext())
        rvAddress.isNestedScrollingEnabled = false
        rvAddress.setHasFixedSize(true)
        rvAddress.layoutManager = layoutManager
        findViewById<Button>(R.id.btn_new_shopping_address)!!.setOnClickListener(this)
        floatingBar.setOnClickListener(this)
        val addressType = intent.getStringExtra(StorageKeys.getAddressTypeKey())
        addressTitle = findViewById(R.id.tv_address)!!
        newButton = findViewById(R.id.btn_new_shopping_address)!!
        // Title and button text depend on the address type extra; for any other or missing value
        // the layout's own texts stay.
        when (addressType) {
            StorageKeys.getShoppingAddressKey() -> {
                addressTitle.text = getString(R.string.deliver_address_manager)
                newButton.text = getString(R.string.new_shopping_address)
            }
            StorageKeys.getLogisticsAddressKey() -> {
                addressTitle.text = getString(R.string.logistics_address_manager)
                newButton.text = getString(R.string.new_logistics_address)
            }
        }
    }


    override fun getToolbar(): Toolbar = findViewById(R.id.tb_address)!!



    /**点击事件*/
    override fun onClick(view: View?) {
        // Both the floating button and the new-address button route here; clicks on other views do
        // nothing.
        when (view!!.id) {
            R.id.fab_show_window -> NavigationPopup(this).showAtView(view)
            R.id.btn_new_shopping_address -> {
                val intent = Intent(this, NewShippingAddressActivity::class.java)
                // An empty addressId marks a new address, unlike the edit path below, which passes
                // the whole address object.
                intent.putExtra("addressId", "")
                startActivity(intent)
            }
        }
    }

    /**点击事件*/
    override fun onClick(view: View, position: Int, data: Any?) {
        when (view.id) {
            R.id.rootview -> {
                // 仅在需要返回数据时传递所选地址
                if (intent.getBooleanExtra("isGetData", false)) {
                    val gson = Gson()
                    // 转换成json数据
                    val GsonString = gson.toJson(receiverAddressList[position])
                    val tempIntent = Intent()
                    tempIntent.putExtra("receiverAddress", GsonString)
                    setResult(102, tempIntent)
                    finish()
                }
            }
            R.id.tv_address_delete -> {
                tipsDialog.setRemark(getString(R.string.actually_delete_receiver_address))
                tipsDialog.setOnClickListener3(object : OnItemClickListener {
                    override fun onClick(view: View, id: Int, any: Any?) {
                        // Only id 1 from the dialog starts the delete; any other id deletes
                        // nothing.
                        if (id == 1) {
                            receiverAddressModel.deleteAddress(receiverAddressList[position].addressId!!, object : ItemClickListener<ResponseMessage> {
                                override fun onItemClick(data: ResponseMessage?, position1: Int) {
                                    // The row is removed locally as soon as the repository calls
                                    // back, without looking at the response. The index used is the
                                    // position captured when delete was tapped.
                                    receiverAddressList.removeAt(position)
                                    adapter?.replaceItems(receiverAddressList)
                                    tipsDialog.dismissDialog()
                                }
                            })
                        }
                    }
                }).show(supportFragmentManager, "tips")
            }
            R.id.tv_address_edit -> {
                // 传递修改标志和地址属性
                val intent = Intent(this, NewShippingAddressActivity::class.java)
                intent.putExtra("editAddressType", "editAddress")
                intent.putExtra("address", receiverAddressList[position])
                startActivity(intent)
            }
            R.id.tv_set_default -> {
                receiverAddressModel.setDefaultAddress(receiverAddressList[position].addressId!!, object : ItemClickListener<ResponseMessage> {
                    override fun onItemClick(message: ResponseMessage?, position1: Int) {
                        // Only this exact success text triggers a local update. Here data holds
                        // the index of the row that was default before, or -1 if there was none.
                        if (message != null && message.message == "设置成功") {
                            val position2 = data as Int
                            // 之前已经是默认选中的
                            if (data == position) {
                                return
                            }

                            // 如果之前无默认值，直接设置为默认
                            if (data == -1) {
                                receiverAddressList[position].isDefault = 1
                            } else {
                                // 修改设置默认的地址
                                receiverAddressList[position].isDefault = 1
                                // 将上一次默认的地址取消默认
                                receiverAddressList[position2].isDefault = 0
                                adapter!!.notifyItemChanged(position2)
                            }
                            ToastHelper.showTip("设置成功")
                            adapter!!.notifyItemChanged(position)
                        }
                    }
                })
            }
        }
    }

    /**
     * Reloading here refreshes the list after the user returns from the add or edit screen.
     */
    override fun onResume() {
        super.onResume()
        initLoadingDialogs()
    }

}
