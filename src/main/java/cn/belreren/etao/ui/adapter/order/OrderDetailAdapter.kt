/*
 * Binds each order line of an order detail into a list row and gives each row an after-sales
 * button whose label and target screen depend on the list type, the line's refund state and a
 * stored user flag. getView reuses a row's ViewHolder from its tag, then fills product text,
 * images, activity badges and discount panels from the line's productDetail. It then picks a
 * status label and builds an Intent for one of the refund or after-sales activities, packing
 * refund JSON, money and contact extras. The click listener is replaced on every bind. One
 * FriendshipTipsDialog, created once per adapter, is reused by every row to show the line's
 * remark.
 */
package cn.belreren.etao.ui.adapter.order

import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.bean.order.OrderDetailBeanV2
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.ui.activity.order.RefundCloseActivity
import cn.belreren.etao.ui.activity.order.RefundDetailsActivity
import cn.belreren.etao.ui.activity.order.RefundProcessingActivity
import cn.belreren.etao.ui.activity.order.RefundSuccessActivity
import cn.belreren.etao.ui.activity.order.RequestRefundActivity
import cn.belreren.etao.ui.activity.order.ServiceInterventionActivity
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.StringUtils
import cn.belreren.etao.view.FriendshipTipsDialog
import com.google.gson.Gson

/**
 * Rows come from list in order; contacts, phone, shopName and brandId are not shown in rows but
 * only copied into the Intents built for the refund screens.
 */
