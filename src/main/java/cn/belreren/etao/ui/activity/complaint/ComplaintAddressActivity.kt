/*
 * Lets the user pick one address from a list handed in by the caller, and returns that address's
 * position. start turns the list into JSON in the key_address_list extra and launches for a
 * result. initViews builds the adapter, then loadAddresses parses that extra back into the
 * adapter's list. On the submit click, onClick takes the first entry marked selected and returns
 * its position under key_address_position with RESULT_OK.
 */
package cn.belreren.etao.ui.activity.complaint

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.complaint.ComplaintAddressBean
import cn.belreren.etao.ui.adapter.complaint.ComplaintAddressAdapter
import cn.belreren.etao.utils.JsonUtils
import cn.belreren.etao.utils.display.DrawableUtils

// 选择地址
class ComplaintAddressActivity : BaseActivity() {

    companion object {

        /**
         * Does nothing when activity is null; the caller receives the chosen position in its
         * onActivityResult under the same requestCode.
         */
        fun start(activity: Activity?, requestCode: Int, list: List<ComplaintAddressBean>?) {
            activity?.let {
                val intent = Intent(activity, ComplaintAddressActivity::class.java)
                intent.putExtra("key_address_list", JsonUtils.toJson(list))
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }

    private lateinit var complaintAddressAdapter: ComplaintAddressAdapter

    // 加载地址列表
    private fun loadAddresses() {
        val src = intent.getStringExtra("key_address_list")
        val addresses = JsonUtils.fromJson(src, Array<ComplaintAddressBean>::class.java)

        // A null or empty array shows a failure toast and leaves the adapter's list untouched,
        // which on first load means an empty screen.
        if (addresses == null || addresses.isEmpty()) {
            showToast(getString(R.string.data_get_fail))
            return
        }

        // Clearing before addAll makes a repeated load replace rather than append;
        // notifyDataSetChanged then redraws every row.
        complaintAddressAdapter.getDataList().clear()
        complaintAddressAdapter.getDataList().addAll(addresses)
        complaintAddressAdapter.notifyDataSetChanged()
    }

    override fun initData(bundle: Bundle?) {
        setContentView(R.layout.activity_complaint_address)
    }

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.toolbar_title)!!.setText(R.string.complaint_address)

        findViewById<TextView>(R.id.tv_submit)!!.setBackground(
                DrawableUtils.gradient(this, "#FE7902", "#FE521F", 5, GradientDrawable.Orientation.TL_BR))

        // init ui
        complaintAddressAdapter = ComplaintAddressAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_list_address)!!
                .adapter = complaintAddressAdapter

        // Must follow the adapter assignment above, because loadAddresses writes into
        // complaintAddressAdapter, a lateinit that throws if read before it is set.
        loadAddresses()
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar)!!
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_submit -> {
                var where: ComplaintAddressBean? = null
                // Only the first selected entry counts; if entries 0 and 2 are both selected,
                // entry 0 is returned.
                for (address in complaintAddressAdapter.getDataList()) {
                    if (address.selected) {
                        where = address
                        break
                    }
                }

                if (where == null) {
                    showToast("无选中数据")
                    return
                }

                val result = Intent()
                // Sends the bean's own position field, not its index in this list.
                result.putExtra("key_address_position", where!!.position)
                setResult(Activity.RESULT_OK, result)
                finish()
            }
        }

    }
}
