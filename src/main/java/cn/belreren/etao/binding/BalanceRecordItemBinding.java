package cn.belreren.etao.binding;

import android.view.View;

/**
 * Base for the balance record row. It holds only view references.
 */
public abstract class BalanceRecordItemBinding extends android.databinding.ViewDataBinding {
  /**
   * This field is the layout's root view; the ViewDataBinding method getRoot returns the same
   * view.
   */
  public final android.support.constraint.ConstraintLayout root;
  public final android.widget.TextView balanceMoneyText;
  public final android.widget.TextView moneyText;
  public final android.widget.TextView timeText;
  public final android.widget.TextView typeText;

  protected BalanceRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.constraint.ConstraintLayout root, android.widget.TextView balanceMoneyText,
      android.widget.TextView moneyText, android.widget.TextView timeText,
      android.widget.TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.balanceMoneyText = balanceMoneyText;
    this.moneyText = moneyText;
    this.timeText = timeText;
    this.typeText = typeText;
  }
}
