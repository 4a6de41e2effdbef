/*
 * A fragment with two pages in a ViewPager, a classified search page and a combination page, which
 * two title tabs switch between, and the tabs restyle to match whichever page is shown. Each
 * onResume reads the requested page from the arguments and fetches buy filters from
 * ProductService. The response is stored, its first filter is marked selected, summary strings are
 * filled from filterParams and the pager adapter is rebuilt. Adapter item clicks either count
 * matching products or launch a results screen. onCreateView runs initLoading once, and that must
 * happen before loadFilterData or selectPage touch the lateinit services and views.
 */
package cn.belreren.etao.ui.fragment

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseFragment
import cn.belreren.etao.binding.ClassifyBaseBinding
import cn.belreren.etao.bean.buy.BuyFilter
import cn.belreren.etao.bean.product.FilterParams
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.network.service.ProductService
import cn.belreren.etao.ui.adapter.filter.FilterPagerAdapter
import cn.belreren.etao.view.ToastHelper
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable

class ClassifyFragment : BaseFragment<ClassifyBaseBinding>(), View.OnClickListener, OnItemClickListener {

    /**
     * Assigned only inside the filter response handler, so buildCombinationStrings and
     * setupViewPager must run after that assignment.
     */
    private lateinit var filterData: List<BuyFilter>
    private lateinit var productServices: ProductService
    /**
     * When non-null, these parameters are copied into the adapter and used to build each filter's
     * summary text. When null, both steps are skipped.
     */
    private var filterParams: HashMap<String, Any>? = null
    /**
     * Tab index: 0 is the classified search page and 1 is the combination page, matching the order
     * of pageList.
     */
    private var currentPage = 0
    /**
     * JSON of the last filter list applied to the pager. Null means none has loaded yet, which
     * picks the first-load branch with the loading indicator.
     */
    private var combinationKey: String? = null
    /**
     * Cached so that a second onCreateView call returns the same view without inflating or
     * initialising again.
     */
    private var rootView: View? = null
    /**
     * Last product count returned by getProductCount. A value of 0 blocks launching the results
     * screen.
     */
    private var count = 0

    private lateinit var pageList: ArrayList<View>
    private lateinit var pageContainer: ViewPager
    private lateinit var rbClassifySearch: TextView
    private lateinit var rbCombination: TextView
    private lateinit var classifyPageAdapter: FilterPagerAdapter

    /**
     * The two pages are inflated in a fixed order so that index 0 and index 1 line up with the
     * ViewPager positions and the two tabs. showCurrentPage defaults to 0 when the argument is
     * absent.
     */
    private fun initLoading() {
        productServices = RetrofitManager.getInstance().createService(ProductService::class.java)
        pageList = ArrayList()
        pageList.add(LayoutInflater.from(mContext).inflate(R.layout.page_classified_search, null))
        pageList.add(LayoutInflater.from(mContext).inflate(R.layout.page_combination, null))
        pageContainer = binding!!.vpClassifyContainer
        rbClassifySearch = binding!!.rbClassifySearch
        rbCombination = binding!!.rbCombination

        rbClassifySearch.setOnClickListener(this)
        rbCombination.setOnClickListener(this)

        val bundle = arguments
        if (bundle != null) {
            currentPage = bundle.getInt("showCurrentPage", 0)
        }
    }

