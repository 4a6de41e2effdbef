package cn.belreren.etao.ui.adapter.mine

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.View
import android.view.ViewGroup

/**
 * Pages come from the fixed fragment list, and position indexes into it directly.
 */
class FragmentsAdapter(fm: FragmentManager?, fragmentList: List<Fragment>) : android.support.v4.app.FragmentPagerAdapter(fm) {
    private var fragments: List<Fragment>? = fragmentList

    override fun getItem(position: Int): Fragment {
        return fragments!![position]
    }

    /**
     * The object passed in is the page Fragment, so it is handed to the base adapter,
     * which detaches it.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        return fragments!!.size
    }
}
