/*
 * Runs the reset-password screen: initData sets the data-bound layout, and initViews looks up the
 * two password fields, their clear and eye icons and the submit text, and sends every click to the
 * single onClick. Two text watchers show each clear icon only while its field has text. onClick
 * clears a field, toggles visibility through the two boolean flags, or validates both entries.
 * Valid entries send the encrypted new password through AccountService.resetPassword, and a
 * success code opens HomeActivity and closes this screen.
 */
package cn.belreren.etao.ui.activity.login

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.AbstractResetPasswordBinding
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.network.common.AccountService
import cn.belreren.etao.ui.activity.home.HomeActivity
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.EncryptUtils
import cn.belreren.etao.utils.TextWatcherAdapter
import cn.belreren.etao.view.ToastHelper

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 重置密码页面
 */
class ResetPasswordActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: AbstractResetPasswordBinding
    private lateinit var etNewPassword: EditText
    private lateinit var etAgainPassword: EditText
    private lateinit var ivNewPasswordEyes: ImageView
    private lateinit var ivConfirmPasswordEyes: ImageView
    /**
     * Track whether each field currently shows plain text; both start false, so the first eye tap
     * reveals the password, and onClick flips them together with the transformation method and
     * icon.
     */
    private var newPasswordVisible = false
    private var confirmPasswordVisible = false
    private lateinit var ivDeleteNewPassword: ImageView
    private lateinit var ivDeleteAgainPassword: ImageView
    /**
     * Sets the status bar style and inflates activity_reset_password through data binding; the
     * views that initViews looks up come from this layout.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView(
                this, R.layout.activity_reset_password)
    }

    override fun initViews() {
        // These lookups only succeed once the layout is in place; each !! throws if an id is
        // absent from it.
        etNewPassword = this.findViewById(R.id.et_input_new_password)!!
        etAgainPassword = this.findViewById(R.id.et_input_confirm_password)!!
        ivNewPasswordEyes = this.findViewById(R.id.iv_new_password_eyes)!!
        ivConfirmPasswordEyes = this.findViewById(R.id.iv_confirm_password_eyes)!!
        ivDeleteNewPassword = this.findViewById(R.id.iv_delete_new_password)!!
        ivDeleteAgainPassword = this.findViewById(R.id.iv_delete_again_password)!!


        ivDeleteNewPassword.setOnClickListener(this)
        ivDeleteAgainPassword.setOnClickListener(this)
        ivNewPasswordEyes.setOnClickListener(this)
        ivConfirmPasswordEyes.setOnClickListener(this)
        // 提交新密码
        val tvToLogin = findViewById<TextView>(R.id.tv_to_login)
        tvToLogin!!.setOnClickListener(this)

        // Shows the clear icon only while the field is non-empty: typing one character makes it
        // VISIBLE, and tapping it calls setText(""), which fires this callback again with length 0
        // and hides it.
        val textWatcher1 = object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val inputNewPasswordLength = s!!.length
                if (inputNewPasswordLength > 0) {
                    ivDeleteNewPassword.visibility = View.VISIBLE
                } else {
                    ivDeleteNewPassword.visibility = View.GONE
                }
            }
        }
        etNewPassword.addTextChangedListener(textWatcher1)

        // Same rule for the confirm field and its clear icon.
        val textWatcher2 = object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val inputLength = s!!.length
                if (inputLength > 0) {
                    ivDeleteAgainPassword.visibility = View.VISIBLE
                } else {
                    ivDeleteAgainPassword.visibility = View.GONE
                }
            }
        }
        etAgainPassword.addTextChangedListener(textWatcher2)

    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.tb_reset_password)!!
    }

    /**
     * Shared handler for all five clickable views, dispatched by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_delete_new_password -> etNewPassword.setText("")
            R.id.iv_delete_again_password -> etAgainPassword.setText("")
            // Each tap flips the flag and keeps the text transformation and icon consistent with
            // it: HideReturnsTransformationMethod shows the characters with the open-eye icon, and
            // PasswordTransformationMethod masks them with the closed-eye icon.
            R.id.iv_new_password_eyes -> if (!newPasswordVisible) {
                // 显示密码
                newPasswordVisible = true
                etNewPassword.transformationMethod = HideReturnsTransformationMethod
                        .getInstance()
                // 设置睁眼图标
                ivNewPasswordEyes.setImageDrawable(ContextCompat.getDrawable(this, R.drawable
                        .icon_login_show))
            } else {
                // 隐藏密码
                newPasswordVisible = false
                etNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                // 设置闭眼图标
                ivNewPasswordEyes.setImageDrawable(ContextCompat.getDrawable(this, R.drawable
                        .icon_login_hide))

            }
            // Same toggle for the confirm field, driven by its own flag.
            R.id.iv_confirm_password_eyes -> if (!confirmPasswordVisible) {
                // 显示密码
                confirmPasswordVisible = true
                etAgainPassword.transformationMethod = HideReturnsTransformationMethod
                        .getInstance()
                // 设置睁眼图标
                ivConfirmPasswordEyes.setImageDrawable(ContextCompat.getDrawable(this, R.drawable
                        .icon_login_show))
            } else {
                // 隐藏密码
                confirmPasswordVisible = false
                etAgainPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                // 设置闭眼图标
                ivConfirmPasswordEyes.setImageDrawable(ContextCompat.getDrawable(this, R.drawable
                        .icon_login_hide))
            }
            R.id.tv_to_login -> {
                var newPassword = etNewPassword.text.toString()
                var confirmPassword = etAgainPassword.text.toString()
                // Checks run in order and stop at the first failure: an empty new password, then
                // an empty confirmation, then a mismatch; "abc" against "abd" gets the mismatch
                // toast, while two equal non-empty entries reach the request.
                if (newPassword.isEmpty()) {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, "请先输入新密码")
                } else if (confirmPassword.isEmpty()) {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, "请输入确认密码")

                } else if (newPassword != confirmPassword) {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, "新密码不一致")
                } else {
                    // Only the new password goes to the server, passed through
                    // EncryptUtils.encrypt and sent under the key password; loadingConsumer is
                    // given both to doOnSubscribe and to the observer.
                    RetrofitManager.getInstance().createService(AccountService::class.java).resetPassword(
                            hashMapOf("password" to EncryptUtils.encrypt(newPassword)))
                            .doOnSubscribe(loadingConsumer)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    object : CustomObserver<ResponseMessage>(getContext(), loadingConsumer) {
                                        override fun onNext(responseMessage: ResponseMessage) {
                                            // A code of 1 is treated as success: the server
                                            // message is shown, HomeActivity opens and this screen
                                            // finishes; any other code leaves the screen open and
                                            // shows the server message with the warning icon.
                                            if (responseMessage.code == 1) {
                                                ToastHelper.showImageAndText(R.drawable
                                                        .icon_success, responseMessage.message)
                                                AppUtils.openPage(getContext(),HomeActivity::class.java)
                                                finish()
                                            } else {
                                                ToastHelper.showImageAndText(R.drawable
                                                        .warn_icon, responseMessage.message)
                                            }
                                        }
                                    })
                }
            }
        }
    }

}
