/*
 * Renders a complaint's order lines with their picture, text, spec, price and quantity, plus an
 * optional selection mark. Three independent flags shape each bind: isSelectable enables the mark
 * and taps, checkable can still hide the mark, and editable can still ignore taps. showAll limits
 * how many rows exist at all. The setters only store the flags, so the caller must notify the
 * adapter for rows that are already bound to change.
 */
package cn.belreren.etao.ui.adapter.complaint

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.bean.complaint.ComplaintProductBean
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.utils.ImageLoader2

/**
 * Order lines of a complaint: picture, goods text, spec, price and quantity per row.
 *
 * - [isSelectable]: rows show their selection mark and taps are reported to [onItemClickListener]
 *   (ComplaintProductActivity toggles bean.selected there and refreshes the row by bean.position).
 * - [setCheckable]: false hides the selection mark even in selectable mode.
 * - [setEditable]: false ignores taps.
 * - [setShowAll]: false shows at most the first [COLLAPSED_COUNT] rows (itemCount follows).
 */
class ComplaintProductAdapter(val items: ArrayList<ComplaintProductBean>) : RecyclerView.Adapter<BaseViewHolder2>() {

    companion object {
        /** Rows shown while the list is collapsed. */
        const val COLLAPSED_COUNT = 2
    }

    var onItemClickListener: OnItemClickListener? = null
    /**
     * Public and read on every bind; when false, both the mark and the taps are off whatever the
     * other flags say.
     */
    var isSelectable: Boolean = false
    private var checkable: Boolean = true
    private var editable: Boolean = true
    private var showAll: Boolean = true

    fun setCheckable(checkable: Boolean) {
        this.checkable = checkable
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    fun setShowAll(showAll: Boolean) {
        this.showAll = showAll
    }

    /**
     * For example 5 items collapsed give 2 rows and 1 item gives 1 row; expanded shows all 5.
     */
    override fun getItemCount(): Int = if (showAll) items.size else Math.min(items.size, COLLAPSED_COUNT)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.item_complaint_product, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val bean = items[position]
        // The click handlers refresh the row through the bean's own index.
        bean.position = position
        val itemView = holder.itemView
        // Every field is rewritten on each bind so recycled rows show nothing from a previous
        // line.
        ImageLoader2.loadProductImage(bean.goodsImg, itemView.findViewById<ImageView>(R.id.iv_product_img))
        itemView.findViewById<TextView>(R.id.tv_product_info)!!.text = bean.goodsInfo
        val specView = itemView.findViewById<TextView>(R.id.tv_product_spec)!!
        specView.text = bean.spec
        specView.visibility = if (TextUtils.isEmpty(bean.spec)) View.GONE else View.VISIBLE
        itemView.findViewById<TextView>(R.id.tv_product_price)!!.text =
                if (TextUtils.isEmpty(bean.price)) "" else "¥" + bean.price
        itemView.findViewById<TextView>(R.id.tv_product_num)!!.text =
                if (TextUtils.isEmpty(bean.productNum)) "" else "×" + bean.productNum

        val checkView = itemView.findViewById<ImageView>(R.id.iv_product_check)!!
        // Both flags are needed, so a selectable list can still display without marks.
        if (isSelectable && checkable) {
            checkView.visibility = View.VISIBLE
            checkView.setBackgroundResource(
                    if (bean.selected) R.drawable.icon_circular_solid_hook_orange else R.drawable.icon_circular_hollow_gray)
        } else {
            checkView.visibility = View.GONE
        }

        itemView.setTag(R.id.click_tag, bean)
        if (isSelectable && editable) {
            itemView.setOnClickListener { view -> onItemClickListener?.onClick(view, holder.adapterPosition, bean) }
        } else {
            // Setting a listener, even null, makes the view clickable again on Android, so
            // clickability is switched off explicitly afterwards.
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }
    }
}
