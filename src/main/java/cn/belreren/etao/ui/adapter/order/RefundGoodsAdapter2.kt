/*
 * Binds a fixed list of refund goods to list rows. The layout is inflated only when no recycled
 * row is passed in, and a holder is kept in the row's tag. Each call to getView fills the image,
 * name, count and price for that position, and getItem and getGoodsAt read from the same list.
 */
package cn.belreren.etao.ui.adapter.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.bean.order.RefundGoodsInfo
import cn.belreren.etao.utils.ImageLoader2

class RefundGoodsAdapter2(private val context: Context, private val goods: List<RefundGoodsInfo.GoodsBean>) : BaseAdapter() {

    override fun getItem(position: Int): Any {
        return getGoodsAt(position)
    }

    /**
     * The position serves as the id, so ids follow list order and not the goods themselves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return goods.size
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        val item = goods[position]
        var convertView = view
        val viewHolder: ViewHolder?
        if (convertView == null) {
            convertView = LayoutInflater.from(parent?.context).inflate(R.layout.item_refund_goods, parent, false)
            viewHolder = ViewHolder(convertView)
            convertView!!.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder?
        }

        val imgUrl = item.getGoodsImg()
        ImageLoader2.loadImage(imgUrl, viewHolder?.itemView?.findViewById<ImageView>(R.id.product_iv))

        viewHolder?.itemView?.findViewById<TextView>(R.id.product_name)?.text = item.goodsInfo

        // A count of 3 shows as "×3".
        viewHolder?.itemView?.findViewById<TextView>(R.id.tv_product_count)?.text = "×"+item.count
        viewHolder?.itemView?.findViewById<TextView>(R.id.product_money)?.text = item.price.toString()

        return convertView
    }


    fun getGoodsAt(position: Int): RefundGoodsInfo.GoodsBean {
        return goods[position]
    }

    /**
     * Wraps the row view, which is assumed to be non-null; the child views are looked up again on
     * every bind.
     */
    class ViewHolder(itemView: View?) {
        val itemView: View = itemView!!
    }
}
