/*
 * Collects a six-digit payment password twice, then encrypts it and either activates payment or
 * changes the pay password, depending on a flag in shared preferences. initViews reads the
 * required "code" extra, creates PayApi and attaches the input listeners. onTextFilled drives the
 * two-step entry and shows the complete button only when both entries match, and onTextChanged
 * hides the button again if the second entry is edited. onClick chooses setPayPassword or
 * resetPassword, and each one navigates onward only when the response code is 200.
 */
package cn.belreren.etao.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.binding.SetPayPasswordBinding
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.pay.PayApi
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.activity.balance.PayMethodActivity
import cn.belreren.etao.utils.EncryptUtils
import cn.belreren.etao.utils.PassWordEditText

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_set_password.*

import java.util.HashMap

class SetPasswordActivity : BaseActivity(), TextWatcher, View.OnClickListener, PassWordEditText.OnTextEndListener {

    private lateinit var payServices: PayApi
    private lateinit var binding: SetPayPasswordBinding
    /**
     * Code taken from the launching intent and sent with both the activation and the reset
     * request.
     */
    private var code: String = ""

    /**
 * 设置支付密码
 */
    private fun setPayPassword(password: String, code: String) {
        // On code 200, data must be non-null and hold a Boolean and two Strings under these keys,
        // otherwise the !! or the casts throw. Other codes do nothing here.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["code"] = code
        map["password"] = password
        payServices.activatePay(map)
                .doOnSubscribe(baseConsumer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<HashMap<String, Any>>>(this@SetPasswordActivity, baseConsumer) {
                    override fun onNext(t: RespMsg<HashMap<String, Any>>) {
                        if (t.code == 200) {
                            val recevebag = t.data!!["receivedRedPacket"] as Boolean
                            val packbg = t.data!!["redPacketBackgroundImg"] as String
                            val redpackId = t.data!!["redPacketMoney"] as String
                            val intent = Intent(mContext, MyPaymentActivity::class.java)
                            intent.putExtra("receivedRedPacket", recevebag)
                            intent.putExtra("redPacketBackgroundImg", packbg)
                            intent.putExtra("redPacketMoney", redpackId)
                            mContext.startActivity(intent)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }

    /**
 * 修改支付密码
 */
    private fun resetPassword(newPassword: String, code: String) {
        // Sends the password under "newPassword" rather than "password", unlike setPayPassword.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["code"] = code
        map["newPassword"] = newPassword
        payServices.setPayPassword(map).doOnSubscribe(baseConsumer).observeOn(AndroidSchedulers.mainThread()).
                subscribe(object : CustomObserver<RespMsg<HashMap<String, Any>>>(this@SetPasswordActivity, baseConsumer) {
                    override fun onNext(t: RespMsg<HashMap<String, Any>>) {
                        if (t.code == 200) {
                            // The wherepage value stored in these preferences decides where to go
                            // next. If it matches neither key, the method returns without
                            // navigating.
                            val manager = mContext.getSharedPreferences(StorageKeys.getUserTokenKey(), Context.MODE_PRIVATE)
                            val wherepage = manager.getString(StorageKeys.getWherePageKey(), "")
                            val intent: Intent
                            if (wherepage == StorageKeys.getPayPageKey()) {
                                intent = Intent(mContext, PayMethodActivity::class.java)
                            } else if (wherepage == StorageKeys.getMyPayKey()) {
                                intent = Intent(mContext, MyPaymentActivity::class.java)
                            } else {
                                return
                            }
                            mContext.startActivity(intent)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Sets the layout through data binding; the synthetic view references below read views
        // from this layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_password)

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Holds the first six-digit entry for comparison with the second.
     */
    private var firstPassword: String = ""
    private var isFirstInput = true
    /**
     * Input shorter than six digits is ignored in both phases. The first full entry is saved and
     * the field is cleared; the second full entry either shows tv_complete or shows a mismatch
     * message.
     */
    override fun onTextFilled(textString: String) {
        if (isFirstInput) {
            if (textString.length == 6) {
                // The flag is flipped before the field is cleared, so the resulting onTextChanged
                // call, with length 0, runs the second-phase reset that clears any message and
                // hides tv_complete.
                isFirstInput = false
                firstPassword = textString
                tv_set_hit.text = "请再次填写以确认"
                val sb = SpannableStringBuilder("")
                et_pw.text = sb
            }
        } else {
            if (textString.length == 6) {
                if (firstPassword == textString) {
                    tv_complete.visibility = View.VISIBLE
                } else {
                    tv_pw_atypism.text = "两次支付密码不一致"
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        setLightStatusBar()
        // Throws if the launching intent has no "code" extra.
        code = intent.getStringExtra("code")!!
        payServices = RetrofitManager.getInstance().createService(PayApi::class.java)
        tv_complete.setOnClickListener(this)
        et_pw.setOnTextEndListener(this)
        et_pw.addTextChangedListener(this)
        // Focuses the field and forces the soft keyboard open so that entry can start right away.
        et_pw.isFocusable = true
        et_pw.isFocusableInTouchMode = true
        et_pw.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun getToolbar(): Toolbar {
        return toolbar
    }

    override fun onClick(view: View) {
        if (view.id == R.id.tv_complete) {
            // The password is encrypted, StorageKeys.getBlankFour() is appended, and the result is
            // encrypted again before sending.
            val paydes = EncryptUtils.encrypt(EncryptUtils.encrypt(et_pw.text.toString()) + StorageKeys.getBlankFour())
            // The activation flag is read from preferences named by the user token key, and it
            // selects which request is sent. Any other value sends nothing.
            val shareprefer = mContext.getSharedPreferences(StorageKeys.getUserTokenKey(), Context.MODE_PRIVATE)
            val where = shareprefer.getString(StorageKeys.getWhereActivationKey(), "")
            if (where == StorageKeys.getActivationKey()) {
                setPayPassword("$paydes", code)
            } else if (where == StorageKeys.getModifyKey()) {
                resetPassword(paydes, code)
            }
        }
    }

    /**
     * Only during the second entry: any length other than six clears the mismatch message and
     * hides tv_complete. For example, deleting one digit from a matching entry leaves 5 characters
     * and hides the button until six digits are entered again.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (isFirstInput.not())
            if (s!!.length != 6) {
                tv_pw_atypism.text = ""
                tv_complete.visibility = View.GONE
            }
    }
}
