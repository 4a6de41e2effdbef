/*
 * Lists complaint types fetched from the server and, on a tap, opens ComplaintSelectActivity for
 * the tapped type with the order's id and code attached. start passes the order id and code as
 * extras. initViews sets up the adapter and click listener, then loadComplaintTypes reads the
 * extras, creates the service and subscribes to getComplaintTypes. Results are observed on the
 * main thread, and showTypes replaces the adapter's list. When the selection screen returns
 * RESULT_OK for request code 1, this screen finishes as well.
 */
package cn.belreren.etao.ui.activity.complaint

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.complaint.ComplaintTypeBean
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.api.complaint.ComplaintService
import cn.belreren.etao.ui.adapter.complaint.ComplaintAdapter

import io.reactivex.android.schedulers.AndroidSchedulers

class ComplaintMainActivity : BaseActivity() {

    companion object {

        fun start(context: Context?, orderId: String?, orderCode: String?) {
            context?.let {
                val intent = Intent(context, ComplaintMainActivity::class.java)
                intent.putExtra("key_order_id", orderId)
                intent.putExtra("key_order_code", orderCode)
                context.startActivity(intent)
            }
        }
    }

    private lateinit var complaintAdapter: ComplaintAdapter
    private lateinit var complaintService: ComplaintService
    private var orderId: String? = null
    private var orderCode: String? = null

    private fun loadComplaintTypes() {

        // step 1: params
        orderId = intent.getStringExtra("key_order_id")
        orderCode = intent.getStringExtra("key_order_code")

        // step 2: get data from server
        complaintService = RetrofitManager.getInstance()
                .createService(ComplaintService::class.java)

        // Only onNext is overridden, so a failed request leaves the list as it was and any error
        // handling falls to CustomObserver.
        complaintService
                .getComplaintTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<List<ComplaintTypeBean>>(this) {

                    override fun onNext(types: List<ComplaintTypeBean>?) {
                        showTypes(types)
                    }
                })
    }

    private fun showTypes(types: List<ComplaintTypeBean>?) {
        // Clears first, so a null or empty result shows an empty list rather than earlier entries.
        complaintAdapter.getDataList().clear()
        if (types != null && types.isNotEmpty()) {
            complaintAdapter.getDataList().addAll(types)
        }
        complaintAdapter.notifyDataSetChanged()
    }

    override fun initData(bundle: Bundle?) {
        setContentView(R.layout.activity_complaint_main)
    }

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.toolbar_title)!!.setText(R.string.select_mode)

        // init ui
        complaintAdapter = ComplaintAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_list)!!
                .setAdapter(complaintAdapter)
        complaintAdapter.onItemClickListener = object : OnItemClickListener {
            override fun onClick(view: View, position: Int, item: Any?) {

                // Cast to a nullable type, so a missing tag yields null; the order fields are then
                // skipped, yet the null type is still passed on.
                val type = view.getTag(R.id.click_tag) as ComplaintTypeBean?
                type?.orderId = orderId
                type?.orderCode = orderCode

                // Request code 1 is the value onActivityResult checks to close this screen after a
                // successful selection.
                ComplaintSelectActivity.startWithType(this@ComplaintMainActivity, 1, type)
            }
        }

        // Called after the adapter is assigned because showTypes writes into it; it also fills
        // orderId and orderCode, which the click listener reads.
        loadComplaintTypes()
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar)!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Finishing here takes this type picker off the back stack once the selection screen
            // reports success.
            finish()
        }
    }


}
