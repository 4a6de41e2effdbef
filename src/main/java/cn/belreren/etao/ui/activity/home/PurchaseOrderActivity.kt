/*
 * Shows the user's purchase list as groups of items, lets them select, re-quantify, annotate,
 * favourite or delete items, and sends the selected ones to SubmitOrderActivity. onResume resets
 * the total and the select-all box, then loadCart asks PurchaseManager for the list, which comes
 * back through onItemClick with orderListCode. The resulting purchaseOrders list is handed to
 * PurchaseAdapter and shared with it. The adapter reports item taps through onClick(view,
 * position, obj). Selection is read from each item's productInfo.needSelect by updateTotalPrice,
 * submitOrder and buildIdList, while the selectAll tag tells its listener whether a check change
 * came from the user or from code.
 */
package cn.belreren.etao.ui.activity.home

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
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
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.api.CartApi
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.binding.AbstractCartBinding
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.login.User
import cn.belreren.etao.bean.purchase.ProductIdList
import cn.belreren.etao.bean.purchase.PurchaseBean
import cn.belreren.etao.bean.purchase.PurchaseOrderList
import cn.belreren.etao.contract.DialogConvertListener
import cn.belreren.etao.contract.ItemChangeListener
import cn.belreren.etao.contract.ItemClickListener
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.feature.purchase.PurchaseManager
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.activity.purchase.SubmitOrderActivity
import cn.belreren.etao.ui.adapter.order2.PurchaseAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ViewHolder
import cn.belreren.etao.view.ConvertDialog
import cn.belreren.etao.view.EasySwipeMenuLayout
import cn.belreren.etao.view.FriendshipTipsDialog
import cn.belreren.etao.view.RemarkDialog
import cn.belreren.etao.view.ToastHelper
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_purchase_order.*

/**
 * 采购订单
 */
class PurchaseOrderActivity : BaseActivity(), View.OnClickListener, OnItemClickListener, ItemChangeListener<Any> {

    // Inflated in initData; initViews reads its views, so initData has to have run first.
    private lateinit var binding: AbstractCartBinding
    private lateinit var recyclerView: RecyclerView
    private lateinit var editOrComplete: TextView
    private lateinit var btnClosing: Button
    private lateinit var btnDelete: Button
    private lateinit var purchaseOrderModel: PurchaseManager
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var purchaseAdapter: PurchaseAdapter
    private lateinit var user: User
    private lateinit var selectAll: CheckBox
    // Stays null until the first non-null order list arrives; every group and item operation below
    // reads or edits this same list.
    private var purchaseOrders: ArrayList<PurchaseOrderList>? = null
    // One dialog instance is reused for both the bulk delete and the swipe-menu delete
    // confirmation, each time with new remark text and listener.
    private lateinit var tipsDialog: FriendshipTipsDialog
    private lateinit var purchaseService: CartApi
    // Fragment tag under which both delete confirmations are shown.
    private val cartTipsTag = "cartTips"


