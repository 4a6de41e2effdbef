/*
 * Shows a list of pre-sale rules in a RecyclerView, one row per rule: each row is inflated from
 * its own layout, and its time and description text views are filled from the rule bean at the
 * same position.
 */
package cn.belreren.etao.ui.adapter.product

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.bean.product.PreSaleInfo

class PreSaleRulesAdapter(private val context: Context, private val rules: ArrayList<PreSaleInfo.PreSaleRulesBean>?) : RecyclerView.Adapter<PreSaleRulesAdapter.PreSaleViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreSaleViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_product_pre_sale_rules, parent, false)
        return PreSaleViewHolder(view)
    }

    override fun getItemCount(): Int {
        return rules!!.size
    }

    /**
     * Looks up the rule at the bound position and copies its time and desc into the holder's
     * views; a missing view is skipped by the safe call, while a missing bean sets the text to
     * null.
     */
    override fun onBindViewHolder(holder: PreSaleViewHolder, position: Int) {
        val saleRulesBean = rules?.get(position)
        holder.timeView?.text = saleRulesBean?.time
        holder.descView?.text = saleRulesBean?.desc

    }

    /**
     * Both text views are found once, when the holder is created, so each bind only assigns text.
     */
    inner class PreSaleViewHolder(layout: View) : RecyclerView.ViewHolder(layout) {
        val timeView = layout.findViewById<TextView>(R.id.product_pre_sale_time_tv)
        val descView = layout.findViewById<TextView>(R.id.product_pre_sale_desc_tv)


    }
}
