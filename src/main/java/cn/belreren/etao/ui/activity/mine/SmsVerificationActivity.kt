/*
 * Verifies the user with an SMS code before a payment password is set. initViews creates the
 * PayApi service, wires the buttons, focuses the code field with the keyboard forced open,
 * attaches this activity as its text watcher and loads the verified phone number. Tapping get-code
 * asks the server to send a message and starts a countdown on that button. Typing toggles the
 * selected state of tv_net, which gates submission. A successful verification forwards the typed
 * code to SetPasswordActivity as the "code" extra.
 */
package cn.belreren.etao.ui.activity.mine

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import cn.belreren.etao.R
import cn.belreren.etao.network.pay.PayApi
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.bean.mine.pay.CodeResult
import cn.belreren.etao.binding.PhoneCodeBinding
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.utils.SmsCodeTimer
import cn.belreren.etao.view.ToastHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_sms_verification.*
import java.util.HashMap

class SmsVerificationActivity : BaseActivity(), TextWatcher, View.OnClickListener {
    override fun getToolbar(): Toolbar {
        return toolbar
    }

    /**
     * Assigned in initViews. Every request method uses it, so none of them may run before
     * initViews.
     */
    private lateinit var payServices: PayApi
    private lateinit var binding: PhoneCodeBinding

    //倒计时按钮
    private lateinit var countDownTime: SmsCodeTimer

    override fun initData(bundle: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sms_verification)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_net -> {
                // Unselected means the code field is empty, so no request is sent and only a
                // warning is shown.
                if (!tv_net.isSelected) {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, "请输入验证码")
                    return
                }
                submitCode()
            }
            R.id.tv_get_code -> {
                requestSmsCode()
            }
        }
    }


    /**
     * Fetches the verified phone number and shows it. Only code 200 updates the label, and a null
     * or empty userPhone leaves just the prefix text. On 200, data is asserted non-null.
     */
    private fun initLoadingDialogs() {
        payServices.getUserPhone()
            .doOnSubscribe(baseConsumer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<RespMsg<HashMap<String, String>>>(this@SmsVerificationActivity, baseConsumer) {
                override fun onNext(t: RespMsg<HashMap<String, String>>) {
                    if (t.code == 200) {
                        if (t.data!!["userPhone"].isNullOrEmpty()) {
                            tv_phone_number.text = "已认证手机号码："
                        } else {
                            tv_phone_number.text = "已认证手机号码：" + t.data!!["userPhone"]
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }


    //校验Code
    private fun submitCode() {
        // The request body holds only the typed code, sent as a string under "code".
        val map = mutableMapOf<String, Any>()
        map["code"] = et_code.text.toString()
        payServices.verifyActivateCode(map)
            .doOnSubscribe(baseConsumer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<CodeResult>(this@SmsVerificationActivity, baseConsumer) {
                override fun onNext(t: CodeResult) {
                    // 400 shows the wrong-code hint and 200 hides it and moves on. Any other code
                    // leaves the screen unchanged.
                    if (t.code == 400) {
                        tv_code_hit.visibility = View.VISIBLE
                    } else if (t.code == 200) {
                        tv_code_hit.visibility = View.GONE
                        val intent = Intent(getContext(), SetPasswordActivity::class.java)
                        intent.putExtra("code", et_code.text.toString())
                        getContext().startActivity(intent)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    //发送验证码
    private fun requestSmsCode() {
        payServices.sendActivateMessage()
            .doOnSubscribe(baseConsumer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<RespMsg<HashMap<String, Int>>>(this@SmsVerificationActivity, baseConsumer) {
                override fun onNext(t: RespMsg<HashMap<String, Int>>) {
                    if (t.code == 200) {
                        // retry is in seconds, while SmsCodeTimer takes milliseconds with a 1000
                        // ms tick. For example, retry 60 gives a 60000 ms countdown of 60 ticks on
                        // tv_get_code. Each successful send replaces countDownTime with a new
                        // timer.
                        countDownTime = SmsCodeTimer((t.data!!["retry"]!! * 1000).toLong(), 1000, tv_get_code)
                        countDownTime.start()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Any non-empty text selects tv_net and empty text clears it; onClick uses this selected
        // state to decide whether to submit or warn.
        tv_net.isSelected = s!!.isNotEmpty()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun initViews() {
        super.initViews()
        payServices = RetrofitManager.getInstance().createService(PayApi::class.java)
        tv_net.setOnClickListener(this)
        tv_get_code.setOnClickListener(this)
        et_code.setFocusable(true)
        et_code.setFocusableInTouchMode(true)
        et_code.requestFocus()
        // Keeps the soft keyboard shown so the focused code field can be typed into at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        et_code.addTextChangedListener(this)
        initLoadingDialogs()
    }

}