    /**
     * Picks one of two pipelines. On the first load (no key yet) the request shows loading through
     * loadingConsumer on subscribe. Later loads restore the selected tab first and then fetch
     * without the loading consumer. Both pipelines handle the response the same way.
     */
    private fun loadFilterData() {
        var servicesObservable: Flowable<List<BuyFilter>>
        var customObserver: CustomObserver<Any>
        if (combinationKey == null) {
            servicesObservable = productServices.getBuyFilters()
                    .doOnSubscribe(loadingConsumer)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
             customObserver = object : CustomObserver<Any>(mContext, loadingConsumer) {
                // Typed overload reached through the cast in onNext(Any). A null list is ignored.
                fun onNext(buyFilters: List<BuyFilter>?) {
                    if (buyFilters != null) {

                        filterData = buyFilters
                        // The selection flag is set before serialising, so the stored key and
                        // every later comparison both include it.
                        filterData[0].isSelect = true
                        // Pages are rebuilt only when the filter data has changed
                        if (combinationKey != null) {
                            val json = Gson().toJson(buyFilters)
                            // An identical response keeps the existing pager. For example, the
                            // first resume stores the key and builds the pages, and a second
                            // resume with the same list returns here without rebuilding.
                            if (combinationKey == json) {
                                return
                            }
                        }
                        combinationKey = Gson().toJson(buyFilters)
                        buildCombinationStrings()
                        setupViewPager()
                    }
                }

                // Receives the raw emission, casts it to the filter list and forwards it to the
                // typed overload above.
                override fun onNext(o: Any) {
                    onNext(o as List<BuyFilter>?)
                }
            }
        } else {

            // performClick routes through onClick, so the tab style and the pager item are
            // restored before the request runs.
            when (currentPage) {
                0 -> rbClassifySearch.performClick()
                1 -> rbCombination.performClick()
            }
            servicesObservable = productServices.getBuyFilters().observeOn(AndroidSchedulers.mainThread())
             customObserver = object : CustomObserver<Any>(mContext) {
                fun onNext(buyFilters: List<BuyFilter>?) {
                    if (buyFilters != null) {

                        filterData = buyFilters
                        filterData[0].isSelect = true
                        // Pages are rebuilt only when the filter data has changed
                        if (combinationKey != null) {
                            val json = Gson().toJson(buyFilters)
                            if (combinationKey == json) {
                                return
                            }
                        }
                        combinationKey = Gson().toJson(buyFilters)
                        buildCombinationStrings()
                        setupViewPager()
                    }
                }

                override fun onNext(o: Any) {
                    onNext(o as List<BuyFilter>?)
                }
            }
        }

        // The request starts here, and results arrive on the main thread because both branches
        // observe on it.
        servicesObservable.subscribe(customObserver)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_classify
    }

