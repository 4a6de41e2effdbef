/*
 * Shows a brand screen with an auto-turning top banner and two tabs that share one RecyclerView.
 * The first tab pages through a linear brand list, and the other tabs show a three-column grid of
 * brands grouped under classify headers, beside a letter index column. onCreate wires every view
 * and adapter in initLoadingDialogs and then starts two BrandService requests. The paged request
 * fetches page 1 and then the banner, and it appends each later page when the list footer asks for
 * more. The classify request fills the grid and letter lists once, while the page counter, the
 * noMoreData flag and the footer view carry the paging state between requests.
 */
package cn.belreren.etao.ui.activity.brand

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.base.HeaderFooterAdapter
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.bean.brand.BrandShopBean
import cn.belreren.etao.bean.brand.InternationalBrandBean
import cn.belreren.etao.bean.brand.VipBrandClassify
import cn.belreren.etao.bean.buy.FilterLetter
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.contract.PositionListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.BrandService
import cn.belreren.etao.ui.activity.home.SearchActivity
import cn.belreren.etao.ui.adapter.brand.BrandListAdapter
import cn.belreren.etao.ui.adapter.brand.PlatinumBrandAdapter
import cn.belreren.etao.ui.adapter.filter.FilterLetterAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.view.BannerImageHolder

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.ToxicBakery.viewpager.transforms.DefaultTransformer

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.reactivestreams.Subscription

class PlatinumActivity : BaseActivity(), View.OnClickListener {

    private lateinit var productAdapter: PlatinumBrandAdapter
    private lateinit var brandAdapter: BrandListAdapter
    private lateinit var letterAdapter: FilterLetterAdapter

    private lateinit var topBanner: ConvenientBanner<ListBean>

    private lateinit var productManager: LinearLayoutManager
    private lateinit var brandManager: GridLayoutManager
    private lateinit var letterManager: LinearLayoutManager

    /**
     * One-based page number sent to getBrands; page 1 replaces the list and loads the banner, and
     * later pages append.
     */
    private var page: Int = 1
    private val pageSize: Int = 20
    /**
     * Set once a page comes back empty, after which the load-more listener stops requesting.
     */
    private var noMoreData: Boolean = false
    /**
     * Footer view of the product list; its progress bar and text change when paging ends.
     */
    private lateinit var loading: View

