/*
 * Lists picture-search result products in a RecyclerView, followed by one footer row saying the
 * bottom has been reached. Every position before the last binds a product row, filling name,
 * number, dimensions, retail and sale prices and the image from the picture at the same index. The
 * last position always binds the footer. Row holders get their views from ButterKnife bindings,
 * and taps on product rows go to an optional listener.
 */
package cn.belreren.etao.ui.adapter.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.product.SearchPicture;
import cn.belreren.etao.utils.ImageLoader2;

import java.util.List;

public class SearchPictureResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and returned as-is by getPictures.
     */
    private List<SearchPicture.ResultBean.ProductPicsBean> pictures;
    private Context context;

    /**
     * Must be set before rows are bound; rows bound while it is null get no click handler.
     */
    private OnItemClickListener itemClickListener;

    public SearchPictureResultAdapter(Context context, List<SearchPicture.ResultBean
            .ProductPicsBean> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    public List<SearchPicture.ResultBean.ProductPicsBean> getPictures() {
        return pictures;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // one extra row for the footer
        return pictures == null ? 1 : pictures.size() + 1;
    }

    /**
     * Only the last position is the footer. With 5 pictures the count is 6, positions 0 to 4 are
     * normal and 5 is the footer. With a null list, position 0 is the footer alone.
     */
    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        viewHolder.itemView.setTag(position);
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // Brand and product name are joined with no separator.
            holder.itemSearchName.setText(pictures.get(position).getBrandName()
                    + pictures.get(position).getProductName());

            holder.tv_item_search_num_copy.setText(pictures.get(position).getProductNum());

            // D shows the picture's length value.
            holder.itemSearchNum.setText("W:" + pictures.get(position).getWidth() +
                    " H:" + pictures.get(position).getHeight() + " D:" +
                    pictures.get(position).getLength());

            holder.itemSearchRP.setText("零售价：".concat(pictures.get(position).getProductPrice()
                    + "元"));
            holder.itemSearchPP.setText("优惠价：".concat(pictures.get(position).getMallSalePrice
                    () + "元"));
            ImageLoader2.INSTANCE.loadImage(pictures.get(position).getPath(), holder.itemSearchPic);
            if (itemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time, so a row that moved after binding
                        // reports where it is now, not the index it was bound at.
                        int position = viewHolder.getLayoutPosition();
                        itemClickListener.onItemClick(viewHolder.itemView, position);
                    }
                });
            }
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
            footerViewHolder.tvLoadingText.setText("已经滑动到底部了...");
        }
    }

    /**
     * The values only need to differ; getItemViewType and onCreateViewHolder compare against them.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_FOOTER = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer rows use their own layout and holder; every other view type gets a product row.
        if (viewType == TYPE_FOOTER) {//footer
            RecyclerView.ViewHolder holder = new FooterViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.layout_loading_more_2, parent, false));
            return holder;
        }
        View view = LayoutInflater.from(context).inflate(R.layout
                .item_search_picture, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_search_picture)
        ImageView itemSearchPic;
        @BindView(R.id.tv_item_search_name)
        TextView itemSearchName;
        @BindView(R.id.tv_item_search_num)
        TextView itemSearchNum;
        @BindView(R.id.tv_item_search_rp)
        TextView itemSearchRP;
        @BindView(R.id.tv_item_search_pp)
        TextView itemSearchPP;
        @BindView(R.id.tv_item_search_num_copy)
        TextView tv_item_search_num_copy;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_loading_text)
        TextView tvLoadingText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
