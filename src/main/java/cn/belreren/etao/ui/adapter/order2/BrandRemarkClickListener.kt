/*
 * On a tap, opens a RemarkDialog showing the order's existing brand remark, or a hint label when
 * the remark is empty. When the dialog reports a result, its text goes into the row's remark
 * TextView and back into the PurchaseOrderList, so the remark survives a rebind of the row.
 */
package cn.belreren.etao.ui.adapter.order2

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.bean.purchase.PurchaseOrderList
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.view.RemarkDialog

/**
 * @des:品牌备注 点击事件监听
 */
class BrandRemarkClickListener(private val list: PurchaseOrderList, private val holder: BaseViewHolder2, private val context: Context?) : View.OnClickListener {

    override fun onClick(v: View) {
        val dialog = RemarkDialog.newInstance()
        if (!TextUtils.isEmpty(list.brandRemark)) {
            dialog.setRemark(list.brandRemark!!)
        } else {
            dialog.setHint("品牌备注 :")
        }
        dialog.setWordLimitVisible(true)
        // context must be an AppCompatActivity, since it is cast to one to reach the fragment
        // manager that shows the dialog.
        dialog.setOnClickListener3(object : OnItemClickListener {
            override fun onClick(view: View, position: Int, o: Any?) {
                val remark = o.toString()
                (holder.itemView.findViewById<View>(R.id.tv_brand_remark) as TextView).setText(remark)
                list.brandRemark = remark
            }
        }).show((context as AppCompatActivity).getSupportFragmentManager(), "submitDialog")
    }
}
