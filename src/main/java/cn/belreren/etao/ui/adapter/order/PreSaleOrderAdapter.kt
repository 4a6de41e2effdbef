/*
 * Binds each pre-sale order into a row of a HeaderFooterAdapter2 list, and mixes data binding (the
 * bean is set on PreOrderBaseBinding) with direct view updates. bindItem sets the brand, status
 * and total texts and the deposit and balance lines keyed by orderStatus. It then hides every
 * action button through bindLoadState before showing the ones the status allows, and finally nests
 * a DetailListAdapter for the order's products. Order actions go to abstract callbacks that a
 * subclass supplies, while contacting the seller and opening order details start activities
 * directly. All items share one view type and layout, and the list has a load-more footer.
 */
package cn.belreren.etao.ui.adapter.order

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.PreOrderBaseBinding
import cn.belreren.etao.bean.order.Detail
import cn.belreren.etao.bean.order.PrsSaleOrderBean
import cn.belreren.etao.sys.AppGlobals
import cn.belreren.etao.ui.activity.order.ContactsSellActivity
import cn.belreren.etao.ui.activity.order.PresellOrderDetailActivity
import cn.belreren.etao.view.NRollListView
import java.util.ArrayList

/***
 * 类说明：$ 预售订单适配器
 */
abstract class PreSaleOrderAdapter(private val mContext: Context, private var orders: ArrayList<PrsSaleOrderBean>) : HeaderFooterAdapter2<PrsSaleOrderBean>(orders) {

    companion object {}

