/*
 * Fills each product card on the pay-success grid from a ProductDetail, setting its texts and
 * images and the visibility of its price, discount and badge views. BaseQuickAdapter calls convert
 * for each row it shows, and rows are recycled, so most branches set visibility both ways rather
 * than relying on the layout defaults. The self-operated flag picks which price fields show. The
 * activity code then recolours the trade price and adds an activity price and a discount tag. The
 * subscript and platinum badges are applied last.
 */
package cn.belreren.etao.ui.adapter.order

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.bean.product.ProductDetail
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.StringUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.ArrayList

class PaySuccessAdatper(data: ArrayList<ProductDetail>, context: Context) :
        BaseQuickAdapter<ProductDetail, BaseViewHolder>(R.layout.item_pay_success_product, data) {
    private var products: ArrayList<ProductDetail> = data
    private var context: Context? = context
    private val margin: Int
    init {
        margin = AppUtils.getScreenHeight(context)
    }
    override fun convert(helper: BaseViewHolder?, item: ProductDetail?) {
        val context = helper!!.itemView.context
        // This local 5dp margin, converted to pixels, shadows the field assigned from
        // AppUtils.getScreenHeight, so only the local value is applied below.
        var margin: Int = 0
        margin = AppUtils.dp2px(context, 5f)
        ImageLoader2.loadImage(item?.imgPath, helper.getView(R.id.product_iv))
        // The parity of the adapter position decides the margins: position 4 (4 and 1 = 0) gets
        // left and bottom margins, while position 5 (5 and 1 = 1) gets only the bottom one. The
        // cast needs the RecyclerView to use a GridLayoutManager.
        if ((helper.adapterPosition and 1) == 0) {
            val param = helper.itemView!!.layoutParams as GridLayoutManager.LayoutParams
            param.bottomMargin = margin
            param.leftMargin = margin
        } else {
            val param = helper.itemView!!.layoutParams as GridLayoutManager.LayoutParams
            param.bottomMargin = margin
        }
        val ivVideo = helper.getView<ImageView>(R.id.iv_video)
        // Only a value of exactly 1 shows the video icon; null, 0 or any other value hides it.
        if (item!!.hasVideo == null || item.hasVideo != 1) {
            ivVideo.visibility = View.GONE
        } else {
            ivVideo.visibility = View.VISIBLE
        }

        // Each format string takes its values from the item; the specification line receives
        // width, height and depth in that order.
        helper.setText(R.id.product_name, item.productName)
                ?.setText(R.id.product_specifications, String.format(mContext.getString(R.string.product_params), item.productWidth, item.productHeight, item.productDepth))
                ?.setText(R.id.retail_price, String.format(mContext.getString(R.string.retail_price), item.parentProductPrice))
                ?.setText(R.id.preferential_price, String.format(mContext.getString(R.string.preferential_price), item.parentProductMallSalePrice))
        helper.getView<TextView>(R.id.self_employed_rebate).text = item.rebateLabel
        // Values other than 0 or 1 match no branch, so these views keep whatever state the
        // recycled row last had.
        when (item.isSelfOperateGoods) {
            0 -> {//普通
                helper.getView<TextView>(R.id.product_specifications).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.retail_price).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.preferential_price).visibility = View.VISIBLE
                // INVISIBLE keeps the rebate label's space in the layout, while the GONE used on
                // the self-operated branch removes the price rows entirely.
                helper.getView<TextView>(R.id.self_employed_rebate).visibility = View.INVISIBLE
                // The dealer purchase price is rounded to two decimals before it is inserted, so
                // 12.5 becomes "12.50".
                helper.getView<TextView>(R.id.trade_price).text = String.format(mContext.getString(R.string.whole_price_sy), String.format("%.2f", item.parentProductDealerPurchasePrice))
                helper.getView<ImageView>(R.id.type_iv).visibility = View.VISIBLE
            }
            1 -> {//自营
                helper.getView<TextView>(R.id.product_specifications).visibility = View.INVISIBLE
                helper.getView<TextView>(R.id.retail_price).visibility = View.GONE
                helper.getView<TextView>(R.id.preferential_price).visibility = View.GONE
                helper.getView<TextView>(R.id.self_employed_rebate).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.trade_price).text = String.format(mContext.getString(R.string.appliance_retail_price), String.format("%.2f", item.parentProductDealerPurchasePrice))
                helper.getView<ImageView>(R.id.type_iv).visibility = View.GONE
            }
        }
        // Both discount rows are hidden first, so a recycled row drops the previous item's tag
        // when the activity code or the discount style matches no branch below.
        helper.getView<LinearLayout>(R.id.ll_product_discount)?.visibility = View.GONE
        helper.getView<LinearLayout>(R.id.ll_product_discount2)?.visibility = View.GONE
        //设置活动 折扣 和平台标示（"自营","普通"）
        when (item.activity) {
            // Activity 0 shows no activity price. The trade price keeps the purchase-price colour,
            // and the activity icon, the activity price and both discount rows are hidden.
            0 -> {
                helper.getView<ImageView>(R.id.activity_icon)?.visibility = View.GONE
                helper.getView<TextView>(R.id.trade_price)?.setTextColor(mContext.resources.getColor(R.color.purchase_price))
                helper.getView<TextView>(R.id.recommend_activity_price)?.visibility = View.GONE
                helper.getView<LinearLayout>(R.id.ll_product_discount)?.visibility = View.GONE
                helper.getView<LinearLayout>(R.id.ll_product_discount2)?.visibility = View.GONE
            }
            1 -> {
                // A blank icon URL hides the activity icon; otherwise the icon is loaded and
                // shown.
                if (StringUtils.isNotBlank(item.activityIcon)) {
                    ImageLoader2.loadIcon(item.activityIcon, helper.getView(R.id.activity_icon))
                    helper.getView<ImageView>(R.id.activity_icon)?.visibility = View.VISIBLE
                } else {
                    helper.getView<ImageView>(R.id.activity_icon)?.visibility = View.GONE
                }
                helper.getView<TextView>(R.id.trade_price)?.setTextColor(mContext.resources.getColor(R.color.price_grey))
                helper.getView<TextView>(R.id.recommend_activity_price)?.visibility = View.VISIBLE
                helper.getView<TextView>(R.id.recommend_activity_price)?.text = String.format(mContext.getString(R.string.activity_price), String.format("%.2f", item.activePrice))
                // Discount style 0 uses the second discount row, style 1 the first, and style 2
                // hides both; either row shows discountIcon as its text.
                when (item.discountStyle) {
                    0 -> {
                        helper.getView<LinearLayout>(R.id.ll_product_discount2)?.visibility = View.VISIBLE
                        helper.getView<TextView>(R.id.tv_product_discount2)?.text = item.discountIcon
                    }
                    1 -> {
                        helper.getView<LinearLayout>(R.id.ll_product_discount)?.visibility = View.VISIBLE
                        helper.getView<TextView>(R.id.tv_product_discount)?.text = item.discountIcon
                    }
                    2 -> {
                        helper.getView<LinearLayout>(R.id.ll_product_discount2)?.visibility = View.GONE
                        helper.getView<LinearLayout>(R.id.ll_product_discount)?.visibility = View.GONE
                    }
                }
            }
            // Activity 2 works like activity 1, except that the activity price is replaced by the
            // fixed text "? ? ?" in the preheat string, so no real price is shown.
            2 -> {
                if (StringUtils.isNotBlank(item.activityIcon)) {
                    ImageLoader2.loadIcon(item.activityIcon, helper.getView(R.id.activity_icon))
                    helper.getView<ImageView>(R.id.activity_icon)?.visibility = View.VISIBLE
                } else {
                    helper.getView<ImageView>(R.id.activity_icon)?.visibility = View.GONE
                }
                helper.getView<TextView>(R.id.trade_price)?.setTextColor(mContext.resources.getColor(R.color.price_grey))
                helper.getView<TextView>(R.id.recommend_activity_price)?.visibility = View.VISIBLE
                helper.getView<TextView>(R.id.recommend_activity_price)?.text = String.format(mContext.getString(R.string.preheat_activity_price), "? ? ?")
                when (item.discountStyle) {
                    0 -> {
                        helper.getView<LinearLayout>(R.id.ll_product_discount2)?.visibility = View.VISIBLE
                        helper.getView<TextView>(R.id.tv_product_discount2)?.text = item.discountIcon
                    }
                    1 -> {
                        helper.getView<LinearLayout>(R.id.ll_product_discount)?.visibility = View.VISIBLE
                        helper.getView<TextView>(R.id.tv_product_discount)?.text = item.discountIcon
                    }
                    2 -> {
                        helper.getView<LinearLayout>(R.id.ll_product_discount2)?.visibility = View.GONE
                        helper.getView<LinearLayout>(R.id.ll_product_discount)?.visibility = View.GONE
                    }
                }
            }
        }
        // An empty or null subscript URL hides type_iv. This check runs last, so it decides
        // type_iv's final visibility whatever the self-operated branch above set.
        if (TextUtils.isEmpty(item.subScriptImgUrl)) {
            helper.getView<ImageView>(R.id.type_iv).visibility = View.GONE
        } else {
            helper.getView<ImageView>(R.id.type_iv).visibility = View.VISIBLE
            ImageLoader2.loadBadge(item.subScriptImgUrl, helper.getView<ImageView>(R.id.type_iv))
        }
        // Only an isPlatinum value of exactly 1 shows the VIP badge; otherwise the badge is
        // INVISIBLE and keeps its space.
        if (item.isPlatinum == 1) {
            helper.getView<ImageView>(R.id.vip_iv).visibility = View.VISIBLE
            ImageLoader2.loadBadge(item.platinumIcon, helper.getView<ImageView>(R.id.vip_iv))
        } else {
            helper.getView<ImageView>(R.id.vip_iv).visibility = View.INVISIBLE
        }
    }
}
