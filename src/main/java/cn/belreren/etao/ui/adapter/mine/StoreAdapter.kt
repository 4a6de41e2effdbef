/*
 * Supplies store rows for a list. Each row is freshly inflated through data binding. It shows the
 * store name when the store has an id and the domain name otherwise. Taps are reported to a
 * PositionListener by position.
 */
package cn.belreren.etao.ui.adapter.mine

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import cn.belreren.etao.R
import cn.belreren.etao.bean.mine.EtaoStoreBean
import cn.belreren.etao.binding.SingleTextBindingBase
import cn.belreren.etao.contract.PositionListener

class StoreAdapter(context: Context, list: ArrayList<EtaoStoreBean>) : BaseAdapter() {

    private val storeList: ArrayList<EtaoStoreBean> = list
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var listener: PositionListener? = null

    fun getStore(position: Int): EtaoStoreBean {
        return storeList[position]
    }

    override fun getCount(): Int {
        return storeList.size
    }

    override fun getItem(position: Int): Any {
        return getStore(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The recycled view argument is ignored, so every call inflates a new binding and rows are
     * never reused.
     */
    override fun getView(position: Int, view: View?, group: ViewGroup?): View {
        val dw1 = DataBindingUtil.inflate<SingleTextBindingBase>(inflater, R.layout.item_account_popup, group, false)
        // A store id, not the name, decides which text is shown. A store with an id but no name
        // therefore shows its name field rather than the domain.
        if (getStore(position).storeId != null) {
            dw1.textView.text = getStore(position).storeName
        } else {
            dw1.textView.text = getStore(position).domainName
        }
        // The click handler is attached only when a listener is already set as the row is built. A
        // listener assigned later reaches only rows built after that.
        if (listener != null) {
            dw1.textView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val d1 = listener
                    d1!!.onPosition(position)
                }
            })
        }
        dw1.executePendingBindings()
        return dw1.getRoot()
    }
}
