/*
 * Declares the views of a seller contact screen and the contactSeller variable, for a concrete
 * subclass to fill in its constructor and bind through setContactSeller. The screen mixes text
 * fields for seller details, a tab row, a list, a floating button, a circular brand image and five
 * plain View separators. Callers read views through the public final fields and the bound seller
 * through getContactSeller.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.bean.order.ContactSellBean;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of the binding of layout activity_contact_sell (bound by ContactSellerBinding). It holds
 * the views that have ids or bound values and the variable contactSeller.
 */
public abstract class ContactSellerBindingBase extends ViewDataBinding {

    /**
     * A CircleImageView, which extends ImageView, so ordinary image-loading calls apply to it.
     */
    public final CircleImageView brandIv;
    public final TextView salerNameView;
    public final TextView companyView;
    public final TextView companyAddressView;
    public final FloatingActionButton fabShowWindow;
    public final TextView faxView;
    public final TextView qqView;
    public final RecyclerView recyclerview;
    public final TextView salesPhoneView;
    public final TabLayout tablayout;
    public final TextView contactPhoneView;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final View topView;
    public final TextView tv1;
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;

    /**
     * Written only by implementations of setContactSeller; null until one runs.
     */
    protected ContactSellBean contactSeller;

    /**
     * Twenty views are passed by position, with runs of TextView and View arguments. A misordered
     * subclass call compiles but wires the wrong view.
     */
    protected ContactSellerBindingBase(Object bindingComponent, View root, int localFieldCount,
            CircleImageView brandIv,
            TextView salerNameView,
            TextView companyView,
            TextView companyAddressView,
            FloatingActionButton fabShowWindow,
            TextView faxView,
            TextView qqView,
            RecyclerView recyclerview,
            TextView salesPhoneView,
            TabLayout tablayout,
            TextView contactPhoneView,
            Toolbar toolbar,
            TextView toolbarTitle,
            View topView,
            TextView tv1,
            View view1,
            View view2,
            View view3,
            View view4,
            View view5) {
        // Runs first as Java requires, giving the parent the root and the count of observable
        // fields before any view is stored.
        super(bindingComponent, root, localFieldCount);
        this.brandIv = brandIv;
        this.salerNameView = salerNameView;
        this.companyView = companyView;
        this.companyAddressView = companyAddressView;
        this.fabShowWindow = fabShowWindow;
        this.faxView = faxView;
        this.qqView = qqView;
        this.recyclerview = recyclerview;
        this.salesPhoneView = salesPhoneView;
        this.tablayout = tablayout;
        this.contactPhoneView = contactPhoneView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.topView = topView;
        this.tv1 = tv1;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
    }

    /**
     * getContactSeller only reflects what an implementation stores in contactSeller.
     */
    public abstract void setContactSeller(ContactSellBean contactSeller);

    public ContactSellBean getContactSeller() {
        return contactSeller;
    }
}
