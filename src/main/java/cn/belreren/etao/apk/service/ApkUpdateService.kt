/*
 * Downloads an app update APK in an IntentService, shows progress in a notification and announces
 * each stage through local broadcasts on the "cn.belreren.etao.INSTALL_BROADCAST" action. start
 * queues an intent carrying the URL and version. onHandleIntent builds a fresh client, first tries
 * installing an APK already stored for that version, and downloads only if that install fails.
 * ProgressInterceptor callbacks update the notification and broadcast the fraction loaded. A
 * finished download is saved, renamed with the version and installed, while a failed one cancels
 * the notification and broadcasts "load_status_error".
 */
package cn.belreren.etao.apk.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import cn.belreren.etao.R
import cn.belreren.etao.apk.util.ApkManager
import cn.a.a.http.interceptor.PassThroughInterceptor
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.network.common.DownloadService
import cn.belreren.etao.network.interceptor.HeaderInterceptor
import cn.belreren.etao.network.interceptor.LoggingInterceptor
import cn.belreren.etao.network.interceptor.ProgressInterceptor
import cn.belreren.etao.sys.AppGlobals
import cn.belreren.etao.utils.DownloadNotification
import cn.belreren.etao.utils.MediaScanHelper
import cn.belreren.etao.utils.file.FileHelper
import com.google.gson.Gson
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApkUpdateService : IntentService("ApkUpdateService") {

    /**
     * Set from each intent in onHandleIntent before any download starts, and read later by saveApk
     * to name the finished file.
     */
    private var version: String = ""
    private var retrofit: Retrofit? = null

    private lateinit var downloadService: DownloadService
    private lateinit var downNotification: DownloadNotification

    /**
     * Runs at the start of every onHandleIntent, so each request gets a new notification and
     * client. The notification is created first because the progress listener uses it.
     */
    private fun initDownloader() {
        this.downNotification = DownloadNotification(application).create("正在下载", "", R.drawable.icon_logov2)

        val httpClient = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(RetrofitManager.BaseUrlInterceptor())
                .addInterceptor(LoggingInterceptor())
                .addInterceptor(PassThroughInterceptor())
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(ProgressInterceptor(object : ProgressInterceptor.ProgressListener {
                    override fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                        if (done) {
                            downNotification.getBuilder()?.apply {
                                setContentTitle("")
                            }
                            downNotification.complete("下载完成")
                        } else {
                            // A length of -1 means the size is unknown, so no progress is shown
                            // for such responses.
                            if (contentLength != -1L) {
                                downNotification.updateProgress(contentLength.toInt(), bytesRead.toInt(), false)
                                val scale = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US)).format(bytesRead.toDouble() / contentLength.toDouble()).toDouble()
                                updateProgress(scale)
                            }
                        }
                    }
                })).build()

        retrofit = Retrofit.Builder()
                .client(httpClient)
                .baseUrl(RetrofitManager.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()

        // retrofit was assigned on the line above, so the throw branch is not reached.
        downloadService = retrofit?.create(DownloadService::class.java) ?: throw NullPointerException()
    }

    /**
     * Sends the loading status with a fraction from 0.0 to 1.0 for listeners to display.
     */
    private fun updateProgress(scale: Double) {
        val intent = Intent("cn.belreren.etao.INSTALL_BROADCAST")
        intent.putExtra("load_status", "load_status_loading")
        intent.putExtra("progress_scale", scale)
        LocalBroadcastManager.getInstance(AppGlobals.context).sendBroadcast(intent)
    }

    companion object {
        /**
         * The extra keys set here are the ones onHandleIntent reads back.
         */
        fun start(context: Context, url: String, version: String) {
            val intent = Intent(context, ApkUpdateService::class.java)
            intent.putExtra("key_url", url)
            intent.putExtra("key_version", version)
            context.startService(intent)
        }
    }

    private fun startDownload(url: String) {
        val intent = Intent("cn.belreren.etao.INSTALL_BROADCAST")
        intent.putExtra("load_status", "load_status_start")
        LocalBroadcastManager.getInstance(AppGlobals.context).sendBroadcast(intent)

        // subscribe returns at once and the download continues on the io scheduler, so
        // onHandleIntent can return before the file arrives.
        downloadService.downloadFile(url).observeOn(Schedulers.io()).subscribe(object : Consumer<ResponseBody> {
            override fun accept(t: ResponseBody) {
                // A null path throws here, and RxJava 2 passes an exception from the success
                // consumer to the error consumer, which broadcasts the error status.
                val apkPath = saveApk(t) ?: throw NullPointerException()
                installApk(apkPath, true)
            }
        }, object : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                e.printStackTrace()
                downNotification.cancel()
                val result = Intent("cn.belreren.etao.INSTALL_BROADCAST")
                result.putExtra("load_status", "load_status_error")
                LocalBroadcastManager.getInstance(AppGlobals.context).sendBroadcast(result)
            }
        })
    }

    /**
     * A non-silent call broadcasts full progress before the result is known. A successful install
     * also broadcasts the file path, and the notification is cancelled whether or not the install
     * worked.
     */
    private fun installApk(apkPath: String, silent: Boolean): Boolean {
        val install = ApkManager.install(apkPath)
        if (!silent) {
            updateProgress(1.0)
        }
        if (install) {
            val intent = Intent("cn.belreren.etao.INSTALL_BROADCAST")
            intent.putExtra("load_status", "load_status_install")
            intent.putExtra("filePath", apkPath)
            LocalBroadcastManager.getInstance(AppGlobals.context).sendBroadcast(intent)
        }
        downNotification.cancel()
        return install
    }

    /**
     * Streams the body into a fixed temporary file, deleting any leftover copy first, then renames
     * it with the version. It returns null on an IOException or when the rename yields no file.
     */
    private fun saveApk(body: ResponseBody): String? {
        var inputStream: InputStream? = null
        var fileOutputStream: FileOutputStream? = null
        try {
            val storePath = ApkManager.getDownloadDir(application)
            val dir = File(storePath)
            if (!dir.exists()) {
                dir.mkdirs()
            }

            val apkFileName = "etao-loading.apk"
            val file = File(dir, apkFileName)
            if (file.exists()) {
                file.delete()
            }

            // The body is copied in 4 KB chunks until read returns -1 at end of stream.
            val fileReader = ByteArray(1024 * 4)

            inputStream = body.byteStream()
            fileOutputStream = FileOutputStream(file)

            while (true) {
                val read = inputStream.read(fileReader)
                if (read == -1) {
                    break
                }
                fileOutputStream.write(fileReader, 0, read)
            }

            fileOutputStream.flush()

            MediaScanHelper(applicationContext, file)

            // Example: version "2.1.0" gives the name "etao-2.1.0".
            val finalName = String.format("etao-%s", version)
            val fileNameChanged = FileHelper.renameTo(file.absolutePath, finalName)
            return fileNameChanged?.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            // A failure while closing the streams discards the result
            try {
                inputStream?.close()
                fileOutputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        initDownloader()
        val url = intent?.getStringExtra("key_url")
        version = intent?.getStringExtra("key_version") ?: ""
        // A missing URL extra also counts as empty, so a null url never reaches the download
        // branch.
        if (TextUtils.isEmpty(url)) {
            val result = Intent("cn.belreren.etao.INSTALL_BROADCAST")
            result.putExtra("load_status", "load_status_error")
            LocalBroadcastManager.getInstance(AppGlobals.context).sendBroadcast(result)
        } else {
            // Reuses an APK stored earlier for this version if it installs, which avoids
            // downloading it again.
            val exist = installApk(ApkManager.getApkPath(this, version), false)
            if (!exist)
                startDownload(url!!)
        }
    }
}