    /**
     * A new adapter is made on every call with this fragment as its listener, so item clicks from
     * either page reach onClick(view, position, data).
     */
    private fun setupViewPager() {
        classifyPageAdapter = FilterPagerAdapter(mContext, pageList, filterData)
        classifyPageAdapter.listener = this
        pageContainer.setAdapter(classifyPageAdapter)

        pageContainer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Swipes apply the same tab styling as onClick and keep currentPage in step with the
            // visible page.
            override fun onPageSelected(position: Int) {
                if (position == 0) {

                    rbClassifySearch.setBackgroundResource(R.drawable.shape_classify_title_selcet_left)
                    rbClassifySearch.setTextColor(ContextCompat.getColor(mContext, R.color.white))

                    rbCombination.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
                    rbCombination.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    currentPage = 0

                } else if (position == 1) {

                    rbClassifySearch.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
                    rbClassifySearch.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))

                    rbCombination.setBackgroundResource(R.drawable.shape_classify_title_select_right)
                    rbCombination.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    currentPage = 1
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })


        if (filterParams != null) {
            // Merges the held parameters into the adapter's own map after the adapter has been
            // created.
            classifyPageAdapter.filterParams.putAll(filterParams!!)
        }

        // Reselecting the tab through performClick also moves the pager to currentPage, since
        // onClick calls setCurrentItem.
        when (currentPage) {
            0 -> rbClassifySearch.performClick()
            1 -> rbCombination.performClick()
        }
    }


    // Fills each filter's summary text from the matching parameter
    private fun buildCombinationStrings() {
        // Filters are matched by substring of their name, tested in order, and the first match
        // wins. Names that match nothing, and the branch that continues, leave combinationStr
        // unchanged.
        if (filterParams != null) {
            for (buyFilter in filterData) {
                val filterName = buyFilter.name
                var combinationStr: String
                if (filterName.contains("类型")) {
                    combinationStr = filterParams!!["type"].toString()
                } else if (filterName.contains("风格")) {
                    combinationStr = filterParams!!["style"].toString()
                } else if (filterName.contains("空间")) {
                    combinationStr = filterParams!!["space"].toString()
                } else if (filterName.contains("材质")) {
                    combinationStr = filterParams!!["texture"].toString()
                } else if (filterName.contains("颜色/工艺")) {
                    combinationStr = filterParams!!["color"].toString()
                } else if (filterName.contains("品牌")) {
                    combinationStr = filterParams!!["brandName"].toString()
                } else if (filterName.contains("价格")) {
                    // Price text is built from both bounds. priceMax 500 with an empty priceMin
                    // gives "500以下". priceMin 100 alone gives "100以上". Both bounds give
                    // "100-500元".
                    combinationStr = ""
                    if (!TextUtils.isEmpty(filterParams!!["priceMax"].toString())) {
                        combinationStr += filterParams!!["priceMax"]
                        if (TextUtils.isEmpty(filterParams!!["priceMin"].toString())) {
                            combinationStr += "以下"
                        }
                    }
                    if (!TextUtils.isEmpty(filterParams!!["priceMin"].toString())) {
                        combinationStr = if (TextUtils.isEmpty(combinationStr)) {
                            combinationStr + filterParams!!["priceMin"].toString() + "以上"
                        } else {
                            filterParams!!["priceMin"].toString() + "-" + combinationStr + "元"
                        }
                    }
                } else if (filterName.contains("行业称谓")) {
                    combinationStr = filterParams!!["label"].toString()
                } else if (filterName.contains("家居饰品")) {
                    continue
                } else if (filterName.contains("家具")) {
                    combinationStr = filterParams!!["furniturelabel"].toString()
                } else if (filterName.contains("物料")) {
                    combinationStr = filterParams!!["materiallabel"].toString()
                } else {
                    continue
                }
                buyFilter.combinationStr = combinationStr
            }
        }
    }

    /**
     * Later calls return the cached view, so the binding and initLoading run once per fragment
     * instance. The binding is inflated against container but not attached to it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView != null) {
            return rootView
        }

        binding = DataBindingUtil.inflate(activity!!.layoutInflater, getLayoutId(), container, false);
        rootView = binding!!.root
        initLoading()
        return rootView
    }

    /**
     * Public tab switch. It needs initLoading to have run, because the tab views are lateinit.
     */
    fun selectPage(page: Int) {
        currentPage = page
        when (page) {
            0 -> rbClassifySearch.performClick()
            1 -> rbCombination.performClick()
        }
    }

    /**
     * The chosen tab gets its rounded drawable and white text, and the other tab becomes
     * transparent with primary-coloured text. Ids other than the two tabs return without any
     * change.
     */
    override fun onClick(view: View) {
        val page: Int
        when (view.id) {
            R.id.rb_classify_search -> {
                rbClassifySearch.setBackgroundResource(R.drawable.shape_classify_title_selcet_left)
                rbClassifySearch.setTextColor(ContextCompat.getColor(mContext, R.color.white))

                rbCombination.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
                rbCombination.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                page = 0
            }
            R.id.rb_combination -> {
                rbClassifySearch.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
                rbClassifySearch.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))

                rbCombination.setBackgroundResource(R.drawable.shape_classify_title_select_right)
                rbCombination.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                page = 1
            }
            else -> return
        }

        // Moving the pager fires onPageSelected, which reapplies the same styling.
        pageContainer.setCurrentItem(page)
        currentPage = page
    }

    override fun onClick(view: View, position: Int, data: Any?) {

        // position selects the action here rather than an item index. 0 queries the count and 1
        // opens the results.
        when (position) {
            0 -> {
                val filterParams = FilterParams()
                // data is taken as the selection map. Passing it through FilterParams produces the
                // query map sent to the count request.
                filterParams.mapToFilter(data as MutableMap<String, Any>?)

                productServices.getProductCount(filterParams.filterToMap())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CustomObserver<Any>(mContext) {
                            fun onNext(results: HashMap<String, Int>?) {
                                if (results != null) {
                                    val code = results["code"]
                                    // Only a response whose code is 1 updates the count. A missing
                                    // count becomes 0 and is shown in the clicked view, which is
                                    // cast to TextView.
                                    if (code != null && code == 1) {
                                        count = results["count"] ?: 0
                                        (view as TextView).text = String.format(getString(R.string.product_search_count), count)
                                    }
                                }
                            }

                            override fun onNext(o: Any) {
                                onNext(o as HashMap<String, Int>?)
                            }
                        })
            }
            1 -> {
                // count comes from the last position-0 query, so launching before any successful
                // query, or after a zero result, shows the warning toast instead.
                if (count == 0) {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, "未检索到相关产品!")
                    return
                }
                FilterPagerAdapter.launch(requireContext(), null, data as HashMap<String, Any?>)
            }
        }
    }

    /**
     * The page argument is reread and the filters are reloaded on every resume. The JSON key
     * comparison skips rebuilding when the data has not changed.
     */
    override fun onResume() {
        super.onResume()

        val bundle = arguments
        if (bundle != null) {
            currentPage = bundle.getInt("showCurrentPage", 0)
        }

        loadFilterData()
    }
}
