/*
 * Lays out a grid of appliance cards, each sized from the screen dimensions, and a footer card
 * that opens a product filter screen. The base adapter holds the list and calls getItemType,
 * getLayoutResForType and bindItem for each product, and bindFooter for the footer layout from
 * getFooterLayoutId. bindItem first resets every view that depends on the product's activity code.
 * It then applies that code, the discount type, the corner icons and the rebate label, and hands
 * the two price views to PriceStyleUtils after the activity branch.
 */
package cn.belreren.etao.ui.adapter.home

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.ApplianceFilterGridBinding
import cn.belreren.etao.bean.home.GoodList
import cn.belreren.etao.ui.activity.goods.ProductFilterActivity
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.PriceStyleUtils
import cn.belreren.etao.utils.StringUtils

class ApplianceFilterAdapter(val context: Context, private val goodsList: ArrayList<GoodList>) : HeaderFooterAdapter2<GoodList>(goodsList) {

    /**
     * One dp in pixels. Every card gets it as a right margin and only the first card also gets it
     * as a left margin, so neighbouring cards are one margin apart.
     */
    private val leftMargin: Int = AppUtils.dp2px(context,1f)
    /**
     * Screen width and height are read once at construction. Cards take 40% of the width and 39%
     * of the height: a 1080 x 1920 screen gives 432 x 748 px cards, since 748.8 is truncated by
     * toInt.
     */
    private val screenWidth: Int = AppUtils.getScreenWidth(context)
    private val screenHeight: Int = AppUtils.getScreenHeight(context)


    /**
     * Every product row reports the same type, so getLayoutResForType returns the single grid item
     * layout whatever type it is given.
     */
    override fun getItemType(position: Int): Int {
        return -10
    }

    override fun getLayoutResForType(viewType: Int): Int {
        return R.layout.item_appliance_filter_grid
    }

