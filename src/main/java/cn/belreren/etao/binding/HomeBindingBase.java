/*
 * Exposes the views of the account page as public final fields so that screen code can set texts,
 * images and click listeners on them directly. There is no data variable here, so nothing in this
 * class schedules a rebind; every update comes from code that calls the view fields. A subclass
 * maps the inflated layout into a view array and passes the views to the protected constructor in
 * field order. The constructor forwards the root and the observed-value count to ViewDataBinding
 * and then stores each view once.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the binding of layout activity_mine (bound by HomeBinding). It holds the views that have
 * ids or bound values.
 */
public abstract class HomeBindingBase extends ViewDataBinding {

    /**
     * Fields are final and fixed in the constructor, so a reference taken from them stays valid
     * for as long as the binding does.
     */
    public final TextView agencyName;
    /**
     * homeLine1, homeLine2, homeLine3, line4 and topBackground are typed as plain View, so only
     * View methods can be used on them without a cast.
     */
    public final View homeLine1;
    public final View homeLine2;
    public final View homeLine3;
    public final ImageView ivScan;
    public final ImageView ivUserIconHome;
    public final View line4;
    public final LinearLayout llToolBar;
    public final LinearLayout llUserInfo;
    public final View topBackground;
    /**
     * The TextView fields from tvAccountNameHome down to tvToBeReceived all share one type, so
     * their relative order in the constructor is the only thing that ties each one to its view.
     */
    public final TextView tvAccountNameHome;
    public final TextView tvAddress;
    public final TextView tvLogistics;
    public final TextView tvMyCollect;
    public final TextView tvMyEtao;
    public final TextView tvMyOrder;
    public final TextView tvMyPurchaseOrder;
    public final TextView tvMyService;
    public final TextView tvMySuperior;
    public final TextView tvObligation;
    public final TextView tvScan;
    public final TextView tvServiceInformation;
    public final TextView tvSetting;
    public final TextView tvShoppingCart;
    public final TextView tvToBeDelivered;
    public final TextView tvToBeReceived;

    /**
     * Takes twenty-six views after the three base arguments, in field order; the subclass must
     * supply them in this order or texts and listeners land on the wrong views.
     */
    protected HomeBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextView agencyName,
            View homeLine1,
            View homeLine2,
            View homeLine3,
            ImageView ivScan,
            ImageView ivUserIconHome,
            View line4,
            LinearLayout llToolBar,
            LinearLayout llUserInfo,
            View topBackground,
            TextView tvAccountNameHome,
            TextView tvAddress,
            TextView tvLogistics,
            TextView tvMyCollect,
            TextView tvMyEtao,
            TextView tvMyOrder,
            TextView tvMyPurchaseOrder,
            TextView tvMyService,
            TextView tvMySuperior,
            TextView tvObligation,
            TextView tvScan,
            TextView tvServiceInformation,
            TextView tvSetting,
            TextView tvShoppingCart,
            TextView tvToBeDelivered,
            TextView tvToBeReceived) {
        // The super call must come first; it records the root view and reserves listener slots for
        // localFieldCount observed values.
        super(bindingComponent, root, localFieldCount);
        // Each assignment copies a constructor argument into its final field; a null argument is
        // stored as is and only fails when a caller uses that field.
        this.agencyName = agencyName;
        this.homeLine1 = homeLine1;
        this.homeLine2 = homeLine2;
        this.homeLine3 = homeLine3;
        this.ivScan = ivScan;
        this.ivUserIconHome = ivUserIconHome;
        this.line4 = line4;
        this.llToolBar = llToolBar;
        this.llUserInfo = llUserInfo;
        this.topBackground = topBackground;
        this.tvAccountNameHome = tvAccountNameHome;
        this.tvAddress = tvAddress;
        this.tvLogistics = tvLogistics;
        this.tvMyCollect = tvMyCollect;
        this.tvMyEtao = tvMyEtao;
        this.tvMyOrder = tvMyOrder;
        this.tvMyPurchaseOrder = tvMyPurchaseOrder;
        this.tvMyService = tvMyService;
        this.tvMySuperior = tvMySuperior;
        this.tvObligation = tvObligation;
        this.tvScan = tvScan;
        this.tvServiceInformation = tvServiceInformation;
        this.tvSetting = tvSetting;
        this.tvShoppingCart = tvShoppingCart;
        this.tvToBeDelivered = tvToBeDelivered;
        this.tvToBeReceived = tvToBeReceived;
    }
}
