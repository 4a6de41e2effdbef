/*
 * Shows one order's details and lets the buyer act on it: each onResume fetches the order through
 * OrderApi, keeps it in orderDetail and hands it to populateViews. populateViews turns the pair of
 * status and settleStatus into the visible buttons, status texts, icon, timestamps and a
 * per-second countdown. Clicks go through onClick to request methods. Delete, cancel and
 * confirm-receipt first ask through the shared tipsDialog2. The countdown lives in countDown and
 * is ticked by countDownRunnable on countDownHandler; onResume and onDestroy remove the pending
 * tick, and onResume also zeroes countDown before reloading.
 */
package cn.belreren.etao.ui.activity.order

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.order.AliPayResult
import cn.belreren.etao.bean.order.OrderDetailBeanV2
import cn.belreren.etao.bean.order.RequestPayBody
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.order.OrderApi
import cn.belreren.etao.ui.activity.balance.PayMethodActivity
import cn.belreren.etao.ui.adapter.order.OrderDetailAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.StringUtils
import cn.belreren.etao.utils.ToastUtils
import cn.belreren.etao.view.FriendshipTipsDialog
import cn.belreren.etao.view.NRollListView
import cn.belreren.etao.view.ToastHelper
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_order_detailsv2.*
import java.text.SimpleDateFormat
import java.util.Date

class OrderDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Sends a rebuy request for the order and shows the server's "message" entry as a tip; unlike
     * remindShipment it neither reloads nor closes the screen.
     */
    private fun buyAgain(orderId: String) {
        orderService.rebuyOrder(orderId)
            .doOnSubscribe(baseConsumer)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<HashMap<String, Any>>(this@OrderDetailActivity, baseConsumer) {
                    override fun onNext(bean: HashMap<String, Any>) {
                        // If the map has no "message" key this shows the text "null", because
                        // Kotlin's toString on a null receiver returns that.
                        ToastHelper.showTip(bean.get("message").toString())
                    }


                }

            )
    }

    /**
     * Assigned only in loadOrderDetail's onNext; every onClick branch that acts on the order reads
     * its orderId from here, so it has to be loaded before a click.
     */
    lateinit var orderDetail: OrderDetailBeanV2

    lateinit var orderService: OrderApi

    /**
     * Read from the launch intent in onCreate, then reused by loadOrderDetail and restart.
     */
    lateinit var orderId: String

    /**
     * Called after every successful load, so it may run more than once on the same views.
     */
    private fun populateViews(detail: OrderDetailBeanV2) {
        remark = detail.remark
        tv_delivery_name.text = detail.receiver
        tv_buy_order_detail_address.text = detail.address
        tv_phone.text = detail.phone
        logistics_company.text = String.format(getString(R.string.logistics_company), detail.logisticsName)
        logistics_number.text = String.format(getString(R.string.logistics_number), detail.invoiceNo)
        tv_buy_order_reamke.text = String.format(getString(R.string.buy_order_brand_remark), detail.remark)
        // Requires orderDetails to be non-null; e.g. items with counts 2 and 3 display "5".
        product_sum.text = detail.orderDetails!!.sumBy { it.count }.toString()
        // Formats to two decimals, e.g. 12.5 becomes "12.50"; onClick later passes this displayed
        // text to payOrder.
        moeny_sum.text = String.format("%.2f", detail.totalFee)

        var desc2: String? = null

        // The remind button appears only for paid orders still at status 0 or 1; e.g. status 1
        // with settleStatus 1 shows it, while status 2 hides it.
        if (detail.settleStatus == 1 && (detail.status == 0 || detail.status == 1)) {
            remind_shipment.visibility = View.VISIBLE
        } else {
            remind_shipment.visibility = View.GONE
        }

        // These defaults apply when no branch overrides them. Only pay, cancel_order and the
        // second status line are reset here; the other action views keep whatever visibility they
        // already had.
        var resId = R.drawable.icon_paying
        var desc: String? = null
        pay.visibility = View.GONE
        cancel_order.visibility = View.GONE
        tv_buy_order_pay_status2.visibility = View.GONE
        // Any status outside 0–4 matches no branch, leaving desc and desc2 null and orderStatus
        // unchanged. So does status 0 with a settleStatus other than 0 or 1.
        when (detail.status) {

        //刚下单 未付款
            0 -> {
                if (detail.settleStatus == 0) {
                    orderStatus = 0
                    desc = "等待买家付款"
                    pay.visibility = View.VISIBLE
                    cancel_order.visibility = View.VISIBLE
                    contact_seller.visibility = View.VISIBLE
                    // Seconds until automatic closing; countDownRunnable counts this value down.
                    countDown = detail.autoCloseCountDown
                    tv_buy_order_pay_status2.text = getString(R.string.auto_close)
                    tv_buy_order_pay_status2.visibility = View.VISIBLE
                    resId = R.drawable.icon_paying;
                    // This text goes into tv_buy_order_pay_status, but while countDown is above
                    // zero the runnable overwrites that same view with the remaining time after
                    // each second.
                    desc2 = "订单待确认"
                } else if (detail.settleStatus == 1) {
                    orderStatus = 1
                    contact_seller.visibility = View.VISIBLE
                    tv_buy_order_pay_time.visibility = View.VISIBLE
                    tv_buy_order_pay_time.text = "付款时间：" + formatDate(detail.onlinePayDate)
                    desc = "卖家正在组织发货"
                    desc2 = "订单待确认"
                    resId = R.drawable.icon_seller_deliver_goods

                }

            }
        //已付款
            1 -> {
                if (detail.settleStatus == 1) {
                    orderStatus = 1
                    desc = "备货中"
                    desc2 = "订单已确认"
                    resId = R.drawable.icon_seller_deliver_goods
                    contact_seller.visibility = View.VISIBLE
                    tv_buy_order_pay_time.visibility = View.VISIBLE
                    tv_buy_order_pay_time.text = "付款时间：" + formatDate(detail.onlinePayDate)
                }

            }


        //卖家发货
            2 -> {
                // orderStatus is passed on to OrderDetailAdapter below.
                orderStatus = 2
                desc = "卖家已发货"
                resId = R.drawable.icon_deliver_goods
                contact_seller.visibility = View.VISIBLE
                confirm_receipt.visibility = View.VISIBLE
                tv_buy_order_pay_time.visibility = View.VISIBLE
                tv_buy_order_pay_time.text = "付款时间：" + formatDate(detail.onlinePayDate)

                tv_buy_order_shipment_time.visibility = View.VISIBLE
                tv_buy_order_shipment_time.text = "发货时间：" + formatDate(detail.deliveryDate)
                // Seconds until automatic receipt, counted down by the same runnable as the
                // auto-close value.
                countDown = detail.autoRecevieCountDown
                tv_buy_order_pay_status2.text = getString(R.string.auto_shouhuo)
                tv_buy_order_pay_status2.visibility = View.VISIBLE

            }


        //交易完成
            3 -> {
                orderStatus = 3
                desc = "交易成功"
                resId = R.drawable.icon_payed
                contact_seller.visibility = View.VISIBLE
                buy_again.visibility = View.VISIBLE
                tv_buy_order_pay_time.visibility = View.VISIBLE
                tv_buy_order_pay_time.text = "付款时间：" + formatDate(detail.onlinePayDate)

                tv_buy_order_shipment_time.visibility = View.VISIBLE
                tv_buy_order_shipment_time.text = "发货时间：" + formatDate(detail.deliveryDate)
                tv_buy_order_deal_time.visibility = View.VISIBLE
                tv_buy_order_deal_time.text = "成交时间：" + formatDate(detail.completionDate)


            }


        //交易关闭
            4 -> {
                orderStatus = 4
                desc = "交易已关闭"
                desc2 = "系统管理"
                resId = R.drawable.icon_close
                delete_order.visibility = View.VISIBLE
                contact_seller.visibility = View.VISIBLE
                buy_again.visibility = View.VISIBLE
                tv_buy_order_close_time.visibility = View.VISIBLE
                tv_buy_order_close_time.text = "关闭时间：" + formatDate(detail.cancelDate)
            }
        }


        // Schedules the first tick one second from now; if no branch set a countdown, countDown is
        // 0 and that tick returns without rescheduling.
        countDownHandler.postDelayed(countDownRunnable, 1000)
        tv_buy_order_pay_tips.text = desc
        tv_buy_order_pay_status.text = desc2
        iv_buy_order_pay_icon.setImageResource(resId)

        // Every field asserted with !! here must come back non-null from the server, or this line
        // throws.
        orderDetailProductAdapter = OrderDetailAdapter(
            getContext(),
            detail.orderDetails!!,
            orderStatus,
            detail.userContacts.toString(),
            detail.userPhone!!,
            detail.brandName!!,
            supportFragmentManager, detail.brandId!!
        )
        days.text = detail.deliveryDateDescription


        nlv_buy_order_product.adapter = orderDetailProductAdapter
        // position indexes straight into orderDetails, so the adapter's rows must follow that
        // list's order.
        nlv_buy_order_product.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                AppUtils.requestMessage(detail.orderDetails!!.get(position).productId, getContext(), false)
            }
        }


        tv_buy_order_code.text = "订单编号：${detail.orderCode}"
        tv_buy_order_add_time.text = "创建时间：${formatDate(detail.addDate)}"
        // The null check keeps the literal "null" out of the label, which a string template would
        // otherwise print.
        if (detail.payTypeDesc == null) {
            tv_buy_order_mode.text = "支付方式："
        } else {
            tv_buy_order_mode.text = "支付方式：${detail.payTypeDesc}"
        }

        // Same null handling as the payment method: a missing trade number leaves only the label.
        if (detail.tradeNo == null) {
            tv_buy_order_transaction.text = "交易流水号："
        } else {
            tv_buy_order_transaction.text = "交易流水号：${detail.tradeNo}"
        }
    }


    lateinit var orderDetailProductAdapter: OrderDetailAdapter


    /**
     * Shows the brand remark; onCreate puts it in button mode 1.
     */
    private lateinit var tipsDialog: FriendshipTipsDialog
    /**
     * Shared by confirmReceipt, deleteOrder and cancelOrder; each call replaces its remark text
     * and listener just before showing it.
     */
    private lateinit var tipsDialog2: FriendshipTipsDialog

    /** 品牌备注 */
    private var remark: String? = null
    /**
     * Last status chosen by populateViews, passed to the adapter; it keeps its previous value when
     * no branch matches.
     */
    private var orderStatus = 0

    /**
     * payHandler handles only messages whose what equals this value.
     */
    private val payResultWhat = 1

    companion object Launcher {

        /**
         * The orderId extra is mandatory: onCreate asserts it with !!.
         */
        fun start(context: Context, orderId: String) {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("orderId", orderId)
            context.startActivity(intent)
        }

    }

    /**
     * The request is sent only when the dialog reports which equal to 1; any other value does
     * nothing.
     */
    private fun confirmReceipt(orderId: String) {
        tipsDialog2.setRemark("卖家将收到您的货款，确认收货吗")
        tipsDialog2.setOnClickListener3(object : OnItemClickListener {
            override fun onClick(view: View, which: Int, obj: Any?) {
                if (which == 1) {
                    orderService.confirmReceipt(orderId)
                        .doOnSubscribe(baseConsumer)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CustomObserver<HashMap<String, String>>(
                                this@OrderDetailActivity,
                                baseConsumer
                            ) {

                                override fun onNext(bean: HashMap<String, String>) {
                                    ToastHelper.showTip(bean["message"].toString())
                                    // Zeroing countDown before restart makes any pending tick
                                    // return without rescheduling, while restart replaces this
                                    // screen with a fresh instance.
                                    countDown = 0
                                    restart()
                                }

                            }
                        )
                }
            }
        }).show(supportFragmentManager, "tips")

    }

    /**
     * Sends the request with no confirmation step, then reloads, so populateViews redraws the
     * buttons from the server's new state.
     */
    private fun remindShipment(orderId: String) {
        orderService.remindDeliver(orderId)
            .doOnSubscribe(baseConsumer)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<HashMap<String, Any>>(this@OrderDetailActivity, baseConsumer) {
                override fun onNext(bean: HashMap<String, Any>) {
                    ToastUtils.showToast(bean["message"].toString())
                    loadOrderDetail()

                }
            })
    }


    /**
     * On success the screen closes, since the order it shows no longer exists for the user.
     */
    private fun deleteOrder(orderId: String) {
        tipsDialog2.setRemark("确认删除订单吗")
        tipsDialog2.setOnClickListener3(object : OnItemClickListener {
            override fun onClick(view: View, which: Int, obj: Any?) {
                if (which == 1) {
                    orderService.deleteOrder(orderId)
                        .doOnSubscribe(baseConsumer)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CustomObserver<HashMap<String, String>>(this@OrderDetailActivity, baseConsumer) {

                                override fun onNext(bean: HashMap<String, String>) {
                                    ToastHelper.showTip(bean["message"].toString())
                                    finish()
                                }

                            }
                        )
                }
            }
        }).show(supportFragmentManager, "tips")

    }

    /**
     * Shows a fixed success text instead of the server's message, then closes the screen.
     */
    private fun cancelOrder(orderId: String) {
        tipsDialog2.setRemark("确认取消订单吗")
        tipsDialog2.setOnClickListener3(object : OnItemClickListener {
            override fun onClick(view: View, which: Int, obj: Any?) {
                if (which == 1) {
                    orderService.cancelOrder(orderId)
                        .doOnSubscribe(baseConsumer)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CustomObserver<HashMap<String, String>>(this@OrderDetailActivity, baseConsumer) {

                                override fun onNext(bean: HashMap<String, String>) {
                                    ToastHelper.showTip("取消订单成功")
                                    finish()
                                }

                            }
                        )
                }
            }
        }).show(supportFragmentManager, "tips")

    }

    /**
     * Remaining seconds of the active countdown; 0 means no countdown is running.
     */
    var countDown: Long = 0

    /**
     * Created with the looper of the thread that constructs the activity, so posted runnables run
     * there and can update views.
     */
    val countDownHandler = Handler()
    /**
     * Each tick decrements, displays and reschedules. E.g. starting at 3 it shows 2, 1 and then 0
     * over three seconds; the fourth tick sees 0 and stops the chain.
     */
    private var countDownRunnable: Runnable = object : Runnable {
        override fun run() {
            if (countDown == 0L) {
                return
            }
            countDown--
            val countDownStr = formatCountDown(countDown)
            tv_buy_order_pay_status.text = "剩下" + countDownStr
            countDownHandler.postDelayed(this, 1000)
        }

    }

    /**
     * Supplies no toolbar through this override; onCreate passes the layout's toolbar to
     * setupToolbar instead.
     */
    override fun getToolbar(): Toolbar? {
        return null
    }

    //将剩余秒数格式化为倒计时文本
    fun formatCountDown(seconds: Long): String {
        var day = seconds / (24 * 3600)
        var hour = (seconds % (24 * 3600)) / 3600
        var minute = (seconds % 3600) / 60
        var second = seconds % 60
        if (day > 0) {
            return "${day}天${hour}小时${minute}分${second}秒"
        }
        return "${hour}小时${minute}分${second}秒"
    }

    /**
     * The input is in seconds and is multiplied by 1000 for Date, e.g. 1500 becomes 1500000 ms.
     * The output uses the device's default time zone, and null gives an empty string.
     */
    fun formatDate(time: Long?): String {
        time?.let {
            var date = Date(time * 1000)
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
        }
        return ""
    }


    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * Wraps the single order id in a one-element idlist and passes it as JSON in the "order_data"
     * extra to PayMethodActivity; nothing is paid in this class.
     */
    fun payOrder(orderId: String, money: String) {
        val requestPayBody = RequestPayBody()
        val ids = ArrayList<String>()
        ids.add(orderId)
        requestPayBody.idlist = ids

        val intent2 = Intent(getContext(), PayMethodActivity::class.java)
        intent2.putExtra("order_data", Gson().toJson(requestPayBody))
        startActivity(intent2)
    }

    @SuppressLint("HandlerLeak")
    private val payHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == payResultWhat) {
                val payResult = AliPayResult(msg.obj as String)
                payResult.getResult()
                val resultStatus = payResult.getResultStatus()
                // 支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showToast("支付成功")
                    val bundle = msg.data
                    val intent3 = Intent(getContext(), PaySuccessActivity::class.java)
                    intent3.putExtra("money", bundle.getString("money"))
                    startActivity(intent3)
                } else {
                    // “8000”表示支付结果确认中，其他值视为支付失败

                    val toastText: String
                    if (TextUtils.equals(resultStatus, "8000")) {
                        toastText = "支付结果确认中"
                    } else {
                        toastText = "支付失败"
                    }

                    ToastUtils.showToast(toastText)
                }
            }
        }
    }

    /**
     * Dispatches by view id; an id not listed here is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.remind_shipment -> remindShipment(orderDetail.orderId!!)
            R.id.delete_order -> deleteOrder(orderDetail.orderId!!)
            R.id.contact_seller -> {
                val intent = Intent(getContext(), ContactsSellActivity::class.java)
                intent.putExtra("brandId", orderDetail.brandId)
                startActivity(intent)
            }
            R.id.confirm_receipt -> confirmReceipt(orderDetail.orderId!!)

            R.id.buy_again -> buyAgain(orderDetail.orderId!!)
            R.id.cancel_order -> cancelOrder(orderDetail.orderId!!)
            // The amount passed is the formatted text from moeny_sum, not a number taken from
            // orderDetail.
            R.id.pay -> payOrder(orderDetail.orderId!!, moeny_sum.text.toString())
            R.id.tv_buy_order_reamke -> {
                //品牌备注
                tipsDialog.setRemark("品牌备注:$remark")
                // The remark text was captured by populateViews; before any load it is still null.
                tipsDialog.show(supportFragmentManager, "tips")

            }


        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come before setupToolbar, since toolbar is a view from that layout.
        setLightStatusBar()
        setContentView(R.layout.activity_order_detailsv2)
        setupToolbar(toolbar)
        // Created here so that every later request method has a service to call.
        orderService = RetrofitManager.getInstance().createService(OrderApi::class.java)
        // A launch without the orderId extra fails here, because of the !! assertion.
        orderId = intent.getStringExtra("orderId")!!
        tipsDialog = FriendshipTipsDialog()
        tipsDialog2 = FriendshipTipsDialog()
        tipsDialog.setButtonMode(1)
    }

    override fun onResume() {
        super.onResume()
        // Removing the pending tick and zeroing the count before reloading stops the previous
        // chain; populateViews then sets a fresh value for statuses that count down.
        countDownHandler.removeCallbacks(countDownRunnable)
        countDown = 0
        // Loading here rather than in onCreate means every return to the screen, e.g. back from
        // PayMethodActivity, fetches the current order state.
        loadOrderDetail()
    }

    override fun onDestroy() {
        // Removing the pending tick keeps the runnable from updating views after the activity is
        // gone.
        countDownHandler.removeCallbacks(countDownRunnable)
        super.onDestroy()
    }

    /**
     * Starts a new instance for the same order and finishes this one, so the views start again
     * from the layout's initial visibility.
     */
    fun restart() {
        val intent = Intent(getContext(), OrderDetailActivity::class.java)
        intent.putExtra("orderId", orderId)
        startActivity(intent)
        finish()

    }

    /**
     * 加载详情
     */
    private fun loadOrderDetail() {
        // A blank id ends the screen with a toast instead of sending a request.
        if (StringUtils.isBlank(orderId)) {
            ToastUtils.showToast("状态异常，请稍后尝试")
            finish()
            return
        }
        // Results are observed on the main thread so that populateViews can touch views. Unlike
        // the action requests, this one passes no baseConsumer.
        orderService.getOrderDetail(orderId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<OrderDetailBeanV2>(this@OrderDetailActivity) {

                    override fun onNext(bean: OrderDetailBeanV2) {
                        orderDetail = bean
                        populateViews(bean)
                    }

                }
            )
    }

    }
