/*
 * GalleryFinal image loader that displays local files with Glide through GlideImageTarget. It uses
 * the default drawable as both placeholder and error image, sizes the request to the given width
 * and height, and bypasses both memory and disk caches; clearMemoryCache does nothing.
 */
package cn.belreren.etao.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import cn.finalteam.galleryfinal.ImageLoader
import cn.finalteam.galleryfinal.widget.GFImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * GalleryFinal 的图片加载，使用 Glide 实现
 */

class UILImageLoader : ImageLoader {
    override fun clearMemoryCache() {
    }

    override fun displayImage(
        activity: Activity,
        path: String,
        imageView: GFImageView,
        defaultDrawable: Drawable,
        width: Int,
        height: Int
    ) {
        val options = RequestOptions().error(defaultDrawable).placeholder(defaultDrawable).override(width, height).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
        Glide.with(activity).load("file://$path").apply(options).into(GlideImageTarget(imageView, imageView as ImageView))
    }
}
