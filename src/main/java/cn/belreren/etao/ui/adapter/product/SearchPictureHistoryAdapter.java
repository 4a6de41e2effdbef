/*
 * Shows picture-search history grouped by day in a BaseQuickAdapter list. Each item gets its day
 * label and a nested grid backed by a new SearchPictureChildAdapter over that day's images.
 * Tapping a grid cell sends that image's path to pathListener.
 */
package cn.belreren.etao.ui.adapter.product;

import android.view.View;
import android.widget.AdapterView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.product.SearchPictureHistoryBean;
import cn.belreren.etao.view.NRollGridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchPictureHistoryAdapter extends BaseQuickAdapter {

    /**
     * Reassigned on every bind, so it holds only the child adapter of the most recently bound day.
     */
    private SearchPictureChildAdapter adapter;
    public OnPathClickListener pathListener;
    protected SearchPictureHistoryAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object obj) {
        // Items must be SearchPictureHistoryBean; any other type fails this cast.
        SearchPictureHistoryBean bean = (SearchPictureHistoryBean) obj;
        bindHistoryItem(helper, bean);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    protected void bindHistoryItem(BaseViewHolder holder, final SearchPictureHistoryBean
            historyBean) {
        holder.setText(R.id.tv_date, historyBean.getDay());
        adapter = new SearchPictureChildAdapter(historyBean.getSearchImgList(), holder
                .getConvertView().getContext());
        ((NRollGridView) holder.getView(R.id.gv_history_pic)).setAdapter(adapter);
        ((NRollGridView) holder.getView(R.id.gv_history_pic)).setOnItemClickListener(new
                AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long
                            id) {
                        // The grid position indexes the same list the child adapter shows, so the
                        // path matches the tapped cell; pathListener must be set before any tap.
                        pathListener.onPathClick(historyBean.getSearchImgList().get(position)
                                .getPath());
                    }
                });
    }

    public interface OnPathClickListener {
        void onPathClick(String path);
    }

}
