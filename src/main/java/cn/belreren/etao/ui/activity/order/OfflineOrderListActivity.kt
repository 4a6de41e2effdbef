/*
 * Shows a paged list of offline orders in a RecyclerView, filtered by a status tab and by a type
 * picked from a dropdown popup under the toolbar title. Each change of tab or type, and each
 * resume, goes through refreshList, which clears orderList, resets pageNumber to 1 and calls
 * loadOrders. A first page rebuilds the adapter through setupRecyclerView, while later pages,
 * asked for by the adapter's onLoadMore, are appended. type, orderStatus, pageNumber, orderList
 * and noMoreData are shared between the request builder and the reply handler, so they must be set
 * before loadOrders runs. Row actions call the order service and then either show its message,
 * reload the list or prune it locally.
 */
package cn.belreren.etao.ui.activity.order

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.order.OffLineOrderList
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.mine.api.UserInfoApi
import cn.belreren.etao.ui.adapter.order.OrderListAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_offline_order_list.*

import org.reactivestreams.Subscription

/**
 * Serves as the click listener for the two popup options and for the toolbar title.
 */
class OfflineOrderListActivity : BaseActivity(),View.OnClickListener {

    private lateinit var userInfoService: UserInfoApi
    private var ordersObserver: Disposable? = null
    lateinit var manager: LinearLayoutManager
    var adapter: OrderListAdapter? = null
        private set
    /**
     * Sent as the "type" parameter: the tv_offline_mine option sets 0 and the tv_offline_agent
     * option sets 1.
     */
    private var type = 0
    /**
     * Set when a page comes back empty or shorter than 20 rows, and cleared on every first page;
     * onLoadMore checks it to stop paging.
     */
    var noMoreData  = false
    private lateinit var drawableUp: Drawable
    private lateinit var drawableDown: Drawable
    private var popupWindow: PopupWindow? = null
    /**
     * Passed to each new OrderListAdapter; the code mutates this list in place and then notifies
     * the adapter.
     */
    var orderList:ArrayList<OffLineOrderList> = arrayListOf()
        private set
    var pageNumber = 1
    /**
     * Tab 0 maps to -1, and deleteOrder treats -1 as the case where the whole list is reloaded
     * rather than pruned.
     */
    var orderStatus = -1
    /**
     * Reused across requests; loadOrders overwrites all four keys before each call.
     */
    private val params:HashMap<String,Any> = hashMapOf()