    /**
     * 设置预售订单状态
     */
    override fun bindItem(baseViewHolder: BaseViewHolder2, etaoProduct: PrsSaleOrderBean, position: Int) {
        // layoutPosition is the holder's current position in the layout; it is used further down
        // to read this order's details from orders.
        val pos = baseViewHolder.layoutPosition

        // The row must have been inflated through data binding; getBinding returns null otherwise
        // and the assertion throws.
        val binding = DataBindingUtil.getBinding<PreOrderBaseBinding>(baseViewHolder.itemView)!!
        binding.bean = etaoProduct
        // Applies the bean to the bound views immediately instead of waiting for the next frame.
        binding.executePendingBindings()
        baseViewHolder.itemView.findViewById<TextView>(R.id.pre_order_adapter_name_tv)!!.text = etaoProduct.brandName
        baseViewHolder.itemView.findViewById<TextView>(R.id.pre_order_adapter_pay_tv)!!.text = etaoProduct.statusDesc
        val tvTotalMoney = baseViewHolder.itemView.findViewById<TextView>(R.id.pre_order_adapter_total_tv)!!
        val tvPrepaid = baseViewHolder.itemView.findViewById<TextView>(R.id.pre_order_adapter_prepaid_tv)!!
        val tvbalance = baseViewHolder.itemView.findViewById<TextView>(R.id.pre_order_adapter_balance_tv)!!
        val sellerBtn = baseViewHolder.itemView?.findViewById<TextView>(R.id.pre_order_adapter_seller_tv)
        val cancelBtn = baseViewHolder.itemView?.findViewById<TextView>(R.id.pre_order_adapter_cancel_tv)
        val deleteBtn = baseViewHolder.itemView?.findViewById<TextView>(R.id.tv_order_delete_order)
        val buyAgainBtn = baseViewHolder.itemView?.findViewById<TextView>(R.id.tv_order_buy_again)
        val confirmBtn = baseViewHolder.itemView?.findViewById<TextView>(R.id.tv_order_confirm_receipt)
        val remindBtn = baseViewHolder.itemView?.findViewById<TextView>(R.id.tv_order_remind_shipment)
        val depositBtn = baseViewHolder.itemView?.findViewById<TextView>(R.id.pre_order_adapter_deposit_tv)
        sellerBtn?.setOnClickListener(SellerClickListener(etaoProduct))
        // Each callback asserts orderId non-null, so an order without an id throws when its button
        // is tapped, not when it is bound.
        cancelBtn?.setOnClickListener { onCancelOrder(etaoProduct.orderId!!) }
        deleteBtn?.setOnClickListener { onDeleteOrder(etaoProduct.orderId!!) }
        buyAgainBtn?.setOnClickListener { onBuyAgain(etaoProduct.orderId!!) }
        confirmBtn?.setOnClickListener { onConfirmReceipt(etaoProduct.orderId!!) }
        remindBtn?.setOnClickListener { onRemindShipment(etaoProduct.orderId!!) }
        // Only statuses 1 and 2 start a payment; for any other status the tap does nothing.
        // payType is -1 for the deposit and 1 for the balance, and the amount is formatted to two
        // decimals, e.g. 12.5 becomes "12.50".
        depositBtn?.setOnClickListener {
            when (etaoProduct.orderStatus) {
                1 -> {//未付定金时，判断是否还没有付定金，点击跳转到结算页面
                    onPayMoney(etaoProduct.orderId
                            , String.format("%.2f", etaoProduct.frontMoney)
                            , -1)
                }
                2 -> {//已付定金，点击跳到结算页面
                    onPayMoney(etaoProduct.orderId
                            , String.format("%.2f", etaoProduct.tailMoney)
                            , 1)
                }
            }
        }

        val totalMoney = "合计" + etaoProduct.totalMoney + "元"
        // The SpannableString carries no spans; the text is just totalMoney placed between 合计 and
        // 元.
        val builder = SpannableString(totalMoney)
        tvTotalMoney.text = builder

        // Status 1 colours the deposit line with pre_color, and status 2 swaps the colours to
        // highlight the balance. Both set sizes 14 and 15 sp. Statuses 3 to 6 hide both lines, and
        // any other value leaves them as the recycled row last had them.
        when (etaoProduct.orderStatus) {
            1->{
                tvPrepaid.visibility = View.VISIBLE
                tvbalance.visibility = View.VISIBLE
                depositBtn?.text = "付定金"
                tvPrepaid.text = "预付定金:${etaoProduct.frontMoney}元"
                tvPrepaid.setTextColor(ContextCompat.getColor(mContext,R.color.pre_color))
                tvPrepaid.textSize = 14f
                tvbalance.text = "尾款金额:${etaoProduct.tailMoney}元"
                tvbalance.setTextColor(ContextCompat.getColor(mContext,R.color.balance_color))
                tvbalance.textSize = 15f
            }
            2->{
                tvPrepaid.visibility = View.VISIBLE
                tvbalance.visibility = View.VISIBLE
                depositBtn?.text = "付尾款"
                tvPrepaid.text = "预付定金:${etaoProduct.frontMoney}元"
                tvPrepaid.setTextColor(ContextCompat.getColor(mContext,R.color.balance_color))
                tvPrepaid.textSize = 14f
                tvbalance.text = "尾款金额:${etaoProduct.tailMoney}元"
                tvbalance.setTextColor(ContextCompat.getColor(mContext,R.color.pre_color))
                tvbalance.textSize = 15f
            }
            3,4,5,6-> {
                tvPrepaid.visibility = View.GONE
                tvbalance.visibility = View.GONE
            }
        }

        //先隐藏全部操作按钮，再按订单状态显示
        bindLoadState(baseViewHolder)

        //0已取消交易,1待付定金,2待付尾款,3待发货,4待收货,5已收货,6已索赔
        when (etaoProduct.orderStatus) {
            // Relies on bindLoadState having just hidden every button, so each branch only turns
            // on what its status needs. sellerBtn is asserted non-null in every branch, and status
            // 0 shows no buttons at all.
            1 ->{
                sellerBtn!!.setVisibility(View.VISIBLE)
                depositBtn?.visibility = View.VISIBLE
            }
            2 ->{
                sellerBtn!!.setVisibility(View.VISIBLE)
                depositBtn?.visibility = View.VISIBLE
            }
            3 -> {
                sellerBtn!!.setVisibility(View.VISIBLE)
                remindBtn!!.visibility = View.GONE
            }
            4 -> {
                sellerBtn!!.setVisibility(View.VISIBLE)
                // Awaiting-receipt orders get the confirm-receipt button, which calls
                // onConfirmReceipt.
                confirmBtn!!.visibility = View.VISIBLE
            }
            5 -> {
                sellerBtn!!.setVisibility(View.VISIBLE)
            }
            6 -> {
                sellerBtn!!.setVisibility(View.VISIBLE)
            }
        }

        //订单的商品条目
        val mContext = AppGlobals.context
        // details is asserted non-null, so an order without a details list throws here.
        val details = orders[pos].details
        // A new DetailListAdapter is built on every bind, so the nested list always shows the
        // products of the order currently in this row.
        val adapter = DetailListAdapter(mContext, details!!)
        val rlv = baseViewHolder.itemView?.findViewById<NRollListView>(R.id.pre_order_adapter_lv)
        rlv?.adapter = adapter
        // The listener carries the order, not a product, so tapping any product row opens the
        // detail screen for the whole order.
        rlv?.setOnItemClickListener(OrderDetailClickListener(etaoProduct))
    }

