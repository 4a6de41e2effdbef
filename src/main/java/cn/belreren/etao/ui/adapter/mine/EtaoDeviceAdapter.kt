/*
 * Binds a list of the user's e淘宝 devices into a RecyclerView through HeaderFooterAdapter2, with
 * one row layout for every item and a fixed load-more footer. bindItem fills each row's labels
 * from an EtaoDevice and wires two buttons. The action button reports the tap to the listener
 * shared through getClickListener. The modify button opens ModifyEtaoInfoActivity directly,
 * passing the device as JSON.
 */
package cn.belreren.etao.ui.adapter.mine

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.DeviceItemBinding
import cn.belreren.etao.bean.mine.EtaoDevice
import cn.belreren.etao.ui.activity.home.ModifyEtaoInfoActivity

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * 文件描述: 我的e淘宝列表Adapter
 */
class EtaoDeviceAdapter(deviceList: ArrayList<EtaoDevice>) : HeaderFooterAdapter2<EtaoDevice>(deviceList) {
    /**
     * Holds the context and device of the row it was built for, so each tap opens the edit screen
     * for that row's device.
     */
    private class ModifyEtaoInfoClickListener(private val context: Context,
                                              private val device: EtaoDevice) : View.OnClickListener {
        override fun onClick(v: View) {
            val intent = Intent(context, ModifyEtaoInfoActivity::class.java)
            intent.putExtra("currentType", "modify")
            // The activity receives the whole device as a Gson JSON string under "deviceInfo" and
            // the mode "modify" under "currentType", so it must read both extras.
            intent.putExtra("deviceInfo", Gson().toJson(device))
            context.startActivity(intent)
        }

    }

    override fun bindItem(holder: BaseViewHolder2, etaoDevice: EtaoDevice, position: Int) {
        val context = holder.itemView.context
        // The `!!` requires the row view to have been inflated with data binding; a plain-inflated
        // view would crash here.
        val binding = DataBindingUtil.getBinding<DeviceItemBinding>(holder.itemView)!!
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        binding.tvEtaoName.text = String.format(context.getString(R.string.my_etao_name),
                etaoDevice.etaobaoName)
        binding.tvBelongsToStore.text = String.format(context.getString(R.string.belongs_to_store), etaoDevice.storeName)
        // A null domainName is shown as an empty string instead of the text "null".
        binding.tvAssociatedMall.text = String.format(context.getString(R.string.associated_mall),
                etaoDevice.domainName ?: "")
        // addDate is in seconds and is scaled to milliseconds: 60 becomes 60000 ms, one minute
        // after the epoch, shown in the device's default time zone.
        binding.tvActivationDate.text = String.format(context.getString(R.string.activation_date),
                dateFormat.format(etaoDevice.addDate * 1000L))
        binding.tvDeviceRemark.text = String.format(context.getString(R.string.remark_info), etaoDevice.remark
                ?: "")

        binding.tvDeviceAction.setOnClickListener {
            // The position is read when the tap happens, not when the row is bound, and no data
            // object is passed.
            getClickListener()?.onClick(it, holder.adapterPosition, null)
        }
        binding.tvModifyInfo.setOnClickListener(ModifyEtaoInfoClickListener(context, etaoDevice))
    }


    /**
     * Every item reports the same view type, -10, so all rows share one layout.
     */
    override fun getItemType(position: Int): Int = -10

    override fun getLayoutResForType(viewType: Int): Int = R.layout.item_device_list


    /**
     * The footer always hides its spinner and shows the "loading complete" text, whatever
     * footerState holds.
     */
    override fun bindFooter(viewHolder: BaseViewHolder2, footerState: Int) {
        val loadingProgressBar = viewHolder.itemView.findViewById<ProgressBar>(R.id.pb_base_loading)!!
        val loadMoreText = viewHolder.itemView.findViewById<TextView>(R.id.tv_base_loading_text)!!
        loadingProgressBar.visibility = View.GONE
        loadMoreText.text = viewHolder.itemView.context.getString(R.string.loading_complete)

    }

    override fun getFooterLayoutId(): Int? = R.layout.layout_base_load_more
}
