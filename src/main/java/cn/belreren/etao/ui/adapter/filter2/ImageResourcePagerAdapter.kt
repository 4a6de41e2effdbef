package cn.belreren.etao.ui.adapter.filter2

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ImageResourcePagerAdapter(private var list: List<Int>, private var context: Context) : PagerAdapter() {
    private var views: ArrayList<View>

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Each page is an ImageView filled with the resource id at this position, using MATCH_PARENT
     * (-1) in both dimensions.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val params = ViewGroup.LayoutParams(-1, -1)
        val view = ImageView(context)
        view.layoutParams = params
        view.setImageResource(list[position])
        // Views are appended in creation order, not by position. Each one is removed again when
        // its page is destroyed.
        views.add(view)
        container.addView(view, 0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The view is taken from obj and also removed from views, so the list holds only live pages.
        container.removeView(obj as View)
        views.remove(obj)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    init {
        this.views = ArrayList()
    }
}
