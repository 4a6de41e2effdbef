/*
 * Runs a two-step flow for changing the linked Alipay account: the user requests an SMS code and
 * submits it for verification, then enters a new account, which is bound using that same code. The
 * two steps live in two layouts that are swapped by four chained animations. Each exit animation
 * hides its layout when it ends and starts the other layout's entry animation, and the end of that
 * entry animation updates currentType. currentType decides whether the toolbar's back arrow closes
 * the screen or slides back to the code step. On a successful bind, the new account is returned to
 * the caller through setResult.
 */
package cn.belreren.etao.ui.activity.home

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.ActivityModifyAlipayBinding
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.mine.api.AccountVerifyApi
import cn.belreren.etao.ui.activity.mine.AlipayInfoActivity
import cn.belreren.etao.utils.ActivityStack
import cn.belreren.etao.utils.EmptyAnimatorListener
import cn.belreren.etao.utils.SmsCodeTimer
import cn.belreren.etao.view.ToastHelper

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 修改支付宝页面
 *
 */
class ModifyAlipayActivity : BaseActivity(), View.OnClickListener {
    /**
     * The toolbar for this screen is looked up and given its navigation handler in initViews
     * rather than supplied here.
     */
    override fun getToolbar(): Toolbar? {
        return null
    }

    /**
     * codeOutLayout holds the code-entry step and alipayOutLayout holds the new-account step; the
     * listeners hide one of them whenever the other slides in.
     */
    private lateinit var codeOutLayout: RelativeLayout
    private lateinit var alipayOutLayout: RelativeLayout

    private lateinit var boundAccount: TextView
    private lateinit var nextStep: TextView
    private lateinit var codeNextStep: TextView
    private lateinit var toolBar: Toolbar
    private lateinit var toolBarTitle: TextView

    /**
     * Built in initViews and used for all three requests: send the code, verify it and bind the
     * new account.
     */
    private lateinit var modifyAlipayService: AccountVerifyApi

    /**
     * Created only after a code request succeeds, with the duration taken from the server
     * response.
     */
    private lateinit var countDownTimer: SmsCodeTimer

    /**
     * The left pair moves from the code step to the account step, and the right pair moves back;
     * the end of each exit animation starts its matching entry animation.
     */
    private lateinit var leftExitAnimation: Animation
    private lateinit var rightExitAnimation: Animation
    private lateinit var leftIntoAnimation: Animation
    private lateinit var rightIntoAnimation: Animation

    /**
     * Gate for the code-step button. It stays false until the server accepts a code request and is
     * never set back to false.
     */
    private var codeSent: Boolean = false
    /**
     * Holds the code the server accepted, so the bind request sends the same code that was
     * verified.
     */
    private lateinit var authCode: String
    private val authCodeType = "inputAuthCodeType"
    private val newAlipayType = "inputNewAlipayType"
    /**
     * Changes only when an entry animation ends, so during a transition it still names the step
     * being left.
     */
    private var currentType: String = authCodeType

