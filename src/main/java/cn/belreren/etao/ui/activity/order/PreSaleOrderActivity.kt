/*
 * Shows the signed-in user's pre-sale orders as a paged list, filtered by one of seven status
 * tabs, and lets them pay, confirm receipt, cancel or send a reminder on an order. Each tab's tag
 * is sent as the "type" query value. loadOrders fetches page 1, then builds or refills the adapter
 * and attaches a scroll listener. That listener calls loadMoreOrders to append later pages, using
 * pageNum, pageSize and the loading flag as shared paging state. After any action that changes an
 * order, paging is reset to page 1 and the list is fetched again.
 */
package cn.belreren.etao.ui.activity.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.bean.order.PresaleorderCancelBean
import cn.belreren.etao.bean.order.PrsSaleOrderBean
import cn.belreren.etao.bean.order.RequestPayBody
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.order.PresaleOrderApi
import cn.belreren.etao.ui.activity.balance.PayMethodActivity
import cn.belreren.etao.ui.activity.home.HomeActivity
import cn.belreren.etao.ui.adapter.order.PreSaleOrderAdapter
import cn.belreren.etao.utils.ToastUtils
import cn.belreren.etao.view.FriendshipTipsDialog
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activty_pre_sale_order_layou.*

class PreSaleOrderActivity : BaseActivity(), View.OnClickListener {
    // Guards against overlapping page requests. It also stays true after a short page, which stops
    // further load-more calls until a reload clears it.
    private var loading: Boolean = false
    // Together with the next two fields, this holds the scroll snapshot that the load-more check
    // compares on each downward scroll.
    private var firstVisibleItem: Int = 0
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    private lateinit var tipsDialog2: FriendshipTipsDialog

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun getToolbar(): Toolbar? = null

