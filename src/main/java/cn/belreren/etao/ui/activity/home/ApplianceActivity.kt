/*
 * Shows a screen with an auto-turning top banner and a one-column list built from HomeRepository
 * data, with pull-to-refresh and page-by-page loading of recommended goods. onResume requests home
 * data, and the activity passes itself as the callback. onItemClick handles data that arrives, and
 * onItemChange switches the list footer to a network-error state. In both, action 1 is the home
 * data and action 2 a recommend page. handleHomeData builds applianceData and a new adapter from
 * the home response, and later recommend pages are appended to that same list. The scroll, app bar
 * and refresh listeners share page, canLoadMore and noMoreData to decide when the next page is
 * requested.
 */
package cn.belreren.etao.ui.activity.home

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.home.HomeBean
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.bean.home.RecommendProduct
import cn.belreren.etao.contract.ItemChangeListener
import cn.belreren.etao.contract.Transformer
import cn.belreren.etao.home.HomeRepository
import cn.belreren.etao.ui.adapter.home.HomeRecyclerAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.view.SmoothSwipeRefreshLayout
import com.bigkoo.convenientbanner.ConvenientBanner
import com.transforms.viewpager.effect.BannerTransformer

class ApplianceActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener, View.OnClickListener,  ItemChangeListener<Any> {

    /**
     * Span count 1, so the grid lays rows out one per line like a plain vertical list.
     */
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var topBanner: ConvenientBanner<ListBean>
    private var adapter: HomeRecyclerAdapter? = null
    /**
     * Stays null until the first home response reaches handleHomeData. The adapter is built over
     * this same list, so appending here and notifying the adapter is how new rows appear.
     */
    private var applianceData: ArrayList<HomeBean>? = null
    private lateinit var applianceModel: HomeRepository
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var refreshLayout: SwipeRefreshLayout

    /**
     * Running sum of every vertical scroll delta, so it is back at 0 only when the list has
     * returned to its top.
     */
    private var scrollY = 0
    /**
     * Despite its name, it holds the last visible adapter position, as set in onScrolled.
     */
    private var firstVisibleItem = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0

    /**
     * 1-based number of the recommend page last requested. A refresh resets it to 1 and a failed
     * request steps it back.
     */
    private var page = 1
    private var pageSize = 20
    /**
     * Set to false while a recommend request is in flight, so repeated scroll-stop events cannot
     * request the same page twice.
     */
    private var canLoadMore = true
    /**
     * Set once a page returns fewer than pageSize items or no list. Only a refresh clears it.
     */
    private var noMoreData = false
    private var lastItemCount = 0
    /**
     * Tells handleHomeData that the next home response is a refresh and must rebuild the list.
     */
    private var isRefresh = false

    private fun requestApplianceData() {
        applianceModel.loadHome(this)
    }

    /**
     * Both arguments are ignored. The request always uses the fields page and pageSize.
     */
    private fun loadPage(page: Int, pageCount: Int) {
        applianceModel.loadRecommend(this.page, pageSize, this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_appliance)
    }


    override fun onOffsetChanged(view: AppBarLayout?, verticalOffset: Int) {
        // Refresh is only possible while the app bar is fully expanded. Otherwise a downward drag
        // collapses or expands the bar instead of starting a refresh.
        refreshLayout.isEnabled = verticalOffset == 0
    }

    override fun onItemClick(data: Any?, action: Int) {
        when (action) {
            1 -> {
                // 刷新
                if (refreshLayout.isRefreshing) {
                    refreshLayout.setRefreshing(false)
                }
                handleHomeData(data, action)
            }
            2 -> {
                // 推荐
                if (data == null) {
                    return
                }
                // Appending needs applianceData, so the home data must have been handled before
                // any recommend page arrives.
                val product = data as RecommendProduct
                // Records the old size before appending, so the insertion starts at the first
                // new row.
                lastItemCount = applianceData!!.size
                val list = product.list
                list?.let {
                    for (proList in it) {
                        val bean = HomeBean()
                        bean.type = "goodhorizontal"
                        bean.goods = proList
                        applianceData!!.add(bean)
                    }
                    // For example, 12 items returned with pageSize 20 marks the end, and no
                    // further page is requested.
                    if (it.size < pageSize) {
                        noMoreData = true
                        adapter?.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
                    }
                    // Re-allows paging even when noMoreData was just set; the scroll check still
                    // blocks it through noMoreData.
                    canLoadMore = true
                    adapter?.notifyItemRangeInserted(lastItemCount, it.size)
                    // The load-more row moved below the new rows; rebinding it shows its state.
                    adapter?.notifyItemChanged(adapter!!.itemCount - 1)
                } ?: run {
                    // A missing list is treated the same as the last page.
                    noMoreData = true
                    adapter?.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
                    adapter?.notifyItemChanged(adapter!!.itemCount - 1)
                }
            }
        }
    }

