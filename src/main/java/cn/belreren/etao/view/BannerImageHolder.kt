/*
 * Supplies the banner with one ImageView per page: createView builds a full-width view and
 * UpdateUI loads the ListBean image URL into it.
 */
package cn.belreren.etao.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.utils.ImageLoader2
import com.bigkoo.convenientbanner.holder.Holder

class BannerImageHolder : Holder<ListBean> {
    /**
     * Assigned in createView(Context), which must run before UpdateUI or this
     * throws as uninitialized.
     */
    lateinit var imagView: ImageView

    override fun UpdateUI(context: Context?, position: Int, bean: ListBean?) {
        // A null bean gives a null URL here; the loader receives it unchanged.
        ImageLoader2.loadImage(bean?.imgUrl, imagView)
    }

    override fun createView(context: Context?): View {
        imagView = ImageView(context)
        // Full width with WRAP_CONTENT height plus adjustViewBounds lets the height follow the
        // image's aspect ratio.
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        imagView.layoutParams = lp
        imagView.adjustViewBounds = true
        return imagView
    }

}