    /**
     * 类说明：$ 点击商品条目监听事件
     */
    class OrderDetailClickListener(val bean: PrsSaleOrderBean) : AdapterView.OnItemClickListener {
        //商品条目监听事件
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The Intent is built with the application-wide context but started from the list's
            // own context; only orderId is passed, under the key "orderId".
            val intent = Intent(AppGlobals.context, PresellOrderDetailActivity::class.java)
            intent.putExtra("orderId", bean.orderId)
            parent!!.context.startActivity(intent)
        }
    }

    /**
     * 类说明：$ 联系商家
     */
    class SellerClickListener(val bean: PrsSaleOrderBean) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Only brandId is passed to the contact screen.
            val intent = Intent(AppGlobals.context, ContactsSellActivity::class.java)
            intent.putExtra("brandId", bean.brandId)
            // Starts from the clicked view's context; v is asserted non-null.
            v!!.context.startActivity(intent)
        }
    }

    /**
     * The subclass implements these and receives the tapped order's orderId; within this adapter
     * the calls only forward the id.
     */
    abstract fun onCancelOrder(orderId: String)
    abstract fun onDeleteOrder(orderId: String)
    abstract fun onBuyAgain(orderId: String)
    abstract fun onRemindShipment(orderId: String)
    abstract fun onConfirmReceipt(orderId: String)
    /**
     * Unlike the other callbacks, orderId is nullable here; money is the two-decimal string and
     * payType is -1 for the deposit or 1 for the balance.
     */
    abstract fun onPayMoney(orderId: String?, money: String, payType: Int)



    /**
     * Hides all seven action buttons. It runs on every bind, so a recycled row never keeps buttons
     * left over from another order's status.
     */
    private fun bindLoadState(baseViewHolder: BaseViewHolder2?) {
        baseViewHolder?.itemView?.findViewById<TextView>(R.id.pre_order_adapter_seller_tv)?.visibility = View.GONE
        baseViewHolder?.itemView?.findViewById<TextView>(R.id.pre_order_adapter_cancel_tv)?.visibility = View.GONE
        baseViewHolder?.itemView?.findViewById<TextView>(R.id.tv_order_delete_order)?.visibility = View.GONE
        baseViewHolder?.itemView?.findViewById<TextView>(R.id.tv_order_buy_again)?.visibility = View.GONE
        baseViewHolder?.itemView?.findViewById<TextView>(R.id.tv_order_confirm_receipt)?.visibility = View.GONE
        baseViewHolder?.itemView?.findViewById<TextView>(R.id.tv_order_remind_shipment)?.visibility = View.GONE
        baseViewHolder?.itemView?.findViewById<TextView>(R.id.pre_order_adapter_deposit_tv)?.visibility = View.GONE
    }



    override fun getFooterLayoutId(): Int? {
        // Supplies listview_loadmore_view as the footer layout.
        return R.layout.listview_loadmore_view
    }

    override fun getItemType(position: Int): Int {
        // Every position reports -10, so all order rows share one view type.
        return -10
    }

    override fun getLayoutResForType(type: Int): Int {
        // Ignores type and always returns the order row layout, which matches the single type
        // returned by getItemType.
        return R.layout.pre_sale_order_adapter_list
    }
}
