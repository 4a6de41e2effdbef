/*
 * Vertical picture-and-caption view built in code. init inflates the layout and looks up both
 * views; the !! throws if either id is missing from it. bind may be called again on the same item,
 * and each call loads the URL through ImageLoader2 and then sets or hides the caption.
 */
package cn.belreren.etao.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.utils.ImageLoader2

/**
 * One picture of an order (a voucher or an order image): the picture with its description below
 * it. An empty description hides the text.
 */
class ProductImageItem(context: Context) : LinearLayout(context) {

    val ivPic: ImageView
    val tvDesc: TextView

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.layout_product_image_item, this)
        ivPic = findViewById(R.id.iv_product_image)!!
        tvDesc = findViewById(R.id.tv_product_image_desc)!!
    }

    fun bind(url: String?, desc: String?) {
        ImageLoader2.loadImage(url, ivPic)
        tvDesc.text = desc
        // isEmpty is true for both null and "", so either one hides the caption and frees its
        // space.
        tvDesc.visibility = if (TextUtils.isEmpty(desc)) View.GONE else View.VISIBLE
    }
}
