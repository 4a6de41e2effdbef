/*
 * Shows the details of a closed refund or return request. onCreate parses a RefundInfo from the
 * "json" intent extra, keeps the optional "brandId" extra, and then fills the text views from that
 * object. A click on contact_seller opens ContactsSellActivity, and a click on
 * platform_intervention opens ServiceInterventionActivity. refundInfo must be assigned before
 * initLoadingDialogs runs.
 */
package cn.belreren.etao.ui.activity.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.order.RefundInfo
import cn.belreren.etao.sys.StorageKeys
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_close_refund.*
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 退款 || 退货 关闭页面
 */
class RefundCloseActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned only in onCreate from the "json" extra; reading it before that assignment throws.
     */
    lateinit var refundInfo: RefundInfo
    /**
     * Stays null when the launching intent carries no "brandId" extra.
     */
    private var brandId: String? = null

    override fun initData(bundle: Bundle?) {}

    override fun getToolbar(): Toolbar? = null

    /**
     * 展示退款关闭信息
     */
    private fun initLoadingDialogs() {
        close_reason_content.text = refundInfo.closeReason
        close_time_content.text = formatTime(refundInfo.closeDate)
        shop_name_content.text = refundInfo.shopName
        // Formats the amount with two decimals in the default locale, e.g. 12.5 becomes "12.50元".
        product_price_content.text = String.format("%.2f", refundInfo.refundMoney) + "元"
        refund_reasons_content.text = refundInfo.refundReason
        refund_code_content.text = refundInfo.refundCode
        request_date_content.text = formatTime(refundInfo.applyDate)
    }

    /**
     * 时间格式化
     */
    fun formatTime(timeStamp: Long): String {
        // The timestamp is taken as seconds and multiplied by 1000 to get milliseconds, e.g. 60
        // becomes 60000 ms; the default time zone is used for display.
        val date = Date(timeStamp * 1000)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(date)
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.contact_seller) {
            val tag =
                getSharedPreferences(StorageKeys.getUserLevelKey(), Context.MODE_PRIVATE)
            // A missing flag reads as false, so brandId is then not forwarded.
            val isParent = tag.getBoolean("isParent", false)
            val intent = Intent(getContext(), ContactsSellActivity::class.java)
            if (isParent) {
                intent.putExtra("brandId", brandId)
            }
            startActivity(intent)
        } else if (view?.id == R.id.platform_intervention) {
            //平台介入
            startActivity(Intent(getContext(), ServiceInterventionActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar()
        setContentView(R.layout.activity_close_refund)
        setupToolbar(toolbar)

        // Parsing must come before initLoadingDialogs, which reads every field it shows from
        // refundInfo.
        refundInfo =
                Gson().fromJson(intent.getStringExtra("json"), RefundInfo::class.java)
        brandId = intent.getStringExtra("brandId")
        initLoadingDialogs()
    }
}
