/*
 * An abstract data-binding base that stores thirty-seven located views of one screen in public
 * final fields. These include layout containers, guidelines, toolbars, images, a switch, many
 * texts and plain views. The constructor only copies each argument into its field after passing
 * bindingComponent, root and localFieldCount to ViewDataBinding. There are no variables, setters
 * or getters, so values are set directly on the views by whoever holds the binding. Because every
 * field is final, the screen keeps the same view objects for the binding's whole life.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Base of the binding of layout activity_my_payment (bound by WalletBinding). It holds the views
 * that have ids or bound values.
 */
public abstract class ActivityMyPaymentBinding extends ViewDataBinding {

    /**
     * Held by the id it has in the layout; its type is ConstraintLayout, so ConstraintLayout
     * methods are available without a cast.
     */
    public final ConstraintLayout clContainerBlane;
    public final CoordinatorLayout clRed;
    /**
     * Guideline references let code read or move a guideline's position at run time; they carry no
     * content of their own.
     */
    public final Guideline gl1;
    public final Guideline gl2;
    public final Guideline gl4;
    /**
     * Held as AppBarLayout, so offset listeners can be attached to it directly.
     */
    public final AppBarLayout homeAppBar;
    public final ImageView ivActivityPic;
    public final ImageView ivDetailBalance;
    public final ImageView ivEmpty;
    public final ImageView ivRecharge;
    public final ImageView ivRed;
    public final ImageView ivVoucher;
    /**
     * Three of the views near here are of different types: two TextViews and then a Switch, whose
     * checked state is read and written through this field.
     */
    public final TextView paymentDistinguishPayTv;
    public final TextView paymentPayPawTv;
    public final Switch paymentPlaySw;
    public final ConstraintLayout rlNoData;
    /**
     * toolbar and toolbarRed are both Toolbars and sit next to each other in the constructor, so
     * swapping them compiles but puts each one on the wrong bar.
     */
    public final Toolbar toolbar;
    public final Toolbar toolbarRed;
    public final TextView tvBalanceName;
    public final TextView tvBalanceValue;
    public final TextView tvDetailMore;
    public final TextView tvGoActivation;
    public final TextView tvMyPrepayment;
    public final TextView tvRechargeMore;
    public final TextView tvStr1;
    public final TextView tvStr2;
    public final TextView tvVoucherMoney;
    public final TextView tvVoucherMore;
    /**
     * Plain View references that follow their layout ids. The numbering is not continuous, because
     * view66 exists alongside view6, so the field names cannot serve as indexes.
     */
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final View view6;
    public final View view66;
    public final View view7;
    public final View view8;

    /**
     * Thirty-seven view arguments matched by position. Long runs share a type, for example the six
     * ImageViews from ivActivityPic to ivVoucher and the nine Views from view1 to view8. Any
     * reordering has to change the callers in the same way.
     */
    protected ActivityMyPaymentBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout clContainerBlane,
            CoordinatorLayout clRed,
            Guideline gl1,
            Guideline gl2,
            Guideline gl4,
            AppBarLayout homeAppBar,
            ImageView ivActivityPic,
            ImageView ivDetailBalance,
            ImageView ivEmpty,
            ImageView ivRecharge,
            ImageView ivRed,
            ImageView ivVoucher,
            TextView paymentDistinguishPayTv,
            TextView paymentPayPawTv,
            Switch paymentPlaySw,
            ConstraintLayout rlNoData,
            Toolbar toolbar,
            Toolbar toolbarRed,
            TextView tvBalanceName,
            TextView tvBalanceValue,
            TextView tvDetailMore,
            TextView tvGoActivation,
            TextView tvMyPrepayment,
            TextView tvRechargeMore,
            TextView tvStr1,
            TextView tvStr2,
            TextView tvVoucherMoney,
            TextView tvVoucherMore,
            View view1,
            View view2,
            View view3,
            View view4,
            View view5,
            View view6,
            View view66,
            View view7,
            View view8) {
        // Must run first; localFieldCount passes through unchanged to size ViewDataBinding's
        // observer table.
        super(bindingComponent, root, localFieldCount);
        this.clContainerBlane = clContainerBlane;
        this.clRed = clRed;
        this.gl1 = gl1;
        this.gl2 = gl2;
        this.gl4 = gl4;
        this.homeAppBar = homeAppBar;
        this.ivActivityPic = ivActivityPic;
        this.ivDetailBalance = ivDetailBalance;
        this.ivEmpty = ivEmpty;
        this.ivRecharge = ivRecharge;
        this.ivRed = ivRed;
        this.ivVoucher = ivVoucher;
        this.paymentDistinguishPayTv = paymentDistinguishPayTv;
        this.paymentPayPawTv = paymentPayPawTv;
        this.paymentPlaySw = paymentPlaySw;
        this.rlNoData = rlNoData;
        this.toolbar = toolbar;
        this.toolbarRed = toolbarRed;
        this.tvBalanceName = tvBalanceName;
        this.tvBalanceValue = tvBalanceValue;
        this.tvDetailMore = tvDetailMore;
        this.tvGoActivation = tvGoActivation;
        this.tvMyPrepayment = tvMyPrepayment;
        this.tvRechargeMore = tvRechargeMore;
        this.tvStr1 = tvStr1;
        this.tvStr2 = tvStr2;
        this.tvVoucherMoney = tvVoucherMoney;
        this.tvVoucherMore = tvVoucherMore;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view66 = view66;
        this.view7 = view7;
        this.view8 = view8;
    }
}
