/*
 * Runs a browse screen that loads a list of filter types and then pages of grouped media posts,
 * shown in a three-column grid, and lets the user view, share or save the files of one post. On
 * view creation, initViews sets up both lists and calls requestTypes, which selects the first
 * type, fills queryParams from it and chains the first page request. After that, bindListeners
 * lets a type tap reset paging and lets load more raise pageNum; both go through requestContents.
 * addContents turns each reply into header, grid, filler and footer rows that share a random
 * groupTag, and the viewer, share and save actions later collect a post's rows by that tag. Taps
 * on items not flagged isPlatinum open a popup with an auto-scrolling banner pager, and onPause
 * disposes the timer, share and save subscriptions.
 */
package cn.belreren.etao.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import cn.belreren.etao.R
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.bean.home.FindContent
import cn.belreren.etao.bean.home.FindTypeData
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.base.BaseDialog
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.contract.DialogConvertListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.network.DialogConsumer
import cn.belreren.etao.network.common.DownloadService
import cn.belreren.etao.network.home.HomeService
import cn.belreren.etao.sys.AppGlobals
import cn.belreren.etao.ui.activity.home.FindImageActivity
import cn.belreren.etao.ui.activity.home.FindSearchActivity
import cn.belreren.etao.ui.adapter.home.ActivityBannerAdapter
import cn.belreren.etao.ui.adapter.home.FindContentAdapter
import cn.belreren.etao.ui.adapter.home.FindTypeAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.DownloadUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.ShareUtils
import cn.belreren.etao.utils.ToastUtils
import cn.belreren.etao.utils.ViewHolder
import cn.belreren.etao.view.ConvertDialog
import cn.belreren.etao.view.GridSpacingItemDecoration
import com.google.gson.Gson
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_find.*
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The inflated root view outlives view recreation (see onCreateView), while the adapters, layout
 * managers and service are rebuilt on each onViewCreated.
 */
class FindFragment : Fragment() {

    /**
     * Inflated once and returned again on later onCreateView calls, so the same RecyclerViews are
     * set up again after a view recreation.
     */
    private lateinit var mainView: View
    /**
     * Filled from the types reply in requestTypes and null until then; the click handlers read its
     * list to build the popup banner.
     */
    private var popupData: FindTypeData.PopupData? = null
    /**
     * Replaced by a new dialog on each showPopupDialog call; its close button dismisses whichever
     * dialog is current.
     */
    private var popupDialog: ConvertDialog? = null
    /**
     * The banner pager of the latest popup; startAutoScroll moves it, and it stays null until a
     * popup has been bound.
     */
    private var viewPager: ViewPager? = null
    /**
     * Absolute page index in the banner adapter. It starts at half the adapter count, rises on
     * each timer tick and drops when the user swipes back.
     */
    private var currentPage: Int = 0
    /**
     * Created once by initLoadingDialog and kept across view recreation; the chains pass it as
     * their doOnSubscribe action to show the loading dialog, and the share and save handlers
     * dismiss it.
     */
    private var loadingDialog: DialogConsumer? = null

    /**
     * Holds the image share chain started from the share sheet; onPause disposes it.
     */
    private var shareDisposable: Disposable? = null
    /**
     * Holds the current auto-scroll timer chain; the popup close button and onPause dispose it.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Holds the save-then-send chain that saves a post's videos and images; onPause disposes it.
     */
    private var pageDisposable: Disposable? = null
    /**
     * Set once a page comes back shorter than pageSize, or empty past page 1, and then blocks
     * onLoadMore; a type tap and onViewCreated clear it.
     */
    private var reachedEnd:Boolean = false
    /**
     * Built on the first platinum tip tap and reused after that; its click listeners are set again
     * on every tap so they capture the tapped index.
     */
    private var shareDialog: BaseDialog? = null

    /*Adapters*/
    private lateinit var typeManager: LinearLayoutManager
    /**
     * Its types list holds the filter types; the isSelect flag marks the chosen one, and a type
     * tap rewrites all flags.
     */
    private lateinit var typeAdapter: FindTypeAdapter
    private lateinit var contentManager: GridLayoutManager
    /**
     * Its items list is the flat row list built by addContents; handlers index it with the
     * RecyclerView adapter position of the tapped view.
     */
    private lateinit var contentAdapter: FindContentAdapter

