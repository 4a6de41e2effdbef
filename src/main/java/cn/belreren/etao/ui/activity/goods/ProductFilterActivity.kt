/*
 * Shows a product list for the query passed in the intent, loads more pages as the user scrolls,
 * and lets each product be added to the cart. The intent extras fill filterParams once in
 * initData, and initViews then draws the sort bar, builds the list and requests the first page.
 * Sort taps go through refresh and scrolling goes straight to loadProducts. refresh resets the
 * page and raises loadGeneration, so replies to an older query are dropped. The shared products
 * list survives switching between the grid and the linear adapter, and the cart badge is read
 * again on every resume and after each successful add.
 */
package cn.belreren.etao.ui.activity.goods

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.product.Filter
import cn.belreren.etao.bean.product.FilterParams
import cn.belreren.etao.bean.product.FilterProduct
import cn.belreren.etao.bean.purchase.AddPurchaseBean
import cn.belreren.etao.binding.ProductFilterBinding
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.contract.OnItemLongClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.service.ProductService
import cn.belreren.etao.service.product.ProductApi
import cn.belreren.etao.ui.activity.home.PurchaseOrderActivityV2
import cn.belreren.etao.ui.activity.home.SearchActivity
import cn.belreren.etao.ui.adapter.filter2.FilterProductAdapter
import cn.belreren.etao.ui.adapter.filter2.FilterProductAdapter2
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.FlyAnimUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.view.popup.ConditionalSelectionPopup
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 商品列表/筛选结果 (activity_product_filter; ProductFilterBinding forwards the clicks of the sort
 * bar, the title and the cart to [onClick]).
 *
 * Extras: "params" — the query (HashMap, keys as in [FilterParams.filterToMap], e.g. input, sort,
 * sysid, brandId, brandName, isRebate); "parms" with "search" — the same from the picture search;
 * "searchTitle" — the title to show.
 */
class ProductFilterActivity : BaseActivity() {

