/*
 * Binds a list of cash coupons to list-view rows, styling every row by one couponType fixed for
 * the whole adapter. getView inflates or reuses a row, sets colors, the tag icon and button
 * visibility from couponType, then fills the money, name, condition, expiry and rights texts from
 * the coupon at that position. For types 0 and 3, the row's available-product button gets a
 * listener that builds a ListBean with scene ProductList and the coupon's search parameter and
 * title, then passes it to AppUtils.navigateToScene. The coupons list is read through !!, so it
 * must be non-null before the adapter is asked for its count or rows.
 */
package cn.belreren.etao.ui.adapter.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.bean.mine.CashCouponBean
import cn.belreren.etao.utils.AppUtils

class CashCouponAdapter2(
    private val context: Context,
    private val coupons: List<CashCouponBean.ItemBean.CouponsBean?>?,
    private val couponType: Int
) : BaseAdapter() {

    override fun getCount(): Int {
        // Throws NullPointerException when coupons is null; an empty list gives zero rows.
        return coupons!!.size
    }

    fun getCoupon(position: Int): CashCouponBean.ItemBean.CouponsBean? {
        return coupons!![position]
    }

    override fun getItem(position: Int): Any? {
        return getCoupon(position)
    }

    override fun getItemId(position: Int): Long {
        // The position serves as the id, so ids change when items shift in the list.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var v: View? = convertView
        var holder: ViewHolder? = null
        // A row is inflated only when nothing is offered for recycling; its holder is kept in the
        // tag so a reused row gets it back.
        if (v == null) {
            v = LayoutInflater.from(parent?.context).inflate(R.layout.item_cash_coupon_detailed, parent, false)
            holder = ViewHolder(v)
            v!!.tag = holder
        } else {
            holder = v.tag as ViewHolder?
        }
        var coupon = coupons!![position]
        // Every branch sets the visibility of both tag_iv and tv_available_product, so a recycled
        // row never keeps the icon or button of another type. A couponType outside 0 to 3 sets
        // neither and leaves whatever state the layout or the recycled row had.
        when (couponType) {
            0 -> {
                holder?.root?.findViewById<RelativeLayout>(R.id.money_layout)?.setBackgroundResource(R.color.bg_cash_coupon0)
                holder?.root?.findViewById<ImageView>(R.id.tag_iv)?.visibility = View.GONE
                holder?.root?.findViewById<TextView>(R.id.tv_available_product)?.visibility = View.VISIBLE
                holder?.root?.findViewById<TextView>(R.id.tv_available_product)?.let {
                    it.setTextColor(it.resources.getColorStateList(R.color.bg_cash_coupon0))
                    it.setBackgroundResource(R.drawable.select_coupon_confirm)
                    // A new listener is set on each bind, so a recycled button acts on the coupon
                    // now at this position.
                    it.setOnClickListener(ProductListClickListener(it, coupon))
                }
            }
            1 -> {
                holder?.root?.findViewById<ImageView>(R.id.tag_iv)?.visibility = View.VISIBLE
                holder?.root?.findViewById<ImageView>(R.id.tag_iv)?.setImageResource(R.drawable.icon_used)
                holder?.root?.findViewById<RelativeLayout>(R.id.money_layout)?.setBackgroundResource(R.color.bg_cash_coupon2)
                holder?.root?.findViewById<TextView>(R.id.tv_available_product)?.visibility = View.GONE
            }
            2 -> {
                holder?.root?.findViewById<ImageView>(R.id.tag_iv)?.visibility = View.VISIBLE
                holder?.root?.findViewById<TextView>(R.id.tv_available_product)?.visibility = View.GONE
                holder?.root?.findViewById<ImageView>(R.id.tag_iv)?.setImageResource(R.drawable.icon_overdue)
                holder?.root?.findViewById<RelativeLayout>(R.id.money_layout)?.setBackgroundResource(R.color.bg_cash_coupon2)
            }
            3 -> {
                holder?.root?.findViewById<RelativeLayout>(R.id.money_layout)?.setBackgroundResource(R.color.bg_cash_coupon1)
                holder?.root?.findViewById<ImageView>(R.id.tag_iv)?.visibility = View.GONE
                holder?.root?.findViewById<TextView>(R.id.tv_available_product)?.visibility = View.VISIBLE
                holder?.root?.findViewById<TextView>(R.id.tv_available_product)?.let {
                    it.setTextColor(it.resources.getColorStateList(R.color.bg_cash_coupon1))
                    it.setBackgroundResource(R.drawable.select_coupon_confirm1)
                    it.setOnClickListener(ProductListTagClickListener(it, coupon))
                }
            }
        }

        // A null coupon or money shows as ¥null, and a money of 5 shows as ¥5.
        holder?.root?.findViewById<TextView>(R.id.money_tv)?.text = "¥${coupon?.money}"
        holder?.root?.findViewById<TextView>(R.id.name_tv)?.text = coupon?.name
        holder?.root?.findViewById<TextView>(R.id.conditions_of_use)?.text = coupon?.condition
        holder?.root?.findViewById<TextView>(R.id.term_of_validity)?.text = coupon?.expireDescription
        holder?.root?.findViewById<TextView>(R.id.special_description)?.text = coupon?.interpretationRights
        return v
    }

    class ViewHolder(view: View?) {
        /**
         * Throws when given a null view; every bind still looks up children with findViewById
         * through this root.
         */
        val root: View? = view!!
    }


    private class ProductListClickListener(val textView: TextView, val coupon: CashCouponBean.ItemBean.CouponsBean?): View.OnClickListener{
        override fun onClick(view: View?) {
            val bean = ListBean()
            bean.scene = "ProductList"
            bean.para = coupon?.searchPara
            bean.searchTitle = coupon?.searchTitle
            AppUtils.navigateToScene(textView.context, bean)
        }
    }

    /**
     * Performs the same navigation as ProductListClickListener; only type 3 rows use it.
     */
    private class ProductListTagClickListener(val textView: TextView, val coupon: CashCouponBean.ItemBean.CouponsBean?): View.OnClickListener{
        override fun onClick(view: View?) {
            val bean = ListBean()
            bean.scene = "ProductList"
            bean.para = coupon?.searchPara
            bean.searchTitle = coupon?.searchTitle
            AppUtils.navigateToScene(textView.context, bean)
        }
    }
}
