/*
 * Shows one presale order, paid as a deposit and then a balance, and lets the buyer act on it
 * according to its status. initData builds the two Retrofit services and a dialog, then
 * initLoadingDialogs fetches the order named by the "orderId" extra. Only a non-null result is
 * stored in detail and drawn by bindDetailViews. bindDetailViews fills the text views, then the
 * status code, 1 to 6, picks which prices, time rows and buttons are visible, and status 1 starts
 * a one-second countdown. onClick reads detail.orderStatus again to decide what tv_sec and
 * tv_third do, and onDestroy stops the countdown.
 */
package cn.belreren.etao.ui.activity.order

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.bean.order.PreOrderDetail
import cn.belreren.etao.bean.order.PreOrderProduct
import cn.belreren.etao.bean.order.PresaleorderCancelBean
import cn.belreren.etao.bean.order.RequestPayBody
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.order.OrderApi
import cn.belreren.etao.network.order.PresaleOrderApi
import cn.belreren.etao.ui.activity.balance.PayMethodActivity
import cn.belreren.etao.ui.activity.product.ProductDetailActivity
import cn.belreren.etao.ui.adapter.order.PresellProductAdapter
import cn.belreren.etao.utils.ToastUtils
import cn.belreren.etao.view.FriendshipTipsDialog
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_presell_order_detail.*
import java.util.concurrent.TimeUnit

class PresellOrderDetailActivity : BaseActivity(), View.OnClickListener {
    private lateinit var orderService: OrderApi
    /**
     * Set only from a non-null fetch result. The click listeners are attached inside
     * bindDetailViews after it is set, so onClick never reads it before the first successful
     * fetch.
     */
    private lateinit var detail: PreOrderDetail
    /**
     * Holds the subscription from startCountdown; stays null unless an order in status 1 was
     * bound.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Seconds left to pay the deposit, copied from the order in statuses 1 and 2 and lowered by
     * one on each countdown tick.
     */
    private var prePayCountDown = 0L
    private lateinit var manager: LinearLayoutManager
    /**
     * Carries the cancel, remind and complete requests, while orderService only fetches the order
     * detail.
     */
    private lateinit var mPreSaleOrderServise: PresaleOrderApi
    private lateinit var adapter: PresellProductAdapter
    /**
     * One dialog instance, reused by every confirmReceipt call, which sets its remark and listener
     * again each time.
     */
    private lateinit var tipsDialog2: FriendshipTipsDialog
    override fun getToolbar(): Toolbar? {
        return toolbar_presell
    }

