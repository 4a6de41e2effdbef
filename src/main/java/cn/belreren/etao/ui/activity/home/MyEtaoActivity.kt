/*
 * Shows the user's bound devices in a list and lets them unbind one. Each onResume fetches the
 * list through EtaoDeviceApi, and handleDevices either fills the RecyclerView or swaps
 * rootContainer's content for the empty-state layout. Tapping a row's action view opens a
 * confirmation dialog; confirming calls deleteEtaoDevice, and handleResult drops the row on
 * success, falling back to the empty state when the last device goes. rootContainer holds one of
 * the two views at a time, so the RecyclerView is re-attached when devices come back.
 */
package cn.belreren.etao.ui.activity.home

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.mine.EtaoDevice
import cn.belreren.etao.binding.DeviceListBindingBase
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.mine.api.EtaoDeviceApi
import cn.belreren.etao.ui.adapter.mine.EtaoDeviceAdapter
import cn.belreren.etao.view.FriendshipTipsDialog
import cn.belreren.etao.view.ToastHelper

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 已绑定设备列表，可解绑设备
 */
class MyEtaoActivity : BaseActivity(), OnItemClickListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var etaoDeviceService: EtaoDeviceApi
    private var adapter: EtaoDeviceAdapter? = null
    /**
     * Replaced by each successful fetch; adapter positions index into it, so it must stay in step
     * with the rows shown.
     */
    private lateinit var etaoDeviceList: ArrayList<EtaoDevice>
    private lateinit var friendsTipsDialog: FriendshipTipsDialog
    private lateinit var binding: DeviceListBindingBase
    private lateinit var rootContainer: FrameLayout

    /**
     * Requests the bound devices, passing loadingConsumer both to doOnSubscribe and to the
     * observer, and hands the emitted list to handleDevices on the main thread.
     */
    private fun initLoadingDialogs() {
        etaoDeviceService
                .listEtaoDevices()
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :CustomObserver<ArrayList<EtaoDevice>>(getContext(), loadingConsumer){
                    override fun onNext(t: ArrayList<EtaoDevice>) {
                        handleDevices(t)
                    }
                })


    }

    /**
     * Null and empty lists both end in the empty state. A new adapter is built for every non-empty
     * list, so a reload replaces the rows instead of merging them.
     */
    private fun handleDevices(etaoDevices: ArrayList<EtaoDevice>?) {
        if (etaoDevices != null) {
            etaoDeviceList = etaoDevices
            if (etaoDeviceList.size < 1) {
                showEmptyTips()
                return
            }
            // The RecyclerView has no parent only after showEmptyTips cleared rootContainer;
            // re-adding it lets the list reappear, for example after binding a device via the
            // scanner.
            if (recyclerView.parent == null) {
                rootContainer.removeAllViews()
                rootContainer.addView(recyclerView)
            }
            adapter = EtaoDeviceAdapter(etaoDeviceList)
            adapter!!.setClickListener(this)
            recyclerView.adapter = adapter
        } else {
            showEmptyTips()
        }
    }

    private fun unbindDevice(id: String, position: Int) {
        etaoDeviceService
                .deleteEtaoDevice(id)
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ResponseMessage>(getContext(),loadingConsumer){
                    override fun onNext(t: ResponseMessage) {
                        handleResult(t, position)
                    }
                })

    }


    /**
     * Code 0 shows the server's message as a warning and keeps the row, code 1 removes it, and any
     * other code or a null message does nothing. Example: with three devices and position 1, code
     * 1 leaves two and notifies removal of row 1; with one device the list empties and the empty
     * state replaces the RecyclerView without a notify.
     */
    private fun handleResult(message: ResponseMessage?, position: Int) {
        if (message?.code == 0) {
            ToastHelper.showImageAndText(R.drawable.warn_icon, message.message)
        } else if (message?.code == 1) {
            ToastHelper.showTip(message.message)
            etaoDeviceList.removeAt(position)
            if (etaoDeviceList.size < 1) {
                showEmptyTips()
                return
            }
            adapter?.notifyItemRemoved(position)
        }
    }

    /**
     * The button opens the scanner and calls finish(), so this screen is not kept behind it.
     */
    private fun showEmptyTips() {
        emptyTipsLayout.tvEmptyTips.text = getString(R.string.unbind_device)
        emptyTipsLayout.tvGoToVisit.text = getString(R.string.now_to_bind)
        emptyTipsLayout.emptyIcon.setImageResource(R.drawable.icon_no_bind_device)
        rootContainer.removeAllViews()
        rootContainer.addView(emptyTipsLayout.root)
        emptyTipsLayout.tvGoToVisit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(getContext(), QRCodeScannerActivity::class.java))
                finish()
            }
        })
    }

    /**
     * The layout set here must be in place before initViews, whose view lookups are forced
     * non-null.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView<DeviceListBindingBase>(this, R.layout.activity_check_etao_device)

    }

    override fun initViews() {
        // etaoDeviceService is lateinit, so this must run before onResume starts the first fetch.
        etaoDeviceService = RetrofitManager.getInstance().createService(EtaoDeviceApi::class.java)
        recyclerView = findViewById(R.id.rl_device_list)!!
        rootContainer = findViewById(R.id.root_container)!!
        layoutManager = LinearLayoutManager(getContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = layoutManager
        friendsTipsDialog = FriendshipTipsDialog()
        val tvScan=findViewById<ImageView>(R.id.iv_divice_scan)
        tvScan!!.setOnClickListener {
            startActivity(Intent(getContext(), QRCodeScannerActivity::class.java))
        }

    }

    override fun getToolbar(): Toolbar? {
      return  findViewById<Toolbar>(R.id.tb_my_divice)
    }

    override fun onClick(view: View, position: Int, data: Any?) {
        when (view.id) {
            R.id.tv_device_action -> {
                val remark = getString(R.string.delete_device_tips)
                friendsTipsDialog.setRemark(remark)
                friendsTipsDialog.setCancelTextColor(ContextCompat.getColor(getContext(), R.color.text_color_selector))
                friendsTipsDialog.setConfirmTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_black_to_white))
                friendsTipsDialog.setOnClickListener3(object : OnItemClickListener {
                    override fun onClick(view: View, which: Int, data: Any?) {
                        // Only which equal to 1 starts the unbind; position is the row tapped when
                        // the dialog opened.
                        if (which == 1) {
                            // etaobaoId is forced non-null, so a device without one throws here.
                            unbindDevice(etaoDeviceList[position].etaobaoId!!,position)
                        }
                    }
                }).show(supportFragmentManager, "tipsDialog")
            }
        }
    }

    /**
     * Reloading on every resume refreshes the list after returning from the scanner.
     */
    override fun onResume() {
        super.onResume()
        initLoadingDialogs()
    }
}
