/*
 * Builds a fixed-size white popup menu with four entries that each open a different activity.
 * initViews inflates the layout and registers this popup as the click listener of all four text
 * views. setupWindow then makes the popup focusable and lets a touch outside it dismiss it.
 * showAtView places the popup relative to an anchor view, and onClick starts the matching activity
 * and closes the popup.
 */
package cn.belreren.etao.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.constraint.ConstraintLayout
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.ui.activity.home.HomeActivity
import cn.belreren.etao.ui.activity.home.PurchaseOrderActivityV2
import cn.belreren.etao.ui.activity.mine.MyFavoriteActivity
import cn.belreren.etao.ui.activity.order.OrderActivity
import cn.belreren.etao.utils.AppUtils

/**
 * 导航栏菜单
 *
 */
class NavigationPopup(private val context: Context) : PopupWindow(context), View.OnClickListener {

    private lateinit var popView: View
    private lateinit var navContainer: ConstraintLayout
    private lateinit var tvHome: TextView
    private lateinit var tvOrder: TextView
    private lateinit var tvCollect: TextView
    private lateinit var tvCart: TextView

    private val location = IntArray(2)
    init {
        initViews()
        setupWindow()
    }

    /**
     * 初始化view
     */
    private fun initViews() {
        popView = LayoutInflater.from(context).inflate(R.layout.popup_navigation_window, null)
        navContainer = popView.findViewById(R.id.nav_pop_container)!!
        tvHome = popView.findViewById(R.id.tv_nav_home)!!
        tvOrder = popView.findViewById(R.id.tv_nav_order)!!
        tvCollect = popView.findViewById(R.id.tv_nav_collect)!!
        tvCart = popView.findViewById(R.id.tv_nav_cart)!!

        tvHome.setOnClickListener(this)
        tvOrder.setOnClickListener(this)
        tvCollect.setOnClickListener(this)
        tvCart.setOnClickListener(this)
    }

    /**
     * 初始化popupwindow
     */
    private fun setupWindow() {
        contentView = popView
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        isOutsideTouchable = true
        width = AppUtils.dp2px(context, 160.toFloat())
        height = AppUtils.dp2px(context, 160.toFloat())
    }

    /**
     * 显示在View的位置
     */
    fun showAtView(view: View) {
        view.getLocationOnScreen(location)
        // The left edge sits half the popup width left of the anchor's screen x, and the top is
        // raised by a quarter of the height difference. With a 480 px popup and a 120 px tall
        // anchor at (900, 100), the popup opens at (660, 10). Nothing happens if it is already
        // showing.
        if (!isShowing) showAtLocation(view, Gravity.NO_GRAVITY, location[0] - width / 2,
                location[1] - (height - view.height) / 4)
    }

    /**
     * The home and order entries also put an extra on the intent they start, while the favorites
     * and cart entries open with a bare intent.
     */
    override fun onClick(v: View) {
        var intent: Intent? = null
        when (v.id) {
            R.id.tv_nav_home -> { //首页
                intent = Intent(context, HomeActivity::class.java)
                intent.putExtra("showFragmentType", "homeFragment")
            }
            R.id.tv_nav_order -> {
                intent = Intent(context, OrderActivity::class.java)
                intent.putExtra("status", 0)
            }
            R.id.tv_nav_collect -> intent = Intent(context, MyFavoriteActivity::class.java)
            R.id.tv_nav_cart -> intent = Intent(context, PurchaseOrderActivityV2::class.java)
        }
        context.startActivity(intent)
        // Closes the menu after navigating.
        if (isShowing) dismiss()
    }

}
