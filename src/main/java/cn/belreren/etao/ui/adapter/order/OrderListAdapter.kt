/*
 * Shows a paged list of offline orders in a RecyclerView, with one extra row at the end. That row
 * is a load-more footer, or an empty-state row when the list is empty. getItemCount and
 * getItemViewType pick each row kind from the list size, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder fills order rows through bindPaidOrder or bindSettledOrder,
 * chosen by orderType. Taps and paging requests go out through OrderItemListener, which must be
 * set before any row is bound, and the kept footer view lets showLoadingMore and showLoadComplete
 * change its text and spinner later.
 */
package cn.belreren.etao.ui.adapter.order

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.bean.order.OffLineOrderList
import cn.belreren.etao.ui.activity.home.HomeActivity
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2

import com.google.android.flexbox.FlexboxLayout

import kotlinx.android.synthetic.main.item_offline_order_list.view.*
import kotlinx.android.synthetic.main.layout_order_empty.view.*

class OrderListAdapter(
    private val list: ArrayList<OffLineOrderList>,
    val mContext: Context,
    private val orderType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Receives clicks, order actions and load-more requests; it is dereferenced with !! during
    // binding and in click handlers, so leaving it null throws.
    var listener: OrderItemListener? = null

    // View type codes returned by getItemViewType and handled in onCreateViewHolder, where
    // ITEM_TYPE_LOAD falls into the else branch.
    companion object {
        const val ITEM_TYPE_NORMAL = 100
        const val ITEM_TYPE_EMPTY = 101
        const val ITEM_TYPE_LOAD = 102
    }

    // Footer inflated by the most recent onCreateViewHolder call for the load row; null until that
    // row is first created.
    private var footerView: View? = null

    /** 是否已全部加载完成 */
    private var loadComplete = false

    // onOrderAction receives 1 for a shipping reminder, 2 for confirming receipt and 3 for
    // contacting the seller, as sent by the bind methods below.
    interface OrderItemListener {
        fun onOrderClick(order: OffLineOrderList)
        fun onOrderAction(action: Int, order: OffLineOrderList)
        fun onLoadMore()
    }

    /** 当前显示的数量 +1是因为最后一行是FooterView */
    override fun getItemCount(): Int {
        // With three orders the count is 4: positions 0 to 2 are orders and 3 is the footer. An
        // empty list still yields 1 so the empty-state row can appear.
        return when {
            list.isNotEmpty() -> list.size + 1
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OrderViewHolder) {
            val item = list[position]
            holder.itemView.brand_name.text = item.brandName
            holder.itemView.pay_state.text = item.orderStatusDesc
            // Holders are recycled, so the button is hidden first and only the bind methods below
            // make it visible again.
            holder.itemView.tv_remind_deliver.visibility = View.GONE
            // Any orderType other than 1001 or 1000 leaves only the brand name and status text
            // filled.
            if (orderType == 1001) {
                bindPaidOrder(item, holder)
            } else if (orderType == 1000) {
                bindSettledOrder(item, holder)
            }
            holder.itemView.setOnClickListener {
                listener!!.onOrderClick(item)
            }
        } else if (holder is EmptyViewHolder) {
            holder.itemView.go_to_home.setOnClickListener {
                val intent = Intent(mContext, HomeActivity::class.java)
                intent.putExtra("showFragmentType", "homeFragment")
                mContext.startActivity(intent)
            }
        } else if (holder is LoadMoreViewHolder) {
            // Binding the footer always puts it in the completed state; the spinner only shows
            // again if showLoadingMore is called afterwards.
            showLoadComplete()
        }

        // Reaching the last position asks for the next page; this also fires for the single
        // empty-state row at position 0.
        if (position == itemCount - 1) {
            listener!!.onLoadMore()
        }
    }

    /**
     * 显示正在加载
     */
    fun showLoadingMore() {
        loadComplete = false
        // Changes the footer only once it has been inflated; before that only the flag is reset.
        if (footerView != null) {
            footerView!!.findViewById<TextView>(R.id.tv_base_loading_text)!!.text = mContext.getString(R.string.loading_more)
            footerView!!.findViewById<ProgressBar>(R.id.pb_base_loading)!!.visibility = View.VISIBLE
        }
    }

    /**
     * 显示完成
     */
    fun showLoadComplete() {
        loadComplete = true
        if (footerView != null) {
            footerView!!.findViewById<TextView>(R.id.tv_base_loading_text)!!.text = "已加载完毕"
            footerView!!.findViewById<ProgressBar>(R.id.pb_base_loading)!!.visibility = View.GONE
        }
    }

    fun bindSettledOrder(item: OffLineOrderList, holder: OrderViewHolder) {
        val str = mContext.getString(R.string.submit_all_money)
        val sumStr = String.format(str, item.orderMoney)
        val spannableString = SpannableString(sumStr)
        val colorStyle = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary))
        // The span ends one character before the string end, so the last character keeps the
        // default color; for a 10-character string, characters 0 to 8 are colored.
        spannableString.setSpan(colorStyle, 0, sumStr.length - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        holder.itemView.tv_sum_price.text = spannableString

        // Settled orders show the button only when settleStatus is 1: status 2 offers confirming
        // receipt, any lower status offers a shipping reminder, and higher statuses leave it
        // hidden.
        if (item.settleStatus == 1) {
            if (item.status == 2) {
                holder.itemView.tv_remind_deliver.visibility = View.VISIBLE
                holder.itemView.tv_remind_deliver.text = "确认收货"
            } else if (item.status < 2) {
                holder.itemView.tv_remind_deliver.visibility = View.VISIBLE
                holder.itemView.tv_remind_deliver.text = "提醒发货"
            }
        }

        // Clears the recycled row's images before adding this order's.
        holder.itemView.fl_order_pic.removeAllViews()
        var index = 0
        item.imgs.forEach { imgUrl ->
            if (index == 2) {
                return@forEach
            }
            index++

            // 设置加载
            val screenWidth = AppUtils.getScreenWidth(mContext).toDouble()
            // Each thumbnail is a square a quarter of the screen width, e.g. 270 by 270 px on a
            // 1080 px wide screen, with an 8 dp right margin.
            val width = (screenWidth * 0.25).toInt()
            val height = (AppUtils.getScreenWidth(mContext).toDouble() * 0.25).toInt()
            val lp = FlexboxLayout.LayoutParams(width, height)
            lp.setMargins(0, 0, AppUtils.dp2px(mContext, 8.0f).toInt(), 0)
            val imageView = ImageView(mContext)
            imageView.adjustViewBounds = true
            imageView.layoutParams = lp
            ImageLoader2.loadImage(imgUrl, imageView)
            holder.itemView.fl_order_pic.addView(imageView)
        }

        // The click handler repeats the visibility checks so the action code sent matches the
        // label shown.
        holder.itemView.tv_remind_deliver.setOnClickListener {
            if (item.settleStatus == 1) {
                if (item.status == 2) {
                    listener!!.onOrderAction(2, item)
                } else if (item.status < 2) {
                    listener!!.onOrderAction(1, item)
                }
            }
        }

        holder.itemView.tv_contact_seller.setOnClickListener {
            listener!!.onOrderAction(3, item)
        }
    }

    fun bindPaidOrder(item: OffLineOrderList, holder: OrderViewHolder) {
        val str = mContext.getString(R.string.submit_all_money)
        // Paid orders show actualPayMoney instead of orderMoney, colored the same way.
        val sumStr = String.format(str, item.actualPayMoney)
        val spannableString = SpannableString(sumStr)
        val colorStyle = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary))
        spannableString.setSpan(colorStyle, 0, sumStr.length - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        holder.itemView.tv_sum_price.text = spannableString

        // The button only appears when the order is operable and paid. Below status 2 it offers a
        // shipping reminder while one may be sent; at 2 it confirms receipt.
        if (item.canOperateOrder == 1 && item.payStatus == 1) {
            if (item.orderStatus < 2) {
                if (item.canRemindDeliver == 1) {
                    // 提醒发货
                    holder.itemView.tv_remind_deliver.visibility = View.VISIBLE
                    holder.itemView.tv_remind_deliver.text = "提醒发货"
                }
            } else if (item.orderStatus == 2) {
                holder.itemView.tv_remind_deliver.visibility = View.VISIBLE
                holder.itemView.tv_remind_deliver.text = "确认收货"
            }
        }

        holder.itemView.fl_order_pic.removeAllViews()
        var index = 0
        // Same two-image limit as the settled layout, but the images come from vouchers and use
        // each entry's path.
        item.vouchers.forEach { imgUrl ->
            if (index == 2) {
                return@forEach
            }
            index++

            // 设置加载
            val screenWidth = AppUtils.getScreenWidth(mContext).toDouble()
            val width = (screenWidth * 0.25).toInt()
            val height = (AppUtils.getScreenWidth(mContext).toDouble() * 0.25).toInt()
            val lp = FlexboxLayout.LayoutParams(width, height)
            lp.setMargins(0, 0, AppUtils.dp2px(mContext, 8.0f).toInt(), 0)
            val imageView = ImageView(mContext)
            imageView.adjustViewBounds = true
            imageView.layoutParams = lp

            ImageLoader2.loadImage(imgUrl.path, imageView)

            holder.itemView.fl_order_pic.addView(imageView)
        }

        // Mirrors the visibility rules above; with orderStatus below 2 the button is only visible
        // when canRemindDeliver is 1.
        holder.itemView.tv_remind_deliver.setOnClickListener {
            if (item.canOperateOrder == 1 && item.payStatus == 1) {
                if (item.orderStatus < 2) {
                    listener!!.onOrderAction(1, item)
                } else if (item.orderStatus == 2) {
                    listener!!.onOrderAction(2, item)
                }
            }
        }

        holder.itemView.tv_contact_seller.setOnClickListener {
            listener!!.onOrderAction(3, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_NORMAL -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_offline_order_list, parent, false)
                OrderViewHolder(view)
            }

            ITEM_TYPE_EMPTY -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_order_empty, parent, false)
                EmptyViewHolder(view)
            }

            else -> {
                // Only the latest footer is kept, so the load-state methods update the row created
                // last.
                footerView =
                    LayoutInflater.from(mContext).inflate(R.layout.layout_base_load_more, parent, false)
                LoadMoreViewHolder(footerView!!)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A count of 1 happens only for an empty list, so position 0 becomes the empty row and not
        // a footer.
        return if (itemCount == 1) {
            ITEM_TYPE_EMPTY
        } else if (itemCount - 1 == position) {
            ITEM_TYPE_LOAD
        } else {
            ITEM_TYPE_NORMAL
        }
    }

    class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
