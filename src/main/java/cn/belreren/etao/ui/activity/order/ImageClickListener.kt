/*
 * Opens the large-image product screen for one tapped order picture, passing that picture's path
 * as an intent extra and starting it from the given detail activity.
 */
package cn.belreren.etao.ui.activity.order

import android.content.Intent
import android.view.View

import cn.belreren.etao.ui.activity.product.ProductBigImageActivity

internal class ImageClickListener(private val imagePath: String, private val activity: ScanOrderDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(activity.mContext, ProductBigImageActivity::class.java)
        intent.putExtra("imgaePath", imagePath)
        activity.startActivity(intent)
    }
}
