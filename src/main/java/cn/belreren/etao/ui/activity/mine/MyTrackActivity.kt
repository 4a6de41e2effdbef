/*
 * Shows the user's browsing history as a single-column list. Each day's group starts with a
 * date-header row, followed by that day's product rows. Pages of history are fetched through
 * BrowsingHistoryApi. They are flattened into trackList, which the adapter renders and all
 * handlers read or mutate. A scroll listener drives paging, guarded by the fields isLoadFinished,
 * hasMore, isFooterShown and isEditMode. An edit mode lets rows be selected and deleted, after
 * which page 1 is reloaded. Adding a product to the cart plays a fly animation, bumps the cart
 * badge and saves the count in SharedPreferences, and the badge is refreshed from the server on
 * every resume.
 */
package cn.belreren.etao.ui.activity.mine

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.ActivityMyTrackBinding
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.mine.MyTrackBean
import cn.belreren.etao.bean.mine.MyTrackSuper
import cn.belreren.etao.bean.product.ProductDetail
import cn.belreren.etao.bean.purchase.AddPurchaseBean
import cn.belreren.etao.bean.purchase.ProductIdList
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.home.HomeService
import cn.belreren.etao.mine.api.BrowsingHistoryApi
import cn.belreren.etao.network.service.ProductService
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.activity.home.HomeActivity
import cn.belreren.etao.ui.activity.home.PurchaseOrderActivityV2
import cn.belreren.etao.ui.adapter.MyTrackAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.FlyAnimUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.view.ToastHelper
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 用户最近浏览
 */
class MyTrackActivity : BaseActivity(), View.OnClickListener, OnItemClickListener {

    private lateinit var binding: ActivityMyTrackBinding
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var myTrackService: BrowsingHistoryApi
    private var adapter: MyTrackAdapter? = null
    /**
     * Snapshot of the layout manager's state, taken on each downward scroll and read only inside
     * the scroll listener.
     */
    private var visibleCount: Int = 0
    private var itemCount: Int = 0
    private var lastVisiblePosition: Int = 0
    /**
     * Set false just before a paging request and true again when it succeeds or fails, so one
     * scroll burst cannot launch overlapping page loads.
     */
    private var isLoadFinished: Boolean = false
    /**
     * While true, the scroll listener does not load more pages and the footer is hidden. It is set
     * by the edit toggle and cleared by cancel or a successful delete.
     */
    private var isEditMode: Boolean = false
    /**
     * Derived after each load by comparing a row or product count with pageSize. The scroll
     * listener fetches the next page only while this is true.
     */
    private var hasMore: Boolean = false
    /**
     * Date of the last group in page 1. appendTrackPage compares later groups with it so a day
     * that continues onto the next page gets no second header.
     */
    private var lastUpdateDate: Long = 0
    /**
     * Size of trackList after the last rebuild or append. It is the start index passed to
     * notifyItemRangeChanged when the next page is appended.
     */
    private var listSize: Int = 0
    /**
     * True when the no-more state has been applied. It blocks further paging and lets leaving edit
     * mode restore TYPE_NO_MORE in place of TYPE_HIDDEN.
     */
    private var isFooterShown: Boolean = false
    private lateinit var recyclerView: RecyclerView
    private lateinit var cartQtyService: HomeService
    private lateinit var productService: ProductService
    private lateinit var flContent: FrameLayout //最外层容器
    /**
     * Incremented by the scroll listener before each request. It is reset to 1 on reload and
     * stepped back by one when a later page comes back empty or fails, so the same page is asked
     * for again next time.
     */
    private var pageNumber = 1 //页码
    private var pageSize = 10 //每页显示数量
    /**
     * Flat list that the adapter is built on. Each group adds one MyTrackSuper header
     * (footerShowType 1, updateDate) followed by its products. Only the ProductDetail entries
     * carry needSelect and productId.
     */
    private val trackList = ArrayList<MyTrackSuper>()

    override fun initData(savedInstanceState: Bundle?) {
        // binding must be set here before initViews reads binding.rvMyTrack.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_track)
    }

