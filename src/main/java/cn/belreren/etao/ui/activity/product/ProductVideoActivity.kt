/*
 * Plays a video full screen in cpv_video, using the path and start time passed in the intent, and
 * has a back button that closes the screen. initData sets the path, prepares the player, seeks and
 * starts playback. onDestroy releases the player.
 */
package cn.belreren.etao.ui.activity.product

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import kotlinx.android.synthetic.main.acctivity_product_video.*

class ProductVideoActivity : BaseActivity(), View.OnClickListener {
    lateinit var path: String
    private var time: Long = 0

    override fun getToolbar(): Toolbar? = null

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_back -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cpv_video.release()
    }

    override fun initData(savedInstanceState: Bundle?) {
        setContentView(R.layout.acctivity_product_video)
        // The !! makes a missing "path" extra throw when the screen starts.
        path = intent.getStringExtra("path")!!
        // Defaults to 0 when no "time" extra is given. It is applied as the seek position after
        // prepare.
        time = intent.getLongExtra("time",0)
        tv_back.setOnClickListener(this)
        cpv_video.setPath(path)
        cpv_video.prepare()
        cpv_video.setPosition(time)
        cpv_video.setPlayWhenReady(true)
        cpv_video.setZoom(true)
    }
}
