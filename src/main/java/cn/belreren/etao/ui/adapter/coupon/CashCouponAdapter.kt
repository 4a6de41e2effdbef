/*
 * Displays a list of cash coupons in a grid-based RecyclerView, where each entry is a coupon card,
 * a dashed-line tip row (couponType 3), or an empty-state layout. getItemType picks the view type
 * from the coupon's couponType. getLayoutResForType maps that type to a layout, and bindItem
 * routes the view to the matching bind method. In selectable mode, each card shows a checkbox
 * whose CouponCheckListener writes the chosen coupon's money, id and list position back into the
 * adapter. Callers then read allMoney, tailMoney, couponId and moneyAndId. Otherwise, each card
 * shows a tip button that opens a product list scene.
 */
package cn.belreren.etao.ui.adapter.coupon

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.ConstrainedRootBinding
import cn.belreren.etao.binding.CouponItemBinding
import cn.belreren.etao.binding.DashLineTipsBinding
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.bean.mine.CashCouponBean
import cn.belreren.etao.utils.AppUtils

/**
 * data becomes both the base adapter's list and coupons. tipResId is a string resource shown as
 * the button text on cards when selection is off.
 */
class CashCouponAdapter(data: ArrayList<CashCouponBean.ItemBean.CouponsBean>, private val tipResId: Int) : HeaderFooterAdapter2<CashCouponBean.ItemBean.CouponsBean>(data) {

    /**
     * Only set through withSelection or setSelectable. It decides whether cards show a checkbox or
     * the tip button.
     */
    private var selectable: Boolean = false
    /**
     * Compared with each coupon's couponId during binding, so at most the card with this id shows
     * as checked.
     */
    private var selectedCouponId: String? = null

    /**
     * Filled as (money, couponId) when a box is checked and reset to ("0", "0") when it is
     * unchecked.
     */
    var moneyAndId: Pair<String, String>? = null
        private set

    /**
     * Index into coupons of the checked card, or null after an uncheck. The listener uses it to
     * clear the previous coupon's isChecked flag.
     */
    private var selectedPosition: Int? = null


    /**
     * Both amounts are copied from the chosen coupon and reset to 0.0 when the box is unchecked.
     */
    var allMoney: Double = 0.00
        private set

    var tailMoney: Double = 0.00
        private set

    var couponId: String? = null
        private set


    var coupons = data
        private set

    private var alternateBackground = true
    /**
     * Negative constants, so these view types sit apart from the small positive couponType values
     * they are derived from.
     */
    private val couponViewType = -16
    private val dashLineViewType = -17

    /**
     * Sizes the empty-state root layout to the width and height of the grid item that holds it.
     */
    override fun bindEmpty(holder: BaseViewHolder2) {
        val params = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
        val fm: ConstrainedRootBinding? = DataBindingUtil.getBinding(holder.itemView.rootView)
        if (fm != null) {
            val layoutParams = fm.rootLayout.layoutParams
            layoutParams.height = params.height
            layoutParams.width = params.width
        }

    }

    /**
     * Branches on i as a view type, so dash-line rows get only their tip text and coupon rows get
     * the full card binding.
     */
    override fun bindItem(holder: BaseViewHolder2, etaoProduct: CashCouponBean.ItemBean.CouponsBean, i: Int) {
        when (i) {
            couponViewType -> {
                val context = holder.itemView.context
                val params = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
                bindCouponItem(holder, context, params, etaoProduct)
            }
            dashLineViewType -> {

                bindDashLineItem(holder, etaoProduct)

            }
        }
    }

    override fun getItemType(i: Int): Int {
        return when {
            // The empty type is checked first, so coupons is indexed only for real rows.
            i == HeaderFooterAdapter2.TYPE_EMPTY -> HeaderFooterAdapter2.TYPE_EMPTY
            else -> when (coupons[i].couponType) {
                3 -> dashLineViewType
                else -> couponViewType
            }
        }
    }

    override fun getLayoutResForType(i: Int): Int {
        return when (i) {
            HeaderFooterAdapter2.TYPE_EMPTY -> R.layout.item_coupon_empty_layout
            couponViewType -> R.layout.item_available_coupon
            dashLineViewType -> R.layout.item_dash_line_text
            else -> -21
        }
    }

    override fun getFooterLayoutId(): Int? {
        return null
    }

    /**
     * The row's text is the coupon's name; the layout has no other data to bind.
     */
    private fun bindDashLineItem(holder: BaseViewHolder2, coupon: CashCouponBean.ItemBean.CouponsBean) {
        val fu: DashLineTipsBinding? = DataBindingUtil.getBinding(holder.itemView.rootView)
        fu?.let { it.tipsText.text = coupon.name }
    }

