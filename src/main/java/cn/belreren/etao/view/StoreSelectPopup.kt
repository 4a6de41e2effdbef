/*
 * Presents selectable stores in a transparent drop-down under an anchor view, built from the same
 * list layout the account picker uses. The constructor wires a StoreAdapter over the given list
 * and computes a height from one measured row. showStoreList copies any stored listener onto the
 * adapter on each call, then opens or closes the popup.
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
import cn.belreren.etao.bean.mine.EtaoStoreBean
import cn.belreren.etao.binding.ListBaseBinding2
import cn.belreren.etao.contract.PositionListener
import cn.belreren.etao.ui.adapter.mine.StoreAdapter

/**
 * 门店选择下拉框
 *
 */
class StoreSelectPopup(context: Context, arrayList: ArrayList<EtaoStoreBean>) : PopupWindow() {
    private lateinit var listView: ListView
    private lateinit var stores: ArrayList<EtaoStoreBean>
    private lateinit var adapter: StoreAdapter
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
        stores = arrayList

        //设置布局属性
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //背景透明
        adapter = StoreAdapter(context, stores)
        listView.adapter = adapter
        val itemView = adapter.getView(0, null, listView)
        itemView.measure(0, 0) //待渲染item
        // Fits up to five stores exactly and caps at five row heights otherwise: rows of 50 px
        // give 100 px for 2 stores and 250 px for 12.
        popupHeight = if (1 > stores.size || 5 < stores.size) itemView.measuredHeight * 5 else itemView.measuredHeight * stores.size  //设置弹出窗高度
    }

    /**
     * 展开门店列表
     */
    fun showStoreList(view: View) {
        clickListener?.let { adapter.listener = it } //事件监听
        view.getLocationOnScreen(location)
        // Acts as a toggle: the first call opens the popup and sizes it to the anchor's width, and
        // the next call dismisses it.
        if (!isShowing) {
            showAsDropDown(view)
            update(view, 0, 0, view.width, popupHeight)
        } else dismiss()
    }


    fun setClickListener(listener: PositionListener) {
        clickListener = listener
    }
}
