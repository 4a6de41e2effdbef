/*
 * RxJava Observer base with the same error-to-message mapping as CustomObserver, for streams that
 * use Observer rather than a subscriber. Unlike CustomObserver it does not register with
 * SubscriptionManager, keeps its context for its whole life, and ignores the Disposable from
 * onSubscribe. Terminal events only dismiss the optional dialog. Its companion tag is also used
 * for CustomObserver's logs.
 */
package cn.belreren.etao.data.network

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Log
import android.widget.Toast
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.ui.activity.login.LoginActivity
import cn.belreren.etao.utils.ActivityStack
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.NetworkUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.HttpException

abstract class ErrorObserver<T> : Observer<T> {
    private lateinit var context: Context
    private lateinit var gson: Gson
    private var dialogConsumer: DialogConsumer? = null


    /**
     * Delegates to the main constructor with no dialog, so every dismissDialog call below becomes
     * a no-op.
     */
    constructor(context: Context) : this(null, context)

    constructor(_dialogConsumer: DialogConsumer?, context: Context) {
        this.context = context
        gson = Gson()
        if (_dialogConsumer != null) {
            dialogConsumer = _dialogConsumer
        }

    }

    /**
     * The Disposable is discarded, so this observer cannot cancel its own stream.
     */
    override fun onSubscribe(d: Disposable) {

    }

    /**
     * Only dismisses the dialog; the context stays referenced.
     */
    override fun onComplete() {
        dialogConsumer?.dismissDialog()
    }


    override fun onError(e: Throwable) {
        try {
            // UI work below needs the main thread; errors on other threads are dropped without
            // logging or dismissing the dialog.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return
            }

            NetworkUtils.apply {
                when {
                    !isNetworkAvailable(context) ->
                        Toast.makeText(context, "网络已断开", Toast.LENGTH_SHORT).show()
                    e is ConnectException ->
                        Toast.makeText(context, "服务器忙", Toast.LENGTH_SHORT).show()
                    e is HttpException -> {
                        try {
                            val errorBody = e.response()?.errorBody()
                            val resp = errorBody?.string()
                            // A null body string makes Gson return null, so nothing is shown and
                            // control falls through to logging.
                            val errorResponse = gson.fromJson(resp, ResponseMessage::class.java)
                            errorResponse?.let {
                                when {
                                    e.response()?.code() == 401 || it.message.contains("登录") -> {
                                        val activity = ActivityStack.instance.top
                                        // The login screen opens unless both the top activity and
                                        // the context are LoginActivity; a null top with a
                                        // LoginActivity context also skips it. Trace: top
                                        // MainActivity, context LoginActivity gives true, so the
                                        // stack is finished and login reopens.
                                        if ((activity != null && !activity.javaClass.toString().contains("LoginActivity"))
                                                || !(context as Activity).javaClass.toString().contains("LoginActivity")){
                                            ActivityStack.instance.finishAll()
                                            val loginIntent = Intent(context, LoginActivity::class.java)
                                            loginIntent.putExtra("login_type", "inviteCode")
                                            context.startActivity(loginIntent)
                                        }
                                    }
                                    it.message == "无数据" -> {
                                        dialogConsumer?.dismissDialog()
                                        // Leaves onError directly, as let and apply are inline,
                                        // skipping the log below.
                                        return
                                    }
                                }
                            }
                        } catch (e: JsonSyntaxException) {
                            Toast.makeText(context, "出错了~", Toast.LENGTH_SHORT).show()
                        } catch (e: IOException) {
                            Toast.makeText(context, "好像发生了点什么~", Toast.LENGTH_SHORT).show()
                        }

                    }
                    // Reached only when the exception was not a ConnectException, which is itself
                    // a SocketException.
                    e is SocketTimeoutException || e is SocketException ->
                        Toast.makeText(context, "网络链接超时", Toast.LENGTH_SHORT).show()
                    e.message != null && AppUtils.containsMatch(e.message!!) ->
                        Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                }
            }
            e.printStackTrace()
            Log.e(tag, "CustomObserver onError: ", e)
            // Every path that reaches here has logged the error first.
            dialogConsumer?.dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(tag, "CustomObserver onError: ", e)
        }

    }



    companion object {
        /**
         * Mutable and shared: CustomObserver logs under this same tag.
         */
        var tag: String="observer_exception"
    }
}
