/*
 * An abstract data-binding base that stores the located views of a detail screen, a divider, a
 * toolbar and twelve TextViews, as public final fields. It also holds one bound variable, a
 * TransactionDetail. The constructor only copies the views in and passes bindingComponent, root
 * and localFieldCount on to ViewDataBinding. setDetail is abstract, and getDetail reads the
 * protected field transactionDetail.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.bean.mine.TransactionDetail;

/**
 * Base of the binding of layout activity_transaction_detail (bound by
 * TransactionDetailBindingImpl). It holds the views that have ids or bound values and the variable
 * detail.
 */
public abstract class ActivityTransactionDetailBinding extends ViewDataBinding {

    public final View line;
    public final Toolbar toolbar;
    public final TextView tvAmountOfTitle;
    public final TextView tvBalanceType;
    public final TextView tvType;
    public final TextView tvDate;
    public final TextView tvDateLabel;
    public final TextView tvMoney;
    public final TextView tvBalance;
    public final TextView tvRemainingAmountLabel;
    public final TextView tvRemark;
    public final TextView tvRemarkLabel;
    public final TextView tvOrderCode;
    public final TextView tvTranscationIdLabel;

    /**
     * Backing field of the detail variable; getDetail returns it as stored, which is null until it
     * is assigned.
     */
    protected TransactionDetail transactionDetail;

    /**
     * Twelve TextViews follow one another here, from tvAmountOfTitle to tvTranscationIdLabel, so
     * their order has to match the declared parameters exactly. Two of them swapped would compile
     * but show each value in the other's place.
     */
    protected ActivityTransactionDetailBinding(Object bindingComponent, View root, int localFieldCount,
            View line,
            Toolbar toolbar,
            TextView tvAmountOfTitle,
            TextView tvBalanceType,
            TextView tvType,
            TextView tvDate,
            TextView tvDateLabel,
            TextView tvMoney,
            TextView tvBalance,
            TextView tvRemainingAmountLabel,
            TextView tvRemark,
            TextView tvRemarkLabel,
            TextView tvOrderCode,
            TextView tvTranscationIdLabel) {
        // Runs before the field assignments; localFieldCount is passed through unchanged.
        super(bindingComponent, root, localFieldCount);
        this.line = line;
        this.toolbar = toolbar;
        this.tvAmountOfTitle = tvAmountOfTitle;
        this.tvBalanceType = tvBalanceType;
        this.tvType = tvType;
        this.tvDate = tvDate;
        this.tvDateLabel = tvDateLabel;
        this.tvMoney = tvMoney;
        this.tvBalance = tvBalance;
        this.tvRemainingAmountLabel = tvRemainingAmountLabel;
        this.tvRemark = tvRemark;
        this.tvRemarkLabel = tvRemarkLabel;
        this.tvOrderCode = tvOrderCode;
        this.tvTranscationIdLabel = tvTranscationIdLabel;
    }

    /**
     * Abstract: this class defines neither how the value is stored nor how it reaches the views.
     */
    public abstract void setDetail(TransactionDetail detail);

    /**
     * Named getDetail, to pair with setDetail, but it reads the field transactionDetail.
     */
    public TransactionDetail getDetail() {
        return transactionDetail;
    }
}
