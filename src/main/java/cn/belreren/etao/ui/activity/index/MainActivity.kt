/*
 * Runs the app's launch screen and decides where the user goes next. onCreate finishes a duplicate
 * launcher start, then builds the account service and a separate download client, and starts
 * loading the startup ad list. onResume sends a first-time user to the agreement screen; otherwise
 * it checks the app version once. A newer version opens an update dialog that can download,
 * signer-check and hand off the apk; no update, or a failed check, shows the launch banner for a
 * server-set number of seconds. Most branches end in checkLogin, which refreshes the saved token
 * and opens the next screen; listBean, permissionNeeded and apkPath carry results between these
 * steps.
 */
package cn.belreren.etao.ui.activity.index

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.MediaController

import cn.belreren.etao.R
import cn.belreren.etao.network.common.AccountService
import cn.belreren.etao.network.common.DownloadService
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.home.LaunchBannerBean
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.bean.login.AppVersion
import cn.belreren.etao.bean.login.LoginResponse
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.network.interceptor.HeaderInterceptor
import cn.belreren.etao.network.interceptor.LoggingInterceptor
import cn.belreren.etao.network.interceptor.ProgressInterceptor
import cn.belreren.etao.network.interceptor.ResponseInterceptor
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.sys.AppGlobals
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.activity.home.HomeActivity
import cn.belreren.etao.ui.activity.home.UserAgreementActivity
import cn.belreren.etao.ui.activity.login.LoginActivity
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.DownloadNotification
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.MediaScanHelper
import cn.belreren.etao.utils.StringUtils
import cn.belreren.etao.view.FriendshipTipsDialog
import cn.belreren.etao.view.UpdateDialog

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_main.*

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Acts as the item-click listener too, so a click anywhere it is registered skips the remaining
 * splash steps and goes to login routing.
 */
class MainActivity : BaseActivity(), OnItemClickListener {
    /**
     * Every use calls get()!!, so each callback assumes the activity is still strongly reachable
     * when it runs.
     */
    lateinit var activityContext: WeakReference<Context>
    lateinit var launchBanner: GifImageView
    /**
     * Ad list from the startupAd request; checkLogin serializes it for ActivitesActivity, and it
     * stays null if that request has not returned or failed.
     */
    private var listBean: ListBean? = null
    lateinit var loadingDialog: FriendshipTipsDialog
    lateinit var downloadService: DownloadService
    lateinit var downNotification:DownloadNotification
    /**
     * Written by loadListData and read by checkLogin to choose ActivitesActivity over
     * HomeActivity.
     */
    var permissionNeeded = false
    /**
     * Absolute path of the last fully written apk; writeApkFile sets it and downloadApk reads it
     * right after.
     */
    var apkPath:String?=null
    /**
     * Keeps the version check to the first onResume that gets past the agreement check.
     */
    private var versionChecked = false
    private val patchApkName = "etao_patch.apk"
    /**
     * A client separate from RetrofitManager's, built with the progress interceptor and used only
     * to create downloadService.
     */
    private var retrofit: Retrofit? = null
    private lateinit var loginService: AccountService
    /**
     * Storage permissions checked and requested before an update download on Android M and later.
     */
    internal var permissions: Array<String>? = null

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun initData(bundle: Bundle?) {}

    /**
     * Ignores which item or data was clicked and only starts login routing.
     */
    override fun onClick(view: View, i: Int, o: Any?) {
        checkLogin()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launcher start while this task already holds other activities, such as tapping the
        // icon with the app running, finishes here so the existing screens are resumed instead of
        // the splash flow restarting.
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null
            && intent.action == Intent.ACTION_MAIN
        ) {
            finish()
            return
        }

