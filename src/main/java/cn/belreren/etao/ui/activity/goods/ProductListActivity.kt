/*
 * Shows a product grid under a sort bar with four entries: comprehensive, sales, new and
 * selection. sortState records which entry is active, and initLoadingDialogs repaints every label
 * and icon from it; the sales and new arrows also read a 0/1 direction kept in their view tags.
 * Comprehensive opens a SimpleTextPopup list of placeholder strings, and selection opens a
 * ConditionalSelectionPopup; each popup is built on first use and then reused. A checkbox switches
 * the adapter between view types 1 and 2, which the span lookup turns into one or two items per
 * row.
 */
package cn.belreren.etao.ui.activity.goods

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.AbstractProductListBinding
import cn.belreren.etao.ui.adapter.product.ProductListAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.view.popup.ConditionalSelectionPopup
import cn.belreren.etao.view.popup.SimpleTextPopup
import cn.finalteam.galleryfinal.utils.ILogger
import kotlinx.android.synthetic.main.activity_product_list.*
import kotlinx.android.synthetic.main.item_simple_tick_text.view.*

class ProductListActivity : BaseActivity() {
    private lateinit var binding: AbstractProductListBinding
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var adapter: ProductListAdapter
    // Built lazily by showSelectionPopup and kept for later opens.
    private var selectionPopup: ConditionalSelectionPopup? = null
    // Built lazily by showFilterPopup together with filterListAdapter; both stay null until the
    // first comprehensive click.
    private var filterPopup: SimpleTextPopup? = null

    private var filterListAdapter: SimpleTextPopup.SimpleTextAdapter? = null

    // -1 highlights nothing; 1 to 4 highlight comprehensive, sales, new and selection in that
    // order, as read by initLoadingDialogs.
    private var sortState = -1

    // In the filter popup, the row whose text equals this value is drawn orange.
    private var selectedText = ""

    // Both getItemCount2 and bindViewHolder of the filter adapter read this list, so it must be
    // changed before notifyDataSetChanged.
    private val textList: ArrayList<String> = ArrayList()

    private fun initLoadingDialogs() {
        // Only the entry matching sortState gets the red colour; the others fall back to the
        // subtitle colour.
        tv_comprehensive.setTextColor(resources.getColor(if (sortState == 1) R.color.red_fb521f else R.color.text_subtitle))
        iv_comprehensive.setBackgroundResource(if (sortState == 1) R.drawable.drop_up_icon_solid_orange
        else R.drawable.drop_down_icon_solid)
        tv_sales.setTextColor(resources.getColor(if (sortState == 2) R.color.red_fb521f else R.color.text_subtitle))
        // The sales and new arrows ignore sortState and draw only from their own tags, so a
        // direction chosen earlier stays coloured after another entry is picked.
        iv_sales.updateArrowIcon()
        tv_new.setTextColor(resources.getColor(if (sortState == 3) R.color.red_fb521f else R.color.text_subtitle))
        iv_new.updateArrowIcon()
        tv_selection.setTextColor(resources.getColor(if (sortState != 4) R.color.text_subtitle else R.color.red_fb521f))
        iv_selection.setBackgroundResource(if (sortState == 4) R.drawable.icon_selection_orange
        else R.drawable.icon_selection_gray)
    }

    private fun handleIntent(intent: Intent) {
        // This repaints the sort bar from sortState, which is still -1 here, so every entry starts
        // grey. It touches views, so the content view must already be set when onCreate calls it.
        initLoadingDialogs()
    }

    // no tag or tag 0 -> 1, any other value -> 0
    private fun View.toggleSortTag() {
        tag = if (tag?.run { this as Int != 0 } ?: false)
            0 else 1
        // Repainting here is what makes updateArrowIcon pick up the new tag. For example, the
        // first sales tap goes from tag null to 1 and shows the down arrow, and the next tap goes
        // to 0 and shows the up arrow.
        initLoadingDialogs()
    }

    private fun ImageView.updateArrowIcon() {
        // The tag is cast to Int, so only toggleSortTag should write it.
        setBackgroundResource(if (tag != null)
            if ((tag as Int) == 0)
                R.drawable.icon_double_arrow_up_orange
            else
                R.drawable.icon_double_arrow_drow_orange
        else
            R.drawable.icon_double_arrow_gray)
    }

