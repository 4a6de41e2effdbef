/*
 * Binds a list of FilterProduct entries into item_horizontal_product rows, one layout per entry.
 * On each bind the optional badges (bdb, video, subscript, platinum) are shown or hidden from the
 * product's fields, because rows are recycled and would otherwise keep an earlier product's state.
 * The price area depends on the product's activity string: "0" shows the dealer price, "1" the
 * activity price and "2" a preheat placeholder. In cases "1" and "2", discountType then picks at
 * most one of two discount labels. Tapping the product image opens ProductDetailActivity with the
 * productId.
 */
package cn.belreren.etao.ui.adapter.brand

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.bean.product.FilterProduct
import cn.belreren.etao.ui.activity.product.ProductDetailActivity
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.StringUtils

class HorizontalProductAdapter(val mContext: Context, private val list: ArrayList<FilterProduct>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = list[position]
        // Only the image view is clickable, not the whole row; the lambda captures this position's
        // product.
        holder.itemView.findViewById<ImageView>(R.id.iv_product_img)!!.setOnClickListener {
            val intent = Intent(mContext, ProductDetailActivity::class.java)
            intent.putExtra("productId", product.productId)
            mContext.startActivity(intent)
        }
        val img = product.imgPath
        ImageLoader2.loadProductImage(img, holder.itemView.findViewById<ImageView>(R.id.iv_product_img))
        holder.itemView.findViewById<TextView>(R.id.tv_product_name)!!.text = product.productName
        // The product_params format string receives width, height and depth, in that order.
        holder.itemView.findViewById<TextView>(R.id.tv_product_num)!!.text = String.format(mContext.getString(R.string.product_params), product.productWidth, product.productHeight, product.productDepth)

        // TextUtils.isEmpty is true for both null and "", so the bdb badge is shown only when an
        // icon value is present.
        if (!TextUtils.isEmpty(product.bdbIcon)) {
            holder.itemView.findViewById<ImageView>(R.id.iv_bdb_icon)!!.visibility = View.VISIBLE
            ImageLoader2.loadBadge(product.bdbIcon, holder.itemView.findViewById<ImageView>(R.id.iv_bdb_icon))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_bdb_icon)!!.visibility = View.GONE
        }
        // hasVideo is compared with 1; any other value, such as 0, hides the video marker.
        if (product.hasVideo == 1) {
            holder.itemView.findViewById<ImageView>(R.id.iv_video)!!.visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_video)!!.visibility = View.GONE
        }

        // Same show-or-hide rule as the bdb badge, applied to the subscript image.
        if (TextUtils.isEmpty(product.subScriptImgUrl)) {
            holder.itemView.findViewById<ImageView>(R.id.iv_taotao)!!.visibility = View.GONE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_taotao)!!.visibility = View.VISIBLE
            ImageLoader2.loadBadge(product.subScriptImgUrl, holder.itemView.findViewById<ImageView>(R.id.iv_taotao))
        }
        // The platinum badge is hidden with INVISIBLE rather than GONE, so it keeps its space in
        // the layout while the other badges collapse.
        if (product.isPlatinum == 1) {
            holder.itemView.findViewById<ImageView>(R.id.iv_vip)!!.visibility = View.VISIBLE
            ImageLoader2.loadBadge(product.platinumIcon, holder.itemView.findViewById<ImageView>(R.id.iv_vip))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_vip)!!.visibility = View.INVISIBLE
        }

        // activity is matched as a string. A value other than "0", "1" or "2" matches no branch
        // and leaves the price, activity icon and discount views as they were.
        when (product.activity) {
            "0" -> {
                holder.itemView.findViewById<ImageView>(R.id.activity_icon)!!.visibility = View.GONE
                // Only the "0" branch sets the price text colour.
                holder.itemView.findViewById<TextView>(R.id.tv_product_price)!!.setTextColor(ContextCompat.getColor(mContext, R.color.purchase_price))
                // Plain case: no activity icon, the dealer price in the whole_price_sy format, and
                // both discount labels hidden.
                holder.itemView.findViewById<TextView>(R.id.tv_product_price)!!.text = String.format(mContext.getString(R.string.whole_price_sy), product.dealerPrice)
                holder.itemView.findViewById<LinearLayout>(R.id.ll_product_discount2)!!.visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.ll_product_discount)!!.visibility = View.GONE
            }
            "1" -> {
                // The activity icon is loaded only when activeIcon passes StringUtils.isNotBlank;
                // otherwise it is removed from the layout.
                if (StringUtils.isNotBlank(product.activeIcon)) {
                    ImageLoader2.loadIcon(product.activeIcon, holder.itemView.findViewById<ImageView>(R.id.activity_icon))
                    holder.itemView.findViewById<ImageView>(R.id.activity_icon)!!.visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.activity_icon)!!.visibility = View.GONE
                }
                holder.itemView.findViewById<TextView>(R.id.tv_product_price)!!.text = String.format(mContext.getString(R.string.activity_price), product.activePrice)
                // Both discount containers are hidden first so that the discountType switch below
                // reopens at most one of them.
                holder.itemView.findViewById<LinearLayout>(R.id.ll_product_discount2)!!.visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.ll_product_discount)!!.visibility = View.GONE
                // discount type picks which discount label is shown
                when (product.discountType) {
                    0 -> {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_product_discount2)!!.visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_product_discount2)!!.text = product.discountIcon
                    }
                    1 -> {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_product_discount)!!.visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_product_discount)!!.text = product.discountIcon
                    }
                    // Type 2 keeps the discount labels hidden, the same as the state set just
                    // above.
                    2 -> {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_product_discount2)!!.visibility = View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_product_discount2)!!.visibility = View.GONE
                    }
                }
            }
            "2" -> {
                // Preheat case: the activity icon is handled the same way as in case "1".
                if (StringUtils.isNotBlank(product.activeIcon)) {
                    ImageLoader2.loadIcon(product.activeIcon, holder.itemView.findViewById<ImageView>(R.id.activity_icon))
                    holder.itemView.findViewById<ImageView>(R.id.activity_icon)!!.visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.activity_icon)!!.visibility = View.GONE
                }
                // No real price is shown during preheat; the preheat_activity_price format is
                // filled with the literal "? ? ?".
                holder.itemView.findViewById<TextView>(R.id.tv_product_price)!!.text = String.format(mContext.getString(R.string.preheat_activity_price), "? ? ?")
                // Hidden before the discountType switch, as in case "1", so that at most one label
                // ends up visible.
                holder.itemView.findViewById<LinearLayout>(R.id.ll_product_discount2)!!.visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.ll_product_discount)!!.visibility = View.GONE
                // discount type picks which discount label is shown
                when (product.discountType) {
                    0 -> {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_product_discount2)!!.visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_product_discount2)!!.text = product.discountIcon
                    }
                    1 -> {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_product_discount)!!.visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_product_discount)!!.text = product.discountIcon
                    }
                    2 -> {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_product_discount2)!!.visibility = View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_product_discount)!!.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * There is only one view type here, so viewType is ignored and every row inflates the same
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseViewHolder2(LayoutInflater.from(mContext).inflate(R.layout.item_horizontal_product, parent, false))
    }
}
