/*
 * Turns a list of HomeBean rows into a mixed home-screen list, where each row's type string picks
 * one of five negative view-type codes. getItemType maps a row to its code, getLayoutResForType
 * inflates the matching layout, and bindItem passes the code to one bind method that fills that
 * layout's data binding. Banner rows scale a downloaded image to the screen width, goodvertical
 * rows host a nested horizontal list, and goodhorizontal rows fill a product card. The screen
 * width is read once at construction, and a grid span lookup is installed when the adapter is
 * attached to a RecyclerView.
 */
package cn.belreren.etao.ui.adapter.home

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.home.HomeBean
import cn.belreren.etao.binding.BannerBaseBinding
import cn.belreren.etao.binding.ItemApplianceFilterListBinding
import cn.belreren.etao.binding.RecyclerBaseBinding
import cn.belreren.etao.binding.SingleTextBaseBinding
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.PriceStyleUtils
import cn.belreren.etao.utils.StringUtils
import cn.belreren.etao.utils.ImageLoader2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition


class HomeRecyclerAdapter(val context: Context, data: ArrayList<HomeBean>) : HeaderFooterAdapter2<HomeBean>(data) {
    /**
     * Holds the same list reference that is handed to the base adapter; getItemType reads each
     * row's type from it by index.
     */
    private val data: ArrayList<HomeBean>

    /**
     * Replaced on every bindGoodList call, so it holds only the nested adapter built most
     * recently.
     */
    private var goodListAdapter: ApplianceFilterAdapter?=null
    /**
     * Read once when the adapter is built, so the banner width stays fixed even if the screen
     * width changes later.
     */
    private val screenWidth = AppUtils.getScreenWidth(context)


    init {
        this.data = data
    }

    companion object {
        /**
         * View-type codes shared by getItemType, getLayoutResForType and bindItem, which compare
         * them by value, so the five must stay distinct from each other and from the base class's
         * type constants.
         */
        private var pictureType = -10
        private var searchType = -11
        private var textCenterType = -12
        private var goodVerticalType = -13
        private var goodHorizontalType = -14

    }


    override fun getFooterLayoutId(): Int? {
        return null
    }


