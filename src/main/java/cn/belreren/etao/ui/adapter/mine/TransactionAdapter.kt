package cn.belreren.etao.ui.adapter.mine

import android.databinding.DataBindingUtil
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.mine.TranscationRecord
import cn.belreren.etao.binding.TransactionRecordBaseBinding

/**
 * Single-type list of transaction records with no footer.
 */
class TransactionAdapter(data: ArrayList<TranscationRecord>) : HeaderFooterAdapter2<TranscationRecord>(data) {
    private var records: ArrayList<TranscationRecord> = data
    private val itemType = 1

    override fun bindItem(baseViewHolder: BaseViewHolder2, record: TranscationRecord, position: Int) {
        // This matches the position against itemType (1), so only the record at position 1 is
        // bound. Other rows keep whatever was bound to them before.
        when (position) {
            itemType -> bindRecord(baseViewHolder, record, position)
        }
    }

    private fun bindRecord(holder: BaseViewHolder2, record: TranscationRecord, position: Int) {
        val jw1 = DataBindingUtil.getBinding<TransactionRecordBaseBinding>(holder.itemView)!!
        jw1.setRecord(record)
        jw1.root.setOnClickListener((RecordClickListener(holder, record)))
        jw1.executePendingBindings()
    }

    override fun getItemType(position: Int): Int {
        return itemType
    }

    /**
     * Any position other than 1 gets -1 as its layout.
     */
    override fun getLayoutResForType(position: Int): Int {
        return when (position) {
            itemType -> R.layout.item_transaction_record
            else -> -1
        }

    }

    override fun getFooterLayoutId(): Int? {
        return null
    }
}
