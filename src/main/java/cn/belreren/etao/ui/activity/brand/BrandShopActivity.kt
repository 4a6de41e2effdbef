/*
 * Shows one brand's shop header and a two-column grid of its products, which are fetched page by
 * page with the brand id in the filter. The header and the product pages load independently.
 * loadBrand fills brand, which toggleCollect needs. loadProducts and the scroll listener share
 * filterParams.page and the loading and noMoreData flags. Following or unfollowing updates the
 * header from the local bean once the server answers, without reloading it.
 */
package cn.belreren.etao.ui.activity.brand

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.brand.BrandShopBean
import cn.belreren.etao.bean.order.CollectBody
import cn.belreren.etao.bean.product.Filter
import cn.belreren.etao.bean.product.FilterParams
import cn.belreren.etao.bean.product.FilterProduct
import cn.belreren.etao.contract.OnItemLongClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.BrandService
import cn.belreren.etao.network.service.ProductService
import cn.belreren.etao.ui.adapter.brand.FilterProductAdapter
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 品牌店铺: the brand's logo, name and fans with a follow button, above the brand's products
 * (item_brand_shop rows), loaded page by page.
 *
 * Extra: "brandId". [launcher] starts it from code that has only a context.
 */
class BrandShopActivity : BaseActivity() {

    private lateinit var brandService: BrandService
    private lateinit var productService: ProductService
    private lateinit var adapter: FilterProductAdapter
    private var brandId: String? = null
    private var brand: BrandShopBean? = null
    /**
     * Carries the brand id and the current page; the page is raised before each next-page request
     * and lowered again if that request fails.
     */
    private val filterParams = FilterParams()
    private val products = ArrayList<FilterProduct>()
    /**
     * loading blocks a second request while one is pending; noMoreData stops paging after a short
     * or final page.
     */
    private var loading = false
    private var noMoreData = false

    companion object launcher {
        fun start2(context: Context, brandId: String?) {
            val intent = Intent(context, BrandShopActivity::class.java)
            intent.putExtra("brandId", brandId)
            context.startActivity(intent)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        setContentView(R.layout.activity_brand_shop)
        brandService = RetrofitManager.getInstance().createService(BrandService::class.java)
        productService = RetrofitManager.getInstance().createService(ProductService::class.java)
        brandId = intent.getStringExtra("brandId")
        // Every product request is filtered by this brand.
        filterParams.brandid = brandId
    }

    override fun getToolbar(): Toolbar? = findViewById(R.id.toolbar)

    override fun initViews() {
        super.initViews()
        val recyclerView = findViewById<RecyclerView>(R.id.rv_brand_products)!!
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        adapter = FilterProductAdapter(this, products)
        adapter.listener = object : OnItemLongClickListener {
            override fun onLongClick(view: View, position: Int, data: Any?): Boolean = false
        }
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is requested once the list cannot scroll further down.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !loading && !noMoreData) {
                    // Only downward scrolls count, and the flags limit this to one request at a
                    // time and none after the last page; the page number is raised before the
                    // request.
                    filterParams.page = filterParams.page + 1
                    loadProducts()
                }
            }
        })
        findViewById<TextView>(R.id.tv_brand_collect)!!.setOnClickListener { toggleCollect() }

        // The listeners above are set even when the page closes here.
        if (TextUtils.isEmpty(brandId)) {
            ToastUtils.showToast(getString(R.string.data_get_fail))
            finish()
            return
        }
        loadBrand()
        loadProducts()
    }

    private fun loadBrand() {
        // brandId is non-empty here, because initViews returns before this call when it is empty.
        brandService.getBrandShop(brandId!!)
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<BrandShopBean>(this, loadingConsumer) {
                    override fun onNext(bean: BrandShopBean) {
                        showBrand(bean)
                    }
                })
    }

    private fun showBrand(bean: BrandShopBean) {
        brand = bean
        findViewById<TextView>(R.id.toolbar_title)!!.text = bean.brandName
        findViewById<TextView>(R.id.tv_brand_name)!!.text = bean.brandName
        findViewById<TextView>(R.id.tv_brand_fans)!!.text = "粉丝 ${bean.fansCount}"
        ImageLoader2.loadLogo(bean.brandLogo, findViewById<ImageView>(R.id.iv_brand_logo)!!)
        // collected is an int flag in which 1 means followed.
        showCollected(bean.collected == 1)
    }

    private fun showCollected(collected: Boolean) {
        findViewById<TextView>(R.id.tv_brand_collect)!!.text = if (collected) "已关注" else "+ 关注"
    }

    private fun loadProducts() {
        loading = true
        // Computed before the request, so the response knows whether to replace the list or append
        // to it.
        val firstPage = filterParams.page == 1
        productService.getProductList(filterParams.filterToMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<Filter>(this) {
                    override fun onNext(result: Filter) {
                        loading = false
                        if (firstPage) {
                            products.clear()
                        }
                        products.addAll(result.list)
                        // Example: with a pagesize of 20, a page of 12 items ends paging even if
                        // isLoadComplete is false.
                        noMoreData = result.isLoadComplete || result.list.size < filterParams.pagesize
                        adapter.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loading = false
                        if (!firstPage) {
                            // Undoing the increment lets the next scroll ask for the same page
                            // again; for example, a failed page 3 leaves page at 2.
                            filterParams.page = filterParams.page - 1
                        }
                    }
                })
    }

    private fun toggleCollect() {
        // Does nothing until the brand header has loaded.
        val bean = brand ?: return
        val collected = bean.collected == 1
        // Unfollowing sends the id in a list body, while following sends it alone.
        val request = if (collected) {
            val body = CollectBody()
            body.idlist = arrayListOf(brandId!!)
            brandService.deleteFavoriteBrands(body)
        } else {
            brandService.addFavoriteBrand(brandId!!)
        }
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<HashMap<String, Any>>(this) {
                    override fun onNext(map: HashMap<String, Any>) {
                        // The bean changes only after success: following a brand with 10 fans
                        // shows 11 and 已关注.
                        bean.collected = if (collected) 0 else 1
                        bean.fansCount = bean.fansCount + if (collected) -1 else 1
                        showBrand(bean)
                        // The server's message, when present, is shown after the header updates.
                        map["message"]?.let { showMessage(it.toString()) }
                    }
                })
    }
}
