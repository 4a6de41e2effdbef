/*
 * Runs a phone-verification screen in one of two modes, SMS-code login or password retrieval,
 * picked by comparing the "toActivityType" extra with names from StorageKeys. Each edit of the
 * account field asks the server whether the account has a linked phone, and the result, held in
 * phoneVerified, phoneNumber and errorMessage, gates every get-code and next-step click. In login
 * mode, next step first sends a code and slides the phone container out for the code container,
 * then submits the code. A successful submit stores the token and user in SharedPreferences and
 * opens the home or reset-password screen.
 */
package cn.belreren.etao.ui.activity.login

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.AuthCodeLoginBinding
import cn.belreren.etao.bean.login.AuthCodeRequest
import cn.belreren.etao.bean.login.LoginRequest
import cn.belreren.etao.bean.login.LoginResponse
import cn.belreren.etao.bean.login.UserAccountResponse
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.network.DialogConsumer
import cn.belreren.etao.network.common.AccountService
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.activity.home.HomeActivity
import cn.belreren.etao.utils.EmptyAnimatorListener
import cn.belreren.etao.utils.SmsCodeTimer
import cn.belreren.etao.utils.TextWatcherAdapter
import cn.belreren.etao.view.ConvertDialog
import cn.belreren.etao.view.ToastHelper
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers

class CodeAndForgotPasswordActivity: BaseActivity(), View.OnClickListener {

    private lateinit var binding: AuthCodeLoginBinding
    /**
     * Holds the "toActivityType" extra; updateViewsByType and onClick compare it with the
     * StorageKeys activity names to choose the mode.
     */
    lateinit var activityType: String
    private lateinit var toolbar: Toolbar
    private lateinit var toolBarTitle: TextView
    private lateinit var rlPhoneNumContainer: RelativeLayout
    private lateinit var rlAuthCodeContainer: RelativeLayout
    private lateinit var tvServiceTel: TextView
    private lateinit var tvNextStep: TextView
    private lateinit var getAuthCode: TextView
    private lateinit var leftExitAnimation: Animation
    private lateinit var leftIntoAnimation: Animation
    private lateinit var rightExitAnimation: Animation
    private lateinit var rightIntoAnimation: Animation
    private lateinit var etPhoneNum: EditText
    private lateinit var etAuthCode: EditText
    private lateinit var ivDeleteNum: ImageView
    private lateinit var ivDeleteAucthCode: ImageView
    private lateinit var loadingDialog: ConvertDialog
    private lateinit var dialogConsumer: DialogConsumer
    /**
     * Assigned only in onWindowFocusChanged; the get-code click starts it on success, so it must
     * be assigned before that response arrives.
     */
    private lateinit var countDownTime: SmsCodeTimer
    private lateinit var loginService: AccountService
    /**
     * Set by the server check in the account watcher and read by both click gates; it keeps its
     * last value until another check answers.
     */
    private var phoneVerified = false
    /**
     * Server message from the last failed account check; shown on focus loss and by the click
     * gates, which show an empty toast while it is still null.
     */
    private var errorMessage: String? = null
    private var step = 1  // 1 输入手机号, 2 输入短信验证码
    /**
     * Taken from the server's "phone" entry, not from the typed text; both code requests send it
     * as mobilephone.
     */
    private var phoneNumber: String? = null

    /**
     * Attaches this activity as the click handler of the get-code text, the next-step text and
     * both clear icons. It runs from onResume, and setting the same listener again only replaces
     * it.
     */
    private fun initLoadingDialogs() {
        getAuthCode.setOnClickListener(this)
        tvNextStep.setOnClickListener(this)
        ivDeleteNum.setOnClickListener(this)
        ivDeleteAucthCode.setOnClickListener(this)
    }

    /**
     * Writes the login result into two preference files: the token under the user-token key, and
     * the isParent flag plus the whole user serialized with Gson under the user-level key. Each
     * apply writes asynchronously, and the three edits are applied separately.
     */
    private fun saveLoginInfo(response: LoginResponse) {
        val loginInfoKey = StorageKeys.getUserTokenKey()
        val sp = getSharedPreferences(loginInfoKey, Context.MODE_PRIVATE)
        sp.edit().putString("token", response.token).apply()
        val userLevelKey = StorageKeys.getUserLevelKey()
        val userSp = getSharedPreferences(userLevelKey, Context.MODE_PRIVATE)
        userSp.edit().putBoolean("isParent", response.user.isParent).apply()
        userSp.edit().putString("userLevel", Gson().toJson(response.user)).apply()
    }

