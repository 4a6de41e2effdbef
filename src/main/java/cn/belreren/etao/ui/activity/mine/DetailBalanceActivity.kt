/*
 * Loads one balance record, chosen by the "id" extra, through PayApi and shows its fields in text
 * views. initViews creates the service before calling initLoadingDialogs. There, the observer
 * casts each emitted item to BalanceDetail and fills the views only when the response code is 200.
 */
package cn.belreren.etao.ui.activity.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.TransactionDetailBindingBase
import cn.belreren.etao.bean.mine.pay.BalanceDetail
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.network.pay.PayApi
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_detail_balance.*

/**
 * 收支明细
 */
class DetailBalanceActivity : BaseActivity() {

    private lateinit var binding: TransactionDetailBindingBase

    private lateinit var myPaymentService: PayApi

    private fun initLoadingDialogs() {
        // getStringExtra gives null when the launcher sent no "id" extra.
        myPaymentService.getBalanceDetail(intent.getStringExtra("id"))
                .doOnSubscribe  (baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<Any>(this@DetailBalanceActivity, baseConsumer) {
                    // A non-200 code leaves the views unchanged with no message, and a null detail
                    // throws at the !!.
                    fun showDetail(detail: BalanceDetail?){
                        if (detail!!.code == 200){
                            tv_type.text = detail.data.type
                            // tv_type and tv_type_value both show the same type value.
                            tv_type_value.text = detail.data.type
                            tv_money.text = detail.data.amount
                            tv_time_value.text = detail.data.time
                            tv_serial_value.text = detail.data.tradeNo
                            tv_transaction_balance_value.text = detail.data.balance
                            tv_remarks_value.text = detail.data.remark
                        }
                    }

                    // Errors go only to CustomObserver's own handling.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(t: Any) {
                        // Any emission that is not a BalanceDetail throws ClassCastException here.
                        showDetail(t as BalanceDetail)
                    }
                })
    }

    override fun initData(bundle: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_balance)
    }

    override fun initViews() {
        super.initViews()
        setLightStatusBar()
        // Assigned before initLoadingDialogs, which reads this lateinit property at once and would
        // throw if it were unset.
        myPaymentService = RetrofitManager.getInstance().createService(PayApi::class.java)
        initLoadingDialogs()
    }

    override fun getToolbar(): Toolbar? {
        return toolbar
    }
}
