/*
 * Lists the user's orders in a tabbed, paged list and runs per-order actions through OrderApi.
 * Choosing a tab maps it to a server type value through resetFilter and reloads page one with
 * loadOrders. On the first non-empty page loadOrders builds the adapter and scroll listener, and
 * later calls only replace the adapter's data. Scrolling to the bottom advances pageNumber and
 * appends the next page through loadMoreOrders. The fields pageNumber, rowsPerPage, orderType and
 * loading carry paging state between these calls, and each order action resets to page one and
 * reloads after it succeeds.
 */
package cn.belreren.etao.ui.activity.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.design.widget.TabLayout
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.AbsListView
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.order.AliPayResult
import cn.belreren.etao.bean.order.OrderListBeanV2
import cn.belreren.etao.bean.order.RequestPayBody
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.network.order.OrderApi
import cn.belreren.etao.ui.activity.balance.PayMethodActivity
import cn.belreren.etao.ui.activity.home.HomeActivity
import cn.belreren.etao.ui.adapter.order.OrderListAdapter2
import cn.belreren.etao.utils.ToastUtils
import cn.belreren.etao.view.FriendshipTipsDialog

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_my_order.*

/**
 * 订单
 */
class OrderActivity : BaseActivity(), View.OnClickListener {

    // Created in onCreate before setupTabs and selectInitialTab, because a tab selection can send
    // a request through it.
    lateinit var orderSerivce: OrderApi
    // Footer row whose tips text tells whether more pages exist; every load callback rewrites that
    // text.
    lateinit var footView: View
    // After a tab selection this holds the server "type" value set by resetFilter (-1 for all, 0
    // to 4 otherwise), not the tab index, and it goes into the query unchanged.
    var orderType: Int = 0
    // Null until the first non-empty page arrives; loadOrders creates it once and afterwards only
    // swaps its data.
    private var adapter: OrderListAdapter2? = null

    // totalItemCount and lastVisibleItem are copied from onScroll so that onScrollStateChanged can
    // tell whether the list is scrolled to its end.
    var totalItemCount: Int = 0
    var lastVisibleItem: Int = 0
    // True while a load-more request is pending, so repeated idle scrolls at the bottom do not
    // start overlapping requests; every refresh path sets it back to false.
    var loading: Boolean = false

    // A single dialog instance serves both confirmations; each use replaces its remark and click
    // listener before showing it.
    private lateinit var tipsDialog2: FriendshipTipsDialog

