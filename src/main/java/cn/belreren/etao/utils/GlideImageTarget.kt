package cn.belreren.etao.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import cn.belreren.etao.R
import cn.finalteam.galleryfinal.widget.GFImageView
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.ImageViewTarget

/**
 * Glide target that keeps its request in a tag on the GFImageView under adapter_item_tag_key and
 * puts every drawable it receives into that same view.
 */
class GlideImageTarget(private val imageView: GFImageView, view1: ImageView) : ImageViewTarget<Drawable>(view1) {

    override fun getRequest(): Request? {
        return imageView.getTag(R.id.adapter_item_tag_key) as Request?
    }

    override fun setRequest(b: Request?) {
        imageView.setTag(R.id.adapter_item_tag_key, b)
    }

    /**
     * Loaded resources go through setDrawable, so results and placeholders share one path.
     */
    override fun setResource(resource: Drawable?) {
        setDrawable(resource)
    }

    override fun setDrawable(drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }

}