        setContentView(R.layout.activity_main)
        // Set before initRetrofit and the service calls, since all of them read activityContext.
        activityContext = WeakReference(getContext())
        loginService = RetrofitManager.getInstance().createService(AccountService::class.java)
        loadingDialog = FriendshipTipsDialog()
        initRetrofit()
        // Assigned before loadListData, so its onNext sees this two-entry array.
        permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        launchBanner = iv_launch_banner
        // Runs alongside the version check started in onResume with no ordering between them, so
        // checkLogin can run while listBean is still null.
        loadListData()
    }
    override fun onResume() {
        super.onResume()
        // The agreement screen is shown until IS_FIRST is written false elsewhere; the version
        // check runs on the first resume only, so a return from the permission prompt or another
        // screen offers no second update or banner.
        val sharedPreferences = getSharedPreferences("AGREEMENT", 0)
        // The default of true means a fresh install, with no AGREEMENT preferences yet, is sent to
        // the agreement screen.
        val isFirst = sharedPreferences.getBoolean("IS_FIRST", true)
        if (isFirst) {
            startActivity(Intent(getContext(), UserAgreementActivity::class.java))
            finish()
        } else if (!versionChecked) {
            versionChecked = true
            checkAppVersion()
        }
    }
    private fun loadListData() {
        loginService.startupAd.observeOn(AndroidSchedulers.mainThread()).subscribe(object : CustomObserver<ListBean>(activityContext.get()!!) {
            override fun onNext(t: ListBean) {
                // permissions holds two entries by now, so any successful ad load sets this true.
                permissionNeeded = permissions == null || permissions!!.size != 0
                listBean = t
            }

            // On failure listBean stays null and permissionNeeded stays false, so a later
            // checkLogin picks HomeActivity.
            override fun onError(t: Throwable) {
                super.onError(t)
            }
        })
    }

    /**
     * Reached after the version check finds no update or fails; a result with code 1 shows the
     * banner and waits para.time seconds before checkLogin, while a null result, another code or a
     * request error calls checkLogin at once.
     */
    private fun loadLaunchBanner() {
        loginService.launchBanner.observeOn(AndroidSchedulers.mainThread()).subscribe(object : CustomObserver<LaunchBannerBean>(activityContext.get()!!){
            override fun onNext(t: LaunchBannerBean?) {
                t?.let { bean->
                    if (bean.code==1){
                        launchBanner.visibility=View.VISIBLE
                        // A GIF banner is downloaded as a file so it can be played as a
                        // GifDrawable; other images go through the normal loader and stay for
                        // para.time seconds too before login routing.
                        if (bean.para?.imgUrl!!.endsWith(".gif")) {
                            // Glide's submit().get() blocks, so this runs on the io scheduler; if
                            // the download fails, get() throws, Observable.create passes the error
                            // to the error consumer, and checkLogin still runs.
                            Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<File> ->
                                Glide.with(activityContext.get()!!)
                                    .downloadOnly()
                                    .load(bean.para?.imgUrl)//gif图
                                    .apply(ImageLoader2.getGifImageRequestOptionEx())//gif圖片的優化設置
                                    .listener(object : RequestListener<File> {
                                        // Returning false leaves Glide's usual failure handling in
                                        // place, which makes get() throw.
                                        override fun onLoadFailed(error: GlideException?, model: Any?, view: Target<File>?, isFirstResource: Boolean): Boolean {
                                            return false
                                        }

                                        override fun onResourceReady(resource: File, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                            // Hands the downloaded file to the main-thread
                                            // consumer, which builds the GifDrawable from it.
                                            emitter.onNext(resource)
                                            return false
                                        }
                                    })
                                    .submit()
                                    .get()
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ cacheFile ->
                                val gifDrawable = GifDrawable(cacheFile)
                                launchBanner.setImageDrawable(gifDrawable)
                                // The GifDrawable serves as the controller's media player, so
                                // playback controls act on the animation.
                                val behindVideoMediaController = MediaController(activityContext.get()!!)
                                behindVideoMediaController.setMediaPlayer(launchBanner.drawable as GifDrawable)
                                behindVideoMediaController.setAnchorView(launchBanner)
                                behindVideoMediaController.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                                    override fun onViewAttachedToWindow(v: View) {

                                    }
                                    // Clears the controller's child views once it leaves the
                                    // window.
                                    override fun onViewDetachedFromWindow(v: View) {
                                        behindVideoMediaController.removeAllViews()
                                        behindVideoMediaController.destroyDrawingCache()
                                    }
                                })
                                // With para.time of 3 the GIF plays for 3 seconds, then the
                                // drawable is recycled to free its memory and login routing
                                // starts; the isRecycled check stops a second recycle.
                                Observable.timer(bean.para?.time!!.toLong(), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                                    if (!gifDrawable.isRecycled) {
                                        gifDrawable.recycle()
                                    }
                                    checkLogin()
                                }
                            }, { throwable: Throwable ->
                                checkLogin()
                            })
                        } else {
                            // A non-GIF URL, for example one ending in .png, is loaded straight
                            // into the view and gets the same para.time delay.
                            ImageLoader2.loadImage(bean.para?.imgUrl,launchBanner)
                            Observable.timer(bean.para?.time!!.toLong(), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { checkLogin() }
                        }
                    }else {
                        checkLogin()
                    }
                }?:checkLogin()
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                checkLogin()
            }
        })
    }
    /**
     * 初始化获取实例
     */
    private fun initRetrofit() {
        // The notification exists before any download so the progress listener below can update
        // it.
        downNotification = DownloadNotification(activityContext.get()!!).create("正在下载","", R.drawable.icon_logov2)
        val builder = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS) //设置超时时间
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(ResponseInterceptor())
            .addInterceptor(LoggingInterceptor())
        //设置下载进度的监听
        val listener =object:ProgressInterceptor.ProgressListener{
            // When contentLength is 2,000,000 and currentBytes 500,000, the bar shows a quarter
            // done; the toInt conversions are exact only for sizes under 2 GiB.
            override fun onProgress(currentBytes: Long, contentLength: Long, done: Boolean) {
                if (done) {
                    downNotification.getBuilder()?.setContentTitle("etao.apk")
                    downNotification.complete("下载完成")
                } else {
                    // An unknown length, reported as -1, leaves the bar unchanged until done.
                    if (contentLength != -1L) {
                        downNotification.updateProgress(contentLength.toInt(),currentBytes.toInt(),false)
                        //长度未知的情况下回返回-1
                    }
                }
            }
        }
        // Added last, so it sees the response after the header, response and logging interceptors.
        val okClient= builder.addInterceptor(ProgressInterceptor(listener))
            .build()
        val builder1 = Retrofit.Builder()
            .client(okClient)
            .baseUrl(RetrofitManager.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        retrofit = builder1.build()
        downloadService = retrofit!!.create(DownloadService::class.java)
    }

    /**
     * Compares the server versionCode with the installed one; server 12 against local 11 opens the
     * update dialog, while 11 against 11 goes to the launch banner, as does a null result or an
     * error.
     */
    private fun checkAppVersion() {
        loginService.appVersion.observeOn(AndroidSchedulers.mainThread()).subscribe(object : CustomObserver<AppVersion>(activityContext.get()!!) {
            override fun onNext(t: AppVersion?) {
                t?.let { version ->
                    val serverCode = version.versionCode
                    val localCode =
                        AppUtils.getVersionCode(activityContext.get()!!)

                    if (serverCode > localCode) {
                        //提示app更新
                        val updateDialog =
                            object : UpdateDialog(activityContext.get()!!, 0.75f, 0.65f) {
                                // Type 1 is the update action; any other type skips the update and
                                // continues to login routing.
                                override fun onAction(type: Int) {
                                    when (type){
                                        1->{
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            var permissionGranted = true
                                            // One missing permission is enough to clear the flag.
                                            for (i in permissions!!) {
                                                if (ContextCompat.checkSelfPermission(activityContext.get()!!, i) != PackageManager.PERMISSION_GRANTED) {
                                                    permissionGranted = false
                                                }
                                            }
                                            if (!permissionGranted) {
                                                // Returns with the dialog still open and without
                                                // navigating, so the user can tap update again after
                                                // answering the prompt.
                                                ActivityCompat.requestPermissions(this@MainActivity, permissions!!, StorageKeys.getPermissionRequestCode())
                                                return
                                            } else {
                                                if (isShowing) {
                                                    dismiss()
                                                }
                                                // The download keeps running on the io scheduler
                                                // after checkLogin navigates and this activity
                                                // finishes.
                                                downloadApk(version.apkURL!!)
                                                checkLogin()
                                            }
                                        }else{
                                            downloadApk(version.apkURL!!)
                                            checkLogin()
                                        }

                                            // The M-and-later path has usually dismissed already,
                                            // so this guard stops a second dismiss.
                                            if (!isShowing) return
                                            dismiss()
                                        }
                                        else->{
                                            checkLogin()
                                            if(!isShowing) return
                                            dismiss()
                                        }
                                    }
                                }
                            }
                        // setTitleAndContent is called only after show().
                        updateDialog.show()
                        updateDialog.setTitleAndContent(version.updataTitle,version.updataInfo)
                    }else{
                        loadLaunchBanner()
                    }

                } ?: loadLaunchBanner()
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                loadLaunchBanner()
            }
        })
    }

    /**
     * Streams the body to disk on the io scheduler, then broadcasts the install only when the
     * written file is signed like this app; the notification is cancelled on success and on error.
     */
    private fun downloadApk(url: String) {
        downloadService.downloadFile(url)
            .observeOn(Schedulers.io())
            .subscribe(object :Consumer<ResponseBody> {
                override fun accept(t: ResponseBody) {
                    writeApkFile(t,false)
                    if (StringUtils.isNotBlank(apkPath) && hasSameSigner(apkPath!!)){
                            // The action is this app's package name plus ".INSTALL_BROADCAST", and
                            // the path goes in the "filePath" extra.
                            val intent=Intent(getContext().packageName+".INSTALL_BROADCAST")
                            intent.putExtra("filePath",apkPath)
                            // A LocalBroadcastManager broadcast reaches only receivers registered
                            // inside this process.
                            LocalBroadcastManager.getInstance(AppGlobals.application).sendBroadcast(intent)
                    }
                    downNotification.cancel()
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    e.printStackTrace()
                    downNotification.cancel()
                }
            })
    }


    @Suppress("DEPRECATION")
    private fun hasSameSigner(path: String): Boolean {
        val pm = packageManager
        val archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES) ?: return false
        if (archive.packageName != packageName) return false
        val installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        val archiveSigs = archive.signatures ?: return false
        val installedSigs = installed.signatures ?: return false
        if (archiveSigs.isEmpty()) return false
        // Comparing sets ignores signature order and duplicates.
        return archiveSigs.map { it.toCharsString() }.toSet() == installedSigs.map { it.toCharsString() }.toSet()
    }

    //    下载apk文件到SD卡
    private fun writeApkFile(body: ResponseBody, patch: Boolean): String? {
        var `is`: InputStream? = null
        var fos: OutputStream? = null
        // the outer catch also covers failures while closing the streams
        try {
            try {
                // Files go to a folder in the app's own storage, so no other app can replace the
                // apk between the signer check and the install.
                val sd = filesDir
                val dir = File(sd, "/ETaoDownload")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file: File? = if (!patch) {
                    File(dir, "etao.apk")
                } else {
                    File(dir, patchApkName)
                }
                // An older file of the same name is deleted first, so what is installed is only
                // the new download.
                if (file!!.exists()) {
                    file.delete()
                }
                // Copies 4 KiB at a time until read returns -1 at end of stream.
                val buff = ByteArray(1024 * 4)
                `is` = body.byteStream()
                fos = FileOutputStream(file)
                while (true) {
                    val read = `is`!!.read(buff)
                    if (read == -1) break
                    fos.write(buff, 0, read)
                }
                fos.flush()
                // Set only after the full copy and flush, so a failed copy does not set it.
                apkPath=file.absolutePath
                MediaScanHelper(activityContext.get()!!,file)
                return file.absolutePath
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // The input stream is closed first; an IOException while closing either stream
                // reaches the outer catch.
                `is`?.close()
                fos?.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Reads the saved token and the first-login marker; a non-empty token with the marker
     * "Logged_In" is refreshed on the server, an empty token with "Logged_In" opens LoginActivity,
     * and every other pair, including a token without the marker, opens WelcomeActivity.
     */
    private fun checkLogin(){
        val token = getSharedPreferences(StorageKeys.getUserTokenKey(), Context.MODE_PRIVATE)
            .getString("token", "")
        val isFirst = getSharedPreferences(StorageKeys.getFirstLoginKey(), Context.MODE_PRIVATE)
            .getString("isFirstLogin", "")
        if (!TextUtils.isEmpty(token) && isFirst=="Logged_In") {
            loginService
                .refreshToken(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<LoginResponse>(activityContext.get()!!) {
                    override fun onNext(loginResponse: LoginResponse?) {
                        loginResponse?.let { loginResponse->
                            if (loginResponse.code!=1) {
                                navigateTo(LoginActivity::class.java)
                            } else {
                                // The new token replaces the saved one before navigating, so later
                                // screens read the refreshed value.
                                getSharedPreferences(StorageKeys.getUserTokenKey(), 0).edit()
                                    .putString("token", loginResponse.token)
                                    .apply()
                                if (permissionNeeded) {
                                        // Waits one second before opening ActivitesActivity; a
                                        // null listBean is serialized by Gson as the text "null".
                                        ll.postDelayed({
                                            val i = Intent(getContext(), ActivitesActivity::class.java)
                                            i.putExtra("data",Gson().toJson(listBean))
                                            startActivity(i)
                                            finish()
                                        },1000)
                                }else{
                                    navigateTo(HomeActivity::class.java)
                                }
                            }
                        }?:navigateTo(LoginActivity::class.java)
                    }

                    // Any refresh error, network or server, falls back to the login screen.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        navigateTo(LoginActivity::class.java)
                    }
                })
        } else {
            when {
                isFirst=="Logged_In"&&TextUtils.isEmpty(token) -> navigateTo(LoginActivity::class.java)
                else -> navigateTo(WelcomeActivity::class.java)
            }
        }
    }

    /**
     * Finishes this activity after starting the target, so back does not return to the splash
     * screen.
     */
    fun <T> navigateTo(classPage: Class<T>) {
        startActivity(Intent(this, classPage))
        finish()
    }

}
