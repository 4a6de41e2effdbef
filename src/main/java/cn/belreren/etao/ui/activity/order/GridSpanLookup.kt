package cn.belreren.etao.ui.activity.order

import android.support.v7.widget.GridLayoutManager

// The header at position 0 fills the whole row; every other item takes one span.
class GridSpanLookup (val manager: GridLayoutManager): GridLayoutManager.SpanSizeLookup() {

    /**
     * With the span count of 2 set by the activity, position 0 returns 2 and every other position
     * returns 1.
     */
    override fun getSpanSize(position: Int): Int {
        if (position == 0){
            return manager.spanCount
        }else{
            return 1
        }
    }
}
