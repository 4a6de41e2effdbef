/*
 * Holds the views of a home product-type row that pairs a TabLayout with eight icon-and-name
 * slots, and the ListBean the row shows. The constructor forwards the root to ViewDataBinding and
 * stores each view in a public final field. setListBean is left to the subclass while getListBean
 * reads the protected field bean, so the two only agree if the subclass writes that field.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.bean.home.ListBean;

/**
 * Base of the binding of layout item_home_recycler_tab_type (bound by ProductTypeBinding3). It
 * holds the views that have ids or bound values and the variable listBean.
 */
public abstract class ProductTypeBindingBase extends ViewDataBinding {

    /**
     * The icons and names are numbered 1 to 8 but the typeItem containers 0 to 7, so code that
     * maps one index to these fields must allow for the offset; for example, index 0 reaches
     * typeItem0 but productIcon1.
     */
    public final ImageView productIcon1;
    public final ImageView productIcon2;
    public final ImageView productIcon3;
    public final ImageView productIcon4;
    public final ImageView productIcon5;
    public final ImageView productIcon6;
    public final ImageView productIcon7;
    public final ImageView productIcon8;
    public final View productTypeLine1;
    public final View productTypeLine2;
    public final RelativeLayout typeItem0;
    public final RelativeLayout typeItem1;
    public final RelativeLayout typeItem2;
    public final RelativeLayout typeItem3;
    public final RelativeLayout typeItem4;
    public final RelativeLayout typeItem5;
    public final RelativeLayout typeItem6;
    public final RelativeLayout typeItem7;
    /**
     * tlType is the design library TabLayout; it is stored like any other view, and nothing here
     * adds tabs or listens for selection.
     */
    public final TabLayout tlType;
    public final TextView productName1;
    public final TextView productName2;
    public final TextView productName3;
    public final TextView productName4;
    public final TextView productName5;
    public final TextView productName6;
    public final TextView productName7;
    public final TextView productName8;

    /**
     * The variable is exposed as listBean through its accessors but stored in a field named bean;
     * it starts null and is not written in this class.
     */
    protected ListBean bean;

    /**
     * Parameter order must follow field order exactly; eight ImageView, eight RelativeLayout and
     * eight TextView arguments each sit in a row, so a swap inside a group compiles unnoticed.
     */
    protected ProductTypeBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageView productIcon1,
            ImageView productIcon2,
            ImageView productIcon3,
            ImageView productIcon4,
            ImageView productIcon5,
            ImageView productIcon6,
            ImageView productIcon7,
            ImageView productIcon8,
            View productTypeLine1,
            View productTypeLine2,
            RelativeLayout typeItem0,
            RelativeLayout typeItem1,
            RelativeLayout typeItem2,
            RelativeLayout typeItem3,
            RelativeLayout typeItem4,
            RelativeLayout typeItem5,
            RelativeLayout typeItem6,
            RelativeLayout typeItem7,
            TabLayout tlType,
            TextView productName1,
            TextView productName2,
            TextView productName3,
            TextView productName4,
            TextView productName5,
            TextView productName6,
            TextView productName7,
            TextView productName8) {
        // Called first as Java requires; ViewDataBinding takes the root, the binding component and
        // the count of observable values to track.
        super(bindingComponent, root, localFieldCount);
        this.productIcon1 = productIcon1;
        this.productIcon2 = productIcon2;
        this.productIcon3 = productIcon3;
        this.productIcon4 = productIcon4;
        this.productIcon5 = productIcon5;
        this.productIcon6 = productIcon6;
        this.productIcon7 = productIcon7;
        this.productIcon8 = productIcon8;
        this.productTypeLine1 = productTypeLine1;
        this.productTypeLine2 = productTypeLine2;
        this.typeItem0 = typeItem0;
        this.typeItem1 = typeItem1;
        this.typeItem2 = typeItem2;
        this.typeItem3 = typeItem3;
        this.typeItem4 = typeItem4;
        this.typeItem5 = typeItem5;
        this.typeItem6 = typeItem6;
        this.typeItem7 = typeItem7;
        this.tlType = tlType;
        this.productName1 = productName1;
        this.productName2 = productName2;
        this.productName3 = productName3;
        this.productName4 = productName4;
        this.productName5 = productName5;
        this.productName6 = productName6;
        this.productName7 = productName7;
        this.productName8 = productName8;
    }

    /**
     * Abstract; the implementation must assign bean, since getListBean reads only that field.
     */
    public abstract void setListBean(ListBean listBean);

    /**
     * Returns null until a subclass has stored a bean.
     */
    public ListBean getListBean() {
        return bean;
    }
}
