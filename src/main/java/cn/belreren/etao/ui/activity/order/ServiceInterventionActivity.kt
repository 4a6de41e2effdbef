/*
 * Shows a support screen that fetches customer service info from the order API once, when it is
 * created, and loads the image at the info's "path" entry into tips_iv. onCreate has to create
 * orderSerivce before initLoadingDialogs runs, since the request goes through it. If the request
 * fails, the screen closes.
 */
package cn.belreren.etao.ui.activity.order

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.network.order.OrderApi
import cn.belreren.etao.utils.ImageLoader2
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_platform_intervention.*

/**
 * 平台介入界面
 */
class ServiceInterventionActivity : BaseActivity(),View.OnClickListener {

    // Set in onCreate before the request starts. Because it is lateinit, reading it earlier
    // throws.
    lateinit var orderSerivce: OrderApi



    override fun getToolbar(): Toolbar?  = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar()
        setContentView(R.layout.activity_platform_intervention)
        // The label is replaced only when the starting intent carries isService=true. A missing
        // extra counts as false and keeps the layout's text.
        if (intent.getBooleanExtra("isService",false)){
            tv_customer_service.text = getString(R.string.customer_service)
        }
        setupToolbar(toolbar)
        val retrofitManager = RetrofitManager.getInstance()
        orderSerivce = retrofitManager.createService(OrderApi::class.java)
        initLoadingDialogs()
    }

    private fun initLoadingDialogs() {
        // baseConsumer runs on subscription and is also passed to the observer. Results arrive on
        // the main thread, so onNext can touch views directly.
        orderSerivce.customerServiceInfo
                .doOnSubscribe(baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<HashMap<String,String>>(this,baseConsumer){
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // After the observer's own error handling, the screen is closed instead of
                        // being left without its image.
                        finish()
                    }
                    override fun onNext(map: HashMap<String,String>) {
                        // The !! throws if the response has no "path" key or maps it to null.
                        ImageLoader2.loadImage(map["path"]!!, tips_iv)
                    }
                })
    }

    override fun onClick(v: View?) {

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

}
