/*
 * Shows the complaints for one order and reloads them after a detail screen reports success. start
 * puts the order id and base type into the intent. initViews creates the adapter and binds the
 * item click, then initParams reads the extras, sets the title and calls requestComplaints.
 * requestComplaints asks ComplaintService for the list and hands the response data, or null on
 * error, to showComplaints, which replaces the adapter's contents. Tapping an item opens
 * ComplaintDetailsActivity with request code 1, and onActivityResult fetches again when that code
 * comes back with RESULT_OK.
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
import cn.belreren.etao.bean.RespMsg
import cn.belreren.etao.bean.complaint.ComplaintListBean
import cn.belreren.etao.bean.complaint.ComplaintModifyStatusBean
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.api.complaint.ComplaintService
import cn.belreren.etao.ui.adapter.complaint.ComplaintListAdapter

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.Serializable

// 投诉列表
class ComplaintListActivity : BaseActivity() {

    companion object {
        fun start(context: Context?, orderId: String?, baseType: Int?) {
            context?.let {
                val intent = Intent(context, ComplaintListActivity::class.java)
                intent.putExtra("key_order_id", orderId)
                // The Int? is stored as Serializable so a null base type can be passed; initParams
                // reads it back with getIntExtra, where a null or missing value becomes 1.
                intent.putExtra("key_complaint_base_type", baseType as Serializable?)
                context.startActivity(intent)
            }

        }
    }

    private lateinit var complaintListAdapter: ComplaintListAdapter
    private lateinit var complaintService: ComplaintService
    private var orderId: String? = null
    private var baseType: Int? = null

    private fun bindClickListener() {
        complaintListAdapter.onItemClickListener = object : OnItemClickListener {
            override fun onClick(view: View, position: Int, item: Any?) {
                // The tapped row's bean comes from the view's click_tag, not from item; the cast
                // expects a ComplaintListBean to be stored there.
                val tag = view.getTag(R.id.click_tag) as ComplaintListBean

                val bean = ComplaintModifyStatusBean(tag.id, tag.baseType)
                bean.orderCode = tag.orderCode
                bean.orderId = tag.orderId
                // Request code 1 matches the check in onActivityResult, so a RESULT_OK from the
                // detail screen reloads this list.
                ComplaintDetailsActivity.launch(this@ComplaintListActivity, 1, 1, bean)
            }
        }
    }

    /**
     * Clears first in every case, so a null or empty list leaves the screen empty instead of
     * showing earlier rows.
     */
    private fun showComplaints(list: List<ComplaintListBean>?) {
        complaintListAdapter.getDataList().clear()
        if (list != null && list.isNotEmpty()) {
            complaintListAdapter.getDataList().addAll(list)
        }

        complaintListAdapter.notifyDataSetChanged()
    }

    private fun initParams() {
        complaintService = RetrofitManager.getInstance().createService(ComplaintService::class.java)

        orderId = intent.getStringExtra("key_order_id")
        // Defaults to 1, which selects the sale_consult title; any other value, such as 2, selects
        // complaint_consult.
        baseType = intent.getIntExtra("key_complaint_base_type", 1)

        findViewById<TextView>(R.id.toolbar_title)!!
                .setText(if (baseType != null && baseType == 1) R.string.sale_consult else R.string.complaint_consult)

        // Runs last, because the request body is built from the orderId and baseType read just
        // above.
        requestComplaints()
    }

    private fun requestComplaints() {
        complaintService
                .getComplaintList(ComplaintListBean.RequestBean(orderId, baseType))
                .doOnSubscribe(baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RespMsg<List<ComplaintListBean>>>(this, baseConsumer) {

                    override fun onNext(msg: RespMsg<List<ComplaintListBean>>?) {
                        showComplaints(msg?.data)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // After the base error handling, the list is emptied so a failed refresh
                        // does not leave old rows on screen.
                        showComplaints(null)
                    }
                })
    }

    override fun initData(bundle: Bundle?) {
        setContentView(R.layout.activity_complaint_list)
    }

    override fun initViews() {
        super.initViews()

        complaintListAdapter = ComplaintListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_list)!!
                .adapter = complaintListAdapter

        bindClickListener()
        // Comes after the adapter and listener setup, since the title and the first request both
        // depend on the screen being built.
        initParams()
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar)!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            requestComplaints()
        }
    }
}
