/*
 * Binds the negotiation records of a complaint. Each row shows a circular avatar, name, time, an
 * optional step text, the content and a nested grid of the record's pictures. The host chooses
 * between every record and a one-row preview through setCheckable, and sets onItemClickListener to
 * receive picture taps. Each bound row gets a new ComplaintImageAdapter. Its taps pass through
 * this adapter's listener after the record's picture list is attached to the tapped view.
 */
package cn.belreren.etao.ui.adapter.complaint

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.bean.complaint.ComplaintDetailsBean
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2

/**
 * Negotiation record of a complaint: who answered, when, the step and the text, with the record's
 * pictures in a 4-column grid. A tap on a picture reports the picture view, whose click_tag holds
 * the tapped ComplaintImageBean and click_list the record's whole picture list.
 * With [setCheckable] false only the latest record (the first) is shown, as a preview; the full
 * record is opened from there.
 */
class FeedbackInformationAdapter(val items: ArrayList<ComplaintDetailsBean.FeedbackInformationBean>) :
        RecyclerView.Adapter<BaseViewHolder2>() {

    companion object {
        private const val IMAGE_SPAN_COUNT = 4
    }

    var onItemClickListener: OnItemClickListener? = null
    /**
     * True shows every record; false caps the count at one. setCheckable does not notify the list,
     * so after a change the host must refresh it.
     */
    private var checkable: Boolean = true

    fun setCheckable(checkable: Boolean) {
        this.checkable = checkable
    }

    /**
     * Example: 3 records with checkable false give 1 row. An empty list gives 0 in both modes, so
     * items[0] is never read when there is nothing to show.
     */
    override fun getItemCount(): Int = if (checkable) items.size else Math.min(items.size, 1)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_information, parent, false)
        val imageList = view.findViewById<RecyclerView>(R.id.rv_feedback_images)!!
        // The layout manager and the nested-scrolling setting are made once per holder, so
        // rebinding a recycled row only swaps the grid's adapter. With nested scrolling off, the
        // grid does not scroll or fling on its own inside the outer list.
        imageList.layoutManager = GridLayoutManager(parent.context, IMAGE_SPAN_COUNT)
        imageList.isNestedScrollingEnabled = false
        return BaseViewHolder2(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val bean = items[position]
        val itemView = holder.itemView
        ImageLoader2.loadCircleImage(bean.logoImg, itemView.findViewById<ImageView>(R.id.iv_feedback_logo))
        itemView.findViewById<TextView>(R.id.tv_feedback_name)!!.text = bean.name
        itemView.findViewById<TextView>(R.id.tv_feedback_time)!!.text = bean.time
        val moveTypeView = itemView.findViewById<TextView>(R.id.tv_feedback_move_type)!!
        moveTypeView.text = bean.moveTypeContent
        moveTypeView.visibility = if (TextUtils.isEmpty(bean.moveTypeContent)) View.GONE else View.VISIBLE
        itemView.findViewById<TextView>(R.id.tv_feedback_content)!!.text = bean.content

        // A null picture list is handled like an empty one.
        val images = bean.imageList ?: ArrayList()
        val imageList = itemView.findViewById<RecyclerView>(R.id.rv_feedback_images)!!
        if (images.isEmpty()) {
            imageList.visibility = View.GONE
            // Dropping the adapter keeps a recycled row from still showing the previous record's
            // pictures.
            imageList.adapter = null
        } else {
            imageList.visibility = View.VISIBLE
            // The grid takes the row's width less its 15dp side paddings.
            val gridWidth = AppUtils.getScreenWidth(itemView.context) - AppUtils.dp2px(itemView.context, 30f)
            val imageAdapter = ComplaintImageAdapter(gridWidth, IMAGE_SPAN_COUNT, images)
            imageAdapter.onItemClickListener = object : OnItemClickListener {
                override fun onClick(view: View, position: Int, data: Any?) {
                    // The whole list is attached before forwarding, so the outer listener can read
                    // the tapped picture and its siblings from the same view.
                    view.setTag(R.id.click_list, images)
                    onItemClickListener?.onClick(view, position, data)
                }
            }
            imageList.adapter = imageAdapter
        }
    }
}
