/*
 * A bottom dialog, two-thirds of the screen tall, that shows a styled tips line and a one-column
 * list of cash coupons. If neither coupon data nor a callback exists when the view binds, bindView
 * creates a Transformer and registers it in the list that applyWindowAttributes returns. A caller
 * later invokes transform with an ItemBean, which stores the item and binds the list. Otherwise
 * bindView binds at once. The list title comes from setTitleRes, or R.string.available_coupon when
 * none was set.
 */
package cn.belreren.etao.view

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.bean.mine.CashCouponBean
import cn.belreren.etao.contract.Transformer
import cn.belreren.etao.ui.adapter.coupon.CashCouponAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ViewHolder
import kotlinx.android.synthetic.main.dialog_coupon_layout.view.*

class CashCouponDialog : BaseDialog2() {
    // Only the callback's transform assigns this in the code shown here; bindCoupons draws nothing
    // while it is null.
    private var couponItem: CashCouponBean.ItemBean? = null
    // Holds at most the one callback made in bindView and is handed out by applyWindowAttributes.
    private var listeners = ArrayList<Transformer>()
    private var convertCallback: Transformer? = null
    private var titleRes: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottom(true)
        // Two-thirds of the screen height via shift and divide: 1920 → 3840 → 1280.
        setHeight(AppUtils.getScreenHeight(context!!).shl(1).div(3))
    }

    // Returns the field's own list, so callers can reach and invoke the registered callback.
    fun applyWindowAttributes(): ArrayList<Transformer> {
        return listeners
    }

    override fun getLayoutResource(): Int = R.layout.dialog_coupon_layout

    override fun bindView(holder: ViewHolder, dialog: BaseDialog2) {
        holder.convertView.coupon_dialog_close.setOnClickListener(CashCouponCloseListener(dialog))
        // After the callback exists, later binds go straight to bindCoupons, which draws nothing
        // if the item has not arrived yet.
        if (convertCallback != null || couponItem != null) {
            bindCoupons(holder, dialog)
        } else {
            convertCallback = object : Transformer {
                override fun <T> transform(t: T): T? {
                    // A null argument keeps the previous item but still rebinds; a non-null one
                    // must be an ItemBean or the cast throws.
                    if (t != null) {
                        couponItem = t as CashCouponBean.ItemBean
                    }
                    bindCoupons(holder, dialog)
                    return null
                }
            }
            convertCallback?.let {
                // Keeps the same callback from being registered twice.
                if (!listeners.contains(it))
                    listeners.add(it)
            }
        }
    }

    fun bindCoupons(holder: ViewHolder, dialog: BaseDialog2) {
        couponItem?.let {
            holder.convertView.dialog_coupon_tips.text = (SpannableString("可用优惠券（满减优惠券根据铂金卡商品95折后金额计算,满足条件后可用于当前商品）")).let {
                // The first five characters get black at 14sp; the rest of the text gets the
                // home-page text colour at 13sp.
                it.setSpan(ForegroundColorSpan(
                    ContextCompat.getColor(context!!, R.color.black)), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                it.setSpan(ForegroundColorSpan(
                    ContextCompat.getColor(context!!, R.color.colorHomePageText)), 5, it.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                val tagSize = AppUtils.sp2px(context!!, 14f).toInt()
                val tipsSize = AppUtils.sp2px(context!!, 13f).toInt()
                it.setSpan(AbsoluteSizeSpan(tagSize), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                it.setSpan(AbsoluteSizeSpan(tipsSize), 5, it.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                it
            }

            // Adds the tips as an extra entry of couponType 3 at the end of the bean's own list,
            // so the entry stays in that list after this call.
            if (!TextUtils.isEmpty(it.tips) && it.coupons != null) {
                val item = CashCouponBean.ItemBean.CouponsBean()
                item.couponType = 3
                item.name = it.tips
                it.coupons?.add(item)
            }

            it.coupons?.let {
                holder.convertView.rv_coupon_list.apply {
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    // A span count of 1 with vertical orientation gives a single column.
                    layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
                    adapter = CashCouponAdapter(it, titleRes ?: R.string.available_coupon)
                }
            }
        }
    }

    // Chainable, and only takes effect if it is called before bindCoupons builds the adapter.
    fun setTitleRes(title: Int): CashCouponDialog {
        titleRes = title
        return this
    }

    // Dismisses the dialog it was given at bind time.
    private class CashCouponCloseListener(val dialog: BaseDialog2) : View.OnClickListener {
        override fun onClick(p0: View?) {
            dialog.dismissDialog()
        }
    }
}
