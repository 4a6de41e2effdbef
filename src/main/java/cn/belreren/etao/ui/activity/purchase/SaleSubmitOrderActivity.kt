/*
 * Runs the order screen for a single presale product. initData starts three independent requests:
 * the presale settle info for the product id passed in the intent, plus the default receiver
 * address and the default logistics. Their responses fill the views and set addressId and
 * logisticsId. The user can replace either choice through a manager screen that returns a result,
 * pick a coupon through CouponSelectDialog, or enter a brand remark. submitOrder reads the shared
 * fields (addressId, logisticsId, couponId, brandRemark, productInfos) to build the create
 * request. It then hands the new order id to PayMethodActivity.
 */
package cn.belreren.etao.ui.activity.purchase

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.bean.mine.CashCouponBean
import cn.belreren.etao.bean.mine.LogisticsBean
import cn.belreren.etao.bean.mine.ReceiverAddress
import cn.belreren.etao.bean.purchase.CreateorderAddBean
import cn.belreren.etao.bean.purchase.CreateorderDataBean
import cn.belreren.etao.bean.purchase.CreateorderProducts
import cn.belreren.etao.bean.purchase.ProductInfo
import cn.belreren.etao.bean.purchase.SaleList
import cn.belreren.etao.bean.purchase.SaleSubmitOrderBean
import cn.belreren.etao.api.PurchaseApi
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.mine.api.ReceiverAddressApi
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.contract.Transformer
import cn.belreren.etao.ui.activity.balance.PayMethodActivity
import cn.belreren.etao.ui.activity.mine.AddressManagerActivity
import cn.belreren.etao.ui.activity.mine.LogisticsManagerActivity
import cn.belreren.etao.ui.adapter.order2.SubmitOrderTopAdapter
import cn.belreren.etao.view.FriendshipTipsDialog
import cn.belreren.etao.view.RemarkDialog
import cn.belreren.etao.view.CouponSelectDialog

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_sale_submit_order.*

/**
 * 跳转  预售商品下单界面
 * **/

class   SaleSubmitOrderActivity: BaseActivity(), View.OnClickListener{

    // Serves the settle info, default address, default logistics and order creation calls.
    private lateinit var submitOrderService: PurchaseApi
    // Read from the launching intent; it is the only product sent to the settle call, always with
    // count 1.
    private lateinit var productIdStr:String
    // Discount parsed as Int from the coupon dialog's "money" entry and shown in sale_voucher_tv.
    private var couponMoney:Int =0
    private lateinit var layoutManager: LinearLayoutManager
    private var productAdapter: SubmitOrderTopAdapter? = null
    // Filled from the settle response; the adapter lists it, and submitOrder takes the product id
    // and count from its last element.
    private var productInfos: List<ProductInfo>?=null
    // Handed to the coupon dialog; its size is shown on the coupon row.
    private var availableCoupons: ArrayList<CashCouponBean.ItemBean.CouponsBean>?=null
    private var unavailableCoupons: ArrayList<CashCouponBean.ItemBean.CouponsBean>?=null
    // Whole settle response; its amounts fill the price views and serve as the fallback when the
    // coupon dialog reports zero.
    private var orderBean: SaleSubmitOrderBean?=null
    private var logisticsBean: LogisticsBean?=null
    private var receiverAddress: ReceiverAddress?=null
    private var hasSelectedAddress = false
    private var addressLoaded = false
    private var loadingDialog: FriendshipTipsDialog? = null
    private lateinit var commonService: ReceiverAddressApi
    // Created once, in the first successful settle response; the coupon row only gets its click
    // listener in that same response path.
    private lateinit var dialog:CouponSelectDialog
    // Starts as the default address id and is replaced by a pick from the address manager; the
    // submit button refuses to order while it is empty.
    private var addressId:String?=null
    private var logisticsId:String?=null
    // Stays empty until the remark dialog returns text; it is sent unchanged as the product's
    // brand remark.
    private var brandRemark= ""
    // Empty until a coupon is picked in the dialog; it is sent unchanged with the order.
    private var couponId= ""
    // setContentView must come first so the synthetic toolbar and the findViewById lookups
    // resolve. No order is imposed between the three responses.
    override fun initData(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_sale_submit_order)
        submitOrderService = RetrofitManager.getInstance().createService(PurchaseApi::class.java)
        commonService = RetrofitManager.getInstance().createService(ReceiverAddressApi::class.java)

