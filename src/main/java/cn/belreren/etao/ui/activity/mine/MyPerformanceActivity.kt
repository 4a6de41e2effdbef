/*
 * Shows the signed-in user's sales performance for one month on a calendar and lets them move
 * between months, jump back to today or this month, and open related pages. Setup runs in initData
 * and initViews, and onStart then calls setupCalendar and initLoadingDialogs in that order.
 * setupCalendar registers the calendar's scroll and date-click listeners and asks for the selected
 * month. Each request goes through requestMonthPerformance, whose response reaches
 * updatePerformance, which fills the calendar cells, progress ball and summary texts. The
 * calendar's tag ("day" or "month") is shared state, read by the date-click handler to decide
 * which of the two shortcut buttons is drawn as selected.
 */
package cn.belreren.etao.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.login.User
import cn.belreren.etao.bean.mine.CalendarInfo
import cn.belreren.etao.bean.mine.MothPerformance
import cn.belreren.etao.binding.CalendarProgressBindingBase
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.mine.api.UserInfoApi
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.activity.home.HomeActivity
import cn.belreren.etao.ui.activity.order.ServiceInterventionActivity
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.view.CircleMonthView
import cn.belreren.etao.view.ConfirmDialog
import cn.belreren.etao.view.MonthView
import cn.belreren.etao.view.ProgressBall
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.DecimalFormat
import java.util.Calendar

/**
 * Acts as its own click listener; onClick dispatches on view id for the back icon, the two
 * shortcut buttons, the annual, h5 and achievement entries.
 */
class MyPerformanceActivity : BaseActivity(), View.OnClickListener {

    /**
     * Generated binding for activity_monthperformance; assigned in initData and read in initViews
     * to fill the view fields below.
     */
    private lateinit var binding: CalendarProgressBindingBase
    private lateinit var userService: UserInfoApi
    private lateinit var gotoCurrentday: TextView
    private lateinit var gotoCurrentmoth: TextView
    private lateinit var creatAchievement: TextView
    private lateinit var buySum: TextView
    private lateinit var monthTarger: TextView
    private lateinit var monthCumulative: TextView
    private lateinit var currentYearTv: TextView
    /**
     * Today's date as read by setupCalendar; month uses Calendar's zero-based numbering (January
     * is 0), and all comparisons in the date-click handler use that same numbering.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
    /**
     * The year and month shown first, taken from the "year" and "month" intent extras or
     * defaulting to today.
     */
    private var selectedYear: Int = 0
    private var selectedMonth: Int = 0
    /**
     * Parsed from JSON kept in shared preferences by initData; only its isParent flag is read, to
     * route the goto_h5 click.
     */
    private lateinit var user: User
    private lateinit var monthView: CircleMonthView

    /**
     * Reads the "mode" extra: 1 marks the calendar as "day" and highlights the today button, 2
     * marks it "month" and highlights the month button. Any other value changes nothing. Because
     * onStart calls this after setupCalendar, it overrides the highlight that setupCalendar set.
     */
    private fun initLoadingDialogs() {

        val mode = intent.getIntExtra("mode", -1)
        when (mode) {
            1 -> {//初始化的是第一个日历界面，天日历界面
                monthView.tag = "day"
                gotoCurrentday.setBackgroundResource(R.drawable.click_annual_performance_today)
            }
            2 -> {
                monthView.tag = "month"
                gotoCurrentmoth.setBackgroundResource(R.drawable.click_annual_performance_month)
            }
        }

    }

