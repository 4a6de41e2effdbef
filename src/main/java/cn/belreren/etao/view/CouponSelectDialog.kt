/*
 * Shows a bottom dialog, two thirds of the screen tall, listing cash coupons in two tabs:
 * available and unavailable. Both tabs share one RecyclerView and swap adapters when a tab is
 * selected. withCoupons should supply the lists before binding; otherwise bindView defers list
 * setup to dataCallback, which can later deliver the available list. On confirm, the dialog reads
 * the chosen coupon from the available adapter, passes a string map to callBack, and dismisses
 * itself.
 */
package cn.belreren.etao.view

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.ImageView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.bean.mine.CashCouponBean
import cn.belreren.etao.contract.Transformer
import cn.belreren.etao.ui.adapter.coupon.CashCouponAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ViewHolder

class CouponSelectDialog : BaseDialog2() {

    /**
     * Receives the result map on confirm; when it is null, confirm only dismisses.
     */
    private var callBack: Transformer? = null

    private var availableCoupons: ArrayList<CashCouponBean.ItemBean.CouponsBean>? = null
    private var unavailableCoupons: ArrayList<CashCouponBean.ItemBean.CouponsBean>? = null
    private var availableAdapter: CashCouponAdapter? = null
    private var unavailableAdapter: CashCouponAdapter? = null
    private var titleRes: Int? = null
    private var dataCallback: Transformer? = null
    /**
     * Passed to the available adapter as its preselection; confirm replaces it with the second
     * value of moneyAndId.
     */
    private var selectedCoupon: String? = null

    /**
     * Holds dataCallback; the contains check stops a repeated bind from adding it twice.
     */
    private val callbacks = ArrayList<Transformer>()

    /**
     * Returns this for chaining; when called before binding, the list is built at once instead of
     * through dataCallback.
     */
    fun withCoupons(
        avaCoupons: ArrayList<CashCouponBean.ItemBean.CouponsBean>,
        unavaCoupons: ArrayList<CashCouponBean.ItemBean.CouponsBean>,
        selectedCoupon: String?
    ): CouponSelectDialog {
        availableCoupons = avaCoupons
        unavailableCoupons = unavaCoupons
        this.selectedCoupon = selectedCoupon
        return this
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setBottom(true)
        // Doubling by shift, then dividing by 3, gives two thirds of the height, for example 1920
        // → 3840 / 3 = 1280 px.
        val height = (AppUtils.getScreenHeight(context!!) shl 1) / 3
        setHeight(height)
    }

    fun setCallBack(callBack: Transformer) {
        this.callBack = callBack
    }

