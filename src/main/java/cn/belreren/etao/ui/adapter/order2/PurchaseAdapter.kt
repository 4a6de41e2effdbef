/*
 * Lists purchase orders, each grouping several cart entries, as rows bound through
 * PurchaseItemBindingBase. Each row holds a nested product container, a check-all box and,
 * optionally, a coupon icon. All rows share one lazily created CashCouponDialog and one cached
 * coupon. setFragmentManager must be called before any coupon icon is tapped, and a click listener
 * must be registered before binding. The first tap shows the dialog and calls selectCoupon.
 * selectCoupon fetches the coupon list once and pushes the first unused coupon into the dialog's
 * transformers.
 */
package cn.belreren.etao.ui.adapter.order2

import android.databinding.DataBindingUtil
import android.support.v4.app.FragmentManager
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.PurchaseItemBindingBase
import cn.belreren.etao.bean.login.User
import cn.belreren.etao.bean.mine.CashCouponBean
import cn.belreren.etao.bean.purchase.PurchaseOrderList
import cn.belreren.etao.contract.Transformer
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.coupon.CouponService
import cn.belreren.etao.sys.AppGlobals
import cn.belreren.etao.view.CashCouponDialog
import io.reactivex.android.schedulers.AndroidSchedulers

class PurchaseAdapter(private val data: ArrayList<PurchaseOrderList>,
                      private val user: User
                      ): HeaderFooterAdapter2<PurchaseOrderList>(data) {

    /**
     * One dialog shared by every row, created on the first coupon-icon tap.
     */
    private var couponDialog: CashCouponDialog? = null
    /**
     * Cached after the first successful fetch, so later selectCoupon calls reuse it without a
     * network request.
     */
    private var selectedCoupon: CashCouponBean.ItemBean? = null
    /**
     * Stays null until setFragmentManager is called; showing the dialog while it is null throws.
     */
    private var fragmentManager: FragmentManager? = null


    override fun bindItem(baseViewHolder: BaseViewHolder2, purchaseList: PurchaseOrderList, position: Int) {
        // The position is captured at bind time and used by both the product container and the
        // check-all click.
        val pos = baseViewHolder.adapterPosition
        val baseBinding = DataBindingUtil.getBinding<PurchaseItemBindingBase>(baseViewHolder.itemView)!!
        val container = baseBinding.pclProductContainer
        baseBinding.setPurchaseOrderList(purchaseList)
        if (purchaseList.enableCoupon == 1) {
            baseBinding.ivCouponIcon.visibility = View.VISIBLE
            baseBinding.ivCouponIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Only the first tap creates the dialog and runs selectCoupon with the
                    // transformers from applyWindowAttributes. Later taps just show the same
                    // dialog again.
                    if (couponDialog == null) {
                        couponDialog = CashCouponDialog().setTitleRes(R.string.spell_list)
                        if (couponDialog != null) {
                            couponDialog?.show(fragmentManager!!, "couponDialog")
                            selectCoupon(couponDialog?.applyWindowAttributes())
                        }
                        couponDialog?.isCancelable = true
                    } else {
                        couponDialog?.show(fragmentManager!!, "couponDialog")
                    }
                }
            })
        } else {
            baseBinding.ivCouponIcon.visibility = View.GONE
        }
        // the flag follows the last cart entry
        var isAvailable = false
        purchaseList.carts.forEach {
            // A cart entry counts as available when it is on sale and is not an over-stock sale
            // type 0 entry. For example, on sale, type 0, quantity 3 with 2 in stock gives false;
            // the same with 2 in stock gives true.
            if (!(it.productInfo.productOnSale != 1 ||
                            (it.productInfo.productSaleType == 0 &&
                                    it.productQty > it.productInfo.productNowQty))) {
                isAvailable = true
            } else {
                isAvailable = false
            }
        }
        if (isAvailable) {
            baseBinding.itemCartCheckAll.visibility = View.VISIBLE
        } else {
            baseBinding.itemCartCheckAll.visibility = View.GONE
        }
        container.layoutId = R.layout.item_purchase_product_list
        // layoutId is set first so the container knows which layout to use when it binds the
        // order, user and position.
        container.bind(purchaseList,user, pos)
        // Throws if no click listener has been registered on the adapter.
        container.setOnClickListener(getClickListener()!!)
        baseBinding.itemCartCheckAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Reports the row position and the box's new checked state to the adapter's
                // listener.
                getClickListener()?.onClick(view, pos, baseBinding.itemCartCheckAll.isChecked)
            }
        })
    }

    override fun getFooterLayoutId(): Int? = null
    override fun getItemType(position: Int): Int = -10
    override fun getLayoutResForType(position: Int): Int = R.layout.item_purchase

    fun setFragmentManager(fragmentMan: FragmentManager) {
        this.fragmentManager = fragmentMan
    }

    /**
     * With no cached coupon, requests the coupon list and handles the result on the main thread.
     * Otherwise it applies the cached coupon at once. A null transformers list still allows
     * caching.
     */
    fun selectCoupon(transformers: ArrayList<Transformer>?) {
        if (selectedCoupon == null) {
            RetrofitManager.getInstance().createService(CouponService::class.java)
                .couponList
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<CashCouponBean>(AppGlobals.context) {
                    override fun onNext(o: CashCouponBean?) {
                        // The comparison with false also rejects a null unused list. Null or empty
                        // means nothing is cached or applied, so the next call fetches again.
                        if (o?.unused?.isEmpty() == false) {
                            selectedCoupon = o?.unused!![0]
                            transformers?.forEach {
                                it.transform(selectedCoupon)
                            }
                        }
                    }
                })
        } else {
            transformers?.forEach {
                it.transform(selectedCoupon)
            }
        }
    }
}
