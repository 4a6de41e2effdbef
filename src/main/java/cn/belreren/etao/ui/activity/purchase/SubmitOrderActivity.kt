/*
 * Shows the order confirmation page: a list of orders and their carts, a header with receiver
 * address and logistics company, a footer with coupon and payment choices, and a bottom total,
 * then creates the order and passes the returned ids to PayMethodActivity. The list either arrives
 * as JSON in the "submitOrder" extra or, when "isScan" is true, is fetched on each resume from the
 * cart ids in the "scanOrder" ParaBean. onResume relies on isScan and the Retrofit services that
 * initViews sets, and the address and logistics loaders write into headBinding, so a header view
 * must exist before their results arrive. totalPrice, couponId, couponMoney and useNewCoupons are
 * shared between the footer's coupon controls and submitOrder.
 */
package cn.belreren.etao.ui.activity.purchase

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.api.PurchaseApi
import cn.belreren.etao.binding.PaymentBaseBinding
import cn.belreren.etao.binding.SubmitHeadBinding
import cn.belreren.etao.binding.SubmitOrderBinding
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.home.ParaBean
import cn.belreren.etao.bean.mine.LogisticsBean
import cn.belreren.etao.bean.mine.NewCouponsBean
import cn.belreren.etao.bean.mine.ReceiverAddress
import cn.belreren.etao.bean.order.CreateOrder
import cn.belreren.etao.bean.order.OrderCart
import cn.belreren.etao.bean.order.OrderIds
import cn.belreren.etao.bean.purchase.ProductIdList
import cn.belreren.etao.bean.purchase.ProductParameters
import cn.belreren.etao.bean.purchase.PurchaseOrderList
import cn.belreren.etao.bean.purchase.SpecialInfo
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.mine.api.ReceiverAddressApi
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.contract.Transformer
import cn.belreren.etao.ui.activity.balance.PayMethodActivity
import cn.belreren.etao.ui.activity.mine.AddressManagerActivity
import cn.belreren.etao.ui.activity.mine.LogisticsManagerActivity
import cn.belreren.etao.ui.activity.mine.NewShippingAddressActivity
import cn.belreren.etao.ui.activity.order.OrderActivity
import cn.belreren.etao.ui.adapter.order2.SubmitOrderAdapter
import cn.belreren.etao.utils.ActivityStack
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.view.CouponListDialog
import cn.belreren.etao.view.CouponSelectDialog
import cn.belreren.etao.view.FriendshipTipsDialog
import cn.belreren.etao.view.ToastHelper

import com.google.gson.Gson

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_submit_order.*

import retrofit2.HttpException

/**
 * 提交订单页
 */
class SubmitOrderActivity : BaseActivity(), View.OnClickListener {

    /**
     * Starts as the sum of cart line prices from updateTotals; once settle info shows the coupon
     * panel it is replaced by the server's allMoney minus discounts. Always shown together with
     * totalCount in submit_order_total_price.
     */
    var totalPrice = 0.0//总价
    var totalCount = 0//总数量
        private set

