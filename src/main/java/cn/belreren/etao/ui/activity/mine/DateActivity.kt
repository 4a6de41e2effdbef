/*
 * Lets the user pick either a start/end day range or a single month, and returns the choice to the
 * caller with result code 101. initLoadingDialogs runs from onCreate after the layout is set. It
 * wires the click listeners, fills the start and month labels with today's date, and links each of
 * the three pickers to its label. onClick switches between the start and end pickers and toggles
 * day and month mode by flipping date_choice_tv's selected state. It also resets labels to
 * placeholder text and, on completion, builds the result from the label text rather than the date
 * fields.
 */
package cn.belreren.etao.ui.activity.mine

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.sys.StorageKeys
import kotlinx.android.synthetic.main.activity_date_layou.*
import java.util.Calendar

/**
 * 描述：选择日期
 */
class DateActivity : BaseActivity(), View.OnClickListener {

    //层次
    private var isParent = false

    private var year: Int = 0

    /**
     * Zero-based, as Calendar.MONTH returns it, so every label adds 1: for March this holds 2 and
     * the label shows 3.
     */
    private var month: Int = 0

    private var day: Int = 0

    private var startDate: String = ""

    private var endDate: String = ""

    private var monthDate: String = ""

    /**
     * Only the mode toggle changes this, and it always ends equal to date_choice_tv's new selected
     * state; the completion branch tests that selected state directly.
     */
    private var isDayMode = true


