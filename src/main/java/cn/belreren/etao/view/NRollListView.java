/*
 * List that measures every row and takes their total height, for use inside a scrolling parent.
 * The only logic is onMeasure, which discards the parent's height spec and hands ListView a huge
 * AT_MOST spec; the constructors only forward to the superclass.
 */
package cn.belreren.etao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that does not scroll by itself ("no roll"): it measures all of its rows so that it can
 * sit inside a scrolling parent (a ScrollView, a RecyclerView item or a dialog) and show every row.
 */
public class NRollListView extends ListView {

    public NRollListView(Context context) {
        super(context);
    }

    public NRollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NRollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec can hold (30 bits) makes the list measure
        // the full height of its rows instead of one screen's worth.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Under AT_MOST, ListView adds up the heights of its rows, dividers and padding, so the
        // result is the whole list and not a height cut to the parent.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
