/*
 * Edits one field of the user's profile, either the address or the remark, chosen by the type
 * entry of the HashMap passed as the params extra. initViews fills the title and text box from
 * that map. onClick sends both fields together through updateUserInfo, the edited one from the
 * text box and the other copied unchanged from the map. Back presses from the key and from the
 * toolbar arrow both go to handleBackPress, which uses the keyboard flag kept by the layout
 * listener to hide a shown keyboard first and finish only on a later press.
 */
package cn.belreren.etao.ui.activity.mine

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.binding.ModifyAddressBindingBase
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.mine.api.UserInfoApi
import cn.belreren.etao.view.ToastHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_modify_address.*

/**
 * 更改收货地址的界面
 */
class ModifyAddressActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ModifyAddressBindingBase

    private lateinit var userParams: HashMap<String, String>

    private lateinit var userInfoService: UserInfoApi
    private  lateinit var  licensePath:String
    // Set and cleared by the layout listener in initViews and also cleared by handleBackPress; it
    // decides whether a back press hides the keyboard or finishes.
    private var keyboardShown:Boolean=false

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_address)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Both key-down and key-up pass through here; one physical back press is handled once,
            // on key-up, and is not passed on to the default handling, which would also finish.
            if (event.action == KeyEvent.ACTION_UP) handleBackPress()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun initViews() {
        userInfoService = RetrofitManager.getInstance().createService(UserInfoApi::class.java)
        tv_modify_address_save.setOnClickListener(this)
        modify_address_toolbar.setNavigationOnClickListener({
            this.handleBackPress()
        })
        // 根据窗口可见区域判断软键盘是否弹出
        window.decorView.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val frame = Rect()
            // Example: a decor view bottom of 1920 with a visible frame bottom of 1200 gives 720 >
            // 0, so the keyboard counts as shown; a frame bottom of 1920 gives 0 and clears the
            // flag when both bottoms are nonzero.
            window.decorView.getWindowVisibleDisplayFrame(frame)
            // The decor view's bottom at or above the visible frame's bottom means no keyboard
            // covers the window.
            if (bottom != 0 && oldBottom != 0 && bottom - frame.bottom <= 0) {
                keyboardShown = false
            } else if (bottom - frame.bottom > 0) {
                // A layout where the keyboard covers part of the window sets the flag, so the next
                // back press hides the keyboard rather than finishing.
                keyboardShown = true
            }
        }
        // The caller must pass a HashMap<String, String> under params; the cast fails for any
        // other type, and a missing extra gives null, which also fails this non-null cast.
        userParams = intent.getSerializableExtra("params") as HashMap<String, String>
        licensePath= if (!TextUtils.isEmpty(userParams["licensePath"])) userParams["licensePath"]!!  else ""
        // A type other than address or remark sets neither the title nor the text box.
        when (userParams["type"]) {
            "address" -> {
                modify_toolbar_title.text = getString(R.string.modify_addrss)
                if (TextUtils.isEmpty(userParams["address"])) {
                    et_user_modify.hint = getString(R.string.input_revised_address)
                } else {
                    et_user_modify.setText(userParams["address"])
                }
            }
            "remark" -> {
                modify_toolbar_title.text = getString(R.string.add_remark)
                if (TextUtils.isEmpty(userParams["remark"])) {
                    et_user_modify.hint = getString(R.string.add_remark)
                } else {
                    et_user_modify.setText(userParams["remark"])
                }
            }
        }
    }

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun onClick(v: View) {
        // Only an empty entry is rejected; text made of spaces alone passes this check.
        val changedContent = et_user_modify.text.toString()
        var map = HashMap<String, String>()
        map.put("licensePath", licensePath)
        if (changedContent.isEmpty()) {
            ToastHelper.showImageAndText(R.drawable.warn_icon, "请输入正确的修改内容")
        } else {
            when (userParams["type"]) {
                "address" -> {
                    map.put("userAddress", changedContent)
                    // Both the address and remark keys must be in params for this branch to run,
                    // since the !! throws on a missing one, so the request carries both fields.
                    map.put("remark", userParams["remark"]!!)
                }
                "remark" -> {
                    map.put("userAddress", userParams["address"]!!)
                    map.put("remark", changedContent)
                }
            }
            userInfoService.updateUserInfo(map)
                    .doOnSubscribe(loadingConsumer)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CustomObserver<ResponseMessage>(getContext(), loadingConsumer) {
                        override fun onNext(t: ResponseMessage?) {

                            // Success is recognised only by this exact message text; any other
                            // reply leaves the screen open and shows no message here.
                            if (t?.message == "修改成功") {
                                ToastHelper.showTip(t!!.message)
                                finish()
                            }
                        }
                    })


        }
    }

    private fun handleBackPress() {

        // A back press while the keyboard is shown only hides it and returns; a press with no
        // keyboard shown, or with no active input method, finishes the screen.
        if (keyboardShown) {
            keyboardShown = false
            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                return
            }
        }
        this.finish()

    }
}
