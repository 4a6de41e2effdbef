/*
 * Shows one row per order, with brand, status text, delivery note, item count, money total and a
 * nested list of its products. getView reuses a row through the ViewHolder kept in the view's tag.
 * It hides every action button, then shows only those that fit the order's status and settleStatus
 * pair. Each button calls an abstract action that a subclass supplies. setOrders replaces the
 * backing list and appendOrders extends it, and both call notifyDataSetChanged so the list
 * redraws.
 */
package cn.belreren.etao.ui.adapter.order

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.bean.order.OrderListBeanV2
import cn.belreren.etao.ui.activity.order.ContactsSellActivity
import cn.belreren.etao.ui.activity.order.OrderDetailActivity
import cn.belreren.etao.view.NRollListView

/**
 * 订单adapter
 */
abstract class OrderListAdapter2(private val context: Context, private var list: ArrayList<OrderListBeanV2>) : BaseAdapter() {

    /**
     * The old list is emptied before being replaced, so a caller still holding it, such as the
     * list given to the constructor, sees it empty. newData's elements go into a fresh list, so
     * later changes to newData do not reach the adapter.
     */
    public fun setOrders(newData: ArrayList<OrderListBeanV2>) {
        list.clear()
        list = java.util.ArrayList<OrderListBeanV2>()
        list.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Adds to the current list in place, keeping any duplicates.
     */
    public fun appendOrders(addlList: ArrayList<OrderListBeanV2>) {
        list.addAll(addlList)
        notifyDataSetChanged()
    }

    /**
     * Row buttons call these actions with the row's orderId, and the subclass decides what each
     * one does.
     */
    abstract fun cancelOrder(orderId: String)

    abstract fun deleteOrder(orderId: String)


    abstract fun remindShipment(orderId: String)

    abstract fun payOrder(orderId: String, price: String)

    abstract fun confirmReceipt(orderId: String)


    abstract fun buyAgain(orderId: String)

    /**
     * getItem goes through this, but getView reads list directly, so overriding it does not change
     * what rows display.
     */
    open fun getOrder(position: Int): OrderListBeanV2 {
        return list[position]
    }

    fun getContext(): Context {
        return context
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return getOrder(position);
    }

    /**
     * The id is just the position, so a given order's id changes when the list is replaced or
     * reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong();
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var holder: ViewHolder?
        var convertView = convertView;
        // A new row is inflated without attaching it to parent and gets its holder stored in the
        // tag. A recycled row already carries one.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent?.context)
                    .inflate(R.layout.item_order_list, parent, false);
            holder = ViewHolder(convertView);
            convertView!!.tag = holder;
        } else {
            holder = convertView.tag as ViewHolder?;
        }
        val orders = list.get(position);
        val status = orders.status;
        val settleStatus = orders.settleStatus;
        holder?.itemView?.findViewById<TextView>(R.id.brand_name)?.text = orders.brandName;
        holder?.itemView?.findViewById<TextView>(R.id.pay_state)?.text = orders.checkStatus
        // hide every action button, then show the ones that fit the order state
        holder?.itemView?.findViewById<TextView>(R.id.pay)?.visibility = View.GONE
        holder?.itemView?.findViewById<TextView>(R.id.cancel_order)?.visibility = View.GONE
        holder?.itemView?.findViewById<TextView>(R.id.buy_again)?.visibility = View.GONE
        holder?.itemView?.findViewById<TextView>(R.id.contact_seller)?.visibility = View.GONE
        holder?.itemView?.findViewById<TextView>(R.id.remind_shipment)?.visibility = View.GONE
        holder?.itemView?.findViewById<TextView>(R.id.confirm_receipt)?.visibility = View.GONE;
        holder?.itemView?.findViewById<TextView>(R.id.delete_order)?.visibility = View.GONE;
        // For example, status 0 with settleStatus 0 shows pay, cancel and contact. Status 0 or 1
        // with settleStatus 1 shows contact and remind. Any other pair, such as status 1 with
        // settleStatus 0 or status 7, leaves every button hidden.
        if(status==0){
            if(settleStatus==0){
                //待付款
                holder?.itemView?.findViewById<TextView>(R.id.pay)?.visibility = View.VISIBLE;
                holder?.itemView?.findViewById<TextView>(R.id.cancel_order)?.visibility = View.VISIBLE;
                holder?.itemView?.findViewById<TextView>(R.id.contact_seller)?.visibility = View.VISIBLE;
            }else if(settleStatus==1){//待发货
                holder?.itemView?.findViewById<TextView>(R.id.contact_seller)?.visibility = View.VISIBLE;
                holder?.itemView?.findViewById<TextView>(R.id.remind_shipment)?.visibility = View.VISIBLE;
            }
        }else if(status==1){
            if(settleStatus==1){
                holder?.itemView?.findViewById<TextView>(R.id.contact_seller)?.visibility = View.VISIBLE;
                holder?.itemView?.findViewById<TextView>(R.id.remind_shipment)?.visibility = View.VISIBLE;
            }
        }else if(status==2){//已发货
            holder?.itemView?.findViewById<TextView>(R.id.contact_seller)?.visibility = View.VISIBLE;
            holder?.itemView?.findViewById<TextView>(R.id.confirm_receipt)?.visibility = View.VISIBLE;
        }else if(status==3){//已完成
            holder?.itemView?.findViewById<TextView>(R.id.contact_seller)?.visibility = View.VISIBLE;
            holder?.itemView?.findViewById<TextView>(R.id.buy_again)?.visibility = View.VISIBLE;
        }else if(status==4){//已取消
            holder?.itemView?.findViewById<TextView>(R.id.delete_order)?.visibility = View.VISIBLE;
            holder?.itemView?.findViewById<TextView>(R.id.contact_seller)?.visibility = View.VISIBLE;
            holder?.itemView?.findViewById<TextView>(R.id.buy_again)?.visibility = View.VISIBLE;
        }

        // Counts units, not lines. Counts 2 and 3 give 5. If orderDetails is null, the !! throws.
        var product_sum=0;
        for(pBean in this.list.get(position).orderDetails!!)
        {
            product_sum+=pBean.count;
        }

        // Price times count per line. For example, 12.5×2 plus 3.0×1 gives 28.0, shown as "28.00"
        // in the default locale's number format.
        var money_sum:Double=0.0;
        for(pBean in this.list.get(position).orderDetails!!){
            money_sum+=pBean.price.times(pBean.count);
        }
        holder?.itemView?.findViewById<TextView>(R.id.days)?.text=orders.deliveryDateDescription
        holder?.itemView?.findViewById<TextView>(R.id.moeny_sum)?.text = String.format("%.2f", money_sum);
        holder?.itemView?.findViewById<TextView>(R.id.product_sum)?.text = product_sum.toString();
        // A new product adapter is built on every bind, so the nested list always matches this
        // row's order.
        val orderProductHolder = OrderProductHolder(context, this.list.get(position).orderDetails!!)
        val product_lv: NRollListView? = holder?.itemView?.findViewById<NRollListView>(R.id.product_lv)
        product_lv?.adapter = orderProductHolder;
        // A tap on any product row opens the order detail for the whole order. The lambda's
        // position shadows the outer one and is unused.
        product_lv?.setOnItemClickListener { parent, view, position, id ->
            val intent = Intent(getContext(), OrderDetailActivity::class.java)
            intent.putExtra("orderId", orders.orderId)
            getContext().startActivity(intent)
        }
        // Listeners are set on every bind so a recycled row does not keep the handlers of the
        // order it showed before. pay passes the same formatted total shown in moeny_sum. A null
        // orderId throws only when the button is tapped.
        holder?.itemView?.findViewById<TextView>(R.id.pay)?.setOnClickListener { payOrder(orders.orderId!!, String.format("%.2f", money_sum)) }
        holder?.itemView?.findViewById<TextView>(R.id.remind_shipment)?.setOnClickListener { remindShipment(orders.orderId!!) }
        holder?.itemView?.findViewById<TextView>(R.id.cancel_order)?.setOnClickListener { cancelOrder(orders.orderId!!) }
        holder?.itemView?.findViewById<TextView>(R.id.confirm_receipt)?.setOnClickListener {  confirmReceipt(orders.orderId!!) }
        holder?.itemView?.findViewById<TextView>(R.id.buy_again)?.setOnClickListener {  buyAgain(orders.orderId!!) }
        holder?.itemView?.findViewById<TextView>(R.id.delete_order)?.setOnClickListener {  deleteOrder(orders.orderId!!) }
        // The seller screen is keyed by brandId rather than orderId.
        holder?.itemView?.findViewById<TextView>(R.id.contact_seller)?.setOnClickListener {
            val intent = Intent(getContext(), ContactsSellActivity::class.java)
            intent.putExtra("brandId", orders.brandId)
            getContext().startActivity(intent)
        }

        return convertView;
    }

    /**
     * itemView!! throws if it is built with a null view.
     */
    public class ViewHolder(itemView: View?) {
        val itemView: View = itemView!!
    }
}
