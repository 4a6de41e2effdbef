/*
 * Opens ProductBigImageActivity from the context of the view group it was built with, so the
 * tapped QR code can be viewed large. The service's WeChat QR URL is passed under the "imgaePath"
 * extra.
 */
package cn.belreren.etao.ui.adapter.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import cn.belreren.etao.bean.mine.ServiceInfo
import cn.belreren.etao.ui.activity.product.ProductBigImageActivity

internal class QrImageClickListener(private val group: ViewGroup,
                                    private val info: ServiceInfo) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(group.context, ProductBigImageActivity::class.java)
        intent.putExtra("imgaePath", info.wechatQRUrl)
        group.context.startActivity(intent)
    }
}
