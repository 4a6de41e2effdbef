/*
 * Loads one SuperiorInfo through SuperiorInfoApi and shows it in two places: a header with logo,
 * name, phone and address, and an expandable list with a single group. initData sets the bound
 * content view, and initViews then finds the views, sets up the list and starts the request. A
 * non-null result arrives on the main thread, is stored in superiorInfo, and is rendered by
 * bindSuperiorInfo. Taps on the phone or QQ icons in the list come back through onClick, which
 * reuses one FriendshipTipsDialog to confirm before dialing or opening QQ.
 */
package cn.belreren.etao.ui.activity.mine

import android.databinding.DataBindingUtil
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.MySuperiorBaseBinding
import cn.belreren.etao.bean.mine.SuperiorInfo
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.mine.api.SuperiorInfoApi
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.adapter.mine.ServiceExpandableAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.view.CustomExpandableListView
import cn.belreren.etao.view.FriendshipTipsDialog
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 我的上级
 */

public class MySuperiorActivity : BaseActivity() , OnItemClickListener {

    /**
     * Stays null until the first non-null result; bindSuperiorInfo uses that null to build the
     * adapter only once.
     */
    private var adapter: ServiceExpandableAdapter? = null
    /**
     * Assigned only in the observer's onNext, so reading it before the first result throws
     * UninitializedPropertyAccessException.
     */
    lateinit private var superiorInfo: SuperiorInfo
    lateinit private var scrollView: NestedScrollView
    lateinit private var headLayout: View
    lateinit private var expandList: ExpandableListView
    lateinit private var mySuperiorService: SuperiorInfoApi
    lateinit private var tipsDialog: FriendshipTipsDialog
    lateinit private var binding: MySuperiorBaseBinding


    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        // The findViewById calls in initViews depend on this content view already being set.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_superior)
    }

    override fun initViews() {
        tipsDialog = FriendshipTipsDialog()
        scrollView = findViewById<NestedScrollView>(R.id.sv_my_superior_container)!!
        headLayout = findViewById(R.id.layout_superior_head)!!
        expandList = findViewById<CustomExpandableListView>(R.id.elv_service_list)!!
        // White child dividers, and a null group indicator hides the expand arrow.
        expandList.setChildDivider(ColorDrawable(ContextCompat.getColor(this, R.color.white)))
        expandList.setGroupIndicator(null)
        // The listener returns false, so group taps are not consumed and the list still expands or
        // collapses the group.
        expandList.setOnGroupClickListener(NoopGroupClickListener)
        mySuperiorService = RetrofitManager.getInstance().createService(SuperiorInfoApi::class.java)
        initLoadingDialogs()
    }

    private fun initLoadingDialogs() {
        // The name aside, this only fetches superior info; loadingConsumer is passed both to
        // doOnSubscribe and to the observer.
        mySuperiorService.superiorInfo
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<Any>(this@MySuperiorActivity, loadingConsumer) {
                    override fun onNext(o: Any) {
                        // The observer is typed Any, so the value is cast here; a null result is
                        // dropped by showSuperiorInfo and nothing is rendered.
                        showSuperiorInfo(o as SuperiorInfo?)
                    }

                    private fun showSuperiorInfo(superiorInfo: SuperiorInfo?) {
                        if (superiorInfo != null) {
                            this@MySuperiorActivity.superiorInfo = superiorInfo
                            this@MySuperiorActivity.bindSuperiorInfo()
                        }
                    }
                })
    }

    private fun bindSuperiorInfo() {
        val salerLogo = superiorInfo.salerLogo
        ImageLoader2.loadImage(salerLogo, headLayout.findViewById<ImageView>(R.id.iv_superior_logo))
        // Each null field is formatted as an empty string, so a missing salerName still yields the
        // superior_name pattern with an empty value.
        headLayout.findViewById<TextView>(R.id.tv_superior_name)!!.text = String.format(this.getString(R.string.superior_name), if (superiorInfo.salerName != null) superiorInfo.salerName else "")
        headLayout.findViewById<TextView>(R.id.tv_superior_tel)!!.text = String.format(this.getString(R.string.superior_tel), if (superiorInfo.userPhone != null) superiorInfo.userPhone else "")
        headLayout.findViewById<TextView>(R.id.tv_superior_address)!!.text = String.format(this.getString(R.string.superior_address), if (superiorInfo.userAddress != null) superiorInfo.userAddress else "")
        // Later results refresh only the header; the list keeps the one-item list built from the
        // first result.
        if (adapter == null) {
            val list = ArrayList<SuperiorInfo>()
            list.add(superiorInfo)
            adapter = ServiceExpandableAdapter(list)
            expandList.setAdapter(adapter)

            // Registers the activity for item clicks in the list; onClick below handles the
            // iv_service_tel and iv_service_qq ids.
            adapter!!.listener = this

            // Group 0 is the only group, and it starts expanded.
            expandList.expandGroup(0)
        }
    }

    override fun getToolbar(): Toolbar? {
        return findViewById<View>(R.id.tb_my_superior) as Toolbar?
    }

    /**
     * 点击监听事件
     * @param view
     * @param id
     * @param data 传递的数据
     */
    override  fun onClick(view: View, id: Int, data: Any?) {
        when (view.id) {
            R.id.iv_service_tel -> {
                // The click payload must be a String; it is trimmed, and that trimmed value is
                // both shown and dialed.
                val alertTel = (data as String).trim()
                // The same dialog instance serves both branches, so remark, confirm text and
                // listener are overwritten before every show.
                tipsDialog.setRemark(alertTel)
                tipsDialog.setConfirmText("呼叫")
                 tipsDialog.setOnClickListener3(object : OnItemClickListener {
                    override fun onClick(view: View, id: Int, data: Any?) {
                        // Only id 1 from the dialog leads to dialing; any other id does nothing.
                        if (id == 1) {
                            AppUtils.dialPhone(this@MySuperiorActivity, alertTel)
                        }
                    }
                }).show(supportFragmentManager, StorageKeys.getTipsDialogName())
            }
            R.id.iv_service_qq -> {
                tipsDialog.setRemark(this@MySuperiorActivity.getString(R.string.etao_open_qq))
                tipsDialog.setConfirmText("打开")
                tipsDialog.setOnClickListener3(object : OnItemClickListener {
                    override fun onClick(view: View, id: Int, extra: Any?) {
                        if (id == 1) {
                            // uses the data of the clicked item, not of the dialog
                            AppUtils.openQq(this@MySuperiorActivity, data as String)
                        }
                    }
                }).show(supportFragmentManager, StorageKeys.getTipsDialogName())
            }

        }
    }

}
