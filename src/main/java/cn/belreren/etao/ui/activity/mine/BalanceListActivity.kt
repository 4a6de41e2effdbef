/*
 * Shows a paged list of balance records under a bar of totals, and lets the user narrow the list
 * by type, by time range, by amount, or by a month or day range picked in DateActivity. All
 * requests share one parameter map: the filter handlers and the date-result handler write keys
 * into it, and loadRecords, loadPage and both statistics calls send it as it stands. On start,
 * loadKeyWords fetches the choices behind the popup, loadStatistics puts the current month into
 * the map, and loadRecords fetches the first page. Scrolling to the end then calls loadPage for
 * later pages. One popup, built anew on each tab tap, holds the type and time lists, which apply
 * at once, and the filter sheet, which applies only on confirm.
 */
package cn.belreren.etao.ui.activity.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.BalanceBinding
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.bean.mine.ConsumptionBean
import cn.belreren.etao.bean.mine.pay.KeyWord
import cn.belreren.etao.bean.mine.pay.Money
import cn.belreren.etao.bean.mine.pay.MoneyParam
import cn.belreren.etao.bean.mine.pay.Time
import cn.belreren.etao.bean.mine.pay.TimeParam
import cn.belreren.etao.bean.mine.pay.Type
import cn.belreren.etao.bean.mine.pay.TypeParam
import cn.belreren.etao.bean.order.StatisticsBean
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.pay.PayApi
import cn.belreren.etao.api.PurchaseApi
import cn.belreren.etao.ui.adapter.mine.ConsumptionAdapter
import cn.belreren.etao.ui.adapter.mine.MoneyScreenAdapter
import cn.belreren.etao.ui.adapter.mine.PayTypeAdapter
import cn.belreren.etao.ui.adapter.mine.TimeScreenAdapter
import cn.belreren.etao.ui.adapter.mine.TimeSelectAdapter
import cn.belreren.etao.ui.adapter.mine.TypeScreenAdapter
import cn.belreren.etao.utils.AppUtils
import com.google.android.flexbox.FlexboxLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * The activity is the listener for its own views in three roles: plain clicks from tabs, popup
 * buttons and date labels, item clicks from every adapter, and text changes in both amount fields.
 */
class BalanceListActivity : BaseActivity(), TextWatcher, View.OnClickListener, OnItemClickListener {
    /**
     * Receives item clicks from all adapters. The id of the item's root view tells which list the
     * click came from, type is the item position and any is the payload the adapter passes. Filter
     * chips (cl_screen_*) only record a choice for tv_determine to apply later, while time rows
     * and type rows start a new first-page query at once.
     */
    override fun onClick(v: View, type: Int, any: Any?) {
        when (v.id) {
            R.id.cl_screen_money -> {
                // Money chips are single-choice: every flag is cleared, then the tapped position
                // is set.
                for (money in mScreenMoneyAdapter.items) {
                    money.screenSelect = false
                }
                mScreenMoneyAdapter.items[type].screenSelect = true
                // Emptying both typed amounts keeps chip and typed amount apart, since
                // tv_determine prefers a chip. setText("") fires afterTextChanged with empty text,
                // which resets the reset highlight to filterActive, so the lines below set it true
                // again afterwards.
                mLowMoney.setText("")
                mHighMoney.setText("")
                mScreenMoneyAdapter.notifyDataSetChanged()
                // The cast assumes this adapter passes a MoneyParam as payload; any other type
                // throws ClassCastException.
                moneyParam = any as MoneyParam
                tvReset.isSelected = true
                filterActive = true
            }
            R.id.cl_screen_time -> {
                for (time in mScreenTimeAdapter.items) {
                    time.screenSelect = false
                }
                mScreenTimeAdapter.items[type].screenSelect = true
                mScreenTimeAdapter.notifyDataSetChanged()
                // Emptying the typed dates fires their watchers with empty text, and those
                // watchers only clear chips on non-empty text, so the chip just set stays
                // selected.
                tvEndTime.text = ""
                tvStartTime.text = ""
                timeParam = any as TimeParam
                tvReset.isSelected = true
                filterActive = true
            }
            R.id.cl_screen_type -> {
                for (type in mScreenTypeAdapter.items) {
                    type.screenSelect = false
                }
                // After the loop, type again means the tapped position, not the loop variable that
                // shadowed it.
                mScreenTypeAdapter.items[type].screenSelect = true
                mScreenTypeAdapter.notifyDataSetChanged()
                typeParam = any as TypeParam
                tvReset.isSelected = true
                filterActive = true
            }
            // A time row from the time tab closes the popup and starts a new query. The map is
            // cleared, so any type or amount filter set before is dropped and only the row's
            // beginDate and endDate remain.
            R.id.cl_root_time -> {
                dismissPopup()
                // The type rows' select flags are cleared, which matches the map no longer holding
                // a type.
                for (type in mType) {
                    type.select = false
                }
                for (time in mTimeAdapter.items) {
                    time.select = false
                }
                mTimeAdapter.items[type].select = true
                mTimeAdapter.notifyDataSetChanged()
                map.clear()
                // Resetting pageNum and loadingMore makes loadRecords fetch page 1, and lets
                // scrolling page again even after an earlier short last page had stopped it.
                pageNum = 1
                loadingMore = false
                map["beginDate"] = (any as TimeParam).beginDate
                map["endDate"] = any.endDate
                loadRecords()
            }
            // A type row from the type tab closes the popup. Unlike a time row it keeps the
            // current date range: both dates are read before clear and put back. The new query
            // then holds beginDate, endDate and the chosen type, while amount filters are dropped.
            R.id.cl_root -> {
                dismissPopup()
                for (time in mTime) {
                    time.select = false
                }
                for (type in mTypeAdapter.items) {
                    type.select = false
                }
                mTypeAdapter.items[type].select = true
                mTypeAdapter.notifyDataSetChanged()
                val beginDate = map["beginDate"].toString()
                val endDate = map["endDate"].toString()
                map.clear()
                map["beginDate"] = beginDate
                map["endDate"] = endDate
                pageNum = 1
                loadingMore = false
                // The cast assumes the type adapter passes the type value as a String payload.
                map["type"] = any as String
                loadRecords()
            }
            // Opens the detail screen for the tapped record and passes its id under the key "id".
            // consumptionAdapter is set by loadRecords before any record row can be on screen.
            R.id.cl_go_detail -> {
                val intent = Intent(getContext(), DetailBalanceActivity::class.java)
                intent.putExtra("id", consumptionAdapter!!.items[type].id)
                getContext().startActivity(intent)
            }
        }
    }

