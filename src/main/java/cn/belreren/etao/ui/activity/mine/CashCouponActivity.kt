/*
 * Shows the user's coupons under two top tabs, each split into unused, used and expired sub-tabs.
 * The first top tab pages coupons from the server into a RecyclerView, fetching 40 at a time as
 * the user scrolls down, and each row can be claimed or used. The second top tab fetches all cash
 * coupons once, then switches the ListView between the three cached lists without further
 * requests. Sub-tab clicks branch on which top tab is selected, so the top-tab selection is always
 * set before a sub-tab click is triggered. pageNum, canLoadMore, currentType and coupons are
 * shared between the click handlers, the scroll listener and the response callbacks.
 */
package cn.belreren.etao.ui.activity.mine

import android.os.Bundle
import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.BuyProductBindingBase
import cn.belreren.etao.bean.mine.CashCouponBean
import cn.belreren.etao.bean.mine.ReceiveCoupon
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.mine.api.UserInfoApi
import cn.belreren.etao.ui.activity.brand.BrandShopActivity
import cn.belreren.etao.ui.adapter.coupon.ReceiveCouponAdapter
import cn.belreren.etao.ui.adapter.mine.CashCouponAdapter
import cn.belreren.etao.utils.StringUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_cashcoupon.*

class CashCouponActivity : BaseActivity(), View.OnClickListener, OnItemClickListener {


    // Footer shown under the cash coupon ListView; inflated once in initData and removed before
    // each re-add so the list holds at most one copy.
    lateinit var footView: View

