/*
 * Wraps a subclass's data rows in a RecyclerView adapter that can add a header row, a single
 * footer row and an empty-state row. getItemCount asks the subclass for its data size through
 * getDataCount and caches it in dataCount. getItemViewType then reads that cache to choose among
 * four fixed view-type codes. onCreateViewHolder turns those codes into holders around the stored
 * views and leaves only the normal type to onCreateItemViewHolder. onBindViewHolder shifts
 * positions past the header before the framework's two-argument bind reaches the subclass, and
 * binding the footer row calls the load-more listener.
 */
package cn.belreren.etao.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/*
 * 添加头部和底部布局
 */

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When non-null, position 0 takes the header type and later normal rows reach the subclass
     * with their position reduced by one.
     */
    private View headerView;
    private View footerView;
    /**
     * When non-null and the subclass reports no data, it becomes the only row and the footer is
     * not shown.
     */
    private View emptyView;
    /**
     * One while a footer view is set and zero otherwise, so the single kept footer view is
     * counted as exactly one footer row.
     */
    private int footerCount = 0;
    /**
     * Last value from getDataCount, refreshed on each getItemCount call; the empty check in
     * getItemViewType reads it before getItemCount runs again there, so it sees the count from the
     * latest call.
     */
    private int dataCount = 0;
    protected OnLoadMoreListener loadMoreListener;
    protected View.OnClickListener itemClickListener;
    protected Context context;
    private OnRetryListener retryListener;

    public HeaderFooterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Leaves context null, so subclasses built this way must not use it.
     */
    public HeaderFooterAdapter() {
    }

    /**
     * Passing null replaces the stored view and sets footerCount back to zero.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        footerCount = footerView != null ? 1 : 0;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        dataCount = getDataCount();
        // Example: 5 data rows with a footer give 6 rows, with the footer at position 5; 0 data
        // rows with an empty view give 1 row, and footerCount is then ignored.
        return (dataCount == 0 && emptyView != null) ? 1 : footerCount + dataCount;
    }

    public abstract int getDataCount();

    /**
     * Checks run in a fixed order, so the empty type wins over header and footer, and the header
     * wins over the footer when both could match position 0, as when the count is 1.
     */
    @Override
    public int getItemViewType(int position) {
        // empty view type
        if (dataCount == 0 && emptyView != null) {
            return 100001;
        }

        // header view type
        if (position == 0 && headerView != null) {
            return 100004;
        }

        // footer view type
        if (position == getItemCount() - 1 && footerView != null) {
            return 100002;
        }

        // normal item type
        return 100003;
    }

    /**
     * The header row gets a click handler that calls the retry listener, and the footer row fires
     * onLoadMore each time it is bound. Any other row, the empty row included, has its position
     * moved back by one when a header exists.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        switch (getItemViewType(position)) {
            case 100004:
                if (retryListener != null) {
                    holder.itemView.setOnClickListener(view -> onRetryClick(view));
                }
                break;

            case 100002:
                if (position == getItemCount() - 1) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
                break;

            default:
                // The position > 0 test keeps the empty row at position 0 from becoming -1 when a
                // header is also set.
                if (position > 0 && headerView != null) {
                    position = position - 1;
                }
                break;
        }
        // The three-argument bind in the framework passes the adjusted position on to the
        // subclass's two-argument onBindViewHolder; e.g. with a header, adapter position 3 is
        // bound as data position 2.
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Only reached through the handler attached while retryListener was non-null.
     */
    private void onRetryClick(View view) {
        retryListener.onRetry();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 100004) {
            holder = new HeaderViewHolder(headerView);
        } else if (viewType == 100002) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The one stored footer view is wrapped as it is, matching the parent's width and
            // wrapping its content's height.
            footerView.setLayoutParams(params);
            holder = new FooterViewHolder(footerView);
        } else if (viewType == 100001) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The empty view fills the parent in both directions.
            emptyView.setLayoutParams(params);
            holder = new EmptyViewHolder(emptyView);
        } else {
            // Any code other than the three fixed ones goes to the subclass, so subclass view
            // types must avoid 100001, 100002 and 100004.
            holder = onCreateItemViewHolder(parent, viewType);
            // Every normal row gets the shared item click listener; while that field is null the
            // row has no click handler.
            holder.itemView.setOnClickListener(itemClickListener);
        }
        return holder;
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Called from onBindViewHolder each time the footer row is bound.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Fired by a click on the header row.
     */
    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * Plain holders that give the header, footer and empty rows their own holder classes.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        /* package */HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        /* package */FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        /* package */EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
