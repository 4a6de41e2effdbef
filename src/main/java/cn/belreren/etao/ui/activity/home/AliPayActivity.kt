/*
 * Shows a web page named by the "uri" intent extra and covers it with a loading dialog until a
 * page finishes loading. Every link the page opens goes through PayWebViewClient.handleUrl. Links
 * starting with "etao" open app screens, Alipay links go to an external app, and all other links
 * load in the same WebView. The back key and the toolbar's navigation button step back through
 * WebView history before they close the activity.
 */
package cn.belreren.etao.ui.activity.home

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.belreren.etao.R
import cn.belreren.etao.sys.AppGlobals
import cn.belreren.etao.ui.activity.mine.ReceiveCouponActivity
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.UserUtils
import cn.belreren.etao.view.ConvertDialog
import kotlinx.android.synthetic.main.activity_alipay.*

class AliPayActivity : FragmentActivity() {
    private lateinit var url: String
    // Set in initViews: screen height minus the status bar and a 45dp toolbar. For example, 1920 -
    // 72 - 135 (45dp at density 3) gives 1713 px.
    private var contentHeight: Int = 0
    // Shown in initViews and dismissed in onPageFinished, which runs after every page load, not
    // only the first.
    private lateinit var loadingDialog: ConvertDialog

    private fun initViews() {
        contentHeight = AppUtils.getScreenHeight(this) - AppUtils.getStatusBarHeight(this) - AppUtils.dp2px(this, 45f)
        // The dialog is given contentHeight, no dim and no animation, so it fills the area below
        // the toolbar while the page loads.
        loadingDialog = ConvertDialog.newInstance().setDialogWidth(R.layout.tao_loading)
        loadingDialog.setBottom(true)
                .setAnimStyle(-1)
                .setHeight(contentHeight)
                .setDimAmount(0f)
                .show(supportFragmentManager, "webLoading")
        val ws = wv_main.settings
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH)
        ws.javaScriptCanOpenWindowsAutomatically = true
        wv_main.setVerticalScrollbarOverlay(true)
        ws.savePassword = false
        // Raises the minimum font size to 8 above the WebView's current value.
        ws.minimumFontSize = ws.minimumFontSize + 8

        ws.allowFileAccess = false // 禁用文件访问
        ws.javaScriptEnabled = true // 支持javascript
        ws.setBuiltInZoomControls(false)
        ws.setSupportZoom(false) // 禁止缩放
        ws.useWideViewPort = true
        // Trimmed, so a value of only whitespace counts as empty and falls back to the fixed
        // default page.
        url = intent.getStringExtra("uri")!!.trim()
        if (TextUtils.isEmpty(url))
            url = "http://wiki.shop.example/?cat=14"

        // The client is set before loadUrl, so the first load already goes through onPageFinished
        // and dismisses the dialog.
        wv_main.webViewClient = PayWebViewClient()
        wv_main.loadUrl(url)
        tb_web.setNavigationOnClickListener(View.OnClickListener {
            if (wv_main.canGoBack())
                wv_main.goBack()
            else
                finish()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alipay)
        // initViews uses the synthetic view references, so it must run after setContentView.
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (wv_main != null) {
            wv_main.removeAllViews();
            // Any error from destroy is caught and ignored, so teardown goes on.
            try {
                wv_main.destroy();
            } catch (throwa: Throwable) {
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_main.canGoBack()) {
            wv_main.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    inner class PayWebViewClient : WebViewClient() {
        private val scheme = "etao"

        /**
         * Both overloads, the request form and the older string form, hand the URL to handleUrl.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return handleUrl(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return handleUrl(view!!, url!!)
        }

        override fun onPageFinished(view: WebView, url: String) {
            tv_web_title.setText(view.title)
            val webView = wv_main
            val settings = webView.settings
            settings.blockNetworkImage = false

            loadingDialog.dismissDialog()
        }

        /**
         * Returns true on every path, so the WebView never loads a URL by itself. Ordinary links
         * are loaded through view.loadUrl instead.
         */
        fun handleUrl(view: WebView, url: String): Boolean {
            val intent = Intent()
            if (url.startsWith(scheme) && url.contains("/user/ReceivingCenter")) {
                intent.setClass(AppGlobals.context, ReceiveCouponActivity::class.java)
                startActivity(intent)
                return true
            } else if (url.startsWith(scheme) && url.contains("/brand/MyHome")) {
                intent.setClass(AppGlobals.context, HomeActivity::class.java)
                intent.putExtra("showFragmentType", "homeFragment")
                startActivity(intent)
                return true
            } else if (url.startsWith(scheme) && url.contains("user/UserInfo")) {
                // A logged-in user is not stopped here. The URL falls through to the checks below.
                if (!UserUtils.isLogin(this@AliPayActivity)) {
                    finish()
                    return true
                }
            }
            // 支付宝链接交给支付宝客户端打开，未安装时提示安装
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                // startActivity throws when no installed app can handle the URL, and the dialog
                // then offers a download link.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    AlertDialog.Builder(this@AliPayActivity)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", DialogInterface.OnClickListener { _, _ ->
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://d.alipay.com")))
                            }).setNegativeButton("取消", null).show()
                }
                return true
            } else if (url.startsWith(scheme) && url.contains("user/UserInfo")) {
                finish()
                return true
            } else {
                // The same WebView loads the URL, so it joins the history that canGoBack walks.
                view.loadUrl(url)
                return true
            }
        }
    }
}
