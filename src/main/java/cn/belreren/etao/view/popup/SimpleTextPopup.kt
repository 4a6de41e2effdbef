/*
 * Shows a list in a PopupWindow dropped just below an anchor view. The caller sets the width, and
 * the height wraps the rows. The caller builds a SimpleTextAdapter around an ItemDelegate and
 * passes it to setAdapter before show, because the RecyclerView has no adapter until then. show
 * reports visible before opening, and the dismiss listener reports hidden on any close.
 */
package cn.belreren.etao.view.popup

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2

class SimpleTextPopup(private val context: Context, width: Int) {

    // 弹窗根布局
    private lateinit var rootView: View
    private lateinit var recyclerView: RecyclerView

    private lateinit var popWindow: PopupWindow

    private var backListener: OnVisibilityChangeListener? = null

    init {
        initView(width)
    }

    /**
     * 参数设置
     */
    private fun initView(width: Int) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_simple_text, null)
        recyclerView = rootView.findViewById(R.id.rv_list)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The window is focusable and its height wraps the list content. The width is used exactly
        // as passed to the constructor.
        this.popWindow = PopupWindow(rootView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        this.popWindow.isTouchable = true

        // true:点击PopupWindow以外的区域会让PopupWindow消失
        this.popWindow.isOutsideTouchable = true

        this.popWindow.setBackgroundDrawable(null)
        this.popWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                backListener?.onVisibilityChanged(false)
            }
        })
    }

    fun show(view: View) {
        backListener?.onVisibilityChanged(true)
        // Opens directly under the anchor with no x or y offset.
        this.popWindow.showAsDropDown(view, 0, 0)
    }

    fun setBackListener(back: OnVisibilityChangeListener) {
        this.backListener = back
    }

    fun setAdapter(adapter: SimpleTextAdapter) {
        recyclerView.adapter = adapter
    }

    /**
     * Reads the window's live state, so it also turns false after a close caused by an outside
     * touch.
     */
    fun isShowing(): Boolean {
        return popWindow.isShowing
    }

    fun dismiss() {
        this.popWindow.dismiss()
    }

    interface OnVisibilityChangeListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    /**
     * An adapter with a single view type whose item count, row layout and binding all come from
     * the delegate. Every row is wrapped in BaseViewHolder2.
     */
    class SimpleTextAdapter(private val host: ItemDelegate) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = this.host.getItemCount2()

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            this.host.bindViewHolder(viewHolder, position)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflating with attachToRoot false lets the RecyclerView add the row itself, while
            // the row still gets the parent's layout params.
            val inflate = LayoutInflater.from(viewGroup.context).inflate(this.host.getLayoutId(), viewGroup, false)
            return BaseViewHolder2(inflate)
        }

        interface ItemDelegate {

            fun getLayoutId(): Int

            fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int)

            fun getItemCount2(): Int
        }
    }
}
