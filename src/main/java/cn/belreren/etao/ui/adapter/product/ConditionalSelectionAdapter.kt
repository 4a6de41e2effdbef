/*
 * Shows a filter panel as a RecyclerView in which each section bean's type picks its row: type 1
 * is an expandable three-column grid of options, type 2 is an expandable price range row, and any
 * other type gets a bare View. onBindViewHolder stores the row position on the bean and passes the
 * bean to the holder's deliver, which draws the expand icon, the corners and the visibility, and
 * tags the clickable views with the bean. One shared clickListener reads that tag, then toggles
 * expansion or selection, or clears the section's selections after a spin animation. It finishes
 * with notifyDataSetChanged on this outer adapter, and the rebind refills each expanded grid's
 * nested adapter.
 */
package cn.belreren.etao.ui.adapter.product

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.R.id.et_price_high
import cn.belreren.etao.R.id.et_price_low
import cn.belreren.etao.R.id.iv_show
import cn.belreren.etao.R.id.ll_price
import cn.belreren.etao.R.id.ll_reset
import cn.belreren.etao.R.id.ll_show
import cn.belreren.etao.R.id.rv_list
import cn.belreren.etao.R.id.tv_routine
import cn.belreren.etao.R.id.tv_selected
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter
import cn.belreren.etao.bean.product.ConditionalSelectionBean
import cn.belreren.etao.ui.adapter.Callback
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.drawable.DrawableFactory

/**
 * items is kept by reference and also returned by getList, so selection flags changed by clicks
 * can be read from the caller's list.
 */
class ConditionalSelectionAdapter(private val items: ArrayList<ConditionalSelectionBean>) : HeaderFooterAdapter() {

    override fun getDataCount(): Int = items.size