    /**
     * Submits the entered code with the raw typed account and the server-supplied phone number.
     * The request type is 2 when resetting the password and 1 for login.
     */
    private fun submitAuthCode(isResetPassword: Boolean) {
        val authCodeRequest = AuthCodeRequest()
        authCodeRequest.account = etPhoneNum.text.toString()
        authCodeRequest.mobilephone = phoneNumber
        val etInputAuthCode = findViewById<EditText>(R.id.et_input_auth_code)
        authCodeRequest.mobilecode = etInputAuthCode!!.text.toString().trim()
        // The code is trimmed first, so input made only of spaces counts as empty and returns
        // before any request is sent.
        if (authCodeRequest.mobilecode == "") {
            ToastHelper.showImageAndText(R.drawable.warn_icon, "您还未输入验证码!")
            return
        }
        if (isResetPassword) {
            authCodeRequest.type = 2
        } else {
            authCodeRequest.type = 1
        }
        // dialogConsumer is handed to both doOnSubscribe and the observer, so the loading dialog
        // opens when the call is subscribed and the observer can close it.
        loginService.loginByPhoneCode(authCodeRequest)
                .doOnSubscribe(dialogConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<LoginResponse>(getContext(), dialogConsumer){
                    override fun onNext(responseMessage: LoginResponse) {
                        responseMessage.apply {
                            // Code 0 means rejection and only shows the server message. Code 1
                            // saves the login and navigates. Any other code does nothing.
                            if (this.code == 0) {
                                ToastHelper.showImageAndText(R.drawable.warn_icon, this.message)
                                return
                            }
                            if (this.code == 1) {
                                saveLoginInfo(this)
                                var intent: Intent
                                // Reset mode opens ResetPasswordActivity without a toast; login
                                // mode shows the server message and opens HomeActivity.
                                if (isResetPassword) {
                                    intent = Intent(getContext(), ResetPasswordActivity()::class.java)
                                    startActivity(intent)
                                } else {
                                    ToastHelper.showImageAndText(R.drawable.icon_success, this.message)
                                    intent = Intent(getContext(), HomeActivity::class.java)
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Login mode hides the code container and service-phone text so the screen starts on the phone
     * step. Retrieval mode only changes the title. Any other type leaves the layout as inflated.
     */
    private fun updateViewsByType() {
        val loginActivityName = StorageKeys.getAuthCodeActivityName()
        if (loginActivityName == activityType) {
            rlAuthCodeContainer.visibility = View.GONE
            tvServiceTel.visibility = View.GONE
            return
        }
        val forgotPasswordActivityName = StorageKeys.getForgotPasswordActivityName()
        if (forgotPasswordActivityName == activityType) {
            toolBarTitle.text = getString(R.string.retrieve_password)
        }
    }

    /**
     * Step 1 of login mode sends a type 1 request with the trimmed typed number, not with
     * phoneNumber.
     */
    private fun sendPhoneAuthCode() {
        // 发送短信验证码
        val inputNumber = etPhoneNum.text.toString().trim()
        val authCodeRequest = AuthCodeRequest()
        authCodeRequest.mobilephone = inputNumber
        authCodeRequest.type = 1
        loginService.sendAuthCode(authCodeRequest)
                .doOnSubscribe(dialogConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<LoginResponse>(getContext(), dialogConsumer){
                    override fun onNext(message: LoginResponse) {
                        message.apply {
                            // On success the phone container starts its exit animation, whose
                            // listeners bring in the code container, and step becomes 2. The next
                            // click then submits the code instead of sending another one.
                            if (this.code == 1) {
                                rlPhoneNumContainer.startAnimation(leftExitAnimation)
                                step++
                            } else {
                                ToastHelper.showImageAndText(R.drawable.warn_icon, this.message)
                            }
                        }
                    }
                })
    }

    /**
     * Links the four animations into two chains and keeps the next-step button disabled while they
     * run. leftExit then leftInto moves from the phone container to the code container. rightExit
     * then rightInto moves back.
     */
    private fun setupAnimations() {
        // 样式切换动画
        leftExitAnimation.setAnimationListener(object : EmptyAnimatorListener() {
            override fun onAnimationStart(animation: Animation?) {
                tvNextStep.isEnabled = false
            }
            // The phone container is hidden only after its exit finishes, so the entering code
            // container never overlaps it mid-slide.
            override fun onAnimationEnd(animation: Animation?) {
                rlPhoneNumContainer.visibility = View.GONE
                rlAuthCodeContainer.startAnimation(leftIntoAnimation)
                tvNextStep.isEnabled = true
            }
        })
        leftIntoAnimation.setAnimationListener(object : EmptyAnimatorListener() {
            override fun onAnimationStart(animation: Animation?) {
                // The code container is made visible when its slide starts, since
                // updateViewsByType may have set it to GONE.
                rlAuthCodeContainer.visibility = View.VISIBLE
                tvNextStep.text = getString(R.string.now_into)
                tvNextStep.isEnabled = false
            }
            override fun onAnimationEnd(animation: Animation?) {
                tvNextStep.isEnabled = true
            }
        })
        rightExitAnimation.setAnimationListener(object: EmptyAnimatorListener() {
            override fun onAnimationStart(animation: Animation?) {
                tvNextStep.isEnabled = false
            }
            // Swaps visibility before starting rightInto, and the button stays disabled until
            // rightInto ends.
            override fun onAnimationEnd(animation: Animation?) {
                rlAuthCodeContainer.visibility = View.GONE
                rlPhoneNumContainer.visibility  =View.VISIBLE
                rlPhoneNumContainer.startAnimation(rightIntoAnimation)
            }
        })
        rightIntoAnimation.setAnimationListener(object: EmptyAnimatorListener() {
            override fun onAnimationStart(animation: Animation?) {
                // Restores the next-step label that leftIntoAnimation replaced.
                tvNextStep.text = getString(R.string.next_step)
            }
            override fun onAnimationEnd(animation: Animation?) {
                tvNextStep.isEnabled = true
            }
        })
    }

    /**
     * The findViewById lookups in initViews only find views once this layout has been set.
     */
    override fun initData(bundle: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView<AuthCodeLoginBinding>(this, R.layout.activity_auth_code_login)
    }

    override fun initViews() {
        loadingDialog = ConvertDialog.newInstance().setDialogWidth(R.layout.tao_loading)
        // Builds the dialog consumer shared by every request that shows loading: both code sends
        // and the code submit.
        dialogConsumer = DialogConsumer(this, loadingDialog, loadingHeight)
        loginService = RetrofitManager.getInstance().createService(AccountService::class.java)
        // The !! throws if the starting intent has no "toActivityType" extra, so every caller must
        // supply it.
        activityType = intent.getStringExtra("toActivityType")!!
        toolbar = findViewById<Toolbar>(R.id.tb_auth_code_login)!!
        toolBarTitle = findViewById<TextView>(R.id.tv_toolbar_title)!!
        rlPhoneNumContainer = findViewById<RelativeLayout>(R.id.rl_input_num_container)!!
        rlAuthCodeContainer = findViewById<RelativeLayout>(R.id.rl_input_auth_code_container)!!
        tvServiceTel = findViewById<TextView>(R.id.tv_service_tel)!!
        tvNextStep = findViewById<TextView>(R.id.tv_auth_code_next_step)!!
        getAuthCode = findViewById<TextView>(R.id.tv_get_auth_code)!!
        etPhoneNum = findViewById<EditText>(R.id.et_auth_input_num)!!
        ivDeleteNum = findViewById<ImageView>(R.id.iv_delete_num)!!
        ivDeleteAucthCode = findViewById<ImageView>(R.id.iv_delete_auth_code)!!
        etAuthCode = findViewById<EditText>(R.id.et_input_auth_code)!!
        leftExitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.left_to_right_anim)
        leftIntoAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_to_left_anim)
        rightExitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.from_right_out_anim)
        rightIntoAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.from_right_into_anim)
        // Listeners are attached before any animation can start, and the views are adjusted for
        // the mode before the user can type.
        setupAnimations()
        updateViewsByType()
        // Shows the clear icon whenever the field has text, and asks the server about each
        // non-empty value. Fast typing sends one request per change, and whichever response
        // arrives last sets the gating state.
        etPhoneNum.addTextChangedListener(object: TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isNotEmpty()) {
                    ivDeleteNum.visibility = View.VISIBLE
                } else {
                    ivDeleteNum.visibility = View.GONE
                }
                if (s.length > 0) {
                    val request = LoginRequest()
                    request.account = s.toString()
                    loginService.bindPhoneNumber(request)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : CustomObserver<UserAccountResponse>(getContext()){
                                override fun onNext(t: UserAccountResponse?) {
                                    t?.apply {
                                        // On code 1 the linked phone is stored and shown in
                                        // tv_linked_phone_num. Otherwise verification is cleared
                                        // and the server message is kept for later toasts.
                                        if (this.code == 1) {
                                            phoneVerified = true
                                            phoneNumber = this.para!!["phone"]
                                            val linkedPhoneNum = findViewById<TextView>(R.id.tv_linked_phone_num)!!
                                            linkedPhoneNum.text = this.para!!["phone"]
                                        } else {
                                            phoneVerified = false
                                            errorMessage = this.message
                                        }
                                    }
                                }
                            })
                }
            }
        })

