/*
 * Shows one offline order and lets the buyer act on it. initData reads the order id from the
 * launching intent, builds the UserInfoApi service and fetches the order. The response is stored
 * in offLineOrder and then drawn by showOrderInfo, which reads that field with !! throughout, so
 * it must run only after the field is set. The remind_shipment button either asks the seller to
 * ship or confirms receipt, chosen from payStatus and orderStatus; a confirmation that returns
 * code 1 fetches the order again so the page redraws with its new status.
 */
package cn.belreren.etao.ui.activity.order

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.order.OffLineOrderList
import cn.belreren.etao.bean.order.Voucher
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.mine.api.UserInfoApi
import cn.belreren.etao.ui.activity.product.ProductBigImageActivity
import cn.belreren.etao.utils.StringUtils
import cn.belreren.etao.view.ProductImageItem

import com.google.android.flexbox.FlexboxLayout

import io.reactivex.android.schedulers.AndroidSchedulers

class OfflineOrderDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set once in initData from the "orderId" extra and passed to all three server calls; if the
     * extra is absent, the !! there throws before anything loads.
     */
    private var orderId: String = ""
    /**
     * Null until the first fetch returns, then replaced by each later fetch; showOrderInfo and
     * onClick read it with !!.
     */
    private var offLineOrder: OffLineOrderList? = null

    /**
     * Assigned in initData before initLoadingDialogs runs; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userInfoService: UserInfoApi

    /**
     * Loads the order and renders it. loadingConsumer goes both to doOnSubscribe and to
     * CustomObserver, and results are observed on the main thread so onNext may touch views.
     * confirmReceipt calls this again to refresh the page.
     */
    fun initLoadingDialogs() {
        userInfoService.getOfflineOrder(orderId)
                .doOnSubscribe(loadingConsumer).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : CustomObserver<OffLineOrderList?>(mContext, loadingConsumer) {
            override fun onNext(result: OffLineOrderList?) {
                // The field is stored first because showOrderInfo reads the field, not the
                // argument.
                setOffLineOrder(result)
                showOrderInfo()
            }
        })
    }


    /**
     * The layout must be set before any findViewById call, and the service must be created before
     * initLoadingDialogs uses it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_offline_order_detail)
        orderId = intent.getStringExtra("orderId")!!

        userInfoService = RetrofitManager.getInstance().createService(UserInfoApi::class.java)

        initLoadingDialogs()
    }

    fun setOffLineOrder(offLineOrder: OffLineOrderList?) {
        this.offLineOrder = offLineOrder
    }

    /**
     * Passes the brand id together with a fixed productType of 1 to the contact screen.
     */
    fun startContactsSell(brandId: String) {
        val intent = Intent(mContext, ContactsSellActivity::class.java)
        intent.putExtra("brandId", brandId)
        intent.putExtra("productType", 1)
        mContext.startActivity(intent)
    }

    override fun getToolbar(): Toolbar
        = findViewById<Toolbar>(R.id.toolbar_offline_order_detail)!!

    /**
     * Fills the page in this order: status text, status-dependent icon and timestamps, receiver
     * and logistics details, amounts, voucher images, then click listeners. Views made VISIBLE
     * here are never set back, so a redraw after a status change only adds rows. For example,
     * going from 2 to 3 adds the deal time row.
     */
    fun showOrderInfo() {
        findViewById<TextView>(R.id.tv_buy_order_pay_tips)!!.text = offLineOrder!!.orderStatusDesc
        findViewById<TextView>(R.id.tv_buy_order_pay_status)!!.text = offLineOrder!!.orderStatusDesc
        findViewById<TextView>(R.id.tv_buy_order_add_time)!!.text = java.lang.String.format(getString(R.string.order_create_time), StringUtils.formatTimestamp(offLineOrder!!.addDate))
        //如果订单已付款
        if (offLineOrder!!.payStatus == 1) {
            // Any paid order shows the pay time row and the action button; the branches below
            // decide the button text or hide it again.
            findViewById<TextView>(R.id.tv_buy_order_pay_time)!!.visibility = View.VISIBLE
            //设置提醒发货可见
            findViewById<TextView>(R.id.remind_shipment)!!.visibility = View.VISIBLE
            //设置提醒发货或确认收货文字
            when (offLineOrder!!.orderStatus) {
                // Not yet shipped: the button reminds the seller, matching the orderStatus <= 1
                // case in onClick.
                0, 1 -> {
                    findViewById<TextView>(R.id.remind_shipment)!!.text = "提醒发货"
                    findViewById<ImageView>(R.id.iv_buy_order_pay_icon)!!.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.obligation_icon))
                    findViewById<TextView>(R.id.tv_buy_order_pay_time)!!.text = java.lang.String.format(getString(R.string.order_pay_time), StringUtils.formatTimestamp(offLineOrder!!.confirmDate))
                }
                // Shipped: the button becomes confirm receipt, which is the case onClick routes to
                // confirmReceipt.
                2 -> {
                    findViewById<TextView>(R.id.remind_shipment)!!.text = "确认收货"
                    findViewById<ImageView>(R.id.iv_buy_order_pay_icon)!!.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_deliver_goods))
                    findViewById<TextView>(R.id.tv_buy_order_shipment_time)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_buy_order_pay_time)!!.text = java.lang.String.format(getString(R.string.order_pay_time), StringUtils.formatTimestamp(offLineOrder!!.confirmDate))
                    findViewById<TextView>(R.id.tv_buy_order_shipment_time)!!.text = java.lang.String.format(getString(R.string.order_shipment_time), StringUtils.formatTimestamp(offLineOrder!!.deliveryDate))
                }
                // Finished: the button is hidden and the pay, shipment and finish times are all
                // shown.
                3 -> {
                    findViewById<TextView>(R.id.remind_shipment)!!.visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_buy_order_pay_icon)!!.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_payed))
                    findViewById<TextView>(R.id.tv_buy_order_pay_time)!!.text = java.lang.String.format(getString(R.string.order_pay_time), StringUtils.formatTimestamp(offLineOrder!!.confirmDate))
                    findViewById<TextView>(R.id.tv_buy_order_shipment_time)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_buy_order_deal_time)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_buy_order_shipment_time)!!.text = java.lang.String.format(getString(R.string.order_shipment_time), StringUtils.formatTimestamp(offLineOrder!!.deliveryDate))
                    findViewById<TextView>(R.id.tv_buy_order_deal_time)!!.text = java.lang.String.format(getString(R.string.order_finish_time), StringUtils.formatTimestamp(offLineOrder!!.completionDate))
                }
                // Closed after payment: the button is hidden and only the close time is added. Any
                // other status leaves the button visible with the layout's own text.
                4 -> {
                    findViewById<TextView>(R.id.remind_shipment)!!.visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_buy_order_pay_icon)!!.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_close))
                    findViewById<TextView>(R.id.tv_buy_order_close_time)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_buy_order_close_time)!!.text = java.lang.String.format(getString(R.string.order_close_time), StringUtils.formatTimestamp(offLineOrder!!.cancelDate))
                }
            }
        } else {
            // For unpaid orders, only status 4 (closed) and status 0 get an icon; the button keeps
            // whatever visibility the layout gives it.
            when (offLineOrder!!.orderStatus) {
                4 -> {
                    findViewById<ImageView>(R.id.iv_buy_order_pay_icon)!!.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_close))
                    findViewById<TextView>(R.id.tv_buy_order_close_time)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_buy_order_close_time)!!.text = java.lang.String.format(getString(R.string.order_close_time), StringUtils.formatTimestamp(offLineOrder!!.cancelDate))
                }
                0 -> findViewById<ImageView>(R.id.iv_buy_order_pay_icon)!!.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_paying))
            }

        }
        findViewById<TextView>(R.id.tv_delivery_name)!!.text = offLineOrder!!.receiver
        findViewById<TextView>(R.id.tv_phone)!!.text = offLineOrder!!.phone
        findViewById<TextView>(R.id.tv_buy_order_detail_address)!!.text = offLineOrder!!.address
        // Logistics name and number are filled for every status, including orders not yet shipped.
        findViewById<TextView>(R.id.logistics_company)!!.text = java.lang.String.format(getString(R.string.logistics_company), offLineOrder!!.logisticsName)
        findViewById<TextView>(R.id.logistics_number)!!.text = java.lang.String.format(getString(R.string.logistics_number), offLineOrder!!.invoiceNo)

        // The total is formatted through a string resource and then partly coloured.
        var text = java.lang.String.format(mContext.getString(R.string.submit_all_money), offLineOrder!!.actualPayMoney)
        val ss = SpannableString(text)
        // The span runs from 0 to length - 1, so the last character keeps the default colour; for
        // a 10-character text, indices 0 to 8 are coloured.
        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary)), 0, text.length - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        findViewById<TextView>(R.id.tv_pay_money)!!.text = ss
        findViewById<TextView>(R.id.tv_deduction_money)!!.text = java.lang.String.format(getString(R.string.RMB), offLineOrder!!.purchaseMoney)
        findViewById<TextView>(R.id.tv_advance_payment_money)!!.text = java.lang.String.format(getString(R.string.RMB), offLineOrder!!.advanceMoney)
        findViewById<TextView>(R.id.tv_sum_money_money)!!.text = java.lang.String.format(getString(R.string.RMB), offLineOrder!!.orderMoney)
        findViewById<TextView>(R.id.tv_buy_order_remark)!!.text =java.lang.String.format(getString(R.string.buy_order_brand_remark), offLineOrder!!.remark)
        findViewById<TextView>(R.id.tv_buy_order_code)!!.text = java.lang.String.format(getString(R.string.order_code), offLineOrder!!.orderCode)

        // Cleared first so that a redraw after a refetch does not append duplicate images.
        findViewById<FlexboxLayout>(R.id.fl_order_pic)!!.removeAllViews()
        // An empty voucher list leaves the image area empty.
        for (voucher in offLineOrder!!.vouchers) {
            val item = ProductImageItem(mContext)
            item.bind(voucher.path, voucher.name)
            findViewById<FlexboxLayout>(R.id.fl_order_pic)!!.addView(item)
            // Each listener holds its own voucher, so a tap opens that voucher's path.
            item.setOnClickListener(VoucherClickListener(voucher, this))
        }

        // Listeners are attached on every redraw; each call replaces the previous listener on the
        // same view.
        findViewById<TextView>(R.id.remind_shipment)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.contact_seller)!!.setOnClickListener(this)

    }

    /**
     * Marks the order as received. A successful response triggers a full refetch, because only the
     * server's new status drives what showOrderInfo shows.
     */
    fun confirmReceipt() {
        userInfoService.finishOfflineOrder(orderId)
                .doOnSubscribe(loadingConsumer).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : CustomObserver<ResponseMessage?>(mContext, loadingConsumer) {
            override fun onNext(result: ResponseMessage?) {

                // The server message is shown whatever the code is.
                showMessage(result!!.message)
                // A null code makes the comparison false, so the page is not refreshed.
                if (result.code?.toInt() == 1) {
                    initLoadingDialogs()
                }
            }
        })
    }

    /**
     * The remind_shipment button does nothing for unpaid orders or for statuses above 2, matching
     * the cases where showOrderInfo hides the button or leaves it unlabelled.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.remind_shipment -> if (offLineOrder!!.payStatus == 1) {
                if (offLineOrder!!.orderStatus <= 1) {
                    remindShipment()
                } else if (offLineOrder!!.orderStatus == 2) {
                    confirmReceipt()
                }
            }
            R.id.contact_seller -> startContactsSell(offLineOrder!!.brandId)
        }
    }

    /**
     * Only reports the server's message; the order is not refetched, so the page stays as it was.
     */
    fun remindShipment() {
        userInfoService.remindDeliver(orderId)
                .doOnSubscribe(loadingConsumer).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : CustomObserver<ResponseMessage?>(mContext, loadingConsumer) {
            override fun onNext(result: ResponseMessage?) {
                showMessage(result!!.message)
            }
        })
    }


    /**
     * A nested rather than inner class, so it takes the activity explicitly and reaches mContext
     * through it. The "imgaePath" key is used exactly as written, and the receiving screen must
     * read the same key.
     */
    private class VoucherClickListener(private val voucher: Voucher, private val activity: OfflineOrderDetailActivity) : View.OnClickListener {

        override fun onClick(view: View?) {
            val intent = Intent(activity.mContext, ProductBigImageActivity::class.java)
            intent.putExtra("imgaePath", voucher.path)
            activity.startActivity(intent)
        }
    }

}