    /**
     * Returns this so it can be chained right after the constructor.
     */
    fun withSelection(selectable: Boolean, selectedCouponId: String?): CashCouponAdapter {
        this.selectedCouponId = selectedCouponId
        this.selectable = selectable

        return this
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun setAlternateBackground(value: Boolean) {
        this.alternateBackground = value
    }

    /**
     * Stores the index of the first coupon whose isChecked is true. If no coupon is checked, it
     * falls back to 0 instead of null.
     */
    fun findCheckedPosition() {


        val size = coupons.size
        var checkPosition = 0
        for (i in 0 until size) {
            if (coupons[i].isChecked()) {
                checkPosition = i
                break
            }

        }
        selectedPosition = checkPosition

    }

    private fun bindCouponItem(holder: BaseViewHolder2, context: Context, params: GridLayoutManager.LayoutParams, coupon: CashCouponBean.ItemBean.CouponsBean) {
        // The last row gets no bottom margin; all other rows get a 10dp gap below them.
        if (holder.layoutPosition == itemCount - 1) {
            params.bottomMargin = 0
        }else {
            params.bottomMargin = AppUtils.dp2px(context, 10.0f)

        }
        // Stored as the checkbox tag and given to the listener. The listener later uses it as an
        // index into coupons.
        val realPosition = holder.layoutPosition
        val ei: CouponItemBinding? = DataBindingUtil.getBinding(holder.itemView.rootView)
        ei?.let {

            // A coupon flagged as checked takes over selectedPosition when its card is bound.
            if (coupon.isChecked()) {
                selectedPosition = realPosition
            }
            it.coupon = coupon
            // couponType 1 hides the shade and uses the confirm styling. Every other type shows
            // the shade and uses the alternate drawable and colors.
            if (it.coupon?.couponType == 1) {
                it.shadeView.visibility = View.GONE
                it.availableProductText.setBackgroundResource(R.drawable.select_coupon_confirm)
                it.availableProductText.setTextColor(ContextCompat.getColorStateList(context, R.color.select_coupon_confirm_text_color))

            } else {
                it.shadeView.visibility = View.VISIBLE
                it.availableProductText.setBackgroundResource(R.drawable.select_coupon_confirm1)
                it.availableProductText.setTextColor(ContextCompat.getColorStateList(context, R.color.select_coupon_confirm_text_color_activity))
            }


            val checkBox = it.checkBox
            // This runs before the new listener is attached. A listener left from a recycled view
            // ignores the change because the box is not pressed.
            checkBox.isChecked = selectedCouponId == coupon.couponId
            // In selection mode the tip button is hidden, and the expiry text is anchored left of
            // the checkbox instead.
            if (selectable) {
                it.availableProductText.visibility = View.GONE
                val expireParams = it.expireText.layoutParams as ConstraintLayout.LayoutParams
                expireParams.rightToLeft = R.id.cb_check_coupon

                checkBox.tag = realPosition
                checkBox.visibility = View.VISIBLE
                checkBox.setOnCheckedChangeListener(CouponCheckListener(checkBox, this, coupon, realPosition, context, holder))

            } else {
                it.availableProductText.visibility = View.VISIBLE
                it.availableProductText.text = context.getString(tipResId)
                val params = it.rightsText.layoutParams as ConstraintLayout.LayoutParams
                params.topToTop = R.id.tv_available_product
                params.bottomToBottom = R.id.tv_available_product
                params.rightToLeft = R.id.tv_available_product

                // Opens a ProductList scene using the coupon's own search parameters and title.
                it.availableProductText.setOnClickListener {
                    val bean = ListBean()
                    bean.scene = "ProductList"
                    bean.para=coupon.searchPara
                    bean.searchTitle=coupon.searchTitle
                    AppUtils.navigateToScene(context, bean)
                }


            }


            // Both branches change only the card's background image.
            if (alternateBackground) {


                it.couponImage.setImageResource(R.drawable.bg_cash_coupon0)

            } else {

                it.couponImage.setImageResource(R.drawable.bg_cash_coupon1)
            }


            // Applies the new coupon binding immediately, so the card does not show the previous
            // item's data on recycle.
            it.executePendingBindings()
        }


    }

    /**
     * Holds the card's position and coupon so a user toggle can update the adapter's selection
     * state.
     */
    internal class CouponCheckListener(private val checkBox: CheckBox, private val adapter: CashCouponAdapter, private val coupon: CashCouponBean.ItemBean.CouponsBean, private val position: Int, private val context: Context, private val holder: BaseViewHolder2) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Skips changes made in code, such as the isChecked assignment during binding. Only a
            // touch on the box counts.
            if (!buttonView.isPressed) {
                return
            }
            if (isChecked) {


                // Example: selectedPosition 2 and a tap on the box tagged 5 set coupons[2] to
                // unchecked and coupons[5] to checked, then selectedPosition becomes 5.
                if (adapter.selectedPosition != null) {
                    val integer = adapter.selectedPosition
                    val intValue = checkBox.tag as Int
                    if (integer != intValue) {
                        adapter.coupons[adapter.selectedPosition!!].setIsChecked(false)
                        adapter.coupons[checkBox.tag as Int].setIsChecked(true)

                    }

                }
                adapter.selectedPosition = (checkBox.tag as Int)
                adapter.moneyAndId = Pair<String, String>(coupon.money, coupon.couponId)

                adapter.allMoney = coupon.allMoney
                adapter.tailMoney = coupon.tailMoney

                adapter.couponId = coupon.couponId
                adapter.selectedCouponId = coupon.couponId
                // Rebinds all rows, so every other checkbox turns off through the selectedCouponId
                // comparison.
                adapter.notifyDataSetChanged()
            } else {
                // Unchecking clears every selection value. couponId becomes an empty string, while
                // selectedCouponId becomes null.
                adapter.selectedPosition = null


                adapter.allMoney = 0.00

                adapter.tailMoney = 0.00

                adapter.couponId = ""
                adapter.selectedCouponId = null
                adapter.moneyAndId = Pair<String, String>("0", "0")
            }

        }

    }


}