    /**
     * Whether a filter-sheet choice is in force. A chip tap or a confirm with a selected chip sets
     * it, and tv_reset clears it. When a typed amount or date is emptied, the reset button's
     * highlight falls back to this value.
     */
    private var filterActive = false
    /**
     * Assigned in showScreenPopup from the popup's content, and rebound on every popup, so
     * handlers act on the popup now on screen. Reading it before the first popup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvReset: TextView
    var visibleItemCount = 0 // 当前窗口可见项总数
    var firstVisibleItem = 0 // 当前窗口第一个可见项的位置
    var totalItemCount = 0 // 列表项的总数
    var loadingMore = false // 为 true 时滑动到底部不再加载下一页
    /**
     * Sent as pageNum. Each new query sets it to 1, the scroll listener raises it and loadPage
     * lowers it again on error.
     */
    var pageNum = 1
    /**
     * Rows asked for per request; loadPage treats a reply of under 10 rows as the last page.
     */
    private var pageSize = 20
    /**
     * Popup date labels, rebound like tvReset. Their text is the typed range that tv_determine
     * reads.
     */
    private lateinit var tvEndTime: TextView
    private lateinit var tvStartTime: TextView

    private lateinit var binding: BalanceBinding
    private lateinit var mTypeAdapter: PayTypeAdapter
    /**
     * Replaced by a new adapter on every non-empty first-page load; loadPage appends to whichever
     * adapter is current.
     */
    private var consumptionAdapter: ConsumptionAdapter? = null
    /**
     * The filter-sheet adapters are created only when the filter tab is shown. Any code that reads
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mScreenTypeAdapter: TypeScreenAdapter
    private lateinit var mScreenMoneyAdapter: MoneyScreenAdapter
    private lateinit var mScreenTimeAdapter: TimeScreenAdapter
    private lateinit var mTimeAdapter: TimeSelectAdapter
    lateinit var productServices: PayApi
    lateinit var submitOrderService: PurchaseApi
    /**
     * Request parameters shared by loadRecords, loadPage, loadStatistics and reloadStatistics.
     * Keys used: beginDate, endDate, type, minAmount, maxAmount, pageNum and pageSize. Handlers
     * that start a new query clear it and put back only what they keep.
     */
    private lateinit var map: HashMap<String, Any>
    /**
     * Condition lists filled by loadKeyWords; each of the five popup adapters is built over one of
     * these three.
     */
    private var mType: List<Type> = ArrayList()
    private var mTime: List<Time> = ArrayList()
    private var mMoney: List<Money> = ArrayList()
    private lateinit var mLowMoney: EditText
    private lateinit var mHighMoney: EditText
    /**
     * Payloads of the last chip tapped in each filter group. tv_determine uses one only while a
     * chip of that group is still marked selected.
     */
    private var moneyParam: MoneyParam? = null
    private var typeParam: TypeParam? = null
    private var timeParam: TimeParam? = null
    /**
     * The tab whose content the popup shows; tapping that same tab inside the popup dismisses it.
     */
    private var selectedView: View? = null
    /**
     * The latest popup. It is null until showScreenPopup first runs, and dismissPopup needs it
     * set.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Builds a new popup showing the content for tab v: the type list, the time list or the filter
     * sheet. The popup is 70% of the screen high, opens at the top of the radio group, and dims
     * the activity window to alpha 0.7 until dismissed. Each call inflates the layout again,
     * rebinds the shared view fields, and wires the popup's own tabs so they switch content
     * without reopening it.
     */
    private fun showScreenPopup(v: View) {
        val contentView = layoutInflater.inflate(R.layout.pop_balance_screen, null)
        // Example: on a screen 1920 pixels high this gives 1344.0, which toInt turns into 1344.
        val screenHeight = 0.70 * AppUtils.getScreenHeight(getContext())
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight.toInt())
        popupWindow?.isTouchable = true
        popupWindow?.isFocusable = true //响应返回键
        popupWindow?.update()
        popupWindow?.showAtLocation(binding.radioGroup, Gravity.TOP, 0, 0)
        val lp = window.attributes
        lp.alpha = 0.7f
        window.attributes = lp
        // The dismiss listener restores full alpha whatever closes the popup: back key, toolbar
        // navigation, tapping the open tab again, or dismissPopup.
        popupWindow?.setOnDismissListener {
            val lp = window.attributes
            lp.alpha = 1.0f
            window.attributes = lp
        }

