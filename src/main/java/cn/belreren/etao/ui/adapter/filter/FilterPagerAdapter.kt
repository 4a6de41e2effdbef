/*
 * Builds the pages of a ViewPager that filters goods. Page 0 is a classify panel: a left list of
 * every buyFilter group drives a three-column grid on the right, and tapping a grid item opens a
 * screen through launch. Every other page is a combination panel built from buyFilter entries 1
 * onward. Tapping a row slides in that row's options, and choosing one writes name/value pairs
 * into filterParams and reports them through listener. filterParams is the state these callbacks
 * share, and the clear button empties it.
 */
package cn.belreren.etao.ui.adapter.filter

import android.content.Context
import android.content.Intent
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.bean.buy.BuyFilter
import cn.belreren.etao.bean.buy.BuyFilterParams
import cn.belreren.etao.bean.buy.BuyFilterSub
import cn.belreren.etao.bean.buy.FilterLetter
import cn.belreren.etao.bean.product.FilterParams
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.contract.PositionListener
import cn.belreren.etao.ui.activity.brand.BrandShopActivity
import cn.belreren.etao.ui.activity.brand.InternationalBrandActivity
import cn.belreren.etao.ui.activity.brand.PlatinumActivity
import cn.belreren.etao.ui.activity.goods.ProductFilterActivity
import cn.belreren.etao.ui.activity.home.HomeActivity
import cn.belreren.etao.ui.activity.home.WebActivity
import cn.belreren.etao.ui.activity.product.ProductDetailActivity
import cn.belreren.etao.view.ToastHelper
import com.bumptech.glide.Glide
import java.io.Serializable

/**
 * pageList is indexed by pager position, so its size is the page count. buyFilter needs at least
 * one entry for the classify page, and at least two for any combination page, because filters[0]
 * is read.
 */
