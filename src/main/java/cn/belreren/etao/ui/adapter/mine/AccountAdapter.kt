/*
 * Builds popup rows for a list of saved login entries, one row per LoginRequest, showing only its
 * account text. Each row is inflated through data binding from the popup item layout. Tapping a
 * row's text reports that row's index to the PositionListener.
 */
package cn.belreren.etao.ui.adapter.mine

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import cn.belreren.etao.R
import cn.belreren.etao.binding.SingleTextBindingBase
import cn.belreren.etao.bean.login.LoginRequest
import cn.belreren.etao.contract.PositionListener

/**
 * The adapter reads the list it was given, so getCount follows that list's current size.
 */
class AccountAdapter(context: Context, private var list: ArrayList<LoginRequest>) : BaseAdapter() {
    private val inflater: LayoutInflater
    private var listener: PositionListener? = null

    init {
        inflater = LayoutInflater.from(context)
    }

    fun setListener(listener: PositionListener?) {
        this.listener = listener
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): LoginRequest {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<SingleTextBindingBase>(inflater, R.layout.item_account_popup, parent, false)
        binding.textView.text = getItem(position).account
        // The tap handler is attached only if a listener was already set when the row was built.
        if (listener != null) {
            binding.textView.setOnClickListener {
                listener!!.onPosition(position)
            }
        }
        binding.executePendingBindings()
        return binding.root
    }
}
