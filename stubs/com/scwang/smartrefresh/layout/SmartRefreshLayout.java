// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.1.x, not served on Maven
// Central). It wraps one content view. Pulling the content down past a threshold when it is scrolled to the top
// calls onRefresh; pulling it up past the threshold when it is scrolled to the end, or (auto load-more) a
// RecyclerView content scrolling to its end, calls onLoadMore. Each stays busy until finishRefresh/finishLoadMore;
// finishLoadMoreWithNoMoreData stops further load-more until resetNoMoreData. No header/footer graphics are drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private OnRefreshLoadMoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean enableLoadMoreSet;
    private boolean enableAutoLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private boolean dragging;
    private int dragDirection; // 1 = pulling down (refresh), -1 = pulling up (load more)
    private View content;

    private final RecyclerView.OnScrollListener autoLoadMore = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && enableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = Math.round(60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        if (!enableLoadMoreSet) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMoreSet = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Only clears the flag; the library's finishRefresh also closes the refresh header with an
        // animation.
        refreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        // Only clears the flag; the library's finishLoadMore also closes the load-more footer with
        // an animation.
        loading = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    private void startRefresh() {
        if (!enableRefresh || refreshing || loading || listener == null) {
            return;
        }
        refreshing = true;
        listener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading || listener == null) {
            return;
        }
        loading = true;
        listener.onLoadMore(this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null) {
            content = child;
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(autoLoadMore);
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).removeOnScrollListener(autoLoadMore);
            }
            content = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    dragging = true;
                    dragDirection = 1;
                } else if (dy < -touchSlop && canPullUp()) {
                    dragging = true;
                    dragDirection = -1;
                }
                break;
            default:
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    float offset = dragDirection > 0 ? Math.max(0, dy) : Math.min(0, dy);
                    content.setTranslationY(offset * DRAG_RATE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // The content springs back on every release, even when a refresh or load-more
                // starts next, unlike the library, which keeps the header or footer open until
                // finishRefresh or finishLoadMore.
                springBack();
                if (Math.abs(dy) * DRAG_RATE >= triggerDistance) {
                    if (dragDirection > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                springBack();
                return true;
            default:
                return true;
        }
    }

    private void springBack() {
        if (content != null) {
            content.animate().translationY(0).setDuration(200).start();
        }
    }

    private boolean canPullDown() {
        return enableRefresh && !refreshing && !loading && listener != null
                && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return enableLoadMore && !noMoreData && !refreshing && !loading && listener != null
                && (content == null || !content.canScrollVertically(1));
    }
}
