/*
 * Shows search results for buyer-show content as a three-column grid and lets the user view, share
 * or save each result's media. onCreate reads the keyword, fills requestParams and calls loadList,
 * which pages through getBuyerShows. addContents flattens each result into a header item, one grid
 * item per video and image, and a footer, all tied by a random groupTag that later lookups use to
 * gather one result's items. Adapter click handlers then open the image viewer, run share or save
 * chains on RxJava, or, for items not marked platinum, show a banner popup built from popupData,
 * which is fetched separately. The popup's ViewPager is advanced by a self-rescheduling timer that
 * shares pagerIndex with its page listener.
 */
package cn.belreren.etao.ui.activity.home

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.base.BaseDialog
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.bean.home.FindContent
import cn.belreren.etao.bean.home.FindTypeData
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.contract.DialogConvertListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.network.DialogConsumer
import cn.belreren.etao.network.common.DownloadService
import cn.belreren.etao.network.home.HomeService
import cn.belreren.etao.sys.AppGlobals
import cn.belreren.etao.ui.adapter.home.ActivityBannerAdapter
import cn.belreren.etao.ui.adapter.home.FindContentAdapter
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_search_result.*
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * State here is shared by click handlers and Rx callbacks: requestParams, pageNum and noMore drive
 * paging, while pagerIndex and timerDisposable drive the banner.
 */
class FindSearchResultActivity : BaseActivity() {
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var contentAdapter: FindContentAdapter
    private lateinit var homeService: HomeService
    /**
     * Null until the first loadList call; onLoadMore treats null as leave to load regardless of
     * noMore.
     */
    private var contentSubscriber: CustomObserver<RespMsg<List<FindContent>>>? = null
    private var popupData: FindTypeData.PopupData? = null
    private var keyword: String? = null
    private var activityDialog: ConvertDialog? = null
    private var viewPager: ViewPager? = null
    /**
     * Page the banner should show next; the auto-scroll timer raises it and the page listener
     * lowers it on backward swipes.
     */
    private var pagerIndex = 0
    private var loadingDialog: DialogConsumer? = null
    private var shareDisposable: Disposable? = null
    private var timerDisposable: Disposable? = null
    private var downloadDisposable: Disposable? = null
    private var shareDialog: BaseDialog? = null
    /**
     * Set once a page comes back shorter than pageSize, or a later page is empty, which stops
     * onLoadMore; a new search or the clear button resets it.
     */
    private var noMore = false
    /**
     * Built once per instance, so onCreate can remove and re-add the same object.
     */
    private var itemDecoration = GridSpacingItemDecoration(3, AppUtils.dp2px(AppGlobals.context, 16F), true, 3)
    /**
     * Query sent by every getBuyerShows call; search, clear and load-more overwrite pageNum,
     * pageSize and keyword in place rather than building a new map.
     */
    private val requestParams = mutableMapOf<String, Any>()
    private val pageSize = 20
    /**
     * 1-based page index; raised before the request in onLoadMore and compared with 1 in loadList
     * to decide between replacing and appending.
     */
    private var pageNum = 1
    private val apiService: DownloadService =
            RetrofitManager.getInstance().createService(DownloadService::class.java)

    /**
     * Fetches the buyer-show types once and keeps only the popup part when code is 200; other
     * codes leave popupData untouched. Until it arrives popupData stays null, so clicks that would
     * open the banner popup do nothing.
     */
    private fun initLoadingDialogs() {
        this.homeService.buyerShowTypes
                .subscribe(
                        object : CustomObserver<RespMsg<FindTypeData>>(getContext()) {
                            override fun onNext(respMsg: RespMsg<FindTypeData>) {
                                if (respMsg != null && respMsg.code == 200) {
                                    this@FindSearchResultActivity.popupData = respMsg.data!!.popup
                                }
                            }
                        }
                )
    }

