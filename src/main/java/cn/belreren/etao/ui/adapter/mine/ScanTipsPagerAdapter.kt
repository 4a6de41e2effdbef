/*
 * Pages through scan tips in a ViewPager, one page for each entry in the picture list. Each page
 * is inflated on demand with a title image and a picture taken at the same index, plus a close
 * button. The close button reports the tap to onClickListener.
 */
package cn.belreren.etao.ui.adapter.mine

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.belreren.etao.R
import cn.belreren.etao.contract.OnItemClickListener

/**
 * The two lists are indexed in parallel and the page count comes from the picture list, so the
 * title list must be at least as long.
 */
class ScanTipsPagerAdapter(tipsTitletList: List<Int>, list: List<Int>,
                           private val context: Context) : PagerAdapter() {
    private val tipsTitleIds = tipsTitletList
    private val pictureIds = list

    private val views = ArrayList<View>()
    /**
     * Must be assigned before any close button is tapped, or the tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnItemClickListener

    override fun getCount(): Int {
        return pictureIds.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, i: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_scan_function, container, false)
        view.findViewById<ImageView>(R.id.tv_scan_tips)!!.setImageResource(tipsTitleIds[i])
        view.findViewById<ImageView>(R.id.iv_scan_close)!!.setOnClickListener {
            // The close tap always reports position 0 with no data, whichever page it came from.
            onClickListener.onClick(it, 0, null)
        }
        view.findViewById<ImageView>(R.id.iv_tips_pic)!!.setImageResource(pictureIds[i])
        // Each page is appended when created, and destroyItem removes the destroyed page from this
        // list, so it holds only the pages currently attached.
        views.add(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, i: Int, obj: Any) {
        // Removes the page from the container and from the tracked list, matching the add in
        // instantiateItem.
        container.removeView(obj as View)
        views.remove(obj)
    }


}
