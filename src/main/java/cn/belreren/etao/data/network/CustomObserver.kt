/*
 * Base RxJava subscriber that turns request failures into user messages and tidies up once a
 * stream ends; subclasses supply onNext. Each instance registers itself weakly with the shared
 * SubscriptionManager when built, so the manager can later dismiss its dialog and dispose it.
 * onComplete and most onError paths call release, which dismisses the dialog and drops the
 * context. Anything that uses mContext must run before release, since release sets it to null.
 */
package cn.belreren.etao.data.network

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Log
import android.widget.Toast
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.ui.activity.login.LoginActivity
import cn.belreren.etao.utils.ActivityStack
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.NetworkUtils
import cn.belreren.etao.view.ToastHelper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.subscribers.DisposableSubscriber
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.HttpException

/**
 * 自定义订阅者
 */
abstract class CustomObserver<T> : DisposableSubscriber<T> {

    /**
     * The Singleton object itself; its instance is the one SubscriptionManager that every
     * constructor registers with.
     */
    private val manager = SubscriptionManager.Singleton
    private var mContext: Context? = null
    /**
     * Public so SubscriptionManager.cancelAll can reach the dialog when cancelling.
     */
    var dialogConsumer: DialogConsumer? = null
    private var gson: Gson? = null

    constructor(mContext: Context) : super() {
        this.mContext = mContext
        gson = Gson()
        // Registration holds only a weak reference, so it does not keep this subscriber or its
        // context alive.
        manager.instance.register(this)
    }

    constructor(mContext: Context, dialogConsumer: DialogConsumer) : super() {
        this.mContext = mContext
        this.dialogConsumer = dialogConsumer
        gson = Gson()
        manager.instance.register(this)
    }

    /**
     * Uses the activity's own showToast when the context is a BaseActivity, otherwise a short
     * plain Toast.
     */
    fun showMessage(text: String) {
        if (mContext is BaseActivity) {
            (mContext as BaseActivity).showToast(text)
        } else {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Starts LoginActivity with login_type set to inviteCode after the warning toast; needs
     * mContext, so call it before release.
     */
    fun redirectToLogin() {
        ToastHelper.showImageAndText(R.drawable.warn_icon, "登录超时，请重新登陆")
        val loginIntent = Intent(mContext, LoginActivity::class.java)
        loginIntent.putExtra("login_type", "inviteCode")
        mContext!!.startActivity(loginIntent)
    }

    /**
     * Safe to call twice: the second call finds dialogConsumer null and does nothing.
     */
    fun release() {
        dialogConsumer?.dismissDialog()
        mContext = null
        dialogConsumer = null
    }

    override fun onComplete() {
        release()
    }

    override fun onError(e: Throwable) {
        try {
            // Toasts and activity starts below need the main thread; on any other thread the error
            // is dropped with no log and no release.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return
            }

            NetworkUtils.apply {
                when {
                    // The connectivity check comes first, so an offline device gets the network
                    // message whatever the exception type.
                    !isNetworkAvailable(mContext!!) ->
                        ToastHelper.showImageAndText(R.drawable.warn_icon, mContext!!.getString(R.string.network_error))
                    e is ConnectException -> showMessage("服务器忙")
                    e is HttpException -> {
                        try {
                            val errorBody = e.response()?.errorBody()
                            val resp = errorBody?.string()
                            // Gson returns null for a null body string, so errorResponse is null
                            // and nothing is shown; control falls through to logging and release.
                            val errorResponse = gson?.fromJson(resp, ResponseMessage::class.java)
                            errorResponse?.let {
                                when {
                                    // Trace: with a 401, top activity ProductActivity and mContext
                                    // a DetailActivity, the whole stack is finished before the
                                    // login screen opens; if mContext is a MainActivity the stack
                                    // is kept, but redirectToLogin still runs.
                                    e.response()?.code() == 401 || it.message.contains("登录") -> {
                                        val activity = ActivityStack.instance.top
                                        if (activity != null && !activity.javaClass.toString().contains("LoginActivity")){
                                            if (!(mContext as Activity).javaClass.toString().contains("MainActivity")){
                                                ActivityStack.instance.finishAll()
                                            }
                                        }
                                        redirectToLogin()
                                    }
                                    it.message == "无数据" -> {
                                        release()
                                        // This return leaves onError itself, because let and apply
                                        // are inline, so logging is skipped for this case.
                                        return
                                    }
                                    else -> ToastHelper.showImageAndText(R.drawable.warn_icon, it.message)
                                }
                            }
                        } catch (e: JsonSyntaxException) {
                            showMessage("出错了")
                        } catch (e: IOException) {
                            showMessage("好像发生了点什么")
                        }
                    }
                    // ConnectException is a SocketException, which is why it is matched earlier to
                    // get its own message.
                    e is SocketTimeoutException || e is SocketException -> showMessage("网络链接超时")
                    // Other errors show their raw message only when AppUtils.containsMatch accepts
                    // it; otherwise nothing is shown.
                    e.message != null && AppUtils.containsMatch(e.message!!) -> showMessage(e.message!!)
                }
            }
            e.printStackTrace()
            Log.e(ErrorObserver.tag, "CustomObserver onError: ", e)
            release()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(ErrorObserver.tag, "CustomObserver onError: ", e)
        }
    }
}
