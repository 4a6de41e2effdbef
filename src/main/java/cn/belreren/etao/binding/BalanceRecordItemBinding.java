/*
 * Holds typed references to the views of one balance record row: a ConstraintLayout container and
 * four text views, tvType, tvTime, tvMoney and tvBalanceMoney. A subclass supplies them through
 * the protected constructor, which hands the first three arguments to ViewDataBinding and stores
 * the rest in final fields.
 */
package cn.belreren.etao.binding;

import android.view.View;

public abstract class BalanceRecordItemBinding extends android.databinding.ViewDataBinding {
  public final android.support.constraint.ConstraintLayout container;
  public final android.widget.TextView tvBalanceMoney;
  public final android.widget.TextView tvMoney;
  public final android.widget.TextView tvTime;
  public final android.widget.TextView tvType;

  protected BalanceRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.constraint.ConstraintLayout container, android.widget.TextView tvBalanceMoney,
      android.widget.TextView tvMoney, android.widget.TextView tvTime,
      android.widget.TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tvBalanceMoney = tvBalanceMoney;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }
}
