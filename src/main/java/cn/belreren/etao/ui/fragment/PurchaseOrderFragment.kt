/*
 * Shows the purchase cart as groups of cart items and lets the user select items, change
 * quantities and remarks, delete or favourite items, and submit selected items for ordering. The
 * item list arrives through PurchaseManager, which calls back into onItemClick with a result code;
 * the fragment then builds a PurchaseAdapter over that list and routes the adapter's item clicks
 * to onClick(view, position, baseBean). Every selection or quantity change ends in initLoading,
 * which recomputes the total price and count shown in the binding. The select-all checkbox and the
 * per-group selection flags are kept in step through the checkbox tag, which marks whether a
 * checked change should spread to every group. Server calls go through CartApi and HomeService
 * with RxJava observers on the main thread, and onResume reloads the list, the cart badge and the
 * VIP renew banner.
 */
package cn.belreren.etao.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.network.home.HomeService
import cn.belreren.etao.api.CartApi
import cn.belreren.etao.base.BaseDialog
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.base.BaseFragment
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.login.User
import cn.belreren.etao.bean.order.OrderCheks
import cn.belreren.etao.bean.order.RefundGoodsInfo
import cn.belreren.etao.bean.product.VipRenewBean
import cn.belreren.etao.bean.purchase.ProductIdList
import cn.belreren.etao.bean.purchase.PurchaseBean
import cn.belreren.etao.bean.purchase.PurchaseOrderList
import cn.belreren.etao.binding.CartFragmentBindingBase
import cn.belreren.etao.contract.DialogConvertListener
import cn.belreren.etao.contract.ItemChangeListener
import cn.belreren.etao.contract.ItemClickListener
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.feature.purchase.PurchaseManager
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.activity.home.HomeActivity
import cn.belreren.etao.ui.activity.home.WebActivity
import cn.belreren.etao.ui.activity.purchase.SubmitOrderActivity
import cn.belreren.etao.ui.adapter.order2.PurchaseAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.StringUtils
import cn.belreren.etao.utils.ViewHolder
import cn.belreren.etao.view.ConvertDialog
import cn.belreren.etao.view.EasySwipeMenuLayout
import cn.belreren.etao.view.FriendshipTipsDialog
import cn.belreren.etao.view.RefundGoodsDialog
import cn.belreren.etao.view.RemarkDialog
import cn.belreren.etao.view.ToastHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.HashMap

/**
 * Serves as its own click listener for buttons and dialogs, and as the item-click and result
 * listener passed to PurchaseAdapter and PurchaseManager.
 */
