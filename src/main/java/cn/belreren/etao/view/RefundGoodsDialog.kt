/*
 * Dialog that lists refund goods under an optional remark title, with a single dismiss button. The
 * base dialog supplies the layout through getLayoutResource and calls bindView with a holder for
 * it. bindView fills the title, attaches an adapter over the goods list and wires the button. The
 * remark is read only inside bindView, so setRemark has to be called before the view is bound.
 */
package cn.belreren.etao.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.bean.order.RefundGoodsInfo
import cn.belreren.etao.ui.adapter.order.RefundGoodsAdapter
import cn.belreren.etao.utils.ViewHolder

import java.util.HashMap

/**
 * 订单商品确认弹出dialog
 */
@SuppressLint("ValidFragment")
class RefundGoodsDialog @SuppressLint("ValidFragment")
constructor(context: Context, list: MutableList<RefundGoodsInfo.GoodsBean>) : BaseDialog2() {

    private var orderAdapter: RefundGoodsAdapter? = null
    private var cache: HashMap<*, *>? = null
    private var goodsList: MutableList<RefundGoodsInfo.GoodsBean> = list  //商品
    private var remark = ""
    private var dismissText = "知道了" //提示按钮文字
    private var bgColorRes: Int? = R.color.bg_check_dialog //背景颜色


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = super.onCreateView(inflater, container, savedInstanceState)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWidth(-1)
    }


    override fun bindView(holder: ViewHolder, dialog: BaseDialog2) {

        //标题
        if (remark.length > 0) {
            val tvRemark = holder.convertView.findViewById<View>(R.id.tv_title_remark) as TextView
            tvRemark.setText(remark)
        }


        //商品列表adapter
        orderAdapter = context?.let { RefundGoodsAdapter(it, goodsList) }
        val listView = holder.convertView.findViewById<View>(R.id.nlv_order_list) as NRollListView
        listView.adapter = orderAdapter


        //点击按钮关闭弹窗
        val tvDismiss = holder.convertView.findViewById<View>(R.id.tv_check_dismiss) as TextView
        tvDismiss.text = dismissText
        holder.convertView.findViewById<View>(R.id.tv_check_dismiss)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Reports the tap to any registered listener, passing 1 and no data, before
                // closing, so the listener runs even if the dialog is already hidden.
                getClickListener()?.onClick(view, 1, null)
                if (dialog.dialog.isShowing) dialog.dismissDialog()
            }
        })
    }


    override fun getLayoutResource() = R.layout.dialog_order_check //布局


    override fun clearViewCache() {
        if (cache != null) cache!!.clear()
    }


    fun setRemark(remark: String) {
        this.remark = remark
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
