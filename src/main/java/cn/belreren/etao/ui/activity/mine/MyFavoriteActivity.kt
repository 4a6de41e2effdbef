/*
 * Shows the user's favorites screen in one RecyclerView with two tabs: tab 0 lists favorited
 * products and, once those run out, pages of recommended products; tab 1 lists favorited brands.
 * Every load goes through CollectionRepository with this activity as the callback, so successes
 * return through onItemClick and failures through onItemChange, each keyed by RequestCodes. Those
 * callbacks update the shared lists, page counters and has-more flags, and they set the adapters'
 * footer state. A scroll listener asks for the next page when the footer row comes into view. The
 * loading and brandLoaded flags gate it: each is cleared before a request and set again by the
 * callbacks. On tab 0, edit mode shows only favorited products as selectable items and deletes the
 * selection after a confirm dialog.
 */
package cn.belreren.etao.ui.activity.mine

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.FavoriteBaseBinding
import cn.belreren.etao.bean.ResponseMessage
import cn.belreren.etao.bean.mine.BrandCollectList
import cn.belreren.etao.bean.purchase.EtaoProduct
import cn.belreren.etao.bean.purchase.ProductIdList
import cn.belreren.etao.contract.ItemChangeListener
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.mine.CollectionRepository
import cn.belreren.etao.ui.activity.home.HomeActivity
import cn.belreren.etao.ui.adapter.mine.BrandCollectAdapter
import cn.belreren.etao.ui.adapter.mine.ProductListAdapter
import cn.belreren.etao.view.FriendshipTipsDialog
import cn.belreren.etao.view.ToastHelper

/**
 * Every repository call passes this instance, so all network results come back through onItemClick
 * and onItemChange; adapters and the tips dialog report clicks through the three-argument onClick.
 */
