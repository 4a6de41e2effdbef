package cn.belreren.etao.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import cn.belreren.etao.R
import cn.finalteam.galleryfinal.widget.GFImageView
import com.bumptech.glide.request.a.d
import com.bumptech.glide.request.b_2

/**
 * The request is stored in a view tag under adapter_item_tag_key rather than the plain tag,
 * leaving the view's default tag free for other uses.
 */
class GlideImageTarget(private val imageView: GFImageView, view1: ImageView) : d(view1) {

    override fun a(): b_2? {
        return imageView.getTag(R.id.adapter_item_tag_key) as b_2?
    }

    override fun a(b: b_2?) {
        imageView.setTag(R.id.adapter_item_tag_key, b)
    }

    override fun a(resource: Any?) {
        // The loaded resource is assumed to be a Drawable; anything else fails the cast.
        setDrawable(resource as Drawable)
    }

    protected fun setDrawable(drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }

}