class  PurchaseOrderFragment : BaseFragment<CartFragmentBindingBase>(), View.OnClickListener,
    OnItemClickListener, ItemChangeListener<Any> {

    /**
     * Takes effect only if called before initViews, because the toolbar icon is chosen there; a
     * non-null arguments bundle in onActivityCreated then overwrites it with the "isShow" value.
     */
    fun setShowBack(isShow: Boolean) {
        showBack = isShow
    }

    /**
     * Lazily created by findCachedView and emptied in onDestroyView, so views from a destroyed
     * hierarchy are not handed back.
     */
    private var viewCache: java.util.HashMap<Int, android.view.View?>? = null

    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    /**
     * Tag shared by the delete-confirm dialog and the stock-check dialog when they are shown.
     */
    private val cartTipsTag: String = "cartTips"

    override fun getLayoutId(): Int {
        return R.layout.fragment_purchase_order
    }

    private lateinit var purchaseOrderModel: PurchaseManager

    /**
     * Null until the first list result reaches onItemClick; it is then replaced wholesale on every
     * reload, and the adapter holds that same list.
     */
    private var purchaseList: ArrayList<PurchaseOrderList>? = null

    private lateinit var purchaseAdapter: PurchaseAdapter

    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var recyclerView: RecyclerView

    private lateinit var selectAll: CheckBox

    private lateinit var purchaseContent: ConstraintLayout

    private lateinit var tipsDialog: FriendshipTipsDialog

    private lateinit var orderDialog: RefundGoodsDialog

    private lateinit var purchaseService: CartApi

    private lateinit var user: User

    private lateinit var cartQtyService: HomeService

    private lateinit var editOrComplete: TextView

    private lateinit var btnClosing: Button

    private lateinit var btnDelete: Button
    /**
     * 判断是否显示返回按钮
     *true:显示
     * flase::不显示
     */
    private var showBack: Boolean = false

    private lateinit var toolBar: Toolbar

    /**
     * 统计选中商品的总价和数量
     */
    fun initLoading() {
        // Sums only items whose productInfo.needSelect is set. Example: one selected item with
        // quantity 2, activity 1 and activePrice 10.0, plus one with quantity 3 and purchase price
        // 5.0, gives total 35.0 and num 5.
        var total = 0.0
        var num = 0
        purchaseList?.forEach {
            it.carts.forEach {
                val beanInfo = it.productInfo
                if (beanInfo.needSelect) {
                    num += it.productQty
                    // An activity value of 1 selects the active price; any other value falls back
                    // to the dealer purchase price.
                    val price =
                        if (beanInfo.activity == 1) beanInfo.activePrice else beanInfo.parentProductDealerPurchasePrice
                    total += price * it.productQty
                }
            }

        }
        // getString needs an attached fragment, so the label is left alone once the fragment is
        // detached, for example when a late network callback runs.
        if (activity == null) return
        binding?.totalPriceText!!.text =
                String.format(getString(R.string.total_prices), total, num)

    }

    /**
     * Handles a group-level check: it marks the group at position, then re-derives the select-all
     * box and the totals.
     */
    private fun setItemSelected(position: Int, selected: Boolean) {
        purchaseList!![position].selectStatus = selected
        purchaseList!![position].setIsSelect(selected)
        syncSelectAllState()
        initLoading()
    }

    /**
     * Filled only by loadVipRenew; the iv_vip_renew click reads it to find the web link.
     */
    private lateinit var mVipRenewBean: VipRenewBean

    /**
     * Receives clicks from the adapter and from dialogs that take this fragment as listener. The
     * meaning of baseBean depends on the clicked id: a PurchaseBean, a Boolean check state, or a
     * Pair of bean and swipe layout.
     */
    override fun onClick(view: View, position: Int, baseBean: Any?) {
        when (view.id) {
            // Any tap on the product's picture, title, prices, stock or codes opens the product
            // details through AppUtils.requestMessage with the product id.
            R.id.my_inventory,
            R.id.superior_inventory,
            R.id.factory_inventory,
            R.id.recommend_activity_price,
            R.id.tv_favourable_price,
            R.id.tv_whole_price,
            R.id.tv_retail_price,
            R.id.tv_product_size,
            R.id.tv_product_coding,
            R.id.tv_product_title,
            R.id.tv_product_status,
            R.id.iv_submit_order_product_pic -> {
                val bean = baseBean as PurchaseBean
                val productId = bean.productId
                AppUtils.requestMessage(productId, context!!, true)
            }

            R.id.item_cart_check_all -> {
                val checked = baseBean as Boolean
                setItemSelected(position, checked)
            }

            // A single item's checkbox has already changed the item's own state, so only the
            // select-all box and the totals need refreshing.
            R.id.cb_goods_checked -> {
                syncSelectAllState()
                initLoading()
            }

            // Both stepper buttons go through changeProductQty, which blocks going below one
            // before any request is sent.
            R.id.tv_minus -> {
                val bean = baseBean as PurchaseBean
                changeProductQty(bean, false)
            }

            R.id.tv_add -> {
                val bean = baseBean as PurchaseBean
                changeProductQty(bean, true)
            }

            // Opens a quantity editor dialog. With a 1080-pixel screen width it is 864 wide and
            // (1080 / 5 = 216) * 2.3 = 496.8, truncated to 496 high. The integer division happens
            // before the multiply.
            R.id.et_goods_num -> {
                val edit = ConvertDialog.newInstance().setDialogWidth(R.layout.dialog_modify_purchase_num)
                edit.setWidth(AppUtils.getScreenWidth(mContext) * 4 / 5)
                edit.setHeight((AppUtils.getScreenWidth(mContext) / 5 * 2.3).toInt())
                val modifyListener = object : DialogConvertListener(), View.OnClickListener {
                    // bind wires all four buttons to this same listener object, whose onClick
                    // below tells them apart by view id.
                    override fun bind(holer: ViewHolder, dialog: BaseDialog2) {
                        val textView = edit.findView<View>(R.id.tv_subtract) as TextView
                        holer.setOnClickListener(R.id.tv_subtract, this)
                        holer.setOnClickListener(R.id.tv_plus, this)
                        holer.setOnClickListener(R.id.tv_modify_confirm, this)
                        holer.setOnClickListener(R.id.tv_modify_cancel, this)
                        val editText = edit.findView<EditText>(R.id.et_purchase_num)
                        editText.setText(position.toString())
                        editText.addTextChangedListener(object : TextWatcher {
                            override fun afterTextChanged(editable: Editable?) {

                            }

                            override fun beforeTextChanged(
                                charSequence: CharSequence?, start: Int,
                                count: Int, after: Int
                            ) {

                            }

                            // Keeps the minus button disabled and greyed while the value is 0 or
                            // 1. A typed 0 is rewritten to "1", which fires this watcher again
                            // with 1 and leaves the button disabled.
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                if (!TextUtils.isEmpty(s)) {
                                    val curNum = Integer.parseInt(s.toString())
                                    when (curNum) {
                                        0 -> {
                                            editText.setText("1")
                                            textView.setTextColor(
                                                ContextCompat.getColor(
                                                    mContext,
                                                    R.color.colorHomePageBg
                                                )
                                            )
                                            textView.isEnabled = false
                                        }
                                        1 -> {
                                            textView.setTextColor(
                                                ContextCompat.getColor(
                                                    mContext,
                                                    R.color.colorHomePageBg
                                                )
                                            )
                                            textView.isEnabled = false
                                        }
                                        else -> {
                                            textView.setTextColor(
                                                ContextCompat.getColor(
                                                    mContext,
                                                    R.color.cart_item_hint_color
                                                )
                                            )
                                            textView.isEnabled = true
                                        }
                                    }
                                }

                            }
                        })

                    }

                    // Reads the current text as a number, treating non-numeric text as 0. The
                    // minus and plus buttons only rewrite the text, so the watcher above updates
                    // the minus button's state; confirm dismisses the dialog and then saves the
                    // quantity.
                    override fun onClick(v: View) {
                        val editText = edit.findView<EditText>(R.id.et_purchase_num)
                        var num = if (StringUtils.isNumber(editText.text.toString()))
                            Integer.parseInt(editText.text.toString()) else 0
                        when (v.id) {
                            R.id.tv_subtract -> editText.setText((--num).toString())
                            R.id.tv_plus -> editText.setText((++num).toString())
                            R.id.tv_modify_confirm -> {
                                val bean = baseBean as PurchaseBean
                                edit.dismissDialog()
                                if (position == num) return
                                updateProductQty(bean, num)
                            }
                            R.id.tv_modify_cancel -> edit.dismissDialog()
                        }
                    }
                }

                edit.setConvertListener(modifyListener)
                edit.show(activity!!.supportFragmentManager, "modifyNumDialog")
            }

            // Opens the remark editor, filled with the existing remark when there is one.
            R.id.et_product_remark -> {
                val editDialog = RemarkDialog.newInstance()
                val bean = baseBean as PurchaseBean
                if (!bean.remark.isEmpty()) {
                    editDialog.setRemark(bean.remark)
                }
                editDialog.setOnClickListener3(object : OnItemClickListener {
                    // The remark is saved through the same update request as the quantity, sending
                    // the current quantity unchanged with the new remark text.
                    override fun onClick(view: View, clickPosition: Int, data: Any?) {
                        bean.remark = editDialog.getRootView()!!.findViewById<EditText>(R.id.et_remark)!!.text.toString()
                        updateProductQty(bean, bean.productQty)
                    }
                }).show(activity!!.supportFragmentManager, "editDialog")
            }

            // Swipe-menu delete. After confirmation it deletes this one item by its cartId, not
            // its productId.
            R.id.right_menu_delete -> {
                tipsDialog.setRemark("确定删除该商品吗")
                //点击删除事件
                tipsDialog.setClickListener(object : OnItemClickListener {
                    override fun onClick(view: View, clickPosition: Int, data: Any?) {
                        when (view.id) {
                            R.id.tv_tips_confirm -> {
                                val pair = baseBean as Pair<PurchaseBean, EasySwipeMenuLayout>
                                val productIdList = ProductIdList()
                                productIdList.idlist = arrayListOf(pair.first.cartId)
                                purchaseService.deleteCartItems(productIdList)
                                    .doOnSubscribe(loadingConsumer)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : CustomObserver<ResponseMessage>(mContext, loadingConsumer) {
                                        // The swipe menu is closed whatever the result. On code 1
                                        // the item leaves its group, and the group itself is
                                        // dropped once empty. The badge refresh and the empty-list
                                        // check run for any non-null response.
                                        override fun onNext(t: ResponseMessage?) {
                                            pair.second.close()
                                            if (t != null) {
                                                if (t.code == 1) {
                                                    // position indexes the group in purchaseList, and
                                                    // pair.first is the item inside that group's carts.
                                                    purchaseList!![position].carts.remove(pair.first)
                                                    if (purchaseList!![position].carts.size == 0) purchaseList!!.removeAt(
                                                        position
                                                    )
                                                    purchaseAdapter.notifyDataSetChanged()
                                                    ToastHelper.showTip(t.message)
                                                } else {
                                                    ToastHelper.showImageAndText(R.drawable.warn_icon, t.message)
                                                }
                                                refreshCartCount()
                                                if (purchaseList != null && purchaseList!!.size == 0) {
                                                    showEmptyState()
                                                }
                                            }
                                        }


                                        // Closes the swipe menu on failure as well, so the row
                                        // does not stay open after an error.
                                        override fun onError(e: Throwable) {
                                            super.onError(e)
                                            pair.second.close()
                                        }
                                    })
                            }
                        }
                    }
                })

                tipsDialog.show(activity!!.supportFragmentManager, cartTipsTag)
            }

            // Swipe-menu favourite. It sends the productId and leaves the cart list unchanged; the
            // response only produces a toast.
            R.id.right_menu_collect -> {
                val pair = baseBean as Pair<PurchaseBean, EasySwipeMenuLayout>
                val productIdList = ProductIdList()
                productIdList.idlist = arrayListOf(pair.first.productId)
                purchaseService.addFavoriteItems(productIdList)
                    .doOnSubscribe(loadingConsumer)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CustomObserver<ResponseMessage>(mContext, loadingConsumer) {
                        override fun onNext(t: ResponseMessage?) {
                            pair.second.close()
                            if (t != null) {
                                if (t.code == 1) {
                                    ToastHelper.showTip(t.message)
                                } else {
                                    ToastHelper.showImageAndText(R.drawable.warn_icon, t.message)
                                }
                            }
                        }


                        override fun onError(e: Throwable) {
                            super.onError(e)
                            pair.second.close()
                        }
                    })
            }

            // Reached when the tips dialog opened by btn_cart_delete is confirmed, because that
            // dialog gets this fragment as its listener.
            R.id.tv_tips_confirm -> deleteSelected()
        }
    }

    /**
     * Handles the fragment's own buttons: bulk delete, checkout, favourite, the edit toggle, the
     * empty-state link and the VIP banner.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_cart_delete -> {
                // Collects cart ids for the selection. If nothing is selected, a warning is shown
                // instead of the confirmation dialog.
                val purchaseIds = buildProductIdList(false)
                if (purchaseIds.idlist?.size!! < 1) {
                    ToastHelper.showImageAndText(
                        R.drawable.warn_icon,
                        getString(R.string.please_select_delete_product)
                    )
                    return
                }
                tipsDialog.setRemark("是否需要删除选中商品")
                tipsDialog.setOnClickListener3(this).show(activity!!.supportFragmentManager, cartTipsTag)
            }

            R.id.btn_closing -> submitOrder()

            R.id.purchase_to_collect -> collectSelected()

            R.id.tv_go_to_visit -> {
                val intent = Intent(context, HomeActivity::class.java)
                intent.putExtra("showFragmentType", "homeFragment")
                context!!.startActivity(intent)
            }
            // Switches the bottom bar between the checkout bar and the delete/collect bar, and
            // changes the toolbar text to match. Which bar is visible decides the direction of the
            // switch.
            R.id.tv_edit_or_complete -> {
                val complete: String
                if (findCachedView(R.id.rl_close_an_account)!!.visibility == View.VISIBLE) {
                    findCachedView(R.id.rl_close_an_account)!!.setVisibility(View.GONE)
                    findCachedView(R.id.rl_delete_or_collect)!!.setVisibility(View.VISIBLE)
                    complete = "完成"
                } else {
                    findCachedView(R.id.rl_delete_or_collect)!!.setVisibility(View.GONE)
                    findCachedView(R.id.rl_close_an_account)!!.setVisibility(View.VISIBLE)
                    complete = "编辑"
                }
                editOrComplete.text = complete
            }

            // Opens the first banner entry's first parameter value in WebActivity. It stops early
            // if either list is empty.
            R.id.iv_vip_renew -> {
                mVipRenewBean ?: return
                if (mVipRenewBean.list!!.isEmpty()) return
                if (mVipRenewBean.list!![0].para!!.isEmpty())return
                val intent = Intent(mContext, WebActivity::class.java)
                intent.putExtra("uri", mVipRenewBean.list!![0].para!![0].value)
                mContext!!.startActivity(intent)
            }
        }
    }

    /**
     * Skipped when showBack is set. Otherwise the count is fetched, the host activity's
     * tv_cart_num badge is updated, and the count is stored under "cartCount" in the cart
     * preferences.
     */
    private fun refreshCartCount() {
        if (showBack) return
        val tvCart = activity!!.findViewById<TextView>(R.id.tv_cart_num)
        cartQtyService.cartQuantity
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<Map<String, Int>>(mContext) {
                override fun onNext(t: Map<String, Int>?) {
                    val cartCount = t!!["cartQty"]
                    if (cartCount != null) {
                        // Example: 42 shows "42"; 0 or any negative count hides the badge; 150
                        // falls to the last branch and shows "99+".
                        if (1 <= cartCount && 99 >= cartCount) {
                            tvCart?.visibility = View.VISIBLE
                            tvCart?.text = cartCount.toString()
                        } else if (cartCount < 100) {
                            if (cartCount == 0 || cartCount < 0)
                                tvCart?.visibility = View.GONE
                        } else {
                            tvCart?.visibility = View.VISIBLE
                            tvCart?.text = "99+"
                        }
                        mContext.getSharedPreferences(
                            StorageKeys.getCartNumKey(),
                            Context.MODE_PRIVATE
                        )
                            .edit().putInt("cartCount", cartCount).apply()
                    }
                }


                override fun onError(e: Throwable) {
                    super.onError(e)
                    // On network failure the badge is redrawn from local data through
                    // AppUtils.updateCartBadge instead of staying stale.
                    AppUtils.updateCartBadge(mContext, tvCart!!)
                }

            })
    }

    /**
     * The result comes back asynchronously through onItemClick with PurchaseManager.orderListCode.
     */
    private fun loadPurchaseList() {
        purchaseOrderModel.fetchPurchaseOrders(this, true)
    }

    /**
     * Called after each new list is bound. The tag starts as true so that a user toggle of
     * select-all spreads to every group.
     */
    private fun bindSelectAll() {
        if (purchaseList == null) return
        selectAll.setTag(true)
        // A tag of true means the change came from the user, so every group takes the new state. A
        // tag of false means syncSelectAllState changed the box; the groups are left alone and the
        // tag is reset.
        selectAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (selectAll.getTag() as Boolean) {
                purchaseList?.forEach {
                    it.selectStatus = true
                    it.setIsSelect(isChecked)
                }
            } else {
                selectAll.setTag(true)
            }
            initLoading()
        }
        initLoading()
    }

    /**
     * 收藏选中的商品
     */
    private fun collectSelected() {
        // Passes product ids (active = true) for the selected items, with this fragment receiving
        // the result.
        purchaseOrderModel.removeFromCart(buildProductIdList(true), this)
    }

    /**
     * 提交订单
     */
    private fun submitOrder() {
        // Builds copies of each group that hold only the selected items, keeping brandName and
        // deliveryType. Groups with no selected item are left out, so the next screen gets only
        // what will be ordered.
        val selected = java.util.ArrayList<PurchaseOrderList>()
        var hasSelected = false
        purchaseList?.let {
            for (purchaseList in it) {
                val submit = PurchaseOrderList()
                submit.brandName = purchaseList.brandName
                submit.deliveryType = purchaseList.deliveryType
                submit.carts = ArrayList()
                for (item in purchaseList.carts) {
                    if (item.productInfo.needSelect) {
                        hasSelected = true
                        submit.carts.add(item)
                    }
                }
                if (submit.carts.size > 0) {
                    selected.add(submit)
                }
            }
        }
        if (!hasSelected) {
            ToastHelper.showImageAndTextRes(R.drawable.warn_icon, R.string.please_choose_goods)
            return
        }
        // A separate list of productId and quantity pairs is sent to the stock check before
        // checkout is allowed.
        val list = ArrayList<OrderCheks>()
        purchaseList?.forEach {
            it.carts.forEach {
                if (it.productInfo.needSelect) {
                    val orderCheks = OrderCheks()
                    orderCheks.count = it.productQty
                    orderCheks.productId = it.productId
                    list.add(orderCheks)
                }
            }
        }
        purchaseService.checkStock(list).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<RefundGoodsInfo>(mContext) {
                // A success value of 0 shows the returned goods and message in a dialog whose
                // click handler does nothing. Any other value opens SubmitOrderActivity with the
                // trimmed groups as JSON.
                override fun onNext(t: RefundGoodsInfo?) {
                    if (t!!.success == 0) {
                        orderDialog = t.goods?.let { RefundGoodsDialog(mContext, it) }!!
                        orderDialog.setRemark(t.message.toString())
                        orderDialog.setOnClickListener3(object : OnItemClickListener {
                            override fun onClick(view: View, position: Int, `object`: Any?) {

                            }
                        })
                            .show(activity!!.supportFragmentManager, cartTipsTag)
                    } else {
                        val gson = Gson()
                        val intent = Intent(mContext, SubmitOrderActivity::class.java)
                        intent.putExtra("isScan", false)
                        intent.putExtra("submitOrder", gson.toJson(selected))
                        startActivity(intent)
                    }
                }

            })
    }

    /**
     * Unchecks select-all as soon as one group is not selected, turning the tag off around the
     * change so the listener does not clear every group. If all groups are selected it checks the
     * box, and re-applying true to every group then changes nothing.
     */
    private fun syncSelectAllState() {
        for (purchaseOrderList in purchaseList!!) {
            if (!purchaseOrderList.isSelect) {
                selectAll.tag = false
                selectAll.isChecked = false
                selectAll.tag = true
                return
            }
        }

        selectAll.tag = true
        selectAll.isChecked = true
    }

    /**
     * 删除选中
     */
    private fun deleteSelected() {
        // Passes cart ids (active = false) for the selected items to purchaseOrderModel.addToCart,
        // with this fragment receiving the result.
        purchaseOrderModel.addToCart(buildProductIdList(false), this)
    }


    /**
     * Clears the totals and select-all before reloading, since the list and adapter are rebuilt
     * when the new result arrives. Setting the tag to false first keeps the listener from touching
     * the old groups.
     */
    override fun onResume() {
        super.onResume()
        binding!!.let {
            it.totalPriceText.text =
                    String.format(getString(R.string.total_prices), 0.00, 0)
        }
        selectAll.tag = false
        selectAll.isChecked = false
        loadPurchaseList()
        refreshCartCount()
        loadVipRenew()
    }

    /**
     * Stores the banner data for the click handler and shows the banner image only when the list
     * has entries.
     */
    private fun loadVipRenew() {
        purchaseService.vipRenewEntrance
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<VipRenewBean>(mContext) {
                override fun onNext(t: VipRenewBean?) {
                    if (t != null) {
                        mVipRenewBean = t
                        val empty = t.list?.isNullOrEmpty()!!
                        if (!empty) {
                            findCachedView(R.id.iv_vip_renew)!!.setVisibility(View.VISIBLE)
                            ImageLoader2.loadImage(
                                t.list!![0].imgUrl,
                                findCachedView(R.id.iv_vip_renew) as ImageView?
                            )

                        } else {
                            findCachedView(R.id.iv_vip_renew)!!.setVisibility(View.GONE)
                        }
                    }
                }
            })
    }

    override fun onItemChange(result: Any?, resultCode: Int) {
    }

    /**
     * Dispatches PurchaseManager results by code. A non-empty order list replaces purchaseList,
     * gets a fresh adapter and re-binds select-all; a null or empty list shows the empty state.
     */
    override fun onItemClick(result: Any?, resultCode: Int) {
        when (resultCode) {
            PurchaseManager.orderListCode -> {
                if (result != null) {
                    purchaseList = result as ArrayList<PurchaseOrderList>

                    if (purchaseList?.size!! > 0) {
                        showContentState()
                        purchaseAdapter = PurchaseAdapter(purchaseList!!, user)
                        purchaseAdapter.setFragmentManager(fragmentManager!!)
                        purchaseAdapter.setClickListener(this)
                        recyclerView.adapter = purchaseAdapter
                        bindSelectAll()
                        return
                    }
                }
                showEmptyState()
            }

            // Reloads the list and badge only when the server message equals that exact text; any
            // other message is ignored here.
            PurchaseManager.addCartCode -> {
                result as ResponseMessage
                if (result.message == "删除成功") {
                    initLoading()
                    loadPurchaseList()
                    refreshCartCount()
                }
            }

            // Code 1 gives a plain tip toast; any other code shows the message with a warning
            // icon.
            PurchaseManager.deleteCode -> {
                result as ResponseMessage
                if (result.code == 1)
                    ToastHelper.showTip(result.message)
                else ToastHelper.showImageAndText(R.drawable.warn_icon, result.message)

            }

            PurchaseManager.reservedCode -> {

            }

        }
    }

    /**
     * Swaps the content container's child for the empty-tips layout and hides the edit toggle. The
     * tag on the visit link records which state is showing.
     */
    private fun showEmptyState() {
        emptyTipsLayout.emptyIcon.setImageResource(R.drawable.icon_empty_purchase)
        emptyTipsLayout.tvEmptyTips.text = getString(R.string.empty_purchase_tips)
        emptyTipsLayout.tvGoToVisit.tag = "emtpyPurchase"
        binding!!.showContent.removeAllViews()
        binding!!.showContent.addView(emptyTipsLayout.root)
        binding!!.editOrCompleteText.visibility = View.GONE

    }

    /**
     * Puts the list content back into the container and shows the edit toggle again.
     */
    private fun showContentState() {
        emptyTipsLayout.tvGoToVisit.tag = "contentPurchase"
        binding!!.showContent.removeAllViews()
        binding!!.showContent.addView(purchaseContent as View)
        binding!!.editOrCompleteText.visibility = View.VISIBLE

    }

    /**
     * @ active 为 true 时取商品 id，否则取购物车 id
     **/
    private fun buildProductIdList(active: Boolean): ProductIdList {
        // If select-all is checked, every item in every group is taken without looking at
        // needSelect; otherwise only items with needSelect set are taken.
        val ids = ArrayList<String>()
        if (active) {
            if (selectAll.isChecked) {
                purchaseList?.forEach {
                    it.carts.forEach {
                        ids.add(it.productId)
                    }
                }
            } else {
                purchaseList?.forEach {
                    it.carts.forEach {
                        if (it.productInfo.needSelect) {
                            ids.add(it.productId)
                        }
                    }

                }
            }
        } else {
            if (selectAll.isChecked) {
                purchaseList?.forEach {
                    it.carts.forEach {
                        ids.add(it.cartId)
                    }
                }
            } else {
                purchaseList?.forEach {
                    it.carts.forEach {
                        if (it.productInfo.needSelect) {
                            ids.add(it.cartId)
                        }
                    }

                }
            }
        }
        val pil = ProductIdList()
        pil.idlist = ids
        return pil
    }

    /**
     * Returns null while the fragment has no view. A lookup that finds nothing stores null, so the
     * next call searches again.
     */
    fun findCachedView(i: Int): View? {
        if (this.viewCache == null) {
            this.viewCache = HashMap()
        }
        var view = this.viewCache!![i]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(i)
            this.viewCache!![i] = view
        }
        return view
    }

    /**
     * Needs the fragment's view to exist, because iv_vip_renew is found through findCachedView.
     * showBack must already hold its final value here, since it decides whether the toolbar shows
     * a back icon.
     */
    private fun initViews() {
        toolBar = binding!!.cartToolbar
        recyclerView = binding!!.cartRecycler
        selectAll = binding!!.checkAllBox
        binding!!.purchaseToCollectButton.setOnClickListener(this)
        purchaseContent = binding!!.purchaseContent
        recyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(mContext)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.layoutManager = layoutManager
        editOrComplete = binding!!.editOrCompleteText
        btnClosing = binding!!.closeAccountButton
        btnDelete = binding!!.deleteButton
        btnClosing.setOnClickListener(this)
        editOrComplete.setOnClickListener(this)
        btnDelete.setOnClickListener(this)
        (findCachedView(R.id.iv_vip_renew) as ImageView).setOnClickListener(this)
        emptyTipsLayout.tvGoToVisit.setOnClickListener(this)
        if (showBack) {
            toolBar.setNavigationIcon(R.drawable.back_icon)
        } else {
            toolBar.navigationIcon = null
        }
        toolBar.setNavigationOnClickListener { activity!!.finish() }
    }

    /**
     * Creates the services and the manager, then reads the stored user and the "isShow" argument.
     * initViews runs last because it depends on showBack and on these fields.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        purchaseOrderModel = PurchaseManager(activity!!, loadingConsumer)
        tipsDialog = FriendshipTipsDialog()
        purchaseService = RetrofitManager.getInstance().createService(CartApi::class.java)
        val str = mContext.getSharedPreferences(
            StorageKeys.getUserLevelKey(),
            Context.MODE_PRIVATE)
            .getString("userLevel", "")
        // The stored user is passed to every PurchaseAdapter built in onItemClick.
        user = Gson().fromJson(str, object : TypeToken<User>() {}.type)
        cartQtyService = RetrofitManager.getInstance().createService(HomeService::class.java)
        val args=arguments
        if (args!=null){
            showBack=args.getBoolean("isShow")
        }
        initViews()
    }

    /**
     * Clears cached views so a recreated view hierarchy is searched afresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Sends productId and the new quantity, and adds remark only when it is non-empty. Only on
     * code 1 are the bean's count and remark updated locally and the totals and badge refreshed;
     * otherwise the server message is shown.
     */
    private fun updateProductQty(bean: PurchaseBean, count: Int) {
        val entity = HashMap<String, String>()
        if (!TextUtils.isEmpty(bean.remark))
            entity["remark"] = bean.remark
        entity["productId"] = bean.productId
        entity["productQty"] = count.toString()
        purchaseOrderModel.submitOrder(entity, object : ItemClickListener<ResponseMessage> {
            override fun onItemClick(item: ResponseMessage?, position: Int) {
                if (item != null) {
                    if (item.code?.toInt() == 1) {
                        bean.setProductNum(count)
                        initLoading()
                        if (!TextUtils.isEmpty(bean.remark))
                            bean.setProductRemark(bean.remark)
                        refreshCartCount()
                        return
                    }
                }
                if (item != null) {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, item.message)
                }
            }
        })
    }

    /**
     * Example: a quantity of 1 with minus gives 0, which shows the not-below-one warning and sends
     * no request.
     */
    private fun changeProductQty(bean: PurchaseBean, isAdd: Boolean) {
        var count = bean.productQty
        if (isAdd) {
            count++
        } else {
            count--
        }
        if (count < 1) {
            ToastHelper.showImageAndTextRes(R.drawable.warn_icon, R.string.purchase_not_be_less_than_one)
            return
        }
        updateProductQty(bean, count)
    }
}