    override fun initData(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_offline_order_list)
        // The "status" extra defaults to 0, not -1, and is kept until a tab is selected by the
        // user.
        orderStatus = intent.getIntExtra("status",0)
        val select = intent.getIntExtra("select",0)
        userInfoService = RetrofitManager.getInstance().createService(UserInfoApi::class.java)
        manager = LinearLayoutManager(getContext())
        drawableUp = ContextCompat.getDrawable(getContext(),R.drawable.ic_c_up)!!
        drawableDown = ContextCompat.getDrawable(getContext(),R.drawable.ic_c_down)!!
        // setCompoundDrawables draws with the drawable's own bounds, so without these calls the
        // title arrows would have no size.
        drawableDown.setBounds(0,0,drawableDown.minimumWidth,drawableDown.minimumHeight)
        drawableUp.setBounds(0,0,drawableUp.minimumWidth,drawableUp.minimumHeight)
        // This runs before the listener is added, so the initial selection triggers no load; the
        // first load comes from onResume.
        tl_order_status.getTabAt(select)!!.select()
        tl_order_status.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Positions 1 to 4 become the same status value and position 0 becomes -1; for
                // example, tab 2 sets orderStatus 2, and refreshList then requests page 1 with
                // that status.
                when(tab!!.position){
                    1 -> {
                        this@OfflineOrderListActivity.orderStatus = 1
                    }
                    2 -> {
                        this@OfflineOrderListActivity.orderStatus = 2
                    }
                    3 -> {
                        this@OfflineOrderListActivity.orderStatus = 3
                    }
                    4 -> {
                        this@OfflineOrderListActivity.orderStatus = 4
                    }
                    0 -> {
                        this@OfflineOrderListActivity.orderStatus = -1
                    }
                }
                refreshList()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    fun deleteOrder(order: OffLineOrderList) {
        // On success the list is reloaded when orderStatus is -1; otherwise every row with a
        // matching orderId is dropped locally.
        userInfoService.finishOfflineOrder(order.orderId)
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :CustomObserver<ResponseMessage>(getContext(),loadingConsumer) {
                    override fun onNext(res: ResponseMessage?) {
                        showMessage(res!!.message)
                        if (orderStatus == -1){
                            refreshList()
                        } else {
                            // Removing through the iterator lets rows be dropped while the list is
                            // walked without a ConcurrentModificationException.
                            val iterator = orderList.iterator()
                            while (iterator.hasNext()){
                                if (iterator.next().orderId.equals(order.orderId)){
                                    iterator.remove()
                                }
                            }
                            adapter!!.notifyDataSetChanged()
                        }

                    }
                })
    }

    fun startContactsSell(brandId: String) {
        val intent = Intent(getContext(),ContactsSellActivity::class.java)
        intent.putExtra("brandId",brandId)
        intent.putExtra("productType",1)
        getContext().startActivity(intent)
    }

    fun cancelOrder(order: OffLineOrderList) {
        // Only shows the reply message; the list is left unchanged.
        userInfoService.remindDeliver(order.orderId)
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :CustomObserver<ResponseMessage>(getContext(),loadingConsumer) {
                    override fun onNext(res: ResponseMessage?) {
                        showMessage(res!!.message)
                    }
                })
    }

    override fun getToolbar(): Toolbar? {
        return toolbar
    }

    override fun onClick(v: View?) {
        // Any click first closes an open popup, so picking an option also hides it.
        popupWindow?.run {
            if (isShowing) {
                dismiss()
            }
        }
        when(v!!.id){
            R.id.tv_offline_agent -> {
                tb_title.text = "下级经销商线下订单"
                type = 1
            }
            R.id.tv_offline_mine -> {
                type = 0
                tb_title.text = "我的线下订单"
            }
            // Later clicks toggle the existing popup and the first click creates it; the returns
            // skip the reload at the end of onClick.
            R.id.tb_title -> {
                popupWindow?.run {
                    if (isShowing) {
                        dismiss()
                    } else {
                        showAsDropDown(toolbar)
                        tb_title.setCompoundDrawables(null,null,drawableUp,null)
                    }
                    return
                }
                showTypePopup()
                return
            }
            else -> return
        }
        // Reached only for the two type options, after type and title have changed.
        refreshList()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 on every resume, so returning from the detail or contacts screen
        // shows fresh data.
        refreshList()
    }

    fun loadOrders() {
        params["pageNumber"] = pageNumber
        // The page size of 20 must match the size < 20 check in onNext, which decides whether more
        // pages exist.
        params["rowsPerPage"] = 20
        params["type"] = type
        params["orderStatus"] = orderStatus

        // A first page drops the request still running for an earlier tab or refresh, so its
        // reply cannot land on the list that was cleared for this one.
        if (pageNumber == 1) ordersObserver?.dispose()
        ordersObserver = userInfoService.listOfflineOrders(params)
                // later pages load without the loading indicator
                .doOnSubscribe(if (pageNumber==1) loadingConsumer else Consumer<Subscription> { })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :CustomObserver<ArrayList<OffLineOrderList>>(getContext(),loadingConsumer) {
                    override fun onNext(list: ArrayList<OffLineOrderList>?) {
                        // Example: a first page of 12 rows fills the list, sets noMoreData and
                        // shows load complete, while 20 rows leaves paging open.
                        if (pageNumber == 1){
                            noMoreData = false
                            if (list!!.isEmpty()){
                                noMoreData = true
                                orderList.clear()
                                // Each first page builds a new adapter over the cleared or filled
                                // orderList.
                                setupRecyclerView()
                            } else {
                                orderList.addAll(list)
                                setupRecyclerView()
                                if (list.size < 20){
                                    noMoreData = true
                                    adapter!!.showLoadComplete()
                                }
                            }
                        } else {
                            // An empty later page ends paging, and a non-empty one is appended to
                            // the current adapter.
                            if (list!!.isEmpty() && adapter != null) {
                                noMoreData = true
                                adapter!!.showLoadComplete()
                            } else {
                                orderList.addAll(list)
                                adapter!!.notifyDataSetChanged()
                            }
                        }
                    }

                    // A later page was counted before it was asked for, so a failed one is asked
                    // for again on the next load-more.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (pageNumber > 1) pageNumber--
                    }
                })
    }

    fun  setupRecyclerView(){
        // A new adapter is made on every first page; 1001 is passed through unchanged.
        val adapter = OrderListAdapter(orderList,getContext(),1001)
        this.adapter = adapter
        rv_offline_order.layoutManager = manager
        rv_offline_order.adapter = adapter
        adapter.listener = object :OrderListAdapter.OrderItemListener{

            override fun onLoadMore() {
                if (!noMoreData) {
                    // pageNumber is raised before the request is sent, and onError lowers it
                    // again.
                    pageNumber++
                    loadOrders()
                }
            }

            override fun onOrderClick(order: OffLineOrderList) {
                val i = Intent(getContext(),OfflineOrderDetailActivity::class.java)
                i.putExtra("orderId",order.orderId)
                startActivity(i)
            }

            // Action 1 calls cancelOrder, 2 calls deleteOrder and 3 opens the contacts screen for
            // the order's brand; any other value is ignored.
            override fun onOrderAction(p: Int, order: OffLineOrderList) {
                when(p){
                    1 -> {
                        cancelOrder(order)
                    }
                    2 -> {
                        deleteOrder(order)
                    }
                    3 -> {
                        startContactsSell(order.brandId)
                    }
                }
            }
        }
        // The title's click listener is set here, so the type popup can open only after a first
        // page has arrived.
        tb_title.setOnClickListener(this)
    }

    fun showTypePopup() {
        // Both options in the inflated content send their clicks to this activity's onClick.
        val contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_offline_type,null)
        contentView.run {
            isFocusable = true
            isFocusableInTouchMode = true
            findViewById<TextView>(R.id.tv_offline_mine)!!.setOnClickListener(this@OfflineOrderListActivity)
            findViewById<TextView>(R.id.tv_offline_agent)!!.setOnClickListener(this@OfflineOrderListActivity)
        }
        // Showing the popup switches the title arrow to up, and its dismiss listener switches it
        // back to down.
        popupWindow = PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isFocusable = true
            isOutsideTouchable = false
            showAsDropDown(toolbar)
            tb_title.setCompoundDrawables(null,null,drawableUp,null)
            setOnDismissListener {
                tb_title.setCompoundDrawables(null, null, drawableDown, null)
            }
        }

    }

    fun refreshList() {
        // Called on the previous adapter, if any, before the list is emptied.
        adapter?.showLoadingMore()
        // Clearing here means the first page's addAll in onNext starts from an empty list.
        orderList.clear()
        pageNumber = 1
        loadOrders()
    }
}
