/*
 * Shows banner images in a view pager that appears to loop by reporting many more pages than there
 * are banners and mapping each page back to a banner by remainder. Each page inflates a layout,
 * sizes its image to 80% of the screen width and height, loads the banner's image URL and sends a
 * tap to AppUtils.navigateToScene with that banner.
 */
package cn.belreren.etao.ui.adapter.home

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.belreren.etao.R
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2

class ActivityBannerAdapter(val banners: List<ListBean>, val context: Context) : PagerAdapter() {

    // A large page count lets the pager scroll through the banners in a loop
    override fun getCount(): Int =
            if (banners.size == 1)
                1
            else
                banners.size * 20000

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Maps the page position back to a banner, for example with 3 banners, position 7 gives
        // index 1.
        val pos = position % banners.size
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_activity_dialog, container, false)
        val imgParam = view.findViewById<ImageView>(R.id.iv_activity_pic)!!.layoutParams
        // On a 1080-pixel-wide screen the image is 864 pixels wide.
        imgParam.width = (AppUtils.getScreenWidth(context) * 0.8).toInt()
        imgParam.height = (AppUtils.getScreenHeight(context) * 0.8).toInt()
        view.findViewById<ImageView>(R.id.iv_activity_pic)!!.layoutParams = imgParam
        ImageLoader2.loadImage(banners[pos].imgUrl,view.findViewById<ImageView>(R.id.iv_activity_pic))
        view.findViewById<ImageView>(R.id.iv_activity_pic)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Uses the pos captured for this page, so each page opens its own banner.
                AppUtils.navigateToScene(context,banners[pos])
            }
        })
        // The inflated view is both added and returned, because isViewFromObject matches pages by
        // that same view and destroyItem removes it.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
