/*
 * Shows a paged list of international brands, with a banner image as the list header. onCreate
 * inflates the header view, creates the brand service, then starts the banner request and the
 * first-page request. The first-page result builds the adapter, attaches the shared header and
 * registers loadMore as the load-more callback. loadMore changes the shared pageNumber before each
 * request and steps it back when no data arrives or the request fails.
 */
package cn.belreren.etao.ui.activity.brand

import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.brand.InternationalBrandBean
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.network.BrandService
import cn.belreren.etao.ui.adapter.brand.InternationalBrandAdapter
import cn.belreren.etao.utils.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.android.schedulers.AndroidSchedulers

class InternationalBrandActivity : BaseActivity() {

    /**
     * Created in onCreate before either load starts; any request made before that would throw
     * because the property is lateinit.
     */
    lateinit var brandService: BrandService
    /**
     * The same instance is filled by loadBanner and attached as the adapter header by
     * loadFirstPage, so the banner shows whichever response arrives first.
     */
    lateinit var headView: View

    override fun initData(savedInstanceState: Bundle?) {}

    override fun getToolbar(): Toolbar? {
        return null
    }

    /**
     * The 1-based number of the last page requested. loadFirstPage resets it to 1 and loadMore
     * increments it.
     */
    var pageNumber = 1
    private var rowsPerPage = 10
    private var enabled = true


    /**
     * Stays null until the first page arrives, so load-more results use safe calls on it.
     */
    var adapter: InternationalBrandAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar()
        setContentView(R.layout.activity_international_brand)
        // The toolbar is set up here directly, while getToolbar returns null.
        setupToolbar(findViewById(R.id.toolbar)!!)
        // Inflated with no parent, so it is attached to the screen only as the adapter header.
        headView = View.inflate(this, R.layout.item_international_brand_banner, null)
        brandService = RetrofitManager.getInstance().createService(BrandService::class.java)
        loadBanner()
        loadFirstPage()
    }


    /**
     * 数据初始加载
     */
    private fun loadFirstPage() {
        pageNumber = 1
        val data = HashMap<String, Any>()
        data["pageNumber"]=pageNumber
        data["rowsPerPage"] = rowsPerPage
        // Both subscription and results run on the main thread, so onNext can touch views
        // directly.
        brandService.searchBrands(data)
                .doOnSubscribe(baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ArrayList<InternationalBrandBean>>(this,baseConsumer) {
                    override fun onNext(list: ArrayList<InternationalBrandBean>) {
                        // Each successful first page builds a new adapter and replaces any earlier
                        // one on the RecyclerView.
                        adapter = InternationalBrandAdapter(list)
                        adapter?.addHeaderView(headView)
                        findViewById<RecyclerView>(R.id.recyclerview)!!.adapter = adapter
                        findViewById<RecyclerView>(R.id.recyclerview)!!.layoutManager = LinearLayoutManager(getContext())
                        // The adapter calls this listener when the list is scrolled to its end,
                        // and each call requests the next page.
                        adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                                    override fun onLoadMoreRequested() {
                                        loadMore()
                                    }

                                },
                                findViewById<RecyclerView>(R.id.recyclerview)!!)
                    }

                })
    }

    /**
     * 加载轮播图
     */
    private fun loadBanner() {
        // The banner request runs separately from the list request, with no ordering between the
        // two.
        brandService.getBrandBanner()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ListBean>(this) {
                    override fun onNext(bean: ListBean) {
                        val imageView = headView.findViewById<ImageView>(R.id.imageview)!!
                        Glide.with(getContext())
                                .asBitmap()
                                .load(bean.list?.firstOrNull()?.imgUrl)
                                .into(object : SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        val screenWidth = AppUtils.getScreenWidth(getContext())
                                        // Scales the height to keep the image's aspect ratio at
                                        // full screen width. For example, a 750×300 image on a
                                        // 1080-pixel screen gives 300*1080/750 = 432. Multiplying
                                        // before dividing keeps integer precision.
                                        val screenHeight = resource.height * screenWidth / resource.width
                                        val layoutParams = imageView.layoutParams
                                        layoutParams.width = screenWidth
                                        layoutParams.height = screenHeight
                                        imageView.setImageBitmap(resource)
                                    }
                                })

                        // A tap passes the whole banner bean to AppUtils.navigateToScene.
                        imageView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                AppUtils.navigateToScene(getContext(),bean)
                            }

                        })
                    }
                })

    }


    /**
     * 加载更多
     */
    fun loadMore() {
        // The page number is incremented before the request, so a failed or empty result must step
        // it back for the same page to be requested again.
        pageNumber += 1
        val data = HashMap<String, Any>()
        data["pageNumber"] = pageNumber
        data["rowsPerPage"] = rowsPerPage
        brandService.searchBrands(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ArrayList<InternationalBrandBean>>(this) {
                    override fun onNext(list: ArrayList<InternationalBrandBean>?) {
                        // A null result means no more data, so the list is marked as ended.
                        if (list == null) {
                            //加载无数据
                            pageNumber -= 1
                            adapter?.loadMoreEnd()
                            return
                        }
                        // A page shorter than 10 items is treated as the last page. For example, 7
                        // items are appended and then loading ends, while exactly 10 allow another
                        // request. An empty list also takes this branch: it appends nothing and
                        // ends loading without stepping pageNumber back.
                        if (list.size < 10) {
                            adapter?.addData(list)
                            adapter?.loadMoreEnd()
                        } else {
                            adapter?.addData(list)
                            adapter?.loadMoreComplete()

                        }
                    }

                    // The base error handling runs first. Then the page number is rolled back and
                    // loadMoreFail lets the adapter offer another attempt for the same page.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        pageNumber -= 1
                        adapter?.loadMoreFail()
                    }
                })
    }
}