    private lateinit var binding: ProductFilterBinding
    private lateinit var productService: ProductService
    private lateinit var productApi: ProductApi
    private val filterParams = FilterParams()
    private val products = ArrayList<FilterProduct>()
    /**
     * True shows two columns with FilterProductAdapter; false shows one row per product with
     * FilterProductAdapter2.
     */
    private var gridMode = true
    /**
     * Set while a page request is in flight, so the scroll listener does not start a second one.
     */
    private var loading = false
    /**
     * Set once a page comes back short or marked complete; only refresh clears it again.
     */
    private var noMoreData = false
    /**
     * Raised by each refresh. Every request keeps the value it started with and ignores its reply
     * if the value has changed. For example, a reply for page 3 of the old sort that arrives after
     * a price tap raised this from 1 to 2 is dropped.
     */
    private var loadGeneration = 0
    /**
     * Created on first use and reused afterwards.
     */
    private var selectionPopup: ConditionalSelectionPopup? = null

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_filter)
        binding.setActivity(this)
        productService = RetrofitManager.getInstance().createService(ProductService::class.java)
        productApi = RetrofitManager.getInstance().createService(ProductApi::class.java)

        @Suppress("UNCHECKED_CAST")
        filterParams.mapToFilter(intent.getSerializableExtra("params") as Map<String, Any>?)
        // "parms" is read only when "search" is present, and it is applied to the same
        // filterParams after "params".
        if (intent.getStringExtra("search") != null) {
            @Suppress("UNCHECKED_CAST")
            filterParams.mapToFilter(intent.getSerializableExtra("parms") as Map<String, Any>?)
        }
    }

    override fun getToolbar(): Toolbar? = binding.toolbarFilter

    override fun initViews() {
        super.initViews()
        val title = intent.getStringExtra("searchTitle")
        // The title falls back from the passed title to the search input, then to the brand name,
        // then to the default text.
        binding.tvTitle.text = when {
            !TextUtils.isEmpty(title) -> title
            !TextUtils.isEmpty(filterParams.input) -> filterParams.input
            !TextUtils.isEmpty(filterParams.brandName) -> filterParams.brandName
            else -> "商品列表"
        }
        // A checked box means the linear list. The layout manager and adapter are rebuilt, but the
        // loaded products stay.
        binding.cbProductFilterType.setOnCheckedChangeListener { _, isChecked ->
            gridMode = !isChecked
            setupList()
        }
        binding.rvProductFilterList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Loads the next page when the last row comes into view while scrolling down.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !loading && !noMoreData) {
                    // The page is raised before the request. onError lowers it again on failure,
                    // so the next scroll retries the same page.
                    filterParams.page = filterParams.page + 1
                    loadProducts()
                }
            }
        })
        // The sort views are drawn before the list is set up and the first page is requested.
        updateSortViews()
        setupList()
        refresh()
    }

    override fun onResume() {
        super.onResume()
        // Read again on each resume, so the badge reflects changes made in the cart screen.
        loadCartCount()
    }

    private fun setupList() {
        // Each adapter gets a new Filter holding the activity's products list, so the items loaded
        // so far appear in either mode.
        val filter = Filter()
        filter.list = products
        val adapter: HeaderFooterAdapter2<FilterProduct>
        if (gridMode) {
            binding.rvProductFilterList.layoutManager = GridLayoutManager(this, 2)
            // Long clicks are answered with false, so they are not consumed here.
            adapter = FilterProductAdapter(this, filter).also { it.onLongClickListener = NoLongClick }
        } else {
            binding.rvProductFilterList.layoutManager = LinearLayoutManager(this)
            adapter = FilterProductAdapter2(this, filter).also { it.onLongClickListener = NoLongClick }
        }
        // The add-to-purchase button reports the product image and the product.
        adapter.setClickListener(object : OnItemClickListener {
            override fun onClick(view: View, position: Int, data: Any?) {
                if (data is FilterProduct) {
                    addToPurchaseList(view, data)
                }
            }
        })
        binding.rvProductFilterList.adapter = adapter
    }

    private fun refresh() {
        // Starts over from page 1 and clears noMoreData. The generation bump makes any reply still
        // in flight for the old query be ignored.
        filterParams.page = 1
        noMoreData = false
        loadGeneration++
        loadProducts()
    }

    private fun loadProducts() {
        loading = true
        // Only the first page shows the loading indicator through loadingConsumer; later pages
        // load quietly while scrolling.
        val firstPage = filterParams.page == 1
        val generation = loadGeneration
        var request = productService.getProductList(filterParams.filterToMap())
        if (firstPage) {
            request = request.doOnSubscribe(loadingConsumer).subscribeOn(AndroidSchedulers.mainThread())
        }
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<Filter>(this, loadingConsumer) {
                    override fun onNext(result: Filter) {
                        // Stale replies return before touching loading or the list.
                        if (generation != loadGeneration) return
                        loading = false
                        // A first page replaces the list; later pages are appended.
                        if (firstPage) {
                            products.clear()
                        }
                        products.addAll(result.list)
                        // Example: with pagesize 20, a reply of 12 items ends paging even when
                        // isLoadComplete is false.
                        noMoreData = result.isLoadComplete || result.list.size < filterParams.pagesize
                        binding.rvProductFilterList.adapter?.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The base error handling runs before the stale check.
                        if (generation != loadGeneration) return
                        loading = false
                        // Only a later page was counted up by the scroll listener, so only a later
                        // page is rolled back.
                        if (!firstPage) {
                            filterParams.page = filterParams.page - 1
                        }
                    }
                })
    }

    private fun loadCartCount() {
        productApi.getCartQuantity()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<HashMap<String, Int>>(this) {
                    override fun onNext(map: HashMap<String, Int>) {
                        // A missing "cartQty" key counts as 0, which hides the badge.
                        showCartCount(map["cartQty"] ?: 0)
                    }
                })
    }

    private fun showCartCount(count: Int) {
        binding.tvFilterPurchaseNum.visibility = if (count > 0) View.VISIBLE else View.GONE
        // 150 shows as "99+" and 7 as "7"; a count of 0 or less hides the badge.
        binding.tvFilterPurchaseNum.text = if (count > 99) "99+" else count.toString()
    }

    private fun addToPurchaseList(imageView: View, product: FilterProduct) {
        val bean = AddPurchaseBean()
        // A product without an id is skipped, with no request and no message.
        bean.productId = product.productId ?: return
        bean.productQty = 1
        productService.addToCart(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ResponseMessage>(this) {
                    override fun onNext(response: ResponseMessage) {
                        // Code 1 is the success case; any other code shows the server message.
                        if (response.code == 1) {
                            // A small copy of the product image flies into the cart icon.
                            ImageLoader2.loadImage(product.imgPath, binding.ivBezier)
                            FlyAnimUtils.createFlyAnimator(imageView, this@ProductFilterActivity,
                                    binding.root, binding.ivCart, binding.ivBezier).start()
                            // The count is read back from the server rather than raised locally.
                            loadCartCount()
                        } else {
                            showMessage(response.message)
                        }
                    }
                })
    }

    private fun updateSortViews() {
        // Only the active sort label turns red. The new and price labels each cover both their up
        // and down types.
        val sort = filterParams.currentSortType
        val selected = resources.getColor(R.color.red_fb521f)
        val normal = resources.getColor(R.color.text_subtitle)
        binding.tvFilterDefault.setTextColor(if (sort == FilterParams.SORT_DEFAULT) selected else normal)
        binding.tvFilterNew.setTextColor(if (sort == FilterParams.SORT_NEW_UP || sort == FilterParams.SORT_NEW_DOWN) selected else normal)
        binding.tvFilterPrice.setTextColor(if (sort == FilterParams.SORT_PRICE_UP || sort == FilterParams.SORT_PRICE_DOWN) selected else normal)
        setArrow(binding.ivFilterNew, sort, FilterParams.SORT_NEW_UP, FilterParams.SORT_NEW_DOWN)
        setArrow(binding.ivFilterPrice, sort, FilterParams.SORT_PRICE_UP, FilterParams.SORT_PRICE_DOWN)
    }

    private fun setArrow(arrow: ImageView, sort: Int, up: Int, down: Int) {
        // The arrow points up or down only when the sort belongs to this column; otherwise it is
        // gray.
        arrow.setBackgroundResource(when (sort) {
            up -> R.drawable.icon_double_arrow_up_orange
            down -> R.drawable.icon_double_arrow_drow_orange
            else -> R.drawable.icon_double_arrow_gray
        })
    }

    private fun changeSort(sortType: Int) {
        // Changing the sort always reloads from page 1 through refresh.
        filterParams.currentSortType = sortType
        updateSortViews()
        refresh()
    }

    /**
     * Click handler of the views bound in activity_product_filter: the sort bar, the title and the
     * two cart icons.
     */
    fun onClick(view: View) {
        // The bound views carry no ids, so they are told apart by identity.
        when (view) {
            binding.llFilterDefault -> changeSort(FilterParams.SORT_DEFAULT)
            // From any other sort, the new column starts at SORT_NEW_DOWN, and later taps
            // alternate with SORT_NEW_UP.
            binding.llFilterNew -> changeSort(
                    if (filterParams.currentSortType == FilterParams.SORT_NEW_DOWN) FilterParams.SORT_NEW_UP else FilterParams.SORT_NEW_DOWN)
            // The price column starts at SORT_PRICE_UP instead and alternates with
            // SORT_PRICE_DOWN.
            binding.llFilterPrice -> changeSort(
                    if (filterParams.currentSortType == FilterParams.SORT_PRICE_UP) FilterParams.SORT_PRICE_DOWN else FilterParams.SORT_PRICE_UP)
            binding.llToFilter -> showSelectionPopup(view)
            binding.tvTitle -> {
                // The search screen replaces this one, since the activity finishes after starting
                // it.
                startActivity(Intent(this, SearchActivity::class.java))
                finish()
            }
            else -> {
                // The cart icons.
                AppUtils.openPage(this, PurchaseOrderActivityV2::class.java)
            }
        }
    }

    private fun showSelectionPopup(anchor: View) {
        if (selectionPopup == null) {
            // The width is 88% of the screen, e.g. 1080 px gives 950 px after truncation.
            selectionPopup = ConditionalSelectionPopup(this, (AppUtils.getScreenWidth(this) * 0.88).toInt())
        }
        selectionPopup!!.show(anchor)
    }

    /**
     * Shared by both adapters; it returns false for every long click.
     */
    private object NoLongClick : OnItemLongClickListener {
        override fun onLongClick(view: View, position: Int, data: Any?): Boolean = false
    }
}
