/*
 * Runs the shop home screen: a collapsing app bar with a top banner, scan and search buttons, an
 * optional activity image, a paged RecyclerView of home sections and a back-to-top button. Each
 * onResume calls loadAllData, which sends three independent requests through homeService for home
 * sections, activity banners or popups, and a countdown ad. Home sections are compared with
 * cachedHomeData to choose between in-place row updates and a full rebuild, and goodhorizontal
 * sections are flattened into one row per good. Scrolling to the last row fetches more goods, with
 * hasMore, loading, currentPage and goodListSize coordinating the pages. initViews, run from
 * onCreateView, must assign the lateinit views before onResume or any callback uses them.
 */
package cn.belreren.etao.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.base.BaseFragment
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.HomeBaseBinding
import cn.belreren.etao.bean.home.HomeBean
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.bean.home.RecommendProduct
import cn.belreren.etao.contract.DialogConvertListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.home.HomeService
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.activity.home.QRCodeScannerActivity
import cn.belreren.etao.ui.activity.home.SearchActivity
import cn.belreren.etao.ui.adapter.home.ActivityBannerAdapter
import cn.belreren.etao.ui.adapter.home.HomeAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.ViewHolder
import cn.belreren.etao.view.AdCountdownView
import cn.belreren.etao.view.ConvertDialog