    override fun initViews() {
        myTrackService = RetrofitManager.getInstance()
            .createService(BrowsingHistoryApi::class.java)
        cartQtyService = RetrofitManager.getInstance().createService(HomeService::class.java)
        productService = RetrofitManager.getInstance()
            .createService(ProductService::class.java)

        findViewById<TextView>(R.id.tv_edit)!!.setOnClickListener(this)
        findViewById<Button>(R.id.btn_cancel)!!.setOnClickListener(this)
        findViewById<Button>(R.id.btn_collect_delete)!!.setOnClickListener(this)
        findViewById<CircleImageView>(R.id.go_to_purchase)!!.setOnClickListener(this)
        flContent = findViewById(R.id.fl_content)!!
        emptyTipsLayout.tvGoToVisit.setOnClickListener(this)

        recyclerView = binding.rvMyTrack
        // A span count of 1 gives a plain vertical list, so findLastVisibleItemPosition maps
        // directly onto adapter positions.
        layoutManager = GridLayoutManager(getContext(), 1)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false

        //全选按钮防止复选框在为子项来回变化的时候，checkBox的checked会来回的变化，不可预知的bug
        val checkAll = findViewById<CheckBox>(R.id.check_all_collect)
        // The tag acts as a switch. True means a check change came from the user and should be
        // applied to every product. updateSelectAllState sets it false while it unchecks the box
        // in code.
        checkAll!!.tag = true
        findViewById<CheckBox>(R.id.check_all_collect)!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                val allStatus = findViewById<CheckBox>(R.id.check_all_collect)
                // A user toggle copies isChecked into every product's needSelect and redraws.
                // Header rows are skipped because they are not ProductDetail.
                if (allStatus!!.tag as Boolean) {
                    for (myTrackSuper in trackList) {
                        if (myTrackSuper is ProductDetail) {
                            myTrackSuper.needSelect = isChecked
                        }
                    } //循环修改完设置Adapter
                    adapter?.notifyDataSetChanged()
                } else {
                    // A change made in code with the tag false leaves the items' selections alone,
                    // and the switch is armed again for the next user toggle.
                    findViewById<CheckBox>(R.id.check_all_collect)!!.tag = true
                }
            }
        })

        // The listener is attached before the first load so paging works as soon as the first page
        // is shown.
        initScrollListener()

        // adapter is still null here, so this first call takes the path with the loading dialog
        // and handleTrackList.
        loadTrackList(pageNumber)
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar_my_track)!!
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_collect_delete//浏览记录删除
            -> {
                val selectedIdList = buildSelectedIdList()
                // buildSelectedIdList always creates idlist, so this only checks whether any
                // product is selected.
                if (selectedIdList.idlist!!.size > 0) {
                    myTrackService.deleteBrowsingHistory(selectedIdList)
                        .doOnSubscribe(loadingConsumer)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CustomObserver<ResponseMessage>(getContext(),
                            loadingConsumer) {
                            override fun onNext(response: ResponseMessage?) {
                                if (response != null) {
                                    if (response.code == 1) {
                                        ToastHelper.showTip(response.message)
                                        // The adapter already exists, so this reload goes through
                                        // refreshTrackList. That clears trackList and builds a new
                                        // adapter from the surviving history.
                                        pageNumber = 1 //入参页码初始化
                                        loadTrackList(pageNumber)

                                        //隐藏编辑菜单
                                        isEditMode = false
                                        findViewById<RelativeLayout>(R.id.rl_collect_bottom)!!.visibility = View.GONE
                                        adapter?.setEditable(false)
                                        findViewById<TextView>(R.id.tv_edit)!!.text = "编辑"
                                        // The select-all switch is armed, so unchecking here also
                                        // clears needSelect on every product still in trackList.
                                        findViewById<CheckBox>(R.id.check_all_collect)!!.setChecked(false)
                                    } else {
                                        ToastHelper.showImageAndText(R.drawable.warn_icon,
                                            response.message)
                                    }
                                }
                            }
                        })
                } else {
                    ToastHelper.showImageAndTextRes(R.drawable.warn_icon,
                        R.string.please_select_delete_product)
                }
            }
            R.id.tv_edit//编辑操作完成-取消
            -> {
                // Edit mode can only be entered when there is at least one row. The same button
                // both enters and leaves it, and the bottom bar's visibility decides which.
                if (trackList.size > 0) {
                    if (findViewById<RelativeLayout>(R.id.rl_collect_bottom)!!.visibility == View.GONE) {
                        findViewById<RelativeLayout>(R.id.rl_collect_bottom)!!.visibility = View.VISIBLE
                        adapter?.setEditable(true)
                        isEditMode = true
                        findViewById<TextView>(R.id.tv_edit)!!.text = "完成"
                        // The paging footer is hidden while editing. The scroll listener also
                        // checks isEditMode, so no page loads while rows are selectable.
                        adapter?.setLoadState(
                            HeaderFooterAdapter2.TYPE_HIDDEN)
                    } else {
                        isEditMode = false
                        findViewById<RelativeLayout>(R.id.rl_collect_bottom)!!.visibility = View.GONE
                        adapter?.setEditable(false)
                        findViewById<TextView>(R.id.tv_edit)!!.text = "编辑"
                        // TYPE_NO_MORE is restored only if it was shown before editing. Otherwise
                        // the footer stays in TYPE_HIDDEN until the next scroll to the end sets
                        // it.
                        if (isFooterShown) {
                            adapter?.setLoadState(
                                HeaderFooterAdapter2.TYPE_NO_MORE)
                        }
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
            R.id.btn_cancel//取消操作
            -> {
                //隐藏编辑菜单恢复正常状态
                isEditMode = false
                findViewById<RelativeLayout>(R.id.rl_collect_bottom)!!.visibility = View.GONE
                adapter?.setEditable(false)
                findViewById<TextView>(R.id.tv_edit)!!.text = "编辑"
                if (isFooterShown) {
                    adapter?.setLoadState(
                        HeaderFooterAdapter2.TYPE_NO_MORE)
                }
                adapter?.notifyDataSetChanged()
            }
            R.id.go_to_purchase//购物车
            -> {
                AppUtils.openPage(getContext(), PurchaseOrderActivityV2::class.java)
            }
            R.id.tv_go_to_visit//点击进入购物页面
            -> {
                val intent = Intent(getContext(), HomeActivity::class.java)
                // HomeActivity reads this extra to pick which fragment to show. This activity
                // finishes so Back does not return to the empty history.
                intent.putExtra("showFragmentType", "homeFragment")
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * The position argument is used as an action code from MyTrackAdapter, not a list index. 0
     * means a selection changed and 1 means add-to-cart, with the ProductDetail as content. Other
     * values are ignored.
     */
    override fun onClick(view: View, position: Int, content: Any?) {
        when (position) {
            //改变上一级全选checkBox的状态，即全部都选中的情况全选框也应该是选中的，否则就是没有选中的
            0 -> updateSelectAllState()
            1 -> {
                val productDetail = content as ProductDetail
                val product = AddPurchaseBean()
                product.productId = productDetail.productId
                addToPurchase(product, view, productDetail.imgPath)
            }
        }
    }

    /**
     * Sends the product to the cart without a loading dialog. On code 1 it loads the image into
     * iv_bezier and flies it from the tapped view to the cart icon, then increments the badge.
     * Code 0 shows the server message, and other codes are silently ignored.
     */
    fun addToPurchase(addPurchaseBean: AddPurchaseBean, view: View, imgPath: String?) {
        productService.addToCart(addPurchaseBean)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<ResponseMessage>(getContext()) {

                override fun onNext(response: ResponseMessage?) {
                    if (response != null) {
                        if (response.code == 1) {
                            ImageLoader2.loadImage(imgPath, findViewById<CircleImageView>(R.id.iv_bezier))
                            FlyAnimUtils.createFlyAnimator(
                                view, getContext(), findViewById<ConstraintLayout>(R.id.filter_rootview)!!,
                                findViewById<CircleImageView>(R.id.go_to_purchase)!!,
                                findViewById<CircleImageView>(R.id.iv_bezier)!!
                            ).start()
                            //保存购物车数量
                            val purchaseNum = findViewById<TextView>(R.id.tv_filter_purchase_num)
                            val numStr = purchaseNum!!.text.toString()
                            val num: Int
                            // The badge text is turned back into a number. Empty text counts as 0
                            // and "99+" as 100. For example, "99" becomes 100 after +1 and is
                            // shown as "99+", and "99+" becomes 101, which is the value saved.
                            if (numStr.isEmpty()) {
                                num = 0
                            } else {
                                num = if (numStr == "99+") 100 else Integer.parseInt(numStr)
                            }
                            val quantity = num + 1
                            val tvNum = findViewById<TextView>(R.id.tv_filter_purchase_num)
                            if (quantity >= 100) tvNum!!.text = "99+" else tvNum!!.text = quantity.toString()
                            if (tvNum!!.visibility == View.GONE) {
                                findViewById<TextView>(R.id.tv_filter_purchase_num)!!.visibility = View.VISIBLE
                            }
                            // The badge's own text is the source for the local count, so this
                            // value can drift from the server until loadCartCount runs on the next
                            // resume.
                            saveCartCount(quantity)
                        } else if (response.code == 0) {
                            ToastHelper.showImageAndText(R.drawable.warn_icon, response.message)
                        }
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()

        // The badge is refreshed on every resume, so items added from other screens show up when
        // the user comes back.
        loadCartCount()
    }

    //=============================加载数据============================================================================================================================================================

    /**
     * 加载最近浏览
     *
     * @param pageNumber
     */
    private fun loadTrackList(pageNumber: Int) {
        // Picks one of two pipelines. The first load (adapter still null) shows loadingConsumer's
        // dialog and ends in handleTrackList. Every later call, whether paging or reload, runs
        // quietly and ends in refreshTrackList. Both error paths go to handleLoadError.
        val observable: Flowable<ArrayList<MyTrackBean>>
        val observer: CustomObserver<ArrayList<MyTrackBean>>

        if (adapter == null) {//创建对象并加进度框
            observable = myTrackService.listBrowsingHistory(pageNumber, pageSize)
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
            observer = object : CustomObserver<ArrayList<MyTrackBean>>(getContext(), loadingConsumer) {
                override fun onNext(browsingHistoryBean: ArrayList<MyTrackBean>?) {
                    handleTrackList(browsingHistoryBean, pageNumber)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    handleLoadError(pageNumber)
                }
            }
        } else {//刷新最近浏览列表
            observable = myTrackService.listBrowsingHistory(pageNumber, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
            observer = object : CustomObserver<ArrayList<MyTrackBean>>(getContext()) {
                override fun onNext(browsingHistoryBean: ArrayList<MyTrackBean>?) {
                    refreshTrackList(browsingHistoryBean, pageNumber)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    handleLoadError(pageNumber)
                }
            }
        }

        observable.subscribe(observer)
    }

    /**
     * 创建列表初始

     * @param browsingHistoryBean
     * *
     * @param pageNumber
     */
    private fun handleTrackList(browsingHistoryBean: ArrayList<MyTrackBean>?, pageNumber: Int) {
        // Handles the first successful response. For page 1 it flattens the groups into trackList,
        // records lastUpdateDate, creates the adapter and enables load-more, then decides from the
        // row count whether more pages exist.
        isLoadFinished = true

        if (browsingHistoryBean != null && browsingHistoryBean.size > 0) {
            if (findViewById<TextView>(R.id.tv_edit)!!.visibility == View.GONE) {
                findViewById<TextView>(R.id.tv_edit)!!.visibility = View.VISIBLE
            }
            // A later page is appended onto the existing list instead of rebuilding it.
            if (pageNumber != 1) {//刷新列表数据
                appendTrackPage(browsingHistoryBean)
                return
            }

            // One header row comes before each group's products. For example, 2 days with 3 and 4
            // products give 9 rows: H, P, P, P, H, P, P, P, P.
            for (myTrackBean in browsingHistoryBean) {
                val myTrackSuper = MyTrackSuper()
                myTrackSuper.footerShowType = 1
                myTrackSuper.updateDate = myTrackBean.updateDate
                trackList.add(myTrackSuper)
                trackList.addAll(myTrackBean.products!!)
            }
            listSize = trackList.size

            lastUpdateDate = browsingHistoryBean[browsingHistoryBean.size - 1].updateDate
            if (adapter == null) {
                val myTrackAdapter = MyTrackAdapter(getContext(), trackList)
                adapter = myTrackAdapter
                myTrackAdapter.setClickListener(this)

                myTrackAdapter.enableLoadMore()
                recyclerView.adapter = myTrackAdapter
            }

            // The count here includes header rows, not only products. For example, 2 days with 4
            // products each give 10 rows, which is >= 10, so hasMore is true and the early return
            // skips the no-more footer.
            hasMore = trackList.size >= pageSize //判断是否有后续分页数据
            if (trackList.size >= pageSize) return
            isFooterShown = true
            adapter?.setLoadState(
                HeaderFooterAdapter2.TYPE_NO_MORE)
        } else {
            handleEmptyPage(pageNumber)
            if (pageNumber == 1) return
        }
        // Redraws the last adapter position so the new load state is displayed. An empty page 1
        // returns before this because its content has been replaced by the empty layout.
        adapter?.notifyItemChanged(adapter?.getItemCount()!! - 1)
    }

    /**
     * 创建或刷新最近浏览列表

     * @param browsingHistoryBean
     * *
     * @param pageNumber
     */
    private fun refreshTrackList(browsingHistoryBean: ArrayList<MyTrackBean>?, pageNumber: Int) {
        // Used for every load after the adapter exists. A later page is appended. Page 1 (after a
        // delete or retry) rebuilds trackList from scratch and installs a fresh adapter.
        isLoadFinished = true

        if (browsingHistoryBean != null && browsingHistoryBean.size > 0) {
            if (pageNumber != 1) {//刷新列表数据
                appendTrackPage(browsingHistoryBean)
                return
            }

            // The list is cleared first, so a reload after a delete shows only the server's
            // current history and not the old rows plus new ones.
            trackList.clear()
            for (myTrackBean in browsingHistoryBean) {
                val myTrackSuper = MyTrackSuper()
                myTrackSuper.footerShowType = 1
                myTrackSuper.updateDate = myTrackBean.updateDate
                trackList.add(myTrackSuper)
                trackList.addAll(myTrackBean.products!!)
            }
            listSize = trackList.size

            lastUpdateDate = browsingHistoryBean[browsingHistoryBean.size - 1].updateDate
            if (adapter == null) {
                val myTrackAdapter = MyTrackAdapter(getContext(), trackList)
                adapter = myTrackAdapter
                myTrackAdapter.setClickListener(this)
                myTrackAdapter.enableLoadMore()
            } else {
                // The previous adapter's load state is carried over to the new adapter so the
                // footer does not jump back to its default when the list is replaced.
                val state = adapter?.getLoadState()
                val myTrackAdapter = MyTrackAdapter(getContext(), trackList)
                adapter = myTrackAdapter
                myTrackAdapter.setClickListener(this)
                myTrackAdapter.enableLoadMore()
                myTrackAdapter.setLoadState(state!!)
            }
            recyclerView.adapter = adapter

            hasMore = trackList.size >= pageSize //判断是否有后续分页数据
            // Unlike handleTrackList, this also clears isFooterShown when the first page is full,
            // so paging can resume after a reload.
            isFooterShown = !hasMore
            if (trackList.size >= pageSize) return
            isFooterShown = true
            adapter?.setLoadState(
                HeaderFooterAdapter2.TYPE_NO_MORE)
        } else {
            handleEmptyPage(pageNumber)
            if (pageNumber == 1) return
        }
        adapter?.notifyItemChanged(adapter?.getItemCount()!! - 1)
    }

    /**
     * 追加列表分页数据

     * @param browsingHistoryBean
     */
    private fun appendTrackPage(browsingHistoryBean: ArrayList<MyTrackBean>?) {
        // Appends one page and recomputes hasMore from the number of products only, not headers.
        // For example, 9 products with pageSize 10 give hasMore false, and the footer switches to
        // TYPE_NO_MORE.
        var productSize = 0

        for (myTrackBean in browsingHistoryBean!!) {
            productSize += myTrackBean.products!!.size

            // lastUpdateDate is set only when page 1 loads. A group whose date equals it is
            // treated as a continuation of page 1's last day and is added without a header.
            if (myTrackBean.updateDate != lastUpdateDate) {
                val myTrackSuper = MyTrackSuper()
                myTrackSuper.footerShowType = 1
                myTrackSuper.updateDate = myTrackBean.updateDate
                trackList.add(myTrackSuper)
            }

            trackList.addAll(myTrackBean.products!!)
        }

        hasMore = productSize >= pageSize
        if (productSize < pageSize) {
            isFooterShown = true
            adapter?.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
        } else {
            isFooterShown = false
        }

        // Rows from listSize to the end are redrawn, then listSize moves to the new end, ready for
        // the next append.
        adapter?.notifyItemRangeChanged(listSize, adapter?.getItemCount()!!)
        listSize = trackList.size
    }

    /**
     * 处理无数据和分页
     */
    private fun handleEmptyPage(pageNumber: Int) {
        // An empty page 1 swaps in the empty-tips layout. An empty later page undoes the scroll
        // listener's increment and marks the list as finished.
        if (pageNumber == 1) {
            showEmptyLayout(R.string.no_track)
            this.pageNumber = 1
        } else {
            // Stepping back keeps pageNumber equal to the last page that actually held data.
            this.pageNumber = this.pageNumber - 1
            adapter?.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
        }
    }

    /**
     * 处理分页加载数据发生异常
     */
    private fun handleLoadError(pageNumber: Int) {
        // Clears the in-flight flag so paging can be tried again. On page 1 it replaces the
        // content with a "system busy" retry screen. On later pages it only steps pageNumber back,
        // and the footer then shows TYPE_NETWORK_ERROR.
        isLoadFinished = true

        if (pageNumber == 1) {
            // The current children are captured before removal so the retry click can put the same
            // views back before reloading.
            val contentViews = (0 until flContent.childCount).map { flContent.getChildAt(it) }
            flContent.removeAllViews()
            flContent.addView(emptyTipsLayout.root)
            emptyTipsLayout.emptyIcon.setImageResource(R.drawable.system_busy)
            emptyTipsLayout.tvEmptyTips.text = getString(R.string.system_busy)
            emptyTipsLayout.tvGoToVisit.text = "点击重试"
            this.pageNumber = 1
            // This replaces the activity-wide listener on tvGoToVisit. After a page-1 failure, the
            // button retries the load instead of opening the home page.
            emptyTipsLayout.tvGoToVisit.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    flContent.removeAllViews()
                    contentViews.forEach { flContent.addView(it) }
                    loadTrackList(pageNumber)
                }
            })
        } else {
            this.pageNumber = this.pageNumber - 1
        }

        adapter?.setLoadState(HeaderFooterAdapter2.TYPE_NETWORK_ERROR)
        adapter?.notifyItemChanged(adapter?.getItemCount()!! - 1)
    }

    //=============================分页状态刷新============================================================================================================================================================
    private fun initScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls are checked, so scrolling up never triggers a page
                // request.
                if (dy > 0) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    visibleCount = layoutManager.childCount
                    itemCount = layoutManager.itemCount

                    // Loading starts only when the very last adapter position is visible and edit
                    // mode is off.
                    if (visibleCount > 0 && lastVisiblePosition == itemCount - 1 && !isEditMode) {
                        if (!hasMore) {
                            adapter?.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
                            adapter?.notifyItemChanged(itemCount - 1)
                        } else if (hasMore && isLoadFinished && !isFooterShown) {
                            // The page number is advanced before the request, and handleEmptyPage
                            // or handleLoadError step it back if that page yields nothing.
                            pageNumber++
                            adapter?.setLoadState(HeaderFooterAdapter2.TYPE_LOADING)
                            adapter?.notifyItemChanged(itemCount - 1)

                            isLoadFinished = false
                            loadTrackList(pageNumber)
                        }
                    }
                }
            }
        })
    }

    /**
     * 加载空白页
     */
    private fun showEmptyLayout(@StringRes resId: Int) {
        // The edit button is hidden because there is nothing to edit. This also stops the tv_edit
        // branch from being reached.
        findViewById<TextView>(R.id.tv_edit)!!.visibility = View.GONE
        flContent.removeAllViews()
        flContent.addView(emptyTipsLayout.root)
        emptyTipsLayout.tvEmptyTips.text = getString(resId)
    }

    /**
     * 生成已选择数据结果
     * @return
     */
    private fun buildSelectedIdList(): ProductIdList {
        // Collects the productId of every selected product, in trackList order. Header rows are
        // skipped, and the result is never null but may be empty.
        val idList = ProductIdList()
        idList.idlist = ArrayList<String>()
        for (myTrackSuper in trackList) {
            if (myTrackSuper is ProductDetail) {
                if (myTrackSuper.needSelect) {
                    idList.idlist!!.add(myTrackSuper.productId!!)
                }
            }
        }
        return idList
    }

    //加载购物车数量
    private fun loadCartCount() {
        cartQtyService.getCartQuantity()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<Map<String, Int>>(getContext()) {
                override fun onNext(response: Map<String, Int>?) {
                    // The count is read from the "cartQty" key of the response map. If the key is
                    // missing, the badge and the stored count are left unchanged.
                    val cartCount = response!!.get("cartQty")
                    if (cartCount != null) {
                        // 1 to 99 shows the exact number. Zero or negative values hide the badge
                        // and reset its text to "0", which addToPurchase reads back as 0. 100 or
                        // more shows "99+".
                        if (cartCount in 1..99) {
                            findViewById<TextView>(R.id.tv_filter_purchase_num)!!.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_filter_purchase_num)!!.text = cartCount.toString()
                        } else if (cartCount < 100) {
                            if (cartCount == 0 || cartCount < 0) {
                                findViewById<TextView>(R.id.tv_filter_purchase_num)!!.text = "0"
                                findViewById<TextView>(R.id.tv_filter_purchase_num)!!.visibility = View.GONE
                            }
                        } else {
                            findViewById<TextView>(R.id.tv_filter_purchase_num)!!.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_filter_purchase_num)!!.text = "99+"
                        }
                        saveCartCount(cartCount)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                    AppUtils.hideSoftInput(getContext(), findViewById<TextView>(R.id.tv_filter_purchase_num)!!)
                }
            })
    }

    /**
     * 保存购物车数量

     * @param cartCount
     */
    private fun saveCartCount(cartCount: Int) {
        // Mode 0 is Context.MODE_PRIVATE. The count is stored under "cartCount" in the preferences
        // file named by StorageKeys.getCartNumKey().
        getSharedPreferences(StorageKeys.getCartNumKey(), 0)
            .edit().putInt("cartCount", cartCount).apply()
    }

    /**
     * 判断如果单击的位置所有的都选中之后，需要将全选checkBox的状态置为为选中；
     * 如果后来有一个没有选中，全选checkBox会恢复到非选中状态
     */
    private fun updateSelectAllState() {
        // Select-all is considered satisfied only if every ProductDetail has needSelect set.
        // Header rows are ignored, and a list with no products counts as all selected.
        var allSelected = true
        for (any in trackList) {
            if (any is ProductDetail) {
                if (!any.needSelect) {
                    allSelected = false
                    break
                }
            }
        }
        //代码的显示循环更该ProductDetail的needSelect
        val checkAll = findViewById<CheckBox>(R.id.check_all_collect)
        // The tag is set false while isChecked changes, so the listener only rearms itself and
        // does not clear every other selection. It is then set true so the next user toggle
        // applies to all items.
        if (!allSelected) {
            checkAll!!.tag = false
            checkAll!!.isChecked = false
            checkAll!!.tag = true
        } else {
            // With the tag true, the listener sets needSelect true on every product, which they
            // already have, and redraws the list.
            checkAll!!.tag = true
            checkAll!!.isChecked = true
        }
    }

}
