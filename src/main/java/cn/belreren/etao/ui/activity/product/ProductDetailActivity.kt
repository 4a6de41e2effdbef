/*
 * Shows one product's detail page and lets the user act on it: favouriting the product or its
 * brand, adding it to the purchase list or booking it, and opening related pages. initData reads
 * the product id and creates the network services, and initViews wires the clicks, pager and lists
 * before it starts the detail request. The detail response is kept in detailBean; showDetail
 * renders it, and the click handlers read it to decide what to send. The cart badge is reloaded on
 * every resume and after a successful add. Favourite toggles change the local flags and labels
 * only after the server answers.
 */
package cn.belreren.etao.ui.activity.product

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.order.CollectBody
import cn.belreren.etao.bean.product.ProductDetail
import cn.belreren.etao.bean.product.ProductDetailBean
import cn.belreren.etao.bean.purchase.AddPurchaseBean
import cn.belreren.etao.binding.ProductDetailBinding2
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.BrandService
import cn.belreren.etao.network.service.ProductService
import cn.belreren.etao.service.product.ProductApi
import cn.belreren.etao.ui.activity.brand.BrandShopActivity
import cn.belreren.etao.ui.activity.goods.ProductParamsDeclareActivity
import cn.belreren.etao.ui.activity.home.PurchaseOrderActivityV2
import cn.belreren.etao.ui.activity.order.ContactsSellActivity
import cn.belreren.etao.ui.activity.purchase.SaleSubmitOrderActivity
import cn.belreren.etao.ui.adapter.product.PreSaleRulesAdapter
import cn.belreren.etao.ui.adapter.product.ProductDetailAdapter
import cn.belreren.etao.ui.adapter.product.ProductDetailAdapter2
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 商品详情 (activity_product_detail, bound to a ProductDetailBean by ProductDetailBinding2).
 *
 * Extra: "productId". Shows the main images, prices, pre-sale rules, parameters, detail pictures,
 * the same-series and sample-package products, and lets the user favourite the product or its
 * brand, add it to the purchase list (or book it when it is a pre-sale product), open the brand
 * shop and contact the seller.
 */
class ProductDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in initData; showDetail binds each loaded ProductDetailBean through it.
     */
    private lateinit var binding: ProductDetailBinding2
    /**
     * Serves the detail, the cart quantity and the product favourite calls; created once in
     * initData.
     */
    private lateinit var productApi: ProductApi
    /**
     * Used only for adding the product to the purchase list.
     */
    private lateinit var productService: ProductService
    /**
     * Used only for favouriting or unfavouriting the product's brand.
     */
    private lateinit var brandService: BrandService

    /**
     * Read from the "productId" extra; initViews finishes the activity when it is empty, so later
     * uses assert it is non-null.
     */
    private var productId: String? = null
    /**
     * Null until the first detail response; onClick, toggleCollect and toggleBrandCollect treat
     * null as "not loaded yet" and do nothing or fall back.
     */
    private var detailBean: ProductDetailBean? = null
    /**
     * The same list instance is shared with MainImageAdapter and updateIndicator, so it is cleared
     * and refilled in place rather than replaced.
     */
    private val mainImages = ArrayList<String>()

    /**
     * Must run before initViews, which checks the productId read here before it loads anything.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail)
        productApi = RetrofitManager.getInstance().createService(ProductApi::class.java)
        productService = RetrofitManager.getInstance().createService(ProductService::class.java)
        brandService = RetrofitManager.getInstance().createService(BrandService::class.java)
        productId = intent.getStringExtra("productId")
    }

    override fun getToolbar(): Toolbar? = findViewById(R.id.tb_product_detail)

    /**
     * Listeners and layout managers are set before the productId check, so they are in place even
     * when the activity finishes at once.
     */
    override fun initViews() {
        super.initViews()
        val clickIds = intArrayOf(R.id.tv_buy_product_detail, R.id.tv_buy_product_detail_info,
                R.id.tv_buy_product_recommend, R.id.ll_param, R.id.tv_product_service, R.id.tv_shops,
                R.id.see_brand, R.id.browse_brand, R.id.collect_brand, R.id.product_collect,
                R.id.rl_product_cart, R.id.tv_add_purchasing_car, R.id.top)
        for (id in clickIds) {
            // Safe call, so an id missing from the layout is simply skipped.
            findViewById<View>(id)?.setOnClickListener(this)
        }

        val pager = findViewById<ViewPager>(R.id.vp_product_iv)!!
        pager.adapter = MainImageAdapter()
        // Keeps the "n/total" label in step with swiping.
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
            }
        })

        // Same-series products in two columns, and sample packages as one horizontal row.
        findViewById<RecyclerView>(R.id.recyclerview)!!.layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.sample_package_recyclerview)!!.layoutManager =
                GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.product_rule_rv)!!.layoutManager = LinearLayoutManager(this)

        // Without an id the detail request cannot be built, so the page closes after a failure
        // toast.
        if (TextUtils.isEmpty(productId)) {
            ToastUtils.showToast(getString(R.string.data_get_fail))
            finish()
            return
        }
        loadDetail()
    }

    /**
     * Refreshes the badge each time the page returns to the front, so changes made on the purchase
     * list page show up here.
     */
    override fun onResume() {
        super.onResume()
        loadCartCount()
    }

    private fun loadDetail() {
        // The loading consumer is passed both to doOnSubscribe and to the observer, so the same
        // loading UI shown at subscribe time is tied to the request's end.
        productApi.getProductDetail(productId!!)
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ProductDetailBean>(this, loadingConsumer) {
                    override fun onNext(bean: ProductDetailBean) {
                        showDetail(bean)
                    }
                })
    }

    /**
     * Stores the bean first so click handlers see it, then binds it; the binding runs even when
     * productInfo is null, but everything after the early return needs productInfo.
     */
    private fun showDetail(bean: ProductDetailBean) {
        detailBean = bean
        binding.setProductDetail(bean)
        binding.executePendingBindings()
        val info = bean.productInfo ?: return

        // Main images, sorted as the server numbers them.
        mainImages.clear()
        // Images without a path are dropped; for example sorts 3, 1, 2 are shown in the order 1,
        // 2, 3.
        info.mainImages?.sortedBy { it.sort }?.forEach { image ->
            image.path?.let { mainImages.add(it) }
        }
        // Falls back to the single list image when no main image has a path.
        if (mainImages.isEmpty() && !TextUtils.isEmpty(info.imgPath)) {
            mainImages.add(info.imgPath!!)
        }
        // The adapter returns POSITION_NONE, so this notify rebuilds every page from the refilled
        // list.
        findViewById<ViewPager>(R.id.vp_product_iv)!!.adapter?.notifyDataSetChanged()
        // Writes "1/N" for the new list, or clears the label when there are no images.
        updateIndicator(0)

        showIcon(R.id.activity_icon, info.activityIcon, true)
        showIcon(R.id.iv_bdb_icon, info.bdbIcon, false)

        // Pre-sale products show their rules and are booked instead of added to the purchase list.
        val preSale = bean.preSaleInfo
        // A missing preSaleInfo counts as an ordinary product.
        val isPreSale = preSale != null && preSale.isPreSale
        findViewById<View>(R.id.product_rule_rl)!!.visibility = if (isPreSale) View.VISIBLE else View.GONE
        if (isPreSale) {
            findViewById<RecyclerView>(R.id.product_rule_rv)!!.adapter = PreSaleRulesAdapter(this, preSale!!.preSaleRules)
        }
        // The same button later leads to booking or to adding, as decided in onClick.
        findViewById<TextView>(R.id.tv_add_purchasing_car)!!.text = if (isPreSale) "立即预订" else "加入采购单"

        // The server flags use 1 for favourited; any other value shows the not-favourited label.
        showCollected(info.collected == 1)
        showBrandCollected(bean.sellerInfo?.info?.brandCollected == 1)
        ImageLoader2.loadLogo(bean.sellerInfo?.info?.salerLogo, findViewById(R.id.brand_logo)!!)

        showParams(info.goodsProperties)
        showDetailPictures(info.productDetailPics)

        // A null list is treated as empty, which hides the section title but still sets an (empty)
        // adapter.
        val series = bean.serailProducts ?: ArrayList()
        findViewById<TextView>(R.id.product_recommend)!!.visibility = if (series.isEmpty()) View.GONE else View.VISIBLE
        findViewById<RecyclerView>(R.id.recyclerview)!!.adapter = ProductDetailAdapter(series, this)

        val samples = bean.samplePackItems ?: ArrayList()
        val sampleVisibility = if (samples.isEmpty()) View.GONE else View.VISIBLE
        findViewById<View>(R.id.sample_package_title)!!.visibility = sampleVisibility
        findViewById<View>(R.id.sample_package_recyclerview)!!.visibility = sampleVisibility
        findViewById<RecyclerView>(R.id.sample_package_recyclerview)!!.adapter = ProductDetailAdapter2(samples, this)
    }

    /**
     * An empty URL hides the view; otherwise the flag chooses between the activity-icon and badge
     * loaders.
     */
    private fun showIcon(viewId: Int, url: String?, activityIcon: Boolean) {
        val iconView = findViewById<ImageView>(viewId)!!
        if (TextUtils.isEmpty(url)) {
            iconView.visibility = View.GONE
            return
        }
        iconView.visibility = View.VISIBLE
        if (activityIcon) ImageLoader2.loadActivityIcon(url, iconView) else ImageLoader2.loadBadge(url, iconView)
    }

    /**
     * Takes a zero-based page, e.g. page 0 of 3 reads "1/3".
     */
    private fun updateIndicator(position: Int) {
        val indicator = findViewById<TextView>(R.id.tv_indicator_image)!!
        indicator.text = if (mainImages.isEmpty()) "" else "${position + 1}/${mainImages.size}"
    }

    // One "name：value" row per product property.
    private fun showParams(properties: List<ProductDetail.GoodsPropertiesBean>?) {
        // Rows are removed first so a second load does not append duplicates.
        val container = findViewById<LinearLayout>(R.id.params_layout)!!
        container.removeAllViews()
        properties?.forEach { property ->
            val row = TextView(this)
            row.text = "${property.name ?: ""}：${property.value ?: ""}"
            row.setPadding(0, AppUtils.dp2px(this, 4f), 0, AppUtils.dp2px(this, 4f))
            container.addView(row)
        }
    }

    /**
     * Each picture spans the width and, with adjustViewBounds and wrap-content height, keeps its
     * own aspect ratio.
     */
    private fun showDetailPictures(pictures: List<String>?) {
        val container = findViewById<LinearLayout>(R.id.ll_description_container)!!
        container.removeAllViews()
        pictures?.forEach { url ->
            val imageView = ImageView(this)
            imageView.adjustViewBounds = true
            imageView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            container.addView(imageView)
            ImageLoader2.loadContentImage(url, imageView)
        }
    }

    private fun showCollected(collected: Boolean) {
        findViewById<TextView>(R.id.product_collect)!!.text = if (collected) "已收藏" else "收藏"
    }

    private fun showBrandCollected(collected: Boolean) {
        findViewById<TextView>(R.id.collect_brand)!!.text = if (collected) "已关注" else "关注品牌"
    }

    /**
     * The count comes from the "cartQty" key, with 0 when it is missing; 0 hides the badge and,
     * say, 150 reads "99+".
     */
    private fun loadCartCount() {
        productApi.getCartQuantity()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<HashMap<String, Int>>(this) {
                    override fun onNext(map: HashMap<String, Int>) {
                        val count = map["cartQty"] ?: 0
                        val sum = findViewById<TextView>(R.id.carts_sum)!!
                        sum.visibility = if (count > 0) View.VISIBLE else View.GONE
                        sum.text = if (count > 99) "99+" else count.toString()
                    }
                })
    }

    /**
     * Only called from onClick once detailBean is loaded.
     */
    private fun addToPurchaseList() {
        val bean = AddPurchaseBean()
        bean.productId = productId!!
        // Orders at least the minimum order quantity and never less than 1, e.g. a minOrder of 5
        // gives 5, and 0 or null gives 1.
        bean.productQty = Math.max(1, detailBean?.productInfo?.minOrder ?: 1)
        productService.addToCart(bean)
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ResponseMessage>(this, loadingConsumer) {
                    override fun onNext(response: ResponseMessage) {
                        // The server's message is shown whatever the result; only code 1 refreshes
                        // the badge.
                        showMessage(response.message)
                        if (response.code == 1) {
                            loadCartCount()
                        }
                    }
                })
    }

    /**
     * Needs the loaded productInfo, whose collected flag both chooses the request and is flipped
     * afterwards.
     */
    private fun toggleCollect() {
        val info = detailBean?.productInfo ?: return
        val body = CollectBody()
        body.idlist = arrayListOf(productId!!)
        // Captured at tap time, so the request and the later flip agree even if the flag changes
        // in between.
        val collected = info.collected == 1
        val request = if (collected) productApi.removeFavorite(body) else productApi.addFavorite(body)
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<HashMap<String, String>>(this) {
                    override fun onNext(map: HashMap<String, String>) {
                        // The flag and label change only on a successful response, so a failed
                        // call leaves both unchanged.
                        info.collected = if (collected) 0 else 1
                        showCollected(!collected)
                        map["message"]?.let { showMessage(it) }
                    }
                })
    }

    /**
     * Does nothing until the product's brand id is known.
     */
    private fun toggleBrandCollect() {
        val brandId = detailBean?.productInfo?.brandId ?: return
        val sellerInfo = detailBean?.sellerInfo?.info
        val collected = sellerInfo?.brandCollected == 1
        // Removal takes an id-list body, while adding takes the brand id directly.
        val request = if (collected) {
            val body = CollectBody()
            body.idlist = arrayListOf(brandId)
            brandService.deleteFavoriteBrands(body)
        } else {
            brandService.addFavoriteBrand(brandId)
        }
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<HashMap<String, Any>>(this) {
                    override fun onNext(map: HashMap<String, Any>) {
                        // When the seller info is missing, only the label changes and nothing
                        // stores the new state.
                        sellerInfo?.brandCollected = if (collected) 0 else 1
                        showBrandCollected(!collected)
                        map["message"]?.let { showMessage(it.toString()) }
                    }
                })
    }

    /**
     * A null target scrolls to the top; otherwise the target's top within its parent is used as
     * the scroll offset.
     */
    private fun scrollTo(target: View?) {
        val scrollView = findViewById<NestedScrollView>(R.id.product_detail_param)!!
        scrollView.smoothScrollTo(0, target?.top ?: 0)
    }

    override fun onClick(v: View) {
        // Read once per click; it may be null before the detail loads, which the brand-shop branch
        // checks for.
        val brandId = detailBean?.productInfo?.brandId
        when (v.id) {
            R.id.tv_buy_product_detail, R.id.top -> scrollTo(null)
            R.id.tv_buy_product_detail_info -> scrollTo(findViewById(R.id.params_layout)!!)
            R.id.tv_buy_product_recommend -> scrollTo(findViewById(R.id.product_recommend)!!)
            R.id.ll_param -> startActivity(Intent(this, ProductParamsDeclareActivity::class.java).putExtra("status", 0))
            R.id.tv_product_service -> {
                val intent = Intent(this, ContactsSellActivity::class.java)
                intent.putExtra("brandId", brandId)
                startActivity(intent)
            }
            R.id.tv_shops, R.id.see_brand, R.id.browse_brand -> {
                if (!TextUtils.isEmpty(brandId)) {
                    startActivity(Intent(this, BrandShopActivity::class.java).putExtra("brandId", brandId))
                }
            }
            R.id.collect_brand -> toggleBrandCollect()
            R.id.product_collect -> toggleCollect()
            R.id.rl_product_cart -> AppUtils.openPage(this, PurchaseOrderActivityV2::class.java)
            // Pre-sale products go to the booking order page with the id under "productIdStr";
            // other products are added only after the detail has loaded.
            R.id.tv_add_purchasing_car -> {
                val preSale = detailBean?.preSaleInfo
                if (preSale != null && preSale.isPreSale) {
                    startActivity(Intent(this, SaleSubmitOrderActivity::class.java).putExtra("productIdStr", productId))
                } else if (detailBean != null) {
                    addToPurchaseList()
                }
            }
        }
    }

    /**
     * The main images; a tap opens the image full screen.
     */
    private inner class MainImageAdapter : PagerAdapter() {
        /**
         * Reads the shared list directly, so the page count changes as soon as showDetail refills
         * it.
         */
        override fun getCount(): Int = mainImages.size

        /**
         * instantiateItem returns the page view itself, so identity is the match test.
         */
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // A fresh ImageView per page; destroyItem removes it again when the pager drops the
            // page.
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val url = mainImages[position]
            ImageLoader2.loadImage(url, imageView)
            imageView.setOnClickListener {
                // The tapped page's URL is passed under the "imgaePath" key.
                startActivity(Intent(this@ProductDetailActivity, ProductBigImageActivity::class.java).putExtra("imgaePath", url))
            }
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }

        /**
         * Makes every page count as changed, so notifyDataSetChanged rebuilds all pages instead of
         * keeping stale images.
         */
        override fun getItemPosition(item: Any): Int = POSITION_NONE
    }
}