    // The service must be created before initFromIntent, because that call can trigger a request
    // through a tab selection or a direct loadOrders call.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tipsDialog2 = FriendshipTipsDialog()
        mPreSaleOrderServise = RetrofitManager.getInstance().createService(PresaleOrderApi::class.java)
        setContentView(R.layout.activty_pre_sale_order_layou)
        setupToolbar(pre_sale_toolbar)
        initHomeButton()
        initTabs()
        initFromIntent()
    }

    // Coming back to this screen, for example after the payment screen, reloads the current tab
    // from page 1 so that status changes show up.
    override fun onRestart() {
        super.onRestart()
        pageNum = 1
        loadOrders()
    }

    private fun initHomeButton() {
        pre_sale_home_tv.setOnClickListener(this)
    }

    private lateinit var mPreSaleOrderServise: PresaleOrderApi
    // The tag order 0 to 6 matches the type codes in the request comment in loadOrders, so a tab's
    // tag can be sent to the server unchanged.
    private fun initTabs() {
        pre_sale_tablayout.addTab(pre_sale_tablayout.newTab().setText("全部").setTag(0))
        pre_sale_tablayout.addTab(pre_sale_tablayout.newTab().setText("待付定金").setTag(1))
        pre_sale_tablayout.addTab(pre_sale_tablayout.newTab().setText("待付尾款").setTag(2))
        pre_sale_tablayout.addTab(pre_sale_tablayout.newTab().setText("待发货").setTag(3))
        pre_sale_tablayout.addTab(pre_sale_tablayout.newTab().setText("待收货").setTag(4))
        pre_sale_tablayout.addTab(pre_sale_tablayout.newTab().setText("已完成").setTag(5))
        pre_sale_tablayout.addTab(pre_sale_tablayout.newTab().setText("已关闭").setTag(6))
        pre_sale_tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tags are always Ints, set in initTabs; a tab without a tag would make this cast
                // throw.
                orderType = tab?.tag as Int
                // Each branch passes the same value it matched. The net effect is to reset paging
                // for the chosen type before the reload below.
                when (orderType) {
                    0 -> {
                        switchOrderType(0)
                    }
                    1 -> {
                        switchOrderType(1)
                    }
                    2 -> {
                        switchOrderType(2)
                    }
                    3 -> {
                        switchOrderType(3)
                    }
                    4 -> {
                        switchOrderType(4)
                    }
                    5 -> {
                        switchOrderType(5)
                    }
                    6 -> {
                        switchOrderType(6)
                    }
                }
                loadOrders()
            }
        })
    }

    private var orderType: Int = 0
    // Resets paging to the first page of 10, so the next request replaces the list instead of
    // appending to it.
    fun switchOrderType(type: Int) {
        pageNum = 1
        pageSize = 10
        orderType = type
    }

    private fun initFromIntent() {
        // The extra is used directly as a tab index, so it must be in 0 to 6. Any other value
        // selects no tab and loads nothing.
        var intExtra = intent.getIntExtra("pre_sale_status", 0)
        pre_sale_tablayout.getTabAt(intExtra)?.select()
        // The first tab added is already selected, so selecting index 0 only counts as a reselect,
        // and onTabSelected does not run. Loading is started here instead. For other indices, the
        // selection itself triggers the load.
        if (intExtra == 0) {
            orderType = 0
            loadOrders()
        }
    }

    // Fetches the page given by pageNum for the current type, which is normally page 1. A response
    // code other than 200 changes nothing on screen. An empty or null list hides the list and
    // shows the empty layout.
    private fun loadOrders() {
        val nameValues = HashMap<String, Int>()
        nameValues["type"] = orderType//type    查询类型   0 全部 1 待付定金 2 待付尾款 3 待发货 4 待收货 5 已完成 6 已关闭
        nameValues["pageNum"] = pageNum//pageNum    当前页
        nameValues["pageSize"] = pageSize
        mPreSaleOrderServise.listPresaleOrders(nameValues)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<List<PrsSaleOrderBean>>>(getContext()) {
                    @SuppressLint("SetTextI18n")
                    override fun onNext(msg: RespMsg<List<PrsSaleOrderBean>>?) {
                        if (msg!!.code == 200) {
                            if (msg.data != null && msg.data!!.size > 0) {
                                // Clears the flag left set by a short last page, so load-more
                                // works again after a reload.
                                setLoading(false)
                                // The adapter is built once, with callbacks routed to this
                                // activity's request methods. Later reloads only replace its
                                // items.
                                if (adapter == null) {
                                    pre_sale_rv.visibility = View.VISIBLE
                                    pre_sale_empty_layout_rl.visibility = View.GONE
                                    adapter = object : PreSaleOrderAdapter(getContext(), msg.data as ArrayList<PrsSaleOrderBean>) {
                                        override fun onConfirmReceipt(orderId: String) {
                                            confirmReceipt(orderId)
                                        }

                                        // The reminder action goes through deleteOrder, which
                                        // sends the remind request and then reloads the list.
                                        override fun onRemindShipment(orderId: String) {
                                            deleteOrder(orderId)
                                        }

                                        override fun onCancelOrder(orderId: String) {
                                            requestCancel(orderId)
                                        }

                                        override fun onDeleteOrder(orderId: String) {
                                        }

                                        override fun onBuyAgain(orderId: String) {

                                        }

                                        // A null order id here would throw at the non-null
                                        // assertion.
                                        override fun onPayMoney(orderId: String?, money: String, type: Int) {
                                            payOrder(orderId!!, money, type)
                                        }
                                    }
                                } else {
                                    pre_sale_rv.visibility = View.VISIBLE
                                    pre_sale_empty_layout_rl.visibility = View.GONE
                                    adapter?.replaceItems(msg.data as ArrayList<PrsSaleOrderBean>)
                                }
                                pre_sale_rv.adapter = adapter
                                adapter?.getFooterView()?.findViewById<TextView>(R.id.tips)?.text = "正在加载更多"
                                val layoutManager = LinearLayoutManager(getContext())
                                pre_sale_rv.layoutManager = layoutManager
                                // Loads the next page once the end of the list is reached while scrolling down
                                pre_sale_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                        super.onScrolled(recyclerView, dx, dy)
                                        if (dy > 0) {
                                            setVisibleItemCount(layoutManager.childCount)
                                            setTotalItemCount(layoutManager.itemCount)
                                            setFirstVisibleItem(layoutManager.findFirstVisibleItemPosition())
                                            // This triggers when the last visible position reaches
                                            // the item count. For example, 5 visible children
                                            // starting at position 6 with 11 items gives 11 >= 11,
                                            // so page pageNum+1 is requested.
                                            if ((getVisibleItemCount() + getFirstVisibleItem() >= getTotalItemCount()) && !isLoading()) {
                                                adapter?.getFooterView()?.findViewById<TextView>(R.id.tips)?.text = "正在加载更多"
                                                setLoading(true)
                                                pageNum++
                                                loadMoreOrders()
                                            }
                                        }
                                    }
                                })
                            } else {
                                pre_sale_rv.visibility = View.GONE
                                pre_sale_empty_layout_rl.visibility = View.VISIBLE
                            }
                        }
                    }
                })
    }

    private var pageNum = 1
    private var pageSize = 10
    private var adapter: PreSaleOrderAdapter? = null
    // Appends the next page for the current type. pageNum has already been incremented by the
    // scroll listener before this call.
    private fun loadMoreOrders() {
        val nameValues = HashMap<String, Int>()
        nameValues["type"] = orderType//type    查询类型   0 全部 1 待付定金 2 待付尾款 3 待发货 4 待收货 5 已完成 6 已关闭
        nameValues["pageNum"] = pageNum//pageNum    当前页
        nameValues["pageSize"] = pageSize
        mPreSaleOrderServise.listPresaleOrders(nameValues)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<List<PrsSaleOrderBean>>>(getContext()) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // On failure the flag is cleared so the next downward scroll retries.
                        // pageNum is rolled back, so the retry asks for the page that failed.
                        pageNum--
                        setLoading(false)
                        adapter?.getFooterView()?.findViewById<TextView>(R.id.tips)?.text = "正在加载更多"
                    }

                    override fun onNext(msg: RespMsg<List<PrsSaleOrderBean>>?) {
                        // A page shorter than 10 counts as the last one. For example, 7 items
                        // keeps loading true, so no further page is requested until loadOrders
                        // resets it. A null data list would throw here.
                        if (msg!!.data!!.size < 10) {
                            setLoading(true)
                            adapter?.getFooterView()?.findViewById<TextView>(R.id.tips)?.text = "正在加载更多"
                        } else {
                            setLoading(false)
                            adapter?.getFooterView()?.findViewById<TextView>(R.id.tips)?.text = "正在加载更多"
                        }
                        // Items are appended without checking the response code.
                        adapter?.addItems(msg.data as ArrayList<PrsSaleOrderBean>)
                    }
                })
    }

    fun setLoading(isLoading: Boolean) {
        this.loading = isLoading
    }

    fun isLoading(): Boolean = this.loading

    fun setFirstVisibleItem(firstVisibleItem: Int) {
        this.firstVisibleItem = firstVisibleItem
    }

    fun getFirstVisibleItem(): Int = this.firstVisibleItem

    fun setVisibleItemCount(visibleItemCount: Int) {
        this.visibleItemCount = visibleItemCount
    }

    fun getVisibleItemCount(): Int = this.visibleItemCount

    fun setTotalItemCount(totalItemCount: Int) {
        this.totalItemCount = totalItemCount
    }

    fun getTotalItemCount(): Int = this.totalItemCount

    // Sends a cancel request for the order id wrapped in a PresaleorderCancelBean. The response is
    // not read, and the list is not reloaded here.
    private fun requestCancel(orderId: String) {
        val bean = PresaleorderCancelBean()
        bean.setOrderId(orderId)
        mPreSaleOrderServise.cancelPresaleOrder(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<String>>(getContext()) {
                    override fun onNext(addressBo: RespMsg<String>?) {
                    }
                })
    }

    // Sends the remind request for the order. On success it shows the server message and reloads
    // from page 1, with the loading flag cleared.
    private fun deleteOrder(orderId: String) {
        val bean = PresaleorderCancelBean()
        bean.setOrderId(orderId)
        mPreSaleOrderServise.remindPresaleOrder(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<String>>(getContext()) {
                    override fun onNext(addressBo: RespMsg<String>?) {
                        pageNum = 1
                        setLoading(false)
                        ToastUtils.showToast(addressBo!!.message.toString())
                        loadOrders()
                    }
                })
    }

    // Asks for confirmation in a dialog first. Only a click reported with type 1 sends the
    // complete request. On success the message is shown and the list reloads from page 1.
    private fun confirmReceipt(orderId: String) {
        tipsDialog2.setRemark("卖家将收到您的货款，确认收货吗")
        tipsDialog2.setOnClickListener3(object : OnItemClickListener {
            override fun onClick(view: View, type: Int, data: Any?) {
                when (type) {
                    1 -> {
                        val bean = PresaleorderCancelBean()
                        bean.setOrderId(orderId)
                        mPreSaleOrderServise.completePresaleOrder(bean)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : CustomObserver<RespMsg<String>>(getContext()) {
                                    override fun onNext(addressBo: RespMsg<String>?) {
                                        pageNum = 1
                                        setLoading(false)
                                        ToastUtils.showToast(addressBo!!.message.toString())
                                        loadOrders()
                                    }
                                })
                    }
                }
            }
        }).show(supportFragmentManager, "tips")
    }

    // Only the home button is handled. It opens HomeActivity with an extra that names the home
    // fragment to show.
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.pre_sale_home_tv -> {
                startActivity(Intent(getContext(), HomeActivity::class.java).putExtra("showFragmentType", "homeFragment"))
            }
        }
    }

    // Wraps the single order id in a RequestPayBody id list, serialises it to JSON for
    // PayMethodActivity, and passes the pay type alongside it. The list is refreshed through
    // onRestart when the user returns.
    fun payOrder(orderId: String, money: String, type: Int) {
        var body = RequestPayBody()
        var idlist = ArrayList<String>()
        idlist.add(orderId)
        body.setIdlist(idlist)
        var tent = Intent(getContext(), PayMethodActivity::class.java);
        tent.putExtra("order_data", Gson().toJson(body));
        tent.putExtra("order_pay_type", type);
        startActivity(tent);
    }
}