        submitOrderService = RetrofitManager.getInstance().createService(PurchaseApi::class.java)
        // Throws NullPointerException if the launching intent lacks the "productIdStr" extra.
        productIdStr = (intent.getStringExtra("productIdStr"))!!
        layoutManager =  LinearLayoutManager(getContext())
        loadingDialog = FriendshipTipsDialog()
        initLoadingDialogs()
        loadReceiverAddress()
        loadLogistics()
    }


    // Resolved through the synthetic layout import, so it is valid only after setContentView in
    // initData.
    override fun getToolbar(): Toolbar = tb_submit_order

    // Requests the presale settle info for one SaleList entry (this product, count 1).
    // loadingConsumer runs on subscription and is also handed to the observer.
    private  fun initLoadingDialogs(){
        var saleLists = ArrayList<SaleList>()
        var saleData = SaleList()
        saleData.productId = productIdStr
        saleData.count  =1
        saleLists.add(saleData)
        submitOrderService.getPresaleSettleInfo(saleLists)
                .doOnSubscribe(loadingConsumer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<SaleSubmitOrderBean>>(getContext(), loadingConsumer) {

                    @SuppressLint("SetTextI18n")
                    override fun onNext(t: RespMsg<SaleSubmitOrderBean>?) {
                        // Only a non-null response with code 200 is handled; otherwise the views
                        // stay unbound and no click listeners are attached.
                        if (t != null && t.code == 200) {
                            productInfos= t.data?.products
                            availableCoupons = t.data?.availableCoupons
                            unavailableCoupons = t.data?.unavailableCoupons
                            orderBean=t.data
                            bindViews()

                            //      创建优惠券选择对话框
                            if(!::dialog.isInitialized)
                                // The !! throws if the response lacks either coupon list; the
                                // isInitialized guard keeps the first dialog instance.
                                dialog = CouponSelectDialog().withCoupons(availableCoupons!!,
                                        unavailableCoupons!!,"")
                        }
                    }
                })
    }

    // Expects addressId and logisticsId to be non-null, which the submit click checks first. With
    // productInfos [A×1, B×2] the loop leaves B and 2; with a null or empty list it sends id ""
    // and count -1.
    private fun submitOrder(){

        var orderPros= ArrayList<CreateorderProducts>()
        var createorderProducts = CreateorderProducts()

        var createorderAddBean = CreateorderAddBean()
        createorderAddBean.addressId = addressId!!
        createorderAddBean.logisticsId = logisticsId!!
        var productId=""
        var productCount=-1
        productInfos?.forEach {
            productId=it.productId
            productCount=it.count
        }
        createorderProducts.productId = productId
        createorderProducts.count = productCount

        if(brandRemark =="") createorderProducts.brandRemark = ""
        else createorderProducts.brandRemark = brandRemark
        createorderProducts.productRemark = ""
        orderPros.add(createorderProducts)
        createorderAddBean.products = orderPros
        createorderAddBean.couponId = couponId

        // On success it opens PayMethodActivity with is_presell true and the new order id, then
        // finishes so Back does not return here.
        submitOrderService.createPresaleOrder(createorderAddBean)
                .doOnSubscribe(loadingConsumer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<CreateorderDataBean>(getContext(), loadingConsumer) {
                    override fun onNext(t: CreateorderDataBean) {
                        var intent = Intent(getContext(), PayMethodActivity::class.java)
                        intent.putExtra("is_presell",true)
                        intent.putExtra("sale_order_str",t.data.orderId)
                        startActivity(intent)
                        finish()
                    }
                })
    }

    // Fetches the default address. Setting addressId lets the submit check pass without the user
    // opening the address manager.
    private   fun loadReceiverAddress(){
        submitOrderService.defaultAddress
                .doOnSubscribe(loadingConsumer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ReceiverAddress>(getContext(), loadingConsumer) {
                    @SuppressLint("SetTextI18n")
                    override fun onNext(t: ReceiverAddress) {
                        addressId = t.addressId
                        Log.i("fsffff", "3333=" + t.addressId)
                        addressLoaded = true
                        findViewById<TextView>(R.id.tv_submit_head_consignee)!!.text = "收货人:"+t.areaName
                        findViewById<TextView>(R.id.tv_submit_head_shopping_address)!!.text = "收货地址:"+t.address
                        findViewById<TextView>(R.id.tv_submit_head_phone_num)!!.text = t.mobilePhone
                    }
                })
    }

    // Fetches the default logistics company. Setting logisticsId lets the submit check pass
    // without a manual pick.
    private   fun loadLogistics(){
        submitOrderService.defaultLogistics
                .doOnSubscribe(loadingConsumer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<LogisticsBean>(getContext(), loadingConsumer) {
                    @SuppressLint("SetTextI18n")
                    override fun onNext(t: LogisticsBean) {
                        logisticsId = t.logisticsId
                        Log.i("fsffff", "222222=" + t.logisticsId)
                        addressLoaded = true
                        findViewById<TextView>(R.id.submit_head_logistics_address)!!.text = t.companyName
                    }
                })
    }

    // Runs on each successful settle response and builds a new adapter each time. Amounts are
    // rendered through toString on nullable values, so a missing orderBean shows "null" in the
    // text.
    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        findViewById<RecyclerView>(R.id.sale_submit_order_rv)!!.layoutManager = layoutManager
        productAdapter = SubmitOrderTopAdapter(getContext(), productInfos)
        findViewById<RecyclerView>(R.id.sale_submit_order_rv)!!.adapter = productAdapter
        productAdapter?.notifyDataSetChanged()