import com.bigkoo.convenientbanner.ConvenientBanner
import com.google.gson.Gson

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : BaseFragment<HomeBaseBinding>(), AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    // Becomes true only when a home response is applied in full; until then the banner callbacks
    // leave iv_activity_res visibility untouched.
    private var dataLoaded = false
    // True when the banner response has more than one entry, or a single entry whose type is not
    // Popups; updateScanButton reads it to show or hide iv_activity_res as the app bar moves.
    private var hasActivityImage = false
    // Once set, the activity popup is never built again for this fragment instance;
    // pull-to-refresh does not reset it.
    private var popupShown = false
    // Flattened rows handed to HomeAdapter; loadRecommendGoods appends pages to the same list, so
    // the adapter and this field must keep referring to one list.
    private lateinit var homePageData: ArrayList<HomeBean>
    private var homeAdapter: HomeAdapter? = null
    private lateinit var gson: Gson
    private var rootView: View? = null
    // FAB height plus bottom margin, used as its translationY: positive until scrollY passes 3/5
    // of the screen height, negative after that.
    private var floatingButtonMargin: Int = 0
    // Gate for the next page request: cleared when a request starts and set again when it returns
    // or fails, so only one page request runs at a time.
    private var hasMore: Boolean = true
    // Running sum of dy from the scroll listener, not read from the RecyclerView; back-to-top
    // actions reset it by hand.
    private var scrollY: Int = 0
    // These three are sampled only on downward scrolls and read later in onScrollStateChanged to
    // detect that the last row is visible.
    private var lastVisibleItem: Int = 0
    private var visibleCount: Int = 0
    private var totalItemCount: Int = 0
    // 1-based page number for getPopularProducts: raised before a load-more request, lowered again
    // on failure, and reset to 1 by pull-to-refresh.
    private var currentPage = 1
    // Good count of the last goodhorizontal section flattened from the home response; used as the
    // page size and as the threshold below which a page ends paging.
    private var goodListSize: Int = 0
    private var screenHeight: Int = 0
    // Set to true once a page comes back short or empty, which stops the scroll listener from
    // requesting more; only pull-to-refresh clears it.
    private var loading: Boolean = false
    // Size of homePageData before a page is appended; it is the start of the range reported as
    // inserted.
    private var previousItemCount: Int = 0
    private lateinit var topBanner: ConvenientBanner<ListBean>
    private lateinit var refreshLayou: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var floatingBtn: FloatingActionButton
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var toolbar: Toolbar
    private lateinit var homeService: HomeService
    private var popupList: java.util.ArrayList<ListBean>? = null
    private var popupViewPager: ViewPager? = null
    // Index that the popup carousel timer advances; it starts at half the adapter count and moves
    // back when the user swipes backward.
    private var currentPopupPage: Int = 0
    // Holds only the pending 3-second step of the popup carousel, because each step replaces it;
    // disposing it stops the chain.
    private var timerDisposable: Disposable? = null
    var activityDialog: ConvertDialog? = null
        private set
    private var countdownView: AdCountdownView? = null
    private var countdownDisposable: Disposable? = null
    // Copy of the last applied home response, taken before goodhorizontal sections are flattened.
    // Null means the next response is applied in full.
    private var cachedHomeData: java.util.ArrayList<HomeBean>? = null

    // The scanner opens only when camera permission is already granted; otherwise this click only
    // requests the permission. The FAB jumps to the top without animation, unlike scrollToTop.
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_rich_scan -> {
                var hasAllPermission = AppUtils.checkPermission(requireContext(), Manifest.permission.CAMERA)
                if (!hasAllPermission) {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), StorageKeys.getPermissionRequestCode())
                } else {
                    AppUtils.openPage(requireContext(), QRCodeScannerActivity::class.java)
                }
            }
            R.id.home_flb -> {
                recyclerView.scrollToPosition(0)
                appBarLayout.setExpanded(true, true);
                scrollY = 0
            }
            R.id.tv_search_result -> {
                val searchIntent = Intent(requireContext(), SearchActivity::class.java)
                requireContext().startActivity(searchIntent)
            }
        }
    }

    // ConvenientBanner page holder: createView builds an ImageView sized with the banner's own
    // layout params, and UpdateUI, which needs createView to have run on the same holder, loads
    // the item's image into it.
    inner class BannerImageHolder : com.bigkoo.convenientbanner.holder.Holder<ListBean> {
        lateinit var imagView: ImageView
        override fun createView(context: Context?): View {
            imagView = ImageView(context)
            imagView.layoutParams = binding!!.cbHomeTopBanner.layoutParams
            imagView.adjustViewBounds = true
            return imagView
        }

        override fun UpdateUI(context: Context, i: Int, data: ListBean) {
            ImageLoader2.loadImage(data.imgUrl, imagView)
        }

    }

    // Receives the getHomeBanner result. Picture entries load the first item image into
    // iv_activity_res, and a Popups entry opens the popup dialog once. iv_activity_res is hidden
    // when nothing qualifies and home data is already shown.
    inner class ActivityPopupCallback(context: Context) : CustomObserver<ArrayList<HomeBean>>(context) {
        override fun onError(e: Throwable) {
            super.onError(e)
            // The synthetic view reference can be null when the fragment view is not present,
            // hence the check before touching it.
            if (iv_activity_res != null && dataLoaded) {
                if (iv_activity_res.visibility == View.VISIBLE) {
                    iv_activity_res.visibility = View.GONE
                }
            }

            hasActivityImage = false
        }

        override fun onNext(p0: ArrayList<HomeBean>?) {
            if (p0 != null && p0.size > 0) {
                hasActivityImage = true

                // A response made only of a popup gives no activity image, even though the list is
                // not empty.
                if (p0.size == 1) {
                    if (p0[0].type == "Popups") {
                        hasActivityImage = false
                    }
                }

                p0.forEach { homeBean ->
                    when (homeBean.type) {
                        "picture" -> {
                            // Only the first list item is used; an empty or null list throws here.
                            val imgUrl = homeBean.list!![0].imgUrl
                            AppUtils.loadImageInto(imgUrl, iv_activity_res, ActivityImageCallback(homeBean))
                        }
                        "Popups" -> {
                            if (!popupShown) {
                                showPopupDialog(homeBean.list!!)
                            }

                            // Set even when the dialog was already shown, so later responses never
                            // open a second popup.
                            popupShown = true
                        }
                    }
                }
            } else {
                hasActivityImage = false
            }

            if (iv_activity_res != null) {
                if (dataLoaded) {
                    if (!hasActivityImage) {
                        if (iv_activity_res.visibility == View.VISIBLE) {
                            iv_activity_res.visibility = View.GONE
                        }
                    }
                }
            }
        }

        /**
         * Passed to AppUtils.loadImageInto. When transform runs, it wires iv_activity_res clicks
         * to the first item's scene and loads that image into the view. It ignores its argument
         * and returns null.
         */
        inner class ActivityImageCallback(private val bean: HomeBean) : cn.belreren.etao.contract.Transformer {
            override fun <T : Any?> transform(t: T?): T? {
                val listBean = bean.list!![0]
                iv_activity_res.setOnClickListener {
                    AppUtils.navigateToScene(requireContext(), listBean)
                }
                ImageLoader2.loadImage(bean.list!![0].imgUrl, iv_activity_res)
                return null
            }
        }
    }

    // i is the app bar's vertical offset: 0 when fully expanded and negative as it collapses.
    // Pull-to-refresh is allowed only at 0. The scan style switches to gray past two-thirds of the
    // collapsible range, with integer division first: height 600 and toolbar 150 give 450/3*2 =
    // 300, so i = -301 selects gray.
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        refreshLayou.setEnabled(i == 0)
        if (Math.abs(i) > (appBarLayout.height - toolbar.height) / 3 * 2) {
            updateScanButton(false)
        } else {
            updateScanButton(true)
        }
    }

    /**
     * 计算用时长
     */
    private fun formatTime(leftTime: Long): String {
        // Splits a count of seconds into zero-padded hours, minutes and seconds; for example, 3725
        // gives h=1, d=(3725-3600)/60=2 and s=3725-(60+2)*60=5, so the result is "01:02:05". Hours
        // of 100 or more print more than two digits.
        val h: Long
        val d: Long
        val s: Long
        val temp: Long = leftTime

        h = temp / 3600
        d = (temp - h * 3600) / 60
        s = temp - (h * 60 + d) * 60

        val builder = StringBuilder()

        val m = if (d >= 10) d.toString() else "0$d"
        val sec = if (s >= 10) s.toString() else "0$s"

        builder.append(if (h >= 10) h.toString() else "0$h")
                .append(":")
                .append(m).append(":")
                .append(sec)

        return builder.toString()
    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    // The first inflated view is kept in rootView and returned again later, so services, bindings
    // and listeners are set up only once per fragment instance. activity!! requires the fragment
    // to be attached.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        if (rootView != null) {
            return rootView
        }

        gson = Gson()
        homeService = RetrofitManager.getInstance().createService(HomeService::class.java)
        binding = android.databinding.DataBindingUtil.inflate(activity!!.layoutInflater, getLayoutId(), container, false)
        rootView = binding!!.root
        screenHeight = AppUtils.getScreenHeight(requireContext())

        initViews()
        return rootView
    }

    // Undoes what onResume starts: the offset listener, which is added again on resume, and banner
    // turning. It also stops the popup carousel and dismisses the popup; popupShown stays true, so
    // the popup does not return on resume.
    override fun onPause() {
        super.onPause()
        refreshLayou.setRefreshing(false)
        binding?.homeAppBar?.removeOnOffsetChangedListener(this)
        timerDisposable?.dispose()
        activityDialog?.dismissDialog()
        topBanner.stopTurning()
    }

    override fun onStop() {
        super.onStop()
        countdownView?.hide()
        countdownDisposable?.dispose()
    }

    // All three requests run again on every resume, so returning to the screen refreshes sections,
    // banners and the ad.
    override fun onResume() {
        super.onResume()
        loadAllData()
        binding?.homeAppBar?.addOnOffsetChangedListener(this)
        topBanner.startTurning(3000)
    }

    /**
     * 广告倒计时
     */
    private fun showCountdownAd(homeBean: HomeBean) {
        val bean = homeBean.data

        if (bean != null) {
            if (countdownView == null) {
                countdownView = AdCountdownView(requireContext(), R.layout.fragment_home)
            }

            countdownView?.let { countdown ->
                countdown.reset()
                countdown.setImageUrl(bean.imgUrl)
                countdown.setOnClickListener(BannerClickListener(bean, this))

                if (bean.type == "3") {
                    return
                } else {
                    if (bean.coutdown!! > 0) {
                        //广告倒计时
                        countdownDisposable?.dispose()
                        // Emits 0 through coutdown, which is coutdown+1 ticks, the first one
                        // immediately and then one each second. Coutdown 5 shows 00:00:05 down to
                        // 00:00:00 and then runs the finish action. Any earlier timer is disposed
                        // first, so only one updates the view.
                        countdownDisposable =
                                Flowable.intervalRange(0, bean.coutdown!! + 1, 0, 1, TimeUnit.SECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(CountdownTickConsumer(countdown, bean, this))
                                        .doOnComplete(CountdownFinishAction(countdown, bean, this))
                                        .subscribe()
                    }
                }
            }
        }
    }

    /**
     * 显示活动
     */
    private fun showPopupDialog(bean: ArrayList<ListBean>) {
        popupList = bean

        activityDialog = ConvertDialog
                .newInstance()
                .setDialogWidth(R.layout.dialog_home_activity_layout)
        activityDialog?.setCancelable(true)
        activityDialog?.setHeight((AppUtils.getScreenHeight(requireContext()) * 0.8).toInt())
        activityDialog?.setWidth((AppUtils.getScreenWidth(requireContext()) * 0.85).toInt())
        activityDialog?.setAnimStyle(-1)
        activityDialog?.setConvertListener(object : DialogConvertListener() {
                    override fun bind(holder: ViewHolder, dialog: BaseDialog2) {
                        val indicators = ArrayList<ImageView>()
                        popupViewPager = activityDialog?.findView<View>(R.id.vp_home_activity) as ViewPager?
                        val ll_content = (activityDialog?.findView<View>(R.id.ll_indicator_content) as LinearLayout?)!!
                        val colsePager = (activityDialog?.findView<View>(R.id.close_pager) as ImageView?)!!
                        val adapter = ActivityBannerAdapter(bean, requireContext())
                        val lp = LinearLayout.LayoutParams(AppUtils.dp2px(requireContext(), 8f), AppUtils.dp2px(requireContext(), 10f))
                        lp.gravity = Gravity.CENTER
                        lp.setMargins(0, 0, AppUtils.dp2px(requireContext(), 8f), 0)

                        colsePager.setOnClickListener {
                            timerDisposable?.dispose()
                            activityDialog?.dismissDialog()
                        }

                        // One indicator per popup item, all sharing one LayoutParams; the first
                        // starts selected.
                        bean.forEachIndexed { index, _ ->
                            val indicator = ImageView(requireContext())
                            indicator.layoutParams = lp
                            indicator.setImageResource(if (index == 0) R.drawable.icon_indicator_select else R.drawable.icon_indicator_default)
                            ll_content.addView(indicator)
                            indicators.add(indicator)
                        }

                        popupViewPager?.adapter = adapter
                        // count shr 1 is half the adapter count, so with 10 pages the pager starts
                        // at 5 and can move either way from the middle.
                        currentPopupPage = popupViewPager!!.adapter!!.count shr 1
                        popupViewPager?.currentItem = currentPopupPage
                        startPopupTimer()

                        popupViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                            private var nextState: Int = 0

                            override fun onPageScrollStateChanged(state: Int) {
                                
                            }

                            // nextState holds the last reported position. A lower position means a
                            // backward move, so the timer's index drops by one.
                            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                                if (position < nextState) {
                                    currentPopupPage--
                                }
                                nextState = position
                            }

                            // The pager position is mapped onto the items by modulo: with 3 items,
                            // position 7 selects indicator 1.
                            override fun onPageSelected(position: Int) {
                                for (i in 0 until bean.size) {
                                    indicators[i].setImageResource(R.drawable.icon_indicator_default)
                                }

                                indicators[position % bean.size].setImageResource(R.drawable.icon_indicator_select)
                            }

                        })
                    }
                })
        activityDialog?.show(activity!!.supportFragmentManager, "activityDialog")
    }

    /**
     * 开始广告自动轮播
     */
    fun startPopupTimer() {
        timerDisposable = Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    popupViewPager?.let {
                        currentPopupPage++
                        it.currentItem = currentPopupPage
                    }

                    startPopupTimer()
                }
    }

    // Sends a click on the countdown ad to the ad's scene, using the given fragment's context.
    inner class BannerClickListener(private val bean: ListBean, private val fragment: HomeFragment) : View.OnClickListener {
        override fun onClick(p0: View?) {
            AppUtils.navigateToScene(fragment.requireContext(), bean)
        }
    }

    // Runs when the ad countdown ends: hides adDetail if it exists, then reloads everything,
    // including the ad request, which can start a new countdown.
    class CountdownFinishAction(private val countdown: AdCountdownView,
                                private val bean: ListBean, private val fragment: HomeFragment) : Action {
        override fun run() {
            if (countdown.adDetail != null) {
                countdown.adDetail.visibility = View.GONE
            }

            fragment.loadAllData()
        }
    }

    // Shows the remaining time as coutdown minus the tick: coutdown 10 at tick 3 gives
    // formatTime(7), "00:00:07". Type "0" ads never update the text.
    class CountdownTickConsumer(private val countdown: AdCountdownView,
                                private val bean: ListBean, private val fragment: HomeFragment) : Consumer<Long> {
        override fun accept(t: Long?) {
            if (bean.type != "0") {
                countdown.setCountdownText(fragment.formatTime(bean.coutdown!! - t!!))
            }
        }
    }

    /**
     * 滚动列表到顶部
     */
    fun scrollToTop() {
        recyclerView.smoothScrollToPosition(0)
        appBarLayout.setExpanded(true, true)
        scrollY = 0
    }

    /**
     * 更新搜索框
     */
    private fun updateScanButton(switchToWhite: Boolean) {
        if (switchToWhite) {
            if (tv_rich_scan.tag != null && tv_rich_scan.tag.toString() == "white") {
                return
            }

            if (hasActivityImage) {
                iv_activity_res.visibility = View.GONE
            }

            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.icon_home_scan)!!
            // setCompoundDrawables draws nothing without bounds, so the intrinsic size is applied
            // first.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            tv_rich_scan.setTextColor(Color.WHITE)
            tv_search_result.setBackgroundResource(R.drawable.shape_search_box)
            tv_search_result.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            tv_rich_scan.setCompoundDrawables(null, drawable, null, null)
            tv_rich_scan.setTag("white")
        } else {
            // The gray style is applied only when switching from white, so repeated collapse
            // callbacks do nothing.
            if (tv_rich_scan.tag.toString() == "white") {

                if (hasActivityImage) {
                    iv_activity_res.visibility = View.VISIBLE
                }

                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.icon_top_scan)!!
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                tv_rich_scan.setTextColor(Color.parseColor("#999999"))
                tv_search_result.setBackgroundResource(R.drawable.shape_search_goods_box_raduis_30dp)
                tv_search_result.setTextColor(ContextCompat.getColor(requireContext(), R.color.cart_item_hint_color))
                tv_rich_scan.setCompoundDrawables(null, drawable, null, null)
                tv_rich_scan.setTag("gray")
            }
        }
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        recyclerView = binding!!.rvHome
        refreshLayou = binding!!.homeRefresh
        appBarLayout = binding!!.homeAppBar
        toolbar = binding!!.homeToolbar
        topBanner = binding!!.cbHomeTopBanner as ConvenientBanner<ListBean>

        binding!!.richScanText.setOnClickListener(this)
        binding!!.searchResultText.setOnClickListener(this)
        floatingBtn = binding!!.homeFlb
        floatingBtn.setOnClickListener(this)
        floatingButtonMargin = (floatingBtn.layoutParams as CoordinatorLayout.LayoutParams).let {
            it.height + it.bottomMargin
        }

        // One span with orientation 1 (vertical), so the grid behaves as a vertical list.
        layoutManager = GridLayoutManager(requireContext(), 1, 1, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager

        // Tracks scrollY, samples positions on downward scrolls, re-expands the app bar when the
        // sum is back at 0, and moves the FAB once scrollY passes 3/5 of the screen (1200 px on a
        // 2000 px screen).
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollY += dy

                if (dy > 0) {
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    visibleCount = layoutManager.childCount
                    totalItemCount = layoutManager.itemCount
                } else if (scrollY == 0) {
                    appBarLayout.setExpanded(true, true)
                }

                val translationY = if (scrollY > screenHeight * 3 / 5) -floatingButtonMargin else floatingButtonMargin
                floatingBtn.translationY = translationY.toFloat()
            }

            // Any scroll state change, not just idle, can trigger a load once the last adapter
            // item is visible. hasMore is cleared at once so later state changes do not send the
            // same page twice.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (visibleCount > 0 && lastVisibleItem == totalItemCount - 1 &&
                        hasMore && !loading) {
                    currentPage++
                    hasMore = false
                    homeAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_LOADING)
                    homeAdapter?.notifyItemChanged(homeAdapter?.itemCount!! - 1)
                    loadRecommendGoods(currentPage, goodListSize)
                }
            }

        });

        // Clearing cachedHomeData forces the next home response to rebuild the list, and paging
        // starts again from page 1 with loading reset.
        refreshLayou.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                cachedHomeData = null
                loading = false
                currentPage = 1
                loadAllData()
            }

        })
    }

    /**
     * 加载所有信息
     */
    private fun loadAllData() {
        loadHomePage()
        loadActivityPopup()
        loadActivityAd()
    }

    /**
     * 加载活动广告
     */
    private fun loadActivityAd() {
        homeService.getSkillIcon()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<HomeBean>(requireContext()) {
                    // A null ad result hides any countdown view already shown.
                    override fun onNext(t: HomeBean?) {
                        t?.let {
                            showCountdownAd(it)
                        } ?: countdownView?.hide()
                    }
                })
    }

    /**
     * 加载首页信息
     */
    private fun loadHomePage() {
        homeService.getHome()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ArrayList<HomeBean>>(requireContext(), loadingConsumer) {
                    // With a cache, only picture rows are updated in place, and the method returns
                    // early unless a goodvertical section's first good has a changed activity.
                    // Without a cache, or after such a change, the list is rebuilt and a new
                    // adapter is set.
                    override fun onNext(t: ArrayList<HomeBean>) {
                        if (refreshLayou.isRefreshing) {
                            refreshLayou.setRefreshing(false)
                        }

                        val indexes = mutableListOf<Int>()
                        var isGoodListDif = false

                        if (cachedHomeData != null) {
                            var offset = 0
                            for (i in 0 until t.size) {
                                // row maps a section index onto the flattened list: each earlier
                                // goodhorizontal section of n goods adds n-1 rows. With cached
                                // [rotation, 3-good section, picture], the picture at i=2 sits at
                                // row 4.
                                val row = i + offset
                                //图片项直接在原位置刷新
                                if (t[i].type == "picture" && cachedHomeData!!.getOrNull(i)?.type == "picture") {
                                    if (t[i].list!!.size == cachedHomeData!![i].list!!.size) {
                                        for (k in 0 until t[i].list!!.size) {
                                            if (t[i].list!![k].imgUrl != cachedHomeData!![i].list!![k].imgUrl) {
                                                indexes.add(i)
                                                homePageData[row] = t[i]
                                                homeAdapter?.notifyItemChanged(row)
                                                isGoodListDif = false
                                                break
                                            }
                                        }
                                    } else {
                                        homePageData[row] = t[i]
                                        homeAdapter?.notifyItemChanged(row)
                                        isGoodListDif = false
                                    }
                                }

                                val cachedBean = cachedHomeData!!.getOrNull(i)
                                if (cachedBean != null && cachedBean.type == "goodhorizontal" && cachedBean.goodList != null) {
                                    offset += cachedBean.goodList!!.size - 1
                                }


                                // Each new goodvertical section is compared with every cached
                                // goodvertical section, not only the one at the same index.
                                for (k in 0 until cachedHomeData!!.size) {
                                    if (t[i].type == "goodvertical" && cachedHomeData!![k].type == "goodvertical" &&
                                            (t[i].goodList != null)) {
                                        if (t[i].goodList?.size!! > 0
                                                && t[i].goodList!![0].activity != cachedHomeData!![k].goodList!![0].activity) {
                                            isGoodListDif = true
                                        }
                                    }
                                }
                            }
                        }

                        // When a cache exists and no goodvertical change was found, the current
                        // adapter is kept with only the picture rows updated above.
                        if (!isGoodListDif) {
                            if (cachedHomeData != null) {
                                return
                            }
                        }

                        dataLoaded = true
                        // Copied before flattening, so later comparisons see each goodhorizontal
                        // section as one entry.
                        cachedHomeData = ArrayList(t)

                        // Flattens each goodhorizontal section: [A, H(3 goods), B] becomes [A, H,
                        // g1, g2, g3, B] and then [A, g1, g2, g3, B]. Goods with
                        // isSelfOperateGoods 0 become goodhorizontal rows and 1 become
                        // householdAppliance rows; other values leave the type unset.
                        var i = 0
                        while (i < t.size) {
                            if (t[i].type == "goodhorizontal" && t[i].goodList != null) {
                                goodListSize = t[i].goodList?.size!!
                                var position = 1
                                for (k in 0 until t[i].goodList?.size!!) {
                                    val bean = HomeBean()

                                    if (t[i].goodList!![k].isSelfOperateGoods == 0) {
                                        bean.type = "goodhorizontal"
                                        bean.goods = t[i].goodList!![k]
                                    } else if (t[i].goodList!![k].isSelfOperateGoods == 1) {
                                        bean.type = "householdAppliance"
                                        bean.goods = t[i].goodList!![k]
                                    }

                                    t.add(i + position, bean)
                                    position++
                                }

                                //cancel横滑列表
                                t.removeAt(i)
                            }
                            // After the section is removed, index i holds the first inserted good,
                            // and this step moves past it.
                            i++
                        }

                        homePageData = t

                        homePageData.forEach { bean ->
                            if (bean.type == "rotation") {
                                // A rotation section with fewer than two images turns looping and
                                // auto-turning off.
                                if (bean.list!!.size < 2) {
                                    topBanner.stopTurning()
                                    topBanner.setCanLoop(false)
                                } else {
                                    topBanner.setCanLoop(true)
                                    topBanner.startTurning(3000)
                                }
                            }
                        }

                        // initTopBanner runs only when the first adapter is created, so later
                        // banner image changes do not reach it through this path. A new adapter
                        // replaces the old one on every full rebuild.
                        if (homeAdapter == null) {
                            initTopBanner()
                            homeAdapter = HomeAdapter(requireContext(), homePageData)
                        } else {
                            homeAdapter = HomeAdapter(requireContext(), homePageData)
                        }

                        homeAdapter!!.enableLoadMore()
                        recyclerView.adapter = homeAdapter
                    }
                })
    }

    /**
     * 加载活动信息
     */
    private fun loadActivityPopup() {
        homeService.getHomeBanner()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActivityPopupCallback(requireContext()))
    }

    /**
     * 加载推荐商品
     */
    private fun loadRecommendGoods(currentPage: Int, goodListSize: Int) {
        homeService.getPopularProducts(currentPage, goodListSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RecommendProduct>(requireContext(), loadingConsumer) {
                    // Rolls the page number back so the next attempt requests the same page,
                    // allows loading again, and shows the error state in the footer row.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        hasMore = true

                        if (this@HomeFragment.currentPage > 1) {
                            this@HomeFragment.currentPage--
                        }

                        homeAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_NETWORK_ERROR)
                        homeAdapter?.notifyItemChanged(homeAdapter?.itemCount!! - 1)
                    }

                    override fun onNext(t: RecommendProduct?) {
                        // Each good becomes its own row, typed the same way as when flattening the
                        // home response. A page shorter than goodListSize, such as 6 of 10, marks
                        // the end of paging.
                        previousItemCount = homePageData.size

                        if (t?.list != null) {
                            t.list?.forEach { goods ->
                                val bean = HomeBean()

                                if (goods.isSelfOperateGoods == 0) {
                                    bean.type = "goodhorizontal"
                                    bean.goods = goods
                                } else if (goods.isSelfOperateGoods == 1) {
                                    bean.type = "householdAppliance"
                                    bean.goods = goods
                                }

                                homePageData.add(bean)
                            }

                            if (t.list?.size!! < this@HomeFragment.goodListSize) {
                                loading = true
                                homeAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
                            }

                            hasMore = true

                            // Items are added from the old size onward, so only that range is
                            // inserted; the load-more row below it is rebound to show its state.
                            homeAdapter?.notifyItemRangeInserted(previousItemCount, homePageData.size - previousItemCount)
                            homeAdapter?.notifyItemChanged(homeAdapter?.itemCount!! - 1)
                        } else {
                            // A response with no list also ends paging.
                            loading = true
                            homeAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
                            homeAdapter?.notifyItemChanged(homeAdapter?.itemCount!! - 1)
                        }
                    }
                })
    }

    /**
     * 运行顶部广告切换
     */
    private fun initTopBanner() {
        if (homePageData[0].list!!.size > 0) {
            val imgUrl = homePageData[0].list!![0].imgUrl

            AppUtils.loadImageInto(imgUrl, binding!!.cbHomeTopBanner, object : cn.belreren.etao.contract.Transformer {
                override fun <T : Any?> transform(t: T?): T? {
                    if (homePageData[0].list!!.size > 1) {
                        topBanner.setPages({ BannerImageHolder() }, homePageData[0].list)
                                .setPageIndicator(intArrayOf(R.drawable.icon_indicator_default, R.drawable.icon_indicator_select))
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                .setPageTransformer(com.ToxicBakery.viewpager.transforms.DefaultTransformer())
                                .setOnItemClickListener(com.bigkoo.convenientbanner.listener.OnItemClickListener { position -> AppUtils.navigateToScene(requireContext(), homePageData[0].list!![position]) })
                                .notifyDataSetChanged()
                    } else {
                        topBanner.setPages({ BannerImageHolder() }, homePageData[0].list)
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                .setPageTransformer(com.ToxicBakery.viewpager.transforms.DefaultTransformer())
                                .setOnItemClickListener(com.bigkoo.convenientbanner.listener.OnItemClickListener { position -> AppUtils.navigateToScene(requireContext(), homePageData[0].list!![position]) })
                                .notifyDataSetChanged()
                    }
                    return null
                }
            })
        }
    }
}
