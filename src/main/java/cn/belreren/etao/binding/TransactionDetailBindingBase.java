/*
 * Holds the toolbar and text views of the balance transaction detail screen for a concrete binding
 * subclass. There is no variable, so only code that holds the binding sets these views. The
 * constructor forwards the binding component, root and field count to ViewDataBinding and stores
 * each view in its public final field.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * Base of the binding of layout activity_detail_balance (bound by TransactionDetailBinding). It
 * holds the views that have ids or bound values.
 */
public abstract class TransactionDetailBindingBase extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TextView tvLine;
    public final TextView tvMoney;
    public final TextView tvRemarks;
    public final TextView tvRemarksValue;
    public final TextView tvSerialNumber;
    public final TextView tvSerialValue;
    public final TextView tvTime;
    public final TextView tvTimeValue;
    public final TextView tvTransactionBalance;
    public final TextView tvTransactionBalanceValue;
    public final TextView tvType;
    public final TextView tvTypeName;
    public final TextView tvTypeValue;

    /**
     * The fourteen view arguments must come in this exact order, because each is assigned to the
     * field of the same name. A subclass that swaps two TextViews would still compile but fill the
     * wrong fields.
     */
    protected TransactionDetailBindingBase(Object bindingComponent, View root, int localFieldCount,
            Toolbar toolbar,
            TextView tvLine,
            TextView tvMoney,
            TextView tvRemarks,
            TextView tvRemarksValue,
            TextView tvSerialNumber,
            TextView tvSerialValue,
            TextView tvTime,
            TextView tvTimeValue,
            TextView tvTransactionBalance,
            TextView tvTransactionBalanceValue,
            TextView tvType,
            TextView tvTypeName,
            TextView tvTypeValue) {
        // ViewDataBinding is built first, because Java requires the super call before any field is
        // assigned.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tvLine = tvLine;
        this.tvMoney = tvMoney;
        this.tvRemarks = tvRemarks;
        this.tvRemarksValue = tvRemarksValue;
        this.tvSerialNumber = tvSerialNumber;
        this.tvSerialValue = tvSerialValue;
        this.tvTime = tvTime;
        this.tvTimeValue = tvTimeValue;
        this.tvTransactionBalance = tvTransactionBalance;
        this.tvTransactionBalanceValue = tvTransactionBalanceValue;
        this.tvType = tvType;
        this.tvTypeName = tvTypeName;
        this.tvTypeValue = tvTypeValue;
    }
}
