/*
 * Hosts the FindFragment declared in the activity_find_main layout and passes it an isShow
 * argument set to true. The screen supplies no toolbar of its own.
 */
package cn.belreren.etao.ui.activity.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.ContainerBindingBase
import cn.belreren.etao.ui.fragment.FindFragment

/**
 * 发现的主面板
 */
class FindMainActivity : BaseActivity() {

    private lateinit var binding: ContainerBindingBase
    private lateinit var purchaseFragment: FindFragment

    override fun initData(bundle: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_main)

        // The cast throws if fg_find is missing or is not a FindFragment.
        purchaseFragment = supportFragmentManager.findFragmentById(R.id.fg_find) as FindFragment
        purchaseFragment.arguments = Bundle().apply {
            putBoolean("isShow",true)
        }
    }

    override fun getToolbar(): Toolbar? {
        return null
    }
}
