/*
 * Stub application for the Sophix hot-fix SDK. attachBaseContext installs MultiDex, initializes
 * Sophix with the installed version name, turns off gallery logging and sets up Bugly crash
 * reporting, in that order. The nested @SophixEntry class names EtaoApplication as the real
 * application. When a loaded patch reports it needs a relaunch, patchLoadCode records it, and
 * onTrimMemory later kills the process once the UI is hidden.
 */
package cn.belreren.etao.sys

import android.content.Context
import android.os.Process
import android.support.annotation.Keep
import android.support.multidex.MultiDex
import android.text.TextUtils
import android.util.Log
import com.taobao.sophix.PatchStatus
import com.taobao.sophix.SophixApplication
import com.taobao.sophix.SophixEntry
import com.taobao.sophix.SophixManager
import com.taobao.sophix.listener.PatchLoadStatusListener
import com.tencent.bugly.crashreport.CrashReport
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

class SophixStubApplication : SophixApplication() {

    /**
     * -1 means no relaunch is pending; the patch listener sets CODE_LOAD_RELAUNCH, and
     * onTrimMemory clears it before killing.
     */
    private var patchLoadCode = -1

    override fun attachBaseContext(base: Context) {

        super.attachBaseContext(base)
        //分包
        MultiDex.install(base)

        //sophix热修复sdk
        initSophix()

        //设置打印日志
        cn.finalteam.galleryfinal.utils.ILogger.setDebug(false)

        //初始化bugly
        initCrashReport()
    }

    /**
     * sophix热修复sdk
     */
    private fun initSophix() {
        // Used when the package lookup throws; any exception is swallowed, so Sophix still
        // receives a version string.
        var versionName = "2.1.2"
        try {
            val packageManager = this.packageManager
            val packInfo = packageManager.getPackageInfo(packageName, 0)
            versionName = packInfo.versionName!!
        } catch (e: Exception) {
        }

        SophixManager.getInstance().setContext(this)
                .setAppVersion(versionName)
                .setSecretMetaData(null, null, null)
                .setEnableDebug(false).setEnableFullLog()
                .setPatchLoadStatusStub(object : PatchLoadStatusListener {
                    override fun onLoad(mode: Int, code: Int, info: String?, handlePatchVersion: Int) {
                        // 补丁加载回调通知
                        when (code) {
                            PatchStatus.CODE_LOAD_SUCCESS -> {   // 表明补丁加载成功

                            }
                            PatchStatus.CODE_LOAD_RELAUNCH -> {
                                // 表明新补丁生效需要重启. 开发者可提示用户或者强制重启;
                                // 建议: 用户可以监听进入后台事件, 然后调用killProcessSafely自杀，以此加快应用补丁
                                patchLoadCode = PatchStatus.CODE_LOAD_RELAUNCH
                            }
                            else -> {
                                // 其它错误信息, 查看PatchStatus类说明

                                Log.d("application", "" + code)
                            }
                        }
                    }
                })
                .initialize()
    }

    /**
     * 初始化bugly
     */
    private fun initCrashReport() {
        val context = baseContext
        // 获取当前包名
        val packageName = context.packageName
        // 获取当前进程名
        val processName = readProcessName(Process.myPid())
        // 设置是否为上报进程
        val strategy = CrashReport.UserStrategy(context)
        // Only the main process uploads: for package p, process p uploads while p:remote does not.
        // An unreadable name (null) also uploads.
        strategy.setUploadProcess(processName == null || processName == packageName)
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy)
    }

    /**
     * 获得进程名字
     *
     * @param pid pid
     * @return name
     */
    private fun readProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            // The cmdline file holds the process name followed by NUL characters. readLine keeps
            // them, and trimming every char <= ' ' strips them along with spaces.
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                if (reader != null) {
                    reader.close()
                }
            } catch (exception: IOException) {
                exception.printStackTrace()
            }

        }
        return null
    }


    /**
     * 在整个应用程序里执行各个LEVEL的操作
     *
     * @param level LEVEL
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        //当程序进入后台的时候就杀死进程
        if (level == TRIM_MEMORY_UI_HIDDEN && patchLoadCode == PatchStatus.CODE_LOAD_RELAUNCH) {
            // Cleared first so a later trim call does not trigger a second kill.
            patchLoadCode = -1
            // 如果当前补丁生效需要重启, 此处可以让用户选择立即杀进程或者逐步引导用户杀进程
            SophixManager.getInstance().killProcessSafely()
        }
    }

    @Keep
    @SophixEntry(EtaoApplication::class)
    class RealApplicationStub
}
