/*
 * Binds each InternationalBrandBean into an item_platinum_brand row showing its name, its logo and
 * a nested horizontal list of its products. The nested list is driven by a
 * HorizontalProductAdapter built from the brand's products. A "go to brand" text opens
 * BrandShopActivity with the brand's brandId.
 */
package cn.belreren.etao.ui.adapter.brand

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter
import cn.belreren.etao.bean.brand.InternationalBrandBean
import cn.belreren.etao.ui.activity.brand.BrandShopActivity
import cn.belreren.etao.utils.ImageLoader2

class PlatinumBrandAdapter(mContext: Context, val list: List<InternationalBrandBean>) : HeaderFooterAdapter(mContext) {
    override fun getDataCount(): Int {
        return list.size
    }

    override fun onCreateItemViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return BaseViewHolder2(LayoutInflater.from(context).inflate(R.layout.item_platinum_brand, group, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows are bound only when the holder is a BaseViewHolder2; any other holder is left
        // untouched.
        if (holder is BaseViewHolder2) {
            var brand = list[position]
            holder.itemView.findViewById<TextView>(R.id.tv_brand_name)!!.text = brand.brandName
            ImageLoader2.loadIcon(brand.brandLogo, holder.itemView.findViewById<ImageView>(R.id.iv_brand_logo))
            // products must be non-null: the !! throws a NullPointerException when a brand arrives
            // without a product list.
            val products = brand.products!!
            // A new adapter and a new horizontal LinearLayoutManager are created on every bind,
            // replacing whatever a recycled row's nested RecyclerView held before.
            val horizontalAdapter = HorizontalProductAdapter(context, products)
            val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            holder.itemView.findViewById<RecyclerView>(R.id.rv_product)!!.layoutManager=manager
            holder.itemView.findViewById<RecyclerView>(R.id.rv_product)!!.adapter=horizontalAdapter

            // The listener is set on the "go to brand" text only, not the whole row, and captures
            // this bind's brand.
            holder.itemView.findViewById<TextView>(R.id.tv_goto_brand)!!.setOnClickListener {
                val intent = Intent(this.context, BrandShopActivity::class.java)
                intent.putExtra("brandId", brand.brandId)
                this.context.startActivity(intent)
            }

        }
    }
}
