/*
 * Hosts a message screen with two drop-down filters, one for message type and one for time range,
 * above a child MessageListFragment. When the activity is created it finds the child list and
 * fetches the filter options through MessageApi. It then shows the last type and the last time
 * option in tv_message and tv_week, keeping each chosen option object in that view's tag. Tapping
 * ll_message or ll_week opens one shared SimpleTextPopup whose rows come from textList, which is
 * rebuilt from searchParam for the tab in selectedTab. Picking a row updates that tab's view and
 * tag, then reads both tags to call filterMessages on the child list.
 */
package cn.belreren.etao.ui.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseFragment
import cn.belreren.etao.binding.MessageBaseBinding
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.bean.message.MessageSearchParamBean
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.message.api.MessageApi
import cn.belreren.etao.ui.activity.message.MessageSearchActivity
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.view.popup.SimpleTextPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_message_main.*

class MessageMainFragment : BaseFragment<MessageBaseBinding>(), View.OnClickListener {

    companion object {

    }

    // Built on the first showPopup and reused for both tabs; its adapter and row click listener
    // are created only once, so they must not depend on which tab opened it.
    private var popup: SimpleTextPopup? = null
    private var labelAdapter: SimpleTextPopup.SimpleTextAdapter? = null
    private lateinit var messageListFragment: MessageListFragment

    // Stays null until SearchParamCallback sets it; while it is null, buildLabels, getTypeAt and
    // getTimeAt all return null.
    private var searchParam: MessageSearchParamBean? = null
    // 查询参数

    private val apiService: MessageApi = RetrofitManager.getInstance().createService(MessageApi::class.java)

    // 0 selects the type tab and any other value the time tab; it is -1 until the first popup
    // opens.
    private var selectedTab = -1

    private var selectedText: String? = ""

    // Backing list for the popup rows, read by FilterItemSource; it is cleared and refilled on
    // each showPopup.
    private var textList = ArrayList<String>()

