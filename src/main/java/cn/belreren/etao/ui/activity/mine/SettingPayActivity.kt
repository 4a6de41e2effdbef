/*
 * Shows a prompt screen whose single button starts the payment-password flow. Tapping it records
 * in the user token preferences that the activation flow is a modification, then opens
 * SmsVerificationActivity.
 */
package cn.belreren.etao.ui.activity.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.GoSettingBinding
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.utils.AppUtils
import kotlinx.android.synthetic.main.activity_setting_pay.*

class SettingPayActivity : BaseActivity(), View.OnClickListener {
    override fun onClick(view: View) {
        if (view.id == R.id.tv_go_setting) {
            val sharedPreferences =
                getSharedPreferences(StorageKeys.getUserTokenKey(), MODE_PRIVATE)
            // Stores the modify marker under the activation-source key, in the same preferences
            // file that holds the user token.
            sharedPreferences.edit()
                .putString(StorageKeys.getWhereActivationKey(), StorageKeys.getModifyKey())
                .apply()
            AppUtils.openPage(
                getContext(),
                SmsVerificationActivity::class.java
            )
        }
    }

    private lateinit var binding: GoSettingBinding
    override fun initData(bundle: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_pay)
    }

    override fun initViews() {
        super.initViews()
        // Needs the layout that initData set through data binding, since tv_go_setting comes from
        // that content view.
        tv_go_setting.setOnClickListener(this)
    }

    override fun getToolbar(): Toolbar {
        return toolbar
    }

}
