/*
 * Runs a login screen that checks the typed account and password, morphs the login button and
 * sends an encrypted login request. initData sets the layout and the permission list, and
 * initViews needs both, so it must run after initData. onResume loads the remembered accounts from
 * preferences and binds a picker popup to them. A tap on the login button starts the morph, and
 * the request is built only when the morph finishes. On a response with code 1 the account list,
 * token and user data are saved and a circular reveal leads to the home screen; any other outcome
 * morphs the button back.
 */
package cn.belreren.etao.ui.activity.login

import android.Manifest
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.databinding.DataBindingUtil
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.ViewAnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.login.LoginRequest
import cn.belreren.etao.bean.login.LoginResponse
import cn.belreren.etao.binding.LoginBindingBase
import cn.belreren.etao.contract.PositionListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.common.AccountService
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.activity.home.HomeActivity
import cn.belreren.etao.ui.activity.home.UserAgreementActivity
import cn.belreren.etao.ui.activity.mine.RegisterActivity
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.EmptyAnimatorListener
import cn.belreren.etao.utils.EncryptUtils
import cn.belreren.etao.utils.TextWatcherAdapter
import cn.belreren.etao.view.AccountSelectPopup
import cn.belreren.etao.view.ConvertDialog
import cn.belreren.etao.view.MorphButton
import cn.belreren.etao.view.ToastHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class LoginActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: LoginBindingBase
    private lateinit var inputMethodManager: InputMethodManager
    private lateinit var loginService: AccountService
    private lateinit var loadingDialog: ConvertDialog
    private lateinit var gson: Gson
    private lateinit var userTokenSp: SharedPreferences
    /**
     * Stays null while nothing parseable is stored. onResume loads it, saveAccount reorders and
     * rewrites it, and the popup's click listener indexes into it.
     */
    private var userAccountList: ArrayList<LoginRequest>? = null
    private lateinit var accountText: EditText
    private lateinit var passwordText: EditText
    /**
     * Flipped by the eye icon in onClick to choose between plain and masked password display.
     */
    private var passwordVisible: Boolean = false
    private lateinit var deleteAccountIcon: ImageView
    private lateinit var deletePasswordIcon: ImageView
    /**
     * Filled in initData and read with !! in initViews, so initData has to run first.
     */
    private var permissions: ArrayList<String>? = null
    /**
     * Kept as a field so onStop can cancel the reveal animation and onDestroy can detach its
     * listener.
     */
    private var animator: Animator? = null
    /**
     * Held as a field because the morph callback reads it later, when the animation ends rather
     * than when onClick runs.
     */
    private var password: String = ""


    override fun initData(savedInstanceState: Bundle?) {
        Log.i("", "")
        setTransparentStatusBar()
        // Sets the content view through data binding, so every findViewById call in initViews
        // depends on this layout being in place.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)

        permissions = arrayListOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )

    }

    override fun initViews() {
        // Requests the permissions listed in initData; a null list would throw here because of the
        // !!.
        AppUtils.requestPermissions(this, permissions!!)
        loadingDialog = ConvertDialog.newInstance().setDialogWidth(R.layout.tao_loading)
        gson = Gson()
        loginService = RetrofitManager.getInstance().createService(AccountService::class.java)
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        accountText = findViewById(R.id.et_user_name)!!
        passwordText = findViewById(R.id.et_password)!!
        deleteAccountIcon = findViewById(R.id.iv_delete_account)!!
        deletePasswordIcon = findViewById(R.id.iv_delete_password)!!

        findViewById<TextView>(R.id.tv_forget_password)!!.setOnClickListener(this)
        findViewById<MorphButton>(R.id.tv_to_login)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_eyes)!!.setOnClickListener(this)
        deleteAccountIcon.setOnClickListener(this)
        deletePasswordIcon.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_register)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_user_agreement)!!.setOnClickListener(this)

        // Shows the clear icon while the field has text, for example after the first character is
        // typed, and hides it again when the last character is deleted.
        accountText.addTextChangedListener(object : TextWatcherAdapter(){
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isNotEmpty()) deleteAccountIcon.visibility = View.VISIBLE
                else deleteAccountIcon.visibility = View.GONE
            }
        })

        passwordText.addTextChangedListener(object : TextWatcherAdapter(){
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isNotEmpty()) deletePasswordIcon.visibility = View.VISIBLE
                else deletePasswordIcon.visibility = View.GONE
            }
        })
    }

    /**
     * Uses the account field's window token, and hides the keyboard only when the input method
     * manager reports that field as active.
     */
    private fun hideKeyboard() {
        val v: View = this.findViewById<EditText>(R.id.et_user_name)!!
        if (inputMethodManager.isActive(v)) {
            inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * The login screen has no toolbar, so the base class gets null.
     */
    override fun getToolbar(): Toolbar? {
        return null
    }

    private fun login(request: LoginRequest) {
        loadingConsumer.started = true
        // Results are moved to the main thread, so onNext and onError can change views directly.
        loginService.loginByPassword(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<LoginResponse>(this@LoginActivity) {
                    override fun onNext(response: LoginResponse?) {
                        // Only a response code of 1 counts as success; every other code takes the
                        // else branch.
                        if (response?.code == 1) {
                            val intent = Intent(this@LoginActivity, HomeActivity::class.java)
                            // saveAccount clears request.password before storing the account, so
                            // the persisted list never holds the encrypted password.
                            saveAccount(request)
                            saveLoginInfo(response)
                            ToastHelper.showImageAndText(R.drawable.icon_success, getString(R.string.login_success))
                            // The centre of the login button is the midpoint of its edges; for
                            // example, left 100 and right 500 give (100 + 500) shr 1 = 300.
                            val cx = (findViewById<MorphButton>(R.id.tv_to_login)!!.left + findViewById<MorphButton>(R.id.tv_to_login)!!.right) shr 1
                            val cy = (findViewById<MorphButton>(R.id.tv_to_login)!!.top + findViewById<MorphButton>(R.id.tv_to_login)!!.bottom) shr 1
                            // The final reveal radius is the distance from (0, 0) to the centre;
                            // for example, cx 300 and cy 400 give 500.
                            val dist = Math.hypot(cx.toDouble(), cy.toDouble())
                            // ViewAnimationUtils.createCircularReveal exists only from API 21.
                            // Older devices skip the animation and go straight to the home screen.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                animator = ViewAnimationUtils.createCircularReveal(findViewById(R.id.second), cx, cy, 0f, dist.toFloat())
                                animator!!.duration = 300
                                animator!!.addListener(object : EmptyAnimatorListener() {
                                    // Both timers count from the start of the animation. The home
                                    // screen opens after 200 ms, and at 1200 ms the overlay is
                                    // hidden and this activity finishes.
                                    override fun onAnimationStart(animation: Animator) {
                                        findViewById<View>(R.id.second)!!.visibility = View.VISIBLE
                                        Observable
                                                .timer(200, TimeUnit.MILLISECONDS)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe {
                                                    startActivity(intent)
                                                    overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
                                                }

                                        Observable
                                                .timer(1200, TimeUnit.MILLISECONDS)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe {
                                                    findViewById<View>(R.id.second)!!.visibility = View.GONE
                                                    finish()
                                                }
                                    }
                                })
                                animator!!.start()
                            } else {
                                startActivity(intent)
                                finish()
                            }
                        } else {
                            // The server's message is shown and the button returns to its normal
                            // shape, so the user can retry.
                            ToastHelper.showImageAtBottom(R.drawable.warn_icon, response!!.message)
                            findViewById<MorphButton>(R.id.tv_to_login)!!.morphBack()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // The base observer handles the error first, then the button is restored
                        // so another attempt is possible.
                        super.onError(e)
                        findViewById<MorphButton>(R.id.tv_to_login)!!.morphBack()
                    }
                })
    }

    /**
     * Writes four values into three preference files. The user-level file gets both the isParent
     * flag and the whole user object as JSON. Each apply queues its write asynchronously.
     */
    private fun saveLoginInfo(response: LoginResponse) {
        getSharedPreferences(StorageKeys.getUserTokenKey(), Activity.MODE_PRIVATE)
                .edit()
                .putString("token", response.token)
                .apply()
        getSharedPreferences(StorageKeys.getUserLevelKey(), Activity.MODE_PRIVATE)
                .edit()
                .putBoolean("isParent", response.user.isParent)
                .apply()
        getSharedPreferences(StorageKeys.getFirstLoginKey(), Activity.MODE_PRIVATE)
                .edit()
                .putString("isFirstLogin", "Logged_In")
                .apply()
        getSharedPreferences(StorageKeys.getUserLevelKey(), Activity.MODE_PRIVATE)
                .edit()
                .putString("userLevel", gson.toJson(response.user))
                .apply()
    }

    // Moves the account to the front of the remembered list, keeping at most 9 entries
    private fun saveAccount(request: LoginRequest) {
        request.password = ""
        if (userAccountList != null) {
            var hasSame = true
            // Looks for an entry with the same account. On a match, the old entry is removed, the
            // request goes to index 0 and the loop breaks at once, so the removal never disturbs
            // further iteration.
            for (index in 0 until userAccountList!!.size) {
                val isSame = request.account == userAccountList!![index].account
                if (isSame) {
                    userAccountList!!.removeAt(index)
                    userAccountList!!.add(0, request)
                    hasSame = true
                    break
                }
                hasSame = false
            }
            // With no match the request is prepended; for example, [b, c] plus a gives [a, b, c].
            if (!hasSame) {
                userAccountList!!.add(0, request)
            }
            // At most one entry is added per call, so removing the last element is enough to keep
            // the limit. A tenth entry pushes out the oldest.
            if (userAccountList!!.size > 9) {
                userAccountList!!.removeAt(userAccountList!!.lastIndex)
            }
        } else {
            // Starts the list with this account when none was loaded in onResume.
            userAccountList = arrayListOf(request)
        }

        // The whole list is stored as JSON under "account" in the preferences that onResume reads
        // back.
        val jsonString = gson.toJson(userAccountList)
        val editor = userTokenSp.edit()
        editor.putString("account", jsonString)
        editor.apply()

    }

    /**
     * Gives the base class the ids of the two input fields.
     */
    override fun getEditTextIds(): IntArray {
        return intArrayOf(R.id.et_user_name, R.id.et_password)
    }

    override fun onClick(view: View) {
        var toastHelper: ToastHelper.Companion
        var msg: String
        when (view.id) {
            R.id.iv_eyes -> {
                if (!passwordVisible) {
                    passwordVisible = true
                    // HideReturnsTransformationMethod shows the password as plain text;
                    // PasswordTransformationMethod below masks it again.
                    passwordText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    findViewById<ImageView>(R.id.iv_eyes)!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_login_show))
                } else {
                    passwordVisible = false
                    passwordText.transformationMethod = PasswordTransformationMethod.getInstance()
                    findViewById<ImageView>(R.id.iv_eyes)!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_login_hide))
                }
            }
            R.id.tv_to_login -> {
                val account = findViewById<EditText>(R.id.et_user_name)!!.text.toString()
                password = findViewById<EditText>(R.id.et_password)!!.text.toString()
                // If either field is empty, a warning appears and the button does not morph, so no
                // request is sent.
                if (account.isEmpty() || password.isEmpty()) {
                    toastHelper = ToastHelper
                    msg = "请输入正确的用户名或密码"
                    toastHelper.showImageAtBottom(R.drawable.warn_icon, msg)
                    return
                }
                findViewById<MorphButton>(R.id.tv_to_login)!!.morphToCircle()

                // The callback is set right after morphToCircle, and the request is built in
                // onMorphFinished, so the network call starts only after the morph animation ends.
                findViewById<MorphButton>(R.id.tv_to_login)!!.callBack = (object : MorphButton.OnMorphCallback {
                    override fun onMorphFinished() {
                        // Only the value returned by EncryptUtils goes into the request; the typed
                        // text stays in the field.
                        val remotePd = EncryptUtils.encrypt(password)
                        val request = LoginRequest()
                        request.account = account
                        request.password = remotePd
                        login(request)
                    }
                })
            }
            R.id.iv_delete_password -> {
                // Clearing the text fires the text watcher, which hides this clear icon again.
                passwordText.setText("")
            }
            R.id.iv_delete_account -> {
                accountText.setText("")
            }
            R.id.tv_forget_password -> {
                val intent = Intent(this, CodeAndForgotPasswordActivity::class.java)
                // The extra tells the shared code and password activity to open in forgot-password
                // mode.
                intent.putExtra("toActivityType", StorageKeys.getForgotPasswordActivityName())
                startActivity(intent)
            }
            R.id.tv_register -> {
                val intent = Intent(this, RegisterActivity::class.java)
                startActivity(intent)
            }
            R.id.ll_user_agreement -> {
                val intent = Intent(this, UserAgreementActivity::class.java)
                intent.putExtra("type", UserAgreementActivity.agreementFlag)
                startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (animator != null)
            // Drops the reveal listener, so a reveal that is still running cannot schedule
            // navigation after the activity is destroyed.
            animator!!.removeAllListeners()
    }

    override fun onResume() {
        super.onResume()
        // saveAccount writes through userTokenSp, so it depends on this assignment.
        userTokenSp = getSharedPreferences(StorageKeys.getUserLogKey(), Activity.MODE_PRIVATE)
        // The list is reloaded on every resume. When parsing gives null, no popup is built and the
        // remember icon gets no click listener.
        userAccountList = gson.fromJson<ArrayList<LoginRequest>>(userTokenSp.getString("account", ""), object : TypeToken<ArrayList<LoginRequest>>() {}.type)
        if (userAccountList != null) {
            val popup = AccountSelectPopup(this, userAccountList!!)
            popup.setClickListener(object : PositionListener {
                // The position indexes userAccountList, the same list the popup was built from.
                override fun onPosition(position: Int) {
                    if (popup.isShowing) {
                        popup.dismiss()
                    }
                    // Choosing an entry fills only the account field; the stored entries have
                    // blank passwords.
                    accountText.setText(userAccountList!![position].account)
                }
            })
            findViewById<ImageView>(R.id.iv_show_remember)!!.setOnClickListener {
                hideKeyboard()
                // After hiding the keyboard, the popup is shown 16 ms later on the main thread
                // instead of immediately.
                Flowable.timer(16, TimeUnit.MILLISECONDS)
                        .onBackpressureDrop()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Subscriber<Long> {
                            override fun onComplete() {
                            }

                            override fun onNext(p0: Long?) {
                                val v = findViewById<RelativeLayout>(R.id.rl_contains_popupwindow)!!
                                popup.showAccountList(v)
                            }

                            override fun onError(p0: Throwable?) {
                            }

                            override fun onSubscribe(p0: Subscription?) {
                                // One item is requested because the timer emits only once;
                                // onBackpressureDrop drops any emission that arrives without
                                // demand.
                                p0!!.request(1)
                            }
                        })
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Returns the button to its normal shape and cancels a running reveal, so the screen looks
        // normal when the user comes back.
        findViewById<MorphButton>(R.id.tv_to_login)!!.morphBack()
        animator?.cancel()
    }
}
