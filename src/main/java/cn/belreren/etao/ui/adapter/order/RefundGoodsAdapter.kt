/*
 * Feeds a list view through BaseAdapter with one row per refund goods entry, showing product
 * image, name and an optional subscript badge. getView reuses convertView when one is given and
 * keeps a GoodsViewHolder in the view's tag, so a recycled row returns the same holder.
 */
package cn.belreren.etao.ui.adapter.order

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.bean.order.RefundGoodsInfo
import cn.belreren.etao.utils.ImageLoader2

/**
 * 退货的商品详情
 */
class RefundGoodsAdapter(
    private val context: Context,
    private val list: List<RefundGoodsInfo.GoodsBean>
) : BaseAdapter() {

    override fun getItem(position: Int): Any {
        return getGoodsAt(position)
    }

    /**
     * Typed form of getItem; a position outside the list throws IndexOutOfBoundsException.
     */
    fun getGoodsAt(position: Int): RefundGoodsInfo.GoodsBean {
        return list[position]
    }

    /**
     * The row id is simply its position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val adapterInfo = list[position]
        val goodsViewHolder: GoodsViewHolder?
        var mView = convertView
        if (mView == null) {
            mView = LayoutInflater.from(parent?.context).inflate(
                R.layout.item_check_goods, parent, false
            )
            goodsViewHolder = GoodsViewHolder(mView!!)
            goodsViewHolder.itemView.tag = goodsViewHolder
        } else {
            // A recycled row's tag holds the holder stored when it was first inflated.
            goodsViewHolder = (mView.tag as GoodsViewHolder?)
        }
        // A null or empty badge URL hides the badge; because rows are reused, the visible case
        // must be set back explicitly.
        if (TextUtils.isEmpty(adapterInfo.subScriptImgUrl)) {
            // 隐藏标识
            goodsViewHolder?.itemView?.findViewById<ImageView>(R.id.item_iv_product_type)?.visibility = View.GONE
        } else {
            goodsViewHolder?.itemView?.findViewById<ImageView>(R.id.item_iv_product_type)?.visibility = View.VISIBLE
            ImageLoader2.loadSubscriptImage(adapterInfo.subScriptImgUrl, goodsViewHolder?.itemView?.findViewById(R.id.item_iv_product_type))
        }

        // 加载图像
        ImageLoader2.loadProductImage(adapterInfo.productImg, goodsViewHolder?.itemView?.findViewById(R.id.product_iv))
        goodsViewHolder?.itemView?.findViewById<TextView>(R.id.product_name)?.text = adapterInfo.productName
        return mView
    }

    class GoodsViewHolder(val itemView: View) {

    }

}
