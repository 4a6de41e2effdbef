/*
 * Shows a full-screen promotional image from the "data" extra, then moves to HomeActivity after a
 * countdown or when tapped. onCreate parses the JSON extra into listBean. initLoadingDialogs then
 * loads the first entry's image, wires the click targets and starts a one-second interval timer on
 * the main thread. The timer's end, the skip label and onClick all dispose timerDisposable and
 * finish. The clicked flag stops the timer's end from opening HomeActivity again after a tap.
 */
package cn.belreren.etao.ui.activity.index

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.data.RetrofitManager
import cn.belreren.etao.network.common.AccountService
import cn.belreren.etao.ui.activity.home.HomeActivity
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ActivitesActivity : BaseActivity(), View.OnClickListener {

    /**
     * Parsed from the intent in onCreate; only its first list entry is used, for the image and the
     * navigation target.
     */
    private var listBean: ListBean? = null

    private lateinit var apiService: AccountService

    private var clicked: Boolean = false

    private var timerDisposable: Disposable? = null

    /**
     * Seconds left before the automatic jump. The timer lowers it before showing it, so the label
     * reads 4, 3, 2, 1, 0 and the jump happens on the fifth tick, about five seconds in.
     */
    private var countdown = 5

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTransparentStatusBar()
    }

    private fun initLoadingDialogs() {
        ImageLoader2.loadImage(listBean?.list!![0].imgUrl, findViewById<ImageView>(R.id.iv_activities_image))
        findViewById<ImageView>(R.id.iv_activities_image)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_background)!!.setOnClickListener(this)
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    findViewById<TextView>(R.id.tv_skip)!!.visibility = View.VISIBLE
                    countdown -= 1
                    findViewById<TextView>(R.id.tv_skip)!!.text = "跳过%s秒".format(countdown)
                    if (countdown == 0 && timerDisposable != null) {
                        timerDisposable?.dispose()
                        //当未点击活动图片或背景图片时
                        if (!clicked) {
                            startActivity(Intent(getContext(), HomeActivity::class.java))
                            finish()
                        }
                    }
                }
        // Skip sets clicked and stops the timer before leaving, so no later tick can start
        // HomeActivity again.
        findViewById<TextView>(R.id.tv_skip)!!.setOnClickListener {
            clicked = true
            timerDisposable!!.dispose()
            startActivity(Intent(getContext(), HomeActivity::class.java))
            finish()
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_activities_image, R.id.iv_background -> {
                clicked = true
                timerDisposable!!.dispose()
                startActivity(Intent(getContext(), HomeActivity::class.java))
                // HomeActivity is started first, then the first list entry is passed to
                // AppUtils.navigateToScene.
                listBean?.let { AppUtils.navigateToScene(getContext(), it.list!![0]) }
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to run before the content view is set, so the title and
        // fullscreen setup comes before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activites)

        apiService = RetrofitManager.getInstance().createService(AccountService::class.java)
        // listBean must be set before initLoadingDialogs, which reads its first entry at once.
        listBean = Gson().fromJson(intent.getStringExtra("data"), ListBean::class.java)
        initLoadingDialogs()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes a timer still running, then drops the reference.
        timerDisposable?.dispose()
        timerDisposable = null
    }

    override fun onResume() {
        super.onResume()
    }


}
