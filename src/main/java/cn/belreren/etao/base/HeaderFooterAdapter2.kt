/*
 * RecyclerView adapter that arranges an optional header, the item list, an optional footer and an
 * optional load-more row in one position range, or shows a single empty row when the list is
 * empty. getItemCount and getItemViewType use the same header, footer and load-more checks to
 * decide how many extra rows there are and which positions get the reserved negative types.
 * onCreate builds a holder for each type, and onBind sends it to bindHeader, bindFooter,
 * bindLoadState, bindEmpty or the subclass's bindItem. A header or footer can be a ready View or a
 * layout id that is inflated with data binding. The load-more row's look depends on loadState,
 * which callers set.
 */
package cn.belreren.etao.base

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.belreren.etao.R
import cn.belreren.etao.binding.LoadingBaseBinding
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.contract.OnViewClickListener
import cn.belreren.etao.sys.BaseRecyclerAdapter
import cn.belreren.etao.utils.AppUtils

/**
 * BaseAdapter
 */
abstract class HeaderFooterAdapter2<T>(data: MutableList<T>) : BaseRecyclerAdapter() {

    /**
     * Reserved negative types. TYPE_LOADING, TYPE_NO_MORE, TYPE_HIDDEN and TYPE_NETWORK_ERROR are
     * only load states for bindLoadState. The other reserved types are view types, so getItemType
     * results for ordinary items must not equal them.
     */
    companion object {
        //视图类型及加载状态
        val TYPE_HEADER = -1
        val TYPE_FOOTER = -2
        val TYPE_LOAD_MORE = -3
        val TYPE_LOADING = -4
        val TYPE_NO_MORE = -5
        val TYPE_HIDDEN = -6
        val TYPE_NETWORK_ERROR = -8
        val TYPE_EMPTY = -9
    }

    private var headView: View? = null
    private var footerView: View? = null
    private var itemListener: OnViewClickListener? = null
    private var clickListener: OnItemClickListener? = null
    private var headLayoutId: Int? = null
    private var loadMoreEnabled: Boolean = false
    private var footerRootView: View? = null
    var items: MutableList<T> = data
        private set
    /**
     * This starting value matches none of the cases in bindLoadState, so until setLoadState is
     * called, binding the row leaves its text and visibility as inflated.
     */
    private var loadState = -7
    private var showEmpty: Boolean = false
    private var footerBackgroundId: Int? = null
    private var footerClickListener: View.OnClickListener? = null
    private var headClickListener: View.OnClickListener? = null
    private val holderCache = SparseArray<BaseViewHolder2>()

    /**
     * Keeps a reference to the caller's list rather than a copy, so addItems later appends into
     * that same list.
     */
    fun setItems(persons: ArrayList<T>) {
        items = persons
        notifyDataSetChanged()
    }

    fun addItems(persons: ArrayList<T>) {
        items.addAll(persons)
        notifyDataSetChanged()
    }

