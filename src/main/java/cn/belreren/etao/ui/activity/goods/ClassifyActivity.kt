/*
 * Shows a screen whose body is the ClassifyFragment placed in the activity_filter layout, copies
 * the launching intent's "params" extra into that fragment's arguments and then calls
 * selectPage(1) on it; it has no toolbar.
 */
package cn.belreren.etao.ui.activity.goods

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.EmptyBindingBase
import cn.belreren.etao.ui.fragment.ClassifyFragment

class ClassifyActivity : BaseActivity() {
    private lateinit var binding: EmptyBindingBase
    private lateinit var fragment: ClassifyFragment

    override fun initData(bundle: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_filter)
        var fragmentBundle = Bundle()
        fragmentBundle.putSerializable("params", intent.getSerializableExtra("params"))
        // The lookup and cast only work after setContentView has inflated the layout, because that
        // inflation puts the fragment into supportFragmentManager.
        fragment = supportFragmentManager.findFragmentById(R.id.fragment_filter) as ClassifyFragment
        // hand the incoming params on to the fragment
        fragment.arguments = fragmentBundle
        fragment.selectPage(1)
    }

    override fun getToolbar(): Toolbar? = null
}
