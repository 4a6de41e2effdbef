/*
 * Holds the views of a purchase order item layout as public final fields, along with the bound
 * order list. A subclass fills these through the constructor and keeps the views up to date by
 * implementing setPurchaseOrderList.
 */
package cn.belreren.etao.binding;

import android.view.View;

/**
 * This is the superclass of data bindings.
 */
public abstract class PurchaseItemBindingBase extends android.databinding.ViewDataBinding {
  public final android.support.constraint.Guideline guideline;
  public final android.widget.CheckBox itemCartCheckAll;
  public final android.view.View cartLine;
  public final android.widget.ImageView ivCouponIcon;
  public final cn.belreren.etao.view.ProductContainerLayout pclProductContainer;
  public final android.view.View purchaseLine;
  public final android.widget.TextView brandName;
  public final android.widget.TextView deliveryType;
  /**
   * The bound order list; PurchaseItemBinding reads it when binding and when writing the check box
   * state back.
   */
  protected cn.belreren.etao.bean.purchase.PurchaseOrderList mPurchaseOrderList;

  protected PurchaseItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , android.support.constraint.Guideline guideline
      , android.widget.CheckBox itemCartCheckAll
      , android.view.View cartLine
      , android.widget.ImageView ivCouponIcon
      , cn.belreren.etao.view.ProductContainerLayout pclProductContainer
      , android.view.View purchaseLine
      , android.widget.TextView brandName
      , android.widget.TextView deliveryType
  ) {
    // The local field count tells the base binding how many observable objects a subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.itemCartCheckAll = itemCartCheckAll;
    this.cartLine = cartLine;
    this.ivCouponIcon = ivCouponIcon;
    this.pclProductContainer = pclProductContainer;
    this.purchaseLine = purchaseLine;
    this.brandName = brandName;
    this.deliveryType = deliveryType;
  }
  /**
   * PurchaseItemBinding's version stores the list, registers for its changes and requests a
   * rebind.
   */
  public abstract void setPurchaseOrderList(cn.belreren.etao.bean.purchase.PurchaseOrderList PurchaseOrderList);
}
