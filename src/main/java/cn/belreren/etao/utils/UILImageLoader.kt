package cn.belreren.etao.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import cn.finalteam.galleryfinal.ImageLoader
import cn.finalteam.galleryfinal.widget.GFImageView
import com.bumptech.glide.e_2
import com.bumptech.glide.load.engine.g
import com.bumptech.glide.request.f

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
        // The default drawable is used both while loading and on error, and the image is sized to
        // the requested width and height.
        val options = f().d(defaultDrawable).c(defaultDrawable).b(width, height).b(g.b).b(true)
        // GalleryFinal supplies a local file path, so the file scheme is added before loading.
        e_2.a(activity).b("file://$path").b(options).a(GlideImageTarget(imageView, imageView as ImageView))
    }
}