    private lateinit var binding: ActivityModifyAlipayBinding
    /**
     * 初始化加载动画
     */
    private fun initLoadingDialogs() {

        leftExitAnimation = AnimationUtils.loadAnimation(this, R.anim.left_to_right_anim)
        leftIntoAnimation = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim)
        rightExitAnimation = AnimationUtils.loadAnimation(this, R.anim.from_right_out_anim)
        rightIntoAnimation = AnimationUtils.loadAnimation(this, R.anim.from_right_into_anim)
        // The listeners are attached right after loading, so each transition chain is fully wired
        // before its first use.
        setAnimationListeners()
    }

    /**
     * 设置动画变化监听
     */
    private fun setAnimationListeners() {
        leftExitAnimation.setAnimationListener(object : EmptyAnimatorListener() {
            override fun onAnimationStart(animation: Animation?) {
                // Making the button unclickable while the step leaves stops a repeated tap from
                // restarting the transition.
                codeNextStep.isClickable = false
            }

            override fun onAnimationEnd(animation: Animation?) {
                codeOutLayout.visibility = View.GONE
                // The code layout is hidden only after its exit finishes; then the account
                // layout's entry begins, and its start listener makes it visible.
                alipayOutLayout.startAnimation(leftIntoAnimation)
            }
        })

        leftIntoAnimation.setAnimationListener(object : EmptyAnimatorListener() {
            override fun onAnimationStart(animation: Animation?) {
                alipayOutLayout.visibility = View.VISIBLE
                nextStep.isClickable = false
                toolBarTitle.text = getString(R.string.write_new_alipay)
            }

            override fun onAnimationEnd(animation: Animation?) {
                nextStep.isClickable = true
                // The step is recorded only once the account layout is fully in, and its button is
                // enabled again at the same moment.
                currentType = newAlipayType
            }
        })

        rightExitAnimation.setAnimationListener(object : EmptyAnimatorListener() {

            override fun onAnimationStart(animation: Animation?) {
                nextStep.isClickable = false
            }

            override fun onAnimationEnd(animation: Animation?) {
                alipayOutLayout.visibility = View.GONE
                // Mirror of the forward chain: hide the account layout, then slide the code layout
                // back in.
                codeOutLayout.startAnimation(rightIntoAnimation)
            }
        })

        rightIntoAnimation.setAnimationListener(object : EmptyAnimatorListener() {
            override fun onAnimationStart(animation: Animation?) {
                codeOutLayout.visibility = View.VISIBLE
                toolBarTitle.text = getString(R.string.modify_alipay)
            }

            override fun onAnimationEnd(animation: Animation?) {
                codeNextStep.isClickable = true
                // Returning to the code step re-enables its button, which was disabled when the
                // forward transition started.
                currentType = authCodeType
            }
        })
    }

    private fun animateCodeOut() {
        codeOutLayout.startAnimation(leftExitAnimation)
    }

    private fun animateAlipayOut() {
        alipayOutLayout.startAnimation(rightExitAnimation)
    }

    override fun initData(bundle: Bundle?) {
        setLightStatusBar()
        // The findViewById calls in initViews depend on this layout already being set.
        binding = DataBindingUtil.setContentView<ActivityModifyAlipayBinding>(this,R.layout.activity_modify_alipay)
    }

    override fun initViews() {
        modifyAlipayService = RetrofitManager.getInstance().createService(AccountVerifyApi::class.java)
        toolBar = findViewById(R.id.tb_modify_alipay)!!
        toolBarTitle = findViewById(R.id.tv_modify_title)!!
        boundAccount = findViewById(R.id.tv_bound_account)!!
        nextStep = findViewById(R.id.tv_alipay_next_step)!!
        codeNextStep = findViewById(R.id.code_next_step)!!
        codeOutLayout = findViewById(R.id.code_container)!!
        alipayOutLayout = findViewById(R.id.rl_input_alipay_container)!!

        codeNextStep.setOnClickListener(this)
        nextStep.setOnClickListener(this)

        findViewById<TextView>(R.id.tv_get_auth_code)!!.setOnClickListener(this)
        // Shows the phone number the caller passed under "userPhone".
        boundAccount.text = intent.getStringExtra("userPhone")

        // On the code step, the back arrow closes the activity through ActivityStack; on the
        // account step, it slides back to the code step instead.
        toolBar.setNavigationOnClickListener { _ ->
            if (currentType == authCodeType) {
                ActivityStack.instance.finishTop()
            } else if (currentType == newAlipayType) {
                animateAlipayOut()
            }
        }
        // Animations are loaded last, after every view their listeners touch has been assigned.
        initLoadingDialogs()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_get_auth_code -> {// 获取验证码
                // loadingConsumer is passed both to doOnSubscribe and to the observer, so the same
                // consumer sees both the start of the request and its result.
                modifyAlipayService.verifyCode
                        .doOnSubscribe(loadingConsumer)
                        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CustomObserver<ResponseMessage>(getContext(), loadingConsumer) {

                            override fun onNext(message: ResponseMessage?) {
                                // A code of 1 means success; any other code shows the server's
                                // message as a warning and leaves codeSent unchanged.
                                if (message?.code != 1) {
                                    ToastHelper.showImageAndText(R.drawable.warn_icon, message!!.message)
                                } else {
                                    ToastHelper.showTip(message.message)
                                    // The interval is multiplied by 1000 and passed with a 1000
                                    // tick, so an interval of 60 gives 60000 and 1000; the timer
                                    // drives the get-code TextView.
                                    countDownTimer = SmsCodeTimer(message.interval!! * 1000, 1000, findViewById(R.id.tv_get_auth_code)!!)
                                    codeSent = true
                                    countDownTimer.start()
                                }
                            }
                        })
            }
            R.id.code_next_step -> {    // 输入验证码后第一步
                // Two local checks run before any network call: no code has been requested yet, or
                // the input is blank after trimming.
                if (!codeSent) {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, "您还未获取验证码")
                    return
                }
                val code = findViewById<EditText>(R.id.et_input_auth_code)!!.text.toString().trim()
                if (code.isEmpty()) {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, "请输入您收到的验证码")
                    return
                }
                modifyAlipayService.verifyAccount(code)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CustomObserver<ResponseMessage>(getContext(), loadingConsumer) {

                            override fun onNext(message: ResponseMessage?) {
                                if (message?.code != 1) {
                                    ToastHelper.showImageAndText(R.drawable.warn_icon, message!!.message)
                                } else {
                                    // The code is stored before the transition starts, so it is
                                    // already set once the account step becomes clickable.
                                    authCode = code
                                    animateCodeOut()
                                }
                            }

                            // The base error handling runs first, then a prompt to retry is added;
                            // the step does not change.
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                ToastHelper.showImageAndText(R.drawable.warn_icon, "请重新操作")
                            }
                        })

            }
            R.id.tv_alipay_next_step -> {//  第二步绑定支付宝账号
                val input = findViewById<EditText>(R.id.et_auth_input_num)
                val alipayNum = input!!.text.toString().trim()
                if (alipayNum.isEmpty()) {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, "请输入新支付宝账号")
                    return
                }
                // The bind body pairs the code accepted in step one with the trimmed new account.
                val params = HashMap<String, String>()
                params.put("code", authCode)
                params.put("alipayAccount", alipayNum)
                modifyAlipayService.bindAlipay(params)
                        .doOnSubscribe(loadingConsumer)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CustomObserver<ResponseMessage>(getContext(), loadingConsumer) {

                            override fun onNext(message: ResponseMessage?) {
                                // Success here is judged by comparing the message text with a
                                // fixed string, not by the code field used in the other two calls;
                                // any other message is shown as a warning.
                                if (message?.message == "修改成功") {
                                    ToastHelper.showTip(message.message)
                                    // The intent is only handed to setResult, not started; it
                                    // carries the new account under "alipayAccount" back to the
                                    // caller before finish closes the screen.
                                    val intent = Intent(getContext(), AlipayInfoActivity::class.java)
                                    intent.putExtra("alipayAccount", alipayNum)
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                } else {
                                    ToastHelper.showImageAndText(R.drawable.warn_icon, message?.message!!)
                                }
                            }
                        })
            }
        }
    }

}
