/*
 * Shows a screen of server-provided images stacked vertically. onCreate sets the layout and
 * toolbar, creates the service and then requests the image list, and each returned path becomes a
 * full-width ImageView appended to ll_iv.
 */
package cn.belreren.etao.ui.activity.mine

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.mine.RegisterBean
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.data.network.CustomObserver
import cn.belreren.etao.mine.api.LogisticsApi
import cn.belreren.etao.utils.ImageLoader2
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity() {

    private lateinit var logisticsService: LogisticsApi

    // Must run after setContentView, since onNext adds views to ll_iv from that layout.
    fun initLoadingDialogs(){
        logisticsService.registerImage
                .doOnSubscribe(baseConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<RegisterBean>(this@RegisterActivity,baseConsumer) {
                    override fun onNext(bean: RegisterBean) {
                        // Images are appended in the order of bean.path, and calling this again
                        // adds a second set rather than replacing the first.
                        for (url in bean.path) {
                            val imageView = ImageView(getContext())
                            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            layoutParams.gravity = Gravity.CENTER
                            imageView.layoutParams = layoutParams
                            // With a wrap-content height, adjustViewBounds lets each image take
                            // the height its aspect ratio needs at full width.
                            imageView.adjustViewBounds = true
                            ImageLoader2.loadImage(url, imageView)
                            ll_iv.addView(imageView)
                        }
                    }
                })
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun getToolbar(): Toolbar? = toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar()
        setContentView(R.layout.activity_register)
        setupToolbar(toolbar)
        // The service must be created before initLoadingDialogs, which uses it at once.
        logisticsService = RetrofitManager.getInstance().createService(LogisticsApi::class.java)
        initLoadingDialogs()
    }
}