    override fun onItemChange(e: Any?, action: Int) {
        // 1 刷新 2 推荐
        when (action) {
            1 -> {
                // 刷新
                if (refreshLayout.isRefreshing) {
                    refreshLayout.setRefreshing(false)
                }
                // Only the footer state changes. Rows already shown stay in place.
                adapter?.setLoadState(HeaderFooterAdapter2.TYPE_NETWORK_ERROR)
            }
            2 -> {
                // 推荐
                canLoadMore = true
                // Undoes the increment made before the request. For example, if page 3 fails, page
                // goes back to 2, and the next scroll to the end requests 3 again.
                if (page > 1) {
                    --page
                }
                adapter?.setLoadState(HeaderFooterAdapter2.TYPE_NETWORK_ERROR)
                adapter?.notifyItemChanged(adapter!!.itemCount - 1)
            }
        }
    }

    override fun initViews() {
        layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        topBanner = findViewById(R.id.cb_home_top_banner)!!

        findViewById<RecyclerView>(R.id.rv_appliance)!!
                .apply {
                    setLayoutManager(this@ApplianceActivity.layoutManager)
                }
        // Requests go out through applianceModel, with this activity passed as the callback on
        // each call.
        applianceModel = HomeRepository(this, loadingConsumer)
        refreshLayout = findViewById<SmoothSwipeRefreshLayout>(R.id.ssr_refresh)!!
        appBarLayout = findViewById(R.id.abl_head_content)!!
        appBarLayout.addOnOffsetChangedListener(this)
        findViewById<TextView>(R.id.et_search)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_appliance_cart)!!.setOnClickListener(this)
        findViewById<RecyclerView>(R.id.rv_appliance)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                //判断当前屏幕上的条目数是否大于0
                if (visibleItemCount > 0) {
                    // True only when the last visible position is the final adapter item. That
                    // item is the load-more footer that notifyItemChanged(itemCount - 1)
                    // refreshes.
                    if (firstVisibleItem == totalItemCount - 1) {
                        if (canLoadMore && !noMoreData) {
                            // Incremented before the request, so loadPage reads the new page
                            // number.
                            ++page
                            canLoadMore = false
                            // 设置加载状态
                            adapter?.setLoadState(HeaderFooterAdapter2.TYPE_LOADING)
                            adapter?.notifyItemChanged(adapter!!.itemCount - 1)
                            loadPage(page, pageSize)
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollY += dy
                if (dy > 0) {
                    firstVisibleItem = layoutManager.findLastVisibleItemPosition()
                    visibleItemCount = layoutManager.childCount //当前屏幕上总条目数
                    totalItemCount = layoutManager.itemCount //adapter的总条目数
                } else if (scrollY == 0) {
                    appBarLayout.setExpanded(true, true)
                }
            }

        })