    private var initialType: Int? = 0//券的类型 0：未使用 1:已使用 2:已过期
    // 1-based page to request next; reset to 1 on every sub-tab switch and after a successful
    // claim, advanced by the scroll listener.
    private var pageNum: Int = 1
    // Also the threshold for canLoadMore: a full page of 40 means another page may follow.
    private var pageSize: Int = 40
    // Cleared as soon as a load is triggered so repeated scroll events cannot request the same
    // page twice; set again from each response.
    private var canLoadMore: Boolean = false
    private var layoutManager: LinearLayoutManager? = null
    private lateinit var binding: BuyProductBindingBase
    private lateinit var userService: UserInfoApi
    // Holds only the latest page's items, not the accumulated list; cleared before each request
    // and replaced by the response.
    private var coupons: MutableList<ReceiveCoupon.DataBean>? = ArrayList()
    // The type actually sent to the server; the sub-tab branches set it before calling
    // loadCoupons.
    private var currentType: Int? = initialType


    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cashcoupon)
        userService = RetrofitManager.getInstance().createService(UserInfoApi::class.java)

        // Footer text telling the user the end of the list has been reached.
        footView = View.inflate(mContext, R.layout.listview_loadmore_view, null)
        footView.findViewById<TextView>(R.id.tips)!!.text = "已经到底了~"

        layoutManager = LinearLayoutManager(mContext)
        layoutManager!!.orientation = LinearLayoutManager.VERTICAL
        rv_coupon.layoutManager = layoutManager
        // Simulates a tap on the first top tab so startup takes the same path as a user choosing
        // it, ending in a load of page 1 of unused coupons.
        tv_title1.performClick()
    }

    override fun getToolbar(): Toolbar {
        return toolbar
    }

    private var cashCouponBean: CashCouponBean? = null
    private var listAdapter: CashCouponAdapter? = null

    /**
     * 加载代金券信息
     */
    private fun loadCashCouponBean() {
        // One request returns all cash coupons; the sub-tabs then read unused, used and expired
        // from the cached bean.
        userService.cashCoupons
                .doOnSubscribe(loadingConsumer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<CashCouponBean>(mContext, loadingConsumer) {
                    override fun onNext(t: CashCouponBean) {
                        cashCouponBean = t
                        //添加适配器
                        listAdapter = CashCouponAdapter(mContext, ArrayList<CashCouponBean.ItemBean>(), initialType!!)
                        listview.adapter = listAdapter
                        listview.divider = null
                        //设置脚布局
                        listview.removeFooterView(footView)
                        listview.addFooterView(footView)

                        // Shows the unused list once the data is cached.
                        tv_buy_product_detail.performClick()
                    }
                })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_title1 -> {
                tv_title1.isSelected = true
                tv_title2.isSelected = false
                // Selection is set first because the sub-tab branch checks tv_title1.isSelected.
                tv_buy_product_detail.performClick()
            }

            R.id.tv_title2 -> {
                tv_title1.isSelected = false
                tv_title2.isSelected = true
                // The sub-tab click for this tab happens only after the response, inside
                // loadCashCouponBean.
                loadCashCouponBean()

            }
            R.id.tv_buy_product_detail -> {
                highlightTab(v as TextView)

                // First top tab: restart paging from page 1 for unused coupons and hide the cash
                // coupon list.
                if (tv_title1.isSelected) {
                    pageNum = 1
                    rv_coupon.visibility = View.VISIBLE
                    listview.visibility = View.GONE
                    listview.removeFooterView(footView)
                    currentType = 0
                    loadCoupons(0)
                } else if (tv_title2.isSelected) {
                    // Second top tab: no request; if the cash coupon response has not arrived yet,
                    // listAdapter is null and the list stays unchanged.
                    binding.rlNoData.visibility = View.GONE
                    rv_coupon.visibility = View.GONE
                    listview.visibility = View.VISIBLE
                    listAdapter?.let {
                        it.setDisplayType(0)
                        it.setCoupons(cashCouponBean?.unused)
                    }
                }
            }

            // Same as the unused sub-tab, for type 1 and the used list.
            R.id.tv_buy_product_detail_info -> {
                highlightTab(v as TextView)
                if (tv_title1.isSelected) {
                    pageNum = 1
                    rv_coupon.visibility = View.VISIBLE
                    listview.visibility = View.GONE
                    listview.removeFooterView(footView)
                    currentType = 1
                    loadCoupons(1)
                } else if (tv_title2.isSelected) {
                    binding.rlNoData.visibility = View.GONE
                    rv_coupon.visibility = View.GONE
                    listview.visibility = View.VISIBLE
                    listAdapter?.let {
                        it.setDisplayType(1)
                        it.setCoupons(cashCouponBean?.used)
                    }
                }
            }

            // Same as the unused sub-tab, for type 2 and the expired list.
            R.id.tv_buy_product_recommend -> {
                highlightTab(v as TextView)
                if (tv_title1.isSelected) {
                    pageNum = 1
                    rv_coupon.visibility = View.VISIBLE
                    listview.visibility = View.GONE
                    listview.removeFooterView(footView)
                    currentType = 2
                    loadCoupons(2)
                } else if (tv_title2.isSelected) {
                    binding.rlNoData.visibility = View.GONE
                    rv_coupon.visibility = View.GONE
                    listview.visibility = View.VISIBLE
                    listAdapter?.let {
                        it.setDisplayType(2)
                        it.setCoupons(cashCouponBean?.expired)
                    }
                }
            }
        }
    }

    private var couponAdapter: ReceiveCouponAdapter? = null
    private fun setupRecyclerView(type: Int) {
        if (pageNum == 1) {
            // Page 1 builds a new adapter over this page's items, replacing any previous one, and
            // registers a scroll listener.
            couponAdapter = ReceiveCouponAdapter(coupons as ArrayList<ReceiveCoupon.DataBean>, mContext, type)
            rv_coupon.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0) {
                        val lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                        val visibleItemCount = layoutManager!!.childCount
                        val totalItemCount = layoutManager!!.itemCount
                        // Loads near the end: with lastVisibleItem 30, 10 visible and 41 items in
                        // total, 30 + 10 = 40 >= 40 triggers the next page.
                        if (lastVisibleItem + visibleItemCount >= totalItemCount - 1) {
                            if (canLoadMore) {
                                // Shows the loading footer while the next page is fetched.
                                couponAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_LOADING)
                                canLoadMore = false
                                pageNum += 1
                                loadCoupons(type)
                            }
                        }
                    }
                }
            })
            couponAdapter!!.setClickListener(this)
            rv_coupon.adapter = couponAdapter
        } else {
            // Later pages append to the existing adapter.
            couponAdapter!!.addItems(coupons as ArrayList<ReceiveCoupon.DataBean>)
        }
    }

    // Shared across loadCoupons calls; each call overwrites all three keys.
    private val params = HashMap<String, Any>()

    /**
     * 加载优惠券列表
     */
    private fun loadCoupons(type: Int) {
        coupons!!.clear()
        params.put("pageNum", pageNum)
        params.put("pageSize", pageSize)
        // The request's type comes from currentType; the type argument only reaches the adapter.
        params.put("type", currentType!!)

        userService.listMyCoupons(params)
                .doOnSubscribe(loadingConsumer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ReceiveCoupon>(mContext, loadingConsumer) {
                    override fun onNext(it: ReceiveCoupon) {
                        // Every item returned from this list is marked as taken.
                        it.data?.forEach { bean ->
                            bean.took = true
                        }
                        coupons = it.data!!
                        // A page of 40 allows another load; 39 or fewer ends paging.
                        canLoadMore = coupons!!.size >= pageSize

                        // An empty first page shows the no-data view; an empty later page goes to
                        // the else branch and appends nothing.
                        if ((coupons == null || coupons!!.size == 0) && pageNum == 1) {
                            binding.rlNoData.visibility = View.VISIBLE
                            binding.rvCoupon.visibility = View.GONE
                        } else {
                            binding.rlNoData.visibility = View.GONE
                            binding.rvCoupon.visibility = View.VISIBLE
                            setupRecyclerView(type)
                        }
                    }
                })
    }

    //领取优惠券
    private fun receiveCouponAt(position: Int) {
        // A separate local map keeps the paging params untouched.
        val params = HashMap<String, Any>()
        val id = couponAdapter!!.dataList[position].id
        params["id"] = id!!
        userService.takeCoupon(params)
                .doOnSubscribe(loadingConsumer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ReceiveCoupon>(mContext, loadingConsumer) {
                    override fun onNext(t: ReceiveCoupon) {
                        if (!StringUtils.isBlank(t.message)) {
                            showMessage(t.message!!)
                        }
                        // On code 200 the list reloads from page 1 so the claimed coupon's new
                        // state shows; the request type still comes from currentType.
                        if (t.code == 200) {
                            pageNum = 1
                            loadCoupons(0)
                        }
                    }
                })
    }

    override fun onClick(view: View, position: Int, data: Any?) {
        // data is expected to be the row's button; the action is chosen by its label, 立即使用 opening
        // the brand shop and 立即领取 claiming the coupon.
        val button: TextView = data as TextView
        if (button.text == "立即使用") {
            val intent = Intent(mContext, BrandShopActivity::class.java)
            intent.putExtra("brandId", couponAdapter!!.dataList[position].brandId)
            startActivity(intent)
        } else if (button.text == "立即领取") {
            receiveCouponAt(position)
        }
    }

    // Resets all three sub-tabs to gray with no background first, then marks the given one with
    // the blue underline and highlight color.
    private fun highlightTab(v: TextView) {
        tv_buy_product_detail.setTextColor(ContextCompat.getColor(mContext, R.color.agents_gray_color))
        tv_buy_product_detail.setBackgroundResource(0)
        tv_buy_product_detail_info.setTextColor(ContextCompat.getColor(mContext, R.color.agents_gray_color))
        tv_buy_product_detail_info.setBackgroundResource(0)
        tv_buy_product_recommend.setTextColor(ContextCompat.getColor(mContext, R.color.agents_gray_color))
        tv_buy_product_recommend.setBackgroundResource(0)
        v.setBackgroundResource(R.drawable.bg_bottom_blue_line)
        v.setTextColor(ContextCompat.getColor(mContext, R.color.purchase_price))
    }

}
