/*
 * Lists ProductInfo entries on the submit-order screen with one inflated row per product.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, which forward to inflateHolder and
 * bindHolder. The inner ViewHolder looks up its views once when it is created, and bindHolder
 * fills them with text and an image.
 */
package cn.belreren.etao.ui.adapter.order2

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.bean.purchase.ProductInfo
import cn.belreren.etao.utils.ImageLoader2

class SubmitOrderTopAdapter(private val context: Context, private val products : List<ProductInfo>?) : RecyclerView.Adapter<RecyclerView.ViewHolder> (){

   fun inflateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      val view = LayoutInflater.from(context).inflate(R.layout.sale_submit_order_top_adapter_layou, parent ,false)
      return ViewHolder(view)
   }

   /**
    * The price labels are built from hard-coded text concatenation instead of format resources,
    * hence the lint suppression.
    */
   @SuppressLint("SetTextI18n")
   fun bindHolder(holder: ViewHolder, position: Int) {
      // With a null products list, info is null and every text view receives null.
      val info : ProductInfo? = products?.get(position)
      holder.brandNameView?.text = info?.brandName
      holder.deliveryDateView?.text = info?.deliveryDate
      //将图片设置到image中去
      ImageLoader2.displayProductImage(info?.productImg, holder.productImageView)
      holder.productNameView?.text = info?.productName
      holder.whdView?.text = info?.whd
      holder.mallSalePriceView?.text = "优惠价:" + info?.mallSalePrice + "元"
      holder.productPriceView?.text = "零售价:" + info?.productPrice + "元"
      holder.preSalePriceView?.text = "预售价" + info?.preSalePrice + "元"
   }

   override fun getItemCount(): Int {
      // Throws when the adapter was created with a null list.
      return products!!.size
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      // The cast holds because onCreateViewHolder returns only this ViewHolder type.
      bindHolder(holder as ViewHolder, position)
   }

   override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return inflateHolder(group, viewType)
   }

   /**
    * Being inner, each holder keeps a reference to the adapter. Its view fields are nullable, so
    * bindHolder writes to them with safe calls.
    */
   inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      var brandNameView : TextView?
      var deliveryDateView : TextView?
      var productImageView : ImageView?
      var productNameView : TextView?
      var whdView : TextView?
      var mallSalePriceView : TextView?
      var productPriceView : TextView?
      var preSalePriceView : TextView?

      init {
         // findViewById returns null when the id is missing from the inflated layout, which the
         // nullable fields allow for.
         brandNameView = itemView.findViewById(R.id.submit_adapter_brandName_tv)
         deliveryDateView = itemView.findViewById(R.id.submit_adapter_deliveryDate_tv)
         productImageView = itemView.findViewById(R.id.submit_adapter_productImg_iv)
         deliveryDateView = itemView.findViewById(R.id.submit_adapter_deliveryDate_tv)
         productNameView = itemView.findViewById(R.id.submit_adapter_productName_tv)
         whdView = itemView.findViewById(R.id.submit_adapter_whd_tv)
         mallSalePriceView = itemView.findViewById(R.id.submit_adapter_mallSalePrice_tv)
         productPriceView = itemView.findViewById(R.id.submit_adapter_productPrice_tv)
         preSalePriceView = itemView.findViewById(R.id.submit_adapter_preSalePrice_tv)
      }

   }
}
