/*
 * Shows coupon types as a row of tabs, with at most five fitting across the screen width, and
 * keeps one tab highlighted. Each bind resets the tab's background. If a click listener is already
 * set, it also attaches a handler that clears selectedView, highlights the tapped tab, reports it
 * with its adapter position and stores it. The first bind of position 0 clicks that tab once, so
 * the listener must be set before position 0 is first bound for the initial selection to reach it.
 */
package cn.belreren.etao.ui.adapter.coupon

import android.content.Context
import android.databinding.DataBindingUtil
import android.widget.RelativeLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.mine.CouponType
import cn.belreren.etao.binding.CouponTypeBinding
import cn.belreren.etao.utils.AppUtils

class CouponTypeAdapter(var data: ArrayList<CouponType.DataBean>, private var mContext: Context) :
    HeaderFooterAdapter2<CouponType.DataBean>(data) {
    private val itemType = 1
    /**
     * Holds the tab highlighted last; the next tap clears its background and selected state before
     * the new tab is highlighted.
     */
    private var selectedView: TextView? = null
    /**
     * Makes the automatic first-tab click happen once per adapter instance, not on every rebind of
     * position 0.
     */
    private var firstBindPending = true

    private fun bindCoupon(holder: BaseViewHolder2, bean: CouponType.DataBean, position: Int) {
        val binding = DataBindingUtil.getBinding<CouponTypeBinding>(holder.itemView)!!
        val layoutParams: RelativeLayout.LayoutParams = binding.tvCouponType.layoutParams as RelativeLayout.LayoutParams
        // Each tab gets the screen width divided by the number of types, with the divisor capped
        // at five. On a 1080-pixel screen, 3 types give 360 each and 8 types give 216 each.
        if(data.size<=5){
            layoutParams.width=AppUtils.getScreenWidth(mContext)/data.size
        }else{
            layoutParams.width=AppUtils.getScreenWidth(mContext)/5
        }
        binding.tvCouponType.layoutParams=layoutParams
        binding.tvCouponType.text=bean.name
        // The background is reset on every bind because rows are reused, and a reused tab would
        // otherwise keep the highlight line.
        holder.itemView!!.findViewById<TextView>(R.id.tv_coupon_type)!!.setBackgroundResource(0)
        if (getClickListener() != null) {
            holder.itemView!!.findViewById<TextView>(R.id.tv_coupon_type)!!.setOnClickListener {
                selectedView?.let {
                    it.setBackgroundResource(0)
                    it.isSelected = false
                }
                (holder)!!.itemView!!.findViewById<TextView>(R.id.tv_coupon_type)!!.setBackgroundResource(
                    R.drawable
                        .bg_bottom_blue_line
                )
                (holder).itemView!!.findViewById<TextView>(R.id.tv_coupon_type)!!.isSelected = true
                // Reports adapterPosition as read at tap time, not a value captured at bind time.
                getClickListener()!!.onClick(
                    (holder)!!.itemView!!.findViewById<TextView>(R.id.tv_coupon_type)!!,
                    holder.adapterPosition, null
                )
                selectedView = (holder).itemView!!.findViewById<TextView>(R.id.tv_coupon_type)!!
            }
        }
        // If no click listener was set when position 0 first binds, no handler is attached. The
        // click then has no effect, but the flag is still cleared.
        if(holder.adapterPosition==0&& firstBindPending){
            firstBindPending=false
            (holder).itemView!!.findViewById<TextView>(R.id.tv_coupon_type)!!.performClick()
        }
        binding.executePendingBindings()

    }

    override fun bindItem(
        baseViewHolder: BaseViewHolder2,
        receiveCoupon: CouponType.DataBean,
        position: Int
    ) {
        // The third argument is the view type from getItemType (always itemType), so every item
        // reaches bindCoupon, including the position-0 auto-select above.
        when (position) {
            itemType -> bindCoupon(baseViewHolder, receiveCoupon, position)
        }
    }

    override fun getItemType(position: Int): Int {
        return itemType
    }
    override fun getLayoutResForType(viewType: Int): Int {
        return when (viewType) {
            itemType -> R.layout.item_coupon_type
            else -> -1
        }
    }

    override fun getFooterLayoutId(): Int? {
        return null
    }
}