    /**
     * Does nothing unless the list already uses a GridLayoutManager when this runs.
     */
    private fun configureSpanSize(view: RecyclerView) {
        val recyclerView = view
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val gridLayoutManager = layoutManager as GridLayoutManager
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Every type other than header and footer takes one span, and that includes
                    // all five content codes and TYPE_EMPTY. For example, with spanCount 3 a
                    // header takes 3 spans and a product row takes 1.
                    val type = getItemViewType(position)

                    // header and footer rows span the whole grid
                    when (type) {
                        HeaderFooterAdapter2.TYPE_HEADER -> {
                            return gridLayoutManager.spanCount
                        }
                        HeaderFooterAdapter2.TYPE_FOOTER -> {
                            return gridLayoutManager.spanCount
                        }
                        else -> return 1
                    }
                }
            })
        }
    }


    /**
     * 中间单张banner
     */
    private fun bindMiddleBanner(holder: BaseViewHolder2, bean: HomeBean) {

        // getBinding returns null when no binding is attached to the view, and the !! then throws.
        // So the layout for this type must be a data-binding layout bound to this itemView.
        val binding = DataBindingUtil.getBinding<BannerBaseBinding>(holder.itemView)!!
        val imageView = binding.ivMiddleBanner

        // Only the first entry of bean.list is used, so a null or empty list throws here. A query
        // suffix asking for the WebP format is appended to its URL.
        Glide.with(context)
                .asBitmap()
                .apply(ImageLoader2.options)
                .load(bean.list!![0].imgUrl + "?x-oss-process=image/format,webp")
                .into(object : SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val params = imageView.layoutParams
                        params.width = screenWidth

                        // Keeps the image's aspect ratio at full screen width. For example,
                        // screenWidth 1080 and a 750x300 bitmap give 1080*300/750 = 432.
                        params.height = screenWidth * resource.height / resource.width
                        imageView.setImageBitmap(resource)
                    }
                })

        imageView.setOnClickListener {
            // The click goes to the scene of the same first entry whose image is shown.
            AppUtils.navigateToScene(context, bean.list!![0])
        }
    }

    private fun bindSearch(holder: BaseViewHolder2, bean: HomeBean) {

    }

    private fun bindTitle(holder: BaseViewHolder2, bean: HomeBean) {
        val binding = DataBindingUtil.getBinding<SingleTextBaseBinding>(holder.itemView)!!
        val textView = binding.tvApplianceTitle
        textView.text = bean.name
    }

    /**
     * When goodList is null or empty, nothing is touched, so a recycled row keeps the adapter and
     * layout manager from its previous bind.
     */
    private fun bindGoodList(holder: BaseViewHolder2, bean: HomeBean) {
        val list = bean.goodList
        if (list != null && list.size > 0) {
            val binding = DataBindingUtil.getBinding<RecyclerBaseBinding>(holder.itemView)!!
            val recyclerView = binding.recyclerView
            val layoutManager = GridLayoutManager(context, 1)
            // An orientation of 0 is horizontal, so the single-span grid becomes one horizontally
            // scrolling row.
            layoutManager.orientation = 0
            // With nested scrolling off, the inner list does not pass its scroll into the outer
            // home list.
            recyclerView.setNestedScrollingEnabled(false)
            // Tells RecyclerView that adapter changes do not change the view's own size, so they
            // need no relayout of the row.
            recyclerView.setHasFixedSize(true)
            recyclerView.setLayoutManager(layoutManager)
            // Each bind builds a nested adapter from this row's list and attaches it to this
            // row's RecyclerView.
            goodListAdapter = ApplianceFilterAdapter(context, bean.goodList!!)
            recyclerView.setAdapter(goodListAdapter)
        }
    }


    /**
     * 绑定产品
     */
    private fun bindProductItem(holder: BaseViewHolder2, bean: HomeBean) {
        // A row without goods returns before any view is touched, so the card keeps what its
        // recycled view last showed.
        val goods = bean.goods ?: return
        val binding = DataBindingUtil.getBinding<ItemApplianceFilterListBinding>(holder.itemView)!!

        val v = binding.root
        // The cast assumes the outer list uses a GridLayoutManager and throws a ClassCastException
        // with any other layout manager.
        val params = v.layoutParams as GridLayoutManager.LayoutParams


        val screenHeigt: Int = AppUtils.getScreenHeight(context)

        // item height is a fixed share of the screen height
        params.height = (screenHeigt * 0.18).toInt()
        // For example, a 1920 px screen height gives (1920*0.18).toInt() = 345 px of height, at
        // the full screen width.
        params.width = AppUtils.getScreenWidth(context)


        binding.tvFilterProductStyle.setText(goods.productName)
        ImageLoader2.loadImage(goods.imgPath, binding.ivFilterProductImg)

        // The icon, discount badges, activity price, colour and text size are reset first, so a
        // null or unrecognised activity value does not keep what the recycled view showed.
        binding.activityIcon.setVisibility(View.GONE)
        binding.llProductDiscount2.visibility = View.GONE
        binding.llProductDiscount.visibility = View.GONE
        binding.tvApplianceActivePrice.visibility = View.GONE
        binding.tvAppliancePrice.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        binding.tvAppliancePrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        // Activity "1" and "2" do the same steps in a different order, and "0" repeats the
        // defaults set above.
        goods.activity?.let {
            when (it) {
                "0" -> {
                    binding.activityIcon.setVisibility(View.GONE)
                    binding.tvAppliancePrice.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    binding.llProductDiscount2.visibility = View.GONE
                    binding.llProductDiscount.visibility = View.GONE
                    binding.tvAppliancePrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                }
                "1" -> {
                    if (StringUtils.isNotBlank(goods.activeIcon)) {
                        ImageLoader2.loadIcon(goods.activeIcon, binding.activityIcon)
                        binding.activityIcon.setVisibility(View.VISIBLE)
                    } else {
                        binding.activityIcon.setVisibility(View.GONE)
                    }
                    binding.tvAppliancePrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                    binding.llProductDiscount2.visibility = View.GONE
                    binding.llProductDiscount.visibility = View.GONE
                    // discountType 0 shows the second discount layout and 1 shows the first, each
                    // with discountIcon as its text. A value of 2, or any other value, leaves both
                    // hidden.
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
                    // getDimension already returns scaled pixels, so the PX unit keeps the dimen
                    // from being scaled a second time.
                    binding.tvAppliancePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.price_text_size))

                }
                "2" -> {
                    if (StringUtils.isNotBlank(goods.activeIcon)) {
                        ImageLoader2.loadIcon(goods.activeIcon, binding.activityIcon)
                        binding.activityIcon.setVisibility(View.VISIBLE)
                    } else {
                        binding.activityIcon.setVisibility(View.GONE)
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

        // Runs for every activity value, filling the resource's format string with dealerPrice.
        binding.tvAppliancePrice.setText(String.format(context.getString(R.string.appliance_retail_price), goods.dealerPrice))
        binding.tvFilterProductPrice.setText(goods.rebateLabel)

        // The corner badge appears only when a subscript image URL is present.
        if (TextUtils.isEmpty(goods.subScriptImgUrl)) {
            binding.ivFilterProductType.setVisibility(View.GONE)

        } else {
            //图片角标
            binding.ivFilterProductType.setVisibility(View.VISIBLE)
            ImageLoader2.load(goods.subScriptImgUrl,binding.ivFilterProductType)
        }
        // The VIP icon needs both isPlatinum == 1 and a non-empty icon URL; otherwise it is
        // hidden.
        if (goods.isPlatinum == 1 && !TextUtils.isEmpty(goods.platinumIcon)) {
            binding.ivVip.setVisibility(View.VISIBLE)
            ImageLoader2.load(goods.platinumIcon,binding.ivVip)
        } else {
            binding.ivVip.setVisibility(View.GONE)
        }
        // Runs after the activity branch has set the price colour and size, so anything it sets on
        // these two views takes precedence.
        PriceStyleUtils.setPriceStyleByType(binding.tvApplianceActivePrice, binding.tvAppliancePrice, goods.activity, goods.activePrice)
        // The rebate label was already set above; this branch shows the view when the label is
        // non-empty and hides it when the label is empty.
        if (!TextUtils.isEmpty(goods.rebateLabel)) {
            binding.tvFilterProductPrice.setText(goods!!.rebateLabel)
            binding.tvFilterProductPrice.setVisibility(View.VISIBLE)
        } else {
            binding.tvFilterProductPrice.setVisibility(View.GONE)
        }

        holder.itemView.setOnClickListener(View.OnClickListener {
            // Passes only the product id, the context and false; the card binds no other click
            // action.
            showToast(goods.productId, context, false)

        })
        // Applies pending binding changes right away instead of waiting for the next frame, so the
        // card is complete before it is measured.
        binding.executePendingBindings()
    }

    /**
     * The third argument is the view-type code produced by getItemType, not a position. Any code
     * outside the five here, such as TYPE_EMPTY, binds nothing.
     */
    override fun bindItem(baseViewHolder: BaseViewHolder2, etaoProduct: HomeBean, i: Int) {
        if (i == pictureType) {
            //中间张图
            bindMiddleBanner(baseViewHolder, etaoProduct)
        } else if (i == searchType) {
            bindSearch(baseViewHolder, etaoProduct)
        } else if (i == textCenterType) {
            bindTitle(baseViewHolder, etaoProduct)
        } else if (i == goodVerticalType) {
            bindGoodList(baseViewHolder, etaoProduct)
        } else if (i == goodHorizontalType) {
            bindProductItem(baseViewHolder, etaoProduct)
        }

    }


    override fun getItemType(i: Int): Int {
        // For example, a row of type "picture" yields pictureType, which getLayoutResForType turns
        // into the middle-banner layout and bindItem sends to bindMiddleBanner.
        when (data[i].type) {

            "textcenter" -> return textCenterType

            "search" ->  return searchType
            "picture" -> return pictureType

            "goodvertical" ->return goodVerticalType
            "goodhorizontal"-> return goodHorizontalType
        }
        // An unknown or null type string falls through to TYPE_EMPTY, which gets the empty layout
        // and no binding.
        return HeaderFooterAdapter2.TYPE_EMPTY
    }

    override fun getLayoutResForType(i: Int): Int {
        // Each content code has its own layout; every other code, including TYPE_EMPTY, gets the
        // empty layout.
        when {
            i == searchType -> return R.layout.item_search_layout
            i == textCenterType -> return R.layout.item_textview

            i == pictureType ->
                //中间一张banner
                return R.layout.item_home_recycler_middle_banner

            i == goodVerticalType -> return R.layout.item_home_recycler_new_product_list

            i == goodHorizontalType -> return R.layout.item_appliance_filter_list
            else -> return R.layout.item_home_empty_layout
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The span lookup is installed after the base class's attach handling, and only at attach
        // time, so a layout manager swapped in later gets no lookup.
        configureSpanSize(recyclerView)

    }


}
