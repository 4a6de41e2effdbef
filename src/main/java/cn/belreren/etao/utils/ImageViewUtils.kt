package cn.belreren.etao.utils

import android.widget.ImageView

/**
 * ImageView工具
 */
fun setImage(imageView: ImageView, url: String?) {
    // Loading and handling of a null url are left to ImageLoadUtils.
    ImageLoadUtils.loadImage(url, imageView)
}
