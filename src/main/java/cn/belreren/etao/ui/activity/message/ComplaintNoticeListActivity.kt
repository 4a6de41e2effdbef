/*
 * Shows a paged list of complaint notices, filtered by two dropdowns for status and type.
 * initViews sets up the adapter, the item spacing and the refresh listeners, then creates the
 * model and requests the first page. The model returns results through onDataLoaded, which passes
 * them to handleList to replace or extend the adapter's list. requestBean is the shared state: a
 * dropdown choice writes moveType or baseType into it and reloads page one, and its pageNum is
 * read both when sending a request and when handling the response.
 */
package cn.belreren.etao.ui.activity.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.complaint.ComplaintModifyStatusBean
import cn.belreren.etao.bean.message.ComplaintNoticeBean
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.mvp.model.ComplaintNoticeModel
import cn.belreren.etao.mvp.view.DataView
import cn.belreren.etao.view.popup.DropDownPopup
import cn.belreren.etao.ui.activity.complaint.ComplaintDetailsActivity
import cn.belreren.etao.ui.adapter.message.ComplaintNoticeAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.widget.ErrorInterfaceView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import cn.finalteam.galleryfinal.utils.ILogger
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class ComplaintNoticeListActivity : BaseActivity(), DataView {

    /**
     * Only inflates the layout; finding views, wiring listeners and loading data all happen in
     * initViews.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_complaint_notice_list)
    }

    /**
     * The key matched here is the same path string that loadData passes to the model, so results
     * for any other key are ignored.
     */
    override fun onDataLoaded(loadType: Any, result: Any?) {
        when (loadType) {
            "/api/app/reason/all" -> {
                handleList(result)
            }
        }
    }

    companion object Launcher {
        /**
         * A null context starts nothing.
         */
        fun start(context: Context?) {
            context?.let {
                val intent = Intent(it, ComplaintNoticeListActivity::class.java)
                it.startActivity(intent)
            }
        }
    }

    private lateinit var complaintNoticeAdapter: ComplaintNoticeAdapter
    private lateinit var complaintNoticeModel: ComplaintNoticeModel
    /**
     * Every request sends this bean. handleList reads pageNum again to choose between replacing
     * and appending, so pageNum must still hold the value of the page that was requested.
     */
    private val requestBean = ComplaintNoticeBean.RequestBean()
    private var dropdownPopup: DropDownPopup? = null
    /**
     * 0 means the status dropdown and any other value means the type dropdown; it stays -1 until a
     * dropdown is first opened. updateArrowIcon and applyFilter both branch on it.
     */
    private var selectedTab = -1
    /**
     * The header label at the moment the popup opens; the option with equal text is drawn in
     * orange.
     */
    private var selectedText = ""
    /**
     * Backs the dropdown renderer and is refilled from the model each time the popup is shown.
     */
    private var textList = ArrayList<String>()
    private var dropdownAdapter: DropDownPopup.DropDownAdapter? = null

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.toolbar_title)!!.setText(R.string.sale_complaint)
        // The adapter must exist before setupListeners, which attaches its click listener and
        // whose item decoration reads its itemCount.
        complaintNoticeAdapter = ComplaintNoticeAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_list)!!.adapter = complaintNoticeAdapter
        setupListeners()
        initData()
    }

    fun onClick(view: View) {
        // Maps the two filter headers to tab index 0 (status) and 1 (type).
        when (view.id) {
            R.id.ll_status -> {
                showDropdown(findViewById<LinearLayout>(R.id.ll_status)!!, 0)
            }
            R.id.ll_type -> {
                showDropdown(findViewById<LinearLayout>(R.id.ll_type)!!, 1)
            }
        }
    }

    private fun initData() {
        complaintNoticeModel = ComplaintNoticeModel(this, loadingConsumer, this)
        // Header labels are filled from the bean's initial moveType and baseType, so they show the
        // default filters before the first response arrives.
        findViewById<TextView>(R.id.tv_status)!!.setLabelText(complaintNoticeModel.getStatusText(requestBean.moveType))
        findViewById<TextView>(R.id.tv_type)!!.setLabelText(complaintNoticeModel.getTypeText(requestBean.baseType))
        // The first page uses the dialog variant of the request.
        loadData(true, true)
    }

    /**
     * The popup and its renderer are built once and reused. The renderer reads textList and
     * selectedText when it binds, so refilling them and calling notifyDataSetChanged after showAt
     * changes what an already built popup shows. The popup is half the screen width.
     */
    private fun showDropdown(anchor: View, tabIndex: Int) {
        selectedTab = tabIndex
        if (dropdownPopup == null) {
            dropdownPopup = DropDownPopup(this, AppUtils.getScreenWidth(this) / 2)
            dropdownPopup!!.setOnShowChangedListener(object : DropDownPopup.DropdownPopupListener {
                override fun onShowChanged(isShowing: Boolean) {
                    // Whenever the popup reports it is hidden, the arrow of the current tab points
                    // down again.
                    if (!isShowing) {
                        updateArrowIcon(false)
                    }
                }
            })
            val menuItemClickListener = View.OnClickListener { v ->
                val position = v.getTag(R.id.click_tag) as Int
                applyFilter(position)
                dropdownPopup!!.hide()
            }
            dropdownAdapter = DropDownPopup.DropDownAdapter(object : DropDownPopup.DropDownAdapter.DropDownRenderer {
                override fun getLayoutId(): Int {
                    return R.layout.item_simple_text
                }

                override fun getCount(): Int {
                    return textList.size
                }

                override fun onBind(viewHolder: RecyclerView.ViewHolder, position: Int) {
                    val text = textList[position]
                    ILogger.e(ILogger.DEFAULT_TAG, "onBindViewHolder--->>$text")
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_text)!!.text = text
                    val titleView = viewHolder.itemView.findViewById<TextView>(R.id.tv_text)!!
                    val titleView1 = viewHolder.itemView.findViewById<TextView>(R.id.tv_text)!!
                    // The current selection is marked by comparing each option's text with the
                    // header label.
                    titleView.setTextColor(titleView1.context.resources.getColor(
                            if (TextUtils.equals(text, selectedText)) R.color.orange_F87F4A else R.color.colorBlack
                    ))
                    viewHolder.itemView.setTag(R.id.click_tag, position)
                    viewHolder.itemView.setOnClickListener(menuItemClickListener)
                }
            })
            dropdownPopup!!.setDropDownAdapter(dropdownAdapter!!)
        }
        dropdownPopup?.let {
            // A popup that is already open is hidden first, so opening the other tab moves it to
            // the new anchor.
            if (it.isPopupShowing()) {
                it.hide()
            }
            it.showAt(anchor)
            selectedText = if (selectedTab == 0) {
                findViewById<TextView>(R.id.tv_status)!!.text.toString()
            } else {
                findViewById<TextView>(R.id.tv_type)!!.text.toString()
            }
            // If the model returns null for this tab, the list stays empty.
            val textList1 = complaintNoticeModel.getOptions(selectedTab)
            textList.clear()
            textList1?.let { textList.addAll(it) }
            dropdownAdapter?.notifyDataSetChanged()
            updateArrowIcon(true)
        }
    }

    /**
     * First-page loads reset pageNum to 1; otherwise it is raised before the request, so after
     * pages 1 and 2 a load-more asks for page 3. isAll chooses requestWithDialog for the initial
     * load; refresh, load-more and filter changes use the plain request.
     */
    fun loadData(isAll: Boolean, isFirstPage: Boolean) {
        if (isFirstPage) {
            requestBean.pageNum = 1
        } else {
            requestBean.pageNum = requestBean.pageNum + 1
        }
        if (isAll) {
            complaintNoticeModel.requestWithDialog("/api/app/reason/all", requestBean)
        } else {
            complaintNoticeModel.request("/api/app/reason/all", requestBean)
        }
    }

    /**
     * The result is cast to a nullable list. On a non-empty page 1 the refresh finishes, old items
     * are cleared and the no-more-data flag is reset. A later page only finishes the load-more.
     * Both then append, so 4 items on page 2 follow the existing ones. An empty or null page 1
     * shows the empty view; an empty later page marks that there is no more data.
     */
    private fun handleList(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val bean = result as List<ComplaintNoticeBean.NoticeBean>?
        if (bean != null && bean.size > 0) {
            showEmptyState(false)
            if (requestBean.pageNum == 1) {
                findViewById<SmartRefreshLayout>(R.id.ll_refresh)!!.finishRefresh()
                complaintNoticeAdapter.getDataList().clear()
                findViewById<SmartRefreshLayout>(R.id.ll_refresh)!!.resetNoMoreData()
            } else {
                findViewById<SmartRefreshLayout>(R.id.ll_refresh)!!.finishLoadMore()
            }
            complaintNoticeAdapter.getDataList().addAll(bean)
            complaintNoticeAdapter.notifyDataSetChanged()
        } else {
            if (requestBean.pageNum == 1) {
                findViewById<SmartRefreshLayout>(R.id.ll_refresh)!!.finishRefresh()
                showEmptyState(true)
            } else {
                findViewById<SmartRefreshLayout>(R.id.ll_refresh)!!.finishLoadMoreWithNoMoreData()
            }
        }
    }

    private fun updateArrowIcon(isUp: Boolean) {
        // Any tab index other than 0 updates the type arrow.
        if (selectedTab == 0) {
            findViewById<ImageView>(R.id.iv_status)!!.setBackgroundResource(if (isUp) R.drawable.drop_up_icon else R.drawable.drop_down_icon)
        } else {
            findViewById<ImageView>(R.id.iv_type)!!.setBackgroundResource(if (isUp) R.drawable.drop_up_icon else R.drawable.drop_down_icon)
        }
    }

    private fun setupListeners() {
        // Gives each item 10dp on the sides. The first item gets a full top margin and the last a
        // full bottom margin; between items each side adds half. For example, with margin 30px,
        // neighbours are separated by 15px + 15px.
        findViewById<RecyclerView>(R.id.rv_list)!!.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val margin = AppUtils.dp2px(this@ComplaintNoticeListActivity, 10f)
                val itemPosition = parent.getChildAdapterPosition(view)
                outRect.left = margin
                outRect.right = margin
                outRect.top = if (itemPosition == 0) margin else margin / 2
                outRect.bottom = if (itemPosition == complaintNoticeAdapter.itemCount - 1) margin else margin / 2
            }
        })
        findViewById<SmartRefreshLayout>(R.id.ll_refresh)!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The request waits 1 second after the refresh gesture. It resets to page 1
                // without the dialog.
                refreshLayout.getLayout().postDelayed({
                    loadData(false, true)
                }, 1000)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.getLayout().postDelayed({
                    loadData(false, false)
                }, 1000)
            }
        })
        complaintNoticeAdapter.onItemClickListener = object : OnItemClickListener {
            override fun onClick(v: View, position: Int, data: Any?) {
                // The row's click_tag holds its bean. The id, baseType, orderId and orderCode are
                // copied into the bean passed to details. Request code 10 is the one
                // onActivityResult checks.
                val noticeBean = v.getTag(R.id.click_tag) as ComplaintNoticeBean.NoticeBean
                val complaintModifyStatusBean = ComplaintModifyStatusBean(noticeBean.id, noticeBean.baseType)
                complaintModifyStatusBean.orderId = noticeBean.orderId
                complaintModifyStatusBean.orderCode = noticeBean.orderCode
                ComplaintDetailsActivity.launch(this@ComplaintNoticeListActivity, 10, 2, complaintModifyStatusBean)
            }
        }
    }

    /**
     * Lets a nullable label from the model be assigned directly.
     */
    private fun TextView.setLabelText(text: String?) {
        this.text = text
    }

    /**
     * The empty view and the refresh list are shown in turn, never together.
     */
    private fun showEmptyState(show: Boolean) {
        findViewById<ErrorInterfaceView>(R.id.ll_error)!!.setVisibility(if (show) View.VISIBLE else View.GONE)
        findViewById<SmartRefreshLayout>(R.id.ll_refresh)!!.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun applyFilter(position: Int) {
        // The tapped option's index becomes the filter value, the header label is re-read from the
        // model, and the list reloads from page 1 without a dialog.
        if (selectedTab == 0) {
            requestBean.moveType = position
            findViewById<TextView>(R.id.tv_status)!!.setLabelText(complaintNoticeModel.getStatusText(requestBean.moveType))
        } else {
            requestBean.baseType = position
            findViewById<TextView>(R.id.tv_type)!!.setLabelText(complaintNoticeModel.getTypeText(position))
        }
        loadData(false, true)
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar)!!
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the details screen opened with request code 10 reloads the first
        // page.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            loadData(false, true)
        }
    }
}