    override fun bindView(holder: ViewHolder, dialog: BaseDialog2) {
        // Builds the list now if coupons exist or a callback was made on an earlier bind;
        // otherwise it waits for data through dataCallback.
        if (dataCallback != null || availableCoupons != null) {
            setupCouponList(holder, dialog)
        } else {
            dataCallback = object : Transformer {
                // A non-null value replaces availableCoupons; a null value rebuilds with the
                // current data. It always returns null.
                override fun <T : Any?> transform(value: T?): T? {
                    if (value != null) {
                        availableCoupons = value as ArrayList<CashCouponBean.ItemBean.CouponsBean>
                    }
                    setupCouponList(holder, dialog)
                    return null
                }
            }
            if (dataCallback != null && !callbacks.contains(dataCallback)) {
                callbacks.add(dataCallback!!)
            }
        }
        holder.convertView.findViewById<Button>(R.id.tv_confirm)!!.setOnClickListener {
            //此处先将选择条件保存并回调给外部，然后关闭弹窗
            val data = mutableMapOf<String, String>()
            // A non-null moneyAndId on the available adapter marks a selection; its first value
            // must parse as an Int, and allMoney, tailMoney and couponId must be non-null, or the
            // !! throws.
            if (applyWindowAttributes()?.moneyAndId != null) {
                val moneyAndId = applyWindowAttributes()?.moneyAndId as Pair<String?, String?>
                val moneyOne = moneyAndId.first?.toInt()!!
                selectedCoupon = moneyAndId.second
                val allMoney=applyWindowAttributes()?.allMoney!!
                val tailMoney=applyWindowAttributes()?.tailMoney!!
                val couponId=applyWindowAttributes()?.couponId!!
                data["money"] = moneyOne.toString()
                data["allMoney"]=allMoney.toString()
                data["tailMoney"]=tailMoney.toString()
                data["couponId"]=couponId
            } else {
                // With no selection, defaults are sent so the callback always gets the same four
                // keys.
                data["money"]="0"
                data["allMoney"]="0.0"
                data["tailMoney"]="0.0"
                data["couponId"]=""
            }
            callBack?.transform(data)
            dismissDialog()
        }
        //为Tab设置监听器
        val tabContainer = holder.convertView.findViewById<TabLayout>(R.id.tl_container)!!
        tabContainer.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab 0 puts back availableAdapter, which is null if no available list was ever
                // built, and turns on its alternate background.
                when (tab?.position) {
                    0 -> {
                        val couponList =
                            holder.convertView.findViewById<RecyclerView>(R.id.rv_coupon_list)!!
                        applyWindowAttributes()?.setAlternateBackground(true)
                        couponList.adapter = applyWindowAttributes()
                    }

                    1 -> {
                        // The unavailable adapter is built on the first visit to tab 1 and reused
                        // after that; unavailableCoupons must be non-null by then.
                        if (unavailableAdapter == null) {
                            unavailableAdapter =
                                CashCouponAdapter(unavailableCoupons!!, R.string.spell_list)
                            unavailableAdapter?.setSelectable(true)
                            unavailableAdapter?.setAlternateBackground(false)
                        }
                        val couponList =
                            holder.convertView.findViewById<RecyclerView>(R.id.rv_coupon_list)!!
                        couponList.adapter = unavailableAdapter
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        //给Tab填充内容
        val availableCount = availableCoupons?.size ?: 0
        val unavailableCount = unavailableCoupons?.size ?: 0
        val availableTab = tabContainer.getTabAt(0)
        availableTab?.text =
            String.format(
                tabContainer.context.getString(R.string.available_coupon_number),
                availableCount
            )
        val unavailableTab = tabContainer.getTabAt(1)
        unavailableTab?.text =
            String.format(
                tabContainer.context.getString(R.string.unavailable_coupon_number),
                unavailableCount
            )
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_confirm_order_coupon_layout
    }

    /**
     * Returns availableAdapter as is: null until setupCouponList has run with a non-null available
     * list.
     */
    fun applyWindowAttributes(): CashCouponAdapter? {
        return availableAdapter
    }

    fun setupCouponList(holder: ViewHolder, dialog: BaseDialog2) {
        // The list is only built when available coupons exist, but the close button below is wired
        // in every case.
        availableCoupons?.let {
            //初始化数据
            val _cashList = holder.convertView.findViewById<RecyclerView>(R.id.rv_coupon_list)!!
            _cashList.setHasFixedSize(true)
            _cashList.isNestedScrollingEnabled = false
            _cashList.setHasFixedSize(true)
            _cashList.isNestedScrollingEnabled = false
            _cashList.layoutManager =
                GridLayoutManager(_cashList.context, 1, GridLayoutManager.VERTICAL, false)
            // Falls back to the available_coupon title when titleRes is null.
            availableAdapter = CashCouponAdapter(it, titleRes ?: R.string.available_coupon)
                .withSelection(true, this@CouponSelectDialog.selectedCoupon)
            availableAdapter?.setSelectable(true)
            _cashList.adapter = availableAdapter

            //查找选中项
            availableAdapter!!.findCheckedPosition()
        }
        val closeButton = holder.convertView.findViewById<ImageView>(R.id.coupon_dialog_close)!!
        // Closing through this listener does nothing if the dialog is no longer showing.
        closeButton.setOnClickListener(CloseClickListener(dialog))
    }
}
