/*
 * Shows saved login accounts in a transparent drop-down anchored under a view. The constructor
 * builds the list from the given accounts, measures one row and fixes the popup height from it.
 * showAccountList then toggles the popup and hands any stored click listener to the adapter, so
 * setClickListener must be called before showing for taps to reach the adapter.
 */
package cn.belreren.etao.view

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.PopupWindow

import cn.belreren.etao.R
import cn.belreren.etao.bean.login.LoginRequest
import cn.belreren.etao.binding.ListBaseBinding2
import cn.belreren.etao.contract.PositionListener
import cn.belreren.etao.ui.adapter.mine.AccountAdapter

/**
 * 账户选择下拉框
 *
 */
class AccountSelectPopup(context: Context?, list: ArrayList<LoginRequest>) : PopupWindow() {
    private lateinit var listView: ListView
    private lateinit var accounts: List<LoginRequest>
    private lateinit var adapter: AccountAdapter
    private var popupHeight: Int = 0
    private val location = IntArray(2) //控件位置
    private var clickListener: PositionListener? = null

    init {
        val inflater = DataBindingUtil.inflate<ListBaseBinding2>(LayoutInflater.from(context),
                R.layout.popup_select_account, null, false)
        listView = inflater.listView
        listView.isVerticalScrollBarEnabled = false
        //绑定布局
        contentView = inflater.root
        isFocusable = true
        isOutsideTouchable = true
        accounts = list

        //设置布局属性
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //背景透明
        adapter = AccountAdapter(context!!, list)
        listView.adapter = adapter
        val itemView = adapter.getView(0, null, listView)
        itemView.measure(0, 0) //待渲染item
        // Height is one measured row times the entry count for 1 to 5 entries, and five rows
        // otherwise: with 40 px rows, 3 accounts give 120 px and 8 accounts give 200 px.
        popupHeight = if (1 > list.size || 5 < list.size) itemView.measuredHeight * 5 else itemView.measuredHeight * list.size  //设置弹出窗高度
    }

    /**
     * 展开账户列表
     */
    fun showAccountList(view: View) {
        clickListener?.let { adapter.setListener(it) } //事件监听
        view.getLocationOnScreen(location)
        // A second call while the popup is showing closes it instead of reopening it.
        if (!isShowing) {
            showAsDropDown(view)
            // Sizes the popup to the anchor's width and the precomputed height once it is shown.
            update(view, 0, 0, view.width, popupHeight)
        } else dismiss()
    }



    fun setClickListener(listener: PositionListener) {
        clickListener = listener
    }
}