class MyFavoriteActivity : BaseActivity(), View.OnClickListener, OnItemClickListener, ItemChangeListener<Any> {
    private lateinit var binding: FavoriteBaseBinding
    private lateinit var tipsDialog: FriendshipTipsDialog
    private lateinit var myFavoriteModel: CollectionRepository
    /**
     * Backing list of the product tab in normal mode: favorited products in page order, then a
     * "banner" placeholder, then recommended products.
     */
    private var products = ArrayList<EtaoProduct>()
    /**
     * Holds only favorited products, collected from every non-empty favorites page; edit mode,
     * select-all and delete work on this list.
     */
    private var favoriteProducts = ArrayList<EtaoProduct>()
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var flContent: FrameLayout
    private var productAdapter: ProductListAdapter? = null
    private var brandAdapter: BrandCollectAdapter? = null
    /**
     * Page counters start at 1. The scroll listener increments them before a request, and empty or
     * failed responses decrement them, so a retry asks for the same page again.
     */
    private var pageNumber = 1
    private var recommendPage = 1
    private var brandPage = 1
    /**
     * Index of the last entry in products, updated after each page is added.
     */
    private var productLastPosition = 0
    private var brandLastPosition = 0
    /**
     * Each has-more flag becomes true only when a page comes back full: 20 items for products and
     * recommendations, 5 for brands.
     */
    private var hasMoreProducts = false
    private var hasMoreRecommend = false
    private var brandHasMore = false
    /**
     * Snapshot taken by the scroll listener on each downward scroll; onItemChange reuses itemCount
     * to find the footer row.
     */
    private var firstVisiblePosition = 0
    private var itemCount = 0
    private var visibleCount = 0
    /**
     * True once the last product or recommendation request has answered, meaning another may be
     * sent. It is cleared right before each scroll-triggered request so repeated onScrolled calls
     * cannot send duplicates.
     */
    private var loading = false
    /**
     * Same gate for brand paging: set by every brand response or failure, cleared before the next
     * brand page is requested.
     */
    private var brandLoaded = false
    private var pageSize = 20
    /**
     * Must match the has-more test in the brand callback, which treats 5 or more items as a full
     * page.
     */
    private var brandPageSize = 5
    private val tipsDialogTag = "tipsDialog"
    /**
     * Filled by buildSelectedIdList; after a successful delete its items are removed from both
     * product lists.
     */
    private var selectedProducts = ArrayList<EtaoProduct>()
    private var editMode = false
    private lateinit var tabLayout: TabLayout
    private var tabIndex: Int = 0
    private var brands = ArrayList<BrandCollectList>()
    /**
     * Adapter position of the brand whose cancel was confirmed in the dialog; read when the cancel
     * result arrives.
     */
    private var removePosition = 0
    /**
     * First visible child's adapter position and pixel top offset for each tab, written by
     * saveScrollPosition.
     */
    private var tab0Position = 0
    private var tab0Top = 0
    private var tab1Position = 0
    private var tab1Top = 0

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_favorite)
        // One dialog instance is reused both to confirm product deletion and to confirm cancelling
        // a brand favorite.
        tipsDialog = FriendshipTipsDialog()
    }

    /**
     * Must run after initData because it uses the bound layout. It wires all listeners, creates
     * the repository, and ends by requesting favorites page 1, which starts the whole loading
     * chain.
     */
    override fun initViews() {
        recyclerView = findViewById(R.id.rl_my_favorite)!!
        tabLayout = findViewById(R.id.tl_favorite)!!
        flContent = findViewById(R.id.fl_content)!!
        layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.isNestedScrollingEnabled = false
        // loadingConsumer comes from BaseActivity and is handed to the repository together with
        // this activity.
        myFavoriteModel = CollectionRepository(this, loadingConsumer)
        emptyTipsLayout.tvGoToVisit.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_collect_edit)!!.setOnClickListener(this)
        findViewById<Button>(R.id.btn_collect_delete)!!.setOnClickListener(this)
        // The tag tells user toggles apart from toggles made in code. When the tag is false, the
        // listener below skips propagation and resets the tag to true. updateSelectAllCheckbox
        // relies on this to uncheck the box without deselecting every item.
        findViewById<CheckBox>(R.id.check_all_collect)!!.tag = true
        findViewById<CheckBox>(R.id.check_all_collect)!!.setOnCheckedChangeListener { _, isChecked ->
            val isNormal = findViewById<CheckBox>(R.id.check_all_collect)!!.tag as Boolean
            // With the tag true, the new checked state is copied onto every favorited product,
            // selecting or clearing them all at once.
            if (isNormal) {
                (favoriteProducts)
                        .forEach {
                            it.needSelected = isChecked
                        }
            } else {
                findViewById<CheckBox>(R.id.check_all_collect)!!.tag = true
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                //表示向下滚动
                if (dy > 0) {
                    this@MyFavoriteActivity.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    this@MyFavoriteActivity.visibleCount = layoutManager.childCount
                    this@MyFavoriteActivity.itemCount = layoutManager.itemCount
                    // The next page is requested only once the visible rows reach the last adapter
                    // index, i.e. the footer row, and only while scrolling downward
                    // (dy > 0).
                    if (visibleCount > 0 && firstVisiblePosition + visibleCount >= itemCount) {
                        // Tab 0 pages only outside edit mode, because edit mode shows favorites
                        // alone with the footer hidden. If neither favorites nor recommendations
                        // have more pages, the footer is switched to no-more without a request.
                        if (tabIndex == 0 && !editMode) {
                            //正常浏览模式下的自动下拉加载
                            if (hasMoreProducts || hasMoreRecommend) {
                                //如果我的收藏有更多 或者 商品推荐有更多
                                if (hasMoreProducts && !hasMoreRecommend && loading) {
                                    //我的收藏中有更多
                                    pageNumber++
                                    productAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_LOADING)
                                    // itemCount - 1 is the footer row in the snapshot just taken,
                                    // so only the footer is rebound to show the loading state.
                                    productAdapter?.notifyItemChanged(itemCount - 1)
                                    loading = false
                                    loadProductPage(pageNumber)
                                } else if (!hasMoreProducts && hasMoreRecommend && loading) {
                                    //商品推荐中有更多
                                    recommendPage++
                                    productAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_LOADING)
                                    productAdapter?.notifyItemChanged(itemCount - 1)
                                    loading = false
                                    loadRecommendPage(recommendPage)
                                }
                            } else {
                                //没有更多
                                productAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
                                productAdapter?.notifyItemChanged(itemCount - 1)
                            }
                        } else if (tabIndex == 1) {
                            //选择品牌
                            if (brandLoaded) {
                                //加载下一页品牌
                                brandPage++
                                brandAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_LOADING)
                                brandAdapter?.notifyItemChanged(brandAdapter!!.itemCount - 1)
                                // Edit mode does not gate the brand tab. brandLoaded stays false
                                // until the typeFive response or failure arrives.
                                brandLoaded = false
                                loadBrandPage(brandPage, false)
                            }
                        }
                    }
                }
            }
        })
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Both tabs share one RecyclerView and one container, so selecting a tab swaps the
            // adapter. The first visit to tab 1 loads brand page 1, and the edit button is shown
            // only on the product tab.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabIndex = tab.position
                if (tabIndex == 0) {
                    findViewById<TextView>(R.id.tv_collect_edit)!!.visibility = View.VISIBLE
                    if (favoriteProducts.size > 0) {
                        // The empty-tips layout may have replaced the RecyclerView in flContent,
                        // for example after an empty brand tab. refreshRecyclerView puts the list
                        // back before the adapter is attached.
                        if (brands.size == 0) {
                            refreshRecyclerView()
                        }
                        recyclerView.adapter = productAdapter
                    } else {
                        showEmptyTips(R.string.no_product_tips)
                    }
                } else {
                    findViewById<TextView>(R.id.tv_collect_edit)!!.visibility = View.GONE
                    if (brands.size > 0) {
                        if (products.size == 0 || favoriteProducts.size == 0) {
                            refreshRecyclerView()
                        }
                        recyclerView.adapter = brandAdapter
                    } else {
                        // Runs while no brands are held, so on the first visit it requests page 1
                        // with the loading indicator shown.
                        loadBrandPage(brandPage, true)
                    }
                }
            }

        })
        loadProductPage(pageNumber)
    }

    /**
     * Handles successful results by request type. typeOne is a favorites page, typeTwo a
     * recommendation page, typeThree and typeFour carry a ResponseMessage (typeFour also removes
     * deleted items), typeFive is a brand page, and typeSix removes a cancelled brand. Every call
     * first reopens the product paging gate.
     */
    override fun onItemClick(data: Any?, requestType: Int) {
        loading = true
        if (requestType == CollectionRepository.RequestCodes.typeOne) {
            // Unchecked casts: each request type must deliver the expected type, or a
            // ClassCastException is thrown here.
            val response = data as ArrayList<EtaoProduct>
            if (response.isNotEmpty()) {
                response.forEach {
                    // Each favorite gets its showType from isSelfOperateGoods: 1 gives
                    // "appliance", any other value gives "favorite".
                    if (it.isSelfOperateGoods == 1) {
                        it.showType = "appliance"
                    } else {
                        it.showType = "favorite"
                    }
                }
                // Page 1 replaces the list, which also covers reloading after a full delete; later
                // pages are appended.
                if (pageNumber == 1) {
                    products.clear()
                    products.addAll(response)
                    productLastPosition = products.size - 1
                    productAdapter?.setItems(products)
                } else {
                    products.addAll(response)
                    productAdapter?.notifyItemRangeChanged(productLastPosition, products.size - 1)
                    productLastPosition = products.size - 1
                }
                favoriteProducts.addAll(response)
                // A short page ends the favorites and switches straight to recommendations.
                // Example: 13 items set hasMoreProducts false and request recommendPage (1 at
                // first). loading is cleared so scrolling cannot fire a second request meanwhile.
                if (response.size < 20) {
                    //当前没有更多我的收藏
                    hasMoreProducts = false
                    loading = false
                    loadRecommendPage(recommendPage)
                } else {
                    hasMoreProducts = true
                }
                // The adapter is rebuilt on page 1 so it binds the refilled products list and
                // picks up the current footer state.
                if (productAdapter == null || pageNumber == 1) {
                    setupProductAdapter()//设置我的收藏adapter
                }
            } else {
                // An empty first page means no favorites, so the empty tips are shown. An empty
                // later page only ends the favorites and moves on to recommendations.
                if (pageNumber == 1) {
                    showEmptyTips(R.string.no_product_tips)
                } else {
                    //当前没有更多我的收藏
                    hasMoreProducts = false
                    loading = false
                    loadRecommendPage(recommendPage)
                }
                // Reverts the increment made by the scroll listener, so pageNumber keeps naming
                // the last page that had data.
                if (pageNumber > 1) {
                    pageNumber--
                }
            }
        } else if (requestType == CollectionRepository.RequestCodes.typeTwo) {
            //商品推荐
            val response = data as ArrayList<EtaoProduct>
            if (response.isNotEmpty()) {
                // Only the first recommendation page inserts a placeholder product with showType
                // "banner" ahead of the recommended items.
                if (recommendPage == 1) {
                    var bannerProduct = EtaoProduct()
                    bannerProduct.showType = "banner"
                    products.add(bannerProduct)
                }
                response.forEach {
                    it.showType = "recommend"
                }
                // A full page of 20 means more may follow; anything shorter sets the footer to
                // no-more.
                hasMoreRecommend = response.size >= 20
                if (!hasMoreRecommend) {
                    productAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
                }
                products.addAll(response)
                // A full refresh is used because the banner placeholder may have been inserted in
                // front of the new items.
                productAdapter?.notifyDataSetChanged()
                productLastPosition = products.size - 1
            } else {
                productAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
                productAdapter?.notifyItemChanged(productAdapter!!.itemCount - 1)
                if (recommendPage > 1) {
                    recommendPage--
                }
            }
        } else if (requestType == CollectionRepository.RequestCodes.typeThree) {
            // Code 1 shows the server message as a plain tip; any other or null code shows it with
            // the warning icon.
            val responseMessage = data as ResponseMessage
            if (responseMessage.code != null && responseMessage.code == 1) {
                ToastHelper.showTip(responseMessage.message)
            } else {
                ToastHelper.showImageAndText(R.drawable.warn_icon, responseMessage.message)
            }
        } else if (requestType == CollectionRepository.RequestCodes.typeFour) {
            //删除商品收藏
            val data = data as ResponseMessage
            if (data.code != null && data.code == 1) {
                // The select-all tag is true here, so unchecking also clears the selection flag on
                // every remaining favorite.
                findViewById<CheckBox>(R.id.check_all_collect)!!.isChecked = false
                //删除成功
                ToastHelper.showTip(data.message)
                // selectedProducts is the snapshot built when the delete was confirmed; remove
                // drops the first element equal to each one.
                selectedProducts.forEach {
                    favoriteProducts.remove(it)
                    products.remove(it)
                }
                // If every favorite is gone, the counter resets to 1 and the edit button is
                // clicked in code. That runs its exit branch, which sees no favorites and requests
                // page 1 again.
                if (favoriteProducts.size == 0) {
                    pageNumber = 1
                    //退出编辑状态
                    findViewById<TextView>(R.id.tv_collect_edit)!!.performClick()
                } else {
                    productAdapter?.notifyDataSetChanged()
                }
            } else {
                ToastHelper.showImageAndText(R.drawable.warn_icon, data.message)
            }
        } else if (requestType == CollectionRepository.RequestCodes.typeFive) {
            //加载品牌收藏
            val data = data as ArrayList<BrandCollectList>
            // Any brand response first puts the RecyclerView back into the container, replacing
            // empty or busy tips.
            refreshRecyclerView()
            if (data.isNotEmpty()) {
                brandLoaded = true
                // Brand page 1 replaces the held list; later pages are appended.
                if (brandPage == 1) {
                    if (data.size < 1) {
                        showEmptyTips(R.string.no_brand_tips)
                        return
                    }
                    brands = data
                    brandLastPosition = brands.size - 1
                } else {
                    brands.addAll(data)
                    if (brandAdapter != null) {
                        brandAdapter?.notifyItemRangeChanged(brandLastPosition, brandAdapter!!.itemCount - 1)
                    }
                    brandLastPosition = brands.size - 1
                }
                // 5 or more items (brandPageSize) count as a full page.
                brandHasMore = data.size >= 5
                // The brand adapter is created only on the first non-empty brand response and is
                // then attached to the shared RecyclerView.
                if (brandAdapter == null) {
                    brandAdapter = BrandCollectAdapter(this, data)
                    brandAdapter?.enableLoadMore()
                    brandAdapter?.setClickListener(this)
                    recyclerView.adapter = brandAdapter
                    recyclerView.invalidateItemDecorations()
                }
                if (!brandHasMore) {
                    brandAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
                    brandAdapter?.notifyItemChanged(brandAdapter!!.itemCount - 1)
                }
            } else {
                // An empty first page shows the brand empty tips; an empty later page only sets
                // the footer to no-more and reverts brandPage.
                if (brandPage == 1) {
                    showEmptyTips(R.string.no_brand_tips)
                } else {
                    brandAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
                    brandAdapter?.notifyItemChanged(brandAdapter!!.itemCount - 1)
                }
                if (brandPage > 1) {
                    brandPage--
                }
            }
        } else if (requestType == CollectionRepository.RequestCodes.typeSix) {
            val repositoryBean = data as ResponseMessage
            // The row is removed only when the message equals this exact literal; any other
            // message leaves the list unchanged.
            if (repositoryBean.message == "取消成功") {
                brandAdapter?.notifyItemRemoved(removePosition)
                brands.removeAt(removePosition)
                // Removing the last brand switches the container to the brand empty tips.
                if (brands.size < 1) {
                    showEmptyTips(R.string.no_brand_tips)
                }
            }
        }
    }

    /**
     * Handles failures by request type. For a failed first page, the container shows a busy layout
     * with a retry button; otherwise the footer shows a network error. In both cases the paging
     * gate is reopened and the page counter reverted, so a retry asks for the same page.
     */
    override fun onItemChange(data: Any?, requestType: Int) {
        if (requestType == CollectionRepository.RequestCodes.typeOne) {
            loading = true
            if (pageNumber == 1) {
                flContent.removeAllViews()
                flContent.addView(emptyTipsLayout.root)
                emptyTipsLayout.emptyIcon.setImageResource(R.drawable.system_busy)
                emptyTipsLayout.tvEmptyTips.text = getString(R.string.system_busy)
                emptyTipsLayout.tvGoToVisit.text = "点击重试"
                // setOnClickListener replaces the go-to-visit listener set in initViews, so this
                // button now retries instead of opening the home screen.
                emptyTipsLayout.tvGoToVisit.setOnClickListener {
                    refreshRecyclerView()
                    loadProductPage(pageNumber)
                }
            }
            productAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_NETWORK_ERROR)
            // itemCount is the last scroll snapshot, so this targets the footer row as it was when
            // the request was sent.
            productAdapter?.notifyItemChanged(itemCount - 1)
            if (pageNumber > 1) {
                pageNumber--
            }
        } else if (requestType == CollectionRepository.RequestCodes.typeTwo) {
            loading = true
            productAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_NETWORK_ERROR)
            productAdapter?.notifyItemChanged(itemCount - 1)
            if (recommendPage > 1) {
                recommendPage--
            }
        } else if (requestType == CollectionRepository.RequestCodes.typeThree) {
        } else if (requestType == CollectionRepository.RequestCodes.typeFive) {
            // Reopens brand paging so a later scroll can try again.
            brandLoaded = true
            if (brandPage == 1) {
                flContent.removeAllViews()
                flContent.addView(emptyTipsLayout.root)
                emptyTipsLayout.emptyIcon.setImageResource(R.drawable.system_busy)
                emptyTipsLayout.tvEmptyTips.text = getString(R.string.system_busy)
                emptyTipsLayout.tvGoToVisit.text = "点击重试"
                // The retry shows the loading indicator again and requests the page that failed.
                emptyTipsLayout.tvGoToVisit.setOnClickListener {
                    loadBrandPage(brandPage, true)
                }
            }
            brandAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_NETWORK_ERROR)
            brandAdapter?.notifyItemChanged(brandAdapter!!.itemCount - 1)
            if (brandPage > 1) {
                brandPage--
            }
        }
    }

    /**
     * 删除商品收藏
     */
    private fun deleteProducts(productIds: ProductIdList) {
        // The result comes back through this activity's callbacks.
        myFavoriteModel.loadProductsByIds(productIds, this)
    }

    /**
     * 删除品牌收藏
     */
    private fun cancelBrandCollect(productIds: Map<String, String>) {
        myFavoriteModel.loadProductsByMap(productIds, this)
    }

    /**
     * 加载品牌收藏列表
     */
    private fun loadBrandPage(page: Int, needShowLoading: Boolean) {
        // needShowLoading is true for first and retry loads and false for scroll paging.
        myFavoriteModel.loadBrandCollect(page, brandPageSize, this, needShowLoading)
    }


    /**
     * 加载某一页
     */
    private fun loadProductPage(page: Int) {
        // Requests pageSize favorites for the given 1-based page.
        myFavoriteModel.loadCollect(page, pageSize, this)
    }

    /**
     * 加载商品推荐中的某一页
     */
    private fun loadRecommendPage(page: Int) {
        // Uses the same page size as favorites, so the 20-item has-more test applies to both.
        myFavoriteModel.loadProducts(page, pageSize, this)
    }

    /**
     * 设置我的收藏列表的Adapter
     */
    private fun setupProductAdapter() {
        //初始化Adapter,并设置监听
        productAdapter = ProductListAdapter(this, products)
        // The adapter wraps the shared products list, not a copy, so later changes to products
        // appear after a notify.
        productAdapter?.setClickListener(this)
        productAdapter?.enableLoadMore()
        // The footer is set to no-more unless recommendation pages remain.
        if (!hasMoreRecommend) {
            productAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_NO_MORE)
        }
        // Attaching this adapter replaces whichever adapter the grid showed before, including the
        // edit-mode list.
        recyclerView.adapter = productAdapter
    }

    /**
     * 搜集被选中的商品ID
     */
    private fun buildSelectedIdList(): ProductIdList {
        // Rebuilds the selection on every call by reading each favorite's needSelect flag. It
        // returns an empty id list when nothing is selected. It is called twice: once by the
        // delete button to check for an empty selection, and once on confirm to build the request.
        val productIds = ProductIdList()
        productIds.idlist = ArrayList<String>()
        selectedProducts.clear()
        (favoriteProducts).forEach {
            if (it.needSelect) {
                productIds.idlist?.add(it.productId)
                selectedProducts.add(it)
            }
        }
        return productIds
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_go_to_visit -> {
                //去逛逛
                val intent = Intent(getContext(), HomeActivity::class.java)
                // The extra tells HomeActivity which fragment to show; this screen finishes before
                // the home screen starts.
                intent.putExtra("showFragmentType", "homeFragment")
                finish()
                startActivity(intent)
            }
            R.id.tv_collect_edit -> {
                //编辑收藏列表
                saveScrollPosition()
                // The bottom bar's visibility is the toggle state: hidden means the screen is
                // entering edit mode.
                if (findViewById<RelativeLayout>(R.id.rl_collect_bottom)!!.visibility == View.GONE) {
                    //进入编辑模式
                    findViewById<RelativeLayout>(R.id.rl_collect_bottom)!!.visibility = View.VISIBLE
                    productAdapter?.setSelectable(true)
                    editMode = true
                    // The footer is hidden because the scroll listener does not page in edit mode.
                    productAdapter?.setLoadState(HeaderFooterAdapter2.TYPE_HIDDEN)
                    if (favoriteProducts.size > 0) {
                        refreshRecyclerView()
                        // Edit mode shows only favorites, hiding the banner and the
                        // recommendations.
                        productAdapter?.setItems(favoriteProducts)
                    } else {
                        showEmptyTips(R.string.no_product_tips)
                    }
                    findViewById<TextView>(R.id.tv_collect_edit)!!.text = "完成"
                } else {
                    //退出编辑
                    findViewById<RelativeLayout>(R.id.rl_collect_bottom)!!.visibility = View.GONE
                    productAdapter?.setSelectable(false)
                    if (favoriteProducts.size > 0) {
                        // Leaving edit mode rebuilds the adapter over products, which brings
                        // recommendations back. If no favorites remain, page pageNumber is
                        // requested again (1 after a full delete).
                        setupProductAdapter()
                    } else {
                        loadProductPage(pageNumber)
                    }
                    editMode = false
                    findViewById<TextView>(R.id.tv_collect_edit)!!.text = "编辑"
                }
            }
            R.id.btn_collect_delete -> {
                val ids = buildSelectedIdList()
                // idlist was assigned a new list inside buildSelectedIdList, so it is not null
                // here.
                if (ids.idlist!!.isEmpty()) {
                    ToastHelper.showImageAndTextRes(R.drawable.warn_icon, R.string.please_select_delete_product)
                    return
                }
                //显示确认对话框
                tipsDialog.setRemark(getString(R.string.are_you_sure_delte_product))
                // The dialog reports back to this activity; its confirm button arrives in the
                // three-argument onClick with id tv_tips_confirm.
                tipsDialog.setOnClickListener3(this).show(supportFragmentManager, tipsDialogTag)
            }
        }
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.tb_my_favorite)!!
    }

    /**
     * Receives clicks from the adapters and the tips dialog, with the item position and a payload
     * whose type depends on the view clicked.
     */
    override fun onClick(v: View, position: Int, `object`: Any?) {
        when (v.id) {
            R.id.add_shoppingcart -> {
                val productMap = HashMap<String, Any>()
                // For add-to-cart the payload is the product id string.
                productMap["productId"] = `object` as String
                myFavoriteModel.submitProductMap(productMap, this)
            }
            R.id.tv_already_collect -> {
                //品牌取消收藏
                tipsDialog.setRemark(getString(R.string.is_cancel_brand_collect))
                // type 1 counts as confirmation; the position is saved before the request so the
                // typeSix result can remove that row.
                tipsDialog.setOnClickListener3(object : OnItemClickListener {
                            override fun onClick(view: View, type: Int, data: Any?) {
                                if (type == 1) {
                                    removePosition = position
                                    cancelBrandCollect(`object` as Map<String, String>)
                                }
                            }

                        })
                        .show(supportFragmentManager, tipsDialogTag)
            }
            R.id.collect_check_all -> {
                // An item checkbox changed, so the select-all box is recomputed.
                updateSelectAllCheckbox()
            }
            R.id.tv_tips_confirm -> {
                // The selection is rebuilt at confirm time and sent as the delete request.
                deleteProducts(buildSelectedIdList())
            }
        }
    }

    /**
     * If any favorite is unselected, the select-all box is unchecked with the tag false, so the
     * listener leaves the other items alone; the tag is then restored. If all favorites are
     * selected, the box is checked with the tag true. With an empty list the loop finds nothing,
     * so the box ends up checked.
     */
    private fun updateSelectAllCheckbox() {
        favoriteProducts.forEach {
            if (!it.needSelect) {
                //没有全选
                findViewById<CheckBox>(R.id.check_all_collect)!!.tag = false
                findViewById<CheckBox>(R.id.check_all_collect)!!.isChecked = false
                findViewById<CheckBox>(R.id.check_all_collect)!!.tag = true
                return
            }
        }
        findViewById<CheckBox>(R.id.check_all_collect)!!.tag = true
        findViewById<CheckBox>(R.id.check_all_collect)!!.isChecked = true
    }

    /**
     * 显示列表为空的提示信息
     */
    private fun showEmptyTips(id: Int) {
        // The edit button is hidden because there is nothing to edit.
        findViewById<TextView>(R.id.tv_collect_edit)!!.visibility = View.GONE
        flContent.removeAllViews()
        flContent.addView(emptyTipsLayout.root)
        emptyTipsLayout.tvEmptyTips.text = getString(id)
    }

    /**
     * Records the first attached child's adapter position and top offset for the current tab.
     * Nothing is recorded when no children are laid out.
     */
    private fun saveScrollPosition() {
        if (layoutManager.childCount > 0) {
            var view = layoutManager.getChildAt(0)
            var top = view!!.top
            var position = layoutManager.getPosition(view)
            if (tabIndex == 0) {
                tab0Position = position
                tab0Top = top
            } else {
                tab1Position = position
                tab1Top = top
            }
        }
    }

    /**
     * 重置RecyclerView的容器
     */
    private fun refreshRecyclerView() {
        // Clearing the container first detaches the RecyclerView if it is already inside, since
        // addView throws when a view already has a parent. It is then re-added with MATCH_PARENT
        // in both directions.
        flContent.removeAllViews()
        var layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView
                .LayoutParams.MATCH_PARENT)
        recyclerView.layoutParams = layoutParams
        flContent.addView(recyclerView)
    }
}
