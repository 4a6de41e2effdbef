/*
 * On click, starts TransactionDetailActivity from the row's context with the record's id under the
 * "recordId" extra. The record is captured when the listener is built, so each bound row opens its
 * own record's detail.
 */
package cn.belreren.etao.ui.adapter.mine

import android.content.Intent
import android.view.View
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.bean.mine.TranscationRecord
import cn.belreren.etao.ui.activity.mine.TransactionDetailActivity

internal class RecordClickListener(private val holder: BaseViewHolder2,
                                   private val record: TranscationRecord) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(holder.itemView.context, TransactionDetailActivity::class.java)
        intent.putExtra("recordId", record.recordId)
        holder.itemView.context.startActivity(intent)
    }
}
