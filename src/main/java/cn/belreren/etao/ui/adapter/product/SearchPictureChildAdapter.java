/*
 * Supplies the image cells of one day's picture-search history grid. Each cell is an inflated
 * layout whose image view is found once and cached in a holder stored as the view's tag. Each bind
 * asks ImageLoader2 to load the matching entry's path into that view.
 */
package cn.belreren.etao.ui.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.product.SearchPictureHistoryBean;
import cn.belreren.etao.utils.ImageLoader2;

import java.util.List;

public class SearchPictureChildAdapter extends BaseAdapter {

    private Context context;
    private List<SearchPictureHistoryBean.SearchImgListBean> items;


    public SearchPictureChildAdapter(List<SearchPictureHistoryBean.SearchImgListBean> items,
                                     Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since the count reads it directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchPictureChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout
                    .item_search_picture_history_children, parent, false);
            // The holder finds the image view here, so later binds of a recycled cell skip the
            // lookup.
            holder = new SearchPictureChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchPictureChildViewHolder) convertView.getTag();
        }

        // Runs on every bind, recycled cells included, so a reused cell is pointed at the current
        // entry's path.
        ImageLoader2.INSTANCE.loadImage(items.get(position).getPath(), holder
                .picture);
        return convertView;
    }


    static class SearchPictureChildViewHolder {
        ImageView picture;
        View itemView;

        SearchPictureChildViewHolder(View convertView) {
            this.itemView = convertView;
            this.picture = itemView.findViewById(R.id.iv_product);
        }
    }

}
