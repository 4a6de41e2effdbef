/*
 * Shows an after-sale request that is still open. onCreate creates the OrderApi service, parses
 * RefundInfo from the "json" extra, keeps the contacts and phone extras, and then fills the views
 * through showDetails. Clicking amendment_reques passes the current amount, contacts, phone, order
 * detail id and reason to RequestRefundActivity, then closes this screen. Clicking
 * withdraw_application asks for confirmation; on confirm it calls cancelRefund and closes on
 * success. Clicking platform_intervention opens ServiceInterventionActivity.
 */
package cn.belreren.etao.ui.activity.order

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.order.RefundInfo
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.order.OrderApi
import cn.belreren.etao.utils.ToastUtils
import cn.belreren.etao.view.FriendshipTipsDialog
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_refund_details.*
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 售后详情
 */
class RefundDetailsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Built in onCreate through RetrofitManager; only the withdraw flow uses it.
     */
    lateinit var orderSerivce: OrderApi
    lateinit var info: RefundInfo
    lateinit var tipsDialog: FriendshipTipsDialog
    /**
     * contacts and phone are not shown here and are only passed on to RequestRefundActivity;
     * either may be null.
     */
    private var contacts: String? = null
    private var phone: String? = null

    override fun initData(bundle: Bundle?) {}

    override fun getToolbar(): Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar()
        setContentView(R.layout.activity_refund_details)
        orderSerivce = RetrofitManager.getInstance().createService(OrderApi::class.java)
        info = Gson().fromJson(intent.getStringExtra("json"), RefundInfo::class.java)
        tipsDialog = FriendshipTipsDialog()
        contacts = intent.getStringExtra("contacts")
        phone = intent.getStringExtra("phone")
        setupToolbar(toolbar)
        showDetails()
    }

    /**
     * 展示页面数据
     */
    private fun showDetails() {
        refund_reason_tv.text = info.refundReason
        refund_price_tv.text = info.refundMoney.toString()
        refund_number.text = StringBuffer().append("退款编号").append(info.refundCode).toString()
        // The format string receives the time left before the refund is accepted automatically,
        // already turned into text by formatDuration.
        content_details.text =
                String.format(
                    getString(R.string.refund_details_content),
                    formatDuration(info.autoRecevieRefund)
                )
        // Both timeline rows show the application time.
        time1_tv.text = formatTime(info.applyDate)
        time2_tv.text = formatTime(info.applyDate)
    }

    /**
     * 时间格式化
     */
    fun formatTime(timeStamp: Long): String {
        // The input is in seconds and is converted to milliseconds for Date.
        val date = Date(timeStamp * 1000)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(date)
    }

    /**
     * 秒数转为天、小时、分
     */
    fun formatDuration(second: Long): String {
        // Worked example: 90061 seconds gives 1 day (86400), hours 3661/3600 = 1, and minutes
        // (90061 % 3600 = 61)/60 = 1, so the result is "1天1小时1分".
        val days = second / (60 * 60 * 24)
        val hours = (second % (60 * 60 * 24)) / (60 * 60)
        val minutes = (second % (60 * 60)) / 60
        val seconds = second % 60
        return days.toString() + "天" + hours + "小时" + minutes + "分"
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.amendment_reques) {//修改申请
            val intent = Intent(getContext(), RequestRefundActivity::class.java)
            // The amount is sent as a string, not a number.
            intent.putExtra("money", info.refundMoney.toString())
            intent.putExtra("contacts", contacts)
            intent.putExtra("phone", phone)
            intent.putExtra("orderdetailId", info.orderdetailId)
            intent.putExtra("refundReason", info.refundReason)
            startActivity(intent)
            // This screen is finished so that only the edit screen stays on the back stack.
            finish()
        } else if (view?.id == R.id.withdraw_application) {//撤销申请
            showWithdrawDialog()
        } else if (view?.id == R.id.platform_intervention) {//平台介入
            startActivity(Intent(getContext(), ServiceInterventionActivity::class.java))
        }
    }

    /**
     * 退货退款申请撤回
     */
    fun showWithdrawDialog() {
        tipsDialog.setRemark("确定要撤销申请吗")
        tipsDialog.setOnClickListener3(object : OnItemClickListener {
            override fun onClick(view: View, position: Int, item: Any?) {
                // Only position 1 sends the cancel request; any other position does nothing.
                if (position == 1) {
                    // Results are delivered on the main thread, so the toast and finish run on the
                    // UI thread.
                    orderSerivce.cancelRefund(info.refundId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CustomObserver<HashMap<String, Any>>(this@RefundDetailsActivity) {
                            // On success the returned map is not read; the screen just shows a
                            // toast and closes.
                            override fun onNext(map: HashMap<String, Any>) {
                                ToastUtils.showToast("撤销成功")
                                finish()
                            }
                        })
                }
            }
        }).show(supportFragmentManager, "tips")
    }
}
