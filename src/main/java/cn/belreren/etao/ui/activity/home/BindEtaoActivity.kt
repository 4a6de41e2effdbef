/*
 * Sends a new mall entry for a store chosen by the user: when views are set up it loads the store
 * list, the user picks one store from a popup, and submitBinding checks the typed domain and name
 * before posting them through addEtaoMall. initData must inflate the layout before initViews reads
 * the intent extra and wires the clicks. storeList and storeId are shared between the load
 * callback, the popup listener and submitBinding. When the reply has code 1, a dialog offers
 * either returning home or going on to ModifyEtaoInfoActivity with the same etbCode, and either
 * choice closes this screen.
 */
package cn.belreren.etao.ui.activity.home

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.EtaoMallBinding
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.mine.EtaoStoreBean
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.contract.PositionListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.mine.api.EtaoStoreApi
import cn.belreren.etao.view.FriendshipTipsDialog
import cn.belreren.etao.view.StoreSelectPopup
import cn.belreren.etao.view.ToastHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_bind_new_etao.*

class BindEtaoActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: EtaoMallBinding
    private lateinit var modifyEtaoService: EtaoStoreApi
    // Stays null until listStores delivers a result, and the shop button does nothing while it is
    // null or empty.
    private var storeList: ArrayList<EtaoStoreBean>? = null
    // Set only by picking an entry in the store popup, and submitBinding refuses to send while it
    // is still null.
    private var storeId: String? = null
    // Read once from the "etbCode" extra and forwarded unchanged when the user continues from the
    // success dialog.
    private lateinit var etaoCode: String

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_new_etao)
    }

    override fun initViews() {
        // The !! makes startup throw if the launching intent carries no "etbCode" extra.
        etaoCode = intent.getStringExtra("etbCode")!!
        modifyEtaoService = RetrofitManager.getInstance().createService(EtaoStoreApi::class.java)
        iv_etao_shop.setOnClickListener(this)
        modify_etao_commit.setOnClickListener(this)
        // The list arrives asynchronously, so tapping the shop button before it comes back has no
        // effect.
        loadStores()
    }

    override fun getToolbar(): Toolbar {
        return tb_binding_etao
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Comparing with true makes a null list and an empty list both skip the popup.
            R.id.iv_etao_shop -> if (storeList?.isNotEmpty() == true) {
                val popup = StoreSelectPopup(getContext(), storeList!!)
                popup.setClickListener(object : PositionListener {
                    override fun onPosition(position: Int) {
                        if (popup.isShowing)
                            popup.dismiss()
                        // The popup position indexes storeList directly, so the popup must list
                        // stores in the same order.
                        til_binding_shops.text = storeList!![position].storeName
                        // The !! throws if the chosen store has no id.
                        storeId = storeList!![position].storeId!!
                    }
                })
                popup.showStoreList(cl_store_container)
            }
            R.id.modify_etao_commit ->
                submitBinding()
        }
    }

    /**
     * 获取商户集合
     */
    private fun loadStores() {
        // The same loadingConsumer goes to doOnSubscribe and to CustomObserver, so both sides of
        // the request share it.
        modifyEtaoService.listStores().doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<Any>(getContext(), loadingConsumer) {
                    override fun onNext(t: Any) {
                        // The result is cast to a list of EtaoStoreBean, and the element type is
                        // not checked at this point.
                        onStoresLoaded(t as ArrayList<EtaoStoreBean>)
                    }

                    fun onStoresLoaded(list: ArrayList<EtaoStoreBean>) {
                        storeList = list
                    }
                })
    }

    /**
     * 提交绑定信息
     */
    private fun submitBinding() {
        // Both fields are trimmed, so input made only of spaces counts as empty.
        val etaoName = et_etao_name.text.toString().trim()
        val domainName = et_etao_mall_url.text.toString().trim()
        // The checks run in the order store, domain, name, and only the first failure is shown.
        // For example, with no store chosen and both fields blank, only the choose-store toast
        // appears.
        if (storeId == null) {
            ToastHelper.showImageAndText(R.drawable.warn_icon, resources.getString(R.string.choose_bind_etao_store))
        } else if (domainName.length <= 0) {
            ToastHelper.showImageAndTextRes(R.drawable.warn_icon, R.string.please_input_etao_url)
        } else if (etaoName.length <= 0) {
            ToastHelper.showImageAndText(R.drawable.warn_icon, resources.getString(R.string.new_etao_stroe_name))
        } else {
            val requestBody = HashMap<String, String>()
            requestBody["storeId"] = storeId!!
            requestBody["domainName"] = domainName
            requestBody["etaomallName"] = etaoName.toString()
            // The remark is sent without trimming and may be empty.
            requestBody["remark"] = etao_store_remark.text.toString()

            modifyEtaoService.addEtaoMall(requestBody).doOnSubscribe(loadingConsumer)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CustomObserver<Any>(getContext(), loadingConsumer) {
                        override fun onNext(t: Any) {
                            onSubmitResult(t as ResponseMessage)
                        }

                        fun onSubmitResult(message: ResponseMessage) {
                            // Only code 1 counts as success. Any other code shows the server's
                            // message as a toast and keeps the form open for another try.
                            if (message.code == 1) {
                                val dialog = FriendshipTipsDialog()
                                dialog.setRemark(message.message)
                                dialog.setConfirmText("立即绑定E淘宝")//设置对话框确认按钮的显示文本
                                dialog.setClickListener(object : OnItemClickListener {
                                    override fun onClick(view: View, position: Int, `object`: Any?) {
                                        when (view.id) {
                                            R.id.tv_tips_cancel -> {
                                                //暂不绑定
                                                val intent = Intent(getContext(), HomeActivity::class.java)
                                                intent.putExtra("showFragmentType", "homeFragment")
                                                startActivity(intent)
                                            }
                                            R.id.tv_tips_confirm -> {
                                                //立即绑定E淘宝
                                                val intent = Intent(getContext(), ModifyEtaoInfoActivity::class.java)
                                                intent.putExtra("currentType", "BindETaoBao")
                                                // Forwards the code this screen was opened with.
                                                intent.putExtra("etbCode", etaoCode)
                                                startActivity(intent)
                                            }
                                        }

                                        // Runs after any click the dialog reports, including ids
                                        // other than the two buttons, so this screen closes in
                                        // every case.
                                        finish()
                                    }
                                })
                                dialog.show(supportFragmentManager, "bindDialog")
                            } else {
                                ToastHelper.showImageAndText(R.drawable.warn_icon, message.message)
                            }
                        }
                    })

        }
    }
}