    /**
     * Copies into a new list, so the caller's list is no longer shared with the adapter.
     */
    fun replaceItems(newList: ArrayList<T>) {
        items = ArrayList<T>()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Adds one load-more row at the end whenever there are items; it cannot be switched off
     * through this class.
     */
    fun enableLoadMore(): HeaderFooterAdapter2<T> {
        this.loadMoreEnabled = true
        return this
    }

    fun setFooterBackground(resourceId: Int): HeaderFooterAdapter2<T> {
        this.footerBackgroundId = resourceId
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return onCreate(parent, viewType)
    }

    /**
     * 头部数量
     *
     * @return 有头部View时为1，否则为0
     */
    protected fun getHeadCount(): Int {
        // Only checks headView. A header given by headLayoutId is counted once onCreate has
        // inflated it and stored its root in headView.
        return if (headView == null) 0 else 1
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        onBind(holder, position)
    }

    /**
     * When there are items, the count is items.size plus one row each for a header, a footer and
     * load-more, where a header or footer is present if either its View or its layout id is set.
     * Example: 10 items, header and load-more, no footer → 12. When the list is empty, only the
     * empty row can appear (1 if isShowEmpty, else 0), so header, footer and load-more are not
     * shown.
     */
    override fun getItemCount(): Int {
        if (items.size > 0) {
            return when {
                (footerView != null || getFooterLayoutId() != null) && (headView != null || headLayoutId != null) && loadMoreEnabled -> items.size + 3
                (footerView != null || getFooterLayoutId() != null) && (headView != null || headLayoutId != null) -> items.size + 2
                (footerView != null || getFooterLayoutId() != null) && loadMoreEnabled -> items.size + 2
                (headView != null || headLayoutId != null) && loadMoreEnabled -> items.size + 2
                    else -> (if (footerView == null && getFooterLayoutId() == null && headView == null && headLayoutId == null && !loadMoreEnabled) {
                        items.size
                    } else {
                        items.size + 1
                    })
            }
        } else {
            return if (isShowEmpty()) {
                items.size + 1
            } else {
                items.size
            }
        }
    }

    /**
     * Example with a header View, a footer and load-more for 3 items (count 6): position 0 is
     * TYPE_HEADER, 1–3 call getItemType(0..2), 4 is TYPE_FOOTER because it is count − 2, and 5 is
     * TYPE_LOAD_MORE. Without load-more, the footer sits right after the items, at items.size +
     * getHeadCount().
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.size > 0) {
            when {
                headView != null || headLayoutId != null -> if (position == 0) TYPE_HEADER else
                    if ((footerView != null || getFooterLayoutId() != null) && !loadMoreEnabled && position == items.size + getHeadCount()) TYPE_FOOTER else {
                        if ((footerView != null || getFooterLayoutId() != null) && loadMoreEnabled && position == getItemCount() - 1) {
                            TYPE_LOAD_MORE
                        } else if ((footerView != null || getFooterLayoutId() != null) && loadMoreEnabled && position == getItemCount() - 2) {
                            TYPE_FOOTER
                        } else if ((footerView != null || getFooterLayoutId() != null) && !loadMoreEnabled && position == getItemCount() - 1) {
                            TYPE_FOOTER
                        } else if (footerView == null && getFooterLayoutId() == null && loadMoreEnabled && position == getItemCount() - 1) {
                            TYPE_LOAD_MORE
                        } else if (footerView == null && getFooterLayoutId() != null && loadMoreEnabled && position == getItemCount() - 2) {
                            TYPE_FOOTER
                        } else {
                            this.getItemType(position - getHeadCount())
                        }
                    }
                // With no header, a footer without load-more is at position items.size; for 3
                // items that is position 3 of 4.
                footerView != null || getFooterLayoutId() != null ->
                    if ((footerView != null || getFooterLayoutId() != null) && !loadMoreEnabled && position == items.size + 0) TYPE_FOOTER else {
                        if ((footerView != null || getFooterLayoutId() != null) && loadMoreEnabled && position == getItemCount() - 1) {
                            TYPE_LOAD_MORE
                        } else if ((footerView != null || getFooterLayoutId() != null) && loadMoreEnabled && position == getItemCount() - 2) {
                            TYPE_FOOTER
                        } else if ((footerView != null || getFooterLayoutId() != null) && !loadMoreEnabled && position == getItemCount() - 1) {
                            TYPE_FOOTER
                        } else if (footerView == null && getFooterLayoutId() == null && loadMoreEnabled && position == getItemCount() - 1) {
                            TYPE_LOAD_MORE
                        } else if (footerView == null && getFooterLayoutId() != null && loadMoreEnabled && position == getItemCount() - 2) {
                            TYPE_FOOTER
                        } else {
                            this.getItemType(position - getHeadCount())
                        }
                    }
                else -> if (loadMoreEnabled && position == getItemCount() - 1) TYPE_LOAD_MORE else this.getItemType(position - getHeadCount())
            }
        } else if (isShowEmpty()) {
            // The subclass gets TYPE_EMPTY as its argument. onBind calls bindEmpty only if it
            // returns TYPE_EMPTY, and onCreate inflates getLayoutResForType for whatever type it
            // returns.
            this.getItemType(TYPE_EMPTY)
        } else {
            0
        }
    }

    open fun onCreate(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val holder: BaseViewHolder2
        if (viewType == TYPE_HEADER) {
            if (headLayoutId != null) {
                // The inflated root becomes headView, and headClickListener is attached only here,
                // so it must be set before the header row is created.
                holder = BaseViewHolder2(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent!!.context), headLayoutId!!, parent, false).run {
                    headView = root
                    headClickListener?.let {
                        headView?.let {
                            it.setOnClickListener(headClickListener)
                        }
                    }
                    root
                })
            } else {
                // A ready header View is wrapped as it is; BaseViewHolder2 requires it to be
                // non-null.
                holder = BaseViewHolder2(headView)
            }
        } else if (viewType == TYPE_FOOTER) {
            if (getFooterLayoutId() != null) {
                // Same as for the header: footerView and footerRootView take the inflated root,
                // and footerClickListener is attached only at this point.
                holder = BaseViewHolder2(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent!!.context), getFooterLayoutId()!!, parent, false).run {
                    footerView = root
                    footerRootView = root
                    footerClickListener?.let {
                        footerView?.let {
                            it.setOnClickListener(footerClickListener)
                        }
                    }
                    root
                })
            } else {
                //如果没有设置footerRes则直接复用
                holder = BaseViewHolder2(footerView)
            }
        } else if (viewType == TYPE_LOAD_MORE) {
            // Inflated through data binding so that bindLoadState can later get the
            // LoadingBaseBinding from the item view.
            holder = BaseViewHolder2(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent!!.context), R.layout.layout_base_load_more, parent, false).root)
        } else {
            holder = BaseViewHolder2(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent!!.context), getLayoutResForType(viewType), parent, false).root)
        }

        return holder
    }

    open fun onBind(holder: BaseViewHolder2, position: Int) {
        // The type is worked out again from the position. For ordinary items, position minus the
        // header count indexes items.
        val itemType = getItemViewType(position)
        if (itemType == TYPE_HEADER) {
            bindHeader(holder, position)
        } else if (itemType == TYPE_FOOTER) {
            bindFooter(holder, position)
        } else if (itemType == TYPE_LOAD_MORE) {
            bindLoadState(holder)
        } else if (itemType == TYPE_EMPTY) {
            bindEmpty(holder)
        } else {
            bindItem(holder, items[position - getHeadCount()], itemType)
        }
    }

    open fun bindHeader(holder: BaseViewHolder2, position: Int) {}

    open fun bindEmpty(holder: BaseViewHolder2) {

    }

    open fun bindFooter(holder: BaseViewHolder2, position: Int) {

    }

    /**
     * Gets the item index with the header offset removed, or TYPE_EMPTY for the empty row.
     */
    abstract fun getItemType(position: Int): Int

    open fun showToast(message: String?, mContext: Context, isShort: Boolean) {
        AppUtils.requestMessage(message, mContext, isShort)
    }

    abstract fun getLayoutResForType(type: Int): Int

    abstract fun bindItem(holder: BaseViewHolder2, item: T, type: Int)

    /**
     * Returning non-null is enough for getItemCount to reserve a footer row, even before any
     * footer view exists.
     */
    abstract fun getFooterLayoutId(): Int?

    fun setItemListener(itemListener: OnViewClickListener?) {
        this.itemListener = itemListener
    }

    fun setOnViewClickListener(onClickListener: OnViewClickListener) {
        this.itemListener = onClickListener
    }

    /**
     * Takes effect only when the header is inflated from headLayoutId in onCreate.
     */
    fun setHeadClickListener(headClickListener: View.OnClickListener?) {
        this.headClickListener = headClickListener
    }

    fun setFooterClickListener(footerClickListener: View.OnClickListener?) {
        this.footerClickListener = footerClickListener
    }

    /**
     * Like the other setters here, this does not notify; call notifyDataSetChanged so the row
     * count refreshes.
     */
    fun setHeadLayoutId(headLayoutId: Int?) {
        this.headLayoutId = headLayoutId
    }

    fun getFooterView(): View? {
        return footerView
    }

    fun setFooterView(footerView: View) {
        this.footerView = footerView
    }

    fun getHeadView(): View? {
        return headView
    }

    fun setHeadView(headView: View) {
        this.headView = headView
    }

    fun getLoadState(): Int {
        return loadState
    }

    /**
     * Expects TYPE_LOADING, TYPE_NO_MORE, TYPE_HIDDEN or TYPE_NETWORK_ERROR. It does not notify,
     * so the row changes the next time it is bound.
     */
    fun setLoadState(loadState: Int) {
        this.loadState = loadState
    }

    fun getItemListener(): OnViewClickListener? {
        return itemListener
    }

    fun getClickListener(): OnItemClickListener? {
        return clickListener
    }

    fun setClickListener(clickListener: OnItemClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Non-null only after a footer has been inflated from getFooterLayoutId.
     */
    fun getFooterRootView(): View? {
        return footerRootView
    }

    open fun isShowEmpty(): Boolean {
        return showEmpty
    }

    /**
     * Affects the count and type only when items is empty.
     */
    open fun setShowEmpty(empty: Boolean) {
        this.showEmpty = empty
    }

    private fun bindLoadState(holder: BaseViewHolder2) {
        // The !! throws unless the holder's view carries a LoadingBaseBinding, which is true for
        // rows that onCreate makes for TYPE_LOAD_MORE.
        val binding = DataBindingUtil.getBinding<LoadingBaseBinding>(holder.itemView)!!
        val rootView = binding.root
        val params = rootView.layoutParams as RecyclerView.LayoutParams
        if (null != footerBackgroundId) {
            binding.rootLayout.setBackgroundResource(footerBackgroundId!!)
        }
        // Margins are reset to 0 on every bind.
        params.topMargin = 0
        params.bottomMargin = 0
        when {
            (loadState == TYPE_LOADING) -> {
                rootView.visibility = View.VISIBLE
                binding.progressBar.visibility = View.VISIBLE
                binding.loadingText.text = "正在加载中..."
            }
            (loadState == TYPE_NO_MORE) -> {
                rootView.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
                binding.loadingText.text = "已经到底了"
            }
            // TYPE_HIDDEN keeps the row in getItemCount but sets it to GONE, so it takes no space.
            loadState == TYPE_HIDDEN -> rootView.visibility = View.GONE
            loadState == TYPE_NETWORK_ERROR -> {
                rootView.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
                binding.loadingText.text = "网络开小差了~"
            }
        }
    }

}
