/*
 * Shows the user's offline-pay orders in pages of 20, filtered by a status chosen through tabs,
 * with per-order actions and a camera-guarded entry to the QR scanner. Tab changes and every
 * onResume call refreshList, which clears orderList, resets pageNumber to 1 and calls loadOrders.
 * A first-page reply rebuilds the adapter through setupRecyclerView, while later pages append to
 * the same orderList that the adapter holds. The adapter's onLoadMore raises pageNumber and loads
 * again until noMoreData is set by a short or empty page.
 */
package cn.belreren.etao.ui.activity.order

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.order.OffLineOrderList
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.mine.api.UserInfoApi
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.activity.home.QRCodeScannerActivity
import cn.belreren.etao.ui.adapter.order.OrderListAdapter
import cn.belreren.etao.utils.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_scan_order_list.*
import org.reactivestreams.Subscription
import java.util.HashMap

class ScanOrderListActivity : BaseActivity(), View.OnClickListener {
    /**
     * Sent as the orderStatus parameter; the first tab maps to -1 and tabs 1 to 4 map to their own
     * position.
     */
    var orderStatus = -1
    /**
     * 1-based; reset by refreshList, raised before each load-more, and lowered again when a later
     * page fails.
     */
    var pageNumber = 1
    var adapter: OrderListAdapter? = null
        private set
    /**
     * The same instance is handed to every adapter, so clear and addAll here change what the list
     * shows once it is notified.
     */
    val orderList: ArrayList<OffLineOrderList> = ArrayList()
    lateinit var manager: LinearLayoutManager
    /**
     * Set when a page returns fewer than 20 rows; while true, onLoadMore requests nothing.
     */
    var noMoreData = false
    /**
     * Reused across calls; each load overwrites its three keys.
     */
    private val requestParams = HashMap<String, Any>()
    private lateinit var userInfoService: UserInfoApi
    private var ordersObserver: Disposable? = null

    override fun getToolbar(): Toolbar = toolbar

    override fun initData(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_scan_order_list)
        orderStatus = intent.getIntExtra("status", 0)
        val selectIndex = intent.getIntExtra("select", 0)
        userInfoService = RetrofitManager.getInstance().createService(UserInfoApi::class.java)

