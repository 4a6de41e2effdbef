/*
 * IntentService that performs start-up SDK setup on its worker thread instead of the main thread.
 * start sends an intent with the INIT action, and onHandleIntent runs initSdks only for that
 * action. initSdks sets up ToastHelper, GalleryFinal with a Glide-backed loader and a themed title
 * bar, then JPush, and finally LeakCanary.
 */
package cn.belreren.etao.utils

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import cn.belreren.etao.R
import cn.belreren.etao.view.ToastHelper
import cn.finalteam.galleryfinal.CoreConfig
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.ThemeConfig
import cn.jpush.android.api.JPushInterface
import com.squareup.leakcanary.LeakCanary

class InitializeService : IntentService("InitializeService") {

    companion object {

        fun start(context: Context) {
            context.startService(Intent(context, InitializeService::class.java).apply {
                // This action string must match the one checked in onHandleIntent, or nothing is
                // initialized.
                action = "cn.belreren.etao.service.action.INIT"
            })
        }
    }

    private fun initSdks() {
        ToastHelper.init(applicationContext)

        //全局的主题效果
        initGalleryFinal()

        //极光推送
        JPushInterface.setDebugMode(false)
        JPushInterface.init(applicationContext)
        // LeakCanary's analyzer runs in its own process, where installation is skipped; since this
        // is the last step, nothing else is missed there.
        if (LeakCanary.isInAnalyzerProcess(applicationContext)) {
            return
        }
        LeakCanary.install(application)
    }


    //初始化GalleryFinal
    private fun initGalleryFinal() {
        val themeConfig = ThemeConfig.Builder()
            .setTitleBarBgColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
            .build()
        val ga = FunctionConfig.Builder()
            .build()
        val config = CoreConfig.Builder(applicationContext, UILImageLoader(), themeConfig)   //使用自定义的图片加载器
            .setFunctionConfig(ga)
            .setDebug(true)
            .build()
        GalleryFinal.init(config)
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            if ("cn.belreren.etao.service.action.INIT" == action) {
                initSdks()
            }
        }
    }
}
