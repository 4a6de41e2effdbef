/*
 * Binds a list of order line items to rows for a ListView-style container, reading each item by
 * index from the constructor list. getView reuses a recycled row when one is passed in, otherwise
 * inflates item_order_product and stores a ViewHolder in the row's tag. Each bind then looks up
 * the row's child views again and fills images, labels and badges from the item and its
 * productDetail. Views whose visibility depends on the data are set on both branches, so a
 * recycled row does not keep the previous item's state.
 */
package cn.belreren.etao.ui.adapter.order

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.bean.order.OrderListBeanV2
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.StringUtils

/**
 * The adapter never changes orderDetails, so its count and contents are fixed once constructed.
 */
class OrderProductHolder(private val context: Context, private var orderDetails: List<OrderListBeanV2.OrderDetailsBean>) : BaseAdapter() {

    private var styleFlag = 0
    fun getOrderDetail(position: Int): OrderListBeanV2.OrderDetailsBean {
        return orderDetails[position]
    }

    override fun getCount(): Int {
        return orderDetails.size
    }

    override fun getItem(position: Int): Any? {
        return getOrderDetail(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A recycled convertView must carry a ViewHolder in its tag, which only this method sets on
     * inflation.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val orderDetail: OrderListBeanV2.OrderDetailsBean = orderDetails[position]
        val productDetail: OrderListBeanV2.OrderDetailsBean.ProductDetailBean? = orderDetail.productDetail

        var vh: ViewHolder?
        val itemView: View
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent?.context)
            itemView = inflater.inflate(R.layout.item_order_product, parent, false)
            vh = ViewHolder(itemView)
            itemView.tag = vh

        } else {
            itemView = convertView
            vh = convertView.tag as ViewHolder?
        }
        // With no productDetail, the row is returned with whatever content it last held, since
        // nothing below runs.
        if (productDetail == null){
            return itemView
        }
        val bdbIconIV = vh?.itemView?.findViewById<ImageView>(R.id.iv_bdb_icon)
        val bdbIcon = productDetail.bdbIcon
        if (!TextUtils.isEmpty(bdbIcon)) {
            bdbIconIV?.visibility = View.VISIBLE
            ImageLoader2.loadIcon(bdbIcon, bdbIconIV)
        } else {
            bdbIconIV?.visibility = View.GONE
        }
        val hasVideoIV = vh?.itemView?.findViewById<ImageView>(R.id.iv_video)
        // Only a hasVideo of exactly 1 shows the video mark; null and every other value hide it.
        when(productDetail.hasVideo){
            null->{
                hasVideoIV!!.visibility = View.GONE
            }1->{
                hasVideoIV!!.visibility = View.VISIBLE
            }else->{
                hasVideoIV!!.visibility = View.GONE

            }
        }
        // Only the first row changes the visibility of the view with id view.
        if (position == 0) {
            vh?.itemView?.findViewById<View>(R.id.view)?.visibility = View.GONE
        }
        // INVISIBLE, unlike GONE, keeps the badge's space in the layout for non-platinum items.
        if (productDetail.isPlatinum == 1) {
            vh?.itemView?.findViewById<ImageView>(R.id.vip_iv)?.visibility = View.VISIBLE
            ImageLoader2.loadIcon(productDetail.platinumIcon, vh?.itemView?.findViewById<ImageView>(R.id.vip_iv))
        } else {
            vh?.itemView?.findViewById<ImageView>(R.id.vip_iv)?.visibility = View.INVISIBLE
        }
        ImageLoader2.loadImage(productDetail.imgPath, vh?.itemView?.findViewById<ImageView>(R.id.product_iv))
        // The product_filter_brand string is used as a format pattern filled with brand name,
        // style and type, in that order.
        vh?.itemView?.findViewById<TextView>(R.id.product_name)?.text =String.format(context.getString(R.string.product_filter_brand),productDetail.brandName, productDetail.productStyle, productDetail.productType)
        vh?.itemView?.findViewById<TextView>(R.id.tv_product_num)?.text = productDetail.productNum
        // For width 100, height 50 and depth 30 this shows "W:100H:50D:30".
        vh?.itemView?.findViewById<TextView>(R.id.product_size)?.text = "W:${productDetail.productWidth}H:${productDetail.productHeight}D:${productDetail.productDepth}"
        // A price of 99 shows as "99元", and a count of 2 below shows as "×2".
        vh?.itemView?.findViewById<TextView>(R.id.product_money)?.text = "${orderDetail.price}元"
        vh?.itemView?.findViewById<TextView>(R.id.tv_product_count)?.setText("×${orderDetail.count}")
        vh?.itemView?.findViewById<TextView>(R.id.discount_money)?.setText(orderDetail.discountMoney)
        val actTag = productDetail.actTag
        // A null or empty tag hides the label, so no empty badge is drawn.
        if (actTag == null || actTag.isEmpty()) {
            vh?.itemView?.findViewById<TextView>(R.id.activities_type)?.visibility = View.GONE
        } else {
            vh?.itemView?.findViewById<TextView>(R.id.activities_type)?.visibility = View.VISIBLE
            vh?.itemView?.findViewById<TextView>(R.id.activities_type)?.setText(productDetail.actTag)
        }
        if (TextUtils.isEmpty(productDetail.subScriptImgUrl)) {
            vh?.itemView?.findViewById<ImageView>(R.id.tag_iv)?.visibility = View.GONE
        } else {
            vh?.itemView?.findViewById<ImageView>(R.id.tag_iv)?.visibility = View.VISIBLE
            ImageLoader2.loadIcon(productDetail.subScriptImgUrl, vh?.itemView?.findViewById<ImageView>(R.id.tag_iv))
        }
        // These lookups assert non-null, so the layout must contain all five views or binding
        // throws.
        val activity_icon = vh?.itemView?.findViewById<ImageView>(R.id.activity_icon)!!
        val ll_product_discount2 = itemView.findViewById<LinearLayout>(R.id.ll_product_discount2)!!
        val tv_product_discount2 = itemView.findViewById<TextView>(R.id.tv_product_discount2)!!
        val ll_product_discount = itemView.findViewById<LinearLayout>(R.id.ll_product_discount)!!
        val tv_product_discount = itemView.findViewById<TextView>(R.id.tv_product_discount)!!
        // Both discount rows start hidden, so at most one of them is shown below, and a recycled
        // row never keeps the previous discount.
        ll_product_discount2.visibility = View.GONE
        ll_product_discount.visibility = View.GONE
        // Activities 1 and 2 show the activity icon when its URL is not blank and then pick a
        // discount row by discountStyle: 0 fills ll_product_discount2, 1 fills
        // ll_product_discount, 2 leaves both hidden. Activity 0 hides the icon; any other value
        // leaves the icon's visibility as it was.
        when(productDetail.activity){
            1,2->{
                if (StringUtils.isNotBlank(productDetail.activityIcon)) {
                    ImageLoader2.loadActivityIcon(productDetail.activityIcon, activity_icon)
                    activity_icon.visibility = View.VISIBLE
                } else {
                    activity_icon.visibility = View.GONE
                }
                when(productDetail.discountStyle){
                    0->{
                        ll_product_discount2.visibility = View.VISIBLE
                        tv_product_discount2.text = productDetail.discountIcon
                    }
                    1->{
                        ll_product_discount.visibility = View.VISIBLE
                        tv_product_discount.text = productDetail.discountIcon
                    }
                    2->{
                        ll_product_discount2.visibility = View.GONE
                        ll_product_discount.visibility = View.GONE
                    }
                }
            }
            0->{
                activity_icon.visibility = View.GONE
            }
        }
        return itemView
    }

    /**
     * Wraps a row view; passing null throws at construction because of the non-null assertion.
     */
    class ViewHolder(itemView: View?) {
        val itemView: View = itemView!!
    }
}