    /**
     * 控件初始化
     */
    @SuppressLint("SetTextI18n")
    private fun initLoadingDialogs() {

        date_start_tv.isSelected = true
        date_end_tv.isSelected = false

        date_start_tv.setOnClickListener(this)
        date_end_tv.setOnClickListener(this)
        date_start_bg_tv.isSelected = true
        date_complete_tv.setOnClickListener(this)
        date_choice_tv.setOnClickListener(this)
        date_delete_iv.setOnClickListener(this)
        date_month_delete_iv.setOnClickListener(this)
        date_month_tv.setOnClickListener(this)
        date_im_tv.setOnClickListener(this)
        // 隐藏月份选择器中的日列
        (((date_month_dp.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup)
                .getChildAt(2)).visibility = View.GONE

        // The preferences file is named by StorageKeys.getUserLevelKey(). isParent is false when the
        // key is absent and is passed back with either result.
        val sp: SharedPreferences = getSharedPreferences(StorageKeys.getUserLevelKey(), Context.MODE_PRIVATE)
        val calendar = Calendar.getInstance()
        isParent = sp.getBoolean("isParent", false)
        year = calendar.get(Calendar.YEAR)

        month = calendar.get(Calendar.MONTH)

        day = calendar.get(Calendar.DAY_OF_MONTH)

        startDate = year.toString() + "-" + (month + 1).toString() + "-" + day.toString()
        monthDate = year.toString() + "-" + (month + 1).toString()

        // Only the start and month labels get today's date; the end label keeps its layout text
        // until the end picker changes.
        date_start_tv.text = year.toString() + "-" + (month + 1).toString() + "-" + day.toString()
        date_month_tv.text = year.toString() + "-" + (month + 1).toString()

        // Each picker starts at today. The lambda's year, month and day parameters shadow the
        // fields, so a change updates only the label and the string field, never the numeric
        // fields.
        date_dp.init(year, month, day) { view, year, month, dayOfMonth ->
            date_start_tv.text = "$year-${month+1}-$dayOfMonth"
            startDate = "$year-${month + 1}-${dayOfMonth}"
        }

        date_end_dp.init(year, month, day) { view, year, month, dayOfMonth ->
            date_end_tv.text = "$year-${month+1}-$dayOfMonth"
            endDate = "$year-${month + 1}-${dayOfMonth}"
        }

        // The month picker still reports a day, but only year and month reach the label.
        date_month_dp.init(year, month, day) { view, year, month, dayOfMonth ->
            date_month_tv.text = "$year-${month+1}"
            monthDate = "$year-${month + 1}"
        }
    }

    override fun initData(bundle: Bundle?) {

    }

    override fun getToolbar(): Toolbar? {
        return date_toolbar
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        // A null view gives a null id and falls through to the empty else branch.
        when (v?.id) {
            R.id.date_start_tv -> {
                date_end_tv.isSelected = false
                date_start_tv.isSelected = true
                date_dp.visibility = View.VISIBLE
                date_end_dp.visibility = View.GONE
                date_v_iv.visibility = View.VISIBLE
            }
            R.id.date_end_tv -> {
                date_end_tv.isSelected = true
                date_start_tv.isSelected = false
                date_dp.visibility = View.GONE
                date_end_dp.visibility = View.VISIBLE
                date_v_iv.visibility = View.VISIBLE
            }
            //完成
            R.id.date_complete_tv -> {
                // Only the start or month label is checked below, so an end label still showing
                // its placeholder is sent as it is.
                val dateStr = date_start_tv.text
                val dateEnd = date_end_tv.text
                val monthStr = date_month_tv.text

                val dayMode = date_month_tv.text

                // The mode is read from date_choice_tv's label. In month mode the month label must
                // differ from its placeholder, and in day mode the start label must. Otherwise a
                // toast appears and the screen stays open.
                if (((date_choice_tv.text == "按月选择") && (dayMode == "选择月份"))
                        || ((date_choice_tv.text == "按日选择") && (dateStr == "开始日期"))) {
                    showToast("选择开始时间！")
                    return
                }
                // In the day branch the extras go onto the launching intent, so the caller also
                // gets that intent's original extras back; the month branch sends a fresh Intent.
                // Both send isParentBo and a marker extra whose value equals its key.
                if (date_choice_tv.isSelected) {
                    intent.putExtra("dateStr", dateStr)
                    intent.putExtra("dateEnd", dateEnd)
                    intent.putExtra("isParentBo", isParent)
                    intent.putExtra("day", "day")
                    setResult(101, intent)
                } else {
                    val intent = Intent()
                    intent.putExtra("monthStr", monthStr)
                    intent.putExtra("isParentBo", isParent)
                    intent.putExtra("month", "month")
                    setResult(101, intent)
                }
                finish()
            }

            //切换显示时间
            R.id.date_choice_tv -> {
                // If the button was selected (day mode), isDayMode becomes false, the month layout
                // shows and the button is deselected. If it was not selected, the day layout shows
                // and the button becomes selected.
                isDayMode = !date_choice_tv.isSelected
                if (!isDayMode) {
                    date_choice_tv.isSelected = false
                    date_choice_tv.text = "按月选择"
                    date_month_dp.visibility = View.VISIBLE
                    date_dp.visibility = View.GONE
                    date_end_dp.visibility = View.GONE
                    date_start_tv.visibility = View.GONE
                    date_start_bg_tv.visibility = View.GONE
                    date_to_tv.visibility = View.GONE
                    date_end_tv.visibility = View.GONE
                    date_end_bg_tv.visibility = View.GONE
                    date_month_tv.visibility = View.VISIBLE
                    date_month_bg_tv.visibility = View.VISIBLE
                    date_month_delete_iv.visibility = View.VISIBLE
                    date_delete_iv.visibility = View.GONE
                    date_month_v_iv.visibility = View.VISIBLE
                    date_v_iv.visibility = View.GONE
                } else {
                    date_choice_tv.isSelected = true
                    date_choice_tv.text = "按日选择"
                    date_month_dp.visibility = View.GONE
                    date_dp.visibility = View.VISIBLE
                    date_end_dp.visibility = View.VISIBLE
                    date_start_tv.visibility = View.VISIBLE
                    date_start_bg_tv.visibility = View.VISIBLE
                    date_to_tv.visibility = View.VISIBLE
                    date_end_tv.visibility = View.VISIBLE
                    date_end_bg_tv.visibility = View.VISIBLE
                    date_month_tv.visibility = View.GONE
                    date_month_bg_tv.visibility = View.GONE
                    date_month_delete_iv.visibility = View.GONE
                    date_delete_iv.visibility = View.VISIBLE
                    date_month_v_iv.visibility = View.GONE
                    date_v_iv.visibility = View.VISIBLE
                    // This overrides the VISIBLE set above, so day mode reopens with only the
                    // start picker showing.
                    date_end_dp.visibility = View.GONE
                }
            }
            //清空数据
            R.id.date_delete_iv -> {
                // Only the labels are cleared; startDate and endDate keep their last values. The
                // start placeholder makes completion refuse in day mode until the label changes
                // again.
                date_dp.visibility = View.GONE
                date_v_iv.visibility = View.GONE
                date_end_dp.visibility = View.GONE
                date_start_tv.text = "开始日期"
                date_end_tv.text = "结束日期"

            }
            R.id.date_month_delete_iv -> {
                date_month_tv.text = "选择月份"
                date_month_v_iv.visibility = View.GONE
                date_month_dp.visibility = View.GONE
            }

            R.id.date_month_tv -> {
                date_month_v_iv.visibility = View.VISIBLE
                date_month_dp.visibility = View.VISIBLE
            }

            R.id.date_im_tv -> {
                // Finishing without setResult returns RESULT_CANCELED to the caller.
                finish()
            }

            else -> {

            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_date_layou)
        // Must follow setContentView, because the synthetic view properties used inside look up
        // views in the inflated layout.
        initLoadingDialogs()
    }
}
