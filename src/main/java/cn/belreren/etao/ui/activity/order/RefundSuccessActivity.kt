/*
 * Shows the outcome of a completed refund. onCreate parses RefundInfo from the "json" intent extra
 * and then builds the summary texts, the two-decimal amount and the four timeline times from it.
 * refundInfo must be assigned before initLoadingDialogs is called.
 */
package cn.belreren.etao.ui.activity.order

import android.os.Bundle
import android.support.v7.widget.Toolbar
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.order.RefundInfo
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_refund_success.*
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 退货退款成功
 */
class RefundSuccessActivity : BaseActivity() {

    /**
     * Assigned only in onCreate; it is accessed before the view is filled.
     */
    lateinit var refundInfo: RefundInfo

    override fun initData(bundle: Bundle?) {}

    override fun getToolbar(): Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar()
        setContentView(R.layout.activity_refund_success)
        setupToolbar(toolbar)
        // Must run before initLoadingDialogs, which reads refundInfo on every line.
        refundInfo =
                Gson().fromJson(intent.getStringExtra("json"), RefundInfo::class.java)
        initLoadingDialogs()
    }

    /**
     * 展示退款成功信息
     */
    private fun initLoadingDialogs() {
        // The goods state "未发货" is fixed text; only the reason and the amount come from
        // refundInfo.
        product_state_tv.text =
                StringBuilder()
                    .append("发起了申请,货物状态：未发货,原因：")
                    .append(refundInfo.refundReason)
                    .append(",金额：")
                    .append(String.format("%.2f", refundInfo.refundMoney))
                    .append("元。")
                    .toString()

        // The same amount, e.g. 12.5, is shown as "12.50" in three views.
        tips_tv3.text =
                StringBuilder()
                    .append("退款给买家：")
                    .append(String.format("%.2f", refundInfo.refundMoney))
                    .append("元。").toString()
        refund_price.text =
                StringBuilder()
                    .append(String.format("%.2f", refundInfo.refundMoney))
                    .append("元").toString()
        refund_code.text =
                StringBuilder()
                    .append("退款编号：")
                    .append(refundInfo.refundCode).toString()
        // All four timeline rows show refundDate, even though they are separate steps.
        time0_tv.text = formatTime(refundInfo.refundDate)
        time1_tv.text = formatTime(refundInfo.refundDate)
        time2_tv.text = formatTime(refundInfo.refundDate)
        time3_tv.text = formatTime(refundInfo.refundDate)
    }

    /**
     * 时间格式化
     */
    fun formatTime(timeStamp: Long): String {
        // The timestamp is treated as seconds and multiplied by 1000, e.g. 60 becomes 60000 ms;
        // the text is formatted in the default time zone.
        val date = Date(timeStamp * 1000)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(date)
    }
}
