/*
 * Lists a product's goods properties as name/value rows, one row per property bean and in the
 * order of the given list.
 */
package cn.belreren.etao.ui.adapter.product

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.bean.product.ProductDetail

class SpecDetailAdapter(private val context: Context, private val properties: List<ProductDetail.GoodsPropertiesBean>) : RecyclerView.Adapter<SpecDetailAdapter.SpecViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_spec_detail, parent, false)
        return SpecViewHolder(view)
    }

    override fun getItemCount(): Int {
        return properties.size
    }

    /**
     * Reads the bean at the position and copies its name into the key view and its value into the
     * value view; a missing view is skipped by the safe call.
     */
    override fun onBindViewHolder(holder: SpecViewHolder, position: Int) {
        holder.nameView?.text = properties[position].name
        holder.valueView?.text = properties[position].value
    }

    /**
     * The key and value views are found once per holder and then reused on every bind.
     */
    inner class SpecViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val nameView = itemView.findViewById<TextView>(R.id.key)
        val valueView = itemView.findViewById<TextView>(R.id.value)

    }
}
