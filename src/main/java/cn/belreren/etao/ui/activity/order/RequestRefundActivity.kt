/*
 * Lets the user pick a refund reason for one order detail, submit the refund request, and then
 * open RefundDetailsActivity with the reply. onCreate fills the contact, phone and reason views
 * from the launching intent and sends every click to onClick. onResume loads the refundable goods
 * and sets money from the reply. The reason choices in the popup write their string into
 * refund_detail_tv, and submitRefund reads that view as the only record of the chosen reason. If
 * submission succeeds before the goods reply arrives, money is still null when it is passed on.
 */
package cn.belreren.etao.ui.activity.order

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.order.RefundBody
import cn.belreren.etao.bean.order.RefundGoodsInfo
import cn.belreren.etao.bean.order.RefundInfo
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.order.OrderApi
import cn.belreren.etao.ui.adapter.order.RefundGoodsAdapter2
import cn.belreren.etao.utils.StringUtils
import cn.belreren.etao.utils.ToastUtils
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_refund_request.*
import java.util.HashMap

class RequestRefundActivity : BaseActivity(), View.OnClickListener{

    /**
     * Seed for the reason view, read once in onCreate; after that, the text of refund_detail_tv is
     * the reason that gets sent.
     */
    private var refundReason: String? = null
    /**
     * Filled by the goods-info reply in onResume and handed on to RefundDetailsActivity unchanged.
     */
    var money: String? = null
    /**
     * Replaced by a new popup on every opening click; the reason branches dismiss only the latest
     * one.
     */
    private var refundReasonPopup: PopupWindow? = null
    lateinit var popupWindowView: View
    var refundGoodsAdapter: RefundGoodsAdapter2? = null
    /**
     * Read once from the intent in onCreate, then shown and passed on with a successful refund.
     */
    var contacts: String? = null
        private set
    var phone: String? = null
        private set

    lateinit var orderSerivce: OrderApi

    override fun getToolbar(): Toolbar? = null

    /**
     * Nothing is set up here; all setup happens in onCreate.
     */
    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * One listener serves the screen's own views and the popup rows, which register this activity
     * when the popup opens, so a chosen reason comes back here by view id.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.refund_reason_tv, R.id.refund_reason_iv, R.id.refund_detail_tv ->{
                val mLayoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // A new view and popup are built on every open, so earlier popup views are never
                // reused.
                popupWindowView = mLayoutInflater.inflate(R.layout.pop_refund_reason, null)
                refundReasonPopup = PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                refundReasonPopup?.setBackgroundDrawable(ColorDrawable(0xb0000000.toInt()))


                val negotiatedRefund = popupWindowView.findViewById<View>(R.id.negotiated_refund) as TextView
                val timeOut = popupWindowView.findViewById<View>(R.id.time_out) as TextView
                val notWant = popupWindowView.findViewById<View>(R.id.not_want) as TextView
                val other = popupWindowView.findViewById<TextView>(R.id.other)!!

                refundReasonPopup?.setAnimationStyle(R.style.popupAnimation)
                // Shown at the bottom, centred horizontally, with zero offsets.
                refundReasonPopup?.showAtLocation(negotiatedRefund, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                negotiatedRefund.setOnClickListener(this)
                timeOut.setOnClickListener(this)
                notWant.setOnClickListener(this)
                other.setOnClickListener(this)

            }
            R.id.negotiated_refund -> {
                refund_detail_tv.text = getString(R.string.negotiated_refund)
                refundReasonPopup?.dismiss()
            }
            R.id.time_out -> {
                refund_detail_tv.text = getString(R.string.time_out)
                refundReasonPopup?.dismiss()
            }
            R.id.not_want -> {
                this.refund_detail_tv.text = this.getString(R.string.not_want)
                refundReasonPopup?.dismiss()
            }
            R.id.other -> {
                refund_detail_tv.text = getString(R.string.other)
                refundReasonPopup?.dismiss()
            }
            R.id.request_refund_btn -> {
                submitRefund()
            }
        }
    }

    /**
     * 提交退货申请
     */
    private fun submitRefund() {

        // A blank reason stops here with a toast, and no request is made.
        if (StringUtils.isBlank(refund_detail_tv.text.toString())) {
            ToastUtils.showToast("")
            return
        }
        val body = RefundBody()
        // The same orderdetailId extra that onResume uses to load the goods.
        body.orderdetailId = intent.getStringExtra("orderdetailId")
        body.refundReason = refund_detail_tv.text.toString()
        orderSerivce!!.applyRefund(body)
                .doOnSubscribe(baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RefundInfo>(this@RequestRefundActivity, baseConsumer) {
                    // The RefundInfo reply is turned into JSON with Gson and sent along with
                    // money, contacts and phone; finish() removes this screen, so Back does not
                    // return to it.
                    override fun onNext(bean: RefundInfo) {
                        ToastUtils.showToast("")
                        val intent = Intent(getContext(), RefundDetailsActivity::class.java)
                        intent.putExtra("money", money)
                        intent.putExtra("contacts", contacts)
                        intent.putExtra("phone", phone)
                        val json = Gson().toJson(bean)
                        intent.putExtra("json", json)
                        startActivity(intent)
                        finish()
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar()
        // The layout must be set before any synthetic view reference is read and before
        // setupToolbar receives toolbar.
        setContentView(R.layout.activity_refund_request)
        setupToolbar(toolbar)
        // Created here so that onResume, which runs after onCreate, can use it.
        orderSerivce = RetrofitManager.getInstance().createService(OrderApi::class.java)
        contacts = intent.getStringExtra("contacts")
        phone = intent.getStringExtra("phone")
        refundReason = intent.getStringExtra("refundReason")
        // Defaults to empty, so until a reason is picked the blank check in submitRefund blocks
        // submission.
        if (refundReason == null) {
            refundReason = ""
        }
        contacts_detail_tv.text = contacts
        phone_detail_tv.text = phone
        refund_detail_tv.text = refundReason
        refund_reason_tv.setOnClickListener(this)
        refund_reason_iv.setOnClickListener(this)
        refund_detail_tv.setOnClickListener(this)

        request_refund_btn.setOnClickListener(this)
    }

    /**
     * Runs on every resume, so the goods and amount reload each time the screen comes back to the
     * front.
     */
    override fun onResume() {
        super.onResume()
        if (orderSerivce != null) {

            val orderdetailId = intent.getStringExtra("orderdetailId")
            val params = HashMap<String, String>()
            // Throws if the launching intent did not carry orderdetailId.
            params.put("orderdetailId", orderdetailId!!)
            orderSerivce!!.getRefundGoodsInfo(params)
                    .doOnSubscribe(baseConsumer)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CustomObserver<RefundGoodsInfo>(this@RequestRefundActivity, baseConsumer) {

                        override fun onNext(bean: RefundGoodsInfo) {

                            money = bean.money.toString()
                            if (money != null) {
                                money_sum_tv.text = money+""
                            }
                            // The list adapter is replaced only when goods are present; with none,
                            // any earlier adapter stays.
                            if(bean.goods != null && !bean.goods!!.isEmpty()){
                                refundGoodsAdapter = RefundGoodsAdapter2(getContext(), bean.goods!!)
                                nlv_refund_list.adapter = refundGoodsAdapter
                            }

                        }
                    })
        }

    }

}
