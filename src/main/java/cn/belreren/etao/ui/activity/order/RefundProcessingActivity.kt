/*
 * Shows a "request being processed" screen with two actions: contacting the seller or asking for
 * platform intervention. brandId is read from the intent in onCreate. It is forwarded to
 * ContactsSellActivity only when the shared preferences under the user level key mark the user as
 * a parent.
 */
package cn.belreren.etao.ui.activity.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.sys.StorageKeys
import kotlinx.android.synthetic.main.activity_refund_processing.*

/**
 * 申请处理中
 */
class RefundProcessingActivity : BaseActivity(), View.OnClickListener {

    // Stays null when the intent has no "brandId" extra.
    private var brandId: String? = null

    override fun initData(bundle: Bundle?) {}

    override fun getToolbar(): Toolbar? = null

    override fun onClick(view: View?) {
        if (view?.id == R.id.call_seller) {
            val tag =
                getSharedPreferences(StorageKeys.getUserLevelKey(), Context.MODE_PRIVATE)
            // A missing flag reads as false, so a missing flag means no brandId is sent.
            val isParent = tag.getBoolean("isParent", false)
            val intent = Intent(getContext(), ContactsSellActivity::class.java)
            if (isParent) {
                intent.putExtra("brandId", brandId)
            }
            startActivity(intent)
        } else if (view?.id == R.id.service_intervention) {
            startActivity(Intent(getContext(), ServiceInterventionActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund_processing)
        setupToolbar(toolbar)
        brandId = intent.getStringExtra("brandId")
    }
}
