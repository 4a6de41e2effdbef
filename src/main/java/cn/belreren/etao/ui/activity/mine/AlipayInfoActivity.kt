/*
 * Shows which Alipay account is currently bound and lets the user change it. initViews reads the
 * alipayAccount and bindPhone extras, which must both be present, and fills the label. The modify
 * link opens ModifyAlipayActivity for a result with request code 1, and a RESULT_OK reply rewrites
 * the label with the returned account.
 */
package cn.belreren.etao.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.HeaderBindingBase
import cn.belreren.etao.ui.activity.home.ModifyAlipayActivity

/**账户信息页面*/
class AlipayInfoActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: HeaderBindingBase
    private lateinit var alipayAccount: String
    private lateinit var userBindPhone: String

    override fun initData(savedInstanceState: Bundle?) {
        this.setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.acitivity_alipay_info_list)
    }

    override fun initViews() {
        alipayAccount = intent.getStringExtra("alipayAccount")!!
        userBindPhone = intent.getStringExtra("bindPhone")!!
        findViewById<TextView>(R.id.tv_current_bind_alipay)!!.text = String.format(getString(R.string.current_bind_alipay), alipayAccount)
        findViewById<TextView>(R.id.tv_modification_alipay)!!.setOnClickListener(this)
    }

    override fun getToolbar(): Toolbar = findViewById(R.id.tb_alipay_info)!!

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Only the label is updated; the alipayAccount field keeps the value from the
            // launching intent.
            findViewById<TextView>(R.id.tv_current_bind_alipay)!!.text = String.format(getString(R.string.current_bind_alipay), data?.getStringExtra("alipayAccount"))
        }
    }


    /**
     * Only the modify link registers this listener, so the view id is not checked.
     */
    override fun onClick(v: View?) {
        val intent = Intent(getContext(), ModifyAlipayActivity::class.java)
        // The bound phone is passed on under a different key, userPhone.
        intent.putExtra("userPhone", userBindPhone)
        startActivityForResult(intent, 1)
    }
}
