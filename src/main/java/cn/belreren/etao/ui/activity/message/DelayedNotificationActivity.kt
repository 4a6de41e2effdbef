/*
 * Shows a paged list of delayed notifications, fetched directly through a Retrofit
 * AnnouncementService with RxJava. pageNum is the shared state: loadData sets it before each
 * request and handleList reads it when the response arrives, to decide between replacing and
 * appending. Errors are sent to handleList as null, so the refresh indicators always finish.
 * Tapping a row opens the order detail for that notification's orderId.
 */
package cn.belreren.etao.ui.activity.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.message.DelayedNotificationBean
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.api.message.AnnouncementService
import cn.belreren.etao.ui.activity.order.OrderDetailActivity
import cn.belreren.etao.ui.adapter.message.DelayedNotificationAdapter
import cn.belreren.etao.widget.ErrorInterfaceView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.android.schedulers.AndroidSchedulers

class DelayedNotificationActivity : BaseActivity() {

    override fun initData(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_delayed_notification)
    }

    companion object Launcher {
        fun start(context: Context?) {
            context?.let {
                val intent = Intent(it, DelayedNotificationActivity::class.java)
                it.startActivity(intent)
            }
        }
    }

    private lateinit var delayedNotificationAdapter: DelayedNotificationAdapter
    /**
     * Created when the activity instance is constructed, before any view exists.
     */
    private val api: AnnouncementService = RetrofitManager.getInstance().createService(AnnouncementService::class.java)
    /**
     * 1-based page counter; pages are always requested 10 at a time.
     */
    private var pageNum = 1
    private var pageSize = 10

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.toolbar_title)!!.text = "延迟通知"
        delayedNotificationAdapter = DelayedNotificationAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_list)!!.adapter = delayedNotificationAdapter
        // The first load starts before the click and refresh listeners are attached.
        loadFirstPage()
        setupListeners()
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar)!!
    }

    private fun setupListeners() {
        findViewById<SmartRefreshLayout>(R.id.ll_refresh)!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Waits 1 second after the gesture, then reloads page 1 without the loading
                // consumer.
                refreshLayout.getLayout().postDelayed({
                    loadData(false, true)
                }, 1000)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.getLayout().postDelayed({
                    loadData(false, false)
                }, 1000)
            }
        })
        delayedNotificationAdapter.onItemClickListener = object : OnItemClickListener {
            override fun onClick(v: View, position: Int, data: Any?) {
                val notificationBean = v.getTag(R.id.click_tag) as DelayedNotificationBean
                OrderDetailActivity.start(this@DelayedNotificationActivity, notificationBean.orderId)
            }
        }
    }

    private fun loadFirstPage() {
        loadData(true, true)
    }

    /**
     * First-page loads set pageNum to 1; load-more raises it before the request, so a third
     * load-more after the first page asks for page 4.
     */
    private fun loadData(isAll: Boolean, isFirstPage: Boolean) {
            if (isFirstPage) {
                pageNum = 1
            } else {
                pageNum += 1
            }
        if (isAll) {
            // Initial load: the loading consumer runs on subscribe and is also passed to the
            // observer, and results arrive on the main thread.
            api.getDelayedNotifications(pageNum, pageSize)
                    .doOnSubscribe(loadingConsumer)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CustomObserver<List<DelayedNotificationBean>>(getContext(), loadingConsumer) {
                        // Treating a failure as an empty result finishes the refresh or load-more.
                        // On page 1 it also shows the empty view.
                        override fun onError(t: Throwable) {
                            super.onError(t)
                            handleList(null)
                        }

                        override fun onNext(data: List<DelayedNotificationBean>) {
                            handleList(data)
                        }
                    })
        } else {
            // Later loads skip the loading consumer but still switch to the main thread before
            // handleList touches views.
            api.getDelayedNotifications(pageNum, pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CustomObserver<List<DelayedNotificationBean>>(getContext()) {
                        override fun onError(t: Throwable) {
                            super.onError(t)
                            handleList(null)
                        }

                        override fun onNext(data: List<DelayedNotificationBean>) {
                            handleList(data)
                        }
                    })
        }
    }

    private fun showEmptyState(show: Boolean) {
        findViewById<ErrorInterfaceView>(R.id.ll_error)!!.setVisibility(if (show) View.VISIBLE else View.GONE)
        findViewById<SmartRefreshLayout>(R.id.ll_refresh)!!.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * A null or empty page 1 finishes the refresh and shows the empty view. An empty later page
     * marks no more data. A non-empty page 1 clears and resets before appending, while a later
     * page appends after the existing rows.
     */
    private fun handleList(result: List<DelayedNotificationBean>?) {
        if (result != null && result.size > 0) {
            showEmptyState(false)
            if (pageNum == 1) {
                findViewById<SmartRefreshLayout>(R.id.ll_refresh)!!.finishRefresh()
                delayedNotificationAdapter.getDataList().clear()
                findViewById<SmartRefreshLayout>(R.id.ll_refresh)!!.resetNoMoreData()
            } else {
                findViewById<SmartRefreshLayout>(R.id.ll_refresh)!!.finishLoadMore()
            }
            delayedNotificationAdapter.getDataList().addAll(result)
            delayedNotificationAdapter.notifyDataSetChanged()
        } else {
            if (pageNum == 1) {
                findViewById<SmartRefreshLayout>(R.id.ll_refresh)!!.finishRefresh()
                showEmptyState(true)
            } else {
                findViewById<SmartRefreshLayout>(R.id.ll_refresh)!!.finishLoadMoreWithNoMoreData()
            }
        }
    }
}
