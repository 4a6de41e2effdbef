/*
 * Shows a list of collected brands in which each row takes the full grid width and holds the
 * brand's name, logo, an already-collected button, a see-more button and a nested horizontal strip
 * of that brand's products. Attaching to a RecyclerView that uses a GridLayoutManager installs the
 * full-span lookup, and binding then fills each row through its data binding. Tapping the
 * collected button passes the brand id to the listener held by the base adapter. See-more opens
 * BrandShopActivity with the id as the "brandId" extra.
 */
package cn.belreren.etao.ui.adapter.mine

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.mine.BrandCollectList
import cn.belreren.etao.binding.BrandCollectionBaseBinding
import cn.belreren.etao.ui.activity.brand.BrandShopActivity
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2

class BrandCollectAdapter(val context: Context, private val brandList: ArrayList<BrandCollectList>) : HeaderFooterAdapter2<BrandCollectList>(brandList) {
    private val width: Int = AppUtils.getScreenWidth(context)
    private val height: Int = AppUtils.getScreenHeight(context)

    /**
     * Only a GridLayoutManager gets the full-span lookup, and it replaces any lookup already set;
     * other layout managers are left unchanged.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = FullSpanSizeLookup(layoutManager)
        }
    }

    // Lets every item take the whole row of the grid.
    private class FullSpanSizeLookup internal constructor(private val layoutManager: RecyclerView.LayoutManager) : GridLayoutManager.SpanSizeLookup() {

        /**
         * The full span count is returned for every position, so with 3 spans each item reports 3
         * and sits alone on its row. The cast holds because the lookup is only installed on a
         * GridLayoutManager.
         */
        override fun getSpanSize(position: Int): Int {
            val layoutManager1 = layoutManager as GridLayoutManager
            return layoutManager1.spanCount
        }
    }

    override fun bindItem(holder: BaseViewHolder2, brandList: BrandCollectList, position: Int) {
        // The item view must have been inflated through data binding; otherwise getBinding gives
        // null and the !! throws.
        val binding = DataBindingUtil.getBinding<BrandCollectionBaseBinding>(holder.itemView)
        val rvBrandCollection = binding!!.rvBarndCollection
        binding.tvBrandName.text = brandList.brandName
        (holder.itemView.layoutParams as GridLayoutManager.LayoutParams).bottomMargin = margin
        ImageLoader2.loadImage(brandList.brandLogo, binding.ivBrandLogo)
        binding.tvAlreadyCollect.setOnClickListener { v ->
            val map = HashMap<String, String>()
            // The !! throws inside the click handler if brandId is null at tap time.
            map["idlist"] = brandList.brandId!!
            // adapterPosition is read at click time, so the reported index follows inserts or
            // removals made after the bind.
            if (getClickListener() != null) getClickListener()!!.onClick(v, holder.adapterPosition, map)
        }
        binding.tvBrandSeeMore.setOnClickListener {
            val intent = Intent(context, BrandShopActivity::class.java)
            intent.putExtra("brandId", brandList.brandId)
            context.startActivity(intent)
        }
        // One span in horizontal orientation lays all the products out in a single scrolling row.
        val manager = GridLayoutManager(context, 1)
        manager.orientation = GridLayoutManager.HORIZONTAL
        rvBrandCollection.layoutManager = manager
        rvBrandCollection.isNestedScrollingEnabled = false
        rvBrandCollection.setHasFixedSize(true)
        val products = brandList.products
        // Throws if products is null. When the list is empty the adapter is cleared, so a recycled
        // row shows no strip.
        if (products?.isNotEmpty()!!) {
            // A new adapter is built on every bind, including rebinds of recycled rows.
            rvBrandCollection.adapter = RecommendGoodsAdapter(context, brandList.products!!)
        } else {
            rvBrandCollection.adapter = null
        }
    }

    /**
     * Every position reports the same type, so all rows use one layout.
     */
    override fun getItemType(position: Int): Int {
        return -10
    }

    override fun getLayoutResForType(position: Int): Int {
        return R.layout.item_my_favorte_brand_collection
    }

    override fun getFooterLayoutId(): Int? {
        return null
    }

    /**
     * Property initializers run during construction, so this 10 dp bottom margin in pixels is
     * ready before any row is bound.
     */
    private val margin: Int = AppUtils.dp2px(context, 10f)

}