        manager = LinearLayoutManager(getContext())
        iv_scan.setOnClickListener(this)
        // The tab is selected before the listener is attached, so this selection does not trigger
        // a load; onResume performs the first load.
        tl_order_status.getTabAt(selectIndex)!!.select()
        tl_order_status.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // For example, position 3 sets orderStatus to 3, and position 0 sets it to -1; any
                // other position leaves it unchanged.
                when(tab!!.position) {
                    0 -> orderStatus = -1
                    1 -> orderStatus = 1
                    2 -> orderStatus = 2
                    3 -> orderStatus = 3
                    4 -> orderStatus = 4
                }
                refreshList()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Sends the order id to confirmOfflinePayReceipt. On the first tab the whole list reloads; on
     * any other tab, matching entries are removed locally with no new request.
     */
    fun cancelOrder(order: OffLineOrderList) {
        userInfoService.confirmOfflinePayReceipt(order.orderId)
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ResponseMessage?>(getContext(), loadingConsumer) {
                    public override fun onNext(message: ResponseMessage?) {
                        showMessage(message!!.message)
                        if (orderStatus == -1) {
                            refreshList()
                        } else {
                            // Removal goes through the iterator so the list can change while it is
                            // being walked; every entry with the same orderId is removed.
                            val iterator = orderList.iterator()
                            while (iterator.hasNext()) {
                                val item = iterator.next()
                                if (item.orderId.equals(order.orderId)) {
                                    iterator.remove()
                                }
                            }
                            adapter!!.notifyDataSetChanged()
                        }
                    }
                })
    }

    fun openSellContacts(brandId: String) {
        val intent = Intent(getContext(), ContactsSellActivity::class.java)
        intent.putExtra("brandId", brandId)
        intent.putExtra("productType", 1)
        getContext().startActivity(intent)
    }

    /**
     * Sends the order id to remindOfflinePayDeliver and only shows the returned message; the list
     * is not changed.
     */
    fun deleteOrder(order: OffLineOrderList) {
        userInfoService.remindOfflinePayDeliver(order.orderId)
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ResponseMessage?>(getContext(), loadingConsumer) {
                    public override fun onNext(message: ResponseMessage?) {
                        showMessage(message!!.message)
                    }
                })
    }

    fun loadOrders() {
        requestParams.put("pageNumber", pageNumber)
        // The page size here must match the 20 checked in onNext.
        requestParams.put("rowsPerPage", 20)
        requestParams.put("orderStatus", orderStatus)

        // A first page drops the request still running for an earlier tab or refresh, so its
        // reply cannot land on the list that was cleared for this one.
        if (pageNumber == 1) ordersObserver?.dispose()
        ordersObserver = userInfoService.listOfflinePayOrders(requestParams)
                // only the first page shows the loading state; later pages subscribe silently
                .doOnSubscribe(if (pageNumber == 1) loadingConsumer else Consumer<Subscription> { })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CustomObserver<ArrayList<OffLineOrderList>?>(getContext(), loadingConsumer) {
                    public override fun onNext(list: ArrayList<OffLineOrderList>?) {
                        // For a first page, an empty reply shows an empty list, a full page of 20
                        // leaves load-more open, and a shorter page ends it. For example, 7 rows
                        // sets noMoreData and shows the load-complete footer.
                        if (pageNumber == 1) {
                            noMoreData = false
                            if (list!!.isEmpty()) {
                                noMoreData = true
                                orderList.clear()
                                setupRecyclerView()
                            } else {
                                orderList.addAll(list)
                                setupRecyclerView()
                                if (list.size >= 20) {
                                    return
                                }
                                noMoreData = true
                                adapter!!.showLoadComplete()
                            }
                        } else if (list!!.isEmpty() && adapter != null) {
                            noMoreData = true
                            adapter!!.showLoadComplete()
                        } else {
                            orderList.addAll(list)
                            adapter!!.notifyDataSetChanged()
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

    /**
     * Called for every first page, so the adapter and its listener are created anew each time,
     * both over the shared orderList.
     */
    fun setupRecyclerView() {
        adapter = OrderListAdapter(orderList, getContext(), 1000)
        rv_offline_order.layoutManager = manager
        rv_offline_order.adapter = adapter
        adapter!!.listener = object : OrderListAdapter.OrderItemListener {
            override fun onOrderClick(order: OffLineOrderList) {
                val intent = Intent(getContext(), ScanOrderDetailActivity::class.java)
                intent.putExtra("orderId", order.orderId)
                startActivity(intent)
            }

            override fun onOrderAction(type: Int, order: OffLineOrderList) {
                // Action type 1 deletes, 2 cancels, and 3 opens the brand's sell contacts; other
                // types do nothing.
                when (type) {
                    1 -> deleteOrder(order)
                    2 -> cancelOrder(order)
                    3 -> openSellContacts(order.brandId)
                }
            }

            override fun onLoadMore() {
                if (!noMoreData) {
                    // The page is counted before it is requested; onError in loadOrders takes the
                    // count back.
                    pageNumber++
                    loadOrders()
                }
            }
        }

        tb_title.setOnClickListener(this)
    }

    fun refreshList() {
        // Resets the footer on the current adapter before the list is emptied and page 1 is
        // requested.
        if (adapter != null) {
            adapter!!.showLoadingMore()
        }
        orderList.clear()
        pageNumber = 1
        loadOrders()
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.iv_scan) {

            // Without camera permission this only requests it and returns, so the scanner opens on
            // a later tap once permission is granted.
            if (!AppUtils.checkPermission(getContext(), Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA),
                        StorageKeys.getPermissionRequestCode())
                return
            }
            AppUtils.openPage(getContext(), QRCodeScannerActivity::class.java)
        }
    }

    /**
     * Reloads from page 1 each time the screen returns, for example after the detail or scanner
     * page closes.
     */
    override fun onResume() {
        super.onResume()
        refreshList()
    }


}