    /**
     * True after onActivityResult handles result code 101 or 102, false after any other code;
     * while true, loadAddressAndLogistics drops every emission so a value just picked in a picker
     * page is not replaced by the defaults.
     */
    var resultReceived = false//是否收到回调数据
        private set
    /**
     * Whole-number discount of the coupon picked in CouponSelectDialog, parsed from its "money"
     * entry; set back to 0 when cb_select_coupons becomes checked.
     */
    private var couponMoney = 0//选中的优惠券金额
    /**
     * Follows cb_select_coupons; when true, totals subtract selecedNewCouponsDiscountMoney and
     * submitOrder sends the id of every coupon in mCoupons.
     */
    private var useNewCoupons = false//是否使用新优惠券
    /**
     * Set only on the 406 error path, two seconds after its toast; once true, submitOrder returns
     * at once.
     */
    private var submitted = false//是否已提交
    /**
     * Id from the coupon dialog's "couponId" entry; null when nothing was picked or after
     * cb_select_coupons is checked. The value "0" is not treated as a real coupon by either the
     * dialog callback or the checkbox listener.
     */
    private var couponId: String? = null//选中的优惠券id
    /**
     * Replaced by a new SubmitOrderAdapter each time the scan list loads.
     */
    private var adapter: SubmitOrderAdapter? = null
    /**
     * Orders with their carts; read by updateTotals, createFooterView and submitOrder, so it must
     * be assigned before the adapter and footer are built.
     */
    private lateinit var submitPurchaseList: ArrayList<PurchaseOrderList>
    /**
     * Assigned only in the coupon-panel branch of the settle-info reply; submitOrder reads it only
     * when useNewCoupons is true, which only the checkbox listener set up in that same branch can
     * make true.
     */
    private lateinit var mCoupons: ArrayList<NewCouponsBean>//可用新优惠券
    private lateinit var rvSubmitOrder: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var receiverAddressService: ReceiverAddressApi
    /**
     * Each createHeadView call inflates a new binding and stores it here; loaders and
     * onActivityResult write into whichever instance is current.
     */
    private lateinit var headBinding: SubmitHeadBinding//顶部收货地址,物流信息布局
    /**
     * Kept nullable so createFooterView inflates and wires it only once; later calls return the
     * same root view.
     */
    private var footerBinding: PaymentBaseBinding? = null//支付方式布局
    private lateinit var submitOrderService: PurchaseApi
    private lateinit var activityBinding: SubmitOrderBinding
    /**
     * Set only when isScan is true; supplies the cart ids and addressId for the scan flow.
     */
    private lateinit var scanOrder: ParaBean//扫描下单参数
    private var isScan = false

    /**
     * Null means not yet loaded; the loaders fill it only while it is null, and the dialog confirm
     * buttons clear it before leaving for another page.
     */
    private var logisticsBean: LogisticsBean? = null//首选物流信息
    /**
     * Null means not yet loaded; the loaders fill it only while it is null, and onActivityResult
     * overwrites it with the picked address.
     */
    private var receiverAddress: ReceiverAddress? = null//默认收货地址
    /**
     * One dialog reused for every missing address or logistics prompt; each prompt sets its remark
     * and click listener again before showing it.
     */
    private lateinit var tipsDialog: FriendshipTipsDialog
    private lateinit var gson: Gson

