/*
 * Shows the user's transaction records as a paged list that fetches the next page when the user
 * scrolls to the bottom. initData sets the layout, then initLoadingDialogs creates the API service
 * and wires the RecyclerView and its scroll listener, then fetchRecords requests page 1. Each
 * response shows the empty view, builds the adapter, or appends to the shared records list. The
 * scroll listener increments pageNo and calls fetchRecords again, gated by the loading and hasMore
 * flags.
 */
package cn.belreren.etao.ui.activity.mine

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.mine.TranscationRecord
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.mine.api.TransactionRecordApi
import cn.belreren.etao.ui.adapter.mine.TransactionAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_transaction_record.*

/**
 * Use：交易记录
 */
class TransactionRecordActivity :BaseActivity(){
    private lateinit var recyclerView:RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    // Holds page 1's list; later pages are appended to it, and its size sets scrollPosition.
    private var records: ArrayList<TranscationRecord>? = null
    private lateinit var transcationService:TransactionRecordApi
    private var adapter:TransactionAdapter?=null
    private var firstVisiblePosition:Int = 0
    private var visibleCount:Int = 0
    private var totalCount:Int = 0
    // Set true when a page arrives and false when the scroll listener starts the next request; a
    // new page is requested only while it is true.
    private var loading: Boolean = false
    // Cleared once a page returns fewer than 20 items, after which scrolling requests nothing
    // more.
    private var hasMore: Boolean = true
    // Index of the last record before the newest page, used as the start of the range refreshed
    // after appending; after a first page of 20 it is 19.
    private var scrollPosition:Int = 0
    private var pageNo: Int = 1
    private var pageSize: Int = 20

    override fun getToolbar(): Toolbar? {
        return toolbar
    }

    override fun initData(bundle: Bundle?) {
        setLightStatusBar()
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_transaction_record)
        initLoadingDialogs()
        // Must run after initLoadingDialogs, which sets the lateinit service and recyclerView used
        // here.
        fetchRecords()
    }

    private fun fetchRecords() {
        transcationService.listTransactionRecords(pageNo, pageSize)
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ArrayList<TranscationRecord>>(getContext(), loadingConsumer){
                    override fun onNext(list: ArrayList<TranscationRecord>?) {
                        loading = true
                        when {
                            // Only page 1 shows the empty view, and the return skips the page-size
                            // check below.
                            list.isNullOrEmpty() && pageNo == 1 -> {
                                showEmptyView(R.string.you_not_have_orders)
                                return
                            }
                            // The first non-empty page builds the adapter around records with the
                            // load-more footer enabled.
                            adapter == null && pageNo == 1 -> {
                                records = list
                                adapter = TransactionAdapter(records!!)
                                adapter!!.enableLoadMore().setFooterBackground(R.color.white)
                                recyclerView.setAdapter(adapter)
                            }
                            else -> {
                                // Later pages are appended, the footer is hidden, and items from
                                // scrollPosition onward are refreshed.
                                records?.addAll(list!!)
                                adapter?.setLoadState(HeaderFooterAdapter2.TYPE_HIDDEN)
                                adapter?.notifyItemRangeChanged(scrollPosition, adapter?.itemCount!!)
                            }
                        }
                        // A page shorter than 20 is treated as the last one, so the footer
                        // switches to its no-more state.
                        if (list!!.size < 20) {
                            hasMore = false
                            adapter?.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
                            adapter?.notifyItemChanged(adapter?.itemCount!!)
                        }
                        // With pages of 20 and 20 this gives 39, the start of the next refresh.
                        scrollPosition = records!!.size-1
                    }
                })
    }

    /**
     * 显示无订单时界面
     */
    private fun showEmptyView(messageRes: Int) {
        fl_content.removeAllViews()
        fl_content.addView(emptyTipsLayout.root)
        emptyTipsLayout.emptyIcon.setImageResource(R.drawable.icon_nothing_orders)
        emptyTipsLayout.tvEmptyTips.text = getString(messageRes)
        emptyTipsLayout.tvGoToVisit.visibility = View.GONE
    }

    fun initLoadingDialogs() {
        transcationService = RetrofitManager.getInstance().createService(TransactionRecordApi::class.java)
        recyclerView = rv_record_list
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can trigger loading.
                if (dy>0){
                    // Holds the last visible position, which is compared with the final index
                    // below.
                    firstVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    visibleCount = layoutManager.childCount
                    totalCount = layoutManager.itemCount
                    // Fires when the final item is on screen; with 21 items this means last
                    // visible position 20.
                    if (visibleCount>0 && firstVisiblePosition == totalCount-1){
                        // While a request is out, loading is false, so repeated scroll events
                        // start no second fetch.
                        if (loading && hasMore) {
                            pageNo++
                            adapter?.setLoadState(HeaderFooterAdapter2.TYPE_LOADING)
                            adapter?.notifyItemChanged(totalCount-1)
                            loading = false
                            fetchRecords()
                        }
                    }
                }
            }
        })
    }
}
