/*
 * Holds the views of a coupon screen layout as public final fields, filled once through the
 * constructor by a concrete subclass.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class AbstractCouponBinding extends ViewDataBinding {

    public final RelativeLayout rlNoData;
    public final RecyclerView rvCoupon;
    public final RecyclerView rvCouponType;
    public final Toolbar toolbar;
    public final ImageView ivCoupon;
    public final TextView tvStr1;

    /**
     * The ImageView arriving as the tvGoToCoupon parameter is stored in ivCoupon, so callers must
     * match views by position and type, not by parameter name.
     */
    protected AbstractCouponBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rlNoData, RecyclerView rvCoupon,
                                    RecyclerView rvCouponType, Toolbar toolbar, ImageView tvGoToCoupon, TextView tvStr1) {
        super(bindingComponent, root, localFieldCount);
        this.rlNoData = rlNoData;
        this.rvCoupon = rvCoupon;
        this.rvCouponType = rvCouponType;
        this.toolbar = toolbar;
        this.ivCoupon = tvGoToCoupon;
        this.tvStr1 = tvStr1;
    }
}
