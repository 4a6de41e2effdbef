/*
 * Holds the views of a product parameters layout as public final fields set once through the
 * constructor: two divider views, a toolbar, four text views and a ViewPager.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public abstract class AbstractProductParamsBinding extends ViewDataBinding {

    public final View cuttingLine1;
    public final View cuttingLine2;
    public final Toolbar toolbar;
    public final TextView tvAddress;
    public final TextView tvProductD;
    public final TextView tvProductH;
    public final TextView tvProductW;
    public final ViewPager vpProductParams;

    /**
     * The text-view parameters come in depth, height, width order while the fields are declared D,
     * H, W. tvProductD takes tvProductDepth, tvProductH takes tvProductHeight and tvProductW takes
     * tvProductWidth, so a subclass must pass them in parameter order.
     */
    protected AbstractProductParamsBinding(Object bindingComponent, View root, int localFieldCount,
                                           View cuttingLine1, View cuttingLine2, Toolbar toolbar, TextView tvAddress,
                                           TextView tvProductDepth, TextView tvProductHeight, TextView tvProductWidth,
                                           ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.cuttingLine1 = cuttingLine1;
        this.cuttingLine2 = cuttingLine2;
        this.toolbar = toolbar;
        this.tvAddress = tvAddress;
        this.tvProductD = tvProductDepth;
        this.tvProductH = tvProductHeight;
        this.tvProductW = tvProductWidth;
        this.vpProductParams = viewPager;
    }
}
