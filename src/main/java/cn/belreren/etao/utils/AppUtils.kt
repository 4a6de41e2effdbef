/*
 * Groups app-wide helpers in one singleton: screen and unit conversion, permission and APK-install
 * flows, keyboard hiding, the cart badge, scene-based navigation and image loading.
 * navigateToScene turns a ListBean's scene and its para key/value pairs into an Intent, and a few
 * scenes act directly and return early. requestInstall and installApk share the APK path through
 * AppGlobals.channel, so a path stored before the unknown-sources settings screen is still there
 * for the later install. requestMessage and the two image loaders connect an Observable to the
 * observer classes in this package and deliver results on the main thread.
 */
package cn.belreren.etao.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import cn.belreren.etao.network.ProductVisibilityService
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.contract.Transformer
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.sys.AppGlobals
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.activity.brand.BrandShopActivity
import cn.belreren.etao.ui.activity.brand.InternationalBrandActivity
import cn.belreren.etao.ui.activity.brand.PlatinumActivity
import cn.belreren.etao.ui.activity.goods.ProductFilterActivity
import cn.belreren.etao.ui.activity.home.ApplianceActivity
import cn.belreren.etao.ui.activity.home.HomeActivity
import cn.belreren.etao.ui.activity.home.WebActivity
import cn.belreren.etao.ui.activity.mine.MyPaymentActivity
import cn.belreren.etao.ui.activity.mine.ReceiveCouponActivity
import cn.belreren.etao.ui.activity.mine.UserInfoActivity
import cn.belreren.etao.ui.activity.product.ProductDetailActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.regex.Pattern

object AppUtils {

