/*
 * Shows a flat list of filter entries in a RecyclerView and picks a layout for each entry from its
 * integer type. updateItems is the only way data gets in. It expands each group's list into one
 * row per entry, pads brand and grid groups to full rows of three, swaps the backing list and
 * redraws everything. createHolderForType inflates the rows and bindHolder fills them, and both
 * follow the type from getItemViewType. Tapping a brand or grid row sends the stored
 * selectedPosition, the row position and that entry's params to the registered listener.
 */
package cn.belreren.etao.ui.adapter.filter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.bean.buy.BuyFilterParams
import cn.belreren.etao.bean.buy.BuyFilterSub
import cn.belreren.etao.utils.ImageLoader2

// View types of the filter items
private const val BannerImage = 100
private const val BannerText = 101
private const val BannerBrand = 102
private const val BannerFilter = 103
private const val BannerGrid = 104

class BuyFilterAdapter(val mContext: Context) : RecyclerView.Adapter<BuyFilterAdapter.FilterViewHolder>() {

    /**
     * getItemCount, getItemViewType and bindHolder all read this backing list. It is a val, so
     * updateItems refills this same instance instead of replacing it.
     */
    val filterSub = arrayListOf<BuyFilterSub>()
    var listener: BuyFilterAdapter.OnFilterClickListener? = null
    /**
     * Only updateItems changes this. The adapter never uses it for layout and only forwards it
     * unchanged as the first argument of onFilterSelected.
     */
    var selectedPosition = 0
        private set

    interface OnFilterClickListener {
        fun onFilterSelected(selected: Int, position: Int, params: BuyFilterParams)
    }

    override fun getItemViewType(position: Int): Int {
        return filterSub[position].getTypeToInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return createHolderForType(parent, viewType)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    override fun getItemCount(): Int {
        return filterSub.size
    }

    private fun createHolderForType(parent: ViewGroup, viewType: Int): FilterViewHolder {
        when (viewType) {
            BannerImage -> return FilterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_classify_content_img, parent, false))
            BannerText -> return FilterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_classify_content_text, parent, false))
            BannerBrand -> return FilterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_classify_content_v2, parent, false))
            BannerFilter -> return FilterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_classify_content_left_text, parent, false))
            BannerGrid -> return FilterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_classify_content_text, parent, false))
        }
        // Any view type not listed above gets a blank white view that fills the width (-1 is
        // MATCH_PARENT) and wraps its height (-2 is WRAP_CONTENT). bindHolder leaves such rows
        // unbound.
        val v = View(mContext).apply {
            setBackgroundColor(0xFFFFFFFF.toInt())
            layoutParams = ViewGroup.LayoutParams(-1, -2)
        }
        return FilterViewHolder(v)
    }

    inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private fun bindHolder(holder: FilterViewHolder, position: Int) {
        val sub = filterSub[position]

        when (getItemViewType(position)) {
            BannerImage -> {
                val imgUrl = sub.params?.imgUrl
                ImageLoader2.loadBanner(imgUrl, holder.itemView.findViewById(R.id.iv_banner))
                // A tap on the banner image calls FilterPagerAdapter.launch with this entry's
                // params and null, and does not go through listener.
                holder.itemView.findViewById<ImageView>(R.id.iv_banner)!!.setOnClickListener { FilterPagerAdapter.launch(mContext, sub.params, null) }
            }
            // Section headings show the group name framed by dash runs.
            BannerText -> holder.itemView.findViewById<TextView>(R.id.tv_title)!!.text = "———   ${sub.name}   ———"
            BannerBrand -> {
                val imgUrl = sub.params?.imgUrl
                ImageLoader2.loadLogo(imgUrl, holder.itemView.findViewById(R.id.iv_brand_logo))
                holder.itemView.findViewById<TextView>(R.id.tv_brand_name)!!.text = sub.params?.name
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // position is captured when the row is bound. Because updateItems calls
                        // notifyDataSetChanged, rows are rebound and this value stays current
                        // after each data change.
                        if (listener != null) listener!!.onFilterSelected(selectedPosition, position, sub.params!!)
                    }
                })
            }
            BannerFilter -> holder.itemView.findViewById<TextView>(R.id.tv_left_title)!!.text = sub.name
            BannerGrid -> {
                holder.itemView.findViewById<TextView>(R.id.tv_left_title)!!.text = sub.params?.name
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (listener != null) {
                            listener!!.onFilterSelected(selectedPosition, position, sub.params!!)
                        }
                    }
                })
            }
        }
    }

    /**
     * 刷新界面
     */
    fun updateItems(filterSub: ArrayList<BuyFilterSub>, selectedPosition: Int) {
        // Stored before the rebuild so that rows rebound after notifyDataSetChanged report the new
        // value.
        this.selectedPosition = selectedPosition
        val result = arrayListOf<BuyFilterSub>()
        // The new list is built separately and only swapped in at the end, so the adapter's list
        // is never partly built while the loop runs.
        filterSub.forEach { sub ->
            if (!sub.list.isNullOrEmpty()) {
                // Brand and grid groups are shown three per row. Each entry in sub.list becomes
                // its own row made by sub.copy.
                if (sub.getTypeToInt() == BannerBrand || sub.getTypeToInt() == BannerGrid) {
                    var count = 0
                    sub.list.forEach {
                        count++
                        val params = it
                        result.add(sub.copy(params))
                    }
                    // pad the grid rows with empty items
                    val remain = count.rem(3)
                    if (remain != 0) {
                        for (i in 0 until 3 - remain) {
                            result.add(BuyFilterSub())
                        }
                    }
                } else {
                    // Groups of other types are expanded one row per entry with no padding.
                    sub.list.forEach {
                        result.add(sub.copy(it))
                    }
                }
            } else {
                // A group whose list is null or empty is kept as a single row as it is.
                result.add(sub)
            }
        }
        this.filterSub.clear()
        this.filterSub.addAll(result)
        // Full refresh: every row is rebound, so view types and captured click positions all
        // follow the new list.
        this.notifyDataSetChanged()
    }
}
