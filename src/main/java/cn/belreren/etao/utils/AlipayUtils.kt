/*
 * Runs an Alipay payment off the main thread and reports its outcome on the main thread. pay wraps
 * PayTask.payV2 in an Observable through PayOnSubscribe, which emits the SDK's result map or an
 * error. PayResultConsumer turns that map into a status code, shows a toast for success, pending
 * or failure, and passes the status to the optional callback. Errors are routed into the same
 * consumer as an empty map, so the toast and the callback run on both the success and the error
 * path.
 */
package cn.belreren.etao.utils

import android.app.Activity
import android.text.TextUtils
import android.widget.Toast
import cn.belreren.etao.R
import cn.belreren.etao.contract.ResultConsumer
import cn.belreren.etao.view.ToastHelper
import com.alipay.sdk.app.PayTask
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 支付集成类
 */
object AlipayUtils {

    fun pay(activity: Activity, orderString: String, callback: ResultConsumer<in String>?) {
        val resultConsumer = PayResultConsumer(activity, callback)
        // payV2 blocks, so it runs on a new thread; results are observed on the main thread
        // because showing toasts needs the UI thread.
        Observable.create(PayOnSubscribe(activity, orderString))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultConsumer, Consumer<Throwable> { resultConsumer.accept(emptyMap<String, String>()) })
    }

    private class PayOnSubscribe(private val activity: Activity, private val orderString: String) : ObservableOnSubscribe<Any?> {
        override fun subscribe(emitter: ObservableEmitter<Any?>) {
            try {
                // The map returned by payV2 is emitted unchanged and later cast in
                // PayResultConsumer.accept.
                emitter.onNext(PayTask(activity).payV2(orderString, true))
            } catch (e: Exception) {
                emitter.onError(e)
            }

        }
    }

    private class PayResultConsumer internal constructor(private val activity: Activity,
                                                         private val callback: ResultConsumer<in String>?) : Consumer<Any?> {

        override fun accept(o: Any?) {
            @Suppress("UNCHECKED_CAST")
            handleResult(o as Map<String, String>)
        }

        private fun handleResult(payResult: Map<String, String>) {
            val authResult = AuthResult(payResult)
            authResult.parse()
            val resultStatus = authResult.resultStatus()
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastHelper.showTip("支付成功")
            } else {
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show()
                } else {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, "支付失败")
                }
            }
            if (callback != null) {
                // The callback receives the raw status string in every branch, including the
                // pending and failure cases.
                callback.accept(resultStatus)
            }
        }

    }

}