    private fun showFilterPopup(ancher: View) {
        if (null == filterPopup) {
            filterPopup = SimpleTextPopup(this, -1)
            // The listener highlights comprehensive only while the popup is open, by setting
            // sortState to 1 on show and -1 on hide, and it shows ll_shadow for the same span.
            filterPopup!!.apply {
                setBackListener(object : SimpleTextPopup.OnVisibilityChangeListener {
                    override fun onVisibilityChanged(visible: Boolean) {
                        sortState = if (visible) 1 else -1
                        initLoadingDialogs()
                        ll_shadow?.run { visibility = if (visible) View.VISIBLE else View.GONE }
                    }

                })
            }
            // One listener is shared by every row, and it only closes the popup. The row position
            // is stored under R.id.click_tag for whoever reads it.
            val clickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    filterPopup!!.dismiss()
                }
            }
            filterListAdapter = SimpleTextPopup.SimpleTextAdapter(object : SimpleTextPopup.SimpleTextAdapter.ItemDelegate {
                override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
                    val text = textList[position]
                    ILogger.d(ILogger.DEFAULT_TAG, "onBindViewHolder--->>$text")
                    viewHolder.itemView.tv_text.text = text
                    viewHolder.itemView.tv_text.setTextColor(viewHolder.itemView.tv_text.context.resources.getColor(
                            if (TextUtils.equals(text, selectedText)) R.color.orange_F87F4A else R.color.colorBlack))
                    viewHolder.itemView.setTag(R.id.click_tag, position)
                    viewHolder.itemView.setOnClickListener(clickListener)
                }

                override fun getItemCount2(): Int {
                    return textList.size
                }

                override fun getLayoutId(): Int {
                    return R.layout.item_simple_tick_text
                }
            })
            filterPopup!!.setAdapter(filterListAdapter!!)
        }
        if (null != filterPopup) {
            // A popup that is already open is closed and reopened at the anchor, not toggled off.
            if (filterPopup!!.isShowing()) {
                filterPopup!!.dismiss()
            }
            filterPopup!!.show(ancher)
            // The list is refilled with five placeholder strings on every open. It is filled after
            // show, and notifyDataSetChanged then makes the rows appear.
            val texts = createTestData()
            textList.clear()
            textList.addAll(texts)
            filterListAdapter?.notifyDataSetChanged()
        }
    }

    private fun setupRecyclerView() {
        // With 6 spans, view type 1 gives 1/1*6 = 6 spans, one item per row, and view type 2 gives
        // 1/2*6 = 3 spans, two per row. An empty adapter falls back to the full 6.
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                    if (adapter.getItems().size != 0) (1.0 / adapter.getViewType().toDouble() * gridLayoutManager.spanCount.toDouble()).toInt()
                    else gridLayoutManager.spanCount
        })
        rv_list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val itemPosition = parent.getChildAdapterPosition(view)
                val itemId = view.id
                // Spacing is chosen by the root view id of the item layout, so a layout with any
                // other root id gets no offsets.
                when (itemId) {
                    R.id.ll_single -> {
                        outRect.top = AppUtils.dp2px(this@ProductListActivity, 10f)
                        outRect.left = AppUtils.dp2px(this@ProductListActivity, 10f)
                        outRect.right = AppUtils.dp2px(this@ProductListActivity, 10f)
                    }
                    R.id.ll_double -> {
                        outRect.top = AppUtils.dp2px(this@ProductListActivity, 10f)
                        // In two-column mode, even adapter positions sit on the left and get 10dp
                        // left and 9dp right. Odd positions get 0dp left and 10dp right.
                        if (itemPosition % 2 == 0) {
                            outRect.left = AppUtils.dp2px(this@ProductListActivity, 10f)
                            outRect.right = AppUtils.dp2px(this@ProductListActivity, 9f)
                        } else {
                            outRect.left = AppUtils.dp2px(this@ProductListActivity, 0f)
                            outRect.right = AppUtils.dp2px(this@ProductListActivity, 10f)
                        }
                    }
                }
            }
        })

        cb_product_filter_type.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
                // The new type comes from the current one, not from isChecked, and
                // notifyDataSetChanged makes the span lookup run again with it.
                adapter.setViewType1(if (adapter.getViewType() == 1) 2 else 1)
                adapter?.notifyDataSetChanged()
            }
        })
    }

    //筛选弹出框
    private fun showSelectionPopup() {
        if (null == selectionPopup) {
            // The popup is 88% of the screen width, for example 1080 px * 0.88 = 950.4, cut down
            // to 950 px.
            selectionPopup = ConditionalSelectionPopup(this, (AppUtils.getScreenWidth(this) * 0.88).toInt())
            selectionPopup?.setBackListener(object : ConditionalSelectionPopup.OnVisibilityChangeListener {
                override fun onVisibilityChanged(visible: Boolean) {
                    val vi = if (visible) View.VISIBLE else View.GONE
                    ll_bg.visibility = vi
                }

            })
        }
        // The popup is anchored to the selection view, and ll_bg stays visible only while it is
        // open.
        selectionPopup?.let { it.show(selection) }
    }

    companion object {
        /**
         * Starts the screen with no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, ProductListActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun createTestData(): ArrayList<String> {
        val texts = ArrayList<String>()
        // Returns five identical placeholder strings.
        for (index in 0 until 5) {
            texts.add("测试数据")
        }
        return texts
    }

    override fun initData(bundle: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_list)
    }

    override fun initViews() {
        super.initViews()
        shadow.visibility = View.VISIBLE
        // Six spans are used so that both one-per-row and two-per-row layouts divide evenly.
        gridLayoutManager = GridLayoutManager(this, 6)
        adapter = ProductListAdapter(ArrayList<String>())
        // The adapter is seeded with the ten items "0" to "9" so the grid has content.
        for (pos in 0 until 10)
            adapter.getItems().add(pos.toString())
        rv_list.layoutManager = gridLayoutManager
        rv_list.adapter = adapter
        setupRecyclerView()
    }

    override fun getToolbar(): Toolbar? = toolbar_head

    fun onClick(view: View) {
        when (view.id) {
            // The filter popup drops down from the ll_function bar, not from the tapped entry.
            R.id.function_comprehensive -> showFilterPopup(ll_function)
            R.id.function_sales -> {
                // sortState is set before toggleSortTag, because the toggle repaints the bar
                // straight away.
                sortState = 2
                iv_sales.toggleSortTag()
            }
            R.id.function_new -> {
                sortState = 3
                iv_new.toggleSortTag()
            }
            R.id.function_selection -> {
                // This branch does not change sortState, so the selection entry keeps its grey
                // look.
                showSelectionPopup()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = getIntent()
        handleIntent(intent)
    }
}
