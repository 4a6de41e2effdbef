/*
 * Holds the views of one logistics address row as public final fields, along with the
 * LogisticsBean that a subclass binds into them. The protected constructor gives ViewDataBinding
 * the root and observed-value count, then stores the views once in field order. setLogisticsBean
 * belongs to the subclass, and getLogisticsBean reads back the protected field.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.bean.mine.LogisticsBean;

/**
 * Base of the binding of layout item_logistics_info (bound by LogisticsAddressBinding). It holds
 * the views that have ids or bound values and the variable logisticsBean.
 */
public abstract class LogisticsAddressBindingBase extends ViewDataBinding {

    /**
     * addressLine and xline are plain View fields, and guideline is a ConstraintLayout anchor that
     * draws nothing.
     */
    public final View addressLine;
    public final Guideline guideline;
    public final TextView tvLogisticsInfo;
    public final TextView mobilePhoneText;
    public final ConstraintLayout rootLayout;
    public final TextView tvDelete;
    public final TextView tvEdit;
    public final TextView tvSetDefault;
    public final View xline;

    /**
     * Null until the subclass stores a bean, and the getter returns this same object.
     */
    protected LogisticsBean logistics;

    /**
     * Views must arrive in field order; tvDelete, tvEdit and tvSetDefault are all TextView, so a
     * swap would attach texts or clicks to the wrong action view.
     */
    protected LogisticsAddressBindingBase(Object bindingComponent, View root, int localFieldCount,
            View addressLine,
            Guideline guideline,
            TextView tvLogisticsInfo,
            TextView mobilePhoneText,
            ConstraintLayout rootLayout,
            TextView tvDelete,
            TextView tvEdit,
            TextView tvSetDefault,
            View xline) {
        super(bindingComponent, root, localFieldCount);
        this.addressLine = addressLine;
        this.guideline = guideline;
        this.tvLogisticsInfo = tvLogisticsInfo;
        this.mobilePhoneText = mobilePhoneText;
        this.rootLayout = rootLayout;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
        this.tvSetDefault = tvSetDefault;
        this.xline = xline;
    }

    /**
     * Abstract so that the subclass controls how the new bean marks bindings dirty and updates the
     * row.
     */
    public abstract void setLogisticsBean(LogisticsBean logisticsBean);

    /**
     * Returns the protected logistics field, which is null until the subclass has stored a bean.
     */
    public LogisticsBean getLogisticsBean() {
        return logistics;
    }
}