    /**
     * Created in initViews and used for both the types request and the page requests.
     */
    private lateinit var homeService: HomeService
    /**
     * The page request in flight, or the last one. requestContents disposes it before starting a
     * new one, and onLoadMore reads isDisposed from it.
     */
    private var contentObserver: CustomObserver<RespMsg<List<FindContent>>>? = null
    /**
     * True from the start of requestContents until that observer's onNext or onError runs.
     */
    private var loadingContents = false
    /**
     * Holds the selected type's filter params plus pageNum and pageSize; a type tap replaces the
     * whole map.
     */
    private val queryParams: MutableMap<String, Any> = mutableMapOf()

    /**
     * Posts asked for per page; a reply with fewer posts than this marks the end of the list.
     */
    private val pageSize = 10
    /**
     * One-based page counter, reset to 1 on a type tap and on view creation.
     */
    private var pageNum = 1
    /**
     * Used only by downloadVideo, which fetches the raw bytes of a video.
     */
    private val downloadService =
        RetrofitManager.getInstance().createService(DownloadService::class.java)
    /**
     * Built once per fragment instance, so initViews can remove this same object before adding it
     * and the list never carries two copies of the spacing after a view recreation.
     */
    private val itemDecoration = GridSpacingItemDecoration(
        3,
        AppUtils.dp2px(AppGlobals.context, 16f),
        true,
        3
    )

