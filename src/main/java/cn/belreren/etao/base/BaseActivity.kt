/*
 * Abstract base for the app's screens, built around a fixed onCreate sequence. onCreate sets the
 * context, inflates the empty-state layout and builds the loading dialogs, then calls the subclass
 * hooks initData, getToolbar/setupToolbar and initViews, in that order. Next it forces portrait,
 * pushes the activity onto ActivityStack and registers a local install-broadcast receiver, which
 * onDestroy unregisters. Touch dispatch hides the keyboard when a tap lands outside the listed
 * input fields. Permission results call onPermissionGranted when every permission is granted; on
 * the shared request code, a denial opens a dialog pointing to the app's settings page.
 */
package cn.belreren.etao.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.Toolbar
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import cn.belreren.etao.R
import cn.belreren.etao.binding.EmptyStateBaseBinding
import cn.belreren.etao.broadcast.InstallBroadcastReceiver
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.network.DialogConsumer
import cn.belreren.etao.data.network.SubscriptionManager
import cn.belreren.etao.sys.AppGlobals
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.utils.ActivityStack
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.view.ConvertDialog
import cn.belreren.etao.view.FriendshipTipsDialog
import com.baidu.mobstat.StatService
import com.bumptech.glide.Glide

/**
 * Activity基类
 */

abstract class BaseActivity : android.support.v7.app.AppCompatActivity() {

    companion object {}

    /**
     * Set to this activity in onCreate; reading this or the other lateinit fields before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    lateinit var baseDialog: ConvertDialog
    lateinit var baseConsumer: DialogConsumer
    lateinit var loadingConsumer: DialogConsumer
    lateinit var emptyTipsLayout: EmptyStateBaseBinding
    /**
     * Screen height minus the status bar and a 45F dp2px allowance, computed once in
     * initLoadingDialogs and passed to both DialogConsumers.
     */
    var loadingHeight = 0
        private set

    /**
     * Holds the last toast so showToast can cancel it before showing the next, so rapid calls
     * don't queue up messages.
     */
    private var toast: Toast? = null
    private lateinit var localReceiver: InstallBroadcastReceiver
    private lateinit var intentFilter: IntentFilter

    /**
     * Builds two separate ConvertDialog instances with the same loading layout, one wrapped by
     * baseConsumer and one by loadingConsumer, so each consumer controls its own dialog. Example:
     * screen height 1920, status bar 72 and a dp2px result of 135 give loadingHeight 1713.
     */
    private fun initLoadingDialogs() {
        loadingHeight = AppUtils.getScreenHeight(this) - getStatusBarHeight() - AppUtils.dp2px(this, 45F)
        baseDialog = ConvertDialog.newInstance().setDialogWidth(R.layout.tao_loading)
        baseConsumer = DialogConsumer(this, baseDialog, loadingHeight)
        loadingConsumer = DialogConsumer(this, ConvertDialog.newInstance().apply { setDialogWidth(R.layout.tao_loading) }, loadingHeight)
    }