    private fun showPopup(view: View, tab: Int) {
        var tabFlag = tab
        // Recorded before anything else because the shared click listener, updateArrow and
        // buildLabels read selectedTab, not the tab argument.
        selectedTab = tabFlag
        context ?: let {
            return
        }
        if (popup == null) {
            // The popup is half the screen width, e.g. 540 px on a 1080 px wide screen.
            val width = AppUtils.getScreenWidth(context!!) / 2
            popup = SimpleTextPopup(context!!, width).apply {
                setBackListener(object : SimpleTextPopup.OnVisibilityChangeListener {
                    override fun onVisibilityChanged(visible: Boolean) {
                        // Any dismissal flips the arrow of the tab in selectedTab back to pointing
                        // down.
                        if (!visible) {
                            updateArrow(false)
                        }
                    }
                })
                labelAdapter = SimpleTextPopup.SimpleTextAdapter(FilterItemSource(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The row position was stored under click_tag in bindViewHolder, and rows
                        // follow the order of types or times, so it indexes that list directly.
                        val i = v.getTag(R.id.click_tag) as Int
                        applyFilter(i)
                        popup!!.dismiss()
                    }
                }, this@MessageMainFragment, view)).apply {
                    setAdapter(this)
                }
            }
        }
        popup?.let {
            // A popup that is already open is closed first so it can be shown again against the
            // tapped view.
            if (it.isShowing()) {
                it.dismiss()
            }
            it.show(view)

            // The highlighted entry is matched by text against the label stored in the tag of
            // tv_message or tv_week; before the search parameters arrive no entry is highlighted.
            selectedText = if (tabFlag == 0) {
                (tv_message?.tag as? MessageSearchParamBean.Type)?.text
            } else {
                (tv_week?.tag as? MessageSearchParamBean.Time)?.text
            }
            // The labels are filled after show; if searchParam has not arrived yet, the list stays
            // empty and the popup shows no rows.
            textList.clear()
            val labelList = buildLabels()
            labelList?.let { textList.addAll(it) }
            labelAdapter?.notifyDataSetChanged()
            updateArrow(true)
        }
    }

    private fun updateArrow(visible: Boolean) {
        // Any tab other than 0 uses iv_week, including the initial -1.
        var ivArrow = if (selectedTab == 0) iv_message else iv_week
        ivArrow.setBackgroundResource(if (visible) R.drawable.drop_up_icon else R.drawable.drop_down_icon)
    }

    private fun initLoading() {
        toolbar?.setNavigationIcon(null)
        toolbar_title?.setText(R.string.order_message)
        toolbar_right_iv.visibility = View.VISIBLE
        toolbar_right_iv?.setBackgroundResource(R.drawable.icon_find_search)
        // The cast expects a MessageListFragment at fg_list; applyFilter and onResume use this
        // reference later.
        messageListFragment = childFragmentManager.findFragmentById(R.id.fg_list) as MessageListFragment
        loadSearchParams()
    }

    private fun loadSearchParams() {
        context ?: let {
            return
        }
        // Results are observed on the main thread because the callback writes to views.
        apiService.fetchSearchParams()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchParamCallback(context!!, context!!, this))
    }

    // Receives the search parameters and picks the last type and the last time option as the
    // starting filter; with three types, for example, position 2 is shown.
    class SearchParamCallback constructor(callbackContext: Context, context: Context, val fragment: MessageMainFragment) : CustomObserver<Any>(context) {
        override fun onNext(value: Any) {
            handleSearchResult(value as RespMsg<MessageSearchParamBean>?)
        }

        fun handleSearchResult(msg: RespMsg<MessageSearchParamBean>?) {
            // Stored on the fragment so that later popups and lookups read it.
            fragment.searchParam = msg?.data as MessageSearchParamBean
            fragment.searchParam?.let {
                it.types?.let {
                    // An empty list gives position -1, which getTypeAt rejects, so the view's text
                    // and tag become null.
                    fragment.showTypeAt(it.size - 1)
                }
                it.times?.let {
                    fragment.showTimeAt(it.size - 1)
                }
            }
        }
    }

    class FilterItemSource constructor(val listener: View.OnClickListener,
                                       val fragment: MessageMainFragment,
                                       val anchor: View) : SimpleTextPopup.SimpleTextAdapter.ItemDelegate {

        override fun getLayoutId(): Int {
            return R.layout.item_simple_text
        }

        /**
         * The row count follows textList, so the popup shows only the labels of the current tab.
         */
        override fun getItemCount2(): Int {
            return fragment.textList.size
        }

        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val text = fragment.textList[position]
            cn.finalteam.galleryfinal.utils.ILogger.d(cn.finalteam.galleryfinal.utils.ILogger.DEFAULT_TAG, "onBindViewHolder--->>" + text)
            viewHolder.itemView.findViewById<TextView>(R.id.tv_text)!!.text = text
            // The row whose text equals selectedText is drawn orange and the others black;
            // matching is by text, so two options with the same text would both be highlighted.
            viewHolder.itemView.findViewById<TextView>(R.id.tv_text)!!.setTextColor(viewHolder.itemView.findViewById<TextView>(R.id.tv_text)!!.context
                    .resources.getColor(if (TextUtils.equals(text, fragment.selectedText)) R.color.orange_F87F4A else R.color.colorBlack))
            viewHolder.itemView.setTag(R.id.click_tag, position)
            // The same listener serves every row; it tells rows apart by the click_tag set just
            // above.
            viewHolder.itemView.setOnClickListener(listener)
        }

    }

    /**
     * 构建标签
     */
    private fun buildLabels(): ArrayList<String>? {
        searchParam ?: let {
            return null
        }
        val list = ArrayList<String>()
        // Type labels for tab 0 and time labels otherwise, kept in server order so that a row
        // position equals the index into types or times.
        if (selectedTab == 0) {
            searchParam?.types?.forEach {
                list.add(it.text);
            }
        } else {
            searchParam?.times?.forEach {
                list.add(it.text)
            }
        }
        return list
    }

    /**
     * 获取对应位置的时间项
     */
    private fun getTimeAt(position: Int): MessageSearchParamBean.Time? {
        searchParam ?: let {
            return null
        }
        searchParam?.times?.let {
            if (position >= 0 && position <= it.size) {
                return it.get(position)
            }
        }
        return null
    }

    /**
     * 获取对应位置的类型项
     */
    private fun getTypeAt(position: Int): MessageSearchParamBean.Type? {
        searchParam ?: let {
            return null
        }
        searchParam?.types?.let {
            if (position >= 0 && position <= it.size) {
                return it.get(position)
            }
        }

        return null
    }

    /**
     * 更新标题类型或者时间
     */
    private fun applyFilter(position: Int) {
        if (selectedTab == 0) {
            showTypeAt(position);
        } else {
            // 时间
            showTimeAt(position);
        }
        // 立刻执行查找
        val type = tv_message?.tag as? MessageSearchParamBean.Type
        // Both tags are read, so changing one filter keeps the other's current value; a missing
        // tag sends null fields to filterMessages.
        val timeRange = tv_week?.tag as? MessageSearchParamBean.Time
        messageListFragment.filterMessages(type?.type, timeRange?.start, timeRange?.end)
    }

    private fun showTypeAt(position: Int) {
        val tag = getTypeAt(position);
        tv_message?.text = tag?.text;
        // The tag holds the option object that applyFilter and showPopup read back later.
        tv_message.tag = tag
    }

    private fun showTimeAt(position: Int) {
        val timeTag = getTimeAt(position);
        tv_week?.text = timeTag?.text
        tv_week.tag = timeTag
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_main
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initLoading()
        // Clicks are bound after initLoading, so messageListFragment is set before any tap can
        // reach applyFilter.
        bindClicks()
    }

    private fun bindClicks() {
        toolbar_right_iv.setOnClickListener(this)
        ll_message.setOnClickListener(this)
        ll_week.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        if (R.id.toolbar_right_iv == v?.id) {
            // 跳转搜索
            context?.let {
                MessageSearchActivity.start(it)
            }
        } else if (R.id.ll_message == v?.id) {
            showPopup(ll_message, 0)
        } else if (R.id.ll_week == v?.id) {
            showPopup(ll_week, 1)
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks the child list to reload each time the fragment resumes; this relies on
        // messageListFragment having been set in onActivityCreated.
        messageListFragment.requestMessages(true, true)
    }

}
