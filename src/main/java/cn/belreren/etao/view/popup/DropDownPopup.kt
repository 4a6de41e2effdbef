/*
 * PopupWindow wrapper that shows a list below an anchor view. The constructor inflates a layout
 * that holds a RecyclerView and builds the window at the given width. The caller supplies rows by
 * wrapping a DropDownRenderer in a DropDownAdapter and passing it to setDropDownAdapter, then
 * calls showAt and hide. Both changes reach one listener: showAt reports true itself, and the
 * window's dismiss listener reports false.
 */
package cn.belreren.etao.view.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2

/**
 * Drop-down list shown under an anchor view. The rows come from a [DropDownAdapter], whose
 * [DropDownAdapter.DropDownRenderer] gives the row layout, the row count and the binding; the
 * listener hears every show and hide.
 */
class DropDownPopup(private val context: Context, width: Int) {

    /**
     * Inflating with a null parent leaves the layout root's params unused; the window's own width
     * and height apply instead.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.layout_simple_text, null)
    private val recyclerView: RecyclerView = rootView.findViewById(R.id.rv_list)!!
    private val popWindow: PopupWindow
    private var showListener: DropdownPopupListener? = null

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Height wraps the rows; focusable lets the back key and outside touches close it.
        popWindow = PopupWindow(rootView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popWindow.isTouchable = true
        popWindow.isOutsideTouchable = true
        // On older Android versions, PopupWindow closes on outside touches and the back key only
        // when it has a background drawable. Transparent keeps the layout's own look.
        popWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Every way of closing (outside touch, back key, hide()) reports hidden.
        popWindow.setOnDismissListener { showListener?.onShowChanged(false) }
    }

    fun setOnShowChangedListener(listener: DropdownPopupListener) {
        this.showListener = listener
    }

    fun setDropDownAdapter(adapter: DropDownAdapter) {
        recyclerView.adapter = adapter
    }

    fun isPopupShowing(): Boolean = popWindow.isShowing

    /**
     * Opens the list right under the anchor's bottom-left corner.
     */
    fun showAt(anchor: View) {
        // Zero offsets put the popup's top-left at the anchor's bottom-left. showAsDropDown may
        // move it if there is no room below.
        popWindow.showAsDropDown(anchor, 0, 0)
        // Reported after the call, so the listener runs while the window is already up.
        showListener?.onShowChanged(true)
    }

    fun hide() {
        // The guard means that hide on a closed popup does nothing, so the listener gets no extra
        // false.
        if (popWindow.isShowing) {
            popWindow.dismiss()
        }
    }

    interface DropdownPopupListener {
        fun onShowChanged(isShowing: Boolean)
    }

    /**
     * Rows of the drop-down: all use the renderer's layout and are bound by the renderer.
     */
    class DropDownAdapter(private val renderer: DropDownRenderer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The count comes from the renderer, so a change in the renderer's data needs
         * notifyDataSetChanged on this adapter before it shows.
         */
        override fun getItemCount(): Int = renderer.getCount()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every row uses one layout; viewType is never used because getItemViewType is not
            // overridden.
            val view = LayoutInflater.from(parent.context).inflate(renderer.getLayoutId(), parent, false)
            return BaseViewHolder2(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            renderer.onBind(holder, position)
        }

        interface DropDownRenderer {
            fun getLayoutId(): Int

            fun getCount(): Int

            fun onBind(viewHolder: RecyclerView.ViewHolder, position: Int)
        }
    }
}
