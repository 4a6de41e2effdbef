/*
 * Shows the products of a pre-sale order in a RecyclerView, one item_pre_order_product row per
 * product. createHolder inflates a plain row, and bindProduct fills it on every bind by looking up
 * each child view and setting images, text and visibility from the product. A click on the row
 * root goes to the registered ProductClickListener. actionType, set by setActionType, decides how
 * the action label is handled and whether the listener's onActionClick is called while binding.
 */
package cn.belreren.etao.ui.adapter.order

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.bean.order.PreOrderProduct
import cn.belreren.etao.utils.ImageLoader2

/**
 * The products list is only read, so the item count stays the size it had at construction.
 */
class PresellProductAdapter(
    private val context: Context,
    private val products: List<PreOrderProduct>) :
        RecyclerView.Adapter<PresellProductAdapter.ProductViewHolder>() {

    private var listener: ProductClickListener? = null
    /**
     * Read on each bind, so a new value only affects rows bound after setActionType is called.
     */
    private var actionType = 0

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        bindProduct(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return createHolder(parent, viewType)
    }

    fun setListener(l: ProductClickListener?) {
        this.listener = l
    }

    fun getListener(): ProductClickListener? {
        return this.listener
    }

    /**
     * Inflates with the adapter's context rather than the parent's, attaching to parent only for
     * layout params.
     */
    fun createHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_pre_order_product, parent, false)
        return ProductViewHolder(view)
    }

    fun bindProduct(holder: ProductViewHolder, position: Int) {
        val product: PreOrderProduct = products[position]
        val itemView = holder.itemView
        val rootView: ConstraintLayout = itemView.findViewById(R.id.cl_root)!!
        // getListener() is asserted non-null, so setListener must have been called before any row
        // is tapped.
        rootView.setOnClickListener {
            getListener()!!.onItemClick(product, position)
        }
        // Types 1 to 6 all hide tv_product_action. Type 3 also calls onActionClick with 0 and
        // types 4 to 6 with 1, once per bind. Any other type leaves the label untouched.
        when (actionType) {
            1, 2 -> {
                val actionView: TextView = itemView.findViewById(R.id.tv_product_action)!!
                actionView.visibility = View.GONE
            }
            3 -> {
                val actionView: TextView = itemView.findViewById(R.id.tv_product_action)!!
                actionView.visibility = View.GONE
                actionView.text = "申请退款"
                listener?.onActionClick(product, 0)
            }
            4,5,6->{
                val actionView: TextView = itemView.findViewById(R.id.tv_product_action)!!
                actionView.visibility = View.GONE
                actionView.text = "申请售后"
                listener?.onActionClick(product, 1)
            }
        }
        ImageLoader2.loadPreOrderImage(product.productImg, itemView.findViewById(R.id.iv_product_img))
        // Here isPlatinum is a Boolean, and the badge is removed with GONE when it is false.
        if (product.isPlatinum) {
            val vipView: ImageView = itemView.findViewById(R.id.iv_vip)!!
            vipView.visibility = View.VISIBLE
            ImageLoader2.loadPreOrderImage(product.platinumIcon, itemView.findViewById(R.id.iv_vip))
        } else {
            val vipView: ImageView = itemView.findViewById(R.id.iv_vip)!!
            vipView.visibility = View.GONE
        }
        if (TextUtils.isEmpty(product.subScriptImg)) {
            val iv: ImageView = itemView.findViewById(R.id.iv_tao_tao_tao)!!
            iv.visibility = View.GONE
        } else {
            val iv: ImageView = itemView.findViewById(R.id.iv_tao_tao_tao)!!
            iv.visibility = View.VISIBLE
            ImageLoader2.loadPreOrderImage(product.subScriptImg, itemView.findViewById(R.id.iv_tao_tao_tao))
        }
        val tvRemark: TextView = itemView.findViewById(R.id.tv_product_remark)!!
        tvRemark.text = "商品备注：" + product.productRemark
        val tvProductName: TextView = itemView.findViewById(R.id.tv_product_name)!!
        tvProductName.text = product.productName
        val tvProductNum: TextView = itemView.findViewById(R.id.tv_product_num)!!
        tvProductNum.text = product.productNum
        val tvWhd: TextView = itemView.findViewById(R.id.tv_product_whd)!!
        tvWhd.text = product.whd
        val tvPrice: TextView = itemView.findViewById(R.id.tv_product_price)!!
        // For a price of 12.5 this shows "12.50元"; String.format uses the default locale, so the
        // decimal separator follows it.
        tvPrice.text = String.format("%.2f元", product.price)
        val tvDiscount: TextView = itemView.findViewById(R.id.tv_product_discounts)!!
        // A discount of 3.0 shows as "已优惠3.00元".
        tvDiscount.text = "已优惠" + String.format("%.2f元", product.discount)
    }

    /**
     * onActionClick's second argument is the action code 0 or 1 from bindProduct, not a list
     * position.
     */
    interface ProductClickListener {
        fun onItemClick(product: PreOrderProduct, position: Int)
        fun onActionClick(product: PreOrderProduct, position: Int)
    }

    /**
     * Holds no cached child views, so bindProduct looks each one up again on every bind.
     */
    class ProductViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)

    fun setActionType(type: Int) {
        this.actionType = type
    }

}
