/*
 * Holds the views of a coupon-and-product screen, from the toolbar and tab row to the lists and
 * texts, for a concrete subclass to pass in once at construction. No variable is declared, so
 * nothing in this class moves data into them.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base of the binding of layout activity_cashcoupon (bound by BuyProductBinding). It holds the
 * views that have ids or bound values.
 */
public abstract class BuyProductBindingBase extends ViewDataBinding {

    /**
     * Two list views of different kinds, listview and rvCoupon, are held here. They need different
     * adapter types: a ListAdapter for the first and a RecyclerView.Adapter for the second.
     */
    public final ListView listview;
    public final RelativeLayout rlNoData;
    public final RecyclerView rvCoupon;
    /**
     * Typed as a LinearLayout, so it has no tab-selection API of its own.
     */
    public final LinearLayout tablayout;
    public final Toolbar toolbar;
    public final TextView tvBuyProductDetail;
    public final TextView tvBuyProductDetailInfo;
    public final TextView tvBuyProductRecommend;
    public final TextView tvStr1;
    public final TextView tvTitle1;
    public final TextView tvTitle2;

    /**
     * Arguments are passed by position, the last six being TextView in a row, so the subclass call
     * must keep this exact order.
     */
    protected BuyProductBindingBase(Object bindingComponent, View root, int localFieldCount,
            ListView listview,
            RelativeLayout rlNoData,
            RecyclerView rvCoupon,
            LinearLayout tablayout,
            Toolbar toolbar,
            TextView tvBuyProductDetail,
            TextView tvBuyProductDetailInfo,
            TextView tvBuyProductRecommend,
            TextView tvStr1,
            TextView tvTitle1,
            TextView tvTitle2) {
        super(bindingComponent, root, localFieldCount);
        this.listview = listview;
        this.rlNoData = rlNoData;
        this.rvCoupon = rvCoupon;
        this.tablayout = tablayout;
        this.toolbar = toolbar;
        this.tvBuyProductDetail = tvBuyProductDetail;
        this.tvBuyProductDetailInfo = tvBuyProductDetailInfo;
        this.tvBuyProductRecommend = tvBuyProductRecommend;
        this.tvStr1 = tvStr1;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
    }
}