    /**
     * The order of steps matters: the layout, both services and manager must exist before
     * initLoadingDialogs, whose callback binds views and hands manager to rv_product.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_presell_order_detail)
        tipsDialog2 = FriendshipTipsDialog()
        mPreSaleOrderServise = RetrofitManager.getInstance().createService(PresaleOrderApi::class.java)
        orderService = RetrofitManager.getInstance().createService(OrderApi::class.java)
        manager= LinearLayoutManager(getContext())
        initLoadingDialogs()
    }

    private fun initLoadingDialogs() {
        // The same "orderId" extra is read again by every action in onClick and confirmReceipt.
        val id=intent.getStringExtra("orderId")
        // loadingConsumer runs when the request is subscribed and is also given to the observer.
        // The result is observed on the main thread, so onNext writes views directly, and a
        // response without data leaves the screen unbound.
        orderService.getPresaleOrderDetail(id).doOnSubscribe(loadingConsumer)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<PreOrderDetail>>(getContext(), loadingConsumer) {
                    override fun onNext(resobj: RespMsg<PreOrderDetail>?) {
                        if (resobj?.data!=null){
                            detail=resobj.data!!
                            bindDetailViews()
                        }
                    }

                })
    }

    /**
     * Sends remindPresaleOrder, not a cancel request, for the given id and toasts the server
     * message whatever its code. It changes no view, and a null response throws at the !!.
     */
    private fun cancelOrder(id: String) {
        val bean=PresaleorderCancelBean()
        bean.orderId=id
        mPreSaleOrderServise.remindPresaleOrder(bean).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<String>>(getContext()) {
                    override fun onNext(resobj: RespMsg<String>?) {
                        ToastUtils.showToast(resobj!!.message.toString())
                    }
                })
    }


    /**
     * Runs after every successful fetch, including the refetch after confirming receipt, so it
     * rebuilds the adapter and rewrites the texts each time. The common part writes every time row
     * and hides it; the when block then shows only the rows that fit the status.
     */
    private fun bindDetailViews() {
        tv_fir.setOnClickListener(this)
        tv_sec.setOnClickListener(this)
        tv_third.setOnClickListener(this)
        adapter = PresellProductAdapter(getContext(), detail.details)
        adapter.setActionType(detail.orderStatus)
        adapter.setListener(object:PresellProductAdapter.ProductClickListener{
            override fun onItemClick(product: PreOrderProduct, position: Int) {
                val intent = Intent(getContext(), ProductDetailActivity::class.java)
                intent.putExtra("productId", product.productId)
                startActivity(intent)
            }

            override fun onActionClick(product: PreOrderProduct, position: Int) {
            }

        })
        rv_product.layoutManager = manager
        rv_product.adapter = adapter
        tv_order_status.text = detail.statusDesc
        // Hidden by default; only statuses 1 and 2 show this row, with the countdown or the
        // balance tip.
        tv_order_time.visibility=View.GONE
        tv_consignee.text = "收货人：${detail.receiver}"
        tv_delivery_address.text = "收货地址：${detail.address}"
        tv_phone.text = detail.phone
        tv_logistics.text = "物流公司：${detail.logisticsName}"
        tv_logistics_num.text = "物流单号:" + detail.invoiceNo
        var sum = "合计${String.format("%.2f", detail.totalMoney)}元"
        var spannableString = SpannableString(sum)
        var foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.activity_price));
        // With totalMoney 12.5 the text is "合计12.50元", 8 characters long, so the span from 2 to 7
        // colours only "12.50" and leaves the prefix and the final 元 uncoloured.
        spannableString.setSpan(foregroundColorSpan, 2, sum.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_order_sum_price.text = spannableString
        tv_order_pre_price.text = "预付定金：${String.format("%.2f", detail.frontMoney)}"
        tv_order_final_price.text = "尾款金额：${String.format("%.2f", detail.tailMoney)}"
        tv_order_remark.text = "订单备注：${detail.orderRemark}"
        tv_order_code.text = "订单编号：${detail.orderCode}"
        tv_pay_trade_no.text = "支付宝交易号：${detail.tradeNo}"
        tv_create_time.text = "创建时间：${detail.addDate}"
        tv_pre_pay_time.text = "定金支付时间：${detail.prepayPayDate}"
        tv_pre_pay_time.visibility=View.GONE
        tv_pay_time.text = "尾款支付时间：${detail.tailPayDate}"
        tv_pay_time.visibility=View.GONE
        tv_shipment_time.text = "厂家发货时间：${detail.deliveryDate}"
        tv_shipment_time.visibility=View.GONE
        tv_complete_time.text = "完成交易时间：${detail.completeDate}"
        tv_complete_time.visibility=View.GONE
        //        等待定金支付
        when (detail.orderStatus) {
            1 -> {
                iv_order_status.setImageResource(R.drawable.icon_paying)
                prePayCountDown = detail.prePayCountDown
                tv_order_time.visibility = View.VISIBLE
                // The row gets its countdown text only on the first tick, one second after this
                // call.
                startCountdown()
                tv_order_pre_price.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_price))
                tv_order_pre_price.textSize = 16F
                tv_order_final_price.textSize = 15F
                tv_sec.text = "取消订单"
                tv_sec.visibility = View.VISIBLE
                tv_third.text = "付定金"
                tv_third.visibility = View.VISIBLE
            }
        //        等待尾款支付
            2 -> {
                // Here prePayCountDown is copied but no countdown starts; the time row shows
                // tailPayTimeTips and the balance price gets the emphasis instead of the deposit.
                iv_order_status.setImageResource(R.drawable.icon_paying)
                prePayCountDown = detail.prePayCountDown
                tv_order_time.visibility = View.VISIBLE
                tv_order_time.text = detail.tailPayTimeTips
                tv_order_final_price.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_price))
                tv_order_final_price.textSize = 16F
                tv_order_pre_price.textSize = 15F
                tv_pre_pay_time.visibility = View.VISIBLE
                tv_sec.visibility = View.VISIBLE
                tv_third.text = "付尾款"
                tv_third.visibility = View.GONE
            }
        //        厂家发货中
            3 -> {
                // Statuses 3 to 5 hide both price rows and reveal more time rows as the order
                // advances: 3 shows both payment times, 4 adds the shipment time, 5 adds the
                // completion time.
                iv_order_status.setImageResource(R.drawable.icon_deliver_goods)
                tv_order_pre_price.visibility=View.GONE
                tv_order_final_price.visibility=View.GONE
                tv_pre_pay_time.visibility = View.VISIBLE
                tv_pay_time.visibility=View.VISIBLE
                tv_sec.visibility = View.GONE
                tv_third.text = "提醒发货"
                tv_third.visibility = View.GONE
            }
        //        等待确认收货
            4 -> {
                // In this status tv_third is visible and its click runs confirmReceipt.
                iv_order_status.setImageResource(R.drawable.icon_deliver_goods)
                tv_order_pre_price.visibility=View.GONE
                tv_order_final_price.visibility=View.GONE
                tv_pre_pay_time.visibility = View.VISIBLE
                tv_pay_time.visibility=View.VISIBLE
                tv_shipment_time.visibility=View.VISIBLE
                tv_sec.visibility = View.GONE
                tv_third.text = "确认收货"
                tv_third.visibility = View.VISIBLE
            }
        //        交易成功
            5 -> {
                iv_order_status.setImageResource(R.drawable.icon_payed)
                tv_order_pre_price.visibility=View.GONE
                tv_order_final_price.visibility=View.GONE
                tv_pre_pay_time.visibility = View.VISIBLE
                tv_pay_time.visibility=View.VISIBLE
                tv_shipment_time.visibility=View.VISIBLE
                tv_complete_time.visibility=View.VISIBLE
                tv_sec.visibility = View.GONE
                tv_third.text = "重新购买"
                tv_third.visibility = View.GONE
            }
        //        订单关闭
            6 -> {
                // tv_pay_time is reused as the close-time row, showing tailPayDate under a closing
                // label, and neither tv_sec nor tv_third is visible.
                iv_order_status.setImageResource(R.drawable.icon_close)
                tv_order_pre_price.visibility=View.GONE
                tv_order_final_price.visibility=View.GONE
                tv_pay_time.visibility=View.VISIBLE
                tv_pay_time.text="订单关闭时间：${detail.tailPayDate}"
                tv_sec.text = "删除订单"
                tv_sec.visibility = View.GONE
                tv_third.text = ""
                tv_third.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        // Disposed before super so no later tick writes to tv_order_time.
        timerDisposable?.dispose()
        super.onDestroy()
    }

    private fun startCountdown() {
        // interval emits its first tick after one second and then once a second; each tick lowers
        // the count and redraws the text on the main thread.
        timerDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    // The guard keeps the count from going negative; ticks go on after zero and
                    // keep showing 0小时0分0秒.
                    if (prePayCountDown > 0) {
                        prePayCountDown--
                    }
                    // With 3725 seconds left the first tick makes 3724: hour = 1, minute = (3724 -
                    // 3600) / 60 = 2, second = 3724 - 3600 - 120 = 4, giving "剩下1小时2分4秒 自动关闭".
                    val hour = prePayCountDown / 3600
                    val minute = (prePayCountDown - hour * 3600) / 60
                    val second = prePayCountDown - hour * 3600 - minute * 60
                    tv_order_time.text = "剩下${hour}小时${minute}分${second}秒 自动关闭"
                }
    }

    /**
     * 确认收货
     */
    private fun confirmReceipt() {
        tipsDialog2.setRemark("卖家将收到您的货款，确认收货吗")
        tipsDialog2.setOnClickListener3 ( object:OnItemClickListener{
            override fun onClick(view: View, position: Int, obj: Any?) {
                // The complete request runs only when the dialog reports position 1; any other
                // position does nothing.
                if (position == 1) {
                    val bean=PresaleorderCancelBean()
                    bean.orderId=intent.getStringExtra("orderId")
                    mPreSaleOrderServise.completePresaleOrder(bean)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : CustomObserver<RespMsg<String>>(getContext()) {
                        override fun onNext(resobj: RespMsg<String>?) {
                            // On code 200 the order is fetched again so the page redraws for its
                            // new status; the message is shown for any code, and a null response
                            // or message throws at the !!.
                            if (resobj?.code == 200) {
                                initLoadingDialogs()
                            }
                            showMessage(resobj!!.message!!)
                        }

                    })
                }
            }
        }).show(supportFragmentManager, "tips")
    }

    /**
     * The buttons act on the status last bound, which changes only when a fetch rebinds the page.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_fir -> {
                //联系卖家
                val intent = Intent(getContext(), ContactsSellActivity::class.java)
                // The contact screen receives the order's brandId.
                intent.putExtra("brandId", detail.brandId)
                startActivity(intent)
            }
            R.id.tv_sec -> {
                // tv_sec cancels the order in status 1, where it is labelled "取消订单", and opens
                // the payment screen in status 2.
                if (detail.orderStatus==1){
                    val bean=PresaleorderCancelBean()
                    bean.orderId=intent.getStringExtra("orderId")
                    mPreSaleOrderServise.cancelPresaleOrder(bean)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : CustomObserver<RespMsg<String>>(getContext()) {
                        override fun onNext(resobj: RespMsg<String>?) {
                            // The list reloads when it shows again, with the order closed.
                            if (resobj?.code == 200) {
                                // The message below is shown even when the code is not 200, and
                                // the screen then stays open.
                                finish()
                            }
                            showMessage(resobj!!.message!!)
                        }
                    })
                }else if (detail.orderStatus==2){
                    // The payment screen gets a RequestPayBody holding only this order's id,
                    // serialized to JSON under "order_data", with pay type 1.
                    val body= RequestPayBody()
                    val idList = ArrayList<String>()
                    // This reads the activity's intent; the local val intent declared two lines
                    // below takes over the name only from its declaration, so the id has to be
                    // read first.
                    idList.add(intent.getStringExtra("orderId")!!)
                    body.idlist = idList
                    val intent= Intent(getContext(),PayMethodActivity::class.java)
                    intent.putExtra("order_data", Gson().toJson(body))
                    intent.putExtra("order_pay_type",1)
                    startActivity(intent)
                }
            }
            R.id.tv_third -> {
                // Status 3 sends the remind request through cancelOrder with the order id, and
                // status 4 opens the confirm-receipt dialog.
                if (detail.orderStatus==3){
                    cancelOrder(intent.getStringExtra("orderId")!!)
                }else if (detail.orderStatus==4){
                    confirmReceipt()
                }
            }
        }
    }
}
