/*
 * Leaves a 5-pixel gap above each item of a RecyclerView. The other sides keep whatever the base
 * decoration sets.
 */
package cn.belreren.etao.ui.activity.product

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

internal class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.top = 5
    }
}