        refreshLayout.setOnRefreshListener {
            // Clearing noMoreData and page makes paging start over. With isRefresh set,
            // handleHomeData accepts the response and rebuilds the list.
            noMoreData = false
            page = 1
            isRefresh = true
            requestApplianceData()
        }
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.tb_appliance)!!
    }

    override fun onClick(view: View) {
        val intent: Intent
        when (view.id) {
            R.id.et_search -> {
                intent = Intent(getContext(), SearchActivity::class.java)
            }
            R.id.iv_appliance_cart -> {
                intent = Intent(getContext(), PurchaseOrderActivityV2::class.java)
            }
            else -> {
                return
            }
        }
        // The new intent also replaces this activity's own intent and is launched from there.
        this.setIntent(intent)
        getContext().startActivity(this.intent)
    }

    private fun bindTopBanner(listData: ArrayList<ListBean>) {
        // Reads the first image from applianceData instead of the listData argument, so
        // applianceData[0].list must be non-empty, which handleHomeData checks.
        val url = applianceData!![0].list!![0].imgUrl
        setupBanner(url, topBanner)
    }

    private fun setupBanner(url: String?, view: View) {
        // Looping is enabled only when there is more than one banner item.
        topBanner.setCanLoop(applianceData!![0].list!!.size > 1)
        AppUtils.loadImageInto(url, view, object : Transformer {
            // The banner pages, indicator, transformer and click handling are configured inside
            // this callback, so they are set whenever AppUtils.loadImageInto invokes it.
            override fun <T : Any?> transform(t: T): T? {
                topBanner.setPages(object : com.bigkoo.convenientbanner.holder.CBViewHolderCreator<ImageHolder> {
                    override fun createHolder(): ImageHolder = ImageHolder()
                }, applianceData!![0].list)
                        .setPageIndicator(intArrayOf(R.drawable.icon_indicator_default, R.drawable.icon_indicator_select))
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        .setPageTransformer(BannerTransformer())
                        .setOnItemClickListener(object : com.bigkoo.convenientbanner.listener.OnItemClickListener {
                            override fun onItemClick(position: Int) {
                                // The clicked position indexes the same list the pages were built
                                // from.
                                AppUtils.navigateToScene(getContext(), applianceData!![0].list!![position])
                            }
                        })
                return null
            }
        })
    }

    private fun handleHomeData(data: Any?, action: Int) {
        // The first non-null home response builds the list; once applianceData is set, only a
        // pull-to-refresh result rebuilds it.
        if (data == null || (applianceData != null && !isRefresh)) {
            return
        }
        isRefresh = false
        // Unchecked cast: the home response is expected to be an ArrayList of HomeBean.
        applianceData = data as ArrayList<HomeBean>
        val topDataList = applianceData!![0].list
        topDataList?.let {
            if (it.size > 0) {
                bindTopBanner(it)
            }
        }
        val size = applianceData!!.size
        // The loop runs from the end, so splitting a group never shifts positions not yet
        // visited.
        for (index in size - 1 downTo 0) {
            if (applianceData!![index].type == "goodhorizontal") {
                // 把横向商品组拆成单个商品条目
                applianceData!![index].goodList?.let {
                    val inSize = it.size
                    var inIndex = 1
                    for (goodIndex in 0 until inSize) {
                        val bean = HomeBean()
                        bean.type = "goodhorizontal"
                        bean.goods = applianceData!![index].goodList!![goodIndex]
                        applianceData!!.add(index + inIndex, bean)
                        inIndex++
                    }
                    applianceData!!.removeAt(index)
                }
            }
        }
        // A fresh adapter replaces any earlier one, so a refresh discards all appended recommend
        // rows.
        adapter = HomeRecyclerAdapter(this, applianceData!!)
        adapter?.let {
            it.enableLoadMore()
            findViewById<RecyclerView>(R.id.rv_appliance)!!.adapter = it
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears any spinner left running so it is not still showing when the screen returns.
        refreshLayout.setRefreshing(false)
        topBanner.stopTurning()
    }

    override fun onResume() {
        super.onResume()
        // Data is requested on every resume. Because of the check in handleHomeData, the list is
        // built once and rebuilt only after a refresh.
        requestApplianceData()
        // The banner is given 3000 ms while visible and gets its stopTurning() call again in onPause.
        topBanner.startTurning(3000L);
    }

    /**
     * Builds each banner page as a bare ImageView. createView must run before UpdateUI, because
     * imageView is lateinit.
     */
    inner class ImageHolder : com.bigkoo.convenientbanner.holder.Holder<ListBean> {
        lateinit var imageView: ImageView

        override fun createView(context: Context?): View {
            imageView = ImageView(context)
            return imageView
        }

        override fun UpdateUI(context: Context, position: Int, data: ListBean) {
            // Each page shows the imgUrl of the ListBean at its position.
            ImageLoader2.loadImage(data.imgUrl, imageView)
        }
    }
}
