/*
 * Collects the views of a delivery-date filter row: six option texts and three plain View lines,
 * all final and set once by a subclass. The options run from all and spot goods through fifteen,
 * thirty and forty-five days to above forty-five days. There is no variable and no setter, so
 * choosing an option and styling the texts happen in the code that holds these fields.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Base of the binding of layout item_classify_recycler_commodity_delivery_date (bound by
 * DeliveryDateBinding). It holds the views that have ids or bound values.
 */
public abstract class DeliveryDateBaseBinding extends ViewDataBinding {

    /**
     * Typed as plain View, so only generic properties such as visibility or background can be
     * changed without a cast.
     */
    public final View deliveryDateLine1;
    public final View deliveryDateLine2;
    public final View deliveryDateLine3;
    public final TextView tvAboveFortyFiveDays;
    public final TextView tvAll;
    public final TextView tvFifteenDays;
    public final TextView tvFortyFiveDays;
    public final TextView tvSpotGoods;
    public final TextView tvThirtyDays;

    protected DeliveryDateBaseBinding(Object bindingComponent, View root, int localFieldCount,
            View deliveryDateLine1,
            View deliveryDateLine2,
            View deliveryDateLine3,
            TextView tvAboveFortyFiveDays,
            TextView tvAll,
            TextView tvFifteenDays,
            TextView tvFortyFiveDays,
            TextView tvSpotGoods,
            TextView tvThirtyDays) {
        // Each reference is stored as passed. Six of the parameters are TextView, so passing them
        // in the wrong order still compiles but mixes up the options.
        super(bindingComponent, root, localFieldCount);
        this.deliveryDateLine1 = deliveryDateLine1;
        this.deliveryDateLine2 = deliveryDateLine2;
        this.deliveryDateLine3 = deliveryDateLine3;
        this.tvAboveFortyFiveDays = tvAboveFortyFiveDays;
        this.tvAll = tvAll;
        this.tvFifteenDays = tvFifteenDays;
        this.tvFortyFiveDays = tvFortyFiveDays;
        this.tvSpotGoods = tvSpotGoods;
        this.tvThirtyDays = tvThirtyDays;
    }
}