    private val payRequestCode = 1
    @SuppressLint("HandlerLeak")
    private val payHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == payRequestCode) {
                val resultInfo = msg.obj as String
                val payResult = AliPayResult(resultInfo)
                payResult.result
                val resultStatus = payResult.resultStatus
                // Status "9000" opens PaySuccessActivity with the amount, "8000" only reports that
                // the result is still being confirmed, and any other status, null included, is
                // shown as a failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showToast("支付成功")
                    val data = msg.data
                    val intent = Intent(mContext, PaySuccessActivity::class.java)
                    intent.putExtra("money",data.getString("money"))
                    startActivity(intent)
                } else {
                    var tip: String? = null
                    if (TextUtils.equals(resultStatus, "8000")) {
                        tip = "支付结果确认中"
                    } else {
                        tip = "支付失败"
                    }
                    ToastUtils.showToast(tip)
                }
            }
        }
    }

    // Calls rebuyOrder for the order (reached from the adapter's buyAgain), shows the server's
    // message and reloads the current filter from page one.
    private fun remindSeller(orderId: String) {
        val observable = orderSerivce.rebuyOrder(orderId)
                .doOnSubscribe(baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(object : CustomObserver<HashMap<String, Any>>(this@OrderActivity, baseConsumer) {
            override fun onNext(bean: HashMap<String, Any>) {
                // If the response has no "message" key, the nullable toString makes the toast read
                // "null".
                ToastUtils.showToast(bean["message"].toString())
                pageNumber = 1
                loading = false
                loadOrders()
            }
        })
    }

    /**
     * 提醒卖家发货
     */
    private fun deleteOrder(orderId: String) {
        // Calls remindDeliver (reached from the adapter's remindShipment) and, like the other
        // actions, toasts the reply and then refreshes page one.
        val observable = orderSerivce.remindDeliver(orderId)
                .doOnSubscribe(baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(object : CustomObserver<HashMap<String, Any>>(this@OrderActivity, baseConsumer) {
            override fun onNext(bean: HashMap<String, Any>) {
                ToastUtils.showToast(bean["message"].toString())
                pageNumber = 1
                loading = false
                loadOrders()
            }
        })
    }

    /**
     * 删除订单
     */
    private fun confirmOrder(orderId: String) {
        // Calls the deleteOrder endpoint (reached from the adapter's deleteOrder) without a
        // confirmation dialog, then reloads page one.
        val observable = orderSerivce.deleteOrder(orderId)
                .doOnSubscribe(baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(object : CustomObserver<HashMap<String, String>>(this@OrderActivity, baseConsumer) {
            override fun onNext(bean: HashMap<String, String>) {
                ToastUtils.showToast(bean["message"].toString())
                pageNumber = 1
                loading = false
                loadOrders()
            }
        })
    }

    /**
     * 确认收货
     */
    private fun confirmReceiptDialog(orderId: String) {
        // The request is sent only when the dialog reports position 1; other positions send
        // nothing.
        tipsDialog2.setRemark("卖家将收到您的货款，确认收货吗")
        tipsDialog2.setOnClickListener3(object : OnItemClickListener {
            override fun onClick(view: View, position: Int, data: Any?) {
                if (position == 1) { // 确定
                    val observable = orderSerivce.confirmReceipt(orderId)
                            .doOnSubscribe(baseConsumer)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                    observable.subscribe(object : CustomObserver<HashMap<String, String>>(this@OrderActivity, baseConsumer) {
                        override fun onNext(bean: HashMap<String, String>) {
                            pageNumber = 1
                            loading = false
                            ToastUtils.showToast(bean["message"].toString())
                            loadOrders()
                        }
                    })
                }
            }
        }).show(supportFragmentManager, "tips")
    }

    /**
     * 取消订单
     */
    private fun cancelOrderDialog(orderId: String) {
        // Same confirmation pattern as confirmReceiptDialog, but it calls cancelOrder.
        tipsDialog2.setRemark("确认取消订单吗")
        tipsDialog2.setOnClickListener3(object : OnItemClickListener {
            override fun onClick(view: View, position: Int, data: Any?) {
                if (position == 1) { // 确定
                    val observable = orderSerivce.cancelOrder(orderId)
                            .doOnSubscribe(baseConsumer)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                    observable.subscribe(object : CustomObserver<HashMap<String, String>>(this@OrderActivity, baseConsumer) {
                        override fun onNext(bean: HashMap<String, String>) {
                            ToastUtils.showToast(bean["message"].toString())
                            pageNumber = 1
                            loading = false
                            loadOrders()
                        }
                    })
                }
            }
        }).show(supportFragmentManager, "tips")
    }

    private fun setupTabs() {
        // Tags 0 to 5 are read back in onTabSelected, and their order must match the getTabAt
        // indices used by selectInitialTab.
        tablayout.addTab(tablayout.newTab().setText("全部").setTag(0))
        tablayout.addTab(tablayout.newTab().setText("待付款").setTag(1))
        tablayout.addTab(tablayout.newTab().setText("待发货").setTag(2))
        tablayout.addTab(tablayout.newTab().setText("待收货").setTag(3))
        tablayout.addTab(tablayout.newTab().setText("已完成").setTag(4))
        tablayout.addTab(tablayout.newTab().setText("已关闭").setTag(5))
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting the current tab does nothing, so tapping it again does not refresh.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tag is shifted down by one to give the server type. For example, 待发货 has tag
                // 2 and queries type 1, while 全部 (tag 0) queries -1. resetFilter also returns to
                // page one with ten rows before the reload.
                orderType = tab?.tag as Int
                when (orderType) {
                    0 -> resetFilter(-1)
                    1 -> resetFilter(0)
                    2 -> resetFilter(1)
                    3 -> resetFilter(2)
                    4 -> resetFilter(3)
                    5 -> resetFilter(4)
                }
                loadOrders()
            }
        })
    }

    private fun selectInitialTab() {
        // The "status" extra is a tab index and defaults to 0. The first tab added is already
        // selected, so select() on tab 0 fires no onTabSelected, and this method loads type -1
        // itself. Other indices load through the listener, and an index with no tab loads nothing.
        val status = intent.getIntExtra("status", 0)
        val tab = tablayout.getTabAt(status)
        tab?.select()
        if (status == 0) {
            orderType = -1
            loadOrders()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    fun startPay(orderId: String, money: String) {
        // The single order id is wrapped in RequestPayBody.idlist and passed to PayMethodActivity
        // as JSON under "order_data".
        val requestPayBody = RequestPayBody()
        val idlist = ArrayList<String>()
        idlist.add(orderId)
        requestPayBody.idlist = idlist
        val intent = Intent(mContext, PayMethodActivity::class.java)
        intent.putExtra("order_data", Gson().toJson(requestPayBody))
        startActivity(intent)
    }

    // Resets paging and type only; the caller must call loadOrders afterwards.
    fun resetFilter(type: Int) {
        pageNumber = 1
        rowsPerPage = 10
        orderType = type
    }

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun initViews() {

    }

    // Only the go_to_home view is handled; it opens HomeActivity and asks it to show its home
    // fragment.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.go_to_home -> {
                val intent = Intent(mContext, HomeActivity::class.java)
                intent.putExtra("showFragmentType", "homeFragment")
                startActivity(intent)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar()
        setContentView(R.layout.activity_my_order)
        setupToolbar(toolbar)
        tipsDialog2 = FriendshipTipsDialog()
        orderSerivce = RetrofitManager.getInstance().createService(OrderApi::class.java)
        setupTabs()
        selectInitialTab()
        // The footer is added before any adapter is set; loadOrders sets the adapter only when a
        // non-empty page arrives.
        footView = View.inflate(mContext, R.layout.listview_loadmore_view, null)
        listview.addFooterView(footView)
    }

    // On returning to this screen, page one of the current type is fetched again and replaces the
    // adapter's data rather than being appended.
    override fun onRestart() {
        super.onRestart()
        pageNumber = 1
        loadOrders()
    }

    // pageNumber is 1-based. loadOrders sends it as it is, and the scroll listener increments it
    // before each load-more request.
    var pageNumber = 1
    var rowsPerPage = 10

    // Fetches one page for orderType, pageNumber and rowsPerPage and replaces the list contents
    // with it.
    fun loadOrders() {
        val query = HashMap<String, Int>()
        query["type"] = orderType
        query["pageNumber"] = pageNumber
        query["rowsPerPage"] = rowsPerPage

        val observable = orderSerivce.listOrders(query)
                .doOnSubscribe(baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe(object : CustomObserver<ArrayList<OrderListBeanV2>>(this@OrderActivity, baseConsumer) {
            override fun onNext(bean: ArrayList<OrderListBeanV2>) {
                loading = false
                // An empty page hides the list and shows empty_layout instead.
                if (bean.isEmpty()) {
                    empty_layout.visibility = View.VISIBLE
                    listview.visibility = View.GONE
                } else {
                    // A short page means no more data. With rowsPerPage 10, seven orders show
                    // 加载完毕, while exactly ten show 正在加载更多.
                    if (bean.size < rowsPerPage) {
                        footView.findViewById<TextView>(R.id.tips)!!.setText("加载完毕")
                    } else {
                        footView.findViewById<TextView>(R.id.tips)!!.setText("正在加载更多")
                    }
                    empty_layout.visibility = View.GONE
                    listview.visibility = View.VISIBLE
                    // The scroll listener is attached together with the adapter, so it is
                    // registered only once.
                    if (adapter == null) {
                        // The adapter's callbacks route as follows: deleteOrder goes to
                        // confirmOrder, payOrder to startPay, buyAgain to remindSeller,
                        // remindShipment to the activity's deleteOrder, cancelOrder to
                        // cancelOrderDialog, and confirmReceipt to confirmReceiptDialog.
                        adapter = object : OrderListAdapter2(mContext, bean) {
                            override fun deleteOrder(orderId: String) {
                                confirmOrder(orderId)
                            }

                            override fun payOrder(orderId: String, money: String) {
                                startPay(orderId, money)
                            }

                            override fun buyAgain(orderId: String) {
                                remindSeller(orderId)
                            }

                            override fun remindShipment(orderId: String) {
                                // The this@OrderActivity qualifier is needed because the adapter's
                                // own deleteOrder would otherwise be called, recursing into
                                // itself.
                                this@OrderActivity.deleteOrder(orderId)
                            }

                            override fun cancelOrder(orderId: String) {
                                cancelOrderDialog(orderId)
                            }

                            override fun confirmReceipt(orderId: String) {
                                confirmReceiptDialog(orderId)
                            }
                        }
                        listview.adapter = adapter
                        listview.setOnScrollListener(object : AbsListView.OnScrollListener {
                            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                                // This fires when scrolling stops with the last row visible, and
                                // the footer counts as a row. For example, first visible 5 plus 6
                                // visible gives 11, which equals 10 orders plus the footer.
                                if ((totalItemCount == lastVisibleItem) && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                                    if (!loading) {
                                        loading = true
                                        pageNumber++
                                        loadMoreOrders()
                                    }
                                }
                            }

                            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                                // lastVisibleItem ends up one past the index of the last visible
                                // row.
                                lastVisibleItem = firstVisibleItem + visibleItemCount
                                this@OrderActivity.totalItemCount = totalItemCount
                            }
                        })
                    } else {
                        adapter?.setOrders(bean)
                    }
                }
            }

            // Clearing loading and restoring the footer text lets the next bottom scroll try
            // again.
            override fun onError(e: Throwable) {
                super.onError(e)
                loading = false
                footView.findViewById<TextView>(R.id.tips)!!.setText("正在加载更多")
            }
        })
    }

    // Requests the page already advanced by the scroll listener and appends it. Unlike loadOrders,
    // it uses only observeOn and no baseConsumer.
    fun loadMoreOrders() {
        val query = HashMap<String, Int>()
        query["type"] = orderType
        query["pageNumber"] = pageNumber
        query["rowsPerPage"] = rowsPerPage
        val observable = orderSerivce.listOrders(query)
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(object : CustomObserver<ArrayList<OrderListBeanV2>>(this@OrderActivity) {
            override fun onNext(bean: ArrayList<OrderListBeanV2>) {
                // An empty page leaves loading true, so later scrolls to the bottom send nothing
                // until a refresh resets it.
                if (bean.isEmpty()) { // 全部返回了
                    footView.findViewById<TextView>(R.id.tips)!!.setText("加载完毕")
                } else { // 追加数据
                    adapter?.appendOrders(bean)
                    loading = false
                    footView.findViewById<TextView>(R.id.tips)!!.setText("正在加载更多")
                }
            }

            // pageNumber was already incremented before this request, so after an error it is
            // stepped back and the next scroll asks for the failed page again.
            override fun onError(e: Throwable) {
                super.onError(e)
                pageNumber--
                loading = false
                footView.findViewById<TextView>(R.id.tips)!!.setText("正在加载更多")
            }
        })
    }
}
