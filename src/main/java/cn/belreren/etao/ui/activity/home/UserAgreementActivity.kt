/*
 * Shows an agreement web page in a WebView and, depending on the "type" extra, offers agree and
 * disagree buttons or a plain read-only view. Agreeing writes IS_FIRST = false to the "AGREEMENT"
 * preferences and opens LoginActivity. Disagreeing opens a confirmation dialog whose confirm
 * button closes every activity through ActivityStack, while its cancel button only dismisses the
 * dialog.
 */
package cn.belreren.etao.ui.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.base.BaseDialog
import cn.belreren.etao.ui.activity.login.LoginActivity
import cn.belreren.etao.utils.ActivityStack

class UserAgreementActivity : BaseActivity(),View.OnClickListener {
    private lateinit var cancelDialog: BaseDialog
    companion object {
        /**
         * A "type" extra equal to this value, or no extra at all, shows the agree and disagree
         * buttons.
         */
        private const val defaultType : Int = 0
        var agreementFlag : Int = 1
    }
    override fun getToolbar(): Toolbar? {
        return null
    }

    private fun setupButtons() {
        findViewById<TextView>(R.id.tv_disagree)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_agree)!!.setOnClickListener(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_user_agreement)
        val webSettings: WebSettings = findViewById<WebView>(R.id.wv_detail)!!.settings
        // JavaScript is enabled, and setting a plain WebViewClient keeps link navigation inside
        // this WebView.
        webSettings.javaScriptEnabled = true
        findViewById<WebView>(R.id.wv_detail)!!.webViewClient = WebViewClient()
        findViewById<WebView>(R.id.wv_detail)!!.loadUrl("https://img.mall.example/ROOT/app/resource/service.html")
        cancelDialog = BaseDialog(getContext(), R.layout.dialog_delete)
        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener(this)
        val type : Int = intent.getIntExtra("type", defaultType)
        if (type == defaultType) {
            findViewById<TextView>(R.id.tv_disagree)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_agree)!!.visibility = View.VISIBLE
            setupButtons()
        } else {
            // For any other type, both buttons and their container are hidden, so only the back
            // icon can leave the screen.
            findViewById<TextView>(R.id.tv_disagree)!!.visibility = View.GONE
            findViewById<TextView>(R.id.tv_agree)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_action)!!.visibility = View.GONE
        }

    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_disagree ->{
                // The dialog's title and text are set on every show, and its two buttons are wired
                // back to this same onClick, where the negative and positive branches below handle
                // them.
                cancelDialog.show()
                cancelDialog.findViewById<TextView>(R.id.tv_delectdialog_title)!!.text = "您需要同意隐私权政策才能继续使用乐选"
                cancelDialog.findViewById<TextView>(R.id.tv_delectdialog_detail)!!.text = "若您不同意隐私权政策，很遗憾我们无法为您提供服务"
                cancelDialog.setClickListener(R.id.tv_delectdialog_negative, this)
                cancelDialog.setClickListener(R.id.tv_delectdialog_positive, this)

            }
            R.id.tv_delectdialog_negative ->{
                cancelDialog.dismiss()
            }
            R.id.tv_delectdialog_positive ->{
                cancelDialog.dismiss()
                // Closes all activities tracked by ActivityStack, so the user cannot continue
                // without agreeing.
                ActivityStack.instance.finishAll()
            }
            R.id.tv_agree ->{
                val editor = getSharedPreferences("AGREEMENT", Context.MODE_PRIVATE).edit()
                // Stored as false under "IS_FIRST" in the "AGREEMENT" preferences.
                editor.putBoolean("IS_FIRST", false).apply()
                editor.commit()
                startActivity(Intent(getContext(), LoginActivity::class.java))
                finish()
            }
            R.id.iv_back ->{
                finish()
            }
        }

    }

}
