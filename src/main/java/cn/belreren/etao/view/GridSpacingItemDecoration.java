/*
 * An item decoration that gives each cell left, right and bottom offsets based on its column
 * within spanCount, so the cells share the spacing evenly. Under GridLayoutManager it reads the
 * span index and span size from the item's layout params. Under any other layout manager it treats
 * items as single-span and laid out in order. Items spanning fullSpanSize columns or more, and
 * views with no adapter position, get no offsets.
 */
package cn.belreren.etao.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the cells of a grid. Rows whose items span fullSpanSize columns or more
 * (headers, footers) get no spacing, so grids that mix full-width rows with cells keep the
 * full-width rows flush.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private final int fullSpanSize;

    /**
     * @param spanCount    number of columns of the grid
     * @param spacing      space between cells, in pixels
     * @param includeEdge  true to also put the spacing on the outer left and right edges
     * @param fullSpanSize items spanning this many columns or more are left without spacing
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int fullSpanSize) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.fullSpanSize = fullSpanSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view that has no adapter position (NO_POSITION) gets no spacing.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanIndex;
        int spanSize = 1;
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = params.getSpanIndex();
            spanSize = params.getSpanSize();
        } else {
            // Fallback that takes the column from the position; for example, position 7 in 3
            // columns is column 1.
            spanIndex = position % spanCount;
        }
        // Full-width items are skipped, and that includes the bottom spacing.
        if (spanSize >= fullSpanSize) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The modulo keeps the column below spanCount for both ways the span index is found.
        int column = spanIndex % spanCount;
        if (includeEdge) {
            // Each column gives up the same share of the spacing, e.g. 3 columns and 48 px:
            // 48/16, 32/32, 16/48 for left/right, so every gap and both edges are 48 px.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // Without edges, each column's share shrinks. For example, 3 columns and 48 px give
            // 0/32, 16/16 and 32/0 for left/right, so the edges are 0 and every gap is still 48
            // px.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        // The spacing goes below every cell, last row included, and never above one.
        outRect.top = 0;
        outRect.bottom = spacing;
    }
}
