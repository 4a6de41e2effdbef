/*
 * Lets the user pay one or more created orders, either from the wallet balance after a six-digit
 * pay password or through an Alipay pay string. payType is fixed in initData and picks the
 * endpoint of every request: tail payment, pre-sale deposit or ordinary order. loadSettleInfo
 * fills balanceInfo, which drives both the display and canPayWithBalance, and submit reloads it
 * when it is missing. Each pay path ends in openSuccess, which opens PaySuccessActivity and closes
 * this page.
 */
package cn.belreren.etao.ui.activity.balance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.api.PurchaseApi
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.bean.balance.RespPayBalance
import cn.belreren.etao.bean.balance.UserBalanceInfo
import cn.belreren.etao.bean.order.RequestPayBody
import cn.belreren.etao.bean.order.RequestPayResult
import cn.belreren.etao.bean.order.RequestPrePayBody
import cn.belreren.etao.bean.purchase.PreSellParam
import cn.belreren.etao.bean.purchase.ProductIdList
import cn.belreren.etao.contract.ResultConsumer
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.balance.BalanceRepayService
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.activity.mine.SmsVerificationActivity
import cn.belreren.etao.ui.activity.order.PaySuccessActivity
import cn.belreren.etao.utils.AlipayUtils
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.EncryptUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.PassWordEditText
import cn.belreren.etao.utils.ToastUtils
import com.google.gson.Gson
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 选择支付方式: pays created orders with the account balance (after the pay password) or through
 * Alipay (recharge and pay).
 *
 * Extras: "order_data" — JSON with the order ids under "idlist" (RequestPayBody / ProductIdList);
 * "order_pay_type" — -1 for a pre-sale deposit, 1 for a pre-sale balance payment, absent for an
 * ordinary order; "is_presell" with "sale_order_str" — the deposit of a pre-sale order that was
 * just created, by its id.
 */
class PayMethodActivity : BaseActivity(), View.OnClickListener {

    private lateinit var purchaseApi: PurchaseApi
    private lateinit var repayService: BalanceRepayService
    /**
     * Filled once in initData; deposit and tail payments use only the first id, while ordinary
     * orders send the whole list.
     */
    private val orderIds = ArrayList<String>()
    private var payType = TYPE_ORDER
    /**
     * Null until the settlement info loads; canPayWithBalance and submit treat null as not loaded.
     */
    private var balanceInfo: UserBalanceInfo? = null

