/*
 * Shows the detail of one offline-pay order whose id arrives in the launching intent under
 * "orderId". initData sets the layout, creates the UserInfoApi service and fetches the order;
 * onNext stores the result in the shared order field and then fills every view from it. Click
 * listeners are attached only at the end of that binding, so onClick always runs with a loaded
 * order. A tap on remind_shipment confirms receipt or sends a shipping reminder depending on the
 * order's status. A successful receipt confirmation fetches and binds the order again.
 */
package cn.belreren.etao.ui.activity.order

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.order.OffLineOrderList
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.mine.api.UserInfoApi
import cn.belreren.etao.utils.StringUtils
import cn.belreren.etao.view.ProductImageItem

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_scan_order_detail.*

class ScanOrderDetailActivity : BaseActivity(), View.OnClickListener {

    // Filled from the intent in initData and reused by the fetch, confirm and remind requests.
    private var orderId = ""
    // Stays null until the first fetch delivers; bindOrderViews and onClick dereference it with
    // !!.
    private var order: OffLineOrderList? = null
    // Assigned in initData before the first request; reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var userInfoService: UserInfoApi

    // Fetches the order rather than only setting up dialogs; loadingConsumer receives the
    // subscription and is also handed to CustomObserver. It runs again after a confirmed receipt
    // to refresh the screen.
    fun initLoadingDialogs() {
        userInfoService.getOfflinePayOrder(orderId).doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<OffLineOrderList>(mContext, loadingConsumer) {
                    // Order matters: the field is stored first because bindOrderViews reads it
                    // rather than taking a parameter.
                    override fun onNext(t: OffLineOrderList?) {
                        setOrder(t)
                        bindOrderViews()

                    }
                })
    }

    // The layout must be set before any synthetic view is touched, and the service must exist
    // before initLoadingDialogs uses it.
    override fun initData(bundle: Bundle?) {
        setContentView(R.layout.activity_scan_order_detail)
        // Throws NullPointerException if the launching intent has no "orderId" extra.
        orderId = intent.getStringExtra("orderId")!!
        userInfoService = RetrofitManager.getInstance().createService(UserInfoApi::class.java)
        initLoadingDialogs()
    }

    fun setOrder(order: OffLineOrderList?) {
        this.order = order
    }

    override fun getToolbar(): Toolbar = toolbar_offline_order_detail


    // Settled orders (settleStatus 1) pick their icon, times and action button by status;
    // unsettled ones look only at orderStatus. For example, settleStatus 1 with status 2 shows the
    // deliver icon, pay and shipment times and a "确认收货" button.
    fun bindOrderViews() {

        //支付说明
        tv_buy_order_pay_tips.text = order!!.orderStatusDesc

        //支付状态
        tv_buy_order_pay_status.text = order!!.orderStatusDesc

        //创建时间
        tv_buy_order_add_time.text = String.format(getString(R.string.order_create_time), StringUtils.formatTimestamp(order!!.addDate))

        // Reset on every bind because binding runs again after a confirmed receipt; statuses 3 and
        // 4 then leave the button hidden.
        remind_shipment.visibility = View.GONE
        //支付时间/关闭时间
        if (order!!.settleStatus == 1) {
            tv_buy_order_pay_time.visibility = View.VISIBLE
            // Statuses 0 and 1 show the same reminder button, icon and pay time.
            when (order!!.status) {
                0 -> {
                    remind_shipment.visibility = View.VISIBLE
                    remind_shipment.text = "提醒发货"
                    iv_buy_order_pay_icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.obligation_icon))
                    tv_buy_order_pay_time.text = String.format(getString(R.string.order_pay_time), StringUtils.formatTimestamp(order!!.onlinePayDate))
                }
                1 -> {
                    //已支付待发货
                    remind_shipment.visibility = View.VISIBLE
                    remind_shipment.text = "提醒发货"
                    iv_buy_order_pay_icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.obligation_icon))
                    tv_buy_order_pay_time.text = String.format(getString(R.string.order_pay_time), StringUtils.formatTimestamp(order!!.onlinePayDate))
                }
                2 -> {
                    //已发货待收货
                    remind_shipment.visibility = View.VISIBLE
                    // This text is only a label; onClick decides what to do from status, not from
                    // the button text.
                    remind_shipment.text = "确认收货"

                    iv_buy_order_pay_icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_deliver_goods))
                    tv_buy_order_shipment_time.visibility = View.VISIBLE
                    tv_buy_order_pay_time.text = String.format(getString(R.string.order_pay_time), StringUtils.formatTimestamp(order!!.onlinePayDate))
                    tv_buy_order_shipment_time.text = String.format(getString(R.string.order_shipment_time), StringUtils.formatTimestamp(order!!.deliveryDate))
                }
                3 -> {
                    //已完成
                    iv_buy_order_pay_icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_payed))
                    tv_buy_order_pay_time.text = String.format(getString(R.string.order_pay_time), StringUtils.formatTimestamp(order!!.onlinePayDate))
                    tv_buy_order_shipment_time.visibility = View.VISIBLE
                    tv_buy_order_deal_time.visibility = View.VISIBLE
                    tv_buy_order_shipment_time.text = String.format(getString(R.string.order_shipment_time), StringUtils.formatTimestamp(order!!.deliveryDate))
                    tv_buy_order_deal_time.text = String.format(getString(R.string.order_finish_time), StringUtils.formatTimestamp(order!!.completionDate))
                }
                4 -> {
                    iv_buy_order_pay_icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_close))
                    tv_buy_order_close_time.visibility = View.VISIBLE
                    tv_buy_order_close_time.text = String.format(getString(R.string.order_close_time), StringUtils.formatTimestamp(order!!.cancelDate))
                }
            }
        } else {
            // This branch reads orderStatus, not status; any value other than 4 or 0 leaves the
            // icon unchanged.
            if (order!!.orderStatus == 4) {
                iv_buy_order_pay_icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_close))
                tv_buy_order_close_time.visibility = View.VISIBLE
                tv_buy_order_close_time.text = String.format(getString(R.string.order_close_time), StringUtils.formatTimestamp(order!!.cancelDate))
            } else if (order!!.orderStatus == 0) {
                iv_buy_order_pay_icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_paying))
            }
        }
        tv_delivery_name.text = order!!.receiver
        tv_phone.text = order!!.phone
        tv_buy_order_detail_address.text = order!!.address
        // TextUtils.isEmpty is true for null, so a missing name becomes "" instead of the word
        // "null" in the formatted text.
        logistics_company.text = String.format(getString(R.string.logistics_company), if (TextUtils.isEmpty(order!!.logisticsName)) "" else order!!.logisticsName)
        logistics_number.text = String.format(getString(R.string.logistics_number), if (TextUtils.isEmpty(order!!.invoiceNo)) "" else order!!.invoiceNo)
        val money = String.format(mContext.getString(R.string.submit_all_money), order!!.orderMoney)
        val spannableString = SpannableString(money)
        // The span covers index 0 up to length - 1, so the last character keeps its default
        // colour; a 6-character string is coloured over characters 0 to 4.
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary)), 0, money.length - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        tv_pay_money.text = spannableString

        tv_sum_money_money.text = String.format(getString(R.string.RMB), order!!.orderMoney)
        //备注信息
        tv_buy_order_remark.text = String.format(getString(R.string.buy_order_brand_remark), order!!.remark)
        //订单编号
        tv_buy_order_code.text = String.format(getString(R.string.order_code), order!!.orderCode)

        // Clears the pictures from an earlier bind so a refresh does not add them twice.
        fl_order_pic.removeAllViews()
        for (imgUrl in order!!.imgs) {
            val picItem = ProductImageItem(mContext)
            picItem.bind(imgUrl, "")
            picItem.tvDesc.visibility = View.GONE
            fl_order_pic.addView(picItem)
            // Each picture gets its own listener holding its own URL, so a tap opens that exact
            // image.
            picItem.setOnClickListener(ImageClickListener(imgUrl, this))
        }
        // Registered only after an order has been bound, which is what makes the !! reads in
        // onClick hold.
        remind_shipment.setOnClickListener(this)
        contact_seller.setOnClickListener(this)
    }

    // The server message is shown for any reply; only code 1 triggers a reload of the order, so
    // the screen moves to its next status.
    fun confirmReceipt() {
        userInfoService.confirmOfflinePayReceipt(orderId).doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ResponseMessage>(mContext, loadingConsumer) {
                    override fun onNext(t: ResponseMessage?) {
                        showMessage(t!!.message)
                        if (t.code == 1) {
                            initLoadingDialogs()
                        }
                    }
                })
    }

    // Passes the seller's brandId along with a fixed productType of 1.
    fun startContactSellActivity(brandId: String) {
        mContext.startActivity(Intent(mContext, ContactsSellActivity::class.java)
                .apply {
                    putExtra("brandId", brandId)
                    putExtra("productType", 1)
                })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.remind_shipment ->
                if (order!!.settleStatus == 1) {
                    if (order!!.status == 2) confirmReceipt()
                    else if (order!!.status < 2) remindShipment()
                }
            // Uses the brandId of the currently loaded order.
            R.id.contact_seller -> startContactSellActivity(order!!.brandId)
        }

    }

    // Only shows the server's message; unlike confirmReceipt it does not reload the order.
    fun remindShipment() {
        userInfoService.remindOfflinePayDeliver(orderId).doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ResponseMessage>(mContext, loadingConsumer) {
                    override fun onNext(t: ResponseMessage?) {
                        showMessage(t!!.message)
                    }
                })
    }
}
