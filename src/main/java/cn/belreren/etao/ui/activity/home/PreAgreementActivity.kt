/*
 * Shows a titled agreement page by loading a passed URL into a WebView with JavaScript enabled.
 * start() packs title and url extras and initData reads them back. Both the on-screen back icon
 * and the hardware back key first step back through the WebView history, closing the page only
 * when there is none.
 */
package cn.belreren.etao.ui.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity

/**
 * 协议页面，用 WebView 加载传入的地址
 */
class PreAgreementActivity : BaseActivity(), View.OnClickListener {

    companion object {
        private val REQUEST_CODE=1

        /**
         * initData reads the same "title" and "url" keys, so other callers must use them too.
         */
        fun start(context: Context, url: String,title:String) {
            val intent = Intent(context, PreAgreementActivity::class.java).run {
                putExtra("title",title)
                putExtra("url", url)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Returns true after going back one WebView page, and false when the view is missing or has no
     * history, which tells callers to close instead.
     */
    private fun initLoadingDialogs():Boolean{
        var isReturn=false
        if (findViewById<WebView>(R.id.wv_detail) != null && findViewById<WebView>(R.id.wv_detail)!!.canGoBack()) {
            findViewById<WebView>(R.id.wv_detail)!!.goBack()
            isReturn=true
        }
        return isReturn
    }

    override fun initData(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_pre_agreement)
        findViewById<ImageView>(R.id.iv_are_back)!!.setOnClickListener(this)
        val settings = findViewById<WebView>(R.id.wv_detail)!!.settings
        settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.wv_detail)!!.webViewClient = WebViewClient()
        val intent = intent
        if (intent != null) {
        val title = intent.getStringExtra("title")
            val url = intent.getStringExtra("url")
            findViewById<TextView>(R.id.tv_title)!!.text=title
            // url is forced non-null, so starting without a url extra throws.
            findViewById<WebView>(R.id.wv_detail)!!.loadUrl(url!!)
        }
    }

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_are_back -> {
                if(initLoadingDialogs()){
                    return
                }
                finish()
            }
        }
    }

 /**
  * Consumes the back key only when the WebView went back; otherwise the default handling runs.
  */
 override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
     if ((keyCode === KeyEvent.KEYCODE_BACK)) {
         if(initLoadingDialogs()){
             return true
         }
     }
     return super.onKeyDown(keyCode, event)
 }

}
