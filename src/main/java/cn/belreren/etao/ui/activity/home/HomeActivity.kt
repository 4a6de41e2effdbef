/*
 * Hosts the app's main tabs. initData builds a bottom bar of text tabs in code and then shows the
 * requested tab, and onNewIntent does the same for an intent delivered to the running activity.
 * Every tab switch goes through showFragment, which runs one transaction over all tab tags and
 * recolors the views in tabViews. The bar must exist before showFragment first runs, because the
 * coloring loop walks the views that initTabBar created.
 */
package cn.belreren.etao.ui.activity.home

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.HomeContainerBindingBase
import cn.belreren.etao.ui.fragment.ClassifyFragment
import cn.belreren.etao.ui.fragment.FindFragment
import cn.belreren.etao.ui.fragment.HomeFragment
import cn.belreren.etao.ui.fragment.MessageMainFragment
import cn.belreren.etao.ui.fragment.MineFragment
import cn.belreren.etao.ui.fragment.PurchaseOrderFragment

/**
 * 首页：底部标签切换的主界面
 *
 * The tab shown is chosen by the intent extra "showFragmentType" (homeFragment, classifyFragment,
 * findFragment, messageFragment, purchaseFragment, mineFragment); an unknown or missing value shows
 * the home tab. Each tab fragment is created once, added under its type as tag and then only shown
 * or hidden, so switching tabs keeps their state. The fragments that also have stand-alone hosts
 * get isShow = false here, as they sit in the tab bar and show no back button.
 */
class HomeActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * The extra key read in initData and onNewIntent; the constants below are its values and
         * also serve as the fragment tags.
         */
        const val SHOW_FRAGMENT_TYPE = "showFragmentType"
        const val HOME_FRAGMENT = "homeFragment"
        const val CLASSIFY_FRAGMENT = "classifyFragment"
        const val FIND_FRAGMENT = "findFragment"
        const val MESSAGE_FRAGMENT = "messageFragment"
        const val PURCHASE_FRAGMENT = "purchaseFragment"
        const val MINE_FRAGMENT = "mineFragment"

        /** Tab types in the order of the bottom bar. */
        private val TAB_TYPES = arrayOf(HOME_FRAGMENT, CLASSIFY_FRAGMENT, FIND_FRAGMENT,
                MESSAGE_FRAGMENT, PURCHASE_FRAGMENT, MINE_FRAGMENT)
        /**
         * Kept in the same order as TAB_TYPES; the two arrays are read by the same index.
         */
        private val TAB_TITLES = arrayOf("首页", "分类", "发现", "消息", "购物车", "我的")
    }

    private lateinit var binding: HomeContainerBindingBase
    /**
     * Filled by initTabBar in bar order and read by showFragment to mark the selected tab.
     */
    private val tabViews = ArrayList<TextView>()

    override fun initData(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        initTabBar()
        // Runs after initTabBar so that the tab colors can be set.
        showFragment(intent.getStringExtra(SHOW_FRAGMENT_TYPE))
    }

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the tab just shown.
        setIntent(intent)
        showFragment(intent.getStringExtra(SHOW_FRAGMENT_TYPE))
    }

    override fun onClick(v: View) {
        // Each tab's tag is its type string, set in initTabBar.
        showFragment(v.tag as String)
    }

    /**
     * Builds the bottom tab bar inside the relative container: one equally wide text tab per
     * type, tagged with its type.
     */
    private fun initTabBar() {
        val bar = LinearLayout(this)
        bar.orientation = LinearLayout.HORIZONTAL
        bar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        // 50 dp in pixels, e.g. 150 px at a density of 3. It also sets the badge offset.
        val barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics).toInt()
        for (i in TAB_TYPES.indices) {
            val tab = TextView(this)
            tab.text = TAB_TITLES[i]
            tab.tag = TAB_TYPES[i]
            tab.gravity = Gravity.CENTER
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            tab.setOnClickListener(this)
            tabViews.add(tab)
            if (TAB_TYPES[i] == PURCHASE_FRAGMENT) {
                // The cart tab carries the cart-count badge (tv_cart_num) that the cart screens
                // update; it stays hidden until a count is set.
                val cell = FrameLayout(this)
                cell.addView(tab, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                val badge = TextView(this)
                badge.id = R.id.tv_cart_num
                badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                badge.setTextColor(ContextCompat.getColor(this, R.color.white))
                badge.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                badge.gravity = Gravity.CENTER
                badge.visibility = View.GONE
                val badgeParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                // Shifts the badge to the right of the tab's center by half the bar height, e.g.
                // 75 px when the bar is 150 px tall.
                badgeParams.leftMargin = barHeight / 2
                cell.addView(badge, badgeParams)
                // Zero width with weight 1 gives each of the six cells an equal share of the bar.
                bar.addView(cell, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            } else {
                bar.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            }
        }
        binding.relativeContainer.addView(bar, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, barHeight))
    }

    private fun createFragment(type: String): Fragment {
        return when (type) {
            CLASSIFY_FRAGMENT -> ClassifyFragment()
            FIND_FRAGMENT -> FindFragment()
            MESSAGE_FRAGMENT -> MessageMainFragment()
            PURCHASE_FRAGMENT -> PurchaseOrderFragment()
            MINE_FRAGMENT -> MineFragment()
            else -> HomeFragment()
        }.apply {
            // Only these three tabs get the "isShow" false argument; the others get no arguments.
            if (type == FIND_FRAGMENT || type == MESSAGE_FRAGMENT || type == PURCHASE_FRAGMENT) {
                arguments = Bundle().apply { putBoolean("isShow", false) }
            }
        }
    }

    /**
     * Shows the tab of the given type and hides the others; unknown types fall back to the home
     * tab.
     */
    private fun showFragment(requestedType: String?) {
        // Null or unknown values fall back to HOME_FRAGMENT, e.g. "cartFragment" shows the home
        // tab.
        val type = if (requestedType != null && TAB_TYPES.contains(requestedType)) requestedType else HOME_FRAGMENT
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        for (tabType in TAB_TYPES) {
            val fragment = manager.findFragmentByTag(tabType)
            if (tabType == type) {
                // The first visit adds a new fragment under its type tag. Later visits only show
                // it, so nothing is recreated.
                if (fragment == null) {
                    transaction.add(binding.frameContainer.id, createFragment(tabType), tabType)
                } else {
                    transaction.show(fragment)
                }
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        // commitAllowingStateLoss lets the switch run even after the state has been saved, e.g.
        // from onNewIntent. Such a change may be missing when the saved state is restored.
        transaction.commitAllowingStateLoss()
        val selectedColor = ContextCompat.getColor(this, R.color.colorPrimary)
        val normalColor = ContextCompat.getColor(this, R.color.price_grey)
        for (tab in tabViews) {
            // Compares the tab's tag with the chosen type by equality.
            val selected = tab.tag == type
            tab.isSelected = selected
            tab.setTextColor(if (selected) selectedColor else normalColor)
        }
    }
}