    override fun bindItem(baseViewHolder: BaseViewHolder2, goods: GoodList, viewType: Int){

        // The item view is inflated as a data binding layout, so the existing binding is fetched
        // rather than created. The non-null assertion throws if no binding is attached.
        val binding = DataBindingUtil.getBinding<ApplianceFilterGridBinding>(baseViewHolder.itemView)!!
        val layoutParams = baseViewHolder.itemView.layoutParams as GridLayoutManager.LayoutParams
        layoutParams.width = (screenWidth * 0.4).toInt()
        layoutParams.height = (screenHeight * 0.39).toInt()
        val margin = leftMargin
        // Only the card at adapter position 0 gets a left margin, which gives the row one leading
        // gap.
        if (baseViewHolder.adapterPosition == 0) {
            layoutParams.leftMargin = margin
        }
        layoutParams.rightMargin = margin

        ImageLoader2.loadProductImage(goods.imgPath, binding.ivFilterProductImg)

        binding.tvApplianceName.text = goods.productName
        // The dealer price is formatted into the retail-price string before the activity branch
        // may recolour or resize it.
        binding.tvAppliancePrice.text = String.format(context.getString(R.string.appliance_retail_price), goods.dealerPrice)
        // The badge, discount rows, activity price, price colour and text size are reset first, so
        // a null or unknown activity does not keep what the previous product set on a recycled view.
        binding.activityIcon.visibility = View.GONE
        binding.llProductDiscount2.visibility = View.GONE
        binding.llProductDiscount.visibility = View.GONE
        binding.tvApplianceActivePrice.visibility = View.GONE
        binding.tvAppliancePrice.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        binding.tvAppliancePrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        val activity = goods.activity
        if (activity != null) {
            // Only the codes "0", "1" and "2" are handled. Any other value keeps the reset state
            // set above.
            when (activity) {
                "0" -> {
                    binding.activityIcon.visibility = View.GONE
                    binding.tvAppliancePrice.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    binding.llProductDiscount2.visibility = View.GONE
                    binding.llProductDiscount.visibility = View.GONE
                    binding.tvAppliancePrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                }
                "1" -> {
                    // The badge is loaded and shown only for a non-blank activeIcon. Otherwise it
                    // stays hidden.
                    if (StringUtils.isNotBlank(goods.activeIcon)) {
                        ImageLoader2.loadImage(goods.activeIcon, binding.activityIcon)
                        binding.activityIcon.visibility = View.VISIBLE
                    } else {
                        binding.activityIcon.visibility = View.GONE
                    }
                    binding.tvAppliancePrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))

                    binding.llProductDiscount2.visibility = View.GONE
                    binding.llProductDiscount.visibility = View.GONE
                    // discountType 0 shows the second discount row and 1 shows the first. 2 or any
                    // other value shows neither. Both rows display the same discountIcon text.
                    when (goods.discountType) {
                        0 -> {
                            binding.llProductDiscount2.visibility = View.VISIBLE
                            binding.tvProductDiscount2.text = goods.discountIcon
                        }
                        1 -> {
                            binding.llProductDiscount.visibility = View.VISIBLE
                            binding.tvProductDiscount.text = goods.discountIcon
                        }
                        2 -> {
                            binding.llProductDiscount2.visibility = View.GONE
                            binding.llProductDiscount.visibility = View.GONE
                        }
                    }
                    // getDimension already returns pixels, so COMPLEX_UNIT_PX is used and the size
                    // is not scaled a second time.
                    binding.tvAppliancePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.price_text_size))
                }
                "2" -> {
                    if (StringUtils.isNotBlank(goods.activeIcon)) {
                        ImageLoader2.loadImage(goods.activeIcon, binding.activityIcon)
                        binding.activityIcon.visibility = View.VISIBLE
                    } else {
                        binding.activityIcon.visibility = View.GONE
                    }
                    binding.tvAppliancePrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                    binding.tvAppliancePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.price_text_size))

                    binding.llProductDiscount2.visibility = View.GONE
                    binding.llProductDiscount.visibility = View.GONE
                    when (goods.discountType) {
                        0 -> {
                            binding.llProductDiscount2.visibility = View.VISIBLE
                            binding.tvProductDiscount2.text = goods.discountIcon
                        }
                        1 -> {
                            binding.llProductDiscount.visibility = View.VISIBLE
                            binding.tvProductDiscount.text = goods.discountIcon
                        }
                        2 -> {
                            binding.llProductDiscount2.visibility = View.GONE
                            binding.llProductDiscount.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // The corner type icon appears only when subScriptImgUrl is non-empty. TextUtils.isEmpty
        // treats null as empty.
        if (TextUtils.isEmpty(goods.subScriptImgUrl)) {
            binding.ivFilterProductTypeIcon.visibility = View.GONE
        } else {
            binding.ivFilterProductTypeIcon.visibility = View.VISIBLE
            ImageLoader2.loadIconImage(goods.subScriptImgUrl, binding.ivFilterProductTypeIcon)
        }

        // The VIP mark needs isPlatinum equal to 1 and also a non-empty icon URL. A flag of 1 with
        // no icon hides it.
        if (goods.isPlatinum == 1 && !TextUtils.isEmpty(goods.platinumIcon)) {
            binding.ivVip.visibility = View.VISIBLE
            ImageLoader2.loadIconImage(goods.platinumIcon, binding.ivVip)
        } else {
            binding.ivVip.visibility = View.GONE
        }


        // This receives both price views, the activity code and activePrice. It runs after the
        // branch above, so whatever it sets on those views is not overwritten in this method.
        PriceStyleUtils.setPriceStyleByType(binding.tvApplianceActivePrice, binding.tvAppliancePrice, goods.activity, goods.activePrice)

        if (!TextUtils.isEmpty(goods.rebateLabel)){
            binding.tvRebatePrice.visibility = View.VISIBLE
            binding.tvRebatePrice.text = goods.rebateLabel
        }else{
            binding.tvRebatePrice.visibility = View.GONE
        }


        // The listener is replaced on every bind, so it always captures the id of the product
        // currently bound to this recycled view.
        baseViewHolder.itemView.setOnClickListener{
            showToast(goods.productId,context,false)
        }

        // Applies pending binding updates immediately, so the new values show without waiting for
        // the binding's next scheduled pass.
        binding.executePendingBindings()
    }


    /**
     * The footer card uses the same 40% by 39% size as the product cards, so it matches them at
     * the end of the row.
     */
    override fun bindFooter(holder: BaseViewHolder2, position: Int) {
        val layoutParams = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
        layoutParams.width = (screenWidth * 0.4).toInt()
        layoutParams.height = (screenHeight * 0.39).toInt()
        //显示更多点击事件
        holder.itemView.setOnClickListener {
            // Arguments for the filter screen: a sort label, a rebate flag of 1, page 1 and a page
            // size of 10. The HashMap is serializable, so it travels whole as one extra under
            // "params".
            val toMoreProduct = HashMap<String, Any>()
            toMoreProduct["sort"] = "热卖降序"
            toMoreProduct["isRebate"] = 1
            toMoreProduct["page"] = 1
            toMoreProduct["pagesize"] = 10

            val intent = Intent(context, ProductFilterActivity::class.java)
            intent.putExtra("params", toMoreProduct)
            context.startActivity(intent)
        }

    }

    override fun getFooterLayoutId(): Int? {
        return R.layout.item_horizontal_footer
    }

}
