/*
 * Shows a list of brand entries in which each entry is either a section heading or a clickable
 * brand row with logo and name. The entry's own viewType field decides both which layout is
 * inflated and how the row is bound. The list size is reported to the HeaderFooterAdapter base
 * through getDataCount. Tapping a brand row opens BrandShopActivity with the entry's brandId under
 * the "brandId" extra.
 */
package cn.belreren.etao.ui.adapter.brand

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter
import cn.belreren.etao.bean.brand.BrandShopBean
import cn.belreren.etao.ui.activity.brand.BrandShopActivity
import cn.belreren.etao.utils.ImageLoader2

class BrandListAdapter(mContext: Context, val list: List<BrandShopBean>) : HeaderFooterAdapter(mContext) {
    override fun getDataCount(): Int {
        return list.size
    }

    // view type 10 is a section title row, everything else a brand row
    override fun onCreateItemViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 10) BaseViewHolder2(LayoutInflater.from(context).inflate(R.layout.item_classify_content_text, group, false)) else BaseViewHolder2(LayoutInflater.from(context).inflate(R.layout.item_classify_content_v2, group, false))
    }

    /**
     * Returns the bean's own viewType unchanged, so onCreateItemViewHolder receives 10 for heading
     * entries and any other value for brand rows.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].viewType

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val brand = list[position]
        if (brand.viewType == 10) {
            // A heading named Sofa renders as "———   Sofa   ———"; logo and click handling are
            // skipped for headings.
            holder.itemView.findViewById<TextView>(R.id.tv_title)!!.text="———   ${brand.brandName}   ———"
        } else {
            ImageLoader2.loadIcon(brand.brandLogo, holder.itemView.findViewById<ImageView>(R.id.iv_brand_logo))
            holder.itemView.findViewById<TextView>(R.id.tv_brand_name)!!.text = brand.brandName
            // The listener captures the brand of this bind, so a recycled row that is bound again
            // gets a new listener for its new entry.
            holder.itemView.setOnClickListener {
                val intent= Intent(this.context, BrandShopActivity::class.java)
                intent.putExtra("brandId",brand.brandId)
                this.context.startActivity(intent)
            }
        }
    }

    companion object
}