    /**
     * Sets the data-bound content view; the synthetic view references used from initViews onward
     * resolve against this layout.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        activityBinding = DataBindingUtil.setContentView(this, R.layout.activity_submit_order)
    }

    override fun initViews() {
        Log.i("initView", "---------------initView----------------" + Date().time + "------------------->")
        tipsDialog = FriendshipTipsDialog()
        receiverAddressService = RetrofitManager.getInstance().createService(ReceiverAddressApi::class.java)
        submitOrderService = RetrofitManager.getInstance().createService(PurchaseApi::class.java)
        gson = Gson()
        rvSubmitOrder = rv_submit_order
        layoutManager = LinearLayoutManager(getContext())
        rvSubmitOrder.isNestedScrollingEnabled = false
        rvSubmitOrder.setHasFixedSize(true)
        rvSubmitOrder.layoutManager = layoutManager

        // isScan picks the data source: scan mode leaves the list to loadScanPurchaseList on
        // resume, while the normal mode parses the list from the intent and shows it at once.
        isScan = intent.getBooleanExtra("isScan", false)
        if (isScan) {
            val gs = intent.getStringExtra("scanOrder")
            // The type token gives Gson the concrete ParaBean type for the scan parameters.
            scanOrder = gson.fromJson(gs, ParaBeanTypeToken().type)

        } else {
            // The token keeps the element type, so Gson builds PurchaseOrderList objects instead
            // of generic maps.
            submitPurchaseList = gson.fromJson<ArrayList<PurchaseOrderList>>(intent.getStringExtra("submitOrder"), PurchaseListTypeToken().type)
            adapter = SubmitOrderAdapter(submitPurchaseList)
            // The head view must exist before updateTotals, which toggles
            // headBinding.itemHeadPlaceholder.
            adapter!!.setHeadView(createHeadView())
            // createFooterView also starts the settle-info request, so the coupon panel fills in
            // later, when that reply arrives.
            adapter!!.setFooterView(createFooterView())
            rvSubmitOrder.adapter = adapter
            updateTotals()
        }

        iv_close_tips.setOnClickListener(this)
        submit_now_get_orders.setOnClickListener(this)
        setSupportActionBar(tb_submit_order)
        // The toolbar shows its own title view, so the action bar title is turned off.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Navigation opens a confirm dialog; only button position 1 finishes the top activity
        // through ActivityStack, and any other position leaves the page open.
        tb_submit_order?.setNavigationOnClickListener {
            val dialog = FriendshipTipsDialog()
            dialog.setConfirmText("去意已决")
            dialog.setCancelText("我再想想")
            dialog.setRemark("便宜不等人，请三思而行")
            dialog.setOnClickListener3(object : OnItemClickListener {
                override fun onClick(view: View, position: Int, obj: Any?) {
                    if (position == 1) {
                        ActivityStack.instance.finishTop()
                    }
                }
            }).show(supportFragmentManager, "tips")
        }
    }

    /**
     * Runs on every resume in scan mode and does nothing once both address and logistics are set,
     * so coming back from the pickers does not reload the list. Otherwise it posts the scan's cart
     * ids, rebuilds the adapter with a new head and the cached footer, adds to the totals, and
     * then starts loadScanAddressAndLogistics.
     */
    private fun loadScanPurchaseList() {
        if (receiverAddress != null && logisticsBean != null) {
            return
        }
        val idList = ProductIdList()
        idList.idlist = ArrayList()
        // Null carts give an empty id list; a cart with a null cartId throws a
        // NullPointerException at the !! below.
        scanOrder.carts?.let { carts ->
            for (cart in carts) {
                idList.idlist?.add(cart.cartId!!)
            }
        }
        receiverAddressService.listPurchaseOrders(idList)
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ArrayList<PurchaseOrderList>>(getContext(), loadingConsumer) {
                    override fun onNext(list: ArrayList<PurchaseOrderList>?) {
                        if (list != null) {
                            submitPurchaseList = list
                            adapter = SubmitOrderAdapter(submitPurchaseList)
                            // A new head binding replaces headBinding here, so address and
                            // logistics must be filled afterwards, which is why
                            // loadScanAddressAndLogistics is called at the end of this callback.
                            adapter!!.setHeadView(createHeadView())
                            adapter!!.setFooterView(createFooterView())
                            rvSubmitOrder.adapter = adapter
                            updateTotals()
                        }
                        // Called even when the list is null, so address and logistics still load.
                        loadScanAddressAndLogistics()
                    }
                })
    }

    /**
     * Concatenates the scan's address request with the default logistics request, so the address
     * emits first; each emission is matched by type and only fills a slot that is still null. A
     * null scanOrder.addressId throws at the !!.
     */
    private fun loadScanAddressAndLogistics() {
        val addressObserver = receiverAddressService.getAddress(scanOrder.addressId!!)
        val logisticsObserver = receiverAddressService.getDefaultLogistics()
        Flowable.concat(addressObserver, logisticsObserver)
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<Any>(getContext(), loadingConsumer) {
                    override fun onNext(o: Any?) {
                        if (o != null) {
                            if (receiverAddress == null && o is ReceiverAddress) {
                                headBinding.address = o
                                receiverAddress = o
                                headBinding.executePendingBindings()
                                // Set after executePendingBindings, so this areaName plus address
                                // text is what the view shows last.
                                headBinding.tvSubmitHeadShoppingAddress.text = o.areaName + o.address
                            } else if (logisticsBean == null && o is LogisticsBean) {
                                headBinding.submitHeadLogisticsAddress.text = o.companyName
                                logisticsBean = o
                                headBinding.executePendingBindings()
                            }
                        }
                    }
                })
    }

    /**
     * Adds each cart's quantity and line price into totalCount and totalPrice as they stand,
     * without zeroing them first. The line price uses activePrice when productInfo.activity is 1,
     * otherwise parentProductDealerPurchasePrice; for example activity 1, activePrice 12.5 and
     * quantity 4 add 50.0 to the price and 4 to the count.
     */
    private fun updateTotals() {
        var overpurchaseCount = 0//超购商品数量
        for (order in submitPurchaseList) {
            for (cart in order.carts) {
                totalCount += cart.productQty
                totalPrice += (if (cart.productInfo.activity == 1) cart.productInfo.activePrice else cart.productInfo.parentProductDealerPurchasePrice) * cart.productQty
                // Counts as over-purchased only when productOnSale and productSaleType are both 1
                // and the quantity exceeds productNowQty, for example 5 ordered with 3 in stock.
                if (cart.productInfo.productOnSale == 1 && cart.productInfo.productSaleType == 1 && cart.productQty > cart.productInfo.productNowQty) {
                    overpurchaseCount++
                }
            }
        }
        // The format string takes the price first and the count second.
        submit_order_total_price.text = String.format(getString(R.string.submit_order_total_price), totalPrice, totalCount)
        // Any over-purchased cart shows the warning bar and hides the head placeholder; none
        // reverses both.
        if (overpurchaseCount > 0) {
            submit_order_head.visibility = View.VISIBLE
            ll_warn_tips.visibility = View.VISIBLE
            tv_warm_prompt.text = getString(R.string.overpurchase)
            headBinding.itemHeadPlaceholder.visibility = View.GONE
        } else {
            submit_order_head.visibility = View.GONE
            ll_warn_tips.visibility = View.GONE
            headBinding.itemHeadPlaceholder.visibility = View.VISIBLE
        }
    }

    /**
     * Inflates a new header binding on every call and stores it in headBinding; taps on the
     * address and logistics rows go to onClick.
     */
    private fun createHeadView(): View {
        headBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_submit_order_head_address, null, false)
        headBinding.receiverAddressLayout.setOnClickListener(this)
        headBinding.logisticsLayout.setOnClickListener(this)
        return headBinding.root
    }

    /**
     * Builds the footer only on the first call: posts every cart's productId and quantity to
     * getSettleInfo, whose reply chooses between the coupon panel and the plain total, and wires
     * the two payment checkboxes. Later calls return the cached root without another request.
     */
    private fun createFooterView(): View {
        if (footerBinding == null) {
            footerBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_submit_order_footer, null, false)
            footerBinding?.root?.let { view ->
                val idParams = ArrayList<ProductParameters>()
                for (order in submitPurchaseList) {
                    for (cart in order.carts) {
                        val m = ProductParameters()
                        m.productId = cart.productId
                        m.count = cart.productQty
                        idParams.add(m)
                    }
                }
                // No loading dialog is tied to this request; the footer and total change whenever
                // the reply arrives.
                submitOrderService.getSettleInfo(idParams)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CustomObserver<SpecialInfo>(this) {
                            override fun onNext(info: SpecialInfo?) {
                                if (info != null) {
                                    // The coupon panel shows if either visibility flag is 1;
                                    // otherwise only the default panel with allMoney is shown.
                                    if (info.couponInfoVisible == 1 || info.newCouponInfoVisible == 1) {
                                        view.findViewById<View>(R.id.coupon_pay)!!.visibility = View.VISIBLE
                                        view.findViewById<ConstraintLayout>(R.id.cl_default_payment)!!.visibility = View.GONE
                                        val count = info.availableCoupons?.size ?: 0

                                        // allMoney minus discountMoney, minus
                                        // selecedNewCouponsDiscountMoney only when useNewCoupons
                                        // is true; for example 200 - 20 - 15 = 165. On the first
                                        // reply useNewCoupons is still false, because the checkbox
                                        // further down has not been checked yet.
                                        totalPrice = if (useNewCoupons) info.allMoney.minus(info.discountMoney).minus(info.selecedNewCouponsDiscountMoney) else info.allMoney.minus(info.discountMoney)
                                        submit_order_total_price.text = String.format(getString(R.string.submit_order_total_price), totalPrice, totalCount)
                                        view.findViewById<TextView>(R.id.tv_available_coupon)!!.text = String.format(getString(R.string.available_coupons), count)
                                        view.findViewById<View>(R.id.coupon_pay)!!.findViewById<TextView>(R.id.tv_money)!!.text = String.format(getString(R.string.submit_all_money), info.allMoney)
                                        view.findViewById<View>(R.id.coupon_pay)!!.findViewById<TextView>(R.id.tv_reduce_money)!!.text = String.format(getString(R.string.submit_discount_money), info.discountMoney)
                                        // Tapping the coupon row shows a warning when
                                        // cb_select_coupons is checked but still opens the picker;
                                        // both coupon lists must be non-null or the !! throws, and
                                        // the current couponId is passed in.
                                        view.findViewById<ConstraintLayout>(R.id.cl_submit_coupon)!!.setOnClickListener {
                                            if (view.findViewById<CheckBox>(R.id.cb_select_coupons)!!.isChecked) {
                                                ToastHelper.showImageAndText(R.drawable.warn_icon, "优惠券不能与代金券同时使用")
                                            }
                                            val couponListDialog = CouponSelectDialog().withCoupons(info.availableCoupons!!, info.unavailableCoupons!!, couponId)
                                            couponListDialog.isCancelable = true
                                            couponListDialog.setCallBack(object : Transformer {
                                                override fun <T> transform(`object`: T?): T? {
                                                    if (`object` != null) {
                                                        // The callback gets a map with "money" and
                                                        // "couponId"; money must parse as an Int or toInt
                                                        // throws. The total becomes the current base minus
                                                        // couponMoney, for example 165 - 10 = 155.
                                                        val result = `object` as MutableMap<String, String>
                                                        couponMoney = result["money"]!!.toInt()
                                                        view.findViewById<View>(R.id.coupon_pay)!!.findViewById<TextView>(R.id.tv_coupon_money)!!.text = String.format(getString(R.string.coupon_discount_money), couponMoney)
                                                        totalPrice = (if (useNewCoupons) info.allMoney.minus(info.discountMoney).minus(info.selecedNewCouponsDiscountMoney) else info.allMoney.minus(info.discountMoney)).minus(couponMoney)
                                                        submit_order_total_price.text = String.format(getString(R.string.submit_order_total_price), totalPrice, totalCount)
                                                        couponId = result["couponId"]
                                                        // A real coupon id unchecks cb_select_coupons, whose
                                                        // listener then clears useNewCoupons and recomputes
                                                        // the total without the new-coupon discount; an id
                                                        // of "0" leaves the box as it is.
                                                        if ("0" != couponId) {
                                                            view.findViewById<CheckBox>(R.id.cb_select_coupons)!!.isChecked = false
                                                        }
                                                    }
                                                    // Nothing is returned to the dialog; this callback
                                                    // only updates state.
                                                    return null
                                                }
                                            })
                                            couponListDialog.show(supportFragmentManager, "submitCouponDialog")
                                        }

                                        val receiveCount = info.availableNewCoupons?.size ?: 0
                                        // A null list is swapped for an empty one, so mCoupons and
                                        // CouponListDialog get a list.
                                        if (info.availableNewCoupons == null) {
                                            info.availableNewCoupons = ArrayList()
                                        }
                                        // mCoupons and info.availableNewCoupons refer to the same
                                        // list object.
                                        mCoupons = info.availableNewCoupons as ArrayList<NewCouponsBean>
                                        // Opens the new-coupon list with the current useNewCoupons
                                        // flag; no result callback is wired here.
                                        view.findViewById<TextView>(R.id.tv_available_coupon_receive)!!.setOnClickListener {
                                            val couponListDialog = CouponListDialog(info.availableNewCoupons, useNewCoupons)
                                            couponListDialog.show(supportFragmentManager, "couponListDialog")
                                            couponListDialog.isCancelable = true
                                        }

                                        // Checking drops any picked coupon and applies the
                                        // new-coupon discount; for example allMoney 200, discount
                                        // 20, new-coupon discount 15 gives 165. Unchecking keeps
                                        // couponMoney and removes only the new-coupon discount.
                                        // Both paths refresh the bottom total.
                                        view.findViewById<CheckBox>(R.id.cb_select_coupons)!!.setOnCheckedChangeListener { _, isChecked ->
                                            if (isChecked) {
                                                // The warning shows only when a real coupon (not
                                                // null or "0") was about to be replaced.
                                                if (couponId != null && "0" != couponId) {
                                                    ToastHelper.showImageAndText(R.drawable.warn_icon, "优惠券不能与代金券同时使用")
                                                }
                                                couponId = null
                                                couponMoney = 0
                                                useNewCoupons = true
                                                view.findViewById<View>(R.id.coupon_pay)!!.findViewById<TextView>(R.id.tv_coupon_money)!!.text = "-0元"
                                                // The label counts every available new coupon, since
                                                // submitOrder sends them all.
                                                view.findViewById<TextView>(R.id.tv_available_coupon_receive)!!.text = "已使用" + (info.availableNewCoupons?.size ?: 0) + "张"
                                                view.findViewById<TextView>(R.id.tv_coupon_money_receive)!!.text = String.format(getString(R.string.submit_coupons_money), info.selecedNewCouponsDiscountMoney)

                                                totalPrice = info.allMoney.minus(info.discountMoney).minus(info.selecedNewCouponsDiscountMoney).minus(couponMoney)
                                            } else {
                                                useNewCoupons = false
                                                view.findViewById<TextView>(R.id.tv_available_coupon_receive)!!.text = "已使用0张"
                                                view.findViewById<TextView>(R.id.tv_coupon_money_receive)!!.text = "-0元"
                                                totalPrice = info.allMoney.minus(info.discountMoney).minus(couponMoney)
                                            }
                                            submit_order_total_price.text = String.format(getString(R.string.submit_order_total_price), totalPrice, totalCount)
                                        }
                                        // If the box starts unchecked, this fires the listener
                                        // above, so the page opens with the new-coupon discount
                                        // applied and the total recomputed.
                                        view.findViewById<CheckBox>(R.id.cb_select_coupons)!!.isChecked = true
                                    } else {
                                        view.findViewById<View>(R.id.coupon_pay)!!.visibility = View.GONE
                                        view.findViewById<ConstraintLayout>(R.id.cl_default_payment)!!.visibility = View.VISIBLE
                                        // Without the coupon panel, the footer shows allMoney, and
                                        // totalPrice keeps the sum from updateTotals.
                                        view.findViewById<TextView>(R.id.tv_submit_total_price)!!.text = String.format(getString(R.string.submit_all_money), info.allMoney)
                                    }
                                }
                                // Runs for a null reply as well, so the list redraws after any
                                // footer change.
                                if (adapter != null) {
                                    adapter!!.notifyDataSetChanged()
                                }
                            }
                        })

                // When either payment box becomes checked, its listener unchecks the other, so at
                // most one stays ticked; unchecking either leaves the other alone.
                view.findViewById<CheckBox>(R.id.cb_balance)!!.setOnCheckedChangeListener(AlipayExclusiveListener(view))
                view.findViewById<CheckBox>(R.id.cb_alipay)!!.setOnCheckedChangeListener(BalanceExclusiveListener(view))
            }
        }
        // The same root on every call; in scan mode each rebuilt adapter reuses this footer view.
        return footerBinding!!.root
    }

    /**
     * Runs on each resume in list mode: fetches the default address, then the default logistics,
     * filling each slot only while it is null and dropping all emissions once a picker result has
     * arrived.
     */
    private fun loadAddressAndLogistics() {
        val addressObserver = receiverAddressService.getDefaultAddress()
        val logisticsObserver = receiverAddressService.getDefaultLogistics()
        Flowable.concat(addressObserver, logisticsObserver)
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<Any>(getContext(), loadingConsumer) {
                    override fun onNext(o: Any?) {
                        if (resultReceived)
                            return
                        if (o != null) {
                            if (receiverAddress == null && o is ReceiverAddress) {
                                // An empty addressId means no address is set; the prompt's confirm
                                // opens AddressManagerActivity with request code 102.
                                if (o.addressId == "") {
                                    tipsDialog.setRemark("需要先设置收货地址")
                                    tipsDialog.setClickListener(object : OnItemClickListener {
                                        override fun onClick(view: View, position: Int, obj: Any?) {
                                            when (position) {
                                                0 -> tipsDialog.dismissDialog()
                                                1 -> {
                                                    logisticsBean = null
                                                    val intent = Intent(this@SubmitOrderActivity.getContext(), AddressManagerActivity::class.java)
                                                    intent.putExtra("isGetData", true)
                                                    startActivityForResult(intent, 102)

                                                }
                                            }
                                        }
                                    })
                                    tipsDialog.show(supportFragmentManager, "tips")
                                }
                                // Stored even when its addressId is empty, so submitOrder can
                                // still see the empty id.
                                headBinding.address = o
                                receiverAddress = o
                            } else if (logisticsBean == null && o is LogisticsBean) {
                                // A code of 0 shows the not-set label instead of a company name.
                                headBinding.submitHeadLogisticsAddress.text = if (o.code == 0) "未设置" else o.companyName
                                logisticsBean = o
                            }
                            // Runs after either type is stored, so bound header fields update at
                            // once.
                            headBinding.executePendingBindings()
                        }
                    }
                })
    }

    /**
     * Checks address and logistics, then builds a CreateOrder from every cart with its order's
     * brandRemark, adds the new-coupon ids and couponId, and posts it. On success the returned
     * order ids go to PayMethodActivity as JSON under "order_data" and this page finishes.
     */
    private fun submitOrder() {
        if (submitted)
            return
        val order = CreateOrder()
        order.addressId = receiverAddress?.addressId
        order.logisticsId = logisticsBean?.logisticsId
        // Fires when addressId and logisticsId are both empty strings; confirming opens
        // NewShippingAddressActivity without waiting for a result.
        if (receiverAddress?.addressId == "" && logisticsBean?.logisticsId == "") {
            tipsDialog.setRemark("需要先设置收货地址")
            tipsDialog.setClickListener(object : OnItemClickListener {
                override fun onClick(view: View, position: Int, obj: Any?) {
                    when (position) {
                        0 -> {
                            tipsDialog.dismissDialog()
                        }
                        1 -> {//去设置收货地址
                            logisticsBean = null
                            val intent = Intent(this@SubmitOrderActivity.getContext(), NewShippingAddressActivity::class.java)
                            startActivity(intent)
                        }
                    }
                }
            })
            tipsDialog.show(supportFragmentManager, "tips")
            return
        } else if (receiverAddress?.addressId=="" && !TextUtils.isEmpty(logisticsBean?.logisticsId)){
            tipsDialog.setRemark("需要先设置收货地址")
            tipsDialog.setClickListener(object : OnItemClickListener {
                override fun onClick(view: View, position: Int, obj: Any?) {
                    when (position) {
                        0 -> {
                            tipsDialog.dismissDialog()
                        }
                        1 -> {//去设置收货地址
                            logisticsBean = null
                            val intent = Intent(this@SubmitOrderActivity.getContext(), NewShippingAddressActivity::class.java)
                            startActivity(intent)
                        }
                    }
                }
            })
            tipsDialog.show(supportFragmentManager, "tips")
            return
        } else if (logisticsBean?.companyName == null && !TextUtils.isEmpty(receiverAddress?.addressId)) {
            tipsDialog.setRemark("您还未选择物流公司哦~")
            tipsDialog.setClickListener(object : OnItemClickListener {
                override fun onClick(view: View, position: Int, obj: Any?) {
                    when (position) {
                        0 -> {
                            tipsDialog.dismissDialog()
                        }
                        1 -> {
                            logisticsBean = null
                            val intent = Intent(this@SubmitOrderActivity.getContext(), LogisticsManagerActivity::class.java)
                            intent.putExtra("isGetData", true)
                            startActivityForResult(intent, 101)
                        }
                    }
                }
            })
            tipsDialog.show(supportFragmentManager, "tips")
            return
        }
        // Each order's brandRemark is copied onto every one of its carts; for example an order
        // with 2 carts yields 2 OrderCart entries sharing that remark.
        order.carts = ArrayList()
        for (purchase in submitPurchaseList) {
            val brandRemark = purchase.brandRemark
            for (cartBean in purchase.carts) {
                val cart = OrderCart()
                cart.brandRemark = brandRemark
                cart.cartId = cartBean.cartId
                cart.count = cartBean.productQty
                order.carts?.add(cart)
            }
        }
        // When new coupons are on, every coupon id in mCoupons is sent, not a chosen subset.
        if (useNewCoupons) {
            order.newCoupons = ArrayList()
            for (coupon in mCoupons) {
                order.newCoupons?.add(coupon.id.toString())
            }
        }
        // May be null or "0" when no coupon was picked.
        order.couponId = couponId

        submitOrderService.createOrder(order)
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<OrderIds>(getContext(), loadingConsumer) {
                    // A null reply or null orderIds still opens PayMethodActivity, with an empty
                    // id list.
                    override fun onNext(ids: OrderIds?) {
                        val idList = ProductIdList()
                        idList.idlist = ArrayList()
                        ids?.orderIds?.let {
                            for (id in it) {
                                idList.idlist?.add(id)
                            }
                        }
                        val intent = Intent(this@SubmitOrderActivity.getContext(), PayMethodActivity::class.java)
                        intent.putExtra("order_data", Gson().toJson(idList))
                        startActivity(intent)
                        finish()
                    }

                    // An HTTP 406 whose body parses to code 2 shows the server message, closes the
                    // loading dialog and, two seconds later, marks the order submitted, opens
                    // OrderActivity and finishes. Other 406 bodies return here without the default
                    // handling; every other error goes to super.onError.
                    override fun onError(e: Throwable) {
                        if (e is HttpException) {
                            if (e.response()!!.code() == 406) {
                                val body = e.response()!!.errorBody()
                                val bodyStr = body?.string()
                                val errorMsg = Gson().fromJson(bodyStr, ResponseMessage::class.java)
                                if (errorMsg.code == 2) {
                                    ToastHelper.showImageAndText(R.drawable.warn_icon, errorMsg.message)
                                    this@SubmitOrderActivity.loadingConsumer.dismissDialog()
                                    Flowable.timer(2, TimeUnit.SECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(object : CustomObserver<Long>(this@SubmitOrderActivity.getContext()) {
                                                override fun onNext(l: Long?) {
                                                    // Set before leaving so another tap before finish
                                                    // takes effect cannot send the order again.
                                                    submitted = true
                                                    AppUtils.openPage(this@SubmitOrderActivity.getContext(), OrderActivity::class.java)
                                                    finish()
                                                }
                                            })
                                }
                                return
                            }
                        }
                        super.onError(e)
                    }
                })

    }

    override fun getToolbar(): Toolbar {
        return tb_submit_order
    }

    /**
     * Chooses by result code: 101 reads a LogisticsBean from "logisticsBean" and shows its
     * company, 102 reads a ReceiverAddress from "receiverAddress" and rebinds it; both set
     * resultReceived so the resume loaders keep these values. Any other code clears the flag. The
     * pickers therefore have to return 101 or 102 as their result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            101 -> {
                // A missing extra gives a null JSON string, which Gson parses to null, clearing
                // logisticsBean.
                logisticsBean = Gson().fromJson(data?.getStringExtra("logisticsBean"), LogisticsBean::class.java)
                headBinding.submitHeadLogisticsAddress.text = logisticsBean?.companyName
            }
            102 -> {
                receiverAddress = Gson().fromJson(data?.getStringExtra("receiverAddress"), ReceiverAddress::class.java)
                headBinding.address = receiverAddress
                headBinding.executePendingBindings()
            }
            else -> {
                resultReceived = false
                return
            }
        }
        resultReceived = true
    }

    /**
     * Back finishes at once, without the confirm dialog that toolbar navigation shows.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * The two picker rows share the startActivityForResult at the end, with request code 101 for
     * logistics and 102 for the address; every other branch returns first, so intent is always
     * assigned when that call is reached.
     */
    override fun onClick(v: View) {
        var intent: Intent
        var requestCode = 0
        when (v.id) {
            R.id.cl_submit_logistics -> {
                intent = Intent(this@SubmitOrderActivity, LogisticsManagerActivity::class.java)
                intent.putExtra("isGetData", true)
                requestCode = 101
            }
            R.id.cl_submit_receiver_address -> {
                intent = Intent(this@SubmitOrderActivity, AddressManagerActivity::class.java)
                intent.putExtra("isGetData", true)
                requestCode = 102
            }
            // Hides the warning bar and the head; the next updateTotals call that finds an
            // over-purchased cart shows them again.
            R.id.iv_close_tips -> {
                ll_warn_tips.visibility = View.GONE
                submit_order_head.visibility = View.GONE
                return
            }
            R.id.submit_now_get_orders -> {
                submitOrder()
                return
            }
            else -> {
                return
            }
        }
        startActivityForResult(intent, requestCode)
    }

    /**
     * Reloads on each resume so that coming back from other pages refreshes the data; the loaders
     * themselves decide whether to keep values already set.
     */
    override fun onResume() {
        super.onResume()
        if (isScan) {
            loadScanPurchaseList()
        } else {
            loadAddressAndLogistics()
        }
    }
}