        // Shows the stored check failure once the account field loses focus, but only after a
        // failed check has produced a message.
        etPhoneNum.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (!phoneVerified && errorMessage != null) {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, errorMessage!!)
                }
            }
        }

        etAuthCode.addTextChangedListener(object: TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isNotEmpty()) {
                    ivDeleteAucthCode.visibility = View.VISIBLE
                } else {
                    ivDeleteAucthCode.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Looks the toolbar up directly instead of reading the toolbar field, so it works even if
     * initViews has not yet assigned that field.
     */
    override fun getToolbar(): Toolbar {
        return findViewById<Toolbar>(R.id.tb_auth_code_login)!!
    }

    /**
     * Supplies BaseActivity with the ids of the account and code inputs.
     */
    override fun getEditTextIds(): IntArray? {
        return intArrayOf(R.id.et_auth_input_num, R.id.et_input_auth_code)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_get_auth_code -> {      // 获取验证码
                // Both click gates rely on the async account check. Until a check succeeds,
                // clicking only shows errorMessage.
                if (!phoneVerified) {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, errorMessage ?: "")
                    return
                }
                val authCodeRequest = AuthCodeRequest()
                val etAuthInputNum = findViewById<EditText>(R.id.et_auth_input_num)!!
                authCodeRequest.account = etAuthInputNum.text.toString()
                authCodeRequest.mobilephone = phoneNumber
                // This get-code path sends type 2 with the account and server phone, while
                // sendPhoneAuthCode sends type 1 with the typed number only.
                authCodeRequest.type = 2
                loginService.sendAuthCode(authCodeRequest)
                        .doOnSubscribe(dialogConsumer)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CustomObserver<LoginResponse>(getContext(), dialogConsumer) {
                            override fun onNext(message: LoginResponse) {
                                message.apply {
                                    if (this.code ==1) {
                                        // The countdown starts only after the server accepts the
                                        // send, so a rejected request leaves the button ready for
                                        // another try.
                                        countDownTime.start()
                                    } else {
                                        ToastHelper.showImageAndText(R.drawable.warn_icon, this.message)
                                    }
                                }
                            }
                        })
            }
            R.id.tv_auth_code_next_step -> {                  // 进入下一步
                if (!phoneVerified) {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, errorMessage ?: "")
                    return
                }
                val loginActivityName = StorageKeys.getAuthCodeActivityName()
                // Login mode is driven by step: 1 sends the SMS code, 2 submits it, and any other
                // value does nothing.
                if (loginActivityName == activityType) {    // 短信验证码登录
                    if (step == 1) {
                        sendPhoneAuthCode()
                    } else if (step == 2) {
                        submitAuthCode(false)
                    }
                    return
                }
                val forgotPasswordActivityName = StorageKeys.getForgotPasswordActivityName()
                if (forgotPasswordActivityName == activityType) {      // 忘记密码
                    // Retrieval mode has no step: the user fetches the code with the get-code
                    // button, and next step submits once the code field is not blank.
                    val authCode = (findViewById<EditText>(R.id.et_input_auth_code)!!).text.toString()
                    if (authCode.trim().isNotEmpty()) {
                        submitAuthCode(true)
                    } else {
                        ToastHelper.showImageAndText(R.drawable.warn_icon, "请输入验证码")
                    }
                }
            }
            R.id.iv_delete_num -> {
                etPhoneNum.setText("")
            }
            R.id.iv_delete_auth_code -> {
                etAuthCode.setText("")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        initLoadingDialogs()
    }

    /**
     * Builds a new timer for the get-code view each time window focus changes, with 60000 and 1000
     * as its arguments. This is the only place countDownTime is assigned.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        countDownTime = SmsCodeTimer(60000, 1000, getAuthCode)
    }
}
