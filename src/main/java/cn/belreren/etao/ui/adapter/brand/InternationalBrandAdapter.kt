/*
 * Shows a list of brands, each row with a logo, a formatted name and either a waiting notice or a
 * horizontal strip of that brand's products. BaseQuickAdapter calls convert for each row, and
 * convert passes the work to bindBrand. For a brand with products, bindBrand builds a new
 * InternationalProductAdapter and sets up three ways to navigate. The row's enter button and the
 * strip's footer both open BrandShopActivity with brandId, and tapping a product's root view opens
 * ProductDetailActivity with that product's productId.
 */
package cn.belreren.etao.ui.adapter.brand

import android.content.Intent
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.bean.brand.InternationalBrandBean
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.ui.activity.brand.BrandShopActivity
import cn.belreren.etao.ui.activity.product.ProductDetailActivity
import cn.belreren.etao.ui.adapter.order2.InternationalProductAdapter
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class InternationalBrandAdapter(list: MutableList<InternationalBrandBean>?) : BaseQuickAdapter<InternationalBrandBean, BaseViewHolder>(R.layout.item_international_brand, list) {

    /**
     * bind view
     */
    protected fun bindBrand(helper: BaseViewHolder, item: InternationalBrandBean) {
        ImageLoader2.loadImage(item.brandLogo, helper.getView(R.id.banner_icon))
        helper.getView<TextView>(R.id.branner_name).text = String.format(mContext.getString(R.string.international_brand_name), item.brandName)
        // A null list and an empty list are handled the same way: the notice replaces the button
        // and the strip.
        if (item.products == null || item.products?.isEmpty()!!) {
            helper.getView<TextView>(R.id.wait).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.goin).visibility = View.GONE
            helper.getView<RecyclerView>(R.id.recyclerview).visibility = View.GONE
            // Every empty row shares one listener, which only shows a fixed toast message.
            helper.getView<TextView>(R.id.wait).setOnClickListener(EmptyBrandClickListener)
        } else {
            // INVISIBLE rather than GONE keeps the notice's space in the layout.
            helper.getView<TextView>(R.id.wait).visibility = View.INVISIBLE
            helper.getView<TextView>(R.id.goin).visibility = View.VISIBLE
            helper.getView<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
            // A new product adapter and layout manager are made on every bind, replacing the ones
            // a recycled row held for its earlier brand.
            val adapter = InternationalProductAdapter(item.products, mContext)
            with(helper.getView<RecyclerView>(R.id.recyclerview)) {
                // A recycled row keeps its strip's decoration, so it is added only once.
                if (this.itemDecorationCount == 0) this.addItemDecoration(ItemSpaceDecoration())
                this.adapter = adapter
                this.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            }
            helper.getView<TextView>(R.id.goin).setOnClickListener {
                mContext.startActivity(Intent(mContext, BrandShopActivity::class.java).apply {
                    // Same target and "brandId" extra as the footer click below, so both lead to
                    // the same shop screen.
                    this.putExtra("brandId", item.brandId)
                })
            }
            adapter.setClickListener(object : cn.belreren.etao.contract.OnItemClickListener {
                override fun onClick(view: View, position: Int, data: Any?) {
                    // Only clicks on a product's root view navigate, and other view ids are
                    // ignored. position indexes item.products, so the nested adapter must list
                    // products in that same order.
                    when (view.id) {
                        R.id.rootview -> {
                            mContext.startActivity(Intent(mContext, ProductDetailActivity::class.java).apply {
                                putExtra("productId", item.products?.get(position)?.productId)
                            })
                        }
                        else -> {
                        }
                    }
                }
            })
            adapter.setFooterClickListener(View.OnClickListener {
                mContext.startActivity(Intent(mContext, BrandShopActivity::class.java).apply {
                    this.putExtra("brandId", item.brandId)
                })
            })
        }
    }

    override fun convert(holder: BaseViewHolder, item: InternationalBrandBean) {
        bindBrand(holder, item)
    }

    /**
     * 品牌下的商品间距
     */
    class ItemSpaceDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every product cell gets a left gap of 10 pixels, including the first; the super call
            // sets the rect to zero before this.
            outRect.left = 10
        }
    }

    /**
     * 空品牌点击事件
     */
    private object EmptyBrandClickListener : View.OnClickListener {
        /**
         * Attached only to the notice of brands with no products.
         */
        override fun onClick(view: View?) {
            ToastUtils.showToast("该品牌暂无商品，敬请期待")
        }
    }
}