    /**
     * Builds the query key as year, a dash and the one-based month padded to two digits, so a
     * zero-based month of 8 becomes "09" and 11 becomes "12".
     */
    private fun requestMonthPerformance(year: Int, month: Int, isLoading: Boolean) {

        val decimalFormat = DecimalFormat("00")
        val currentMonth = month + 1
        val stringMonth = decimalFormat.format(currentMonth.toLong())
        val selectDate = year.toString() + "-" + stringMonth

        // With isLoading, loadingConsumer is attached at subscribe time so the loading indicator
        // appears. Without it, the consumer is only handed to CustomObserver. Scroll-driven
        // reloads use the quiet path.
        if (isLoading) {


            userService.getMonthPerformance(selectDate)
                    .doOnSubscribe(loadingConsumer)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CustomObserver<MothPerformance>(getContext(), loadingConsumer) {

                        // Results are observed on the main thread, so updatePerformance can touch
                        // views directly.
                        override fun onNext(t: MothPerformance?) {
                            updatePerformance(t)
                        }

                    })

        } else {
            // Used by the scroll listener so that paging through months does not raise the loading
            // indicator each time.
            userService.getMonthPerformance(selectDate)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CustomObserver<MothPerformance>(getContext(), loadingConsumer) {

                        override fun onNext(t: MothPerformance?) {

                           updatePerformance(t)
                        }

                    })
        }
    }
    /**
     * Renders one month's response. A non-empty day list fills the calendar and progress. An empty
     * or null list shows zero progress, the no-performance text and a 0.00 total. Both paths
     * finish with monthView.refresh().
     */
    private fun updatePerformance(performance: MothPerformance?){
        // A null response leaves every view as it was and skips the refresh.
        if (performance == null) return
        if (performance.data != null && !performance.data.isEmpty()) {
            val calendarInfoList = ArrayList<CalendarInfo>()
            val dataBeanList = performance.data
            for (dataBean in dataBeanList) {
                // Each day entry takes its year and month from the response itself, not from the
                // requested month, and keeps the day's productMoneyCount as its performance value.
                val calendarInfo = CalendarInfo(performance.year.toInt(), performance.month.toInt(), dataBean.days.toInt(), dataBean.productMoneyCount)
                calendarInfoList.add(calendarInfo)
            }
            monthView.setCalendarInfos(calendarInfoList)
            // Progress is a whole percent. A goal of 0 with any positive sum shows 100. Otherwise
            // sum/goal*100 is truncated, so 250 of 1000 gives 25 and 1500 of 1000 gives 150. If
            // both are 0, 0.0/0.0 is NaN, and Kotlin's toInt turns NaN into 0.
            if (performance.goalMoney.toDouble() == 0.0 && performance.sumMoney.toDouble() > 0) {
                (findViewById<ProgressBall>(R.id.progressball)!!).setCurrentProgress(100)
            } else {
                (findViewById<ProgressBall>(R.id.progressball)!!).setCurrentProgress((performance.sumMoney.toDouble() / performance.goalMoney.toDouble() * 100.0).toInt())
            }
            // goalMoney, sumMoney, year and month are passed to the format strings exactly as the
            // response holds them.
            monthTarger.text = String.format(getString(R.string.this_month_target), performance.goalMoney)
            monthCumulative.text = String.format(getString(R.string.this_month_sum), performance.sumMoney)
            currentYearTv.text = String.format(getString(R.string.cuurenym), performance.year, performance.month)
        } else {
            monthTarger.text = String.format(getString(R.string.this_month_target), performance.goalMoney)
            monthCumulative.text = String.format(getString(R.string.this_month_sum), performance.sumMoney)
            currentYearTv.text = String.format(getString(R.string.cuurenym), performance.year, performance.month)
            (findViewById<ProgressBall>(R.id.progressball)!!).setCurrentProgress(0)
            (findViewById<TextView>(R.id.ishaveperformance)!!).text = "今天您还没有任何业绩哦!"
            buySum.text = String.format(getString(R.string.sum_money), "0.00")
        }
        // Runs in both branches so the calendar redraws with whatever infos it now holds.
        monthView.refresh()
    }

    /**
     * Sets the content view and creates the API service, then restores the user from the
     * "userLevel" JSON string. An absent key yields an empty string for Gson to parse.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_monthperformance)
        userService = RetrofitManager.getInstance().createService<UserInfoApi>(UserInfoApi::class.java)
        val sharedPreferences = getContext().getSharedPreferences(StorageKeys.getUserLevelKey(), Context.MODE_PRIVATE)
        val userStr = sharedPreferences.getString("userLevel", "")
        val gson = Gson()
        user = gson.fromJson(userStr, object : TypeToken<User>() {}.type)

    }

    /**
     * Copies the binding's child views into fields; binding has to be assigned already, which
     * initData does.
     */
    override fun initViews() {
        gotoCurrentday = binding!!.gotoCurrentday
        gotoCurrentmoth =binding!!.gotoCurrentmoth
        monthView = binding!!.monthView
        creatAchievement =  binding!!.creatAchievement
        buySum = binding!!.buySum
        monthTarger =  binding!!.monthTarger
        monthCumulative =  binding!!.monthCumulative
        currentYearTv =  binding!!.currentYear

    }

    /**
     * A null toolbar tells BaseActivity there is no toolbar to set up.
     */
    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.goback_icon -> this@MyPerformanceActivity.finish()
            // Both shortcut buttons set the calendar tag, reset the calendar, swap the two button
            // backgrounds and reload data with the loading indicator.
            R.id.goto_currentday,
            R.id.goto_currentmoth -> {
                when (v.id) {
                    R.id.goto_currentday -> {
                        monthView.tag = "day"
                        monthView.reset()
                        gotoCurrentday.setBackgroundResource(R.drawable.click_annual_performance_today)
                        gotoCurrentmoth.setBackgroundResource(R.drawable.annual_performance_month)
                    }
                    R.id.goto_currentmoth -> {
                        monthView.tag = "month"
                        monthView.reset()
                        gotoCurrentmoth.setBackgroundResource(R.drawable.click_annual_performance_month)
                        gotoCurrentday.setBackgroundResource(R.drawable.annual_performance_today)
                    }
                    else -> {
                    }
                }
                // The reload always targets the current calendar month, whichever month was on
                // screen before.
                val calendar = Calendar.getInstance()
                requestMonthPerformance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), true)
            }
            // selectedYear follows calendar scrolling, so the annual page opens on the year last
            // scrolled to.
            R.id.goto_currentyear -> {
                var intent = Intent(getContext(), AnnualPerformanceActivity::class.java)
                intent.putExtra("year", selectedYear)
                startActivity(intent)
            }
            // Parent users open ServiceInterventionActivity with isService set; all others open
            // MySuperiorActivity.
            R.id.goto_h5 -> {
                if (user.isParent) {
                    val it = Intent(getContext(), ServiceInterventionActivity::class.java)
                    it.putExtra("isService", true)
                    startActivity(it)
                } else {
                    AppUtils.openPage(getContext(), MySuperiorActivity::class.java)
                }

            }

            // The dialog's content and button texts are set after show(). Button index 0 only
            // dismisses the dialog. Index 1 opens HomeActivity on its home fragment and closes
            // this page.
            R.id.creat_achievement -> {
                val confirmDialog = ConfirmDialog(getContext())
                confirmDialog.show()
                confirmDialog.setContent("要努力加油，再创佳绩！")
                confirmDialog.setCancelText("取消")
                confirmDialog.setConfirmText("前往首页")
                confirmDialog.setConfirmListener { btnIndex ->
                    when (btnIndex) {
                        0 -> confirmDialog.dismiss()
                        1 -> {
                            val homeIntent = Intent(getContext(), HomeActivity::class.java)
                            homeIntent.putExtra("showFragmentType", "homeFragment")
                            startActivity(homeIntent)
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every start, including a return from another page, so listeners are set again, the
     * calendar is repositioned and the month is requested again each time.
     */
    override fun onStart() {
        super.onStart()
        setupCalendar()
        initLoadingDialogs()
    }

    /**
     * Records today's date and resolves the selected year and month, then wires the calendar
     * listeners. It positions the calendar and requests that month with the loading indicator.
     */
    private fun setupCalendar() {

        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        selectedMonth = intent.getIntExtra("month", month)
        selectedYear = intent.getIntExtra("year", year)

        // Fires as the user pages the calendar. It updates selectedYear, picks a button highlight,
        // and fetches the shown month quietly.
        monthView.setSmoothListener(object : MonthView.OnSmoothListener {
            override fun onSmoothScroll(selectedYear1: Int, selectedMonth: Int, selectedday: Int) {
                // selectedYear follows the scrolled year. It is the value passed to the annual
                // page.
                if (selectedYear1 != selectedYear)
                    selectedYear = selectedYear1
                // Today's exact date highlights the day button. Any other day in the current month
                // highlights the month button. Any other month clears both highlights, while the
                // tag becomes "month" in both of the latter cases.
                if (selectedYear1 == year && selectedMonth == month && selectedday == day) {
                    monthView.tag = "day"
                    gotoCurrentday.setBackgroundResource(R.drawable.click_annual_performance_today)
                    gotoCurrentmoth.setBackgroundResource(R.drawable.annual_performance_month)
                } else if (selectedYear1 == year && selectedMonth == month) {
                    monthView.tag = "month"
                    gotoCurrentday.setBackgroundResource(R.drawable.annual_performance_today)
                    gotoCurrentmoth.setBackgroundResource(R.drawable.click_annual_performance_month)
                } else {
                    monthView.tag = "month"
                    gotoCurrentday.setBackgroundResource(R.drawable.annual_performance_today)
                    gotoCurrentmoth.setBackgroundResource(R.drawable.annual_performance_month)
                }
                requestMonthPerformance(selectedYear1, selectedMonth, false)

            }
        })

        // Handles a tapped cell: it highlights a button by the calendar tag, then sets the
        // message, button text and total by comparing the tapped date with today.
        monthView.setDateClick(object : MonthView.OnDateClickListener {
            override fun onDateClick(year1: Int, month: Int, day: Int, performance: String?) {
                // month arrives zero-based and is shown one-based, so 0 is displayed as 1.
                val realmonth = month + 1
                // A null tag falls to the else branch, so the day button is highlighted.
                if (monthView.tag != null && !monthView.tag!!.toString().equals("day")) {
                    gotoCurrentmoth.setBackgroundResource(R.drawable.click_annual_performance_month)
                    gotoCurrentday.setBackgroundResource(R.drawable.annual_performance_today)
                } else {
                    gotoCurrentday.setBackgroundResource(R.drawable.click_annual_performance_today)
                    gotoCurrentmoth.setBackgroundResource(R.drawable.annual_performance_month)
                }
                // The chain compares year first, then month, then day. Earlier dates show either
                // the recorded amount or the no-performance text. Later dates show the future text
                // with a total of 0.00. For example, if today is month 5 day 10, a tap on month 5
                // day 12 passes the equal year and month tests and lands in the day-greater
                // branch.
                if (year1 < this@MyPerformanceActivity.year) {
                    if (TextUtils.isEmpty(performance)) {
                        creatAchievement.text = "创造业绩"
                        (findViewById<TextView>(R.id.ishaveperformance)!!).text = String.format(getString(R.string.no_performance), realmonth, day)
                        buySum.text = String.format(getString(R.string.sum_money), "0.00")
                    } else {
                        creatAchievement.text = "再创佳绩"
                        (findViewById<TextView>(R.id.ishaveperformance)!!).text = String.format(getString(R.string.have_performance), realmonth, day)
                        buySum.text = String.format(getString(R.string.sum_money), performance)
                    }
                } else if (year1 > this@MyPerformanceActivity.year) {
                    creatAchievement.text = "创造今天业绩"
                    (findViewById<TextView>(R.id.ishaveperformance)!!).text = String.format(getString(R.string.future_performance), realmonth, day)
                    buySum.text = String.format(getString(R.string.sum_money), "0.00")
                } else if (month < this@MyPerformanceActivity.month) {
                    if (TextUtils.isEmpty(performance)) {
                        creatAchievement.text = "创造业绩"
                        (findViewById<TextView>(R.id.ishaveperformance)!!).text = String.format(getString(R.string.no_performance), realmonth, day)
                        buySum.text = String.format(getString(R.string.sum_money), "0.00")
                    } else {
                        creatAchievement.text = "再创佳绩"
                        (findViewById<TextView>(R.id.ishaveperformance)!!).text = String.format(getString(R.string.have_performance), realmonth, day)
                        buySum.text = String.format(getString(R.string.sum_money), performance)
                    }
                } else if (month > this@MyPerformanceActivity.month) {
                    creatAchievement.text = "创造今天业绩"
                    (findViewById<TextView>(R.id.ishaveperformance)!!).text = String.format(getString(R.string.future_performance), realmonth, day)
                    buySum.text = String.format(getString(R.string.sum_money), "0.00")
                } else if (day < this@MyPerformanceActivity.day) {
                    if (TextUtils.isEmpty(performance)) {
                        creatAchievement.text = "创造业绩"
                        (findViewById<TextView>(R.id.ishaveperformance)!!).text = String.format(getString(R.string.no_performance), realmonth, day)
                        buySum.text = String.format(getString(R.string.sum_money), "0.00")
                    } else {
                        creatAchievement.text = "再创佳绩"
                        (findViewById<TextView>(R.id.ishaveperformance)!!).text = String.format(getString(R.string.have_performance), realmonth, day)
                        buySum.text = String.format(getString(R.string.sum_money), performance)
                    }
                } else if (day > this@MyPerformanceActivity.day) {
                    creatAchievement.text = "创造今天业绩"
                    (findViewById<TextView>(R.id.ishaveperformance)!!).text = String.format(getString(R.string.future_performance), realmonth, day)
                    buySum.text = String.format(getString(R.string.sum_money), "0.00")
                } else {
                    if (TextUtils.isEmpty(performance)) {
                        creatAchievement.text = "创造业绩"
                        (findViewById<TextView>(R.id.ishaveperformance)!!).text = "今天您还没有任何业绩哦!"
                        buySum.text = String.format(getString(R.string.sum_money), "0.00")
                    } else {
                        creatAchievement.text = "再创佳绩"
                        (findViewById<TextView>(R.id.ishaveperformance)!!).text = "今天您创造了业绩，真棒!"
                        buySum.text = String.format(getString(R.string.sum_money), performance)
                    }
                }

            }

        })

        // The calendar opens on the selected year and month, with today's day of month as the day.
        monthView.setDate(selectedYear, selectedMonth, day)

        requestMonthPerformance(selectedYear, selectedMonth, true)


        // When the activity was started without a "mode" extra, the day button is highlighted by
        // default.
        if (intent.getIntExtra("mode", -1) == -1)
            gotoCurrentday.setBackgroundResource(R.drawable.click_annual_performance_today)
    }
}
