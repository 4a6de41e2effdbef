/*
 * Binds the ScanSubmitOrderActivity fields to views found in the source view, and routes clicks on
 * the submit button, the receiver-address row and the logistics row to target.onClick. It keeps
 * those three clickable views so unbind can detach their listeners and clear every bound field.
 */
package cn.belreren.etao.ui.activity.purchase;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belreren.etao.R;

import com.google.android.flexbox.FlexboxLayout;

public class ScanSubmitOrderActivity_ViewBinding implements Unbinder {
  private ScanSubmitOrderActivity target;

  private View viewOrderSubmit;

  private View viewReceiverAddress;

  private View viewLogistics;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing or has the wrong type,
   * and the quoted description names the field or method in that error.
   */
  public ScanSubmitOrderActivity_ViewBinding(final ScanSubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_scan_submit_order, "field 'toolbar'", Toolbar.class);
    target.ivBrandIcon = Utils.findRequiredViewAsType(source, R.id.iv_brand_icon, "field 'ivBrandIcon'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.edit_order_money, "field 'tvMoney'", EditText.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.edit_order_remark, "field 'tvRemark'", EditText.class);
    target.flOrderPic = Utils.findRequiredViewAsType(source, R.id.fl_order_pic, "field 'flOrderPic'", FlexboxLayout.class);
    // The submit view is both a field and a click target, so it is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_order_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_order_submit, "field 'tvSubmit'", TextView.class);
    viewOrderSubmit = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not submit the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_submit_head_consignee, "field 'tvConsignee'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_submit_head_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_submit_head_shopping_address, "field 'tvAddress'", TextView.class);
    target.tvLogisticsAddress = Utils.findRequiredViewAsType(source, R.id.submit_head_logistics_address, "field 'tvLogisticsAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_submit_receiver_address, "method 'onClick'");
    viewReceiverAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_submit_logistics, "method 'onClick'");
    viewLogistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws because target is already null; each listener is detached before its view
   * reference is dropped.
   */
  @Override
  public void unbind() {
    ScanSubmitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBrandIcon = null;
    target.tvBrandName = null;
    target.tvMoney = null;
    target.tvRemark = null;
    target.flOrderPic = null;
    target.tvSubmit = null;
    target.tvConsignee = null;
    target.tvPhoneNum = null;
    target.tvAddress = null;
    target.tvLogisticsAddress = null;

    viewOrderSubmit.setOnClickListener(null);
    viewOrderSubmit = null;
    viewReceiverAddress.setOnClickListener(null);
    viewReceiverAddress = null;
    viewLogistics.setOnClickListener(null);
    viewLogistics = null;
  }
}