    /**
     * Show the activity popup with a banner pager
     */
    private fun showPopupDialog(popupList: ArrayList<ListBean>) {
        // Builds a fresh dialog on each call; the pager, indicators and close button are wired
        // inside the bind callback of the convert listener below.
        popupDialog = ConvertDialog.newInstance().setDialogWidth(R.layout.dialog_home_activity_layout)
        popupDialog?.run {
            setCancelable(true)
            // Sized against the screen: for example, a 2000 px tall screen gives an 1600 px
            // dialog, and a 1000 px wide screen gives an 850 px width.
            setHeight((AppUtils.getScreenHeight(this@FindFragment.context!!) * .8).toInt())
            setWidth((AppUtils.getScreenWidth(this@FindFragment.context!!) * 0.85).toInt())
            setAnimStyle(-1)
            setConvertListener(object : DialogConvertListener() {
                override fun bind(holder: ViewHolder, dialog: BaseDialog2) {
                    //加载首页弹窗
                    val indicators = ArrayList<ImageView>()
                    // Stored in the fragment field so startAutoScroll can advance it from outside
                    // this callback.
                    viewPager = popupDialog?.findView<View>(R.id.vp_home_activity) as ViewPager?
                    val indicatorLayout = (popupDialog?.findView<View>(R.id.ll_indicator_content) as LinearLayout?)!!
                    val closePager = (popupDialog?.findView<View>(R.id.close_pager) as ImageView?)!!
                    val adapter = ActivityBannerAdapter(popupList, this@FindFragment.context!!)
                    val imgIndicatorWidth = AppUtils.dp2px(this@FindFragment.context!!, 8f)
                    val imgIndicatorHeight = AppUtils.dp2px(this@FindFragment.context!!, 10f)
                    val layoutParams = LinearLayout.LayoutParams(imgIndicatorWidth, imgIndicatorHeight)
                    layoutParams.gravity = Gravity.CENTER
                    val margins = AppUtils.dp2px(this@FindFragment.context!!, 8f)
                    layoutParams.setMargins(0, 0, margins, 0)
                    // Disposing the timer before dismissing stops further ticks from moving a
                    // pager that is no longer shown.
                    closePager.setOnClickListener {
                        timerDisposable?.dispose()
                        popupDialog?.dismissDialog()
                    }
                    // Adds one indicator per banner item, all sharing one LayoutParams with a
                    // right margin; only the first starts selected.
                    for (item in popupList.withIndex()) {
                        val imgIndicator = ImageView(this@FindFragment.context!!)
                        imgIndicator.layoutParams = layoutParams
                        imgIndicator.setImageResource(if (item.index == 0)
                            R.drawable.icon_indicator_select
                        else
                            R.drawable.icon_indicator_default)
                        indicatorLayout.addView(imgIndicator)
                        indicators.add(imgIndicator)
                    }
                    viewPager?.adapter = adapter
                    // Starts at half the adapter count (shr 1), so the pager can move both ways
                    // from there; for example, a count of 7 gives page 3.
                    currentPage = (viewPager?.adapter?.count!! shr 1)
                    viewPager?.currentItem = currentPage
                    // The timer starts before the page listener is attached; each tick sets
                    // currentItem from currentPage.
                    startAutoScroll()
                    viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        private var lastPosition = 0

                        override fun onPageScrollStateChanged(state: Int) {}

                        // Each time the reported position falls below the previous one,
                        // currentPage goes down by one, so the timer's next increment continues
                        // from a page the user swiped back to.
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            if (position < lastPosition)
                                currentPage--
                            lastPosition = position
                        }

                        // Highlights the indicator of the shown page
                        override fun onPageSelected(position: Int) {
                            for (item in popupList.withIndex()) {
                                indicators[item.index].setImageResource(R.drawable.icon_indicator_default)
                            }
                            // The modulo maps an absolute pager position onto an indicator; with 3
                            // items, position 7 lights indicator 1.
                            indicators[position % popupList.size].setImageResource(R.drawable.icon_indicator_select)
                        }
                    })
                }
            })
        }

        // Requires the fragment to be attached to an activity, since its support fragment manager
        // shows the dialog.
        popupDialog?.show(activity!!.supportFragmentManager, "activityDialog")
    }

    /**
     * Add new data set to adapter
     */
    private fun addContents(contents: List<FindContent>) {
        // Each post becomes a header row spanning the width, then one grid cell per video and then
        // per image, then blank filler cells and a footer row. All rows of a post share the new
        // random groupTag, which later handlers use to collect that post's rows.
        contents.forEachIndexed { _, findContent ->
            findContent.groupTag = UUID.randomUUID().toString()
            findContent.viewType = FindContentAdapter.headerType
            contentAdapter.items.add(findContent)
            // Video cells come before image cells and are flagged isVideo, so the share action can
            // leave them out while the save action keeps them.
            for (path in findContent.videos) {
                val newContent = FindContent(path, FindContentAdapter.gridType, isVideo = true, groupTag = findContent.groupTag)
                newContent.isPlatinum = findContent.isPlatinum
                contentAdapter.items.add(newContent)
            }
            for (path in findContent.imgs) {
                val newContent = FindContent(path, FindContentAdapter.gridType, groupTag = findContent.groupTag)
                newContent.isPlatinum = findContent.isPlatinum
                contentAdapter.items.add(newContent)
            }
            // Pads the grid part to whole rows of three: 2 videos and 2 images make 4 cells, 4 % 3
            // = 1, so 2 blank cells are added for 6 in total; 3 or 6 cells get no padding.
            if ((findContent.videos.size + findContent.imgs.size) % 3 != 0) {
                for (i in 1..(3 - (findContent.videos.size + findContent.imgs.size) % 3)) {
                    // Blank cells have an empty path, so the viewer, share and save handlers skip
                    // them because they filter on a non-empty path.
                    val emptyContent = FindContent("", FindContentAdapter.gridType, "")
                    emptyContent.isPlatinum = findContent.isPlatinum
                    contentAdapter.items.add(emptyContent)
                }
            }
            // The footer row ends the post's group, and getSpanSize gives it the full width.
            val footerContent = FindContent(findContent.isPlatinum, FindContentAdapter.footerType, findContent.groupTag)
            contentAdapter.items.add(footerContent)
        }
        // Items are already changed at this point, and only the change notices are posted to the
        // lists; if a view is gone, the safe call skips its notice.
        rv_find_content?.post {
            contentAdapter.notifyDataSetChanged()
        }
        rv_type?.post {
            typeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Request new data from remote
     */
    private fun requestContents() {
        // A request still running for earlier filters is dropped, so its reply cannot land on
        // the new list.
        contentObserver?.dispose()
        loadingContents = true
        // The observer resets loadingContents on both success and error, so onLoadMore can fire
        // again after any outcome.
        contentObserver = object : CustomObserver<RespMsg<List<FindContent>>>(context!!) {
            override fun onError(e: Throwable) {
                super.onError(e)
                loadingContents = false
            }

            override fun onNext(t: RespMsg<List<FindContent>>?) {
                loadingContents = false
                // Only a reply with code 200 changes the list or reachedEnd; any other code leaves
                // both unchanged.
                if (t != null && t.code == 200) {
                    // An empty page 1 clears the list, for a type with no posts, and returns
                    // without setting reachedEnd. An empty later page falls through to the end
                    // marking below.
                    if (t.data == null || t.data!!.isEmpty()) {
                        if (pageNum == 1) {
                            rv_find_content?.post {
                                contentAdapter.items.clear()
                                contentAdapter.notifyDataSetChanged()
                            }
                            return
                        }
                    } else {
                        // Page 1 replaces the rows, for example after a type tap, and later pages
                        // append to them.
                        if (pageNum == 1) {
                            contentAdapter.items.clear()
                        }
                        addContents(t.data!!)
                        // For example, a reply of 7 posts against pageSize 10 sets reachedEnd and
                        // shows the no-more state; a full reply of 10 leaves load more open.
                        if (pageSize > t.data!!.size) {
                            reachedEnd = true
                            contentAdapter.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
                            return
                        }
                        return
                    }
                    reachedEnd = true
                    contentAdapter.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
                }
            }
        }
        // A copy: the request reads its params on an io thread, when later load-more calls may
        // already have moved pageNum on.
        homeService.getBuyerShows(HashMap(queryParams)).observeOn(AndroidSchedulers.mainThread())
            .subscribe(contentObserver)
    }

    /**
     * Bind click listeners of the search button, the type list and the content list
     */
    private fun bindListeners() {
        // The search icon opens the separate search screen; this fragment does not pass it any
        // state.
        iv_find_search?.setOnClickListener {
            startActivity(Intent(context, FindSearchActivity::class.java))
        }
        // A type tap clears every flag, marks the tapped type, rebuilds queryParams from that
        // type's params and restarts at page 1. The page-1 path in requestContents then replaces
        // the rows.
        typeAdapter.setOnItemClickListener(View.OnClickListener {
            typeAdapter.types.forEach {
                it.isSelect = false
            }
            // The adapter position of the tapped child view is used directly as the index into
            // types.
            val index = rv_type.getChildAdapterPosition(it)
            typeAdapter.types[index].isSelect = true
            queryParams.clear()
            queryParams.putAll(typeAdapter.types[index].param)
            reachedEnd = false
            pageNum = 1
            queryParams["pageNum"] = pageNum
            queryParams["pageSize"] = pageSize
            requestContents()
            rv_type.post {
                typeAdapter.notifyDataSetChanged()
            }
        })

        contentAdapter.listener = (object : FindContentAdapter.Listener {
            override fun onLoadMore() {
                // Once a request has run and reachedEnd is set, load more stops, and while a request
                // runs (not cancelled by a pause) the binds that ask again are ignored. pageNum is
                // raised before the request, and queryParams keeps the other filters.
                if (contentObserver != null && (reachedEnd || loadingContents && !contentObserver!!.isDisposed))
                    return
                pageNum++
                queryParams["pageNum"] = pageNum
                requestContents()
            }

            override fun onVideoClick(view: View) {
                // The tapped row's adapter position selects its FindContent, whose isPlatinum flag
                // picks the action.
                val index = rv_find_content.getChildAdapterPosition(view)
                // Platinum rows open the viewer for their whole post; other rows show the banner
                // popup, but only once popupData has loaded.
                if (contentAdapter.items[index].isPlatinum) {
                    openImageViewer(index)
                } else {
                    if (popupData != null) {
                        showPopupDialog(popupData!!.list)
                    }
                }
            }

            override fun onTipClick(view: View) {
                val index = rv_find_content.getChildAdapterPosition(view)
                if (contentAdapter.items[index].isPlatinum) {
                    // Built on first use with bottom gravity, the full screen width and a height
                    // that wraps its content.
                    if (shareDialog == null) {
                        shareDialog = BaseDialog(context!!, R.layout.dialog_find_share, R.style.Dialog_FullScreen)
                        shareDialog!!.setGravity(Gravity.BOTTOM)
                        shareDialog!!.setDialogSize(AppUtils.getScreenWidth(context!!), ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    shareDialog!!.show()
                    shareDialog!!.setClickListener(R.id.tv_cancel, View.OnClickListener {
                        shareDialog!!.dismiss()
                    })
                    shareDialog!!.setClickListener(R.id.iv_wx_circle, View.OnClickListener {
                        // Collects only the image paths of the tapped post, leaving out video
                        // cells and blank entries, in their row order.
                        val paths = ArrayList<String>()
                        val selectItem = contentAdapter.items[index]
                        for(next in contentAdapter.items) {
                            if (!next.isVideo && next.groupTag == selectItem.groupTag && !TextUtils.isEmpty(next.path)) {
                                paths.add(next.path)
                            }
                        }
                        // Loads and stores each image on an io thread and shares the returned
                        // Uris. The file name is the text after the last slash, so a/b/c.jpg gives
                        // c.jpg. doOnSubscribe sits after subscribeOn, so the loading dialog is
                        // shown on the tapping thread, and doFinally closes the share sheet
                        // whether the share succeeds or fails.
                        shareDisposable = Flowable.just(paths).map(Function<List<String>, ArrayList<Uri>> {
                            val uris = ArrayList<Uri>()
                            for (path in it) {
                                val bitmap = ImageLoader2.loadBitmap(path, context!!, Int.MIN_VALUE, Int.MIN_VALUE)
                                val uri = ShareUtils.saveShareImage(context!!, bitmap, path.substring(path.lastIndexOf("/") + 1, path
                                        .length))
                                uris.add(uri)
                            }
                            uris
                        }).subscribeOn(Schedulers.io()).doOnSubscribe(loadingDialog!!).observeOn(AndroidSchedulers.mainThread()).doFinally(Action {
                            shareDialog?.dismiss()
                        }).subscribe({
                            loadingDialog?.dismissDialog()
                            ShareUtils.shareImages(context, it)
                        }, {
                            loadingDialog?.dismissDialog()
                            ToastUtils.showToast("分享出错")
                            Log.e("error", it.message.toString())
                        })
                    })
                    shareDialog!!.setClickListener(R.id.iv_wx_friend, View.OnClickListener {
                        // Without the storage grant it is asked for and nothing is saved; the user
                        // taps again once it is given.
                        AppUtils.requestPermissions(context as Activity, arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        if (!AppUtils.checkPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)) return@OnClickListener
                        ToastUtils.showToast("正在下载")
                        // Unlike the share action, this collects both video and image rows of the
                        // post, skipping blank fillers.
                        val paths = ArrayList<FindContent>()
                        val selectItem = contentAdapter.items[index]
                        for(next in contentAdapter.items) {
                            if (next.groupTag == selectItem.groupTag && !TextUtils.isEmpty(next.path)) {
                                paths.add(next)
                            }
                        }
                        // Emits the post's rows one at a time and saves each in turn. Both helpers
                        // block until their file is written, so the rows finish in order. An error
                        // ends the chain with a failure toast; on completion the loading dialog
                        // closes, a toast tells the user the files are in the gallery, and
                        // shareToWeChat opens the other app.
                        pageDisposable = Flowable.just(paths).doOnSubscribe(loadingDialog!!).flatMap(ListToObservableMapper).map(Function<FindContent, Unit> {
                            if (it.isVideo) {
                                downloadVideo(it.path)
                            } else {
                                saveImage(it.path)
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(UnitConsumer, Consumer<Throwable> { ToastUtils.showToast("下载失败"); loadingDialog?.dismissDialog() },  Action {
                                    loadingDialog?.dismissDialog()
                                    ToastUtils.showToast("素材已保存到相册，请选择发送！")
                                    shareToWeChat()
                                })
                    })
                } else {
                    showPopupDialog(popupData!!.list)
                }
            }
        })
    }

    /**
     * Closes the share sheet, then starts the launcher activity named by the ComponentName as a
     * new task; the request code is 0.
     */
    private fun shareToWeChat() {
        shareDialog?.dismiss()
        val intent = Intent()
        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.component = cmp
        startActivityForResult(intent, 0)
    }

    /**
     * Start auto scroll for viewPager
     */
    private fun startAutoScroll() {
        // This one-shot timer re-arms itself after each tick, so the popup moves one page every
        // three seconds until timerDisposable is disposed. Any earlier subscription is disposed
        // first, so timerDisposable always holds the one running chain.
        timerDisposable?.dispose()
        timerDisposable = Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewPager?.run {
                    // The absolute page only ever rises here; the modulo in onPageSelected keeps
                    // the indicator in range.
                    currentPage++
                    currentItem = currentPage
                }
                startAutoScroll()
            }
    }

    /**
     * Init dialog to show while requesting
     */
    private fun initLoadingDialog() {
        // The loading dialog is given the full screen height.
        val loadingHeight = AppUtils.getScreenHeight(context!!)
        val loadingDialog1 = ConvertDialog.newInstance()
        loadingDialog1.setDialogWidth(R.layout.tao_loading)
        // Wraps the dialog as a consumer, so chains can show it through doOnSubscribe and handlers
        // can close it with dismissDialog.
        loadingDialog = DialogConsumer(activity!!, loadingDialog1, loadingHeight)
    }

    /**
     * An overall entry for view operation
     */
    private fun initViews() {
        // The loading dialog survives view recreation, while everything below it is rebuilt
        // against the current views.
        if (loadingDialog == null) {
            initLoadingDialog()
        }
        typeManager = LinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
        contentManager = GridLayoutManager(context, 3)
        homeService = RetrofitManager.getInstance().createService(HomeService::class.java)
        typeAdapter = FindTypeAdapter(context!!, ArrayList())
        contentAdapter = FindContentAdapter(context!!, ArrayList())
        // Removing this same decoration before adding it keeps exactly one copy on the reused
        // list.
        rv_find_content.removeItemDecoration(itemDecoration)
        rv_find_content.addItemDecoration(itemDecoration)
        rv_type.run {
            layoutManager = typeManager
            adapter = typeAdapter
        }
        rv_find_content.run {
            layoutManager = contentManager
            adapter = contentAdapter
        }
        // Header, footer and any unknown row take all 3 spans, and grid cells take 1, so three
        // cells share a row, which matches the padding in addContents.
        contentManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (contentAdapter.getItemViewType(position)) {
                    FindContentAdapter.headerType -> {
                        3
                    }
                    FindContentAdapter.gridType -> {
                        1
                    }
                    FindContentAdapter.footerType -> {
                        3
                    }
                    else -> {
                        3
                    }
                }
            }
        })
        // The toolbar's navigation button closes the host activity instead of popping the
        // fragment.
        tb_find.setNavigationOnClickListener {
            activity?.finish()
        }
        requestTypes()
    }

    /**
     * Request types data from remote
     */
    private fun requestTypes() {
        // Loads the types, then in the flatMap stores the popup data, refills the type list,
        // selects the first type and chains page 1 on io. With no types it returns an empty
        // Flowable, which completes without onNext, so no rows are added.
        homeService.getBuyerShowTypes().doOnSubscribe(loadingDialog!!)
            .subscribeOn(AndroidSchedulers.mainThread()).flatMap(Function<RespMsg<FindTypeData>, Flowable<RespMsg<List<FindContent>>>> { t ->
                val data = t.data
                // A reply without data makes this line throw, which ends the chain through the
                // observer's onError; doFinally still binds the listeners.
                popupData = data!!.popup
                typeAdapter.types.clear()
                typeAdapter.types.addAll(data!!.types)
                if (data!!.types.size > 0) {
                    // The flag is set on the same object just added to typeAdapter.types, so the
                    // list shows the first type as selected.
                    data!!.types[0].isSelect = true
                    queryParams.putAll(data!!.types[0].param)
                    queryParams["pageNum"] = pageNum
                    queryParams["pageSize"] = pageSize
                    // This first page request takes queryParams itself, not a copy as
                    // requestContents does.
                    return@Function homeService.getBuyerShows(queryParams).subscribeOn(Schedulers.io())
                } else {
                    return@Function Flowable.empty<RespMsg<List<FindContent>>>()
                }
            }).observeOn(AndroidSchedulers.mainThread()).doFinally(Action { bindListeners() })
            .subscribe(object : CustomObserver<RespMsg<List<FindContent>>>(context!!, loadingDialog!!) {
                override fun onNext(t: RespMsg<List<FindContent>>?) {
                    if (t != null && t.code == 200) {
                        val data = t.data
                        addContents(data!!)
                        // Listeners are bound here and again when the request ends, even with no
                        // types or on failure. Until then taps on the type list and load more do nothing.
                        bindListeners()
                    }
                }
            })
    }

    /**
     * Save image to local disk
     */
    private fun saveImage(url: String) {
        // The minute stamp is followed by a random part, so images saved in the same minute each
        // get their own file.
        val fileName = SimpleDateFormat("yyyyMMddHHmm").format(Date()) + "_" + UUID.randomUUID().toString() + ".png"
        ToastUtils.showToast("开始下载")
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The share tap has the grant already; the request here does nothing then.
        AppUtils.requestPermissions(context as Activity, permissions)
        // Runs on the calling thread, which is the io thread of the save chain; blockingForEach
        // waits here until the file is written or the write fails.
        Observable.create(ObservableOnSubscribe<File> { emitter ->
            val bitmap = ImageLoader2.loadBitmap(url, context!!, Int.MIN_VALUE, Int.MIN_VALUE)
            // Files go into a DCIM subfolder of external storage, which is created on first use.
            val directory = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/ETao")
            if (!directory.exists()) directory.mkdirs()
            val file = File(directory, fileName)
            // Any old file of the same name is deleted first, because the stream below opens in
            // append mode and would otherwise add to the old content.
            if (file.exists()) file.delete()
            try {
                // A failed write signals onError, which the blocking wait below rethrows to the
                // caller.
                val fileOutputStream = FileOutputStream(file, true)
                // A null bitmap still produces an empty file that is then scanned. The quality
                // value has no effect on PNG output.
                bitmap?.run { this.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream) }
                fileOutputStream.flush()
                fileOutputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
                emitter.onError(e)
                return@ObservableOnSubscribe
            }
            emitter.onNext(file)
            emitter.onComplete()
        }).blockingForEach(Consumer<File> { value ->
            context!!.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(value)))

        })
    }

    /**
     * Save video to local disk
     */
    private fun downloadVideo(url: String) {
        // Downloads the video's bytes and writes them through DownloadUtils. blockingForEach waits
        // for the write and rethrows any error after VideoErrorLogger has logged it, which ends
        // the save chain.
        downloadService.downloadBytes(url)
            .map(Function<ResponseBody, String> {
                // The name keeps the leading slash: a url ending in /clip.mp4 gives /clip.mp4, and
                // one ending in /clip gives /clip.mp4. The check looks for .mp4 anywhere in the
                // url.
                DownloadUtils.writeResponseBodyToDisk(context, it, "/EDS/ETAO/video/", if (url.contains(".mp4")) {
                    url.substring(url.lastIndexOf("/"), url.length)
                } else {
                    url.substring(url.lastIndexOf("/"), url.length) + ".mp4"
                })
            })
            .doOnError(VideoErrorLogger)
            .blockingForEach(Consumer<String> { path ->
                context!!.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))))

            })
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflates only on the first call; later calls return the same view, whose lists initViews
        // sets up again.
        if (!::mainView.isInitialized) {
            mainView = inflater.inflate(R.layout.fragment_find, container, false)
        }
        return mainView
    }

    /**
     * Open viewer to view images
     */
    private fun openImageViewer(index: Int) {
        // Collects every row of the tapped post that has a path, in row order, and sends them as
        // JSON under data, with the viewer opening at position 0.
        val contents = ArrayList<FindContent>()
        val selectItem = contentAdapter.items[index]
        for(next in contentAdapter.items) {
            if (next.groupTag == selectItem.groupTag && !TextUtils.isEmpty(next.path)) {
                contents.add(next)
            }
        }
        val intent = Intent(context, FindImageActivity::class.java)
        intent.putExtra("data", Gson().toJson(contents))
        intent.putExtra("position", 0)
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paging is reset on each view creation before initViews refetches the types and the first
        // page.
        pageNum = 1
        reachedEnd = false
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Leaving the screen stops the banner timer and cancels running share and save chains; a page
     * request in flight keeps running.
     */
    override fun onPause() {
        super.onPause()
        timerDisposable?.dispose()
        shareDisposable?.dispose()
        pageDisposable?.dispose()
    }

    /**
     * Stateless singletons used as callbacks by the save chain and downloadVideo.
     */
    companion object {
        /**
         * Ignores each Unit from the save chain, whose work happens inside the map.
         */
        object UnitConsumer : Consumer<Unit> {
            override fun accept(t: Unit) {
            }
        }

        /**
         * Logs a failed video download; the error still reaches the caller through
         * blockingForEach.
         */
        object VideoErrorLogger : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                Log.e("DOWNLOAD VIDEO: ", t.message.toString())
            }

        }

        /**
         * Turns the collected row list into a Flowable that emits the rows one by one, so each is
         * saved separately.
         */
        object ListToObservableMapper : Function<List<FindContent>, Flowable<FindContent>> {
            override fun apply(t: List<FindContent>): Flowable<FindContent> {
                return Flowable.fromIterable(t)
            }
        }
    }
}
