/*
 * Shows the screen after a payment: a grid list whose header view holds the paid amount, the
 * payment method, a banner, and buttons that lead to an order list or back home, with recommended
 * products below it. onCreate builds the header, attaches it to the adapter, gives the list a
 * two-column GridLayoutManager whose span lookup stretches the header across the row, and then
 * starts two requests. Both request callbacks write into headView and the adapter, so onCreate
 * assigns both before calling loadProducts and loadBanner.
 */
package cn.belreren.etao.ui.activity.order

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.bean.product.ProductDetail
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.network.order.OrderApi
import cn.belreren.etao.ui.activity.home.HomeActivity
import cn.belreren.etao.ui.adapter.order.PaySuccessAdatper
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers

class PaySuccessActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated with no parent in onCreate and later read by the click listeners and both network
     * callbacks.
     */
    lateinit var  headView:View

    lateinit  var orderSerivce: OrderApi

     var adapter: PaySuccessAdatper? = null
         private set

    /**
     * Looks the id up in a lazily created map and calls findViewById on a miss, storing what it
     * finds; a null result is stored too, but it reads as a miss, so that id is searched again on
     * every call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache68 == null) {
            viewCache68 = HashMap<Int, View?>()
        }
        var view = viewCache68!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache68!!.put(id, view)
        }
        return view
    }
    private var viewCache68: HashMap<Int, View?>? = null

    override fun initData(bundle: Bundle?) {
    }

    override fun getToolbar(): Toolbar? {
        return findCachedView(R.id.toolbar) as Toolbar?
    }

    override fun onClick(v: View?) {
        var id = v?.id
        when (id) {
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_success_)
        setupToolbar(findCachedView(R.id.toolbar) as Toolbar)
        orderSerivce = RetrofitManager.getInstance().createService(OrderApi::class.java)

        headView = View.inflate(getContext(),R.layout.item_pay_success_head,null)


        // The amount and payment texts are set in a runnable posted to the header view; a missing
        // payment extra shows an empty string.
        headView.post(object : Runnable {
            override fun run() {
                headView.findViewById<TextView>(R.id.amount_input)!!.setText(intent.getStringExtra("money")+"元")
                headView.findViewById<TextView>(R.id.payment_input)!!.setText(intent.getStringExtra("payment")?:"")
            }
        })
        // Read once here and captured by the click listener below, so each click uses the type
        // this activity was started with.
        val type = intent.getIntExtra("type", 0);
        headView.findViewById<View>(R.id.see_oder_btn)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var intent  = Intent(getContext(),OrderActivity::class.java)
                var key = "status"
                var value = 2;
                // Type 0 opens the regular order list with status 2 and type 3 the pre-sale list on
                // its tab 2. Any other type opens the scan order list with select 1 and status 1.
                if (type == 0 ){
                    intent = Intent(getContext(),OrderActivity::class.java)
                }else if (type == 3){
                    intent = Intent(getContext(),PreSaleOrderActivity::class.java)
                    key = "pre_sale_status"
                }else{
                    intent = Intent(getContext(),ScanOrderListActivity::class.java)
                    key = "select"
                    value = 1;
                    intent.putExtra("status",1);
                }

                intent.putExtra(key,value)

                startActivity(intent)
                // Finishing after starting the order list removes this screen from the back stack;
                // the home button does the same.
                finish()
            }
        })

        headView.findViewById<View>(R.id.home_btn)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var intent  = Intent(getContext(),HomeActivity::class.java)
                intent.putExtra("showFragmentType","homeFragment")
                startActivity(intent)
                finish()
            }
        })
        // The adapter starts with an empty list, and the header is added before the adapter is set
        // on the RecyclerView, so the header sits at position 0.
        adapter = PaySuccessAdatper(ArrayList<ProductDetail>(),this)
        adapter?.addHeaderView(headView)
        (findCachedView(R.id.recyclerview) as RecyclerView).adapter = adapter
        var manger = GridLayoutManager(getContext(),2)
        (findCachedView(R.id.recyclerview) as RecyclerView).layoutManager = manger
        // With spanCount 2, the header at position 0 gets span 2 and each product gets span 1, so
        // products fill two per row.
        manger.spanSizeLookup = GridSpanLookup(manger)

        // Both requests start at once, and nothing orders their results; each callback changes
        // different views in the header.
        loadProducts()
        loadBanner()
    }

    private fun loadBanner() {
        // Results are observed on the main thread because the callback changes header views.
        orderSerivce.payBanners.observeOn(AndroidSchedulers.mainThread()).subscribe(object : CustomObserver<Any>(this) {
            override fun onNext(t: Any) {
                onBannerLoaded(t as ListBean)
            }

            fun onBannerLoaded(b: ListBean?) {

                var banner = headView.findViewById<ImageView>(R.id.activity_banner)!!
                // The banner shows only when the list has entries; it loads the first entry's
                // image, and a click passes the whole ListBean to navigateToScene.
                if (b?.list!!.isNotEmpty()) {
                    banner.visibility = View.VISIBLE
                    ImageLoader2.loadImage(b!!.list!!.get(0).imgUrl,banner)
                    banner.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            AppUtils.navigateToScene(getContext(), b)
                        }
                    })
                } else {
                    banner.visibility = View.GONE
                }
            }
        })
    }
    private fun loadProducts() {
        orderSerivce.getHottestProducts().observeOn(AndroidSchedulers.mainThread()).subscribe(object : CustomObserver<Any>(this) {
            override fun onNext(t: Any) {
                onProductsLoaded(t as ArrayList<ProductDetail>?)
            }

            fun onProductsLoaded(b: ArrayList<ProductDetail>?) {
                // A null or empty result hides the header's product image, for example an empty
                // list sets GONE, and a list of three sets VISIBLE.
                val visibility = (if (b.isNullOrEmpty()) View.GONE else View.VISIBLE)
                var imageview = headView.findViewById<ImageView>(R.id.imageview)!!
                imageview.visibility = visibility
                // setNewData replaces the adapter's list, and the item click listener is attached
                // again on every load.
                adapter?.setNewData(b)
                adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                        // The product is taken from the loaded list at the clicked position, and
                        // its productId goes to requestMessage with false.
                        AppUtils.requestMessage(b?.get(position)?.productId,getContext(),false)
                    }

                })

            }

        })
    }


}
