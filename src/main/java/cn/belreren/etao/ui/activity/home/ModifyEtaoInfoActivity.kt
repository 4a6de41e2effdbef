/*
 * Lets the user either bind a new E-tao device to a store or edit an existing binding, with the
 * "currentType" intent extra choosing the mode. initViews reads the extras, fills the form in edit
 * mode and starts loading the store list. When a store id is already known, it also loads that
 * store's related mall list. The two pickers read those lists and set storeId and etaomallId, and
 * picking a store reloads its related malls and auto-selects the first one. submitBinding checks
 * the selection, asks for confirmation, sends either bindEtao or updateEtaoBinding, and then
 * reuses the same tips dialog to show the server's answer and move on.
 */
package cn.belreren.etao.ui.activity.home

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.EtaoStoreBinding
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.home.BindEtaoBean
import cn.belreren.etao.bean.mine.EtaoDevice
import cn.belreren.etao.bean.mine.EtaoStoreBean
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.contract.PositionListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.mine.api.EtaoStoreApi
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.view.FriendshipTipsDialog
import cn.belreren.etao.view.StoreSelectPopup
import cn.belreren.etao.view.ToastHelper

import com.google.gson.Gson

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

class ModifyEtaoInfoActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: EtaoStoreBinding
    private lateinit var modifyEtaoService: EtaoStoreApi
    /**
     * Null until the store list request answers; the store picker does nothing while it is null or
     * empty.
     */
    private var storeList: ArrayList<EtaoStoreBean>? = null
    /**
     * Null means no related list has been received yet, which the related picker reports with a
     * warning toast; each store selection replaces it wholesale.
     */
    private var relatedStoreList: ArrayList<EtaoStoreBean>? = null

    /**
     * Null until a store is known, either from the edited device or from a picker choice;
     * submitBinding refuses to send while it is null.
     */
    private var storeId: String? = null
    /**
     * Set only in edit mode and read only on the edit branch of the commit, so this lateinit is
     * never read unset.
     */
    private lateinit var etaobaoId: String
    private lateinit var etaoName: String
    /**
     * Null means no related mall is chosen; submission stays blocked until one is picked.
     */
    private var etaomallId: String? = null
    private lateinit var deviceInfo: EtaoDevice

    private lateinit var currentType: String
    /**
     * These three are filled only in bind mode and read only on the bind branch of the commit.
     */
    private lateinit var etaoCode: String
    private lateinit var uid: String
    private lateinit var appkey: String

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_etao)
    }

    override fun initViews() {
        modifyEtaoService = RetrofitManager.getInstance().createService(EtaoStoreApi::class.java)

        // A missing extra throws here; any value other than "BindETaoBao" is handled as editing an
        // existing device.
        currentType = intent.getStringExtra("currentType")!!
        if (currentType == "BindETaoBao") {
            //绑定接口
            findViewById<TextView>(R.id.tv_bind_toolbar_title)!!.setText(getString(R.string.bind_etao))
            // In bind mode the code extra is mandatory, while uid and appKey fall back to empty
            // strings.
            etaoCode = intent.getStringExtra("etbCode")!!
            uid = intent.getStringExtra("uid") ?: ""
            appkey = intent.getStringExtra("appKey") ?: ""
        } else {
            //E淘宝修改信息
            val device = intent.getStringExtra("deviceInfo")
            // The device arrives as a JSON string; storeId, etaobaoId and etaobaoName are then
            // asserted non-null, but etaomallId may stay null and block submission until a related
            // mall is picked.
            deviceInfo = Gson().fromJson(device, EtaoDevice::class.java)

            storeId = deviceInfo.storeId!!
            etaobaoId = deviceInfo.etaobaoId!!
            etaoName = deviceInfo.etaobaoName!!
            etaomallId = deviceInfo.etaomallId

            findViewById<TextView>(R.id.til_binding_shops)!!.text = deviceInfo.storeName
            findViewById<TextView>(R.id.til_relate_shop)!!.text = deviceInfo.domainName ?: ""
            findViewById<EditText>(R.id.et_etao_name)!!.setText(etaoName)
            findViewById<EditText>(R.id.etao_store_remark)!!.setText(deviceInfo.remark)
        }

        findViewById<ImageView>(R.id.iv_etao_shop)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_relate_shop_down)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.modify_etao_commit)!!.setOnClickListener(this)
        // In edit mode the known store lets both lists load together; in bind mode storeId is
        // still null, so only the store list is fetched.
        if (!TextUtils.isEmpty(storeId)) {
            loadStoresByCode(storeId!!)
        } else {
            initLoadingDialogs()
        }
    }

    override fun getToolbar(): Toolbar {
        return findViewById<Toolbar>(R.id.tb_binding_etao)!!
    }

    /**
     * Fetches only the selectable stores, passing loadingConsumer to both doOnSubscribe and the
     * observer, and keeps the result for the store picker.
     */
    private fun initLoadingDialogs() {
        modifyEtaoService.listStores()
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ArrayList<EtaoStoreBean>?>(getContext(), loadingConsumer) {
                    override fun onNext(data: ArrayList<EtaoStoreBean>?) {
                        this@ModifyEtaoInfoActivity.storeList = data
                    }
                })
    }

    /**
     * concat subscribes to the mall request only after the store list completes, so onNext
     * receives the store list first and the related list second.
     */
    private fun loadStoresByCode(code: String) {
        val storeRequest = modifyEtaoService.listStores()
        val etaobaoRequest = modifyEtaoService.listEtaoMallStores(code)
        Flowable.concat(storeRequest, etaobaoRequest)
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ArrayList<EtaoStoreBean>?>(getContext(), loadingConsumer) {
                    override fun onNext(data: ArrayList<EtaoStoreBean>?) {
                        // Lists whose entries carry no store id are the related E-mall stores
                        if (data?.isNotEmpty()!!) {
                            if (data!![0].storeId == null) {
                                relatedStoreList = data
                            } else {
                                storeList = data
                            }
                        }
                    }
                })
    }

    /**
     * Handles the three views whose listeners are set in initViews.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.modify_etao_commit -> {
                submitBinding()
            }

            R.id.iv_etao_shop -> {
                // A null or empty store list returns with no feedback.
                if (storeList?.isNotEmpty() != true) return
                val etaoShopListPopup = StoreSelectPopup(getContext(), storeList!!)
                etaoShopListPopup.setClickListener(object : PositionListener {
                    override fun onPosition(position: Int) {
                        if (etaoShopListPopup.isShowing) {
                            etaoShopListPopup.dismiss()
                        }
                        findViewById<TextView>(R.id.til_binding_shops)!!.text = storeList!![position].storeName
                        // Choosing a store replaces storeId and reloads its related malls at once,
                        // which also overwrites any earlier mall choice.
                        storeId = storeList!![position].storeId!!
                        loadRelatedStores(storeId!!)
                    }
                })
                etaoShopListPopup.showStoreList(findViewById<ConstraintLayout>(R.id.cl_store_container)!!)
            }

            R.id.iv_relate_shop_down -> {
                // Null here means the related list has not arrived, as in bind mode before any
                // store is picked; an empty list returns silently below.
                if (relatedStoreList == null) {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, "该店铺还没有E淘商城哦~")
                    return
                }
                if (relatedStoreList!!.isEmpty()) return
                val messageListPopup = StoreSelectPopup(getContext(), relatedStoreList!!)
                messageListPopup.setClickListener(object : PositionListener {
                    override fun onPosition(position: Int) {
                        if (messageListPopup.isShowing) {
                            messageListPopup.dismiss()
                        }
                        findViewById<TextView>(R.id.til_relate_shop)!!.text = relatedStoreList!![position].domainName
                        // Only the mall id is kept for the request; the domain name goes only into
                        // the label.
                        etaomallId = relatedStoreList!![position].etaomallId!!
                    }
                })
                messageListPopup.showStoreList(findViewById<ConstraintLayout>(R.id.cl_domain_container)!!)
            }
        }
    }

    /**
     * Unlike the other loads, this one sets no doOnSubscribe or subscribeOn and gives the observer
     * no loadingConsumer.
     */
    private fun loadRelatedStores(code: String) {
        modifyEtaoService.listEtaoMallStores(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ArrayList<EtaoStoreBean>?>(getContext()) {
                    override fun onNext(data: ArrayList<EtaoStoreBean>?) {
                        relatedStoreList = data
                        // A non-empty answer selects its first mall; for example, a list of three
                        // malls sets the label and etaomallId from entry 0.
                        if (data?.size!! > 0) {
                            findViewById<TextView>(R.id.til_relate_shop)!!.text = data!![0].domainName
                            etaomallId = data[0].etaomallId
                        } else {
                            ToastHelper.showImageAndText(R.drawable.warn_icon, "该店铺还没有E淘商城哦~")
                            // On an empty list the label and etaomallId are both cleared.
                            findViewById<TextView>(R.id.til_relate_shop)!!.text = ""
                            etaomallId = null
                        }
                    }
                })
    }

    /**
     * The checks run in a fixed order: store, then related mall, then name, and only the first
     * missing item is reported.
     */
    private fun submitBinding() {
        // The trimmed name decides whether the field counts as empty and goes into the
        // confirmation text, while the request below takes the field text untrimmed.
        val etaoName = findViewById<EditText>(R.id.et_etao_name)!!.text.toString().trim()
        if (storeId == null) {
            ToastHelper.showImageAndText(R.drawable.warn_icon,getString(R.string.choose_bind_etao_store))
            return
        }
        if (etaomallId == null) {
            ToastHelper.showImageAndText(R.drawable.warn_icon,getString(R.string.choose_relate_etao))
            return
        }
        if (etaoName.isEmpty()) {
            ToastHelper.showImageAndText(R.drawable.warn_icon,getString(R.string.input_etao_name))
            return
        }

        val storeName = findViewById<TextView>(R.id.til_binding_shops)!!.text.toString()

        //提交绑定
        val tipsDialog = FriendshipTipsDialog()
        // etao_commit_tips is formatted with the device name first and the store label second.
        val content = String.format(getString(R.string.etao_commit_tips), etaoName, storeName)
        tipsDialog.setRemark(content)
        // setOnClickListener3 returns the dialog that is shown at the end of this method; id 0
        // sends nothing, and any other id builds and sends the request.
        val commitDialog = tipsDialog.setOnClickListener3(object : OnItemClickListener {
            override fun onClick(view: View, id: Int, extra: Any?) {
                if (id == 0) return
                val bindBean = BindEtaoBean()
                bindBean.storeId = storeId
                bindBean.etaomallId = etaomallId
                // Name and remark are read from the form again at confirmation time rather than
                // taken from the values checked above.
                bindBean.etaobaoName = findViewById<EditText>(R.id.et_etao_name)!!.text.toString()
                bindBean.remark = findViewById<EditText>(R.id.etao_store_remark)!!.text.toString()
                var commitResp: Flowable<ResponseMessage>
                // Bind mode sends the code, uid and appkey to bindEtao, while edit mode sends the
                // existing device id to updateEtaoBinding.
                if (currentType == "BindETaoBao") {
                    bindBean.etbCode = etaoCode
                    bindBean.uid = uid
                    bindBean.appkey = appkey
                    commitResp = modifyEtaoService.bindEtao(bindBean)
                } else {
                    bindBean.etaobaoid = etaobaoId
                    commitResp = modifyEtaoService.updateEtaoBinding(bindBean)
                }
                commitResp.doOnSubscribe(loadingConsumer)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CustomObserver<ResponseMessage>(getContext(), loadingConsumer) {
                            override fun onNext(message: ResponseMessage) {
                                // The confirmation dialog instance is reused for the result, with
                                // its remark replaced by the server message.
                                tipsDialog.setRemark(message.message)
                                // Only code 1 counts as success, and then the buttons are
                                // recoloured and relabelled to go home or view the user's devices.
                                // A failure leaves the confirmation styling and labels in place.
                                if (message.code != null && message.code == 1) {//成功
                                    tipsDialog.setCancelTextColor(ContextCompat.getColor(this@ModifyEtaoInfoActivity.getContext(), R.color.colorBlack))
                                    tipsDialog.setRemarkTextColor(ContextCompat.getColor(this@ModifyEtaoInfoActivity.getContext(), R.color.colorBlack))
                                    tipsDialog.setConfirmTextColor(ContextCompat.getColorStateList(this@ModifyEtaoInfoActivity.getContext(), R.color.selector_black_to_white))
                                    tipsDialog.setCancelText(getString(R.string.go_home))
                                    tipsDialog.setConfirmText(getString(R.string.check_my_etao))
                                }

                                // Attaches the result handling to the same dialog before it is
                                // shown again.
                                val resultDialog = tipsDialog.setOnClickListener3(object : OnItemClickListener {
                                    override fun onClick(view: View, resultId: Int, extra: Any?) {
                                        // On failure, any button press repeats the server message
                                        // as a toast, and the activity stays open.
                                        if (message.code == null || message.code!! != 1) {//失败
                                            ToastHelper.showImageAndText(R.drawable.warn_icon, message.message)
                                        } else {
                                            // On success, resultId 1 opens MyEtaoActivity and 0
                                            // opens HomeActivity asking for its home fragment. Any
                                            // result then finishes this activity.
                                            if (resultId == 1) {
                                                AppUtils.openPage(this@ModifyEtaoInfoActivity.getContext(), MyEtaoActivity::class.java)
                                            } else if (resultId == 0) {
                                                val intent = Intent(this@ModifyEtaoInfoActivity.getContext(), HomeActivity::class.java)
                                                intent.putExtra("showFragmentType", "homeFragment")
                                                startActivity(intent)
                                            }
                                            finish()
                                        }
                                    }
                                })
                                // Shown again under the same "commitTips" tag that the
                                // confirmation used.
                                resultDialog.show(supportFragmentManager, "commitTips")
                            }
                        })
            }
        })
        commitDialog.show(supportFragmentManager, "commitTips")
    }
}
