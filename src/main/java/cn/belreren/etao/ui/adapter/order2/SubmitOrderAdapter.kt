/*
 * Binds each PurchaseOrderList of an order being submitted as one row. A row shows the brand name,
 * the delivery type, a summary of item count and subtotal, a tappable brand remark, and the carts
 * handed to the row's container view. Each cart is priced at activePrice when its product's
 * activity is 1, otherwise at parentProductDealerPurchasePrice, and multiplied by productQty. The
 * same rule runs over all orders once at construction to fill totalPrice.
 */
package cn.belreren.etao.ui.adapter.order2

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.SubmitOrderBaseBinding
import cn.belreren.etao.bean.purchase.PurchaseOrderList
import java.text.DecimalFormat

class SubmitOrderAdapter(orderListData: ArrayList<PurchaseOrderList>) : HeaderFooterAdapter2<PurchaseOrderList>(orderListData) {
    /**
     * 总价
     */
    private var totalPrice: Double = 0.toDouble()

    /**
     * totalPrice is summed once, when the adapter is created, over every cart of every order. For
     * example, carts at 5.0 × 3 and 2.5 × 2 give 20.0.
     */
    init {
        for (bean in orderListData) {
            for (cart in bean.carts) {
                val price = if (cart.productInfo.activity == 1)
                    cart.productInfo.activePrice
                else
                    cart.productInfo.parentProductDealerPurchasePrice

                totalPrice += price * cart.productQty
            }
        }
    }

    override fun bindItem(baseViewHolder: BaseViewHolder2, purchaseOrderList: PurchaseOrderList, position: Int) {
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(baseViewHolder.itemView)!! as SubmitOrderBaseBinding
        val context = binding.root.context
        val container = binding.soclContainer

        //店铺名
        baseViewHolder.itemView.findViewById<TextView>(R.id.submit_shop_title)!!.text = purchaseOrderList.brandName
        val deliveryDate = binding.submitDeliveryDate
        deliveryDate.text = purchaseOrderList.deliveryType

        //该店铺下所有的数据总和
        var totalQty = 0
        var sum = 0.0

        // These totals cover only this row's carts. For example, quantities 3 and 2 at prices 5.0
        // and 2.5 give totalQty 5 and sum 20.0.
        for (cart in purchaseOrderList.carts) {
            totalQty += cart.productQty
            val price = if (cart.productInfo.activity == 1)
                cart.productInfo.activePrice
            else
                cart.productInfo.parentProductDealerPurchasePrice

            sum += price * cart.productQty
        }

        DecimalFormat("#.00").format(sum).length
        // This is the digit count of totalQty (12 gives 2), so the first span covers exactly the
        // printed count.
        val dollarlength = totalQty.toString().length

        val quantityAndPrice = String.format(context.getString(R.string.submit_total_price), totalQty, sum)
        // The formatted string must contain 共计 directly before the count, and 合计 before the amount
        // with 元 after it. The +2 skips each two-character marker, and the amount span stops just
        // before 元.
        val startIndex = quantityAndPrice.indexOf("共计") + 2

        val priceStartIndex = quantityAndPrice.indexOf("合计") + 2
        val priceEndIndex = quantityAndPrice.indexOf("元")


//        用焦点几位分割点吧text字段分开，控制不同的颜色分明显示
        val color = ContextCompat.getColor(context, R.color.purchase_price)
        val builder = SpannableStringBuilder(quantityAndPrice).apply {
            setSpan(
                    ForegroundColorSpan(color),
                    startIndex,
                    startIndex + dollarlength,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )

            setSpan(
                    ForegroundColorSpan(color),
                    priceStartIndex,
                    priceEndIndex,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        baseViewHolder.itemView.findViewById<TextView>(R.id.tv_item_price)!!.text = builder

        //品牌备注
        val tv_brand_remark = baseViewHolder.itemView.findViewById<TextView>(R.id.tv_brand_remark)!!
        // A new listener is created on every bind, tied to this item and holder, so the dialog
        // edits the remark of the row currently shown.
        tv_brand_remark.setOnClickListener(BrandRemarkClickListener(purchaseOrderList, baseViewHolder, context))
        //列表类容
        container.setDatas(purchaseOrderList)

        binding.executePendingBindings()
    }

    override fun getItemType(position: Int): Int {
        return -10
    }

    override fun getLayoutResForType(position: Int): Int {
        return R.layout.item_submit_order
    }

    override fun getFooterLayoutId(): Int? {
        return null
    }

    override fun bindFooter(holder: BaseViewHolder2, position: Int) {

    }
}
