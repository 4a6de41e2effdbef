/*
 * Shows a paged list of customer service entries from CustomerServiceApi, reloading page 1 on
 * every resume and appending later pages when the user scrolls to the bottom. onCreate creates the
 * API service and wires the add button and item spacing. The first successful loadFirstPage builds
 * the layout manager, adapter, scroll listener and item click listener; later loads only replace
 * the adapter's items. The loading flag is shared by the scroll listener and both loaders so that
 * only one next-page request runs at a time, and pageNumber records the last page requested.
 */
package cn.belreren.etao.ui.activity.mine

import android.graphics.Rect
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.mine.ServiceBean
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.mine.api.CustomerServiceApi
import cn.belreren.etao.ui.adapter.mine.ServiceAdapter

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.HashMap

class ServiceListActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set only by loadFirstPage; item clicks look up the tapped bean here by adapter position.
     */
    var serviceList: ArrayList<ServiceBean>? = null

    var adapter: ServiceAdapter? = null
    /**
     * True while a next-page request is in flight, and left true once a short page shows there is
     * nothing more to fetch; loadFirstPage clears it.
     */
    var loading: Boolean = false

    /**
     * Scroll snapshot written by the scroll listener just before the bottom-reached check.
     */
    var firstVisibleItem: Int = 0
    var visibleItemCount: Int = 0
    var totalItemCount: Int = 0
    /**
     * One-based page index: reset to 1 by loadFirstPage, incremented by loadMore and decremented
     * again if that request fails.
     */
    private var pageNumber = 1
    private var pageSize = 10

    lateinit var footView: View

    /**
     * The tv_next button opens AddServiceInfoActivity with no "id" extra, unlike an item click,
     * which passes the selected bean.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_next -> {
                startActivity(Intent(this@ServiceListActivity, AddServiceInfoActivity::class.java))
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar()
        setContentView(R.layout.activity_service_info_administration)

        // Must be assigned here because onResume, which runs after onCreate, immediately calls
        // loadFirstPage through this service.
        serviceService = RetrofitManager.getInstance().createService(CustomerServiceApi::class.java)
        findViewById<TextView>(R.id.tv_next)!!.setOnClickListener(this)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<RecyclerView>(R.id.recyclerview)!!.addItemDecoration(ServiceListItemDecoration())
    }

    lateinit var serviceService: CustomerServiceApi

    /**
     * Reloading on every resume refreshes the list after returning from AddServiceInfoActivity.
     */
    override fun onResume() {
        super.onResume()
        loadFirstPage()
    }

    private fun loadFirstPage() {
        // Resetting to 1 makes the next loadMore request page 2 again after a refresh.
        pageNumber = 1
        val map = HashMap<String, Int>()
        map["pageNumber"] = pageNumber
        map["rowsPerPage"] = pageSize
        serviceService.listCustomerServices(map)
                .doOnSubscribe(baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ArrayList<ServiceBean>>(this@ServiceListActivity, baseConsumer) {
                    override fun onNext(list: ArrayList<ServiceBean>) {
                        // Clearing the flag re-enables scrolling to load more, even if an earlier
                        // short page had stopped paging.
                        loading = false
                        serviceList = list
                        // The adapter is null only on the first successful load, so the listeners
                        // are attached once and are never stacked on later resumes.
                        if (adapter == null) {
                            val manager = LinearLayoutManager(mContext)
                            findViewById<RecyclerView>(R.id.recyclerview)!!.layoutManager = manager
                            adapter = ServiceAdapter(list)
                            findViewById<RecyclerView>(R.id.recyclerview)!!.adapter = adapter
                            findViewById<RecyclerView>(R.id.recyclerview)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                    super.onScrolled(recyclerView, dx, dy)
                                    // Only downward scrolls are checked; upward scrolls never
                                    // trigger paging.
                                    if (dy > 0) {
                                        visibleItemCount = manager.childCount
                                        totalItemCount = manager.itemCount
                                        firstVisibleItem = manager.findFirstVisibleItemPosition()
                                        // 滑动到底部且未在加载时请求下一页
                                        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                                            if (loading.not())
                                            {
                                                loading = true
                                                loadMore()
                                            }
                                        }
                                    }
                                }
                            })
                            adapter?.setClickListener(object : OnItemClickListener {
                                override fun onClick(view: View, position: Int, data: Any?) {
                                    when (view.id) {
                                        R.id.rootview -> {
                                            val intent = Intent(mContext, AddServiceInfoActivity::class.java)
                                            // The selected bean is serialized with Gson and sent
                                            // under the "id" extra.
                                            intent.putExtra("id", Gson().toJson(serviceList?.get(position)))
                                            startActivity(intent)
                                        }
                                    }
                                }
                            })
                        } else {
                            adapter?.replaceItems(list)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loading = false
                    }
                })
    }

    fun loadMore() {
        // The page is advanced before the request so that the map carries the new page number.
        pageNumber++
        val map = HashMap<String, Int>()
        map["pageNumber"] = pageNumber
        map["rowsPerPage"] = pageSize
        adapter?.getFooterView()?.findViewById<TextView>(R.id.tips)?.text = "正在加载更多"
        serviceService.listCustomerServices(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ArrayList<ServiceBean>>(this@ServiceListActivity, baseConsumer) {
                    override fun onNext(list: ArrayList<ServiceBean>) {
                        // A page with fewer than 10 rows is treated as the last one, and loading
                        // stays true so the scroll listener stops requesting. For example, a page
                        // of 4 rows ends paging until the next loadFirstPage.
                        if (list.size < 10) {
                            adapter?.getFooterRootView()?.findViewById<TextView>(R.id.tips)?.text = "加载完毕"
                        } else {
                            loading = false
                            adapter?.getFooterView()?.findViewById<TextView>(R.id.tips)?.text = "正在加载更多"
                        }
                        // Rows are appended even when the page is short, so the final partial page
                        // is still shown.
                        adapter?.addItems(list)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        adapter?.getFooterRootView()?.findViewById<TextView>(R.id.tips)?.text = "正在加载更多"
                        // Clears the flag so the next scroll to the bottom can retry. pageNumber
                        // is rolled back, so the retry asks for the page that failed.
                        pageNumber--
                        loading = false
                    }
                })
    }

    /**
     * Adds 15 pixels of spacing on the left, right and bottom of each item, and on the top of the
     * first item only, so that adjacent rows are 15 pixels apart rather than 30.
     */
    class ServiceListItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = 15
            outRect.right = 15
            outRect.bottom = 15
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 15
            }
        }
    }

    /**
     * Returns the same toolbar that onCreate passes to setupToolbar.
     */
    override fun getToolbar(): Toolbar? {
        return findViewById<Toolbar>(R.id.toolbar)
    }
}