class OrderDetailAdapter(
    val context: Context,
    private val list: List<OrderDetailBeanV2.OrderDetailsBean>,
    private val listType: Int, private val contacts: String, private val phone: String, private val shopName: String, val supportFragmentManager: FragmentManager, private val brandId: String
) : BaseAdapter() {
    /**
     * One dialog instance is shared by all rows; each remark click overwrites its remark text
     * before showing it.
     */
    lateinit var tipsDialog: FriendshipTipsDialog
    private var sortMode = 0

    init {
        tipsDialog = FriendshipTipsDialog()
        tipsDialog.setButtonMode(1)
    }

    /**
     * Returns the raw line, so an out-of-range position throws like any List access.
     */
    fun getOrderDetail(position: Int): OrderDetailBeanV2.OrderDetailsBean = list[position]
    override fun getCount(): Int = list.size
    override fun getItem(position: Int): Any? = getOrderDetail(position)
    /**
     * Ids are plain positions, so they are only stable while list keeps its order.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    /**
     * Every call rebinds all fields and resets visibilities and the click listener, because
     * convertView may still show another line's data.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView
        val bean = this.list[position]
        val detail = bean.productDetail
        val holder: OrderProductHolder.ViewHolder?
        if (view == null) {
            view = LayoutInflater.from(parent?.context).inflate(R.layout.item_order_detail_product, parent, false)
            holder = OrderProductHolder.ViewHolder(view)
            view!!.tag = holder
        } else {
            holder = view.tag as OrderProductHolder.ViewHolder?
        }
        // Only the first row hides R.id.view.
        if (position == 0) {
            holder?.itemView?.findViewById<View>(R.id.view)?.visibility = View.GONE
        }
        val logoIcon = holder?.itemView?.findViewById<ImageView>(R.id.iv_bdb_icon)
        if (!TextUtils.isEmpty(detail?.bdbIcon)) {
            logoIcon?.visibility = View.VISIBLE
            ImageLoader2.loadIcon(detail?.bdbIcon, logoIcon)
        } else logoIcon?.visibility = View.GONE

        // The VIP badge goes INVISIBLE rather than GONE, so its space in the layout is kept for
        // non-platinum lines.
        if (detail?.isPlatinum() == 1) {
            holder?.itemView?.findViewById<ImageView>(R.id.vip_iv)?.visibility = View.VISIBLE
            ImageLoader2.loadIcon(detail.platinumIcon, holder?.itemView?.findViewById(R.id.vip_iv))
        } else holder?.itemView?.findViewById<ImageView>(R.id.vip_iv)?.visibility = View.INVISIBLE

//这里判断当前商品是否是活动
        val productActivity = bean.count
        val actIcon = bean.productDetail?.actTag
        val tagIcon = holder?.itemView?.findViewById<TextView>(R.id.tv_product_tag)
        if (!(actIcon.isNullOrEmpty())) {
            tagIcon?.visibility = View.VISIBLE
            tagIcon?.text = bean.productDetail?.actTag
        } else {
            tagIcon?.visibility = View.GONE
        }
        ImageLoader2.loadProductImage(detail?.imgPath, holder?.itemView?.findViewById<ImageView>(R.id.product_iv))

        holder?.itemView?.findViewById<TextView>(R.id.product_name)?.setText(detail?.brandName)
        // Fills the product_filter_brand string resource with brand name, style and type; the
        // result replaces the brand name set on the line before.
        val attrs = String.format(context.getString(R.string.product_filter_brand), detail?.brandName, detail?.productStyle, detail?.productType)
        holder?.itemView?.findViewById<TextView>(R.id.product_name)?.text = attrs
        holder?.itemView?.findViewById<TextView>(R.id.tv_product_num)?.setText(detail?.productNum)
        // Dimensions are joined with no separator, e.g. width 120, height 80, depth 40 gives
        // "W:120H:80D:40".
        holder?.itemView?.findViewById<TextView>(R.id.product_size)?.setText("W:" + detail?.productWidth + "H:" + detail?.productHeight + "D:" + detail?.productDepth)
        holder?.itemView?.findViewById<TextView>(R.id.product_money)?.setText(bean.price.toString() + "元")
        holder?.itemView?.findViewById<TextView>(R.id.tv_product_count)?.text = "×" + bean.count
        holder?.itemView?.findViewById<TextView>(R.id.discount_money)?.setText(bean.discountMoney)
        val scriptIcon = holder?.itemView?.findViewById<ImageView>(R.id.tag_iv)
        if (TextUtils.isEmpty(detail?.subScriptImgUrl)) scriptIcon?.visibility = View.GONE else {
            scriptIcon?.visibility = View.VISIBLE
            ImageLoader2.loadIcon(detail?.subScriptImgUrl, scriptIcon)
        }

        // isPlate comes from the "isParent" boolean in the preferences file named by
        // StorageKeys.getUserLevelKey(), and is false when that key is absent; it is read again on
        // each bind.
        val preferences = context.getSharedPreferences(StorageKeys.getUserLevelKey(), Context.MODE_PRIVATE)
        val isPlate = preferences.getBoolean("isParent", false)
        val statusView = holder?.itemView?.findViewById<TextView>(R.id.refund_staus)
        // These !! lookups throw if the inflated layout lacks any of these ids.
        val activityIco = holder?.itemView?.findViewById<ImageView>(R.id.activity_icon)!!
        val productDiscount2 = holder?.itemView?.findViewById<LinearLayout>(R.id.ll_product_discount2)!!
        val productDiscount = holder?.itemView?.findViewById<LinearLayout>(R.id.ll_product_discount)!!
        val discountTextView2 = holder?.itemView?.findViewById<TextView>(R.id.tv_product_discount2)!!
        val discountTextView = holder?.itemView?.findViewById<TextView>(R.id.tv_product_discount)!!
        // Both discount panels are hidden first, so a recycled row shows a panel only if this
        // line's branch below turns it on.
        productDiscount2.visibility = View.GONE
        productDiscount.visibility = View.GONE
        // Stays null when no branch below picks a target, which leaves the status button with a
        // listener that does nothing.
        var intent: Intent? = null

        // activity 0 hides the icon and both panels.
        if (bean.productDetail?.activity == 0) {
            activityIco.visibility = View.GONE
            productDiscount2.visibility = View.GONE
            productDiscount.visibility = View.GONE
        } else if (bean.productDetail?.activity == 1) {
            if (StringUtils.isNotBlank(bean.productDetail?.activityIcon)) {
                ImageLoader2.loadActivityIcon(bean.productDetail?.activityIcon, activityIco)
                activityIco.visibility = View.VISIBLE
            } else {
                activityIco.visibility = View.GONE
            }
            // discountStyle picks the panel: 0 uses ll_product_discount2, 1 uses
            // ll_product_discount, and 2 keeps both hidden; in each case the text is discountIcon.
            if (bean.productDetail?.discountStyle == 0) {
                productDiscount2.visibility = View.VISIBLE
                discountTextView2.text = bean.productDetail?.discountIcon
            } else if (bean.productDetail?.discountStyle == 1) {
                productDiscount.visibility = View.VISIBLE
                discountTextView.text = bean.productDetail?.discountIcon
            } else if (bean.productDetail?.discountStyle == 2) {
                productDiscount2.visibility = View.GONE
                productDiscount.visibility = View.GONE
            }
        } else if (bean.productDetail?.activity == 2) {
            // Same icon and panel rules as activity 1.
            if (StringUtils.isNotBlank(bean.productDetail?.activityIcon)) {
                ImageLoader2.loadActivityIcon(bean.productDetail?.activityIcon, activityIco)
                activityIco.visibility = View.VISIBLE
            } else {
                activityIco.visibility = View.GONE
            }
            if (bean.productDetail?.discountStyle == 0) {
                productDiscount2.visibility = View.VISIBLE
                discountTextView2.text = bean.productDetail?.discountIcon
            } else if (bean.productDetail?.discountStyle == 1) {
                productDiscount.visibility = View.VISIBLE
                discountTextView.text = bean.productDetail?.discountIcon
            } else if (bean.productDetail?.discountStyle == 2) {
                productDiscount2.visibility = View.GONE
                productDiscount.visibility = View.GONE
            }
        }

        //按列表类型和退款状态设置售后入口
        if (listType == 4) {
            // In list type 4, status 3 and 2 open the success and closed screens; any other
            // status, or no refundInfo at all, falls through to the plain after-sales screen.
            if (bean.refundInfo?.status == 3) {
                statusView?.visibility = View.VISIBLE
                statusView?.text = "退款成功"
                intent = Intent(context, RefundSuccessActivity::class.java)
                // The refund record goes to the next screen as a Gson JSON string under "json".
                intent.putExtra("json", Gson().toJson(bean.refundInfo))
            } else if (bean.refundInfo?.status == 2) {
                statusView?.visibility = View.VISIBLE
                statusView?.text = "退款关闭"
                intent = Intent(context, RefundCloseActivity::class.java)
                // shopName is written into the line's own refundInfo before serialising, so the
                // closed screen's JSON carries it; the object in list stays changed after this.
                bean.refundInfo!!.shopName = shopName
                intent.putExtra("json", Gson().toJson(bean.refundInfo))
                intent.putExtra("brandId", brandId)
            } else {
                // Reached also when refundInfo is null, since a null status matches neither check
                // above; this Intent carries no extras.
                statusView?.visibility = View.VISIBLE
                statusView?.text = "申请售后"
                intent = Intent(context, ServiceInterventionActivity::class.java)
            }
        } else if (listType == 0) {
            // List type 0 shows no after-sales entry and leaves intent null.
            statusView?.visibility = View.GONE
        } else if (listType == 1) {
            // In list type 1, only when isPlate is true does the row offer a refund request or
            // show refund progress; otherwise it offers the generic after-sales screen.
            if (isPlate) {
                if (bean.refundInfo == null) {
                    statusView?.visibility = View.VISIBLE
                    statusView?.text = "申请退款"
                    intent = Intent(context, RequestRefundActivity::class.java)
                    // Line total is unit price times quantity, e.g. price 12.5 and count 3 gives
                    // 37.5, sent as "37.50" by the %.2f format below.
                    val aa = bean.price * bean.count.toDouble()
                    intent.putExtra("orderdetailId", bean.orderdetailId)
                    intent.putExtra("money", String.format("%.2f", aa))
                    intent.putExtra("contacts", contacts)
                    intent.putExtra("phone", phone)
                } else {
                    //有退款详情
                    if (bean.refundInfo?.status == 1) {
                        // Status 1 opens the in-progress screen with contacts, phone, line total
                        // and refund JSON.
                        statusView?.visibility = View.VISIBLE
                        statusView?.text = "退款中"
                        intent = Intent(context, RefundDetailsActivity::class.java)
                        val aa = bean.price * bean.count.toDouble()
                        intent.putExtra("contacts", contacts)
                        intent.putExtra("phone", phone)
                        intent.putExtra("money", String.format("%.2f", aa))
                        intent.putExtra("json", Gson().toJson(bean.refundInfo))
                    } else if (bean.refundInfo?.status == 2) {
                        statusView?.visibility = View.VISIBLE
                        statusView?.text = "退款关闭"
                        intent = Intent(context, RefundCloseActivity::class.java)
                        bean.refundInfo!!.shopName = shopName
                        intent.putExtra("json", Gson().toJson(bean.refundInfo))
                        intent.putExtra("brandId", brandId)
                    } else if (bean.refundInfo?.status == 3) {
                        statusView?.visibility = View.VISIBLE
                        statusView?.text = "退款成功"
                        intent = Intent(context, RefundSuccessActivity::class.java)
                        intent.putExtra("json", Gson().toJson(bean.refundInfo))
                    }
                }
            } else {
                statusView?.visibility = View.VISIBLE
                statusView?.text = "申请售后"
                intent = Intent(context, ServiceInterventionActivity::class.java)
            }
        } else {
            // Every other list type shows refund progress when refundInfo exists; a status other
            // than 1, 2 or 3 leaves intent null.
            if (bean.refundInfo != null) {
                if (bean.refundInfo?.status == 1) {
                    statusView?.visibility = View.VISIBLE
                    statusView?.text = "退款中"
                    intent = Intent(context, RefundDetailsActivity::class.java)
                    val aa = bean.price * bean.count.toDouble()
                    intent.putExtra("contacts", contacts)
                    intent.putExtra("phone", phone)
                    intent.putExtra("money", String.format("%.2f", aa))
                    intent.putExtra("json", Gson().toJson(bean.refundInfo))
                } else if (bean.refundInfo?.status == 2) {
                    statusView?.visibility = View.VISIBLE
                    statusView?.text = "退款关闭"
                    intent = Intent(context, RefundCloseActivity::class.java)
                    bean.refundInfo!!.shopName = shopName
                    intent.putExtra("json", Gson().toJson(bean.refundInfo))
                    intent.putExtra("brandId", brandId)
                } else if (bean.refundInfo?.status == 3) {
                    statusView?.visibility = View.VISIBLE
                    statusView?.text = "退款成功"
                    intent = Intent(context, RefundSuccessActivity::class.java)
                    intent.putExtra("json", Gson().toJson(bean.refundInfo))
                }
            } else {
                // Without refundInfo, isPlate users go to RefundProcessingActivity with the
                // product's own brandId, not the adapter's brandId.
                if (isPlate) {
                    statusView?.visibility = View.VISIBLE
                    statusView?.text = "申请售后"
                    intent = Intent(context, RefundProcessingActivity::class.java)
                    intent.putExtra("brandId", bean.productDetail?.brandId)
                } else {
                    statusView?.visibility = View.VISIBLE
                    statusView?.text = "申请售后"
                    intent = Intent(context, ServiceInterventionActivity::class.java)
                }
            }
        }
        if (intent != null) {
            // The val copy fixes the Intent the listener will start for this bind.
            val finalIntent = intent
            statusView?.setOnClickListener(View.OnClickListener { context.startActivity(finalIntent) })
        } else {
            // An empty listener still replaces the one a recycled row may carry, so tapping cannot
            // launch the previous line's screen.
            statusView?.setOnClickListener(View.OnClickListener { })
        }
        holder?.itemView?.findViewById<TextView>(R.id.product_remark)?.setText("商品备注：" + bean.remark)
        // Shows the shared dialog with this line's remark; the dialog is added with an empty
        // fragment tag.
        holder?.itemView?.findViewById<TextView>(R.id.product_remark)?.setOnClickListener(View.OnClickListener {
            tipsDialog.setRemark("品牌备注:" + bean.remark)
            tipsDialog.show(supportFragmentManager, "")
        })
        return view
    }

}
