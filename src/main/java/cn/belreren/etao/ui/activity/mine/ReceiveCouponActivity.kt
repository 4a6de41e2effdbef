/*
 * Shows a coupon center screen: at start it fetches coupon types into a horizontal list, and
 * tapping a type loads that type's coupons page by page into a vertical list. A type tap resets
 * the page to 1 and calls loadCoupons, whose result goes to showCoupons. On page 1 that builds a
 * new adapter and scroll listener; on later pages it appends rows. The paging state in pageNum,
 * canLoadMore and selectedTypePosition is shared by the click handler, the scroll listener and the
 * loader, and tapping a coupon row either opens the brand shop or claims the coupon at that row.
 */
package cn.belreren.etao.ui.activity.mine

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.AbstractCouponBinding
import cn.belreren.etao.bean.mine.CouponType
import cn.belreren.etao.bean.mine.ReceiveCoupon
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.contract.OnViewClickListener
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.mine.api.UserInfoApi
import cn.belreren.etao.ui.activity.brand.BrandShopActivity
import cn.belreren.etao.ui.adapter.coupon.CouponTypeAdapter
import cn.belreren.etao.ui.adapter.coupon.ReceiveCouponAdapter
import cn.belreren.etao.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_receive_coupon.*
import org.reactivestreams.Subscription

/**
 * Acts as the click listener for both the type adapter and the coupon adapter, so onClick tells
 * their events apart by the tapped view's id.
 */
class ReceiveCouponActivity : BaseActivity(), OnItemClickListener, OnViewClickListener {

    private lateinit var binding: AbstractCouponBinding
    private var couponAdapter: ReceiveCouponAdapter? = null
    private lateinit var userService: UserInfoApi
    /**
     * Holds the last fetched type list; it is only used to decide whether any types came back.
     */
    private var couponTypes: List<CouponType.DataBean>? = null
    private var couponTypeAdapter: CouponTypeAdapter? = null
    private var couponLayoutManager: LinearLayoutManager? = null
    /**
     * Index into the type adapter's data, set by the last type tap and starting at 0; loadCoupons
     * reads the request type from it.
     */
    private var selectedTypePosition: Int = 0
    /**
     * Gate for the scroll listener: loadCoupons clears it when a request starts, and showCoupons
     * sets it again only when a full page arrives.
     */
    private var canLoadMore: Boolean = false

    /**
     * Holds only the most recent page from the server, not the whole list; the adapter keeps the
     * rows gathered so far.
     */
    private var coupons: MutableList<ReceiveCoupon.DataBean>? = arrayListOf()
    /**
     * Reused across requests, so each call overwrites the same three keys rather than building a
     * new map.
     */
    private val requestParams = HashMap<String, Any>()
    private var pageNum: Int = 1
    /**
     * Any page shorter than this is taken as the last one.
     */
    private var pageSize: Int = 40

    private fun initLoadingDialogs() {
        // Only coupon types are fetched at start; coupons are not requested until a type is
        // tapped.
        userService.getCouponTypes()
                .doOnSubscribe(loadingConsumer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<CouponType>(getContext(), loadingConsumer) {
                    override fun onNext(couponType: CouponType) {
                        couponTypes = couponType.data
                        // A missing or empty list shows the server's message instead of a type
                        // row.
                        if (couponTypes != null && couponTypes!!.size > 0) {
                            showCouponTypes(couponType)
                        } else {
                            showMessage(couponType.message.toString())
                        }
                    }
                })
    }

    private fun showCouponTypes(type: CouponType) {
        // The cast requires type.data to be an ArrayList at runtime, and a new adapter replaces
        // any earlier one.
        couponTypeAdapter = CouponTypeAdapter(type.data as ArrayList<CouponType.DataBean>, getContext())
        couponTypeAdapter!!.setClickListener(this)
        binding.rvCouponType.adapter = couponTypeAdapter
    }

    private fun receiveCoupon(position: Int) {
        val map = HashMap<String, Any>()
        // position must index the coupon adapter's current rows, and the coupon id is the only
        // request field.
        map["id"] = couponAdapter!!.dataList[position].id!!
        userService.takeCoupon(map)
                .doOnSubscribe(loadingConsumer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ReceiveCoupon>(getContext(), loadingConsumer) {
                    override fun onNext(receiveCoupon: ReceiveCoupon) {
                        // The server's message is shown whether or not the claim worked.
                        if (!StringUtils.isBlank(receiveCoupon.message)) {
                            showMessage(receiveCoupon.message!!)
                        }
                        // Only code 200 counts as success; any other code leaves the row
                        // unchanged.
                        if (receiveCoupon.code == 200) {
                            // Only the tapped row is marked taken and redrawn; the list is not
                            // reloaded, so paging goes on from the pages already shown.
                            couponAdapter!!.dataList[position].took = true
                            couponAdapter!!.notifyItemChanged(position)
                        }
                    }
                })
    }