    /**
     * Request code passed to ActivityCompat.requestPermissions, so results reach the activity's
     * onRequestPermissionsResult under 100; only this object can assign it, and nothing here does.
     */
    var permissionRequestCode = 100
        private set


    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        // Current display width in physical pixels, so it changes with orientation; the image
        // observers use it as the target view width.
        return context.resources.displayMetrics.widthPixels

    }

    @JvmStatic
    fun checkPermission(context: Context, permission: String): Boolean {
        return (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
    }


    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding .5f before truncating rounds to the nearest pixel, e.g. dp 3 at density 1.5 gives
        // 4.5 + .5 = 5.0, so 5.
        return (dp * scale + .5f).toInt()
    }


    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // getNetworkInfo can return null when the device has no Wi-Fi network, which the null-safe
        // check turns into false.
        val networkInfo = cm
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        if (networkInfo?.isConnected == true) {
            return true
        }
        return false

    }

    @JvmStatic
    fun getFileUri(mContext: Context, toFile: File): Uri {
        // The authority is the package name plus ".fileprovider" and must match a FileProvider
        // declared with that exact authority, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(mContext, mContext.packageName + ".fileprovider",
                toFile)

    }

    private fun installApk(context: Context) {
        // Reads the APK path stored by requestInstall and clears it at once, so each stored path
        // is installed at most once.
        val apkPath = AppGlobals.channel
        AppGlobals.channel = ""
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK is needed because installApk is given the application context, not an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = getFileUri(context, File(apkPath))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(File(apkPath))
        }
        // This MIME type makes the system package installer handle the intent.
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)

    }

    /**
     * 跳转到指定的activity
     *
     * @param context
     * @param pageClass
     * @param <T>
     */
    @JvmStatic
    fun <T> openPage(context: Context, pageClass: Class<T>) {
        //startActivity
        context.startActivity(Intent(context, pageClass))
    }


    /**
     * 状态栏高度
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // The context must be an Activity or the cast throws; the top of the window's visible
        // frame is taken as the status bar height, which is 0 if the window draws under the status
        // bar.
        var r = Rect()
        (context as Activity).window.decorView.getWindowVisibleDisplayFrame(r)
        return r.top
    }

    /**
     * 获取字符串资源
     */
    fun getString2(context: Context, service: Int): String {
        return context.resources.getString(service)
    }


    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * 获取版本号
     *
     * @param context
     * @return 当前应用的版本号
     */
    fun getVersionCode(context: Context): Int {
        try {
            val manager = context.packageManager
            // Flag 0 asks for no extra package data; the deprecated versionCode field gives the
            // integer version.
            val info = manager.getPackageInfo(context.packageName, 0)
            return info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Reached only when the package lookup fails, so 0 means "unknown".
        return 0
    }

    fun isEmail(strEmail: String): Boolean {
        val strPattern = ""
        if (TextUtils.isEmpty(strPattern)) return false
        return Regex(strPattern).matches(strEmail)
    }

    /**
     * 把对象转换为Map
     *
     * @param any 对象
     */
    fun objectToMap(any: Any): Map<String, Any> {
        // Only fields declared on the runtime class are read, so fields inherited from
        // superclasses are left out.
        val map = hashMapOf<String, Any>()
        val file = any::class.java!!
        val fields = file.declaredFields
        if (fields != null) {
            for (field in fields) {
                if (field != null) {
                    try {
                        // Makes private fields readable; a field that still can't be read is
                        // logged and skipped, not fatal.
                        field.isAccessible = true
                        val value = field.get(any)
                        if (value != null) {
                            // Null values are left out, so a missing key means either no such
                            // field or a null value.
                            map[field.name] = value
                        }
                    } catch (ee: Exception) {
                        ee.printStackTrace()
                    }

                }
            }
        }
        return map
    }

    /**
     * 隐藏键盘
     *
     * @param activity
     */
    fun hideKeyboard(activity: Activity) {
        // Returns quietly when nothing has focus; otherwise the focused view's window token is
        // what the keyboard is hidden from.
        var p = activity.currentFocus ?: return
        var imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun requestPermissions(mContext: Activity, permissions: ArrayList<String>) {
        val neededRequestPermissions = ArrayList<String>()
        for (permission in permissions) {
            // Drops permissions that are already granted, so the user is only asked for the
            // missing ones.
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                neededRequestPermissions.add(permission)
            }
        }
        // No dialog is shown and no callback arrives when every permission is already granted.
        if (neededRequestPermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(mContext, neededRequestPermissions.toTypedArray(), permissionRequestCode)
        }
    }

    /**
     * 隐藏键盘
     * @param context 上下文
     * @param edit 焦点
     */
    fun hideSoftInput(context: Context, edit: View) {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard even if the user opened it explicitly, unlike HIDE_NOT_ALWAYS
        // in hideKeyboard.
        inputManager.hideSoftInputFromWindow(edit.windowToken, 0)
    }


    fun updateCartBadge(context: Context, textView: TextView) {
        // The preferences file name comes from StorageKeys, and a missing cartCount reads as 0.
        val sharedPreferences = context.getSharedPreferences(StorageKeys.getCartNumKey(), Context.MODE_PRIVATE)
        val num = sharedPreferences.getInt("cartCount", 0)
        when {
            // Counts 1 to 99 are shown as is, 100 or more as "99+" (e.g. 150 gives "99+"), and 0
            // or less hides the badge.
            1 <= num && 99 >= num -> {
                textView.visibility = View.VISIBLE
                textView.text = num.toString()
            }
            num >= 100 -> {
                textView.visibility = View.VISIBLE
                textView.text = "99+"
            }
            num == 0 || num < 0 -> {
                textView.visibility = View.GONE
            }
        }
    }

    /**
     * 根据scene跳转界面
     */
    fun navigateToScene(context: Context, listBean: ListBean) {
        // Null or empty scenes, and scenes not listed below, do nothing.
        val scene = listBean?.scene ?: return
        if (TextUtils.isEmpty(scene)) return
        cn.finalteam.galleryfinal.utils.ILogger.d(cn.finalteam.galleryfinal.utils.ILogger.DEFAULT_TAG, "goToNextScene-->" + JsonUtils.toJson(listBean))
        // Placeholder; every branch that reaches the shared start at the end replaces it.
        var intent = Intent()
        when (scene) {
            "WebSite" -> {//跳转到指定H5页面
                intent = Intent(context, WebActivity::class.java)
                // Only the "uri" pair is passed on; other keys in para are ignored.
                listBean.para?.forEach {
                    when (it.key) {
                        "uri" -> intent.putExtra("uri", it.value)
                    }
                }
            }
            "MessageCenter" -> {//跳转到消息中心
                intent = Intent(context, HomeActivity::class.java).apply {
                    this.putExtra("showFragmentType", "messageFragment")
                }
            }
            "Classify" -> {//跳转到商品分类页面
                intent = Intent(context, HomeActivity::class.java).apply {
                    this.putExtra("showFragmentType", "classifyFragment")
                }
            }
            "CouponCenter" -> {//跳转到领券中心页面
                intent = Intent(context, ReceiveCouponActivity::class.java)
            }
            "ProductList" -> {//跳转到商品列表页面
                var params = hashMapOf<String, Any>()
                listBean.para?.forEach {
                    if (!TextUtils.isEmpty(it.key) && !TextUtils.isEmpty(it.value))
                        // Pairs with an empty key or value are skipped; "sysid" is stored as an
                        // Int, so its value must be numeric text or toInt throws
                        // NumberFormatException.
                        params.put(it.key!!, if (it.key == "sysid") it.value!!.toInt() else it.value!!)
                }
                intent = Intent(context, ProductFilterActivity::class.java)
                listBean?.searchTitle?.let {
                    intent.putExtra("searchTitle", it)
                }
                // A HashMap is Serializable, so the filter page gets the whole map as one extra.
                intent.putExtra("params", params as HashMap<String,Any>)
            }
            "BrandStore" -> {//跳转到指定品牌店铺
                intent = Intent(context, BrandShopActivity::class.java)
                // Takes the value of the first para entry whatever its key, so para must be
                // non-null and non-empty here.
                intent.putExtra("brandId", listBean.para!![0].value)
            }
            "Message" -> {//显示一段文本
                listBean.para?.forEach {
                    var message = ""
                    when (it.key) {
                        "message" -> message = it.value ?: ""
                    }
                    // Shows one toast per para entry; an entry whose key is not "message" shows an
                    // empty text.
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

                }
                return
            }
            "WeChatMiniProgram" -> {
                var path = ""
                var userName = ""
                // Entries with a null key are skipped; a null value leaves userName or path empty.
                listBean.para?.forEach {
                    val key = it.key ?: return@forEach
                    val value = it.value
                    when (key) {
                        "userName" -> userName = value ?: ""
                        "path" -> path = value ?: ""

                    }
                }
                // Returns instead of falling through, because the mini program is opened through
                // the WeChat SDK rather than an Intent.
                launchMiniProgram(context, StorageKeys.getBlankThree(), userName, path)
                return
            }
            "InternationalBrand" -> {
                intent = Intent(context, InternationalBrandActivity::class.java)
            }
            "VIPBrand" -> {
                intent = Intent(context, PlatinumActivity::class.java)
            }
            "ProductDetail" -> {
                listBean.para?.forEach {
                    if (!TextUtils.isEmpty(it.key) && !TextUtils.isEmpty(it.value)) {
                        when (it.key) {
                            "productId" -> {
                                // A new detail page is started for each non-empty productId pair,
                                // and the return below skips the shared start.
                                intent = Intent(context, ProductDetailActivity::class.java)
                                intent.putExtra("productId", it.value)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(intent)
                            }
                        }
                    }
                }
                return
            }
            "BalanceActivation" -> {
                intent = Intent(context, MyPaymentActivity::class.java)
            }
            "PlatinumInfo" -> {
                intent = Intent(context, UserInfoActivity::class.java)
            }
            "HomeApplianceHall" -> {
                intent = Intent(context, ApplianceActivity::class.java)
            }
            else -> return
        }
        // NEW_TASK lets the context be a non-Activity one, such as the application, which can't
        // start activities otherwise.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * 开启小程序
     * @param context context上下文
     * @param appId appID
     * @param miniId 原始id
     * @param path  小程序页面路径
     */
    fun launchMiniProgram(context: Context, appId: String, miniId: String, path: String) {
        // A new API object is made for each call with the given app ID, and sendReq hands the
        // request to the WeChat app.
        val api = WXAPIFactory.createWXAPI(context, appId)
        val req = WXLaunchMiniProgram.Req()
        req.userName = miniId  // 填小程序原始id
        req.path = path      // 拉起小程序页面的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 正式版
        api.sendReq(req)
    }


    /**
     * An empty path keeps the path already stored, so a second call after the settings screen
     * installs the file chosen earlier.
     */
    fun requestInstall(mContext: Context, path: String) {
        if (!TextUtils.isEmpty(path)) {
            AppGlobals.channel = path
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ the app needs the "install unknown apps" permission; without it the user
            // is sent to that settings screen and the caller's activity, which must be an
            // AppCompatActivity, gets the result under AppGlobals.resultCode.
            if (!AppGlobals.application.packageManager.canRequestPackageInstalls()) {
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                (mContext as AppCompatActivity).startActivityForResult(intent, AppGlobals.resultCode)
                return
            }
        }
        // Runs with the application context, which is why installApk adds NEW_TASK.
        installApk(AppGlobals.application)

    }


    /**
     *
     *检查字符串中是否存在匹配
     *
     * @param  [string] [String]
     * @return [Boolean]
     */
    fun containsMatch(string: String): Boolean {
        val rex = ""
        val pattern = Pattern.compile(rex)
        val m = pattern.matcher(string)
        return m.find()
    }



    /**
     * 手机号验证
     *
     * @param mobiles
     * @return [result]  true 合法 false 不合法
     */
    fun isMobileNumber(mobiles: String): Boolean {
        val regex = ""
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(mobiles)
        val result = matcher.matches()
        if (result)
            return true
        return false
    }

    fun openQq(context: Context, qqNum: String) {
        var url = "" + qqNum
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * @param  [context] [Context]
     * @param  [phone] [String]
     * @return [Unit]
     */
    fun dialPhone(context: Context, phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("" + phone))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * 请求消息接口 通过ProductVisibility判断是否显示当前商品
     * @param  [productId] [String]
     * @param  [context] [Context]
     * @param  [keepHome] [Boolean] 为true时当前页面即使是HomeActivity也会关闭
     */
    fun requestMessage(productId: String?, context: Context, keepHome: Boolean) {
        // The context must be a BaseActivity, since the cast below throws otherwise; it is passed
        // twice to ResponseObserver, once for navigation and once for the CustomObserver base.
        val service = RetrofitManager.getInstance().createService(ProductVisibilityService::class.java)
        context as BaseActivity
        // The response is observed on the main thread because ResponseObserver starts activities
        // and shows a dialog.
        service.getProductVisibility(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseObserver(context,keepHome,productId,context))
    }

    /**
     * 图片资源加载
     *
     * @param url
     * @param view
     * @param transformer
     */
    fun loadImageInto(url: String?, view: View, transformer: Transformer?) {
        // Loads the bitmap, works out a height for the full screen width, and then sizes the view
        // and hands the pair to the transformer on the main thread.
        Observable.create(ScreenWidthBitmapSizeSubscribe(view,url))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ScreenWidthImageSizeObserver(view,transformer,view.context))
    }


    /**
     * 根据指定图片的大小，就当前宽度获取指定的高度，动态设置图片对应的布局
     *
     * @param url         网络资源
     * @param view
     * @param transformer
     * @param scaledWidth 目标图像宽度
     */
    fun loadScaledImageInto(url: String?, view: View, transformer: Transformer?, scaledWidth: Int) {
         // Same flow as loadImageInto, but the height is scaled to scaledWidth, while the observer
         // still sets the width to the screen width.
         Observable.create(ScaledBitmapSizeSubscribe(view,url,scaledWidth))
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(ScaledImageSizeObserver(view,transformer,view.context))
    }

    fun sp2px(context: Context, sp: Float): Float {
        // Unlike dp2px this is not rounded, and it follows the user's font scale as well as
        // density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
    }

    fun isDebugMode(): Boolean {
        return false
    }
}