    // Uses data binding rather than a plain setContentView so that binding's typed view fields are
    // available to initViews.
    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_order)
    }

    // Callback from PurchaseManager; the code says which request finished and decides how result
    // is cast.
    override fun onItemClick(result: Any?, code: Int) {
        when (code) {
            PurchaseManager.orderListCode -> {
                if (result != null) {
                    purchaseOrders = result as ArrayList<PurchaseOrderList>
                    // Only a non-empty list builds a new adapter and wires select-all; an empty or
                    // null result swaps in the empty-state layout instead.
                    if (purchaseOrders?.size!! > 0) {
                        purchaseAdapter = PurchaseAdapter(purchaseOrders!!, user)
                        purchaseAdapter.setClickListener(this)
                        recyclerView.adapter = purchaseAdapter
                        initLoadingDialogs()
                    } else {
                        showEmptyState()
                    }
                } else {
                    showEmptyState()
                }
            }
            // Total and list refresh only when the message text equals that exact string; any
            // other message, even with a success code, leaves the screen as it is.
            PurchaseManager.addCartCode -> {
                val msg = result as ResponseMessage
                if (msg.message == "删除成功") {
                    updateTotalPrice()
                    loadCart()
                }
            }
            PurchaseManager.deleteCode -> {
                val msg = result as ResponseMessage
                // A null code is handled as failure, so only code 1 gets the plain tip and
                // anything else gets the warning icon.
                if (msg.code != null && msg.code == 1) {
                    ToastHelper.showTip(msg.message)
                } else {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, msg.message)
                }
            }
            PurchaseManager.reservedCode -> {

            }
        }
    }

    override fun onItemChange(result: Any?, code: Int) {

    }

    // Builds the manager with this activity's loading consumer, the cart service, and the user
    // read as JSON from private preferences, then caches binding views and attaches click
    // handling.
    override fun initViews() {
        purchaseOrderModel = PurchaseManager(this, loadingConsumer)
        tipsDialog = FriendshipTipsDialog()
        purchaseService = RetrofitManager.getInstance().createService(CartApi::class.java)
        val userLevelJson = mContext.getSharedPreferences(StorageKeys.getUserLevelKey(), Context.MODE_PRIVATE).getString("userLevel", "")
        user = Gson().fromJson<User>(userLevelJson, object : TypeToken<User>() {}.type)
        recyclerView = binding.prlCart
        selectAll = binding.checkAll
        binding.purchaseToCollect.setOnClickListener(this)
        layoutManager = LinearLayoutManager(mContext)
        recyclerView.isNestedScrollingEnabled = false
        // Fixed size tells the RecyclerView that adapter content changes do not resize it, so it
        // can skip a relayout of itself on item updates.
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = android.support.v7.widget.DefaultItemAnimator()
        recyclerView.layoutManager = layoutManager
        editOrComplete = binding.tvEditOrComplete
        btnClosing = binding.btnClosing
        btnDelete = binding.btnCartDelete
        btnClosing.setOnClickListener(this)
        editOrComplete.setOnClickListener(this)
        btnDelete.setOnClickListener(this)
        emptyTipsLayout.tvGoToVisit.setOnClickListener(this)
    }

    override fun getToolbar(): Toolbar? {
        return tb_cart
    }


    // Replaces whatever is in showContent with the empty layout and hides the edit toggle, since
    // there is nothing to edit.
    private fun showEmptyState() {
        emptyTipsLayout.emptyIcon.setImageResource(R.drawable.icon_empty_purchase)
        emptyTipsLayout.tvEmptyTips.text = getString(R.string.empty_purchase_tips)
        // This tag is what onClick checks before sending the visit button to HomeActivity.
        emptyTipsLayout.tvGoToVisit.tag = "emtpyPurchase"
        binding.showContent.removeAllViews()
        binding.showContent.addView(emptyTipsLayout.root)
        binding.tvEditOrComplete.visibility = View.GONE
    }


    // Attaches the select-all listener only once a list exists, then computes the first total.
    fun initLoadingDialogs() {
        if (purchaseOrders != null) {
            selectAll.tag = true
            // A false tag marks a check change made from code, which must not reselect every group
            selectAll.setOnCheckedChangeListener { _, isChecked ->
                if (selectAll.tag as Boolean) {
                    purchaseOrders?.forEach {
                        val selected = isChecked
                        it.selectStatus = true
                        it.isSelect = selected
                    }
                } else {
                    // Re-arms the flag after a code-driven change, so the next user tap is applied
                    // again.
                    selectAll.tag = true
                }
                // Both branches recalculate, so the total follows the box whether or not groups
                // were changed.
                updateTotalPrice()
            }
            updateTotalPrice()
        }

    }


    /**
     * 更新总价
     */
    fun updateTotalPrice(): Unit {
        // Sums quantity and quantity times dealer price over items whose needSelect is set; e.g. a
        // selected item of qty 2 at 10.5 and one of qty 1 at 3.0 give price 24.0 and count 3.
        var totalPrice = 0.0
        var totalNum = 0
        purchaseOrders?.forEach {
            for (cartItem in it.carts) {
                if (cartItem.productInfo.needSelect) {
                    totalNum += cartItem.productQty
                    totalPrice += cartItem.productInfo.parentProductDealerPurchasePrice * cartItem.productQty
                }
            }
        }
        // The format string takes the price first and the item count second; an empty or null list
        // shows 0.0 and 0.
        tv_total_price.text = getString(R.string.total_prices).format(totalPrice, totalNum)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Bulk delete needs at least one cart id; with none, a warning is shown and no dialog
            // opens.
            R.id.btn_cart_delete -> {
                val list: ProductIdList = buildIdList(false)
                if (list.idlist?.size!! < 1) {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, getString(R.string.please_select_delete_product))
                } else {
                    tipsDialog.setRemark("是否需要删除选中商品")
                    // The confirm button of this dialog comes back to the adapter-click onClick
                    // below as tv_tips_confirm, which calls deleteSelected.
                    tipsDialog.setOnClickListener3(this@PurchaseOrderActivity).show(supportFragmentManager, cartTipsTag)
                }
            }
            R.id.btn_closing -> {
                submitOrder()
            }
            R.id.tv_go_to_visit -> {
                // Only acts when showEmptyState has tagged the button, opening HomeActivity on its
                // home fragment.
                if (emptyTipsLayout.tvGoToVisit.tag == "emtpyPurchase") {
                    val intent = Intent(mContext, HomeActivity::class.java)
                    intent.putExtra("showFragmentType", "homeFragment")
                    startActivity(intent)
                }
            }
            R.id.tv_edit_or_complete -> {
                // Switches between the checkout bar and the delete/collect bar, and flips the
                // toggle label to match.
                if (rl_close_an_account.visibility == View.VISIBLE) {
                    rl_close_an_account.visibility = View.GONE
                    rl_delete_or_collect.visibility = View.VISIBLE
                    editOrComplete.text = "完成"
                } else {
                    rl_delete_or_collect.visibility = View.GONE
                    rl_close_an_account.visibility = View.VISIBLE
                    editOrComplete.text = "编辑"
                }
            }
            R.id.purchase_to_collect -> {
                collectSelected()
            }
        }
    }

    /**
     * 收藏
     */
    private fun collectSelected() {
        // Passes product ids (isCollect true) to removeFromCart; the outcome is reported back
        // through onItemClick.
        purchaseOrderModel.removeFromCart(buildIdList(true), this)
    }


    // Copies each group's brand and delivery type into a new group holding only its selected
    // items, and drops groups left empty; e.g. a group with three items of which one is selected
    // is sent with that one item, a group with none is left out.
    private fun submitOrder() {
        var isChecked = false
        val list = ArrayList<PurchaseOrderList>()
        purchaseOrders?.let {
            for (purchaseOrderList in it) {
                var orderList = PurchaseOrderList()
                orderList.brandName = purchaseOrderList.brandName
                orderList.deliveryType = purchaseOrderList.deliveryType
                orderList.carts = ArrayList()
                for (cartItem in purchaseOrderList.carts) {
                    if (cartItem.productInfo.needSelect) {
                        isChecked = true
                        orderList.carts.add(cartItem)
                    }
                }
                if (orderList.carts.size > 0) {
                    list.add(orderList)
                }
            }
        }

        // isChecked is set by any selected item, so the toast appears only when nothing at all is
        // selected.
        if (!isChecked) {
            ToastHelper.showImageAndTextRes(R.drawable.warn_icon, R.string.please_choose_goods)
        } else {
            val gson = Gson()
            val intent = Intent(mContext, SubmitOrderActivity::class.java)
            intent.putExtra("isScan", false)
            // The filtered groups travel as a JSON string; SubmitOrderActivity gets them with
            // isScan set to false.
            intent.putExtra("submitOrder", gson.toJson(list))
            startActivity(intent)
        }
    }


    /**
     * 项目点击监听
     */
    override fun onClick(view: View, position: Int, obj: Any?) {
        // What obj holds depends on which item view was tapped, so each branch casts it to its own
        // type.
        when (view.id) {
            R.id.tv_add -> {
                changeProductQty(obj as PurchaseBean, true)
            }
            R.id.tv_minus -> {
                changeProductQty(obj as PurchaseBean, false)
            }
            R.id.cb_goods_checked -> {
                // An item checkbox change can complete or break "all selected", so select-all is
                // resynced before the total.
                updateSelectAllState()
                updateTotalPrice()
            }
            R.id.item_cart_check_all -> {
                // For a group checkbox, obj carries the new checked state and position is the
                // group index.
                setItemSelected(position, obj as Boolean)
            }
            R.id.right_menu_collect -> {
                // obj pairs the item with its swipe layout so the menu can be closed once the
                // request ends.
                val product = obj as Pair<PurchaseBean, EasySwipeMenuLayout>
                val list = ProductIdList()
                val ids = ArrayList<String>()
                ids.add(product.first.productId)
                list.idlist = ids
                purchaseService.addFavoriteItems(list)
                        .doOnSubscribe(loadingConsumer)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CustomObserver<ResponseMessage>(mContext, loadingConsumer) {
                            override fun onNext(response: ResponseMessage?) {
                                // The menu is closed on every response and on error, so it never
                                // stays open after the request.
                                product.second.close()
                                if (response != null) {
                                    if (response.code != null && response.code == 1) {
                                        ToastHelper.showTip(response.message)
                                    } else {
                                        ToastHelper.showImageAndText(R.drawable.warn_icon, response.message)
                                    }
                                }
                            }

                            override fun onError(t: Throwable) {
                                super.onError(t)
                                product.second.close()
                            }
                        })
            }
            R.id.right_menu_delete -> {
                tipsDialog.setRemark("确定删除该商品吗")
                tipsDialog.setClickListener(object : OnItemClickListener {
                    override fun onClick(view: View, clickPosition: Int, clickData: Any?) {
                        when (view.id) {
                            R.id.tv_tips_confirm -> {
                                // Swipe delete sends the item's cartId, while swipe favourite
                                // sends its productId.
                                val product = obj as Pair<PurchaseBean, EasySwipeMenuLayout>
                                val list = ProductIdList()
                                val ids = ArrayList<String>()
                                ids.add(product.first.cartId)
                                list.idlist = ids
                                purchaseService.deleteCartItems(list)
                                        .doOnSubscribe(loadingConsumer)
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(object : CustomObserver<ResponseMessage>(mContext, loadingConsumer) {
                                            override fun onNext(response: ResponseMessage?) {
                                                product.second.close()
                                                if (response != null) {
                                                    if (response.code != null && response.code == 1) {
                                                        // position is the group index; on success the item
                                                        // leaves its group, and a group left empty is
                                                        // removed as a whole so the adapter gets a removal
                                                        // rather than a change.
                                                        purchaseOrders!![position].carts.remove(product.first)
                                                        if (purchaseOrders!![position].carts.size == 0) {
                                                            purchaseOrders!!.removeAt(position)
                                                            purchaseAdapter.notifyItemRemoved(position)
                                                        } else {
                                                            purchaseAdapter.notifyItemChanged(position)
                                                        }
                                                        ToastHelper.showTip(response.message)
                                                    } else {
                                                        ToastHelper.showImageAndText(R.drawable.warn_icon, response.message)
                                                    }
                                                    // Runs after any non-null response; once the last
                                                    // group is gone, the empty layout replaces the list.
                                                    if (purchaseOrders?.size == 0) {
                                                        showEmptyState()
                                                    }
                                                }
                                            }

                                            override fun onError(t: Throwable) {
                                                super.onError(t)
                                                product.second.close()
                                            }
                                        })
                            }
                        }
                    }

                })
                tipsDialog.show(supportFragmentManager, cartTipsTag)
            }
            R.id.et_goods_num -> {
                val numDialog: ConvertDialog = ConvertDialog.newInstance().setDialogWidth(R.layout.dialog_modify_purchase_num)
                // The dialog is four fifths of the screen width wide and 2.3 fifths of it high; on
                // a 1080 px screen that is 864 by 496 px after truncation.
                numDialog.setWidth(AppUtils.getScreenWidth(mContext) * 4 / 5)
                numDialog.setHeight((AppUtils.getScreenWidth(mContext) / 5 * 2.3).toInt())

                numDialog.setConvertListener(object : DialogConvertListener(), View.OnClickListener {
                    override fun bind(holder: ViewHolder, dialog: BaseDialog2) {
                        val minus = numDialog.findView<TextView>(R.id.tv_subtract)
                        holder.setOnClickListener(R.id.tv_subtract, this)
                        holder.setOnClickListener(R.id.tv_plus, this)
                        holder.setOnClickListener(R.id.tv_modify_confirm, this)
                        holder.setOnClickListener(R.id.tv_modify_cancel, this)
                        val editText = numDialog.findView<EditText>(R.id.et_purchase_num)
                        editText.setText(position.toString())
                        editText.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                            override fun afterTextChanged(s: Editable?) {}
                            // Typing 0 rewrites the field to 1, which fires the watcher again and
                            // disables minus; any other value except 1 re-enables minus, and 1
                            // disables it.
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                if (!TextUtils.isEmpty(s)) {
                                    val newCount = s.toString().toInt()
                                    if (newCount == 0) {
                                        editText.setText("1")
                                    } else if (newCount != 1) {
                                        minus.setTextColor(ContextCompat.getColor(mContext, R.color.cart_item_hint_color))
                                        minus.isEnabled = true
                                        return
                                    }
                                    minus.setTextColor(ContextCompat.getColor(mContext, R.color.colorHomePageBg))
                                    minus.isEnabled = false
                                }
                            }
                        })
                    }

                    override fun onClick(v: View) {
                        val editText = numDialog.findView<EditText>(R.id.et_purchase_num)
                        // Reads the field on each click; plus and minus write the new value back,
                        // which runs the watcher and updates the minus button.
                        val nowCount = editText.text.toString().toInt()
                        var newCount = nowCount
                        when (v.id) {
                            R.id.tv_plus -> {
                                newCount++
                                editText.setText(newCount.toString())
                            }
                            R.id.tv_subtract -> {
                                newCount--
                                editText.setText(newCount.toString())
                            }
                            R.id.tv_modify_confirm -> {
                                val bean = obj as PurchaseBean
                                numDialog.dismissDialog()
                                // Confirm always dismisses, and sends no request when the entered
                                // number equals position, the value the field was filled with.
                                if (position == newCount) {
                                    return
                                }
                                saveProductQty(bean, newCount)
                            }
                            R.id.tv_modify_cancel -> {
                                numDialog.dismissDialog()
                            }
                        }
                    }
                })
                numDialog.show(supportFragmentManager, "modifyNumDialog")
            }

            R.id.et_product_remark -> {
                val remarkDialog = RemarkDialog.newInstance()
                remarkDialog.setOnClickListener3(object : OnItemClickListener {
                    override fun onClick(view: View, clickPosition: Int, clickData: Any?) {
                        val bean = obj as PurchaseBean
                        // Any click reported by the remark dialog copies its text into the bean
                        // and saves it together with the unchanged quantity.
                        val remarkInput = remarkDialog.getRootView()!!.findViewById<EditText>(R.id.et_remark)!!
                        bean.remark = remarkInput.text.toString()
                        saveProductQty(bean, bean.productQty)
                    }
                }).show(supportFragmentManager, "editDialog")
            }
            R.id.tv_tips_confirm -> {
                // Reached from the bulk-delete confirmation dialog set up in the view onClick.
                deleteSelected()
            }
        }
    }


    // Sets both group flags to the tapped state, then resyncs select-all and the total.
    private fun setItemSelected(groupPosition: Int, isSelected: Boolean) {
        purchaseOrders!![groupPosition].selectStatus = isSelected
        purchaseOrders!![groupPosition].isSelect = isSelected
        updateSelectAllState()
        updateTotalPrice()
    }

    // Clearing the tag before unchecking makes the select-all listener skip its bulk apply, so one
    // unselected group does not deselect all the others; the loop stops at the first such group.
    private fun updateSelectAllState() {
        purchaseOrders!!.forEach {
            if (!it.isSelect) {
                selectAll.tag = false
                selectAll.isChecked = false
                selectAll.tag = true
                return
            }
        }
        // Reached when every group is selected, or when the list is empty; the check then goes
        // through with the tag true.
        selectAll.tag = true
        selectAll.isChecked = true
    }

    private fun changeProductQty(bean: PurchaseBean, isAdd: Boolean) {
        val currentNum = bean.productQty
        // Steps by one; e.g. minus on qty 1 gives 0, which is under the minimum of 1, so a warning
        // is shown and no request is sent.
        var newNum = if (isAdd) currentNum + 1 else currentNum - 1
        if (newNum < 1) {
            ToastHelper.showImageAndTextRes(R.drawable.warn_icon, R.string.purchase_not_be_less_than_one)
            return
        }
        saveProductQty(bean, newNum)
    }

    // Sends productId, the new quantity and, only if non-empty, the remark; the local bean and
    // total change only when the reply code is 1.
    private fun saveProductQty(bean: PurchaseBean, newNum: Int) {
        val paramsMap = HashMap<String, String>()
        if (!TextUtils.isEmpty(bean.remark)) {
            paramsMap.put("remark", bean.remark!!)
        }
        paramsMap.put("productId", bean.productId)
        paramsMap.put("productQty", newNum.toString())
        purchaseOrderModel.submitOrder(paramsMap, object : ItemClickListener<ResponseMessage> {
            override fun onItemClick(t: ResponseMessage?, position: Int) {
                if (t?.code != null && t.code == 1) {
                    bean.setProductNum(newNum)
                    updateTotalPrice()
                    if (!TextUtils.isEmpty(bean.remark)) {
                        bean.setProductRemark(bean.remark!!)
                    }
                } else {
                    // A null reply is dropped silently, and a failing one shows its message with
                    // the warning icon.
                    if (t != null) {
                        ToastHelper.showImageAndText(R.drawable.warn_icon, t.message)
                    }
                }
            }
        })
    }


    override fun onResume() {
        super.onResume()
        // Shows a zero total and unchecks select-all with the tag false, so the listener does not
        // bulk-apply before the reload replaces the list.
        tv_total_price.text = getString(R.string.total_prices).format(0.0, 0)
        selectAll.tag = false
        selectAll.isChecked = false
        loadCart()
    }

    private fun loadCart() {
        // Results come back through onItemClick with orderListCode.
        purchaseOrderModel.fetchPurchaseOrders(this, true)
    }

    private fun deleteSelected() {
        // Sends cart ids (isCollect false) through addToCart; the reply comes back through
        // onItemClick.
        purchaseOrderModel.addToCart(buildIdList(false), this)
    }

    // isCollect picks productId over cartId. With select-all checked, every item in every group is
    // taken regardless of needSelect; otherwise only items with needSelect set are. A null list
    // gives an empty id list. E.g. two groups of 2 and 3 items with select-all on yield 5 ids.
    private fun buildIdList(isCollect: Boolean): ProductIdList {
        val ids = ArrayList<String>()
        if (isCollect) {
            if (selectAll.isChecked) {
                purchaseOrders?.forEach {
                    for (i in 0 until it.carts.size) {
                        ids.add(it.carts[i].productId)
                    }
                }
            } else {
                purchaseOrders?.forEach {
                    for (cartItem in it.carts) {
                        if (cartItem.productInfo.needSelect) {
                            ids.add(cartItem.productId)
                        }
                    }
                }
            }
        } else {
            if (selectAll.isChecked) {
                purchaseOrders?.forEach {
                    for (i in 0 until it.carts.size) {
                        ids.add(it.carts[i].cartId)
                    }
                }
            } else {
                purchaseOrders?.forEach {
                    for (cartItem in it.carts) {
                        if (cartItem.productInfo.needSelect) {
                            ids.add(cartItem.cartId)
                        }
                    }
                }
            }
        }

        val idList = ProductIdList()
        idList.idlist = ids
        return idList
    }
}
