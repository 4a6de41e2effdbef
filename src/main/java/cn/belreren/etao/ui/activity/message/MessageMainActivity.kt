/*
 * Shows the message screen by inflating a layout that holds the fg_message fragment, then passing
 * that fragment an "isShow" flag set to true; the companion launcher opens this screen from any
 * context.
 */
package cn.belreren.etao.ui.activity.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.ui.fragment.MessageMainFragment

class MessageMainActivity : BaseActivity() {

    override fun initData(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_message_main)
    }

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun initViews() {
        super.initViews()
        // This cast throws if fg_message is missing or is not a MessageMainFragment.
        val fragment = supportFragmentManager.findFragmentById(R.id.fg_message) as MessageMainFragment
        val bundle = Bundle()
        bundle.putBoolean("isShow", true)
        fragment.arguments = bundle
    }

    /**
     * 启动消息主页面
     */
    companion object Launcher {
        fun start(context: Context?) {
            // A null context makes this call do nothing.
            context?.startActivity(Intent(context, MessageMainActivity::class.java))
        }
    }
}
