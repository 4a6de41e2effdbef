/*
 * Builds one full-size TextView per balance entry up front and hands them to a ViewPager by
 * position. instantiateItem attaches the prebuilt view and destroyItem detaches that same view.
 * isViewFromObject compares by identity because the view itself is returned as the page key.
 */
package cn.belreren.etao.ui.adapter.mine

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.belreren.etao.bean.mine.BalancesBean

class BalancesPagerAdapter(context: Context, itemList: List<BalancesBean>) : PagerAdapter() {
    private var context: Context = context
    private val balances: List<BalancesBean> = itemList
    /**
     * Filled once in init, in the order of the bean list, so the page count and the
     * position-to-view mapping never change after construction.
     */
    private val views: MutableList<View> = ArrayList()

    init {
        for (bean in balances) {
            val view = TextView(context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Both fields are asserted non-null, so a bean with a null cardCode or
            // expiredDescription throws while the adapter is being constructed.
            view.text = "卡号：" + bean.cardCode!! + "\n\n" + "有效期：" + bean.expiredDescription!!
            views.add(view)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(views[position])
        return views[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(views[position])
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return views.size
    }
}
