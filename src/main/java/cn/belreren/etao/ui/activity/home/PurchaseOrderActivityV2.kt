/*
 * Hosts the purchase order list: initData inflates the layout through data binding, looks up the
 * PurchaseOrderFragment declared in it and hands it arguments with isShow set to true. No toolbar
 * is supplied.
 */
package cn.belreren.etao.ui.activity.home

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.BaseDataBinding
import cn.belreren.etao.ui.fragment.PurchaseOrderFragment

/**
 * 购买订单
 */
class PurchaseOrderActivityV2 : BaseActivity() {

    private lateinit var purchaseFragment: PurchaseOrderFragment
    private lateinit var binding: BaseDataBinding

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView<BaseDataBinding>(this, R.layout.activity_purchase_order_v2)
        // The cast throws if purchase_fragment is missing or of another type.
        purchaseFragment = supportFragmentManager.findFragmentById(R.id.purchase_fragment) as PurchaseOrderFragment
        val arg = Bundle()
        arg.putBoolean("isShow", true)
        purchaseFragment.arguments = arg
    }

    override fun getToolbar(): Toolbar? {
        return null
    }
}
