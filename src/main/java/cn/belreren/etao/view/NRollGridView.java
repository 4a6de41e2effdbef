/*
 * Grid that reports the full height of all its rows, so that a scrolling parent does the
 * scrolling. The only logic is onMeasure, which replaces the parent's height spec with a very
 * large AT_MOST one; the three constructors pass straight through to GridView.
 */
package cn.belreren.etao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that does not scroll by itself: it takes the full height of all its rows, so that it
 * can be placed inside a list item or a scrolling parent.
 */
public class NRollGridView extends GridView {

    public NRollGridView(Context context) {
        super(context);
    }

    public NRollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NRollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same trick as NRollListView: a very large AT_MOST height lets every row be measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec goes through unchanged, so the columns are still laid out across the
        // width the parent gives.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