        val toolBar = contentView.findViewById<Toolbar>(R.id.toolbar)
        tvReset = contentView.findViewById(R.id.tv_reset)!!
        // The reset button starts highlighted only if a filter choice from an earlier popup is
        // still in force.
        tvReset.isSelected = filterActive
        val tvDetermine = contentView.findViewById<TextView>(R.id.tv_determine)!!
        // Confirm, reset and both date labels send their clicks to onClick(View) on this activity.
        tvDetermine!!.setOnClickListener(this)
        mLowMoney = contentView.findViewById(R.id.et_low_money)!!
        // The activity itself watches both amount fields; see afterTextChanged.
        mLowMoney.addTextChangedListener(this)
        mHighMoney = contentView.findViewById(R.id.et_high_money)!!
        mHighMoney.addTextChangedListener(this)
        tvStartTime = contentView.findViewById(R.id.tv_start_time)!!
        tvStartTime.setOnClickListener(this)
        // A non-empty start date unselects every preset time chip, because in tv_determine a
        // selected chip overrides typed dates. Emptying the label sets the reset highlight back to
        // filterActive.
        tvStartTime.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s)) {
                    for (time in mScreenTimeAdapter.items) {
                        time.screenSelect = false
                    }
                    mScreenTimeAdapter.notifyDataSetChanged()
                    tvReset.isSelected = true
                } else {
                    tvReset.isSelected = filterActive
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        tvEndTime = contentView.findViewById(R.id.tv_end_start)!!
        tvEndTime.setOnClickListener(this)
        // The same rule for the end date label.
        tvEndTime.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s)) {
                    for (time in mScreenTimeAdapter.items) {
                        time.screenSelect = false
                    }
                    mScreenTimeAdapter.notifyDataSetChanged()
                    tvReset.isSelected = true
                } else {
                    tvReset.isSelected = filterActive
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        tvReset.setOnClickListener(this)

        toolBar?.setNavigationOnClickListener {
            popupWindow!!.dismiss()
        }
        val tvType = contentView.findViewById<TextView>(R.id.tv_type)!!
        val tvTime = contentView.findViewById<TextView>(R.id.tv_time)!!
        val tvScreen = contentView.findViewById<TextView>(R.id.tv_screen)!!
        val rv = contentView.findViewById<RecyclerView>(R.id.rv)!!
        val scrollView = contentView.findViewById<NestedScrollView>(R.id.scroll_view)!!
        val screenTypeRv = contentView.findViewById<RecyclerView>(R.id.rv_type)!!
        val screenMoneyRv = contentView.findViewById<RecyclerView>(R.id.rv_money)!!
        val screenTimeRv = contentView.findViewById<RecyclerView>(R.id.rv_time)!!
        // The three chip lists sit inside the NestedScrollView, so their own nested scrolling is
        // turned off and the outer view scrolls them together.
        screenTypeRv!!.isNestedScrollingEnabled = false
        screenMoneyRv!!.isNestedScrollingEnabled = false
        screenTimeRv!!.isNestedScrollingEnabled = false
        // Shows the content for the tab that opened the popup. Type and time fill rv and hide
        // scrollView; the filter tab shows scrollView and builds its three chip lists.
        when (v.id) {
            R.id.tv_type -> {
                selectedView = tvType
                tvType!!.isSelected = true
                tvTime!!.isSelected = false
                tvScreen!!.isSelected = false
                // Adapters are rebuilt from the current mType and mTime each time, so choices
                // loaded after an earlier popup still appear.
                mTypeAdapter = PayTypeAdapter(getContext(), mType)
                mTypeAdapter.setClickListener(this)
                rv!!.adapter = mTypeAdapter
                rv!!.layoutManager = LinearLayoutManager(getContext())
                rv!!.visibility = View.VISIBLE
                scrollView!!.visibility = View.GONE
            }
            R.id.tv_time -> {
                selectedView = tvTime
                tvType!!.isSelected = false
                tvTime!!.isSelected = true
                tvScreen!!.isSelected = false
                mTimeAdapter = TimeSelectAdapter(getContext(), mTime)
                mTimeAdapter.setClickListener(this)
                rv!!.adapter = mTimeAdapter
                rv!!.layoutManager = LinearLayoutManager(getContext())
                rv!!.visibility = View.VISIBLE
                scrollView!!.visibility = View.GONE
            }
            R.id.tv_screen -> {
                selectedView = tvScreen
                tvType!!.isSelected = false
                tvTime!!.isSelected = false
                tvScreen!!.isSelected = true
                scrollView!!.visibility = View.VISIBLE
                mScreenTypeAdapter = TypeScreenAdapter(getContext(), mType)
                mScreenTypeAdapter.setClickListener(this)
                screenTypeRv!!.adapter = mScreenTypeAdapter
                mScreenMoneyAdapter = MoneyScreenAdapter(getContext(), mMoney)
                mScreenMoneyAdapter.setClickListener(this)
                screenMoneyRv!!.adapter = mScreenMoneyAdapter
                mScreenTimeAdapter = TimeScreenAdapter(getContext(), mTime)
                mScreenTimeAdapter.setClickListener(this)
                screenTimeRv!!.adapter = mScreenTimeAdapter
                // FlexboxLayoutManager lets chips flow and wrap across lines.
                screenTypeRv!!.layoutManager = FlexboxLayoutManager(getContext())
                screenMoneyRv!!.layoutManager = FlexboxLayoutManager(getContext())
                screenTimeRv!!.layoutManager = FlexboxLayoutManager(getContext())
            }
            else -> {
            }
        }
        // Tab taps inside the popup. Tapping the tab already shown dismisses the popup, but the
        // handler still runs on and rebinds the same content.
        tvType!!.setOnClickListener {
            if (selectedView == tvType) {
                popupWindow!!.dismiss()
            }
            selectedView = tvType
            // Activity-level findViewById finds the activity's own tabs, not the popup's, so the
            // selection is mirrored onto both sets.
            findViewById<TextView>(R.id.tv_type)!!.isSelected = true
            findViewById<TextView>(R.id.tv_time)!!.isSelected = false
            findViewById<TextView>(R.id.tv_screen)!!.isSelected = false
            tvType!!.isSelected = true
            tvTime!!.isSelected = false
            tvScreen!!.isSelected = false
            mTypeAdapter = PayTypeAdapter(getContext(), mType)
            mTypeAdapter.setClickListener(this)
            rv!!.adapter = mTypeAdapter
            rv!!.layoutManager = LinearLayoutManager(getContext())
            rv!!.visibility = View.VISIBLE
            scrollView!!.visibility = View.GONE
        }

        // The same flow for the time tab.
        tvTime!!.setOnClickListener {
            if (selectedView == tvTime) {
                popupWindow!!.dismiss()
            }
            selectedView = tvTime
            findViewById<TextView>(R.id.tv_type)!!.isSelected = false
            findViewById<TextView>(R.id.tv_time)!!.isSelected = true
            findViewById<TextView>(R.id.tv_screen)!!.isSelected = false
            tvType!!.isSelected = false
            tvTime!!.isSelected = true
            tvScreen!!.isSelected = false
            mTimeAdapter = TimeSelectAdapter(getContext(), mTime)
            mTimeAdapter.setClickListener(this)
            rv!!.adapter = mTimeAdapter
            rv!!.layoutManager = LinearLayoutManager(getContext())
            rv!!.visibility = View.VISIBLE
            scrollView!!.visibility = View.GONE
        }
        // For the filter tab the list is hidden, the scroll view is shown and all three chip
        // adapters are built again.
        tvScreen!!.setOnClickListener {
            if (selectedView == tvScreen) {
                popupWindow!!.dismiss()
            }
            selectedView = tvScreen
            findViewById<TextView>(R.id.tv_type)!!.isSelected = false
            findViewById<TextView>(R.id.tv_time)!!.isSelected = false
            findViewById<TextView>(R.id.tv_screen)!!.isSelected = true
            scrollView!!.visibility = View.VISIBLE
            rv!!.visibility = View.GONE
            tvType!!.isSelected = false
            tvTime!!.isSelected = false
            tvScreen!!.isSelected = true
            mScreenTypeAdapter = TypeScreenAdapter(getContext(), mType)
            mScreenTypeAdapter.setClickListener(this)
            screenTypeRv!!.adapter = mScreenTypeAdapter
            mScreenMoneyAdapter = MoneyScreenAdapter(getContext(), mMoney)
            mScreenMoneyAdapter.setClickListener(this)
            screenMoneyRv!!.adapter = mScreenMoneyAdapter
            mScreenTimeAdapter = TimeScreenAdapter(getContext(), mTime)
            mScreenTimeAdapter.setClickListener(this)
            screenTimeRv!!.adapter = mScreenTimeAdapter
            screenTypeRv!!.layoutManager = FlexboxLayoutManager(getContext())
            screenMoneyRv!!.layoutManager = FlexboxLayoutManager(getContext())
            screenTimeRv!!.layoutManager = FlexboxLayoutManager(getContext())
        }
    }

    //弹出选择时间Picker对话框
    private fun showTimePicker(target: View) {
        // Shows a bottom-anchored dialog picker for year, month and day, which opens on today and
        // is limited to the range between startTime and endTime. The chosen date is written as
        // yyyy-MM-dd into the label that target names, and that fires the label's watcher.
        val selectedDate = Calendar.getInstance()
        val startTime = Calendar.getInstance()
        val endTime = Calendar.getInstance()
        // Calendar months count from 0, so 0 is January and 11 is December.
        startTime.set(2013, 0, 1)
        endTime.set(2020, 11, 31)
        val pvTime = com.bigkoo.pickerview.builder.TimePickerBuilder(this,
                com.bigkoo.pickerview.listener.OnTimeSelectListener { date, v ->
                    val dateStr = date.toString()
                    // The picked Date is turned into its toString form and parsed back with a
                    // matching English pattern, then formatted as yyyy-MM-dd.
                    val simpleDateFormat = SimpleDateFormat("EEE MMM dd hh:mm:ss z yyyy", Locale.ENGLISH)
                    val date1 = simpleDateFormat.parse(dateStr)
                    val strs = SimpleDateFormat("yyyy-MM-dd")
                    // The target's id picks which label gets the text; any other view is ignored.
                    when (target.id) {
                        R.id.tv_start_time -> tvStartTime.text = strs.format(date1)
                        R.id.tv_end_start -> tvEndTime.text = strs.format(date1)
                    }
                })
                .setType(booleanArrayOf(true, true, true, false, false, false)) // 只显示年月日
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择时间")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setTitleBgColor(Color.parseColor("#CC8A8A8A"))
                .setBgColor(Color.parseColor("#CC8A8A8A"))
                .setDate(selectedDate)
                .setRangDate(startTime, endTime)
                .isCenterLabel(false)
                .isDialog(true)
                .build()
        pvTime.show()
        val mDialog = pvTime.dialog
        // After show, the picker's container is widened to the full screen width and pinned to the
        // bottom, along with the dialog window.
        val params = FrameLayout.LayoutParams(AppUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM
        pvTime.dialogContainerLayout.layoutParams = params
        mDialog.window!!.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The data-bound layout; binding.radioGroup later anchors the popup.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Registers the activity as click listener for the three tabs and the month label, marks the
     * type tab selected, creates the two API services and starts the three loads. loadStatistics
     * writes this month's beginDate and endDate into map before its request goes out, so the
     * loadRecords call right after it already filters by the current month.
     */
    override fun initViews() {
        super.initViews()

        map = HashMap()
        findViewById<TextView>(R.id.tv_type)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_time)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_screen)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.balance_month_tv)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_type)!!.isSelected = true

        productServices = RetrofitManager.getInstance().createService(PayApi::class.java)
        submitOrderService = RetrofitManager.getInstance().createService(PurchaseApi::class.java)

        loadKeyWords()
        loadStatistics()
        loadRecords()
    }

    /**
     * Fetches the page held in pageNum with the filters in map. When rows come back it replaces
     * the list with a new adapter holding only them, so callers set pageNum to 1 first for a new
     * query. On success it also adds a scroll listener that calls loadPage when the last row comes
     * into view.
     */
    private fun loadRecords() {
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        productServices.listBalanceRecords(map)
                .doOnSubscribe(baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ConsumptionBean?>(this@BalanceListActivity, baseConsumer) {
            override fun onNext(consumptionBean: ConsumptionBean?) {
                // A missing or empty data list leads to the empty layout instead.
                if (consumptionBean?.data != null && consumptionBean.data.size > 0) {
                    loadingMore = false
                    val datas = ArrayList(consumptionBean.data)

                    // 填充至 RecyclerView
                    consumptionAdapter = ConsumptionAdapter(this@BalanceListActivity, datas)
                    consumptionAdapter!!.setClickListener(this@BalanceListActivity)
                    findViewById<RecyclerView>(R.id.rv_balance)!!.adapter = consumptionAdapter
                    // The footer tip of the new list starts with the loading text.
                    consumptionAdapter?.getFooterView()?.findViewById<TextView>(R.id.tips)?.text = "正在加载更多"

                    // 构建 RecyclerView 所需参数
                    val layoutManager = LinearLayoutManager(getContext())
                    // A new layout manager is made for each new list, and the scroll listener
                    // below reads positions from this one.
                    findViewById<RecyclerView>(R.id.rv_balance)!!.layoutManager = layoutManager
                    findViewById<RecyclerView>(R.id.rv_balance)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            // Only downward scrolls are checked.
                            if (dy > 0) {
                                // Example: first visible position 15, 5 children on screen and 20
                                // items in all; 15 + 5 >= 20, so page 2 is requested if no load is
                                // running.
                                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                                totalItemCount = layoutManager.itemCount
                                visibleItemCount = layoutManager.childCount
                                // 滑动到底部时加载下一页
                                if (firstVisibleItem + visibleItemCount >= totalItemCount && !loadingMore) {
                                    consumptionAdapter?.getFooterView()?.findViewById<TextView>(R.id.tips)?.text = "正在加载更多"
                                    // Set before the request, so later scroll events don't start a
                                    // second load of the same page.
                                    loadingMore = true
                                    // pageNum is raised before loadPage, which reads it from map.
                                    // On error it is lowered again, so the next scroll asks for the
                                    // failed page once more.
                                    ++pageNum
                                    loadPage()
                                }
                            }
                        }
                    })
                    findViewById<RecyclerView>(R.id.rv_balance)!!.visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.rl_empty_balance)!!.visibility = View.GONE
                } else {
                    // With no rows the list is hidden and the empty layout shown;
                    // consumptionAdapter still holds the previous adapter.
                    findViewById<RecyclerView>(R.id.rv_balance)!!.visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.rl_empty_balance)!!.visibility = View.VISIBLE
                }
            }

            // On failure the flag is cleared, so scrolling can try again; the list on screen stays
            // as it was.
            override fun onError(t: Throwable) {
                super.onError(t)
                loadingMore = false
                consumptionAdapter?.getFooterView()?.findViewById<TextView>(R.id.tips)?.text = "正在加载更多"
            }
        })
    }

    /**
     * Appends the next page to the current adapter. The size of the reply decides whether paging
     * goes on: fewer than 10 rows marks the end and leaves loadingMore true, so the scroll
     * listener stops asking until a new query resets it. Example: with pageSize 20, a reply of 20
     * rows keeps paging, while a reply of 7 shows the finished tip and ends it.
     */
    fun loadPage() {
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        productServices.listBalanceRecords(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ConsumptionBean?>(this@BalanceListActivity) {
            override fun onNext(consumptionBean: ConsumptionBean?) {
                val items = consumptionBean?.data
                val datas = ArrayList(consumptionBean?.data)
                if (items?.size!! < 10) {
                    loadingMore = true
                    consumptionAdapter?.getFooterView()?.findViewById<TextView>(R.id.tips)?.text = "加载完毕"
                } else {
                    loadingMore = false
                    consumptionAdapter?.getFooterView()?.findViewById<TextView>(R.id.tips)?.text = "正在加载更多"
                }

                //更新数据
                consumptionAdapter?.addItems(datas)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                --pageNum
                loadingMore = false
                consumptionAdapter?.getFooterView()?.findViewById<TextView>(R.id.tips)?.text = "正在加载更多"
            }
        })
    }

    /**
     * Fetches the type, time and amount choices offered in the popup. A failed request leaves the
     * three lists empty.
     */
    private fun loadKeyWords() {
        productServices.getBalanceRecordCondition()
                .doOnSubscribe(baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<KeyWord?>(this@BalanceListActivity, baseConsumer) {
            override fun onNext(keyWord: KeyWord?) {
                // mType, mTime and mMoney are assigned only here on code 200. Until then the
                // popup adapters read them as empty lists, and a tab opened then shows no choices.
                if (keyWord!!.code == 200) {
                    mType = keyWord.data.types
                    mTime = keyWord.data.times
                    mMoney = keyWord.data.moneys
                }
            }

            override fun onError(t: Throwable) {
                super.onError(t)
            }
        })
    }

    /**
     * Puts the current month into map as beginDate and endDate and fetches the totals for it.
     * Example: in February yearMonth is the year followed by "-2", which yyyy-MM parses to the
     * first of February. One month later is the first of March, and one day back gives the last of
     * February, the 28th or 29th.
     */
    fun loadStatistics() {
        // 默认统计本月
        val simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd")
        val simpleDateFormat2 = SimpleDateFormat("yyyy-MM")
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so 1 is added. The number isn't zero-padded, and yyyy-MM
        // still parses it.
        val month = calendar.get(Calendar.MONTH) + 1
        val yearMonth = year.toString() + "-" + month
        calendar.time = simpleDateFormat2.parse(yearMonth)
        map["beginDate"] = simpleDateFormat1.format(calendar.time)
        calendar.add(Calendar.MONTH, 1)
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        map["endDate"] = simpleDateFormat1.format(calendar.time)
        submitOrderService.getStatistics(map)
                .doOnSubscribe(baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<StatisticsBean>?>(this@BalanceListActivity, baseConsumer) {
            @SuppressLint("SetTextI18n")
            override fun onNext(respMsg: RespMsg<StatisticsBean>?) {
                if (respMsg != null && respMsg.code == 200) {
                    com.tencent.mm.opensdk.utils.Log.d("yyyyy", "11111=" + respMsg.data!!.recharge)
                    com.tencent.mm.opensdk.utils.Log.d("yyyyy", "22222=" + respMsg.data!!.income)
                    com.tencent.mm.opensdk.utils.Log.d("yyyyy", "333333=" + respMsg.data!!.refund)
                    com.tencent.mm.opensdk.utils.Log.d("yyyyy", "44444=" + respMsg.data!!.isCityAgent)
                    rechargeAmount = respMsg.data!!.recharge
                    incomeAmount = respMsg.data!!.income
                    refundAmount = respMsg.data!!.refund
                    purchaseAmount = respMsg.data!!.purchase
                    isCityAgent = respMsg.data!!.isCityAgent

                    // A city agent sees all four totals, and the records list is fetched again
                    // with whatever map holds by then.
                    if (isCityAgent) {
                        loadRecords()
                        updateStatisticsText()
                    }

                    // For others the recharge and income views are hidden, and the purchase and
                    // refund views are reused to show the recharge and purchase totals under their
                    // own labels.
                    if (!isCityAgent) {
                        findViewById<TextView>(R.id.balance_recharge_tv)!!.visibility = View.GONE
                        findViewById<TextView>(R.id.balance_income_tv)!!.visibility = View.GONE
                        findViewById<TextView>(R.id.balance_purchase_tv)!!.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.balance_refund_tv)!!.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.balance_purchase_tv)!!.text = "充值￥$rechargeAmount"
                        findViewById<TextView>(R.id.balance_refund_tv)!!.text = "采购￥$purchaseAmount"
                    }
                }
            }
        })
    }

    /**
     * Defaults to true until a statistics reply says otherwise; it picks between the four-total
     * layout and the two-total layout.
     */
    private var isCityAgent = true //是否城市代理

    //充值
    private var rechargeAmount: String? = ""

    //营收
    private var incomeAmount: String? = ""

    //退款
    private var refundAmount: String? = ""

    //采购
    private var purchaseAmount: String? = ""

    /**
     * Fetches the totals again with map as it stands, so any type, amount or page keys in it are
     * sent too. onActivityResult calls it after choosing a new range. Unlike loadStatistics it
     * doesn't reload records, since its callers have already called loadRecords.
     */
    fun reloadStatistics() {
        submitOrderService.getStatistics(map)
                .doOnSubscribe(baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<StatisticsBean>?>(this@BalanceListActivity, baseConsumer) {
            @SuppressLint("SetTextI18n")
            override fun onNext(respMsg: RespMsg<StatisticsBean>?) {
                if (respMsg != null && respMsg.code == 200) {
                    com.tencent.mm.opensdk.utils.Log.d("yyyyy", "11111=" + respMsg.data!!.recharge)
                    com.tencent.mm.opensdk.utils.Log.d("yyyyy", "22222=" + respMsg.data!!.income)
                    com.tencent.mm.opensdk.utils.Log.d("yyyyy", "333333=" + respMsg.data!!.refund)
                    com.tencent.mm.opensdk.utils.Log.d("yyyyy", "44444=" + respMsg.data!!.isCityAgent)
                    rechargeAmount = respMsg.data!!.recharge
                    incomeAmount = respMsg.data!!.income
                    refundAmount = respMsg.data!!.refund
                    purchaseAmount = respMsg.data!!.purchase
                    isCityAgent = respMsg.data!!.isCityAgent
                    if (isCityAgent) {
                        updateStatisticsText()
                    }
                    if (!isCityAgent) {
                        findViewById<TextView>(R.id.balance_recharge_tv)!!.visibility = View.GONE
                        findViewById<TextView>(R.id.balance_income_tv)!!.visibility = View.GONE
                        findViewById<TextView>(R.id.balance_purchase_tv)!!.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.balance_refund_tv)!!.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.balance_purchase_tv)!!.text = "充值￥$rechargeAmount"
                        findViewById<TextView>(R.id.balance_refund_tv)!!.text = "采购￥$purchaseAmount"
                    }
                }
            }

            override fun onError(t: Throwable) {
                super.onError(t)
            }
        })
    }

    /**
     * Shows all four total views with their labels; both callers reach it only when isCityAgent is
     * true.
     */
    private fun updateStatisticsText() {
        findViewById<TextView>(R.id.balance_recharge_tv)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.balance_income_tv)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.balance_purchase_tv)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.balance_refund_tv)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.balance_recharge_tv)!!.text = "充值￥$rechargeAmount"
        findViewById<TextView>(R.id.balance_income_tv)!!.text = "营收￥$incomeAmount"
        findViewById<TextView>(R.id.balance_purchase_tv)!!.text = "采购￥$purchaseAmount"
        findViewById<TextView>(R.id.balance_refund_tv)!!.text = "退款￥$refundAmount"
    }

    /**
     * Returns the toolbar from the activity layout, not the one inside the popup.
     */
    override fun getToolbar(): Toolbar? {
        return findViewById(R.id.toolbar)
    }

    /**
     * Handles plain clicks from the activity's tabs and month label, and from the popup's date
     * labels, reset and confirm buttons.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_start_time -> showTimePicker(tvStartTime)
            R.id.tv_end_start -> showTimePicker(tvEndTime)
            // Clears every chip and typed field in the filter sheet but sends no request; the list
            // keeps its filters until confirm. Clearing the texts fires the watchers, which by
            // then see filterActive as false.
            R.id.tv_reset -> {
                tvReset.isSelected = false
                filterActive = false
                for (time in mScreenTimeAdapter.items) {
                    time.screenSelect = false
                }
                mScreenTimeAdapter.notifyDataSetChanged()
                for (money in mScreenMoneyAdapter.items) {
                    money.screenSelect = false
                }
                mScreenMoneyAdapter.notifyDataSetChanged()
                for (type in mScreenTypeAdapter.items) {
                    type.screenSelect = false
                }
                mScreenTypeAdapter.notifyDataSetChanged()
                tvEndTime.text = ""
                tvStartTime.text = ""
                mHighMoney.setText("")
                mLowMoney.setText("")
            }
            // Builds a new query from the filter sheet. The old dates are saved before clear, so
            // they stay when no date is typed or chosen. Each of type, amount and date comes from
            // a selected chip if there is one, from the typed fields otherwise, and for dates
            // finally from the saved range. The list tabs' select flags are cleared, since their
            // choice is replaced.
            R.id.tv_determine -> {
                for (type in mType) {
                    type.select = false
                }
                for (time in mTime) {
                    time.select = false
                }
                val beginDate = map["beginDate"].toString()
                val endDate = map["endDate"].toString()
                map.clear()
                pageNum = 1
                loadingMore = false
                var b1 = false
                // Each group is scanned for a selected chip; finding one also sets filterActive,
                // so the reset button is lit when the popup opens again.
                for (money in mScreenMoneyAdapter.items) {
                    if (money.screenSelect) {
                        b1 = true
                        filterActive = true
                    }
                }
                var b3 = false
                for (time in mScreenTimeAdapter.items) {
                    if (time.screenSelect) {
                        b3 = true
                        filterActive = true
                    }
                }
                var b2 = false
                for (time in mScreenTypeAdapter.items) {
                    if (time.screenSelect) {
                        b2 = true
                        filterActive = true
                    }
                }
                if (b2 && typeParam != null) {
                    map["type"] = typeParam!!.type!!
                }
                // A selected money chip wins over typed amounts. Typed amounts are sent as
                // strings, each only if non-empty, so one bound alone is allowed.
                if (b1) {
                    if (moneyParam != null) {
                        map["minAmount"] = moneyParam!!.minAmount!!
                        map["maxAmount"] = moneyParam!!.maxAmount!!
                    }
                } else {
                    if (mLowMoney.text.isNotEmpty()) {
                        map["minAmount"] = mLowMoney.text.toString()
                    }
                    if (mHighMoney.text.toString().isNotEmpty()) {
                        map["maxAmount"] = mHighMoney.text.toString()
                    }
                }
                // Typed dates replace the saved range per end: a typed start alone keeps the saved
                // endDate.
                if (tvStartTime.text.isNotEmpty()) {
                    map["beginDate"] = tvStartTime.text.toString()
                } else {
                    map["beginDate"] = beginDate
                }
                if (tvEndTime.text.toString().isNotEmpty()) {
                    map["endDate"] = tvEndTime.text.toString()
                } else {
                    map["endDate"] = endDate
                }
                // A preset time chip clears both typed dates, so its range is the one asked for.
                if (b3 && timeParam != null) {
                    map["beginDate"] = timeParam!!.beginDate
                    map["endDate"] = timeParam!!.endDate
                }
                dismissPopup()
                loadRecords()
            }
            // Each tab tap on the activity highlights that tab and opens a new popup with its
            // content.
            R.id.tv_screen -> {
                findViewById<TextView>(R.id.tv_type)!!.isSelected = false
                findViewById<TextView>(R.id.tv_time)!!.isSelected = false
                findViewById<TextView>(R.id.tv_screen)!!.isSelected = true
                val scTv = findViewById<TextView>(R.id.tv_screen)!!
                showScreenPopup(scTv)
            }
            R.id.balance_month_tv -> {
                com.tencent.mm.opensdk.utils.Log.d("rrrw", "qqqqq11")
                // Opens DateActivity under request code 101, which onActivityResult matches.
                val i = Intent(this, DateActivity::class.java)
                i.putExtra("101", true)
                startActivityForResult(i, 101)
            }
            R.id.tv_type -> {
                findViewById<TextView>(R.id.tv_type)!!.isSelected = true
                findViewById<TextView>(R.id.tv_time)!!.isSelected = false
                findViewById<TextView>(R.id.tv_screen)!!.isSelected = false
                val tpTv = findViewById<TextView>(R.id.tv_type)!!
                showScreenPopup(tpTv)
            }
            R.id.tv_time -> {
                findViewById<TextView>(R.id.tv_type)!!.isSelected = false
                findViewById<TextView>(R.id.tv_time)!!.isSelected = true
                findViewById<TextView>(R.id.tv_screen)!!.isSelected = false
                val tmTv = findViewById<TextView>(R.id.tv_time)!!
                showScreenPopup(tmTv)
            }
            else -> {
            }
        }
    }

    /**
     * Closes the popup if it is showing. popupWindow is read with !!, so showScreenPopup must have
     * run first.
     */
    private fun dismissPopup() {
        if (popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Watcher for the two amount fields. Typing an amount unselects every money chip, since
     * tv_determine would prefer a chip; emptying a field sets the reset highlight back to
     * filterActive. It reads mScreenMoneyAdapter, which is set only once the filter tab has been
     * shown.
     */
    override fun afterTextChanged(s: Editable?) {
        if (!TextUtils.isEmpty(s)) {
            for (money in mScreenMoneyAdapter.items) {
                money.screenSelect = false
            }
            mScreenMoneyAdapter.notifyDataSetChanged()
            tvReset.isSelected = true
        } else {
            tvReset.isSelected = filterActive
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            101 -> {
                val isParentBo = data?.extras?.getBoolean("isParentBo")
                if (isParentBo == true) {
                    val monthBegin = data?.extras?.getString("dateStr")
                    val monthEnd = data?.extras?.getString("dateEnd")
                    val day = data?.extras?.getString("day")
                    val monthStr = data?.extras?.getString("monthStr")
                    val month = data?.extras?.getString("month")

                    if (month != null && month.startsWith("month")) {
                        if (monthStr != null) {
                            // Parsing a year-month gives its first day, and adding one month then
                            // one day back gives its last day; for April that is the 1st through
                            // the 30th.
                            val simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd")
                            val simpleDateFormat2 = SimpleDateFormat("yyyy-MM")
                            val calendar = Calendar.getInstance()

                            val date2 = simpleDateFormat2.parse(monthStr.toString())
                            calendar.time = date2
                            val ts2 = simpleDateFormat1.format(calendar.time)
                            map["beginDate"] = ts2

                            calendar.add(Calendar.MONTH, +1)
                            calendar.add(Calendar.DAY_OF_YEAR, -1)
                            val te2 = simpleDateFormat1.format(calendar.time)
                            map["endDate"] = te2

                            loadRecords()
                            reloadStatistics()
                            findViewById<TextView>(R.id.balance_month_tv)!!.text = monthStr
                        }
                    }

                    if (day != null && day.startsWith("day")) {
                        // When monthEnd starts with the literal checked here, monthBegin is parsed
                        // as a year-month and its whole month is used, like the month case.
                        if (monthEnd != null && monthEnd.startsWith("结束日期")) {
                            val simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd")
                            val simpleDateFormat2 = SimpleDateFormat("yyyy-MM")
                            val calendar = Calendar.getInstance()

                            val date2 = simpleDateFormat2.parse(monthBegin.toString())
                            calendar.time = date2
                            val ts2 = simpleDateFormat1.format(calendar.time)
                            map["beginDate"] = ts2

                            calendar.add(Calendar.MONTH, +1)
                            calendar.add(Calendar.DAY_OF_YEAR, -1)
                            val te2 = simpleDateFormat1.format(calendar.time)
                            map["endDate"] = te2

                            loadRecords()
                            reloadStatistics()
                            findViewById<TextView>(R.id.balance_month_tv)!!.text = monthBegin ?: ""
                        } else {
                            // Otherwise both strings are sent unchanged. The label shows begin and
                            // end joined by 至, or begin alone when end is empty.
                            map["beginDate"] = monthBegin.toString()
                            map["endDate"] = monthEnd.toString()
                            loadRecords()
                            reloadStatistics()
                            findViewById<TextView>(R.id.balance_month_tv)!!.text = if (!monthEnd.isNullOrEmpty()) {
                                "${monthBegin}至$monthEnd"
                            } else {
                                monthBegin ?: ""
                            }
                        }
                    }
                }

                // The same handling as the branch for isParentBo true.
                if (isParentBo == false) {
                    val monthBegin = data?.extras?.getString("dateStr")
                    val monthEnd = data?.extras?.getString("dateEnd")
                    val day = data?.extras?.getString("day")
                    val monthStr = data?.extras?.getString("monthStr")
                    val month = data?.extras?.getString("month")

                    if (month != null && month.startsWith("month")) {
                        if (monthStr != null) {
                            val simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd")
                            val simpleDateFormat2 = SimpleDateFormat("yyyy-MM")
                            val calendar = Calendar.getInstance()

                            val date2 = simpleDateFormat2.parse(monthStr.toString())
                            calendar.time = date2
                            val ts2 = simpleDateFormat1.format(calendar.time)
                            map["beginDate"] = ts2

                            calendar.add(Calendar.MONTH, +1)
                            calendar.add(Calendar.DAY_OF_YEAR, -1)
                            val te2 = simpleDateFormat1.format(calendar.time)
                            map["endDate"] = te2

                            loadRecords()
                            reloadStatistics()
                            findViewById<TextView>(R.id.balance_month_tv)!!.text = monthStr
                        }
                    }

                    if (day != null && day.startsWith("day")) {
                        if (monthEnd != null && monthEnd.startsWith("结束日期")) {
                            val simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd")
                            val simpleDateFormat2 = SimpleDateFormat("yyyy-MM")
                            val calendar = Calendar.getInstance()

                            val date2 = simpleDateFormat2.parse(monthBegin.toString())
                            calendar.time = date2
                            val ts2 = simpleDateFormat1.format(calendar.time)
                            map["beginDate"] = ts2

                            calendar.add(Calendar.MONTH, +1)
                            calendar.add(Calendar.DAY_OF_YEAR, -1)
                            val te2 = simpleDateFormat1.format(calendar.time)
                            map["endDate"] = te2

                            loadRecords()
                            reloadStatistics()
                            findViewById<TextView>(R.id.balance_month_tv)!!.text = monthBegin ?: ""
                        } else {
                            map["beginDate"] = monthBegin.toString()
                            map["endDate"] = monthEnd.toString()
                            loadRecords()
                            reloadStatistics()
                            findViewById<TextView>(R.id.balance_month_tv)!!.text = if (!monthEnd.isNullOrEmpty()) {
                                "${monthBegin}至$monthEnd"
                            } else {
                                monthBegin ?: ""
                            }
                        }
                    }
                }
            }
            else -> {

            }
        }
    }
}
