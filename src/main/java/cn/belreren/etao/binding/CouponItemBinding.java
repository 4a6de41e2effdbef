/*
 * Declares the views of a coupon row, six text fields (five ScaleTextView, one TextView), a
 * checkbox, an image and a shade view, plus the coupon bean bound to them. A subclass passes the
 * views in through the protected constructor and implements setCoupon to store the bean in mCoupon
 * and refresh the views; getCoupon returns whatever was last stored there.
 */
package cn.belreren.etao.binding;

import android.view.View;

import cn.belreren.etao.bean.mine.CashCouponBean;

public abstract class CouponItemBinding extends android.databinding.ViewDataBinding {
  public final android.widget.CheckBox checkBox;
  public final android.widget.ImageView couponImage;
  public final cn.belreren.etao.view.ScaleTextView rightsText;
  public final cn.belreren.etao.view.ScaleTextView conditionText;
  public final cn.belreren.etao.view.ScaleTextView availableProductText;
  public final android.widget.TextView moneyText;
  public final cn.belreren.etao.view.ScaleTextView nameText;
  public final cn.belreren.etao.view.ScaleTextView expireText;
  public final View shadeView;
  /**
   * Coupon shown by this row; null until setCoupon runs, and returned as is by getCoupon.
   */
  protected CashCouponBean.ItemBean.CouponsBean mCoupon;

  protected CouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox checkBox, android.widget.ImageView couponImage,
      cn.belreren.etao.view.ScaleTextView rightsText, cn.belreren.etao.view.ScaleTextView conditionText,
      cn.belreren.etao.view.ScaleTextView availableProductText, android.widget.TextView moneyText,
      cn.belreren.etao.view.ScaleTextView nameText, cn.belreren.etao.view.ScaleTextView expireText,
      View shadeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.couponImage = couponImage;
    this.rightsText = rightsText;
    this.conditionText = conditionText;
    this.availableProductText = availableProductText;
    this.moneyText = moneyText;
    this.nameText = nameText;
    this.expireText = expireText;
    this.shadeView = shadeView;
  }
  /**
   * Implementations must store the coupon in mCoupon, because getCoupon reads only that field.
   */
  public abstract void setCoupon(CashCouponBean.ItemBean.CouponsBean coupon);

  public CashCouponBean.ItemBean.CouponsBean getCoupon() {
    return mCoupon;
  }
}
