/*
 * Holds nine views of a layout as public final fields: an image view, a linear layout, a relative
 * layout, a recycler view, a button, a plain view, two text views and a toolbar. The constructor
 * sets up ViewDataBinding with the component, root and local field count, then stores each view
 * once. The fields stay fixed, and a subclass supplies the views from the inflated layout.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SubmitOrderBinding extends ViewDataBinding {
  public final ImageView ivCloseTips;
  public final LinearLayout llWarnTips;
  public final RelativeLayout rlSubmitOrder;
  public final RecyclerView rvSubmitOrder;
  public final Button submitNowGetOrders;
  public final View submitOrderHead;
  public final TextView submitOrderTotalPrice;
  public final Toolbar tbSubmitOrder;
  public final TextView tvWarmPrompt;

  protected SubmitOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCloseTips, LinearLayout llWarnTips, RelativeLayout rlSubmitOrder,
      RecyclerView rvSubmitOrder, Button submitNowGetOrders, View submitOrderHead,
      TextView submitOrderTotalPrice, Toolbar tbSubmitOrder, TextView tvWarmPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseTips = ivCloseTips;
    this.llWarnTips = llWarnTips;
    this.rlSubmitOrder = rlSubmitOrder;
    this.rvSubmitOrder = rvSubmitOrder;
    this.submitNowGetOrders = submitNowGetOrders;
    this.submitOrderHead = submitOrderHead;
    this.submitOrderTotalPrice = submitOrderTotalPrice;
    this.tbSubmitOrder = tbSubmitOrder;
    this.tvWarmPrompt = tvWarmPrompt;
  }
}
