/*
 * Shows a web page in a WebView under a toolbar, with a bottom loading dialog that stays up until
 * a page finishes loading. Every navigation request goes through UrlOverrideClient. Links with the
 * app prefix open native screens, payment-app links go to an outside app, and all other links load
 * in the same WebView. Page script can pass JSON share data to ShareBridge, which is exposed to
 * the page as JsCallBack. The back key and the toolbar arrow step back through WebView history
 * before they close the activity.
 */
package cn.belreren.etao.ui.activity.home

import android.annotation.SuppressLint
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.ShareData
import cn.belreren.etao.binding.WebViewBinding
import cn.belreren.etao.sys.AppGlobals
import cn.belreren.etao.ui.activity.brand.BrandShopActivity
import cn.belreren.etao.ui.activity.goods.ProductFilterActivity
import cn.belreren.etao.ui.activity.mine.CashCouponActivity
import cn.belreren.etao.ui.activity.mine.MyPaymentActivity
import cn.belreren.etao.ui.activity.mine.ReceiveCouponActivity
import cn.belreren.etao.ui.activity.order.OrderActivity
import cn.belreren.etao.ui.activity.product.ProductDetailActivity
import cn.belreren.etao.utils.StringUtils
import cn.belreren.etao.view.ConvertDialog
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_web.*
import java.io.Serializable

class WebActivity : BaseActivity() {
    override fun getToolbar() = tb_web

    override fun initData(bundle: Bundle?) {
        setLightStatusBar()
        // The synthetic view references used later, such as share_web, tb_web and
        // tv_web_toolbar_title, resolve against the layout set here.
        DataBindingUtil.setContentView<WebViewBinding>(this, R.layout.activity_web)
    }

    private lateinit var uri: String
    private lateinit var webView: WebView
    private lateinit var jsCallBack: ShareBridge
    private lateinit var shareData: ShareData

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun initViews() {
        webView = share_web
        loadingDialog = ConvertDialog.newInstance().setDialogWidth(R.layout.tao_loading)
        // The dialog has no animation and no dimming, and onPageFinished dismisses it.
        loadingDialog.setBottom(true).setAnimStyle(-1).setHeight(loadingHeight).setDimAmount(0f).show(supportFragmentManager, "webLoading")
        // The double-bang throws if the extra is missing, and the trim lets a whitespace-only
        // value count as empty in the check below.
        uri = intent.getStringExtra("uri")!!.trim()
        jsCallBack = ShareBridge()
        if (TextUtils.isEmpty(uri)) uri = "http://wiki.shop.example/?cat=14"
        val webSettings = webView.settings
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webView.setVerticalScrollbarOverlay(true)
        webSettings.savePassword = false
        webSettings.minimumFontSize = webSettings.minimumFontSize
        webSettings.allowFileAccess = false
        // The client is installed before the load so that onPageFinished for this first page
        // dismisses the loading dialog.
        webView.webViewClient = UrlOverrideClient()
        webView.loadUrl(uri)
        webSettings.domStorageEnabled = true
        webView.addJavascriptInterface(jsCallBack, "JsCallBack")
        // This follows the same rule as onKeyDown: go back in page history if there is any,
        // otherwise close the activity.
        tb_web.setNavigationOnClickListener {
            if (webView.canGoBack()) webView.goBack()
            else finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        webView.removeAllViews()
        webView.destroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed only when history exists; otherwise the default handling
            // runs.
            if (webView.canGoBack()) {
                webView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private lateinit var loadingDialog: ConvertDialog

    inner class UrlOverrideClient : WebViewClient() {
        // URLs with this prefix are routed to native screens
        private val appScheme = "etao"

        fun handleUrl(view: WebView, url: String): Boolean {
            if (url.startsWith(appScheme)) {
                //拦截页面跳转到对应的地址
                val intent = Intent()
                // Each branch matches a substring and the first match wins, so the order of these
                // checks matters.
                if (url.contains("/brand/MyHome")) {
                    intent.setClass(getContext(), HomeActivity::class.java)
                    intent.putExtra("showFragmentType", "homeFragment")
                } else if (url.contains("/product/detail")) {
                    intent.setClass(getContext(), ProductDetailActivity::class.java)
                    val uri = Uri.parse(url)
                    intent.putExtra("productId", uri.getQueryParameter("productId"))
                } else if (url.contains("/product/list")) {
                    intent.setClass(getContext(), ProductFilterActivity::class.java)
                    intent.putExtra("params", StringUtils.parseQueryParams(url) as Serializable)
                } else if (url.contains("etao://app.shop.example/brand/store")) {
                    intent.setClass(getContext(), BrandShopActivity::class.java)
                    val uri = Uri.parse(url)
                    intent.putExtra("brandId", uri.getQueryParameter("brandId"))
                } else if (url.contains("etao://user/activation")) {
                    intent.setClass(getContext(), MyPaymentActivity::class.java)
                } else if (url.contains("/user/cashCoupon")) {
                    intent.setClass(getContext(), CashCouponActivity::class.java)
                } else if (url.contains("/user/ReceivingCenter")) {
                    intent.setClass(AppGlobals.context, ReceiveCouponActivity::class.java)
                } else if (url.contains("user/UserInfo")) {
                    // This path closes the web screen and starts nothing.
                    finish()
                    return true
                } else if (url.contains("etao://app.shop.example/order/AdvanceOrderList")) {
                    intent.setClass(getContext(), OrderActivity::class.java)
                }
                // If no branch matched, the intent has no component, so an unrecognised app URL is
                // swallowed without effect.
                if (intent.component != null) startActivity(intent)
                return true
            } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    // The URL is handed to whatever outside app handles it through ACTION_VIEW.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    // If no installed app can handle the URL, startActivity throws, and this
                    // dialog offers to open the payment app's download page instead.
                    AlertDialog.Builder(this@WebActivity)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装") { _, _ ->
                                val uri = Uri.parse("https://d.alipay.com")
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                            }
                            .setNegativeButton("取消", null)
                            .show()
                }
                return true
            } else {
                // Loading the URL here keeps navigation inside this WebView. Returning true stops
                // the default handling, so the page isn't loaded twice.
                view.loadUrl(url)
                return true
            }
        }

        /**
         * The older overload forwards to handleUrl and throws if the WebView passes a null view or
         * URL.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?) = handleUrl(view!!, url!!)

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return handleUrl(view, request.url.toString())
        }

        /**
         * Runs after every finished page. It sets the toolbar title from the page title, turns
         * network images back on, and dismisses the loading dialog.
         */
        override fun onPageFinished(view: WebView, url: String) {
            val title = tv_web_toolbar_title
            title.text = view.title
            val webView: WebView = share_web
            val settings = webView.settings
            settings.blockNetworkImage = false
            loadingDialog.dismissDialog()
        }
    }

    inner class ShareBridge {
        /**
         * Page script calls this on a background thread, not the main thread. Gson parses the JSON
         * into ShareData and stores it in shareData, and malformed JSON makes Gson throw.
         */
        @JavascriptInterface
        fun getShareData(json: String) {
            val gson = Gson()
            shareData = gson.fromJson(json, ShareData::class.java)
        }
    }
}