    private lateinit var brandService: BrandService

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun onClick(v: View?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_platinum)
        // The status bar colour only takes effect with the translucent flag cleared and system bar
        // backgrounds enabled, which is why both flags change before the colour is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(mContext, R.color.white)
        }
        initLoadingDialogs()
    }

    private fun initLoadingDialogs() {
        // Despite its name, this method wires all views, adapters, layout managers and click
        // handlers, and then starts both loads, so it must run before onResume uses topBanner.
        topBanner = findViewById<View>(R.id.cb_home_top_banner) as ConvenientBanner<ListBean>

        findViewById<View>(R.id.tl_classify)!!.let {
            it as TabLayout
            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                // rv_brand is shared: tab 0 puts back the linear product list and hides the letter
                // column, and any other tab shows the letter column and swaps in the grid with its
                // adapter.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.position == 0) {
                        findViewById<View>(R.id.rv_brand)!!.let {
                            it as RecyclerView
                            it.layoutManager = productManager
                            it.adapter = productAdapter
                        }
                        findViewById<View>(R.id.rv_letter)!!.let {
                            it as RecyclerView
                            it.visibility = View.GONE
                        }
                    } else {
                        findViewById<View>(R.id.rv_letter)!!.let {
                            it as RecyclerView
                            it.visibility = View.VISIBLE
                        }
                        findViewById<View>(R.id.rv_brand)!!.let {
                            it as RecyclerView
                            it.layoutManager = brandManager
                            it.adapter = brandAdapter
                        }
                        findViewById<View>(R.id.rv_letter)!!.let {
                            it as RecyclerView
                            it.layoutManager = letterManager
                            it.adapter = letterAdapter
                        }
                    }
                }

            })
        }

        findViewById<ImageView>(R.id.iv_bak)!!.setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_search)!!.setOnClickListener {
            startActivity(Intent(mContext, SearchActivity::class.java))
        }

        // The service must exist before loadBrandProducts and loadBrandClassify run at the end of
        // this method.
        brandService = RetrofitManager.getInstance().createService(BrandService::class.java)

        productManager = LinearLayoutManager(mContext)
        findViewById<View>(R.id.rv_brand)!!.let {
            it as RecyclerView
            it.layoutManager = productManager
            productAdapter = PlatinumBrandAdapter(mContext, mutableListOf())
            // Inflated without a parent because the adapter attaches it as the footer row.
            loading = LayoutInflater.from(mContext).inflate(R.layout.layout_base_load_more, null)
            productAdapter.setFooterView(loading)
            it.adapter = productAdapter
        }

        brandManager = GridLayoutManager(mContext, 3)
        // View type 11 (a brand cell) takes one of three columns and every other type fills the
        // whole row. For example, a header followed by four brands gives a full header row, a row
        // of three and a row of one.
        brandManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (brandAdapter.getItemViewType(position) == 11)
                    1 else 3
            }
        }
        // Created after the span lookup that reads it, which works because the lookup is only
        // called once the grid lays out.
        brandAdapter = BrandListAdapter(mContext, mutableListOf())

        letterManager = LinearLayoutManager(mContext)
        letterAdapter = FilterLetterAdapter(mContext, arrayListOf())
        letterAdapter.filterListener = object : PositionListener {
            // Finds the first grid entry whose brandName equals the tapped letter's name and
            // scrolls the grid so that entry sits at the top. The return leaves onPosition at the
            // first match, and nothing scrolls when there is no match.
            override fun onPosition(position: Int) {
                val letter = letterAdapter.letters[position].name
                brandAdapter.list.forEachIndexed { i, brandShopBean ->
                    brandShopBean as BrandShopBean
                    if (letter == brandShopBean.brandName) {
                        brandManager.scrollToPositionWithOffset(i, 0)
                        return
                    }
                }
            }
        }
        findViewById<View>(R.id.rv_letter)!!.let {
            it as RecyclerView
            it.layoutManager = letterManager
            it.adapter = letterAdapter
        }

        // Both requests are started together; neither waits for the other.
        loadBrandProducts()
        loadBrandClassify()
    }

    private fun loadBrandProducts() {
        // The loading consumer is passed to doOnSubscribe only for page 1, so later pages rely on
        // the footer instead of that consumer.
        brandService.getBrands(page, pageSize).doOnSubscribe(if (page == 1) loadingConsumer else NoOpSubscriptionConsumer).subscribeOn(AndroidSchedulers.mainThread()).flatMap {
            // Page 1 clears and refills the list from the response and then switches the stream to
            // the banner request, so onNext receives the banner rather than the page. Later pages
            // pass the page response through unchanged.
            return@flatMap when (page) {
                1 -> {
                    (productAdapter.list as MutableList<InternationalBrandBean>).clear()
                    (productAdapter.list as MutableList<InternationalBrandBean>).addAll(it.data!!)
                    // The load-more listener is registered only after the first page arrives, so
                    // paging cannot start before the list has data. Each call either does nothing
                    // once noMoreData is set or moves to the next page and fetches it.
                    productAdapter.setOnLoadMoreListener(object : HeaderFooterAdapter.OnLoadMoreListener {
                        override fun onLoadMore() {
                            if (noMoreData) {
                            } else {
                                page++
                                loadBrandProducts()
                            }
                        }

                    })
                    brandService.getPlatinumBanner().subscribeOn(Schedulers.io())
                }
                else -> {
                    Flowable.just(it)
                }
            }
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : CustomObserver<Any>(mContext, loadingConsumer) {
            // Emissions are told apart by type: a ListBean is the banner that follows page 1, and
            // a RespMsg is a later page.
            override fun onNext(t: Any?) {
                t?.apply {
                    if (this is ListBean) {
                        // The page-1 rows were added in flatMap without a refresh, so this call is
                        // what shows them.
                        productAdapter.notifyDataSetChanged()
                        topBanner.setPages(object : CBViewHolderCreator<BannerImageHolder> {
                            override fun createHolder(): BannerImageHolder {
                                return BannerImageHolder()
                            }

                        }, this.list)
                                .setPageIndicator(intArrayOf(R.drawable.icon_indicator_default, R.drawable.icon_indicator_select))
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                .setPageTransformer(DefaultTransformer())
                                .setOnItemClickListener(object : OnItemClickListener {
                                    override fun onItemClick(position: Int) {
                                        // Opens whatever the tapped banner entry points to, using
                                        // the same list that was given to the banner.
                                        AppUtils.navigateToScene(mContext, this@apply.list!![position])
                                    }

                                })
                                .notifyDataSetChanged()
                    } else if (this is RespMsg<*>) {
                        val brands = this.data as MutableList<InternationalBrandBean>
                        // A non-empty page is appended. An empty page marks the end: the spinner
                        // is hidden and the footer text is changed. For example, with pageSize 20,
                        // if page 3 returns nothing, noMoreData becomes true and later load-more
                        // calls do nothing.
                        if (brands.size > 0) {
                            (productAdapter.list as MutableList<InternationalBrandBean>).addAll(brands)
                        } else {
                            noMoreData = true
                            loading.findViewById<ProgressBar>(R.id.pb_base_loading)!!
                                    .visibility = View.GONE
                            loading.findViewById<TextView>(R.id.tv_base_loading_text)!!
                                    .text = "加载完毕"
                        }
                        productAdapter.notifyDataSetChanged()
                    }
                }
            }

        })
    }

    private fun loadBrandClassify() {
        // Builds the grid data once. Each classify group adds a header entry of type 10, followed
        // by one type-11 entry per brand, and the letter list gets one entry per group.
        brandService.getPlatinumClassify().observeOn(AndroidSchedulers.mainThread()).subscribe(object : CustomObserver<RespMsg<List<VipBrandClassify>>>(mContext, baseConsumer) {
            override fun onNext(t: RespMsg<List<VipBrandClassify>>) {
                t.data?.apply {
                    if (this.isNotEmpty()) {
                        this.forEachIndexed { index, it ->
                            letterAdapter.letters.add(FilterLetter(index + brandAdapter.list.size, it.key))
                            (brandAdapter.list as MutableList<BrandShopBean>).add(BrandShopBean(it.key, 10))
                            it.data.forEach {
                                (brandAdapter.list as MutableList<BrandShopBean>).add(BrandShopBean(it.brandId, it.brandName, it.brandLogo, 11))
                            }
                        }
                    }
                }
            }

        })
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * Placeholder for doOnSubscribe on later pages, where no loading consumer is wanted.
     */
    private object NoOpSubscriptionConsumer : Consumer<Subscription> {
        override fun accept(t: Subscription?) {
        }
    }

    override fun onPause() {
        super.onPause()
        // Banner turning stops while the screen is not in the foreground and restarts in onResume.
        topBanner.stopTurning()
    }

    override fun onResume() {
        super.onResume()
        // Turns the banner page every 3000 milliseconds.
        topBanner.startTurning(3000)
    }
}
