/*
 * Exposes nineteen views of one layout as public final fields: a RadioGroup, a RecyclerView, four
 * Guidelines, two ConstraintLayout containers, an ImageView, a Toolbar and nine TextViews. A
 * subclass locates the views and passes them to the protected constructor, which assigns each
 * field once. Nothing here reads or changes the views.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

public abstract class BalanceBinding extends ViewDataBinding {
    public final ConstraintLayout balanceCl;
    public final TextView balanceIncomeTv;
    public final TextView balanceMonthTv;
    public final TextView balancePurchaseTv;
    public final TextView balanceRechargeTv;
    public final TextView balanceRefundTv;
    /**
     * guidelineOne and guidelineTwo are filled from R.id.gl_1 and R.id.gl_2, while
     * guidelineBalanceOne and guidelineBalanceTwo come from R.id.gl_balance_1 and
     * R.id.gl_balance_2; the subclass's slot order sets this pairing.
     */
    public final Guideline guidelineOne;
    public final Guideline guidelineTwo;
    public final Guideline guidelineBalanceOne;
    public final Guideline guidelineBalanceTwo;
    public final ImageView ivEmpty;
    public final RadioGroup radioGroup;
    /**
     * Declared as ConstraintLayout; the subclass casts slot 15 to this type, so the view with id
     * rl_empty_balance must be one.
     */
    public final ConstraintLayout rlEmptyBalance;
    public final RecyclerView rvBalance;
    public final Toolbar toolbar;
    public final TextView tvScreen;
    public final TextView tvStr1;
    public final TextView tvTime;
    public final TextView tvType;
    /**
     * Nineteen view arguments, thirteen of them TextView or Guideline, so their order must match
     * the subclass call exactly or fields silently receive the wrong views.
     */
    protected BalanceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout balanceCl
            , TextView balanceIncomeTv
            , TextView balanceMonthTv
            , TextView balancePurchaseTv
            , TextView balanceRechargeTv
            , TextView balanceRefundTv
            , Guideline guidelineOne
            , Guideline guidelineTwo
            , Guideline guidelineBalanceOne
            , Guideline guidelineBalanceTwo
            , ImageView ivEmpty
            , RadioGroup radioGroup
            , ConstraintLayout rlEmptyBalance
            , RecyclerView rvBalance
            , Toolbar toolbar
            , TextView tvScreen
            , TextView tvStr1
            , TextView tvTime
            , TextView tvType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceCl = balanceCl;
        this.balanceIncomeTv = balanceIncomeTv;
        this.balanceMonthTv = balanceMonthTv;
        this.balancePurchaseTv = balancePurchaseTv;
        this.balanceRechargeTv = balanceRechargeTv;
        this.balanceRefundTv = balanceRefundTv;
        this.guidelineOne = guidelineOne;
        this.guidelineTwo = guidelineTwo;
        this.guidelineBalanceOne = guidelineBalanceOne;
        this.guidelineBalanceTwo = guidelineBalanceTwo;
        this.ivEmpty = ivEmpty;
        this.radioGroup = radioGroup;
        this.rlEmptyBalance = rlEmptyBalance;
        this.rvBalance = rvBalance;
        this.toolbar = toolbar;
        this.tvScreen = tvScreen;
        this.tvStr1 = tvStr1;
        this.tvTime = tvTime;
        this.tvType = tvType;
    }
}
