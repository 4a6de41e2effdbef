/*
 * Shows superiors as expandable groups, with their customer service entries as children. A group
 * row holds an expand icon that is turned to 180° when expanded and back to 0° when collapsed. A
 * child row shows the service's QR image plus name, phone, QQ and WeChat texts. Tapping the phone
 * or QQ icon passes that value to the public listener, and tapping the QR image opens it large.
 * Both row types keep their looked-up views in a holder stored in the view tag, so recycled rows
 * skip inflation.
 */
package cn.belreren.etao.ui.adapter.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.bean.mine.SuperiorInfo
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.utils.ImageLoader2

class ServiceExpandableAdapter(superiorList: ArrayList<SuperiorInfo>) : BaseExpandableListAdapter() {
    private val superiorList: ArrayList<SuperiorInfo> = superiorList

    /**
     * Rotates about the view's centre, at 0.5 of its own width and height. fillAfter keeps the
     * 180° end pose after the 100 ms run, so the icon stays flipped.
     */
    private fun rotateUp(view: View) {
        val animation = RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 100
        animation.fillAfter = true
        view.animation = animation
        view.startAnimation(animation)
    }

    /**
     * Mirror of rotateUp: runs from 180° back to 0° over 100 ms and holds the end pose.
     */
    private fun rotateDown(view: View) {
        val animation = RotateAnimation(180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 100
        animation.fillAfter = true
        view.animation = animation
        view.startAnimation(animation)
    }

    /** A [OnItemClickListener] object */
    var listener: OnItemClickListener? = null

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * cservices is asserted non-null, so a superior whose child list is null throws as soon as its
     * children are counted.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return superiorList[groupPosition].cservices!!.size
    }

    fun getSuperiorInfo(groupPosition: Int): SuperiorInfo {
        return superiorList[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        val cservices = superiorList[groupPosition].cservices
        return cservices!![childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, view: View?, parent: ViewGroup): View {
        val cservices = superiorList[groupPosition].cservices
        val info = cservices!![childPosition]
        val context = parent.context
        val holder: ChildViewHolder
        val result: View
        // A null view means there is no recycled row. The layout is inflated without a parent, and
        // each child view is looked up once and kept in a new holder set as the tag. A recycled
        // view already carries that holder.
        if (view == null) {
            holder = ChildViewHolder()
            result = LayoutInflater.from(context).inflate(R.layout.item_customer_service_list, null, false)
            holder.qrcodeImage = result.findViewById(R.id.iv_service_qr_code)!!
            holder.tvServiceName = result.findViewById(R.id.tv_service_name)!!
            holder.tvServiceTel = result.findViewById(R.id.tv_service_tel)!!
            holder.tvServiceQQ = result.findViewById(R.id.tv_service_qq)!!
            holder.tvServiceWeChat = result.findViewById(R.id.tv_wechat)!!
            holder.ivCallTel = result.findViewById(R.id.iv_service_tel)!!
            holder.ivCallQQ = result.findViewById(R.id.iv_service_qq)!!
            result.tag = holder
        } else {
            result = view
            holder = result.tag as ChildViewHolder
        }
        // Every field is rewritten on each call, because a recycled row still shows the previous
        // entry's values.
        ImageLoader2.loadImage(info.wechatQRUrl, holder.qrcodeImage)
        // Each text uses a string resource as a format pattern, with the entry's value as the
        // single argument.
        val serviceNameText = String.format(context.getString(R.string.name_of_service), info.serviceName)
        holder.tvServiceName.text = serviceNameText
        val telText = String.format(context.getString(R.string.superior_tel), info.serviceConcatPhone)
        holder.tvServiceTel.text = telText
        val qqText = String.format(context.getString(R.string.qq_of_service), info.serviceQQ)
        holder.tvServiceQQ.text = qqText
        val wechatText = String.format(context.getString(R.string.wechat_of_service), info.serviceWechat)
        holder.tvServiceWeChat.text = wechatText
        // The listener is read at click time, so one set after binding still receives taps. It
        // gets 0 as position and the phone number as payload.
        holder.ivCallTel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val c1 = listener
                if (c1 != null) {
                    c1.onClick(v, 0, info.serviceConcatPhone)
                }
            }
        })
        // Same as the phone icon, with the QQ number as payload.
        holder.ivCallQQ.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val c1 = listener
                if (c1 != null) {
                    c1.onClick(v, 0, info.serviceQQ)
                }
            }
        })
        holder.qrcodeImage.setOnClickListener(QrImageClickListener(parent, info))
        return result
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun getGroup(groupPosition: Int): Any {
        return getSuperiorInfo(groupPosition)
    }

    override fun getGroupCount(): Int {
        return superiorList.size;
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, view: View?, group: ViewGroup?): View {
        val holder: GroupViewHolder
        val result: View
        if (view == null) {
            holder = GroupViewHolder()
            // Unlike child rows, group rows are inflated with the parent passed and attachToRoot
            // false, so the parent's layout params apply.
            result = LayoutInflater.from(group?.context).inflate(R.layout.item_my_superior_expandable_group, group, false)
            holder.expandIcon = result.findViewById(R.id.iv_superior_expand)!!
            result.tag = holder
        } else {
            result = view
            holder = result.tag as GroupViewHolder
        }
        // Runs on each getGroupView call, so the icon animates whenever the group row is rebound,
        // not only when its state changes.
        if (isExpanded) {
            rotateUp(holder.expandIcon)
        } else {
            rotateDown(holder.expandIcon)
        }
        return result
    }

    class GroupViewHolder {
        lateinit var expandIcon: ImageView
    }

    class ChildViewHolder {
        lateinit var qrcodeImage: ImageView
        lateinit var tvServiceName: TextView
        lateinit var tvServiceTel: TextView
        lateinit var tvServiceQQ: TextView
        lateinit var tvServiceWeChat: TextView
        lateinit var ivCallTel: ImageView
        lateinit var ivCallQQ: ImageView
    }
}