    /**
     * True only when the focused view is an EditText whose id appears in ids; ids must be
     * non-null, which dispatchTouchEvent checks before calling.
     */
    private fun isFocusEditText(view: View, ids: IntArray?): Boolean {
        if (view is EditText) {
            for (id in ids!!) {
                if (view.id == id) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Looks up each id in this activity and tests whether the event point lies strictly inside
     * that view's on-screen bounds. Ids with no matching view are skipped, and a point exactly on
     * an edge doesn't count as inside.
     */
    private fun isTouchView(ids: IntArray?, event: MotionEvent): Boolean {
        val location = IntArray(2)
        for (id in ids!!) {
            val view = findViewById<View>(id)
            if (view != null) {
                view.getLocationOnScreen(location)
                val x = location[0]
                val y = location[1]
                if (event.x > x && event.x < x + view.width && event.y > y && event.y < y + view.height) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Clears focus only if the focused view's id is listed; null or empty ids do nothing.
     */
    private fun clearViewFocus(view: View, ids: IntArray?) {
        if (ids != null && ids.isNotEmpty()) {
            for (id in ids) {
                if (view.id == id) {
                    view.clearFocus()
                }
            }
        }
    }

    /**
     * Called in onCreate before getToolbar and initViews, so views a subclass sets up here are
     * available to both.
     */
    abstract fun initData(savedInstanceState: Bundle?)

    /**
     * The navigation click runs handleBack first and then ActivityStack.instance.finishTop(), so
     * an override of handleBack can't stop the finishTop call.
     */
    open fun setupToolbar(toolbar: Toolbar?) {
        setSupportActionBar(toolbar)
        (supportActionBar)?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener {
            handleBack()
            ActivityStack.instance.finishTop()
        }
    }

    /**
     * Leaves the screen when the toolbar's navigation button is tapped; a screen overrides it to
     * intercept leaving.
     */
    open fun handleBack() {
        finish()
    }

    /**
     * Called from onRequestPermissionsResult when every requested permission was granted.
     */
    open fun onPermissionGranted(requestCode: Int) {
    }

    /**
     * Hook run from onCreate after the toolbar is set up and before the install receiver is
     * registered.
     */
    open fun initViews() {

    }

    fun getContext(): Context {
        return mContext
    }

    fun showToast(text: String) {
        toast?.cancel()
        toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * The layout flags let content draw behind the transparent status bar; on API levels below
     * Lollipop nothing changes.
     */
    fun setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Reads the platform dimen by name; if it doesn't exist the identifier is 0 and
     * getDimensionPixelSize throws Resources.NotFoundException.
     */
    fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    fun setStatusBarPrimary() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        }
    }

    /**
     * Assigns systemUiVisibility outright rather than or-ing it in, so it drops any flags set
     * before, such as those from setTransparentStatusBar.
     */
    fun setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        }
    }

    abstract fun getToolbar(): Toolbar?

    open fun getEditTextIds(): IntArray? {
        return null
    }

    //点击输入框以外的区域时隐藏软键盘并清除焦点
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Acts only on ACTION_DOWN with a listed EditText focused. A tap inside any listed view
        // passes through untouched; other taps hide the keyboard and clear focus, and the event is
        // still dispatched either way.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view != null && getEditTextIds() != null && isFocusEditText(view, getEditTextIds())) {
                if (isTouchView(getEditTextIds(), ev)) {
                    return super.dispatchTouchEvent(ev)
                }
                AppUtils.hideKeyboard(this)
                clearViewFocus(view, getEditTextIds())
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Runs only for the request code stored in AppGlobals.resultCode and on API 26+, where
        // canRequestPackageInstalls exists; the install is retried once the user has allowed
        // installs from this app.
        if (AppGlobals.resultCode == requestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (packageManager.canRequestPackageInstalls()) {
                AppUtils.requestInstall(mContext, "")
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    protected override fun onCreate(savedInstanceState: Bundle?) {
        // emptyTipsLayout and the loading consumers are built before initData so subclasses can
        // use them there. The receiver is registered last, so a failure in the earlier hooks
        // leaves it unregistered, and onDestroy's unregister then runs against a lateinit that was
        // never set.
        super.onCreate(savedInstanceState)
        cn.finalteam.galleryfinal.utils.ILogger.d("etao_activity", "activity------>>" + javaClass.name)
        StatService.start(this)
        mContext = this
        emptyTipsLayout = DataBindingUtil.inflate(layoutInflater, R.layout.layout_empty_collect, null, false)
        initLoadingDialogs()
        initData(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ActivityStack.instance.push(this)
        setupToolbar(getToolbar())
        initViews()
        //创建IntentFilter对象
        intentFilter = IntentFilter()
        //添加action
        intentFilter.addAction(packageName + ".INSTALL_BROADCAST")
        //创建InstallBroadcastReceiver
        localReceiver = InstallBroadcastReceiver(mContext)
        //创建LocalBroadcastManager对象
        val localBroadcastManager = LocalBroadcastManager.getInstance(mContext)
        //注册接收器
        localBroadcastManager.registerReceiver(localReceiver, intentFilter)

        // Replaces a translucent status bar with a drawn one in the primary color; a subclass that
        // wants a transparent or light bar must call those helpers after onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val window = window
            //状态栏颜色
            window.statusBarColor = ContextCompat.getColor(mContext, R.color.colorPrimary)
        }


    }


    override fun onDestroy() {
        // ActivityStack.instance.finish(this) runs before the superclass teardown, and the
        // receiver is unregistered after it through mContext, which is still this activity.
        ActivityStack.instance.finish(this)
        // Releases the image loader's memory cache before this activity is destroyed.
        Glide.get(this).clearMemory()
        super.onDestroy()
        //注销已注册的接收器
        val localBroadcastManager = LocalBroadcastManager.getInstance(mContext)
        localBroadcastManager.unregisterReceiver(localReceiver)
    }

    override fun onPause() {
        // Runs on every pause, including when another screen covers this one, not only before
        // destroy.
        SubscriptionManager.instance.cancelAll()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults (a cancelled request) never counts as all granted, so
        // onPermissionGranted isn't called.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onPermissionGranted(requestCode)
        }
        // Builds a list of labels joined by 、 for the permissions that were requested, whether or
        // not they were granted. Example: CAMERA then ACCESS_FINE_LOCATION gives 相机、位置、, trimmed
        // to 相机、位置.
        var per = ""
        for (permission in permissions) {
            when (permission) {
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE -> per += "存储、"
                Manifest.permission.ACCESS_FINE_LOCATION -> per += "位置、"
                Manifest.permission.CAMERA -> per += "相机、"
            }
        }
        //去除最后一个顿号
        if (per.contains("、")) {
            per = per.substring(0, per.length - 1)
        }
        if (requestCode == StorageKeys.getPermissionRequestCode()) {
            // cancel stays true only when every result is granted; any denial makes it false and
            // opens the settings dialog. Empty results leave it true, so no dialog is shown.
            var cancel = true
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    cancel = false
                }
            }
            if (!cancel) {
                val l1 = FriendshipTipsDialog()
                l1.setRemark("由于您还没有开启" + per + "权限，E淘需要相应的权限才能进行您的下一步操作！")
                l1.setConfirmText("去设置")
                l1.setOnClickListener3(object : OnItemClickListener {
                    override fun onClick(view: View, which: Int, extra: Any?) {
                        // which == 1 is the dialog's confirm action; it opens this app's system
                        // details page so the user can grant the permission there.
                        if (which == 1) {
                            val packageURI = Uri.parse("package:" + packageName)
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                            startActivity(intent)
                        }
                    }
                })
                l1.show(supportFragmentManager, "permissionDialog")
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }


}