    private fun loadCoupons() {
        canLoadMore = false
        requestParams["pageNum"] = pageNum
        requestParams["pageSize"] = pageSize
        // Requires the type adapter to exist; loadCoupons is reached only from a type tap or from
        // scrolling the coupon list.
        requestParams["type"] = couponTypeAdapter!!.data[selectedTypePosition].type
        // later pages subscribe without the loading dialog
        val showsubs = if(pageNum==1) {loadingConsumer} else{Consumer<Subscription> { }}
        userService.listCouponCenter(requestParams)
                .doOnSubscribe(showsubs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ReceiveCoupon>(getContext(), loadingConsumer) {
                    override fun onNext(receiveCoupon: ReceiveCoupon) {
                        // Replaces rather than appends; showCoupons then uses pageNum to decide
                        // whether this page starts a new adapter or is added to the existing one.
                        coupons = receiveCoupon.data!!
                        showCoupons()
                    }
                })
    }

    private fun showCoupons() {
        // A non-empty first page builds a fresh adapter, and a non-empty later page is appended.
        // An empty first page shows the no-data view. An empty later page matches no branch, so
        // canLoadMore stays false and paging stops.
        if (coupons != null && coupons!!.isNotEmpty() && pageNum == 1) {
            binding.rlNoData.visibility = View.GONE
            binding.rvCoupon.visibility = View.VISIBLE
            couponAdapter = ReceiveCouponAdapter(coupons as ArrayList<ReceiveCoupon.DataBean>, getContext(), null)
            binding.rvCoupon.adapter = couponAdapter
            binding.rvCoupon.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Fires when a downward scroll brings the visible rows to within one of the
                    // end: for example, first visible 30 plus 10 children gives 40, which is at
                    // least 41 - 1 items.
                    if (dy > 0 && couponLayoutManager!!.findFirstVisibleItemPosition() + couponLayoutManager!!.childCount >= couponLayoutManager!!.itemCount - 1
                            && canLoadMore) {
                        couponAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_LOADING)
                        // Cleared before the request so that further scroll events in the same
                        // fling do not ask for another page.
                        canLoadMore = false
                        pageNum++
                        loadCoupons()
                    }
                }
            })
            couponAdapter!!.setClickListener(this)
            // With pageSize 40, a first page of 25 ends paging and shows the no-more footer, while
            // exactly 40 leaves paging open.
            if (coupons != null && coupons!!.size < pageSize) {
                canLoadMore = false
                couponAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
            } else {
                canLoadMore = true
            }
        } else if (coupons != null && coupons!!.isNotEmpty() && pageNum != 1) {
            // Uses the same full-page test as the first page, so a later page of exactly 40 allows
            // one more request, which may come back empty.
            if (coupons != null && coupons!!.size < pageSize) {
                canLoadMore = false
                couponAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
            } else {
                canLoadMore = true
            }
            couponAdapter!!.addItems(coupons as ArrayList<ReceiveCoupon.DataBean>)
        } else if (pageNum == 1) {
            // An empty first page hides the list but leaves the previous adapter attached.
            binding.rlNoData.visibility = View.VISIBLE
            binding.rvCoupon.visibility = View.GONE
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_receive_coupon)
        userService = RetrofitManager.getInstance().createService(UserInfoApi::class.java)
        initLoadingDialogs()
    }

    override fun initViews() {
        super.initViews()
        // The type list scrolls horizontally; couponLayoutManager is kept in a field because the
        // scroll listener reads positions from it.
        var manager = LinearLayoutManager(getContext())
        manager.orientation = LinearLayout.HORIZONTAL
        binding.rvCouponType.layoutManager = manager
        couponLayoutManager = LinearLayoutManager(getContext())
        couponLayoutManager!!.orientation = LinearLayout.VERTICAL
        binding.rvCoupon.layoutManager = couponLayoutManager
        binding.ivCoupon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(getContext(), CashCouponActivity::class.java))
            }
        })
    }

    override fun getToolbar(): Toolbar? = toolbar

    override fun onViewClick(view: View, position: Int) {

    }

    /**
     * position is the tapped row in whichever adapter sent the event; for coupon rows, object must
     * be a TextView or the cast throws.
     */
    override fun onClick(view: View, position: Int, `object`: Any?) {
        when (view.id) {
            R.id.tv_coupon_type -> {
                // Switching type restarts at page 1, so showCoupons builds a fresh adapter instead
                // of appending to the old type's rows.
                canLoadMore = true
                pageNum = 1
                selectedTypePosition = position
                loadCoupons()
            }
            R.id.cl_root -> {
                // The row action is chosen by the button's shown text: one label opens the brand's
                // shop with the coupon's brandId, the other claims the coupon, and any other text
                // does nothing.
                if (((`object`) as TextView).text == "立即使用") {
                    val intent = Intent(getContext(), BrandShopActivity::class.java)
                    intent.putExtra("brandId", couponAdapter!!.dataList[position].brandId)
                    startActivity(intent)
                } else if (((`object`) as TextView).text == "立即领取") {
                    receiveCoupon(position)
                }
            }
        }
    }

}
