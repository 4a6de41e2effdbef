/*
 * Shows one row per Detail of a pre-sale order in a list widget, and inflates
 * pre_sale_order_in_adapter_info only when no recycled row is offered. The ViewHolder is stored as
 * the row's tag so that a recycled convertView can be bound again. It keeps only the root view, so
 * every child is looked up with findViewById on each bind. getView fills the product image, corner
 * tag icon, platinum icon, video marker, name, size text, price and discount from the Detail at
 * that position.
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
import cn.belreren.etao.bean.order.Detail
import cn.belreren.etao.utils.ImageLoader2

class DetailListAdapter(private var context: Context, private var details: List<Detail>) : BaseAdapter() {
    /**
     * Holds only the inflated row root; the non-null assertion throws if a null view is passed in.
     */
    class ViewHolder(view: View?) {
        val itemView: View = view!!
    }

    /**
     * Indexes the list directly, so a position outside 0 until getCount() throws
     * IndexOutOfBoundsException.
     */
    fun getDetail(position: Int): Detail = details[position]
    override fun getCount(): Int = details.size

    override fun getItem(position: Int): Any = getDetail(position)

    /**
     * The row id is the position itself, e.g. the third row gets id 2, so ids follow positions
     * rather than the items.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val detail = details[position]

        var v = convertView
        var holder: ViewHolder?

        if(v==null){
            // attachToRoot is false because the list widget adds the returned row to the parent
            // itself.
            v = LayoutInflater.from(parent?.context).inflate(R.layout.pre_sale_order_in_adapter_info,parent ,false)
            holder = ViewHolder(v)
            v!!.tag = holder
        }
        else{
            holder = v.tag as ViewHolder?
        }
        val url = detail.productImg
        val iv = holder?.itemView?.findViewById<ImageView>(R.id.order_in_adapter_img_iv)

        ImageLoader2.loadImage(url, iv)
        //角标，预售tag
        if(TextUtils.isEmpty(detail.subScriptImg)){
            // Both branches set visibility explicitly because a recycled row may still show the
            // icon of the Detail it held before.
            holder?.itemView?.findViewById<ImageView>(R.id.tag_iv)?.visibility = View.GONE
        }else{
            holder?.itemView?.findViewById<ImageView>(R.id.tag_iv)?.visibility = View.VISIBLE
            val surl = detail.subScriptImg
            val siv = holder?.itemView?.findViewById<ImageView>(R.id.tag_iv)
            ImageLoader2.loadIcon(surl,siv)
        }
        //界面展示vip
        if (detail.isPlatinum) {
            // The not-platinum branch uses INVISIBLE rather than GONE, so the icon keeps its space
            // and the row layout does not shift.
            holder?.itemView?.findViewById<ImageView>(R.id.vip_iv)?.visibility = View.VISIBLE
            val vurl = detail.platinumIcon
            val viv = holder?.itemView?.findViewById<ImageView>(R.id.vip_iv)
            ImageLoader2.loadIcon(vurl,viv)
        } else {
            //商品不是vip时,vip图标透明处理(不显示)
            holder?.itemView?.findViewById<ImageView>(R.id.vip_iv)?.visibility = View.INVISIBLE
        }

        val video = holder?.itemView?.findViewById<ImageView>(R.id.iv_video)
        //有视频的，图标显示，否则隐藏
        if(detail.hasVideo){
            // video is asserted non-null, so the row layout must contain iv_video or the bind
            // throws.
            video!!.visibility = View.VISIBLE
        }
        else
            video!!.visibility = View.GONE
        //商品名
        holder?.itemView?.findViewById<TextView>(R.id.order_in_adapter_name_iv)?.setText(detail.productName)
        //商品尺码
        holder?.itemView?.findViewById<TextView>(R.id.order_in_adapter_num_iv)?.text = detail.whd

        // The price and discount are interpolated as-is with 元 appended; no rounding or number
        // formatting is done here.
        holder?.itemView?.findViewById<TextView>(R.id.order_in_adapter_money_iv)?.text = "${detail.price}元"
        holder?.itemView?.findViewById<TextView>(R.id.order_in_adapter_discount_iv)?.text = "已优惠：${detail.discount}元"
        return v!!
    }

}
