/*
 * Drives a home-screen RecyclerView whose rows come from a list of HomeBean, where each bean's
 * type string picks both a layout and a bind method. getItemType maps the string to one of the
 * negative codes in the companion object, and getLayoutResForType maps that code to a layout.
 * bindItem then sends the holder to the matching bind method, which takes the data-binding object
 * from the item view. Grid span sizes are installed when the adapter is attached to a
 * RecyclerView. The nested channel and product adapters, the tab flag and the current channel list
 * are adapter fields, so they persist across binds and across rows.
 */
package cn.belreren.etao.ui.adapter.home

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.ApplianceItemBinding
import cn.belreren.etao.binding.BannerBaseBinding
import cn.belreren.etao.binding.ChannelsBaseBinding
import cn.belreren.etao.binding.HomeProductItemBinding
import cn.belreren.etao.binding.ProductTypeBindingBase
import cn.belreren.etao.binding.RecyclerBaseBinding
import cn.belreren.etao.bean.home.HomeBean
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.contract.OnViewClickListener
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.PriceStyleUtils
import cn.belreren.etao.utils.StringUtils

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

import java.util.ArrayList
import java.util.HashMap

class HomeAdapter(var context: Context, var data: ArrayList<HomeBean>) :
        HeaderFooterAdapter2<HomeBean>(data) {

    /**
     *
     * array对应的Item类型 "householdAppliance", "picture",  "3D", "list"
     *
     */
    companion object {
        /**
         * Row type codes. getItemType, getLayoutResForType and bindItem must all use the same code
         * for a row kind, or a row gets a layout whose binding class does not match what its bind
         * method fetches.
         */
        private var typeList = -10
        private var typeBanner = -11
        private var typeTab = -12
        private var typeGoodVertical = -13
        private var typeGoodHorizontal = -14
        private var typeAppliance = -15
        private var typeThreeD = -16
    }

    /**
     * Read once at construction; the single-image banner sizes itself from this value, not from
     * the view's measured width.
     */
    private val screenWidth: Int = AppUtils.getScreenWidth(context)
    private val unitSize = AppUtils.dp2px(context, 1f)
    private var timerSubjects = HashMap<Int, io.reactivex.subjects.Subject<Long>>()
    /**
     * Adapter-wide, not per row: tabs are added only on the first bindTabs call, so later binds,
     * even of another bean, never change the tab titles.
     */
    private var tabsInitialized = false
    /**
     * Both nested adapters are created on the first bind and reused afterwards. The product list
     * adapter keeps the list passed on its first bind; the channel adapter is recreated when
     * bean.list changes.
     */
    private var subChannelAdapter: GoodListAdapter? = null
    private var channelAdapter: ChannelAdapter? = null
    /**
     * Reference to the list the current channelAdapter was built from; bindSubChannels compares it
     * by identity to decide whether to rebuild.
     */
    private var channelList: List<ListBean>? = null

    private fun bindThreeDRoll(holder: BaseViewHolder2, bean: HomeBean) {
    }

    /**
     * Works only when the layout manager is already a GridLayoutManager at attach time; any other
     * manager gets no span lookup.
     */
    private fun setGridSpanLookup(recyclerView: RecyclerView) {
        val lm = recyclerView.layoutManager
        if (lm is GridLayoutManager) {
            lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val itemViewType = getItemViewType(position)
                    // Header and footer rows take the whole row. For example, with spanCount 2 and
                    // one header, position 0 spans 2, and position 3 asks getItemSpan for data
                    // index 2.
                    return if (itemViewType == HeaderFooterAdapter2.TYPE_HEADER || itemViewType == HeaderFooterAdapter2.TYPE_FOOTER) {
                        lm.spanCount
                    } else
                        getItemSpan(lm, position - getHeadCount())
                }
            }
        }
    }

    /**
     * Fills a product row from bean.goods, switching badges, price colours and discount views on
     * and off so that a recycled view does not keep the previous product's state.
     */
    private fun bindProduct(holder: BaseViewHolder2, bean: HomeBean) {
        // A bean without goods returns before the binding is touched.
        val goods = bean.goods ?: return
        val binding = DataBindingUtil.getBinding<HomeProductItemBinding>(holder.itemView)!!
        // The cast requires this row to sit in a GridLayoutManager; other managers' layout params
        // would throw here.
        val parentLayoutParams = binding.root.layoutParams as GridLayoutManager.LayoutParams
        // Row height is 18% of screen height, truncated; on a 1920 px screen that is 345 px.
        parentLayoutParams.height = (AppUtils.getScreenHeight(context) * 0.18).toInt()
        parentLayoutParams.width = AppUtils.getScreenWidth(context)

        binding.setHomeBean(bean)
        //视频图标
        if (goods.hasVideo?.toInt() == 1) {
            binding.typeIcon.visibility = View.VISIBLE
        } else {
            binding.typeIcon.visibility = View.GONE
        }
        //产品型号
        binding.statusText.text = String.format(context.getString(R.string.home_product_title), goods.brand, goods.productStyle, goods.productType, goods.productNum)
        //产品尺寸
        binding.vipPriceText.text = String.format(context.getString(R.string.product_params), goods.productWidth, goods.productHeight, goods.productDepth)
        //标签文案
        if (!TextUtils.isEmpty(goods.mask)) {
            binding.activityText.visibility = View.VISIBLE
            binding.activityText.text = goods.mask
        } else {
            binding.activityText.visibility = View.GONE
        }
        //角标图标
        if (TextUtils.isEmpty(goods.subScriptImgUrl)) {
            binding.bdbIcon.visibility = View.GONE
        } else {
            binding.bdbIcon.visibility = View.VISIBLE
            ImageLoader2.loadIcon(goods.subScriptImgUrl, binding.bdbIcon)
        }
        //bdb图标
        if (!TextUtils.isEmpty(goods.bdbIcon)) {
            binding.videoIcon.visibility = View.VISIBLE
            ImageLoader2.loadIcon(goods.bdbIcon, binding.videoIcon)
        } else {
            binding.videoIcon.visibility = View.GONE
        }
        //铂金图标
        if ((goods.isPlatinum == 1) && !TextUtils.isEmpty(goods.platinumIcon)) {
            binding.vipIcon.visibility = View.VISIBLE
            ImageLoader2.loadIcon(goods.platinumIcon, binding.vipIcon)
        } else {
            binding.vipIcon.visibility = View.GONE
        }

        // activity "0" is normal, "1" is active and "2" is preheat. Any other value matches no
        // branch, so these views keep whatever the previous bind of this view left.
        when (goods.activity) {
        //普通
            "0" -> {
                //隐藏活动图标
                binding.productImage.visibility = View.GONE
                //textview字体颜色
                binding.priceText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                //活动价格
                binding.scalePrice.visibility = View.GONE
                //折扣文字View
                binding.discountLayout2.visibility = View.GONE
                binding.discountLayout.visibility = View.GONE
            }
        //活动
            "1" -> {
                //活动图标
                if (StringUtils.isNotBlank(goods.activeIcon)) {
                    ImageLoader2.loadActivityIcon(goods.activeIcon, binding.productImage)
                    binding.productImage.visibility = View.VISIBLE
                } else {
                    binding.productImage.visibility = View.GONE
                }
                //textview字体颜色
                binding.priceText.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                //价格样式
                binding.scalePrice.visibility = View.VISIBLE
                binding.scalePrice.text = String.format(context.getString(R.string.home_activity_price), goods.activePrice)
                //折扣文字View
                binding.discountLayout2.visibility = View.GONE
                // Both discount layouts are hidden first, so only the one chosen by discountType
                // is shown; type 2, or any unlisted type, leaves both hidden.
                binding.discountLayout.visibility = View.GONE
                //折扣类型
                when (goods.discountType) {
                    0 -> {
                        binding.discountLayout2.visibility = View.VISIBLE
                        binding.discountText2.text = goods.discountIcon

                    }
                    1 -> {
                        binding.discountLayout.visibility = View.VISIBLE
                        binding.paramsText.text = goods.discountIcon

                    }
                    2 -> {
                        binding.discountLayout2.visibility = View.GONE
                        binding.discountLayout.visibility = View.GONE
                    }
                }
            }
        //预热
            "2" -> {
                if (StringUtils.isNotBlank(goods.activeIcon)) {
                    ImageLoader2.loadActivityIcon(goods.activeIcon, binding.productImage)
                    binding.productImage.visibility = View.VISIBLE
                } else {
                    binding.productImage.visibility = View.GONE
                }
                //textview字体颜色
                binding.priceText.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                //价格样式
                binding.scalePrice.visibility = View.VISIBLE
                // Preheat shows a fixed placeholder in the price template instead of activePrice.
                binding.scalePrice.text = String.format(holder.itemView.context.getString(R.string.preheat_activity_price), "? ? ?")
                //折扣文字View
                binding.discountLayout2.visibility = View.GONE
                binding.discountLayout.visibility = View.GONE
                //折扣类型
                when (goods.discountType) {
                    0 -> {
                        binding.discountLayout2.visibility = View.VISIBLE
                        binding.discountText2.text = goods.discountIcon
                    }
                    1 -> {
                        binding.discountLayout.visibility = View.VISIBLE
                        binding.paramsText.text = goods.discountIcon
                    }
                    2 -> {
                        binding.discountLayout2.visibility = View.GONE
                        binding.discountLayout.visibility = View.GONE
                    }
                }
            }
        }

        // The listener is replaced on every bind, so a click always uses the productId of the
        // goods bound last.
        holder.itemView.setOnClickListener {
            showToast(goods.productId, context,false)
        }
        // Applies the setHomeBean value now rather than on the next frame, so the row is complete
        // before layout.
        binding.executePendingBindings()
    }

    /**
     * Shows bean.goodList as one horizontal row: a GridLayoutManager with one span and horizontal
     * orientation.
     */
    private fun bindNewProductList(holder: BaseViewHolder2, bean: HomeBean) {
        val mBinding = DataBindingUtil.getBinding<RecyclerBaseBinding>(holder.itemView)!!
        val recyclerView = mBinding.recyclerView
        //创建布局管理
        val layoutManager = GridLayoutManager(context, 1)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        //不能滑动
        recyclerView.isNestedScrollingEnabled = false


        recyclerView.setHasFixedSize(true)
        //设置布局管理器
        recyclerView.layoutManager = layoutManager

        // Copied into a local so that the null check smart-casts; the field is a mutable var.
        val subChannelAdapter = subChannelAdapter
        //设置adapter
        if (subChannelAdapter == null) {
            // Only the first bind reads bean.goodList, and it must be non-null at that point.
            val channelAdapter = GoodListAdapter(context, bean.goodList!!)
            this.subChannelAdapter = channelAdapter
            recyclerView.adapter = channelAdapter
        } else {
            // A recycled item view may hold another RecyclerView instance; the shared adapter is
            // attached only if it is missing.
            if (recyclerView.adapter !== subChannelAdapter) {
                recyclerView.adapter = subChannelAdapter
            }
            subChannelAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Binds a TabLayout whose tabs are entries of bean.list, and eight item views that open
     * entries of the selected tab's list.
     */
    private fun bindTabs(holder: BaseViewHolder2, bean: HomeBean) {
        val binding = DataBindingUtil.getBinding<ProductTypeBindingBase>(holder.itemView)!!
        // selectItem is a fresh local on each bind, captured by the tab listener and the click
        // lambdas below, so every bind starts at tab 0.
        var selectItem = 0
        val tabLayout = binding.tlType

        val data = bean.list
        if (!tabsInitialized) {
            for (i in data!!.indices) {
                // The tag stores each tab's index, which onTabSelected reads back as an Int to
                // index bean.list.
                tabLayout.addTab(tabLayout.newTab().setText(data[i].name).setTag(i))
            }
            tabsInitialized = true
        }

        //顶部切换
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectItem = tab.tag as Int
                // Only tabs 0 to 3 update the shown content; selecting a later tab still changes
                // selectItem, so the item clicks follow that tab's list.
                if (selectItem == 0 || selectItem == 1 || selectItem == 2 || selectItem == 3) {
                    binding.setListBean(bean.list!![selectItem])
                    binding.executePendingBindings()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        // Item N opens entry N of the selected tab's list, so that list needs at least N+1 entries
        // or the click goes out of range.
        binding.typeItem0.setOnClickListener({
            AppUtils.navigateToScene(context, bean.list!![selectItem].list!![0])
        })

        binding.typeItem1.setOnClickListener({
            AppUtils.navigateToScene(context, bean.list!![selectItem].list!![1])
        })

        binding.typeItem2.setOnClickListener({
            AppUtils.navigateToScene(context, bean.list!![selectItem].list!![2])
        })

        binding.typeItem3.setOnClickListener({
            AppUtils.navigateToScene(context, bean.list!![selectItem].list!![3])
        })

        binding.typeItem4.setOnClickListener({
            AppUtils.navigateToScene(context, bean.list!![selectItem].list!![4])
        })

        binding.typeItem5.setOnClickListener({
            AppUtils.navigateToScene(context, bean.list!![selectItem].list!![5])
        })

        binding.typeItem6.setOnClickListener({
            AppUtils.navigateToScene(context, bean.list!![selectItem].list!![6])
        })

        binding.typeItem7.setOnClickListener({
            AppUtils.navigateToScene(context, bean.list!![selectItem].list!![7])
        })

        // Each bind shows entry 0 no matter which tab the TabLayout still marks as selected.
        binding.setListBean(bean.list!![0])
    }

    /**
     * bean.list must be non-null and non-empty. With more than one entry the rows show a
     * ConvenientBanner; with exactly one they show a single image scaled to screen width.
     */
    private fun bindMiddleBanner(holder: BaseViewHolder2, bean: HomeBean) {
        val binding = DataBindingUtil.getBinding<BannerBaseBinding>(holder.itemView)!!
        if (bean.list?.size!! > 1) {
            binding.ivMiddleBanner.visibility = View.GONE
            binding.threeDContainer.visibility = View.VISIBLE
            // Casts the container to a ConvenientBanner and hands it to BannerBinder together with
            // this adapter, so that BannerImageHolder can be built for its pages.
            val banner = binding.threeDContainer as ConvenientBanner<ListBean>
            AppUtils.loadImageInto(bean.list!![0].imgUrl, binding.threeDContainer, BannerBinder(banner, this, bean))
        } else {
            binding.ivMiddleBanner.visibility = View.VISIBLE
            binding.threeDContainer.visibility = View.GONE
            // The query suffix asks the image host for a webp version. SIZE_ORIGINAL loads the
            // bitmap at full size, so the aspect ratio below is the source image's ratio.
            Glide.with(context).asBitmap().apply(ImageLoader2.defaultOptions()).load(bean.list!![0].imgUrl + "?x-oss-process=image/format,webp").into(
                    object : SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val layoutParams = binding.ivMiddleBanner.layoutParams
                            layoutParams.width = screenWidth
                            // Multiplying before dividing keeps integer precision. For example,
                            // screenWidth 1080 and a 750x300 image give 1080*300/750 = 432.
                            layoutParams.height = (screenWidth * resource.height / resource.width)
                            binding.ivMiddleBanner.setImageBitmap(resource)
                        }
                    }
            )
            //点击跳转
            binding.ivMiddleBanner.setOnClickListener {
                AppUtils.navigateToScene(context, bean.list!![0])
            }

        }
    }

    /**
     * Shows bean.list as a horizontal channel strip, reusing one ChannelAdapter while the list
     * object stays the same.
     */
    private fun bindSubChannels(holder: BaseViewHolder2, bean: HomeBean) {
        val binding = DataBindingUtil.getBinding<ChannelsBaseBinding>(holder.itemView)!!

        binding.rvChannels.visibility = View.VISIBLE
        binding.clContainer.visibility = View.GONE

        //创建RecyclerView布局
        val recyclerView = binding.rvChannels
        //创建布局管理
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        val channelAdapter = channelAdapter
        //设置adapter
        if (channelAdapter == null || channelList !== bean.list) {
            val adapter = ChannelAdapter(context, bean.list!!)
            this.channelAdapter = adapter
            channelList = bean.list
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        } else {
            // A new layout manager is set only together with a new adapter; the one created above
            // is otherwise discarded.
            if (recyclerView.adapter !== channelAdapter) {
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = channelAdapter
            }
            channelAdapter.notifyDataSetChanged()
        }
        // The click listener is reset on every bind, so a click indexes into the current bean.list,
        // which is the list the adapter shows.
        this.channelAdapter!!.setOnViewClickListener(object : OnViewClickListener {
            override fun onViewClick(view: View, position: Int) {
                AppUtils.navigateToScene(context, bean.list!![position])
            }
        })
    }

    /**
     * Fills an appliance row from bean.goods in the same way as bindProduct, but with its own
     * views, and it leaves the activity price styling to PriceStyleUtils.
     */
    private fun bindAppliance(holder: BaseViewHolder2, bean: HomeBean) {
        val goods = bean.goods ?: return
        val binding = DataBindingUtil.getBinding<ApplianceItemBinding>(holder.itemView)!!
        val parentLayoutParams = binding.root.layoutParams as GridLayoutManager.LayoutParams
        // The same sizing as product rows: 18% of screen height and full screen width, with the
        // same GridLayoutManager cast.
        parentLayoutParams.height = (AppUtils.getScreenHeight(context) * 0.18).toInt()
        parentLayoutParams.width = AppUtils.getScreenWidth(context)

        // 加载图片
        ImageLoader2.loadImage(goods.imgPath, binding.ivProductImage)
        //产品名称
        binding.tvFilterProductStyle.text = goods.productName
        //零售价
        binding.tvAppliancePrice.text = String.format(context.getString(R.string.appliance_retail_price), goods.dealerPrice)
        //折扣
        if (!TextUtils.isEmpty(goods.rebateLabel)) {
            binding.tvFilterProductPrice.visibility = View.VISIBLE
            binding.tvFilterProductPrice.text = goods.rebateLabel
        } else {
            binding.tvFilterProductPrice.visibility = View.GONE
        }
        //bdb图标
        if (!TextUtils.isEmpty(goods.bdbIcon)) {
            binding.ivBdbIcon.visibility = View.VISIBLE
            ImageLoader2.loadIcon(goods.bdbIcon, binding.ivBdbIcon)
        } else {
            binding.ivBdbIcon.visibility = View.GONE
        }
        //视频图标
        if (goods.hasVideo?.toInt() == 1) {
            binding.ivVideo.visibility = View.VISIBLE
        } else {
            binding.ivVideo.visibility = View.GONE
        }
        //角标图标
        if (TextUtils.isEmpty(goods.subScriptImgUrl)) {
            binding.ivFilterProductType.visibility = View.GONE
        } else {
            binding.ivFilterProductType.visibility = View.VISIBLE
            ImageLoader2.loadIcon(goods.subScriptImgUrl, binding.ivFilterProductType)
        }
        //铂金图标
        if ((goods.isPlatinum == 1) && !TextUtils.isEmpty(goods.platinumIcon)) {
            binding.ivVip.visibility = View.VISIBLE
            ImageLoader2.loadIcon(goods.platinumIcon, binding.ivVip)
        } else {
            binding.ivVip.visibility = View.GONE
        }

        // Passes goods.activity and goods.activePrice to PriceStyleUtils, which gets both price
        // views to style.
        PriceStyleUtils.setPriceStyleByType(binding.tvApplianceActivePrice, binding.tvAppliancePrice, goods.activity, goods.activePrice)

        holder.itemView.setOnClickListener {
            showToast(goods.productId, context,false)
        }
    }

    /**
     * Receives the data index, with headers already subtracted by the span lookup, and returns 1
     * for every position.
     */
    fun getItemSpan(gridLayoutManager: GridLayoutManager, position: Int): Int {
        var span = 1

        return span
    }

    /**
     * Codes with no branch here, such as TYPE_EMPTY, get their layout but no binding.
     */
    override fun bindItem(holder: BaseViewHolder2, etaoProduct: HomeBean, type: Int) {
        when (type) {
            typeThreeD -> bindThreeDRoll(holder, etaoProduct)
            typeList -> bindSubChannels(holder, etaoProduct)
            typeBanner -> bindMiddleBanner(holder, etaoProduct)
            typeTab -> bindTabs(holder, etaoProduct)
            typeGoodVertical -> bindNewProductList(holder, etaoProduct)
            typeGoodHorizontal -> bindProduct(holder, etaoProduct)
            typeAppliance -> bindAppliance(holder, etaoProduct)
        }
    }

    override fun getItemType(position: Int): Int {
        // The match is exact and case-sensitive; an unknown or null type becomes TYPE_EMPTY, which
        // shows the empty layout.
        return when (data[position].type) {
            "3D" -> typeThreeD
            "list" -> typeList
            "picture" -> typeBanner
            "tabdata" -> typeTab
            "goodvertical" -> typeGoodVertical
            "goodhorizontal" -> typeGoodHorizontal
            "householdAppliance" -> typeAppliance
            else -> HeaderFooterAdapter2.TYPE_EMPTY
        }
    }

    /**
     * The layout chosen here must inflate the binding class that the matching bind method passes
     * to DataBindingUtil.getBinding, because a mismatch makes its !! throw.
     */
    override fun getLayoutResForType(type: Int): Int {
        return when (type) {
            typeList -> R.layout.item_home_recycler_sub_channels
            typeBanner -> R.layout.item_home_recycler_middle_banner
            typeTab -> R.layout.item_home_recycler_tab_type
            typeGoodVertical -> R.layout.item_home_recycler_new_product_list
            typeGoodHorizontal -> R.layout.item_product_horizontal_list
            typeAppliance -> R.layout.item_appliance_home_list
            typeThreeD -> R.layout.item_three_d_roll
            else -> R.layout.item_home_empty_layout
        }
    }

    override fun getFooterLayoutId(): Int? {
        return null
    }

    /**
     * The span lookup is installed after super, once the RecyclerView and its layout manager are
     * known.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setGridSpanLookup(recyclerView)
    }


    /**
     * Inner class, so that BannerBinder can create it from an adapter instance; each instance owns
     * one ImageView for one banner page.
     */
    inner class BannerImageHolder(private val banner: ConvenientBanner<ListBean>) : Holder<ListBean> {
        lateinit var imageView: ImageView

        override fun createView(context: Context?): View {
            imageView = ImageView(context)
            // The page reuses the banner's own layout params, so each page matches the banner's
            // size; adjustViewBounds keeps the image's aspect ratio.
            imageView.layoutParams = banner.layoutParams
            imageView.adjustViewBounds = true
            return imageView
        }

        /**
         * Uses the imageView set by createView; calling it before createView throws, because the
         * property is lateinit.
         */
        override fun UpdateUI(context: Context, position: Int, data: ListBean) {
            ImageLoader2.loadBannerImage(data.imgUrl, imageView)
        }
    }
}
