/*
 * Binds CouponProduct rows into the item_brand_coupon_shop layout, with a load-more footer and one
 * view type for all rows. bindItem sets the data-binding variable and then fills the views by
 * hand. Images load through ImageLoader2, and the price lines come from formatted string
 * resources. Badges show only when their field is set, the activity state sets the price colour
 * and the activity price line, and one coupon tag is shown. Taps on the add-to-purchase button go
 * to the base class click listener, a row tap calls showToast, and a long press goes to
 * longClickListener; the button and the long press report the position captured at bind time.
 */
package cn.belreren.etao.ui.adapter.coupon

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.product.CouponProduct
import cn.belreren.etao.binding.CouponProductBinding
import cn.belreren.etao.contract.OnItemLongClickListener
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.StringUtils

/**
 * products is force-unwrapped, so a null list throws at construction.
 */
class CouponProductAdapter(val context: Context, private var products: ArrayList<CouponProduct>?)
    : HeaderFooterAdapter2<CouponProduct>(products!!) {

    /**
     * Assign this before any row is long-pressed, because the handler force-unwraps the result and
     * so throws when the listener is null. The Boolean it returns tells the framework whether the
     * long press was consumed.
     */
    var longClickListener: OnItemLongClickListener? = null

    override fun bindItem(baseViewHolder: BaseViewHolder2, etaoProduct: CouponProduct, position: Int) {
        val nowPosition = baseViewHolder.layoutPosition
        val binding = DataBindingUtil.getBinding<CouponProductBinding>(baseViewHolder.itemView)!!
        binding.product = etaoProduct
        binding.executePendingBindings()
        ImageLoader2.loadImage(etaoProduct.imgPath, binding.ivFilterProductImg)
        binding.tvFilterProductStyle.text = etaoProduct.productName
        // The retail line fills the resource's placeholders with productPrice and then
        // mallSalePrice, each converted to a String first.
        binding.tvFilterProductRetailPrice.text = context.getString(R.string.product_filter_retail_price).format(etaoProduct.productPrice.toString(),etaoProduct.mallSalePrice.toString())
        binding.tvFilterProductPrice.text =  context.getString(R.string.whole_price_s).format(etaoProduct.delearPurchasePrice.toString())
        if(etaoProduct.hasVideo==1){
            binding.ivVideo.visibility= View.VISIBLE
        }else{
            binding.ivVideo.visibility= View.GONE
        }
        if (!TextUtils.isEmpty(etaoProduct.bdbIcon)) {
            binding.ivBdbIcon.visibility = View.VISIBLE
            ImageLoader2.loadFitImage(etaoProduct.bdbIcon, binding.ivBdbIcon)
        } else {
            binding.ivBdbIcon.visibility = View.GONE
        }

        // activity picks one of three styles. 0 hides the activity icon, the activity price and
        // both discount rows, and uses the purchase_price colour. 1 and 2 turn the wholesale price
        // grey and show the activity price line. Any other value changes none of these views.
        if (etaoProduct.activity == 0) { //没有活动
            binding.activityIcon.visibility=View.GONE
            binding.tvFilterProductPrice.setTextColor(ContextCompat.getColor(binding.clView.context, R.color.purchase_price))
            binding.recommendActivityPrice.visibility=View.GONE
            //满减优惠去掉
            binding.llProductDiscount2.visibility=View.GONE
            binding.llProductDiscount.visibility=View.GONE
        } else if (etaoProduct.activity == 1) {
            // The activity icon shows only when activeIcon is not blank, so a blank value hides an
            // icon left over from a reused row.
            if(StringUtils.isNotBlank(etaoProduct.activeIcon)){
                ImageLoader2.loadActivityImage(etaoProduct.activeIcon,binding.activityIcon)
                binding.activityIcon.visibility=View.VISIBLE
            }else{
                binding.activityIcon.visibility=View.GONE
            }
            binding.tvFilterProductPrice.setTextColor(ContextCompat.getColor(binding.clView.context, R.color.price_grey))
            binding.recommendActivityPrice.visibility=View.VISIBLE
            // This local context comes from the item view and shadows the adapter's context for
            // the two lines below.
            val context =  baseViewHolder.itemView.context;
            val string = context.getString(R.string.activity_price);
            binding.recommendActivityPrice.text=String.format(string,etaoProduct.activePrice.toString());
        } else if(etaoProduct.activity == 2)  {//预热活动
            if(StringUtils.isNotBlank(etaoProduct.activeIcon)){
                ImageLoader2.loadActivityImage(etaoProduct.activeIcon,binding.activityIcon)
                binding.activityIcon.visibility=View.VISIBLE
            }else{
                binding.activityIcon.visibility=View.GONE
            }
            binding.tvFilterProductPrice.setTextColor(ContextCompat.getColor(binding.clView.context, R.color.price_grey))
            binding.recommendActivityPrice.visibility=View.VISIBLE
            val context =  baseViewHolder.itemView.context;
            val string = context.getString(R.string.preheat_activity_price);
            // The preheat state never shows activePrice; the resource is filled with a fixed
            // placeholder string instead.
            binding.recommendActivityPrice.text=String.format(string,"? ? ?");
        }

        if (TextUtils.isEmpty(etaoProduct.subScriptImgUrl)) {

            binding.ivFilterProductType.visibility = View.GONE
        } else {
            binding.ivFilterProductType.visibility = View.VISIBLE
            ImageLoader2.loadFitImage(etaoProduct.subScriptImgUrl, binding.ivFilterProductType)
        }
        // Non-platinum rows use INVISIBLE rather than GONE, so the badge keeps its space and the
        // rest of the row does not shift.
        if (etaoProduct.isPlatinum == 1) {
            binding.ivVip.visibility = View.VISIBLE
            ImageLoader2.loadFitImage(etaoProduct.platinumIcon, binding.ivVip)
        } else {
            binding.ivVip.visibility = View.INVISIBLE
        }
        // The payload pairs the product image view with the product, so the listener receives both
        // this row's view and its data.
        binding.ivBrandAddToPurchase2.setOnClickListener { v -> getClickListener()?.onClick(v, nowPosition, Pair(binding.ivFilterProductImg, etaoProduct)) }
        binding.clView.setOnClickListener{showToast(etaoProduct.productId,context,false)}
        binding.clView.setOnLongClickListener{
            longClickListener?.onLongClick(it,nowPosition,etaoProduct)!!
        }


        // Each label overwrites the same three views, so only the last label in the list decides
        // what is visible; with an empty list all three stay hidden.
        binding.tvCouponNew.visibility = View.GONE
        binding.tvCouponOne.visibility = View.GONE
        binding.tvCouponBrand.visibility = View.GONE
        for (type in etaoProduct.discountLabels) {
            when (type.type) {
                1 -> {
                    binding.tvCouponNew.text = type?.text
                    binding.tvCouponNew.visibility = View.VISIBLE
                    binding.tvCouponOne.visibility = View.GONE
                    binding.tvCouponBrand.visibility = View.GONE
                }
                2 -> {
                    binding.tvCouponOne.text = type?.text
                    binding.tvCouponNew.visibility = View.GONE
                    binding.tvCouponOne.visibility = View.VISIBLE
                    binding.tvCouponBrand.visibility = View.GONE
                }
                3 -> {
                    binding.tvCouponBrand.text = type?.text
                    binding.tvCouponNew.visibility = View.GONE
                    binding.tvCouponOne.visibility = View.GONE
                    binding.tvCouponBrand.visibility = View.VISIBLE
                }
                // Type 4 hides all three tags, so when it is the last label nothing shows. For
                // example, labels [2, 4] leave every tag hidden, while [4, 1] end with tvCouponNew
                // visible.
                4 -> {
                    binding.tvCouponNew.text = type?.text
                    binding.tvCouponNew.visibility = View.GONE
                    binding.tvCouponOne.visibility = View.GONE
                    binding.tvCouponBrand.visibility = View.GONE
                }

            }

        }
    }

    /**
     * Every row uses view type -10, and getLayoutResForType ignores its argument, so each row
     * inflates the same layout.
     */
    override fun getItemType(position: Int): Int {
        return -10
    }

    override fun getLayoutResForType(viewType: Int): Int {
        return R.layout.item_brand_coupon_shop
    }

    override fun getFooterLayoutId(): Int {
        return R.layout.listview_loadmore_view
    }
}
