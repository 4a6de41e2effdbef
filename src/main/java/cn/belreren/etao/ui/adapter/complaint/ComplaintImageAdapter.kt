/*
 * Renders the complaint picture grid, where each bean is either an empty "add" slot or a picture
 * that is local, uploading or uploaded. The cell size is fixed once per view holder from the width
 * and span count passed in. Binding picks the slot look from the two path fields and the loading
 * flag, and taps are passed to onItemClickListener together with the bean.
 */
package cn.belreren.etao.ui.adapter.complaint

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.bean.complaint.ComplaintImageBean
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.utils.ImageLoader2

/**
 * Grid of complaint pictures. Each cell is a square of width / spanCount px. A bean with
 * number 0 (no local or remote path) is the "add picture" slot; a bean being uploaded
 * ([ComplaintImageBean.isLoading]) shows a spinner over its picture. A tap reports the cell view,
 * whose click_tag holds the tapped bean (its position set to the cell index).
 */
class ComplaintImageAdapter(private val width: Int, private val spanCount: Int, val items: ArrayList<ComplaintImageBean>) :
        RecyclerView.Adapter<BaseViewHolder2>() {

    /**
     * Null means taps are ignored.
     */
    var onItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_complaint_image, parent, false)
        // Square cells that fill one row of the grid, e.g. 1080 px / 4 = 270 px.
        val cellSize = if (spanCount > 0) width / spanCount else width
        val params = view.layoutParams
        params.width = cellSize
        params.height = cellSize
        view.layoutParams = params
        return BaseViewHolder2(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val bean = items[position]
        // Records the cell index on the bean so a caller handling its upload can refresh that
        // cell.
        bean.position = position
        val itemView = holder.itemView
        val imageView = itemView.findViewById<ImageView>(R.id.iv_complaint_img)!!
        val loadingView = itemView.findViewById<ProgressBar>(R.id.pb_complaint_loading)!!
        if (TextUtils.isEmpty(bean.localImageUrl) && TextUtils.isEmpty(bean.imgUrl)) {
            // The empty "add" slot.
            imageView.setImageResource(R.drawable.icon_complaint_add_image)
            loadingView.visibility = View.GONE
        } else {
            // A picture still on the device is shown from its local file until it has a URL.
            ImageLoader2.loadContentImage(if (TextUtils.isEmpty(bean.localImageUrl)) bean.imgUrl else bean.localImageUrl, imageView)
            // The spinner appears only for a real picture; the add slot always hides it.
            loadingView.visibility = if (bean.isLoading) View.VISIBLE else View.GONE
        }
        itemView.setTag(R.id.click_tag, bean)
        // The bean is reported along with the click-time adapter position, which stays correct
        // after cells are inserted or removed.
        itemView.setOnClickListener { view -> onItemClickListener?.onClick(view, holder.adapterPosition, bean) }
    }
}