    fun getList(): ArrayList<ConditionalSelectionBean> = items

    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> RoutineViewHolder(LayoutInflater.from(parent?.context)
                    .inflate(R.layout.item_conditional_routine, parent, false))
            2 -> PriceViewHolder(LayoutInflater.from(parent?.context)
                    .inflate(R.layout.item_conditional_price, parent, false))
            else -> BaseViewHolder2(View(parent?.context))
        }
    }

    /**
     * The bean's type is the viewType that onCreateItemViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = items[position]
        // The position is stored so RoutineViewHolder can give the section at position 0 different
        // corner radii.
        bean.position = position
        (holder as Callback<ConditionalSelectionBean>).deliver(bean)
    }

    /**
     * All rows and nested option cells share this listener. The value under R.id.click_tag picks
     * the branch: a section bean means expand or reset, and an option bean means select or
     * deselect.
     */
    val clickListener = View.OnClickListener {
        val data = it.getTag(R.id.click_tag)
        when (data) {
            is ConditionalSelectionBean -> {
                when (it.id) {
                    // Only the flag changes here; the rows redraw through notifyDataSetChanged at
                    // the end.
                    R.id.ll_show -> data.isShow = !data.isShow
                    R.id.ll_reset -> {
                        // it is the ll_reset row, so the lookup searches for the icon inside that
                        // row.
                        val ivReset = it.findViewById<ImageView>(R.id.iv_reset)!!
                        // The icon's tag marks a reset animation that is still running
                        val isAnim = if (ivReset.tag != null && ivReset.tag is Boolean) ivReset.tag as Boolean else false
                        // Clicks that arrive while the spin is still running are ignored, so the
                        // delayed clearing cannot be queued twice.
                        if (isAnim) return@OnClickListener
                        ivReset.tag = true
                        ivReset.clearAnimation()
                        val animation = AnimationUtils.loadAnimation(ivReset.context, R.anim.rotate_360_anim)
                        ivReset.startAnimation(animation)
                        // The selections are cleared 500 ms later, after the rotation has played,
                        // and the running flag is reset in the same step.
                        ivReset.postDelayed({
                            data.dataList?.let { dataList ->
                                dataList.forEach { it.isSelected = false }
                                ivReset.clearAnimation()
                                notifyDataSetChanged()
                                ivReset.tag = false
                            }
                        }, 500)
                        // The early return skips the refresh at the end because the delayed block
                        // does its own refresh.
                        return@OnClickListener
                    }
                    else -> return@OnClickListener
                }
            }
            is ConditionalSelectionBean.ConditionalBean -> {
                // Each option toggles on its own, so a section can hold several selected options
                // at once.
                data.isSelected = !data.isSelected
            }
            else -> return@OnClickListener
        }
        notifyDataSetChanged()
    }

    inner class RoutineViewHolder(itemView: View?) : BaseViewHolder2(itemView), Callback<ConditionalSelectionBean> {
        /**
         * Assigned in init only when itemView is non-null.
         */
        lateinit var routineAdapter: RoutineAdapter

        init {
            itemView?.let {
                // The three columns here match the position % 3 column logic in
                // SpacingItemDecoration.
                it.findViewById<RecyclerView>(rv_list)!!.layoutManager = GridLayoutManager(it.findViewById<RecyclerView>(rv_list)!!.context, 3)
                routineAdapter = RoutineAdapter(ArrayList())
                it.findViewById<RecyclerView>(rv_list)!!.adapter = routineAdapter
                it.findViewById<RecyclerView>(rv_list)!!.addItemDecoration(SpacingItemDecoration())
            }
        }

        /**
         * Joins the names of the selected options with a full-width comma. For example, options A,
         * B and C with A and C selected give "A，C", and a section with nothing selected gives an
         * empty summary.
         */
        override fun deliver(data: ConditionalSelectionBean) {
            var selectedText = ""
            data.dataList?.forEach {
                if (it.isSelected) {
                    if (!TextUtils.isEmpty(selectedText)) selectedText += "，"
                    selectedText += it?.name
                }
            }
            itemView.findViewById<TextView>(tv_selected)!!.text = selectedText
            itemView.findViewById<ImageView>(iv_show)!!.setBackgroundResource(if(data.isShow) R.drawable.drop_down_icon_gray_deep else R.drawable.drop_up_icon_gray_deep)
            // A collapsed section keeps all radii at 0.
            var corner = DrawableFactory.createCornerRadii(itemView.context, 0f, 0f, 0f, 0f)
            if (data.isShow) {
                // The first section passes 18 only as the third radius argument, while later
                // sections pass it as the first and the third.
                corner = if (data.position == 0) DrawableFactory.createCornerRadii(itemView.context, 0f, 0f, 18f, 0f) else DrawableFactory.createCornerRadii(itemView.context, 18f, 0f, 18f, 0f)
                // dataList must be non-null whenever the section is expanded.
                routineAdapter.setData(data.dataList!!)

                itemView.findViewById<LinearLayout>(ll_reset)!!.visibility = View.VISIBLE
                itemView.findViewById<RecyclerView>(rv_list)!!.visibility = View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(ll_reset)!!.visibility = View.GONE
                itemView.findViewById<RecyclerView>(rv_list)!!.visibility = View.GONE
            }
            itemView.background = DrawableFactory.createSolidDrawable(itemView.context, R.color.colorWhite, corner)
            // The tags and listeners are set again on every bind because a recycled holder may now
            // show a different bean.
            itemView.findViewById<LinearLayout>(ll_show)!!.setTag(R.id.click_tag, data)
            itemView.findViewById<LinearLayout>(ll_show)!!.setOnClickListener(clickListener)
            itemView.findViewById<LinearLayout>(ll_reset)!!.setTag(R.id.click_tag, data)
            itemView.findViewById<LinearLayout>(ll_reset)!!.setOnClickListener(clickListener)
        }

        /**
         * Because this is an inner class, option cells can reach the outer adapter's
         * clickListener, so each toggle refreshes the outer list and, through it, this grid.
         */
        inner class RoutineAdapter(private val items: ArrayList<ConditionalSelectionBean.ConditionalBean>) : HeaderFooterAdapter() {

            override fun getDataCount(): Int = items.size

            override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
                return BaseViewHolder2(LayoutInflater.from(parent?.context).inflate(R.layout.item_routine_text, parent, false))
            }

            /**
             * Replaces the contents with the same bean objects, so toggling isSelected on a cell
             * changes the outer section's data directly.
             */
            fun setData(data: ArrayList<ConditionalSelectionBean.ConditionalBean>) {
                items.clear()
                items.addAll(data)
                notifyDataSetChanged()
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val bean = items[position]
                val itemView = holder.itemView
                // A selected cell gets a light fill with a 1-width orange stroke, and an
                // unselected cell gets a plain grey fill, both with radius 18.
                val background = if (bean.isSelected) {
                    DrawableFactory.createHexStrokedDrawable(itemView.context, "#FFF6F0", 18, "#FB6608", 1)
                } else {
                    DrawableFactory.createHexDrawable(itemView.context, "#F2F2F2", 18)
                }
                itemView.background = background
                itemView.findViewById<TextView>(tv_routine)!!.text = bean.name
                itemView.findViewById<TextView>(tv_routine)!!.setTextColor(itemView.findViewById<TextView>(tv_routine)!!.context.resources.getColor(if (bean.isSelected) R.color.orange_fb6608 else R.color.black_2d2d2d))
                // Tagging the option bean sends clicks on this cell into the option branch of
                // clickListener.
                itemView.findViewById<TextView>(tv_routine)!!.setTag(R.id.click_tag, bean)
                itemView.findViewById<TextView>(tv_routine)!!.setOnClickListener(clickListener)
            }
        }

        // Spacing for the three-column grid of options
        inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // The column is the adapter position modulo 3. For example, position 4 gives
                // column 1, the middle one, which gets 14dp on both sides, while columns 0 and 2
                // get 20dp only on their outer edge.
                val position = parent.getChildAdapterPosition(view)
                // Every cell gets a 9dp gap above it.
                outRect.top = AppUtils.dp2px(view.context, 9f)
                when (position % 3) {
                    0 -> outRect.left = AppUtils.dp2px(view.context, 20f)
                    1 -> {
                        outRect.left = AppUtils.dp2px(view.context, 14f)
                        outRect.right = AppUtils.dp2px(view.context, 14f)
                    }
                    2 -> outRect.right = AppUtils.dp2px(view.context, 20f)
                }
            }
        }
    }

    inner class PriceViewHolder(itemView: View?) : BaseViewHolder2(itemView), Callback<ConditionalSelectionBean> {
        /**
         * Only expansion and styling are handled here; the price inputs' text is neither read nor
         * stored.
         */
        override fun deliver(data: ConditionalSelectionBean) {
            itemView.findViewById<ImageView>(iv_show)!!.setBackgroundResource(if(data.isShow) R.drawable.drop_down_icon_gray_deep else R.drawable.drop_up_icon_gray_deep)
            // An expanded row shows ll_price and passes 18 as the first and third radius
            // arguments, while a collapsed row hides it and passes all radii as 0.
            val corner = if (data.isShow) {
                itemView.findViewById<LinearLayout>(ll_price)!!.visibility = View.VISIBLE
                DrawableFactory.createCornerRadii(itemView.context, 18f, 0f, 18f, 0f)
            } else {
                itemView.findViewById<LinearLayout>(ll_price)!!.visibility = View.GONE
                DrawableFactory.createCornerRadii(itemView.context, 0f, 0f, 0f, 0f)
            }
            itemView.background = DrawableFactory.createSolidDrawable(itemView.context, R.color.colorWhite, corner)
            itemView.findViewById<LinearLayout>(ll_show)!!.setTag(R.id.click_tag, data)
            itemView.findViewById<LinearLayout>(ll_show)!!.setOnClickListener(clickListener)
            // Both inputs get the same grey rounded background again on every bind.
            itemView.findViewById<EditText>(et_price_low)!!.background = DrawableFactory.createHexDrawable(itemView.findViewById<EditText>(et_price_low)!!.context, "#F2F2F2", 18)
            itemView.findViewById<EditText>(et_price_high)!!.background = DrawableFactory.createHexDrawable(itemView.findViewById<EditText>(et_price_high)!!.context, "#F2F2F2", 18)
        }

    }
}