    companion object {
        /**
         * Values of the order_pay_type extra; TYPE_DEPOSIT is also set when is_presell is true.
         */
        const val TYPE_DEPOSIT = -1
        const val TYPE_ORDER = 0
        const val TYPE_TAIL = 1
    }

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        setContentView(R.layout.activity_pay_method)
        purchaseApi = RetrofitManager.getInstance().createService(PurchaseApi::class.java)
        repayService = RetrofitManager.getInstance().createService(BalanceRepayService::class.java)
        // A pre-sale deposit ignores order_data and order_pay_type and takes its single id from
        // sale_order_str.
        if (intent.getBooleanExtra("is_presell", false)) {
            payType = TYPE_DEPOSIT
            intent.getStringExtra("sale_order_str")?.let { orderIds.add(it) }
        } else {
            payType = intent.getIntExtra("order_pay_type", TYPE_ORDER)
            // A missing order_data gives a null body, so orderIds stays empty and initViews closes
            // the page.
            val body = Gson().fromJson(intent.getStringExtra("order_data"), RequestPayBody::class.java)
            body?.idlist?.let { orderIds.addAll(it) }
        }
    }

    override fun getToolbar(): Toolbar? = findViewById(R.id.toolbar)

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.ll_pay_balance)!!.setOnClickListener(this)
        findViewById<View>(R.id.ll_pay_alipay)!!.setOnClickListener(this)
        findViewById<View>(R.id.cb_pay_balance)!!.setOnClickListener(this)
        findViewById<View>(R.id.cb_pay_alipay)!!.setOnClickListener(this)
        findViewById<View>(R.id.tv_pay_submit)!!.setOnClickListener(this)
        findViewById<View>(R.id.iv_pay_activate)!!.setOnClickListener(this)
        // A filled password field pays at once, without another press of submit.
        findViewById<PassWordEditText>(R.id.et_pay_password)!!.setOnTextEndListener(object : PassWordEditText.OnTextEndListener {
            override fun onTextFilled(text: String) {
                payWithBalance(text)
            }
        })
        // The listeners are set before this check; with no ids nothing is loaded and the page
        // closes.
        if (orderIds.isEmpty()) {
            ToastUtils.showToast(getString(R.string.data_get_fail))
            finish()
            return
        }
        // Alipay stays preselected until the settlement info shows that the balance can be used.
        selectBalance(false)
        loadSettleInfo()
    }

    /**
     * Coming back here after the pay account was activated (SetPasswordActivity reopens this
     * screen) keeps the original order and refreshes the balance.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // orderIds is kept from the first launch, and the new intent's extras are not read.
        if (orderIds.isNotEmpty()) {
            loadSettleInfo()
        }
    }

    private fun loadSettleInfo() {
        // Tail payments, deposits and ordinary orders each have their own settlement request,
        // chosen by payType.
        val request: Flowable<RespMsg<UserBalanceInfo>> = when (payType) {
            TYPE_TAIL -> purchaseApi.getTailPaySettleInfo(RequestPayBody().apply { idlist = orderIds })
            TYPE_DEPOSIT -> purchaseApi.getRePaySettleInfo(RequestPrePayBody().apply { idlist = orderIds })
            else -> repayService.repaySettle(RequestPayBody().apply { idlist = orderIds })
        }
        request.doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<UserBalanceInfo>>(this, loadingConsumer) {
                    override fun onNext(msg: RespMsg<UserBalanceInfo>) {
                        val info = msg.data
                        // A 200 without data counts as a failure; the server message is shown, or
                        // the generic data error when there is none.
                        if (msg.code == 200 && info != null) {
                            showBalanceInfo(info)
                        } else {
                            showMessage(msg.message ?: getString(R.string.data_get_fail))
                        }
                    }
                })
    }

    private fun showBalanceInfo(info: UserBalanceInfo) {
        balanceInfo = info
        // Two decimals are always shown: an orderMoney of 12.5 reads ¥12.50.
        findViewById<TextView>(R.id.tv_pay_order_money)!!.text = String.format("¥%.2f", info.orderMoney)
        findViewById<TextView>(R.id.tv_pay_balance)!!.text = when {
            info.locked -> "余额支付已锁定"
            else -> String.format("可用余额 ¥%.2f", info.balance)
        }
        val rechargeTips = findViewById<TextView>(R.id.tv_pay_recharge_tips)!!
        // The tip shows only when a recharge is needed and there is text for it.
        rechargeTips.visibility = if (info.needRecharge && !TextUtils.isEmpty(info.rechargeText)) View.VISIBLE else View.GONE
        rechargeTips.text = info.rechargeText

        // An account that is not activated shows the activation banner instead of the balance.
        val activate = findViewById<ImageView>(R.id.iv_pay_activate)!!
        activate.visibility = if (info.myPayActivate) View.GONE else View.VISIBLE
        if (!info.myPayActivate) {
            ImageLoader2.loadImage(info.myPayActivatePic, activate)
        }
        // Rechecks the selection against the new info, so a locked or short balance switches the
        // choice back to Alipay.
        selectBalance(canPayWithBalance())
    }

    private fun canPayWithBalance(): Boolean {
        val info = balanceInfo ?: return false
        // All three must hold: an activated wallet that is not locked and needs no recharge.
        return info.myPayActivate && !info.locked && !info.needRecharge
    }

    /**
     * Keeps the two check boxes exclusive; unselecting balance also hides the password row, while
     * selecting it leaves that row for submit to show.
     */
    private fun selectBalance(balance: Boolean) {
        findViewById<CheckBox>(R.id.cb_pay_balance)!!.isChecked = balance
        findViewById<CheckBox>(R.id.cb_pay_alipay)!!.isChecked = !balance
        if (!balance) {
            findViewById<View>(R.id.ll_pay_password)!!.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_pay_balance, R.id.cb_pay_balance -> {
                if (canPayWithBalance()) {
                    selectBalance(true)
                } else {
                    selectBalance(false)
                    // Locked takes priority over not activated, and a balance that only needs a
                    // recharge reads as insufficient; before the info loads no toast is shown.
                    balanceInfo?.let { showToast(if (it.locked) "余额支付已锁定" else if (!it.myPayActivate) "请先开通钱包" else "余额不足") }
                }
            }
            R.id.ll_pay_alipay, R.id.cb_pay_alipay -> selectBalance(false)
            R.id.iv_pay_activate -> openActivation()
            R.id.tv_pay_submit -> {
                // Without settlement info, submit only retries loading it.
                if (balanceInfo == null) {
                    loadSettleInfo()
                } else if (findViewById<CheckBox>(R.id.cb_pay_balance)!!.isChecked) {
                    val password = findViewById<PassWordEditText>(R.id.et_pay_password)!!
                    // The first submit with balance selected reveals the password row; payment
                    // starts here only if six digits are already typed, and otherwise the filled
                    // listener starts it.
                    findViewById<View>(R.id.ll_pay_password)!!.visibility = View.VISIBLE
                    password.requestFocus()
                    if (password.text.length == 6) {
                        payWithBalance(password.text.toString())
                    }
                } else {
                    payWithAlipay()
                }
            }
        }
    }

    /**
     * Activation goes through the SMS check; SetPasswordActivity comes back here because this page
     * is recorded as the origin.
     */
    private fun openActivation() {
        // The origin markers go into the preferences file named by the user token key; apply
        // stores them in memory at once, before the SMS page opens.
        getSharedPreferences(StorageKeys.getUserTokenKey(), Context.MODE_PRIVATE).edit()
                .putString(StorageKeys.getWhereActivationKey(), StorageKeys.getActivationKey())
                .putString(StorageKeys.getWherePageKey(), StorageKeys.getPayPageKey())
                .apply()
        AppUtils.openPage(this, SmsVerificationActivity::class.java)
    }

    private fun payWithBalance(text: String) {
        // The pay password goes out in the form SetPasswordActivity set it in.
        val password = EncryptUtils.encrypt(EncryptUtils.encrypt(text) + StorageKeys.getBlankFour())
        // Deposit and tail payments send the first order id with the password; ordinary orders
        // send every id.
        val request: Flowable<out RespMsg<*>> = when (payType) {
            TYPE_TAIL -> purchaseApi.tailPay(PreSellParam().apply { orderId = orderIds[0]; payPwd = password })
            TYPE_DEPOSIT -> purchaseApi.prePay(PreSellParam().apply { orderId = orderIds[0]; payPwd = password })
            else -> purchaseApi.payBalanceOrder(ProductIdList().apply { idlist = orderIds; payPwd = password })
        }
        request.doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<*>>(this, loadingConsumer) {
                    override fun onNext(msg: RespMsg<*>) {
                        // as? turns data of any other type into null, so a 200 with no
                        // RespPayBalance counts as paid.
                        val result = msg.data as? RespPayBalance
                        // Example: code 200 with passwordError true falls through, clears the
                        // field and shows errorTips, or the server message when errorTips is
                        // empty.
                        if (msg.code == 200 && (result == null || (!result.passwordError && !result.locked))) {
                            openSuccess("余额支付")
                            return
                        }
                        // A new attempt starts from an empty field.
                        findViewById<PassWordEditText>(R.id.et_pay_password)!!.setText("")
                        val tips = if (result != null && !TextUtils.isEmpty(result.errorTips)) result.errorTips else msg.message
                        showMessage(tips ?: "支付失败")
                        // A lock reloads the settlement info, which shows the balance as locked
                        // and moves the selection to Alipay.
                        if (result != null && result.locked) {
                            loadSettleInfo()
                        }
                    }
                })
    }

    private fun payWithAlipay() {
        // Deposit and tail recharges send only this id as orderId; ordinary orders send the whole
        // list.
        val orderId = orderIds[0]
        val request: Flowable<RespMsg<RequestPayResult>> = when (payType) {
            TYPE_TAIL -> purchaseApi.tailPayRecharge(hashMapOf("orderId" to orderId))
            TYPE_DEPOSIT -> purchaseApi.prePayRecharge(hashMapOf<String, Any>("orderId" to orderId))
            else -> purchaseApi.rechargeAndPay(ProductIdList().apply { idlist = orderIds })
        }
        request.doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<RequestPayResult>>(this, loadingConsumer) {
                    override fun onNext(msg: RespMsg<RequestPayResult>) {
                        val payUri = msg.data?.payUri
                        // A missing or empty pay string is handled like a failed response.
                        if (msg.code != 200 || TextUtils.isEmpty(payUri)) {
                            showMessage(msg.message ?: "支付失败")
                            return
                        }
                        AlipayUtils.pay(this@PayMethodActivity, payUri!!, object : ResultConsumer<String> {
                            override fun accept(result: String?) {
                                // "9000" is a completed payment; any other status leaves the user
                                // here to try again.
                                if (TextUtils.equals(result, "9000")) {
                                    openSuccess("支付宝支付")
                                }
                            }
                        })
                    }
                })
    }

    private fun openSuccess(payment: String) {
        val intent = Intent(this, PaySuccessActivity::class.java)
        // The amount comes from the settlement info; without it, 0.00 is shown.
        intent.putExtra("money", String.format("%.2f", balanceInfo?.orderMoney ?: 0.0))
        intent.putExtra("payment", payment)
        // Pre-sale payments lead to the pre-sale order list, the others to the order list.
        intent.putExtra("type", if (payType == TYPE_ORDER) 0 else 3)
        startActivity(intent)
        // finish removes this page, so going back from the success page does not return here.
        finish()
    }
}
