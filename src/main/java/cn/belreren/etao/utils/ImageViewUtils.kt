@file:JvmName("ImageViewUtils")

package cn.belreren.etao.utils

import android.widget.ImageView

/**
 * ImageView工具
 */
fun loadImage(imageView: ImageView, url: String?) {
    // Loading and handling of a null url are left to ImageLoader2.
    ImageLoader2.loadImage(url, imageView)
}
