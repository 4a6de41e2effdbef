/*
 * Exposes fourteen views of one layout as public final fields: a ConstraintLayout container, an
 * EditText input, a Guideline, three ImageViews, a RecyclerView, a Toolbar and six TextViews. A
 * subclass locates the views and passes them to the protected constructor, which stores each field
 * once.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class RechargeBinding extends ViewDataBinding {
    public final ConstraintLayout clContainerOther;
    public final EditText etMoney;
    /**
     * Filled from R.id.gl_1 at slot 13.
     */
    public final Guideline guideline;
    public final ImageView ivDelete;
    public final ImageView ivPayWay;
    public final RecyclerView rvType;
    public final Toolbar toolbar;
    /**
     * Declared as ImageView; the subclass casts slot 6 (R.id.tv_money_pic) to this type, so that
     * view must be an ImageView.
     */
    public final ImageView tvMoneyPic;
    public final TextView tvOther;
    public final TextView tvRecharge;
    public final TextView tvRechargeActivity;
    public final TextView tvRechargeTips;
    public final TextView tvRechargeWay;
    public final TextView tvSubmitRecharge;
    /**
     * The six TextView and three ImageView arguments differ only by position, so the order here
     * and in the subclass call must stay in step.
     */
    protected RechargeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clContainerOther
            , EditText etMoney
            , Guideline guideline
            , ImageView ivDelete
            , ImageView ivPayWay
            , RecyclerView rvType
            , Toolbar toolbar
            , ImageView tvMoneyPic
            , TextView tvOther
            , TextView tvRecharge
            , TextView tvRechargeActivity
            , TextView tvRechargeTips
            , TextView tvRechargeWay
            , TextView tvSubmitRecharge
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContainerOther = clContainerOther;
        this.etMoney = etMoney;
        this.guideline = guideline;
        this.ivDelete = ivDelete;
        this.ivPayWay = ivPayWay;
        this.rvType = rvType;
        this.toolbar = toolbar;
        this.tvMoneyPic = tvMoneyPic;
        this.tvOther = tvOther;
        this.tvRecharge = tvRecharge;
        this.tvRechargeActivity = tvRechargeActivity;
        this.tvRechargeTips = tvRechargeTips;
        this.tvRechargeWay = tvRechargeWay;
        this.tvSubmitRecharge = tvSubmitRecharge;
    }
}
