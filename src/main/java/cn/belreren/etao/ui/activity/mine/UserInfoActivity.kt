/*
 * Shows the user's info in tabbed pages: a platinum members page comes first when the intent marks
 * the user as a platinum card holder, followed by a personal info page. The flag read in initData
 * decides which fragments and tabs initViews builds.
 */
package cn.belreren.etao.ui.activity.mine

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.ui.adapter.mine.FragmentsAdapter
import cn.belreren.etao.ui.fragment.AgentsInfoFragment
import cn.belreren.etao.ui.fragment.PlatinumFragment
import kotlinx.android.synthetic.main.activity_user_info.*

class UserInfoActivity: BaseActivity(){
    private var platinumCard: Boolean = false
    private val fragments: ArrayList<Fragment> = ArrayList()

    override fun getToolbar(): Toolbar? {
        return toolbar
    }

    override fun initData(bundle: Bundle?) {
        setLightStatusBar()
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_user_info)
        //是否是白金卡用户
        platinumCard = intent.getBooleanExtra("isPlatinumCard",false)
    }

    override fun initViews() {
        // The platinum page is added first so it sits at index 0, matching the tab titles set
        // below.
        if (platinumCard){
            fragments.add(PlatinumFragment())
            tl_container.addTab(tl_container.newTab().setText(getString(R.string.platinum_members)))
        }
        fragments.add(AgentsInfoFragment())
        tl_container.addTab(tl_container.newTab().setText(getString(R.string.person_infor)))
        val adapter = FragmentsAdapter(supportFragmentManager, fragments)
        cvp_user_info.setAdapter(adapter)
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set again by
        // index afterwards.
        tl_container.setupWithViewPager(cvp_user_info)
        if (platinumCard){
            tl_container.getTabAt(0)?.setText(getString(R.string.platinum_members))
            tl_container.getTabAt(1)?.setText(getString(R.string.person_infor))
        }else{
            // With one tab, only index 0 exists.
            tl_container.getTabAt(0)?.setText(getString(R.string.person_infor))
            //不显示指示器
            tl_container.setSelectedTabIndicatorHeight(0)
        }
    }
}
