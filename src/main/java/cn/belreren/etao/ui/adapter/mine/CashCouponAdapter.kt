/*
 * Feeds a ListView of coupon groups. Each row shows an optional tips line framed by dashes, an
 * optional description line and a nested NRollListView whose CashCouponAdapter2 lists the group's
 * coupons. The adapter-wide displayType decides whether the description shows, but a group of
 * coupon type 2 is always drawn as type 3. setCoupons swaps the data and refreshes the list, while
 * setDisplayType only stores the value, so rows pick up the new type when they are next rebound.
 */
package cn.belreren.etao.ui.adapter.mine

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.bean.mine.CashCouponBean
import cn.belreren.etao.utils.StringUtils
import cn.belreren.etao.view.NRollListView

class CashCouponAdapter(private val context: Context, private var cashCoupons: List<CashCouponBean.ItemBean>?,
                        private var displayType: Int) : BaseAdapter() {

    fun getCouponBean(i: Int): CashCouponBean.ItemBean? {
        // Returns null while no list is set; an index outside the list throws.
        return cashCoupons?.get(i)
    }

    fun setCoupons(cashCoupons: List<CashCouponBean.ItemBean>?) {
        this.cashCoupons = cashCoupons
        notifyDataSetChanged()
    }

    fun setDisplayType(displayType: Int) {
        this.displayType = displayType
    }


    override fun getCount(): Int {
        // A null list counts as empty, so the ListView requests no rows and the !! in getView is
        // not reached.
        return cashCoupons?.size ?: 0
    }

    override fun getItem(i: Int): Any? {
        return getCouponBean(i)
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {

        var convertView = view
        val viewHolder: ViewHolder?

        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup?.context).inflate(R.layout.item_cash_coupon, viewGroup, false)
            viewHolder = ViewHolder(convertView)
            // The holder is kept in the view's tag, so recycled rows skip inflation and reuse it.
            convertView!!.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder?
        }

        val bean = cashCoupons!![i]

        if (StringUtils.isNotBlank(bean?.getTips())) {
            viewHolder?.view?.findViewById<TextView>(R.id.tisp_tv)?.setVisibility(View.VISIBLE)
            // Five dashes are added on each side of the tips text.
            viewHolder?.view?.findViewById<TextView>(R.id.tisp_tv)?.setText("-----" + bean?.getTips() + "-----")
        } else {
            viewHolder?.view?.findViewById<TextView>(R.id.tisp_tv)?.setVisibility(View.GONE)
        }

        // Example: with displayType 0, a type-2 group becomes 3 and hides its description, while
        // the other groups still show theirs.
        val displayType = if (bean?.getCouponType() == 2) 3 else this.displayType

        // For values outside 0 to 3, time_tv keeps whatever visibility the recycled row last had.
        if (displayType == 0) {
            viewHolder?.view?.findViewById<TextView>(R.id.time_tv)?.setVisibility(View.VISIBLE)
            viewHolder?.view?.findViewById<TextView>(R.id.time_tv)?.setText(bean?.getDescription())
        } else if (displayType == 1 || displayType == 2 || displayType == 3) {
            viewHolder?.view?.findViewById<TextView>(R.id.time_tv)?.setVisibility(View.GONE)
        }

        // The group's effective type is passed on, so the inner list follows the same type-2
        // override.
        val couponAdapter = CashCouponAdapter2(context, bean?.getCoupons(), displayType)
        val detailList = viewHolder?.view?.findViewById<NRollListView>(R.id.detailde_lv)

        detailList?.setDivider(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_5dp))
        detailList?.setAdapter(couponAdapter)

        return convertView
    }

    class ViewHolder(view: View?) {
        /**
         * Throws at construction if the view is null.
         */
        val view: View? = view!!
    }
}
