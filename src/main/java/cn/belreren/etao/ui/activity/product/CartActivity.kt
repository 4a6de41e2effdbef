/*
 * Hosts a ClassifyFragment declared in the activity_buy_cart layout and takes its toolbar from
 * inside that fragment's view. initData must run before getToolbar, because classifyFragment is
 * only set there.
 */
package cn.belreren.etao.ui.activity.product

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.Toolbar
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.LinearLayoutBinding
import cn.belreren.etao.ui.fragment.ClassifyFragment

class CartActivity : BaseActivity() {


    private lateinit var binding: LinearLayoutBinding
    private lateinit var classifyFragment: ClassifyFragment

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView<LinearLayoutBinding>(this, R.layout.activity_buy_cart)
        // The cast throws if fragment_cart holds another fragment type or none at all.
        classifyFragment = supportFragmentManager.findFragmentById(R.id.fragment_cart) as ClassifyFragment
    }

    /**
     * The !! calls throw if the fragment has no view yet or its root layout is missing.
     */
    override fun getToolbar(): Toolbar? = classifyFragment.view!!.findViewById<ConstraintLayout>(R.id.root)!!.findViewById<Toolbar>(R.id.tb_cart)
}
