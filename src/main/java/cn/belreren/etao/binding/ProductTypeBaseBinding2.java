/*
 * Holds the views of a product-type switch row laid out as eight numbered slots, plus two divider
 * views and the ListBean the row shows. Each slot is made of a RelativeLayout container, an
 * ImageView and a TextView. The constructor forwards the root to ViewDataBinding and stores every
 * view. setBean is left to the subclass and getBean reads the protected mBean field, so the
 * subclass must assign mBean for the getter to return the bean.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.bean.home.ListBean;

/**
 * Base of the binding of layout item_home_recycler_product_types_switch (bound by
 * ProductTypeBinding2). It holds the views that have ids or bound values and the variable bean.
 */
public abstract class ProductTypeBaseBinding2 extends ViewDataBinding {

    /**
     * Slot 1 uses productTypeImage1 and productTypeName1, while slots 2 to 8 use the ivProductType
     * and tvProductType names, so code that picks slot fields by name must treat slot 1
     * separately.
     */
    public final ImageView productTypeImage1;
    public final ImageView ivProductType2;
    public final ImageView ivProductType3;
    public final ImageView ivProductType4;
    public final ImageView ivProductType5;
    public final ImageView ivProductType6;
    public final ImageView ivProductType7;
    public final ImageView ivProductType8;
    /**
     * productTypeLine1 and productTypeLine2 are typed only as View, so they expose View methods
     * alone without a cast.
     */
    public final View productTypeLine1;
    public final View productTypeLine2;
    /**
     * The rlProductType containers are numbered 1 to 8 like the image and name fields, so one
     * number selects a container together with the image and name of the same number.
     */
    public final RelativeLayout rlProductType1;
    public final RelativeLayout rlProductType2;
    public final RelativeLayout rlProductType3;
    public final RelativeLayout rlProductType4;
    public final RelativeLayout rlProductType5;
    public final RelativeLayout rlProductType6;
    public final RelativeLayout rlProductType7;
    public final RelativeLayout rlProductType8;
    public final TextView productTypeName1;
    public final TextView tvProductType2;
    public final TextView tvProductType3;
    public final TextView tvProductType4;
    public final TextView tvProductType5;
    public final TextView tvProductType6;
    public final TextView tvProductType7;
    public final TextView tvProductType8;

    /**
     * Named mBean, unlike the bean field of the other bindings here; it starts null and is never
     * written in this class.
     */
    protected ListBean mBean;

    /**
     * There are twenty-six view parameters, grouped by type: eight ImageView, two View, eight
     * RelativeLayout and eight TextView. Within each group, order is the only thing tying an
     * argument to its slot.
     */
    protected ProductTypeBaseBinding2(Object bindingComponent, View root, int localFieldCount,
            ImageView productTypeImage1,
            ImageView ivProductType2,
            ImageView ivProductType3,
            ImageView ivProductType4,
            ImageView ivProductType5,
            ImageView ivProductType6,
            ImageView ivProductType7,
            ImageView ivProductType8,
            View productTypeLine1,
            View productTypeLine2,
            RelativeLayout rlProductType1,
            RelativeLayout rlProductType2,
            RelativeLayout rlProductType3,
            RelativeLayout rlProductType4,
            RelativeLayout rlProductType5,
            RelativeLayout rlProductType6,
            RelativeLayout rlProductType7,
            RelativeLayout rlProductType8,
            TextView productTypeName1,
            TextView tvProductType2,
            TextView tvProductType3,
            TextView tvProductType4,
            TextView tvProductType5,
            TextView tvProductType6,
            TextView tvProductType7,
            TextView tvProductType8) {
        // Java requires this call first; ViewDataBinding keeps the root and binding component and
        // sizes observable tracking from localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.productTypeImage1 = productTypeImage1;
        this.ivProductType2 = ivProductType2;
        this.ivProductType3 = ivProductType3;
        this.ivProductType4 = ivProductType4;
        this.ivProductType5 = ivProductType5;
        this.ivProductType6 = ivProductType6;
        this.ivProductType7 = ivProductType7;
        this.ivProductType8 = ivProductType8;
        this.productTypeLine1 = productTypeLine1;
        this.productTypeLine2 = productTypeLine2;
        this.rlProductType1 = rlProductType1;
        this.rlProductType2 = rlProductType2;
        this.rlProductType3 = rlProductType3;
        this.rlProductType4 = rlProductType4;
        this.rlProductType5 = rlProductType5;
        this.rlProductType6 = rlProductType6;
        this.rlProductType7 = rlProductType7;
        this.rlProductType8 = rlProductType8;
        this.productTypeName1 = productTypeName1;
        this.tvProductType2 = tvProductType2;
        this.tvProductType3 = tvProductType3;
        this.tvProductType4 = tvProductType4;
        this.tvProductType5 = tvProductType5;
        this.tvProductType6 = tvProductType6;
        this.tvProductType7 = tvProductType7;
        this.tvProductType8 = tvProductType8;
    }

    /**
     * Abstract; the implementation must store the bean in mBean, since getBean reads only that
     * field.
     */
    public abstract void setBean(ListBean bean);

    /**
     * Returns null until the subclass has stored a bean.
     */
    public ListBean getBean() {
        return mBean;
    }
}
