/*
 * RecyclerView adapter in which each row is a FlexboxLayout rebuilt from scratch out of one
 * BuyFilterSub, and the sub's type string picks what goes in it. The types are a grid of
 * icon-and-label cells ("list"), a left-aligned or centred heading, one full-width picture, or a
 * text-only grid with divider backgrounds ("textlist"). Grid cell clicks report the tab index, the
 * row's position and the chosen BuyFilterParams to the listener, which must be set before any cell
 * is clicked. A picture click goes to FilterPagerAdapter.launch instead. The setters only change
 * fields and trigger no refresh, so their effect shows on the next bind or, for tabIndex, the next
 * click.
 */
package cn.belreren.etao.ui.adapter.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.buy.BuyFilterParams;
import cn.belreren.etao.bean.buy.BuyFilterSub;
import cn.belreren.etao.utils.AppUtils;
import cn.belreren.etao.utils.GlideUtils;
import cn.belreren.etao.utils.ImageLoader2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * 筛选分类内容适配器
 */
public class ClassifyAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating, measuring the screen, converting dp and creating child views and image
     * requests.
     */
    private Context context;
    /**
     * One entry per row; getItemCount and bind both read this list directly.
     */
    private List<BuyFilterSub> subs;
    /**
     * 6dp converted to pixels, used as the space between a grid cell's icon and its label.
     */
    private int gap;
    private OnFilterSelectedListener listener;
    /**
     * Read when a cell is clicked, not when it is bound, so setTabIndex affects cells that are
     * already on screen.
     */
    private int tabIndex;
    /**
     * When true, "list" grids are 27dp narrower than the usual 70% of screen width; other row
     * types ignore it.
     */
    private boolean compact = false;

    public ClassifyAdapter(Context context, List<BuyFilterSub> subs, int tabIndex) {
        this.context = context;
        this.subs = subs;
        this.tabIndex = tabIndex;
        this.gap = AppUtils.dp2px(context, 6);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the same layout and is filled in by type during
        // bind.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place holders are made.
        bindHolder((ClassifyHolder) holder, position);
    }

    public ClassifyHolder createHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the view the parent's layout params while
        // leaving the attaching to RecyclerView.
        return new ClassifyHolder(
                LayoutInflater.from(context).inflate(R.layout.item_classify_content, parent, false));
    }

    public void bindHolder(ClassifyHolder holder, int position) {
        holder.bind();
    }

    @Override
    public int getItemCount() {
        return subs.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes whenever rows move.
        return position;
    }

    class ClassifyHolder extends RecyclerView.ViewHolder {

        public ClassifyHolder(View itemView) {
            super(itemView);
        }

        void bind() {
            // The holder looks up its own row through getAdapterPosition, so bind must run while
            // the holder is attached to this adapter.
            BuyFilterSub sub = subs.get(getAdapterPosition());
            final FlexboxLayout contentLayout =
                    (FlexboxLayout) itemView.findViewById(R.id.fb_classify_content);
            // Fresh params on every bind clear the 15dp top margin a heading row may have left on
            // a recycled holder, and they make the RecyclerView.LayoutParams casts in the heading
            // cases valid.
            contentLayout.setLayoutParams(
                    new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            // Holders are reused, so the previous row's children are removed before the new ones
            // are built.
            contentLayout.removeAllViews();
            // Clearing the tag means an image load still pending from an earlier "picture" bind no
            // longer matches and is dropped.
            contentLayout.setTag(R.id.fb_classify_content, null);
            switch (sub.getType()) {
                case "list": {//九宫格
                    // lineCount here is the number of blank placeholder cells to append, e.g. 7
                    // items gives 3 - 7 % 3 = 2.
                    int lineCount = 3 - sub.getList().size() % 3, childWidth, childHeight;
                    if (!compact) {
                        // The grid spans 70% of screen width and the icon is 15% of it, e.g. on a
                        // 1080px screen cells are 756 / 3 = 252px wide and icons 162px square.
                        childWidth = (int) (AppUtils.getScreenWidth(context) * 0.7f);
                        childHeight = (int) (AppUtils.getScreenWidth(context) * 0.15f);
                    } else {
                        childWidth =
                                (int) (AppUtils.getScreenWidth(context) * 0.7f) - AppUtils.dp2px(context, 27);
                        childHeight = (int) (AppUtils.getScreenWidth(context) * 0.15f);
                    }

                    // One params object, a third of the grid width, is shared by every cell and
                    // placeholder so each row holds three.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(childWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
                    for (final BuyFilterParams item : sub.getList()) {
                        AppCompatTextView child = new AppCompatTextView(context);
                        child.setGravity(Gravity.CENTER);
                        child.setMinHeight(childHeight + 10);
                        child.setText(item.getName());
                        child.setCompoundDrawablePadding(gap);
                        child.setPadding(0, AppUtils.dp2px(context, 10), 0, 0);
                        // The query string asks the image server for a 256x256 webp, and Glide
                        // then decodes it to a childHeight-square bitmap that becomes the drawable
                        // above the label.
                        GlideUtils.getRequests(context).asBitmap()
                                .apply(ImageLoader2.INSTANCE.option())
                                .load(item.getImgUrl() + "?x-oss-process=image/resize,w_256,h_256/format,webp")
                                .transition(new BitmapTransitionOptions().crossFade(200))
                                .into(new SimpleTarget<Bitmap>(childHeight, childHeight) {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                        child.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(
                                                context.getResources(), bitmap), null, null);
                                    }
                                });
                        contentLayout.addView(child, params);
                        child.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                // getAdapterPosition is read at click time, so it reflects the
                                // row's current position.
                                listener.onFilterSelected(tabIndex, getAdapterPosition(), item);
                            }
                        });
                    }
                    //填充占位view
                    for (int i = 0; i < lineCount; ++i) {
                        // Empty views keep the child count a multiple of three, e.g. 7 items plus
                        // 2 fillers make 9, so the last row's real cells keep the same width and
                        // place.
                        View view = new View(context);
                        contentLayout.addView(view, params);
                    }
                }
                break;
                case "textleft": {//左对齐
                    // The heading spans the full row; the top margin set below separates it from
                    // the previous group.
                    final RecyclerView.LayoutParams params =
                            new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    AppCompatTextView textView = new AppCompatTextView(context);
                    textView.setGravity(Gravity.LEFT);
                    textView.setText("" + sub.getName());
                    textView.setTextSize(15);
                    textView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLine));
                    textView.setPadding(0, AppUtils.dp2px(context, 10), AppUtils.dp2px(context, 20), 0);
                    contentLayout.addView(textView, params);
                    // This cast depends on the RecyclerView.LayoutParams installed at the start of
                    // bind.
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) contentLayout.getLayoutParams();
                    layoutParams.setMargins(0, AppUtils.dp2px(context, 15), 0, 0);
                    contentLayout.setLayoutParams(layoutParams);
                }
                break;
                case "textcenter": {//居中
                    final RecyclerView.LayoutParams params =
                            new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    AppCompatTextView centerTextView = new AppCompatTextView(context);
                    // Unlike the left heading, the centred one frames the name with dashes and has
                    // no background.
                    centerTextView.setText("———   " + sub.getName() + "   ———");
                    centerTextView.setGravity(Gravity.CENTER);
                    centerTextView.setTextSize(15);
                    contentLayout.addView(centerTextView, params);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) contentLayout.getLayoutParams();
                    layoutParams.setMargins(0, AppUtils.dp2px(context, 15), 0, 0);
                    contentLayout.setLayoutParams(layoutParams);
                }
                break;
                case "picture": {//图片
                    AppCompatImageView image = new AppCompatImageView(context);
                    // The row is tagged with this image view, and the image is added only when the
                    // loaded bitmap arrives and the tag still points to it, so a holder rebound
                    // meanwhile discards the stale result.
                    contentLayout.setTag(R.id.fb_classify_content, image);
                    FlexboxLayout.LayoutParams params =
                            new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, 0);
                    image.setLayoutParams(params);
                    image.setPadding(0, 0, 0, 0);
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Padding is removed so the picture fills the row edge to edge.
                    contentLayout.setPadding(0, 0, 0, 0);
                    // Only the first list entry is used, so a "picture" sub needs at least one
                    // entry; SIZE_ORIGINAL loads the bitmap at full size.
                    Glide.with(context).asBitmap().load(sub.getList().get(0).getImgUrl())
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    if (contentLayout.getTag(R.id.fb_classify_content) != image) {
                                        return;
                                    }
                                    image.setImageBitmap(resource);
                                    contentLayout.addView(image);
                                }
                            });
                    image.setOnClickListener(view -> {
                        // A picture click does not go to the listener; it passes the first entry
                        // and null to FilterPagerAdapter.launch.
                        FilterPagerAdapter.launch(context, sub.getList().get(0), null);
                    });
                }
                break;
                case "textlist": {
                    //计算element需要占的行数
                    int lineCount = sub.getList().size() / 3, childWidth;
                    // This rounds up to the number of three-wide rows, e.g. 7 items is 7 / 3 = 2,
                    // plus 1, so 3 rows.
                    if (sub.getList().size() % 3 != 0) {
                        lineCount++;
                    }
                    // Text grids always use the full 70% width and ignore the compact flag.
                    childWidth = (int) (AppUtils.getScreenWidth(context) * 0.7f);
                    ViewGroup.LayoutParams params =
                            new ViewGroup.LayoutParams(childWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // changeLineCount is the 1-based row of the current item and widthCount its
                    // column; the column counter wraps after three, e.g. with 7 items, items 1-3
                    // are row 1, 4-6 row 2 and 7 row 3.
                    int changeLineCount = 1;
                    int widthCount = 0;
                    for (final BuyFilterParams item : sub.getList()) {
                        if (widthCount == 3) {
                            changeLineCount++;
                            widthCount = 0;
                        }
                        widthCount++;
                        AppCompatTextView child = new AppCompatTextView(context);
                        child.setText("" + item.getName());
                        child.setGravity(Gravity.CENTER);
                        child.setTextSize(15);
                        // Cells in the last row get a different background drawable from the cells
                        // above them.
                        if (changeLineCount == lineCount) {//最后一行
                            // setBackground exists only from API 16, so API 15 and below use
                            // setBackgroundDrawable.
                            if (Build.VERSION.SDK_INT <= 15) {
                                child.setBackgroundDrawable(
                                        ContextCompat.getDrawable(context, R.drawable.shape_right_line));
                            } else {
                                child.setBackground(
                                        ContextCompat.getDrawable(context, R.drawable.shape_right_line));
                            }
                        } else {
                            if (Build.VERSION.SDK_INT <= 15) {
                                child.setBackgroundDrawable(
                                        ContextCompat.getDrawable(context, R.drawable.bg_bottom_right));
                            } else {
                                child.setBackground(
                                        ContextCompat.getDrawable(context, R.drawable.bg_bottom_right));
                            }
                        }
                        contentLayout.addView(child, params);
                        //加入点击事件
                        child.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                listener.onFilterSelected(tabIndex, getAdapterPosition(), item);
                            }
                        });
                    }
                }
                break;
            }
        }
    }

    /**
     * 筛选响应事件
     */
    interface OnFilterSelectedListener {
        /**
         * item is the tab index, child is the row position, and params is the chosen entry.
         */
        void onFilterSelected(int item, int child, BuyFilterParams params);
    }

    public void setSubs(List<BuyFilterSub> subs) {
        // Only the reference is replaced; the caller must notify the adapter before rows reflect
        // the new list.
        this.subs = subs;
    }

    public void setCompact(boolean compact) {
        // Only affects "list" rows bound after this call.
        this.compact = compact;
    }

    public void setListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
