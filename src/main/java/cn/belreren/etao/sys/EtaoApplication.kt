/*
 * Real application started through the Sophix stub. onCreate asks Sophix for a new patch,
 * publishes itself to AppGlobals and instance, and starts InitializeService. It then registers a
 * WeChat API object under the id from StorageKeys.getBlankThree.
 */
package cn.belreren.etao.sys

import android.app.Application
import cn.belreren.etao.utils.InitializeService
import com.taobao.sophix.SophixManager
import kotlin.properties.Delegates

class EtaoApplication: Application(){

    companion object {
        /**
         * Delegates.notNull makes any read before onCreate throw.
         */
        var instance: EtaoApplication by Delegates.notNull()
    }

    private var wxApi: com.tencent.mm.opensdk.openapi.IWXAPI? = null
    private fun registerWxApi() {
        wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, StorageKeys.getBlankThree(), false)
        wxApi!!.registerApp(StorageKeys.getBlankThree())
    }

    override fun onCreate() {
        SophixManager.getInstance().queryAndLoadNewPatch()
        super.onCreate()

        AppGlobals.application = this
        AppGlobals.context = applicationContext
        instance = this

        InitializeService.start(this)

        registerWxApi()

    }

}
