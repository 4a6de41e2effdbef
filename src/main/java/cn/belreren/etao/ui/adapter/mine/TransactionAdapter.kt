/*
 * Binds transaction records in a header/footer RecyclerView adapter that uses a single row type.
 * Each row's existing data binding receives its record, plus a RecordClickListener that opens the
 * record's detail. No footer layout is supplied.
 */
package cn.belreren.etao.ui.adapter.mine

import android.databinding.DataBindingUtil
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.mine.TranscationRecord
import cn.belreren.etao.binding.TransactionRecordBaseBinding

class TransactionAdapter(data: ArrayList<TranscationRecord>) : HeaderFooterAdapter2<TranscationRecord>(data) {
    private var records: ArrayList<TranscationRecord> = data
    /**
     * The single view type is returned for every position by getItemType and mapped to the record
     * layout by getLayoutResForType.
     */
    private val itemType = 1

    override fun bindItem(baseViewHolder: BaseViewHolder2, record: TranscationRecord, type: Int) {
        // The row's view type is matched against itemType (1), which every record has.
        when (type) {
            itemType -> bindRecord(baseViewHolder, record, type)
        }
    }

    private fun bindRecord(holder: BaseViewHolder2, record: TranscationRecord, type: Int) {
        val binding = DataBindingUtil.getBinding<TransactionRecordBaseBinding>(holder.itemView)!!
        binding.setRecord(record)
        // The listener is set on every bind, replacing the one a recycled row carried, so a tap
        // opens the record currently shown.
        binding.root.setOnClickListener((RecordClickListener(holder, record)))
        binding.executePendingBindings()
    }

    override fun getItemType(position: Int): Int {
        return itemType
    }

    /**
     * Any view type other than 1 gets -1 as its layout.
     */
    override fun getLayoutResForType(type: Int): Int {
        return when (type) {
            itemType -> R.layout.item_transaction_record
            else -> -1
        }

    }

    override fun getFooterLayoutId(): Int? {
        return null
    }
}
