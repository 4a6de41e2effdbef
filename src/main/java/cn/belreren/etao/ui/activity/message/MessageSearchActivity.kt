/*
 * Hosts a message search bar above a MessageListFragment declared in the layout. initData inflates
 * the layout before initLoadingDialogs, which needs it to find the fragment and the synthetic
 * views. Pressing the keyboard's search action hides the soft input and forwards a non-empty query
 * to the fragment, and cancel finishes the activity. start launches the screen from any Context.
 */
package cn.belreren.etao.ui.activity.message

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.SearchBarBindingBase
import cn.belreren.etao.ui.fragment.MessageListFragment
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_message_search.*
import kotlinx.android.synthetic.main.toolbar_search.*

class MessageSearchActivity : BaseActivity() {
    private lateinit var binding: SearchBarBindingBase

    private lateinit var messageListFragment: MessageListFragment

    private fun initLoadingDialogs() {
        // The cast throws unless the view with id fg_list holds a MessageListFragment.
        messageListFragment = supportFragmentManager.findFragmentById(
                R.id.fg_list) as MessageListFragment

        et_search.hint = "搜索订单/品牌/商品"
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int,
                                        event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Posting defers hiding the keyboard until after the current editor-action
                    // callback returns.
                    et_search.post { AppUtils.hideSoftInput(
                            this@MessageSearchActivity,et_search) }
                    val content = et_search.text.toString()
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToast("请输入关键词！！")
                    } else {
                        messageListFragment.searchByKeyword(content)
                    }
                }
                // Returning false leaves the action unconsumed, so default editor handling still
                // runs.
                return false
            }
        })

        tv_search_cancel.setOnClickListener { finish() }

    }

    companion object {

        /**
         * Builds a plain intent with no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, MessageSearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_search)

        initLoadingDialogs()
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.tb_search_box_title)!!
    }
}