//        监听事件
        findViewById<ConstraintLayout>(R.id.sale_submit_receiver_address_cl)!!.setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.sale_submit_logistics_cl)!!.setOnClickListener(this)
        findViewById<Button>(R.id.sale_submit_now_get_orders)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.sale_commodity_iv)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sale_coupon_ll)!!.setOnClickListener(this)

        findViewById<TextView>(R.id.sale_tail_money_desc_tv)!!.text =orderBean?.tailMoneyDesc

        findViewById<TextView>(R.id.sale_all_money_tv)!!.text =orderBean?.allMoney.toString()

        findViewById<TextView>(R.id.sale_pay_advance_tv)!!.text ="预付定金:"+orderBean?.frontMoney.toString()+"元"

        findViewById<TextView>(R.id.sale_tail_money_tv)!!.text ="尾款: "+orderBean?.tailMoney.toString()+"元"


        findViewById<TextView>(R.id.sale_commodity_money_tv)!!.text =
                "${orderBean?.allMoney.toString()}元"

        findViewById<TextView>(R.id.sale_advance_tv)!!.text ="${orderBean?.frontMoney.toString()} 元"


        // A null list also passes this test (null != 0) and shows "null张可用"; an empty list leaves
        // the layout's text. Three coupons give "3张可用".
        if(availableCoupons?.size != 0)
            findViewById<TextView>(R.id.sale_coupon_tv)!!.text ="${availableCoupons?.size}张可用"

    }

    // Dispatches on resultCode rather than requestCode: 101 carries logistics JSON and 102 carries
    // address JSON. Any other code, such as a cancel, clears hasSelectedAddress and returns.
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            101 -> {
                logisticsBean = Gson().fromJson(data?.getStringExtra("logisticsBean"), LogisticsBean::class.java)
                // A result without companyName returns early, so the view, logisticsId and
                // hasSelectedAddress stay unchanged.
                if(logisticsBean?.companyName==null)return
                findViewById<TextView>(R.id.submit_head_logistics_address)!!.text = logisticsBean?.companyName
                logisticsId=logisticsBean?.logisticsId
            }
            102->{
                // There is no guard here: missing fields show "null" and addressId may become
                // null, which the submit check then reports.
                receiverAddress =  Gson().fromJson(data?.getStringExtra("receiverAddress"), ReceiverAddress::class.java)
                findViewById<TextView>(R.id.tv_submit_head_consignee)!!.text = "收货人:"+receiverAddress?.areaName
                findViewById<TextView>(R.id.tv_submit_head_phone_num)!!.text = receiverAddress?.mobilePhone
                findViewById<TextView>(R.id.tv_submit_head_shopping_address)!!.text = "收货地址:"+ receiverAddress?.address
                addressId=receiverAddress?.addressId
            }
            else -> {
                hasSelectedAddress = false
                return
            }
        }
        hasSelectedAddress=true
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.sale_submit_now_get_orders-> {
                Log.i("fsffff","11111="+addressId)
                    // Message precedence: both ids empty gives the combined message, then
                    // logistics alone, then address alone. Only when both are present does it call
                    // submitOrder and return without a toast.
                    val msg = if (TextUtils.isEmpty(logisticsId) && TextUtils.isEmpty(addressId))  "物流地址与收货地址是空！请填写" else if (
                    TextUtils.isEmpty(logisticsId))"物流地址是空！请填写" else if( TextUtils.isEmpty(addressId))"收货地址是空！请填写"
                    else {
                        submitOrder()

                     return
                    }

                showToast(msg)
            }

            R.id.sale_coupon_ll-> {
                dialog.setCancelable(true)
                // The callback is replaced on every tap, so only the latest one receives the
                // dialog's result.
                dialog.setCallBack(object : Transformer {
                   override fun <T : Any?> transform(lastPage: T): T? {
                       try {
                           // Expects a map with "money", "allMoney", "tailMoney" and "couponId". A
                           // failed cast, missing key or non-numeric value throws, and the catch
                           // swallows it, so fields assigned before the failure stay changed. For
                           // example, "money"="5" with no "allMoney" leaves couponMoney at 5 and
                           // couponId unchanged.
                           val map = lastPage as MutableMap<String, String>
                           couponMoney = map["money"]!!.toInt()
                           val allMoney = map["allMoney"]!!.toDouble()
                           val tailMoney =  map["tailMoney"]!!.toDouble()
                           couponId = map["couponId"]!!

                           findViewById<TextView>(R.id.sale_voucher_tv)!!.text = String.format(getString(R.string.coupon_discount_money), couponMoney)
                           // A zero from the dialog falls back to the settle amount. With
                           // tailMoney "0" the view shows orderBean.tailMoney; with "88.5" it
                           // shows "尾款: 88.5元".
                           if(tailMoney==0.toDouble())
                               findViewById<TextView>(R.id.sale_tail_money_tv)!!.text =
                                      "尾款: "+  "${orderBean?.tailMoney.toString()}元"
                           else
                               findViewById<TextView>(R.id.sale_tail_money_tv)!!.text =
                                   "尾款: "+  "${tailMoney.toString()}元"

                           if(allMoney==0.toDouble())
                               findViewById<TextView>(R.id.sale_commodity_money_tv)!!.text =
                                       "${orderBean?.allMoney.toString()}元"
                            else
                               findViewById<TextView>(R.id.sale_commodity_money_tv)!!.text =
                                        "${allMoney.toString()}元"


                       } catch (e: Exception) {
                       }
                        // Always returns null; the dialog's result is used only through the side
                        // effects above.
                        return null
                   }
            })
                dialog.show(supportFragmentManager, "submitCouponDialog")
            }


            // Request code 102 matches the resultCode branch in onActivityResult; "isGetData" asks
            // the manager screen to return a choice.
            R.id.sale_submit_receiver_address_cl-> {
                val intent = Intent(this, AddressManagerActivity::class.java)
                intent.putExtra("isGetData", true)
                startActivityForResult(intent, 102)
            }
            R.id.sale_submit_logistics_cl-> {
                val intent = Intent(this, LogisticsManagerActivity::class.java)
                intent.putExtra("isGetData", true)
                startActivityForResult(intent, 101)
            }
            // Stores whatever the remark dialog passes back through toString, so a null data value
            // becomes the text "null".
            R.id.sale_commodity_iv->{
                val remarkDialog = RemarkDialog.newInstance()
                remarkDialog.setHint("品牌备注 :")
                remarkDialog.setWordLimitVisible(true)
                remarkDialog.setOnClickListener3( object : OnItemClickListener {
                    override fun onClick(view: View, position: Int, data: Any?) {
                        brandRemark=data.toString()
                        findViewById<TextView>(R.id.sale_brand_text_tv)!!.text=brandRemark
                    }
                }).show(supportFragmentManager, StorageKeys.getTipsDialogName())
            }

        }

    }
    // Only delegates to the superclass; nothing is refreshed on resume.
    override fun onResume() {
        super.onResume()
    }
}