    /**
     * Runs synchronously: blockingForEach holds the calling thread until the body is written and
     * the media scanner is told, so a caller on a worker thread sees completion, or the rethrown
     * error, only afterwards.
     */
    private fun downloadVideo(url: String) {
        apiService.downloadBytes(url).map { body ->
            val index = url.lastIndexOf("/")
            var fileName: String
            if (url.contains(".mp4")) {
                fileName = url.substring(index, url.length)
            } else {
                fileName = url.substring(index, url.length)
                fileName += ".mp4"
            }
            // Whatever this returns is used as the saved file's path in blockingForEach below.
            DownloadUtils.writeResponseBodyToDisk(getContext(), body, "/EDS/ETAO/video/", fileName)

        }.doOnError {
                    // Errors are logged here and still propagate, so blockingForEach rethrows them
                    // to the caller.
                    Log.e("DOWNLOAD VIDEO: ", it.message.toString())
                }.blockingForEach(
                { val path = it

                    // Asks the media scanner to index the new file so it shows up in gallery apps.
                    sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))))
                }
        )
    }

    /**
     * Builds a bottom ConvertDialog sized to 85% of screen width and 80% of screen height; on a
     * 1920px tall screen the height is 1536. bind runs once the dialog's views exist and wires the
     * ViewPager, the indicators and the close button.
     */
    private fun showPopupDialog(beans: ArrayList<ListBean>) {
        activityDialog = ConvertDialog.newInstance().setDialogWidth(R.layout.dialog_home_activity_layout)
        activityDialog?.setBottom(true)
        activityDialog?.setHeight((AppUtils.getScreenHeight(getContext()) * 0.8).toInt())
        activityDialog?.setWidth((AppUtils.getScreenWidth(getContext()) * 0.85).toInt())
        activityDialog?.setAnimStyle(-1)
        activityDialog?.setConvertListener(object : DialogConvertListener() {
            override fun bind(holder: ViewHolder, dialog: BaseDialog2) {
                // Indicator views in bean order; onPageSelected indexes into this list by page
                // position modulo beans.size.
                val list = mutableListOf<ImageView>()
                viewPager = activityDialog?.findView(R.id.vp_home_activity)
                val pagerLayout: LinearLayout = activityDialog?.findView(R.id.ll_indicator_content)!!
                val closeView: ImageView = activityDialog?.findView(R.id.close_pager)!!
                val activityAdapter = ActivityBannerAdapter(beans, getContext())
                // Each indicator is 8dp wide and 10dp tall, centered, with an 8dp right margin.
                val layoutParams = LinearLayout.LayoutParams(
                        AppUtils.dp2px(getContext(), 8F).toInt(),
                        AppUtils.dp2px(getContext(), 10F).toInt()
                )
                layoutParams.gravity = Gravity.CENTER
                layoutParams.setMargins(0, 0, AppUtils.dp2px(getContext(), 8F).toInt(), 0)
                // Closing disposes the timer first, so no pending tick advances a pager that is no
                // longer shown.
                closeView.setOnClickListener {
                    timerDisposable?.dispose()
                    activityDialog?.dismissDialog()
                }
                // One indicator per bean; only the first starts selected.
                for (index in beans.indices) {
                    val indicator = ImageView(getContext())
                    indicator.layoutParams = layoutParams
                    indicator.setImageResource(
                            if (index == 0) R.drawable.icon_indicator_select
                            else R.drawable.icon_indicator_default
                    )
                    pagerLayout.addView(indicator)
                    list.add(indicator)
                }
                viewPager?.adapter = activityAdapter
                // start in the middle so the banner can scroll both ways
                val start = viewPager?.adapter?.count!! shr 1
                // pagerIndex starts at that same midpoint, so the timer's first tick moves to
                // midpoint plus one; with a count of 1000 it starts at 500 and then goes to 501.
                pagerIndex = start
                viewPager?.currentItem = pagerIndex
                // Starts the repeating 3-second advance, which keeps running until the close
                // button or onDestroy disposes it.
                scheduleAutoScroll()
                viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    private var lastPosition = 0

                    // Remembers the last reported position; when the position drops the user has
                    // moved backwards, so pagerIndex is lowered and the next automatic step
                    // follows from that page.
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        if (position < lastPosition) {
                            pagerIndex--
                        }
                        lastPosition = position
                    }

                    // Resets every indicator, then selects the one at position % beans.size; with
                    // 3 beans, page 7 selects indicator 1.
                    override fun onPageSelected(position: Int) {
                        for (index in beans.indices) {
                            list[index].setImageResource(R.drawable.icon_indicator_default)
                        }
                        list[(position % beans.size)].setImageResource(R.drawable.icon_indicator_select)
                    }

                })
            }

        })
        activityDialog?.show(supportFragmentManager, "activityDialog")
    }

    /**
     * Appends and never replaces. Each result becomes a full-width header, one grid cell per video
     * and then per image, and a full-width footer; a result with 1 video and 2 images adds 5
     * items. The fresh UUID groupTag shared by those items is how openImageViewer and the share
     * handlers later find every item of one result.
     */
    private fun addContents(data: List<FindContent>) {
        data.forEachIndexed { _, it ->
            val groupTag = UUID.randomUUID().toString()
            //添加分组头部
            it.groupTag = groupTag
            it.viewType = FindContentAdapter.headerType
            contentAdapter.items.add(it)
            var itemCount = 1
            //添加视频内容
            it.videos.forEach { url ->
                val video = FindContent(url, FindContentAdapter.gridType, true, groupTag)
                // Children copy isPlatinum so click handlers can decide from whichever item was
                // tapped.
                video.isPlatinum = it.isPlatinum
                contentAdapter.items.add(video)
                itemCount++
            }
            it.imgs.forEach { url ->
                val image = FindContent(url, FindContentAdapter.gridType, groupTag)
                image.isPlatinum = it.isPlatinum
                contentAdapter.items.add(image)
                itemCount++
            }
            //添加底部
            val bottom = FindContent(it.isPlatinum, FindContentAdapter.footerType, groupTag)
            contentAdapter.items.add(bottom)
            itemCount++
            val tailSize = itemCount % 3
        }
        // The change notification is posted to the RecyclerView's queue rather than run inline.
        rv_find.post {
            contentAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Gathers, in list order, every item of the tapped item's group that has a non-empty path and
     * sends them as JSON under 'data'; 'position' is passed as 0 whichever item was tapped.
     */
    private fun openImageViewer(position: Int) {
        val images = mutableListOf<FindContent>()
        val target = contentAdapter.items[position]
        for (content in contentAdapter.items) {
            if (content.groupTag == target.groupTag) {
                if (!TextUtils.isEmpty(content.path)) images.add(content)
            }
        }
        val intent = Intent(getContext(), FindImageActivity::class.java)
        intent.putExtra("data", Gson().toJson(images))
        intent.putExtra("position", 0)
        startActivity(intent)
    }

    /**
     * Loads the bitmap and writes it as PNG into DCIM/ETao on external storage, all on the calling
     * thread, because Observable.create has no scheduler and blockingForEach waits for it. The
     * permission request is started but not awaited, so the write can run before the grant.
     */
    private fun saveImage(url: String) {
        // The file name has minute precision plus a random suffix, so saves within the same minute
        // keep separate files.
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm")
        val fileName = simpleDateFormat.format(Date()) + "_" + UUID.randomUUID().toString() + ".png"
        ToastUtils.showToast("开始下载")
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppUtils.requestPermissions(getContext() as Activity, permissions)
        Observable.create<File> { emitter ->
            val bitmap = ImageLoader2.loadBitmap(url, getContext(), Int.MIN_VALUE, Int.MIN_VALUE)
            val directory = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/ETao")
            if (!directory.exists()) directory.mkdirs()
            val file = File(directory, fileName)
            // A file with the same name is removed first, so the append-mode stream below never
            // adds to old bytes.
            if (file.exists()) file.delete()
            try {
                val os = FileOutputStream(file, true)
                // PNG is lossless, so the quality value 80 has no effect; a null bitmap writes
                // nothing, yet the file is still emitted and scanned.
                bitmap?.compress(Bitmap.CompressFormat.PNG, 80, os)
                os.flush()
                os.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
                // A failed write signals onError, which the blocking wait below rethrows to the
                // caller.
                emitter.onError(ex)
                return@create
            }
            emitter.onNext(file)
            emitter.onComplete()
        }.blockingForEach {
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(it)))
        }
    }

    /**
     * Sends requestParams as they stand and decides on the main thread whether the page replaces
     * or extends the list. With pageSize 20, a page of 20 returns early and leaves loading open,
     * while a page of 12 is appended and then marks the end. An empty first page clears the list
     * and returns before the end state is set; an empty later page only sets it. Responses with
     * another code change nothing.
     */
    private fun loadList() {

        // Kept in a field because onLoadMore reads it to tell whether any load has started.
        this.contentSubscriber = object : CustomObserver<RespMsg<List<FindContent>>>(getContext()) {
            override fun onNext(respMsg: RespMsg<List<FindContent>>) {
                if (respMsg != null && respMsg.code == 200) {
                    val data = respMsg.data
                    if (data == null || data.isEmpty()) {
                        if (pageNum == 1) {
                            // Clearing and notifying are both posted, with the notify nested one
                            // step later in the queue.
                            rv_find.post {
                                contentAdapter.items.clear()
                                rv_find.post {
                                    contentAdapter.notifyDataSetChanged()
                                }
                            }
                            return
                        }
                    } else {
                        if (pageNum == 1) {
                            contentAdapter.items.clear()
                            // Listeners are attached only when a first page with data arrives, so
                            // the adapter has none before that.
                            bindAdapterListeners()
                        }
                        addContents(data)
                        if (pageSize <= data.size) return
                    }
                    contentAdapter.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
                    noMore = true
                }
            }
        }
        // Results are observed on the main thread so onNext can touch the adapter and views.
        homeService.getBuyerShows(requestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentSubscriber)
    }

    /**
     * Replaces the adapter's listener. Each handler turns the tapped view into an adapter position
     * with getChildAdapterPosition and reads contentAdapter.items at that index, so it relies on
     * the list matching what is on screen.
     */
    private fun bindAdapterListeners() {
        this.contentAdapter.listener = object : FindContentAdapter.Listener {

            // Loads while noMore is false; pageNum is raised and written into requestParams before
            // loadList so the request asks for the next page, for example 1 becomes 2.
            override fun onLoadMore() {
                if (contentSubscriber == null || !noMore) {
                    pageNum++
                    requestParams["pageNum"] = pageNum
                    loadList()
                }
            }

            // Items not marked platinum show the banner popup once popupData has arrived; platinum
            // items open their group in the image viewer.
            override fun onVideoClick(target: View) {
                val targetIndex = rv_find.getChildAdapterPosition(target)
                if (!contentAdapter.items[targetIndex].isPlatinum) {
                    if (popupData != null) {
                        val p = popupData!!
                        showPopupDialog(p.list)
                    }
                } else {
                    openImageViewer(targetIndex)
                }
            }

            override fun onTipClick(target: View) {
                val targetIndex = rv_find.getChildAdapterPosition(target)
                val content = contentAdapter.items[targetIndex]
                if (content.isPlatinum) {
                    // The share dialog is created once and reused; its click listeners are set
                    // again on every tap so they capture the current targetIndex.
                    if (shareDialog == null) {
                        shareDialog = BaseDialog(getContext(), R.layout.dialog_find_share, R.style.Dialog_FullScreen)
                        shareDialog!!.setGravity(Gravity.BOTTOM)
                        shareDialog!!.setDialogSize(AppUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    shareDialog!!.show()
                    shareDialog!!.setClickListener(R.id.tv_cancel) {
                        shareDialog!!.dismiss()
                    }
                    //WeChat moments
                    shareDialog!!.setClickListener(R.id.iv_wx_circle) {
                        // Collects image paths of the tapped group; videos are left out of this
                        // share.
                        val list = mutableListOf<String>()
                        val targetContent = contentAdapter.items[targetIndex]
                        contentAdapter.items.forEach {
                            if (!it.isVideo && it.groupTag == targetContent.groupTag) {
                                if (!TextUtils.isEmpty(it.path)) list.add(it.path)
                            }
                        }
                        // Bitmaps are loaded and saved through ShareUtils on the io scheduler,
                        // then the resulting Uris are shared on the main thread. loadingDialog
                        // serves as the subscribe hook and is dismissed in both the success and
                        // the error branch.
                        this@FindSearchResultActivity.shareDisposable = Flowable.just(list).map { paths ->
                            val dest = ArrayList<Uri>()
                            paths.forEach {
                                val bitmap = ImageLoader2.loadBitmap(it, getContext(), Int.MIN_VALUE, Int.MIN_VALUE)
                                val uri = ShareUtils.saveShareImage(getContext(), bitmap, it.substring(it.lastIndexOf("/") + 1, it.length))
                                dest.add(uri)
                            }
                            dest
                        }.subscribeOn(Schedulers.io())
                                .doOnSubscribe(loadingDialog)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnComplete { shareDialog?.dismiss() }
                                .subscribe({
                                    loadingDialog?.dismissDialog()
                                    ShareUtils.shareImages(getContext(), it)
                                },
                                        {
                                            loadingDialog?.dismissDialog()
                                            ToastUtils.showToast("分享出错")
                                            Log.e("error", it.message.toString())
                                        })
                    }
                    //wechat friends
                    shareDialog!!.setClickListener(R.id.iv_wx_friend) {
                        shareDialog?.dismiss()
                        // Without the storage grant it is asked for and nothing is saved; the user
                        // taps again once it is given.
                        AppUtils.requestPermissions(getContext() as Activity, arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        if (!AppUtils.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) return@setClickListener
                        ToastUtils.showToast("正在下载")
                        val targetContent: FindContent = contentAdapter.items[targetIndex]
                        // Unlike the moments share, this list keeps videos too, and each item is
                        // saved according to its type below.
                        val list = mutableListOf<FindContent>()
                        contentAdapter.items.forEach {
                            if (it.groupTag == targetContent.groupTag) {
                                if (!TextUtils.isEmpty(it.path)) list.add(it)
                            }
                        }
                        // Each item of the group is downloaded or saved inside map, which waits for
                        // it, so the completion toast and opening WeChat come after the files are
                        // written, and a failure reaches the error toast.
                        downloadDisposable = Flowable.just(list).doOnSubscribe(loadingDialog).flatMap {
                            Flowable.fromIterable(it)
                        }.map {
                            if (it.isVideo)
                                downloadVideo(it.path)
                            else
                                saveImage(it.path)
                        }.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                }, {
                                    // An error ends the chain, so files saved before it stay on
                                    // disk and WeChat is not opened.
                                    ToastUtils.showToast("下载失败")
                                    loadingDialog?.dismissDialog()
                                }, {
                                    // Completion runs only after every item's blocking save has
                                    // returned.
                                    loadingDialog?.dismissDialog()
                                    ToastUtils.showToast("素材已保存到相册，请选择发送！")
                                    openWeChat()
                                })

                    }
                } else {
                    // Tips on items not marked platinum fall back to the same banner popup as
                    // video clicks.
                    if (popupData != null) {
                        val p = popupData!!
                        showPopupDialog(p.list)
                    }
                }
            }
        }
    }

    /**
     * Closes the share dialog, then launches WeChat's launcher activity by explicit component in a
     * new task, passing request code 0.
     */
    private fun openWeChat() {
        shareDialog?.dismiss()
        val intent = Intent()
        val componentName = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.component = componentName
        startActivityForResult(intent, 0)
    }


    /**
     * A one-shot 3-second timer that reschedules itself after each tick, which gives a repeating
     * advance. Disposing the previous timer first keeps at most one tick pending, so a second call
     * restarts the countdown instead of doubling the speed. While viewPager is null the tick does
     * nothing, but rescheduling goes on.
     */
    private fun scheduleAutoScroll() {
        timerDisposable?.dispose()
        timerDisposable = Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            viewPager?.let {
                pagerIndex++
                it.currentItem = pagerIndex
            }
            scheduleAutoScroll()
        }
    }

    /**
     * No toolbar is handed to BaseActivity.
     */
    override fun getToolbar(): Toolbar? {
        return null
    }


    /**
     * Paging state and requestParams are filled before the first loadList, and the RecyclerView
     * gets its layout manager, adapter and decoration before any data can arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        this.keyword = intent.getStringExtra("keyword")
        this.pageNum = 1
        this.noMore = false
        this.requestParams["pageNum"] =  this.pageNum
        this.requestParams["pageSize"] =  this.pageSize
        // A missing or empty keyword is sent as an empty string, never as null.
        this.requestParams["keyword"] =  if(TextUtils.isEmpty(this.keyword)) "" else this.keyword!!
        this.edit_search.setText(keyword)
        // The loading dialog has to exist before the share and save chains pass it to
        // doOnSubscribe.
        if (loadingDialog == null) initLoadingDialog()
        this.homeService = RetrofitManager.getInstance().createService(HomeService::class.java)
        this.gridLayoutManager = GridLayoutManager(getContext(), 3)
        this.contentAdapter = FindContentAdapter(getContext(), ArrayList())
        this.rv_find.layoutManager = gridLayoutManager
        this.rv_find.adapter = contentAdapter
        // Removing first keeps a single copy of the decoration attached.
        this.rv_find.removeItemDecoration(itemDecoration)
        this.rv_find.addItemDecoration(itemDecoration)
        // Clearing resets paging and reloads page 1 with the now-empty keyword.
        this.iv_clear.setOnClickListener {
            edit_search.setText("")
            this.noMore = false
            this.pageNum = 1
            this.requestParams["pageNum"] =  this.pageNum
            this.requestParams["pageSize"] =  this.pageSize
            this.requestParams["keyword"] =  this.edit_search.text.toString()
            loadList()
        }
        this.edit_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // The search action reloads from page 1 with the typed keyword and resets
                    // noMore so load-more works again.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        edit_search.post {
                            AppUtils.hideSoftInput(this@FindSearchResultActivity, edit_search)
                        }
                        this@FindSearchResultActivity.noMore = false
                        this@FindSearchResultActivity.pageNum = 1
                        requestParams["pageNum"] =  this@FindSearchResultActivity.pageNum
                        requestParams["pageSize"] =  this@FindSearchResultActivity.pageSize
                        requestParams["keyword"] =  this@FindSearchResultActivity.edit_search.text.toString()
                        loadList()
                    }
                    // Returning false leaves the action unconsumed for the editor's default
                    // handling.
                    return false
                }
            }
        )
        // In the 3-column grid, headers, footers and any other type take the whole row and grid
        // items one cell; a group with 4 images lays out as a header row, 3 cells plus 1, and a
        // footer row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = contentAdapter.getItemViewType(position)
                return if (viewType == FindContentAdapter.headerType) {
                    3
                } else if (viewType == FindContentAdapter.gridType) {
                    1
                } else if (viewType == FindContentAdapter.footerType) {
                    3
                } else {
                    3
                }
            }

        }

        loadList()
        // Popup data is requested after the list, and click handlers check popupData for null
        // because it may not have arrived yet.
        initLoadingDialogs()
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * Stops the banner timer so it does not tick after the activity is gone.
     */
    override fun onDestroy() {
        timerDisposable?.dispose()
        super.onDestroy()
    }
    /**
     * Wraps a tao_loading ConvertDialog in a DialogConsumer along with the screen height; that
     * consumer is what doOnSubscribe receives in the share and save chains.
     */
    private fun initLoadingDialog() {
        val height = AppUtils.getScreenHeight(getContext())
        val loadingDialogBuilder = ConvertDialog.newInstance()
        loadingDialogBuilder.setDialogWidth(R.layout.tao_loading)
        this.loadingDialog = DialogConsumer(this, loadingDialogBuilder, height)
    }
}