class FilterPagerAdapter(val context: Context,
                         private val pageList: ArrayList<View>,
                         val buyFilter: List<BuyFilter>) : PagerAdapter() {

    /**
     * Called with tag 0 after each option is chosen in a combination panel, and with tag 1 when
     * the filter button is pressed while filterParams is non-empty.
     */
    var listener: OnItemClickListener? = null
    /**
     * Repeating a key overwrites its value. The clear button assigns a new map, so a map already
     * handed to listener keeps its old entries.
     */
    var filterParams = HashMap<String, Any?>()

    /**
     * instantiateItem returns the page View itself as the key, so a page matches only its own
     * view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = `object` == view

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = pageList[position]
        // Setup runs each time a page is instantiated and builds new adapters. filterParams lives
        // on the adapter and survives this.
        container.addView(itemView, 0)
        if (position == 0) {
            // 分类
            setupClassifyPanel(itemView)
        } else {
            // 组合筛选
            setupCombinationPanel(itemView)
        }
        return pageList[position]
    }

    /**
     * Starts the right grid on group 0. Tapping a left row rebuilds the letter index and swaps the
     * grid to that group.
     */
    private fun setupClassifyPanel(itemView: View) {
        // 分类右侧
        val rightAdapter = BuyFilterAdapter(context)
        // Three spans per row. GridSpanSizeLookup decides which items fill a whole row.
        val layoutManager = GridLayoutManager(context, 3)
        layoutManager.setSpanSizeLookup(GridSpanSizeLookup(rightAdapter))

        rightAdapter.listener = object : BuyFilterAdapter.OnFilterClickListener {
            override fun onFilterSelected(position: Int, subPosition: Int, filterSub: BuyFilterParams) {
                // No defaultParams are passed, so the target screen depends only on the tapped
                // item's scene and para.
                launch(context, filterSub, null)
            }
        }
        itemView.findViewById<RecyclerView>(R.id.rl_classify_right_content)!!.apply {
            this.layoutManager = layoutManager
            adapter = rightAdapter
        }
        // The cast needs the list to be an ArrayList at runtime, otherwise a ClassCastException is
        // thrown.
        rightAdapter.updateItems(buyFilter[0].list as ArrayList<BuyFilterSub>, 0)

        itemView.findViewById<RecyclerView>(R.id.rl_classify_right_content)!!.setItemViewCacheSize(10)
        // Glide requests pause when dragging starts and resume only at idle. Settling changes
        // nothing, so after a fling images stay paused until the list stops.
        itemView.findViewById<RecyclerView>(R.id.rl_classify_right_content)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests()
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Glide.with(context).pauseRequests()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // 分类左侧
        itemView.findViewById<RecyclerView>(R.id.rl_classify_left_navigation)!!.itemAnimator?.changeDuration = 0
        val leftAdapter = BuyFilterAdapter2(buyFilter, context)
        val linearLayoutManager = LinearLayoutManager(context)
        itemView.findViewById<RecyclerView>(R.id.rl_classify_left_navigation)!!.apply {
            this.layoutManager = linearLayoutManager
            adapter = leftAdapter
        }

        leftAdapter.filterListener = object : PositionListener {
            override fun onPosition(position: Int) {
                // Position -1 is ignored, leaving the grid and the letter index as they were.
                if (position != -1) {
                    // post runs the swap after the right list's pending layout work rather than
                    // inside the click callback.
                    itemView.findViewById<RecyclerView>(R.id.rl_classify_right_content)!!.post {
                        // hasTitle is true here, so letter taps find grid items by name rather
                        // than by their stored index.
                        bindBrandLetters(position,
                                itemView.findViewById(R.id.rv_classify_letter)!!,
                                itemView.findViewById(R.id.rl_classify_right_content)!!,
                                true)
                        val filterList = buyFilter[position].list
                        rightAdapter.updateItems(filterList as ArrayList<BuyFilterSub>, position)
                    }
                }
            }
        }
    }

    /**
     * filters is a view of buyFilter from index 1, so filters[i] is buyFilter[i + 1] and shares
     * the same objects.
     */
    private fun setupCombinationPanel(itemView: View) {
        // 组合筛选
        val filters = buyFilter.subList(1, buyFilter.size)
        itemView.findViewById<RecyclerView>(R.id.rv_combination_content)!!.apply {
            this.layoutManager = LinearLayoutManager(this@FilterPagerAdapter.context)
        }

        // The option list starts on filters[0]. Row taps replace its subs, compact flag and tab
        // index.
        val classifyAdapter = ClassifyAdapter(context, filters[0].list, 1)

        val combinationAdapter = CombinationFilterAdapter(context, filters)

        combinationAdapter.filterListener = object : PositionListener {
            override fun onPosition(position: Int) {
                // The tap toggles the panel. While it is visible, any row tap only hides it;
                // otherwise it shows and binds the tapped row.
                if (itemView.findViewById<LinearLayout>(R.id.ll_combination_content)!!.visibility == View.VISIBLE) {
                    hideCombinationPanel(itemView.findViewById(R.id.ll_combination_content)!!)
                } else {
                    showCombinationPanel(itemView.findViewById(R.id.ll_combination_content)!!)

                    // Offset by one to reach buyFilter. For example, tapping row 0 checks
                    // buyFilter[1]; if that entry is the one named "品牌", the letter column shows
                    // and the list goes compact.
                    val shouldBeCompact = bindBrandLetters(position + 1,
                            itemView.findViewById(R.id.rv_letter)!!,
                            itemView.findViewById(R.id.rv_combination_content)!!,
                            false)
                    classifyAdapter.setCompact(shouldBeCompact)
                    classifyAdapter.setSubs(filters[position].list)
                    classifyAdapter.setTabIndex(position)

                    // The adapter here is classifyAdapter, set below, so this redraws it after the
                    // three setters.
                    itemView.findViewById<RecyclerView>(R.id.rv_combination_content)!!
                            .adapter
                            ?.notifyDataSetChanged()
                }
            }
        }

        itemView.findViewById<RecyclerView>(R.id.rv_combination_content)!!
                .itemAnimator
                ?.changeDuration = 0

        classifyAdapter.setHasStableIds(true)
        classifyAdapter.setListener(object : ClassifyAdapter.OnFilterSelectedListener {
            override fun onFilterSelected(position: Int, subPosition: Int, params: BuyFilterParams) {
                var key: String? = null
                var count = 0
                // 条目成对出现：第一个为参数名，第二个为参数值
                for (map in params.para!!) {
                    for (entry in map) {
                        when (++count) {
                            1 -> key = entry.value.toString()
                            2 -> {
                                val value = entry.value.toString()
                                if (key == "brandId") filterParams["brandName"] = params.name
                                filterParams[key!!] = value
                                count = 0
                            }
                            else -> continue
                        }
                    }
                }

                // Reports the whole accumulated map after every choice, not just the new pair.
                listener?.onClick(itemView.findViewById(R.id.tv_filter), 0, filterParams)

                // combinationStr is the text the row shows. The notify redraws every row, and the
                // options panel closes.
                filters[position].combinationStr = params.name
                combinationAdapter.notifyDataSetChanged()
                hideCombinationPanel(itemView.findViewById(R.id.ll_combination_content)!!)
            }
        })

        itemView.findViewById<RecyclerView>(R.id.rv_combination_content)!!.adapter = classifyAdapter

        itemView.findViewById<RecyclerView>(R.id.rl_combination)!!.apply {
            this.layoutManager = LinearLayoutManager(this@FilterPagerAdapter.context)
            this.adapter = combinationAdapter
        }

        // Resets each row's text and the button text and drops every chosen pair. The options
        // panel's visibility is left as it is.
        itemView.findViewById<TextView>(R.id.tv_clean)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                for (filter in filters) {
                    filter.combinationStr = "不限"
                }
                itemView.findViewById<TextView>(R.id.tv_filter)!!.text = context.getString(R.string.no_screening_conditions)
                filterParams = HashMap()
                combinationAdapter.notifyDataSetChanged()
            }
        })

        itemView.findViewById<TextView>(R.id.tv_filter)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // With nothing chosen, a warning toast is shown and listener is not called.
                if (filterParams.isEmpty()) {
                    ToastHelper.showImageAndText(R.drawable.warn_icon, "未选择筛选条件")
                    return
                }
                listener?.onClick(v, 1, filterParams)
            }
        })

        // The same Glide pause and resume rule as the classify grid, applied to the combination
        // rows.
        itemView.findViewById<RecyclerView>(R.id.rl_combination)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests()
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Glide.with(context).pauseRequests()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    override fun getCount(): Int = pageList.size

    /**
     * The cast assumes the container is a ViewPager.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    /**
     * Callers pass the panel itself. findViewById on a view also matches the view's own id, so it
     * resolves to that same panel. The translation runs from zero to one own width to the right
     * over 150 ms.
     */
    fun hideCombinationPanel(itemView: View) {
        val animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f)
        animation.duration = 150
        itemView.findViewById<LinearLayout>(R.id.ll_combination_content)!!.startAnimation(animation)
        itemView.findViewById<LinearLayout>(R.id.ll_combination_content)!!.visibility = View.GONE
    }

    /**
     * The reverse of hideCombinationPanel: the panel slides in from one own width to the right.
     */
    fun showCombinationPanel(itemView: View) {
        val animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f)
        animation.duration = 150
        itemView.findViewById<LinearLayout>(R.id.ll_combination_content)!!.startAnimation(animation)
        itemView.findViewById<LinearLayout>(R.id.ll_combination_content)!!.visibility = View.VISIBLE
    }

    /**
     * Returns true and fills the letter column only for the group named "品牌"; any other group
     * hides the column and returns false.
     */
    private fun bindBrandLetters(position: Int,
                                 rvBrandLetters: RecyclerView,
                                 rvContent: RecyclerView,
                                 hasTitle: Boolean): Boolean {
        val mapIndex = ArrayList<Int>()
        if (buyFilter[position].name == "品牌") {
            val filterList = buyFilter[position].list
            for (i in filterList.indices) {
                val name = filterList[i].name
                // matches needs the whole name to be ASCII letters. For the names A, Apple, 小米 and
                // B, indexes 0, 1 and 3 are kept.
                if (name != null && Regex("^[A-Za-z]+").matches(name)) {
                    mapIndex.add(i)
                }
            }
            val letters = ArrayList<FilterLetter>()
            for (i in mapIndex) {
                letters.add(FilterLetter(i, filterList[i].name!!))
            }
            // 品牌列表字母索引
            val lettersAdapter = FilterLetterAdapter(context, letters)
            rvBrandLetters.apply {
                this.visibility = View.VISIBLE
                this.layoutManager = LinearLayoutManager(this@FilterPagerAdapter.context)
                this.adapter = lettersAdapter
            }
            lettersAdapter.filterListener = LetterScrollListener(hasTitle, rvContent, letters)
            return true
        } else {
            rvBrandLetters.visibility = View.GONE
            return false
        }
    }

    /**
     * On the classify grid, it scrolls to the first item in filterSub whose name equals the tapped
     * letter's name, and does nothing if none matches. Otherwise it scrolls to the index stored
     * for the letter. An offset of 0 puts the target at the top.
     */
    private class LetterScrollListener(private val isClassify: Boolean, private val contentView: RecyclerView, private val letters: ArrayList<FilterLetter>) : PositionListener {
        override fun onPosition(position: Int) {
            if (isClassify) {
                (contentView.adapter as BuyFilterAdapter).filterSub.forEachIndexed { i, sub ->
                    if (sub.name == letters[position].name) {
                        (contentView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(i, 0)
                        return
                    }
                }
            } else {
                (contentView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(letters[position].position, 0)
            }

        }
    }

    companion object {
        /**
         * A null filter opens ProductFilterActivity with defaultParams, which may be null.
         * Otherwise the scene picks the screen. ProductDetail, BrandStore and WebSite start inside
         * their own branch and return. They need a non-null para and read "value" or "key" from
         * its first map, and a missing key becomes the text "null".
         */
        @JvmStatic
        fun launch(context: Context,
                   filter: BuyFilterParams?,
                   defaultParams: HashMap<String, Any?>?) {
            val intent = if (filter != null) {
                when (filter.scene) {
                    "ProductList" ->
                        Intent(context, ProductFilterActivity::class.java).apply {
                            val filterParams = FilterParams()
                            if (filter.para != null) {
                                // The params extra is added only when para is non-null, and the
                                // result must be Serializable or the cast throws.
                                val map = filterParams.dealParasListToMap(filter)
                                putExtra("params", map as Serializable)
                            }
                        }
                    "ProductDetail" -> {
                        val sub = filter.para!![0]
                        Intent(context, ProductDetailActivity::class.java).apply {
                            putExtra("productId", sub["value"].toString())
                            context.startActivity(this)
                            return
                        }
                    }
                    "Classify" ->
                        Intent(context, HomeActivity::class.java).apply {
                            // Opens the home screen with an extra naming the fragment to show.
                            putExtra("showFragmentType", "classifyFragment")
                        }
                    "BrandStore" -> {
                        val sub = filter.para!![0]
                        Intent(context, BrandShopActivity::class.java).apply {
                            putExtra("brandId", sub["value"].toString())
                            context.startActivity(this)
                            return
                        }
                    }
                    "InternationalBrand" ->
                        Intent(context, InternationalBrandActivity::class.java)
                    "VIPBrand" ->
                        Intent(context, PlatinumActivity::class.java)
                    "WebSite" -> {
                        val sub = filter.para!![0]
                        Intent(context, WebActivity::class.java).apply {
                            putExtra("uri", sub["key"].toString())
                            context.startActivity(this)
                            return
                        }
                    }
                    else -> null ?: return
                }
            } else {
                Intent(context, ProductFilterActivity::class.java).apply {
                    putExtra("params", defaultParams as Serializable?)
                }
            }
            context.startActivity(intent)
        }
    }

    /**
     * Items of the three listed view types take one span, three to a row. All other types take all
     * three spans and fill a row alone.
     */
    private class GridSpanSizeLookup(private val adapter: BuyFilterAdapter) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (adapter.getItemViewType(position) != 102 &&
                    adapter.getItemViewType(position) != 104 &&
                    adapter.getItemViewType(position) != -1) {
                3
            } else {
                1
            }
        }
    }

}
