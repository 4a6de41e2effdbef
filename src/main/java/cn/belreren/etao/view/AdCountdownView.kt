/*
 * A floating ad overlay that sets itself up as soon as it is constructed. It inflates its layout,
 * wires the close button to hide(), and adds itself to the host activity's content frame, first
 * removing any earlier overlay tagged for the same host layout. It starts hidden. reset() is what
 * makes it visible; setImageUrl loads the picture and setCountdownText shows each new countdown
 * value. hide() and the close button take it off the screen again. The tag from hostTag is the
 * only link between an instance and its page, so two pages with the same layout id share one slot.
 */
package cn.belreren.etao.view

import android.app.Activity
import android.content.Context
import android.support.annotation.LayoutRes
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2

/**
 * Floating ad with a countdown, laid over a page near the bottom-right corner of the screen: the ad
 * picture ([setImageUrl]), a close button and the remaining time below it ([setCountdownText]).
 *
 * It attaches itself to the content view of the activity given as context. [hostLayoutId] names
 * the layout of the page it floats over: an ad left over that page (e.g. from a recreated
 * fragment) is removed first, so a page shows one countdown ad at a time.
 */
class AdCountdownView(context: Context, @LayoutRes hostLayoutId: Int) : FrameLayout(context) {

    /** The ad itself (picture, close button and countdown). */
    val adDetail: View
    private val adImage: ImageView
    private val countdownText: TextView

    init {
        View.inflate(context, R.layout.layout_ad_countdown, this)
        // The inflated layout must contain these ids; with !!, a missing one fails at
        // construction.
        adDetail = findViewById(R.id.ll_ad_detail)!!
        adImage = findViewById(R.id.iv_ad_image)!!
        countdownText = findViewById(R.id.tv_ad_countdown)!!
        findViewById<View>(R.id.iv_ad_close)!!.setOnClickListener { hide() }
        // The tag is set before attaching so that a later instance for the same host layout can
        // find this one and remove it.
        tag = hostTag(hostLayoutId)
        // Starts hidden; only reset() makes the overlay visible.
        visibility = View.GONE
        attachTo(context, hostLayoutId)
    }

    private fun attachTo(context: Context, hostLayoutId: Int) {
        // With a non-Activity context, or no content view, the overlay is never added to any
        // window.
        val content = (context as? Activity)?.findViewById<ViewGroup>(android.R.id.content) ?: return
        // Removes an earlier overlay for the same host layout. This instance carries the same tag,
        // but it is not in the content frame yet, so it is never found here.
        content.findViewWithTag<View>(hostTag(hostLayoutId))?.let { content.removeView(it) }
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END)
        // Above a 50dp bottom tab bar, off the right edge.
        params.rightMargin = AppUtils.dp2px(context, 10f)
        params.bottomMargin = AppUtils.dp2px(context, 80f)
        content.addView(this, params)
    }

    /**
     * Shows the ad again with no countdown text, ready for a new ad.
     */
    fun reset() {
        // Shows both the outer frame and the ad detail, whatever earlier calls left hidden.
        visibility = View.VISIBLE
        adDetail.visibility = View.VISIBLE
        countdownText.text = ""
        // The countdown line stays hidden until the first setCountdownText call, so no stale time
        // appears.
        countdownText.visibility = View.GONE
    }

    fun setImageUrl(url: String?) {
        // Loading goes through ImageLoader2; the view is not made visible here.
        ImageLoader2.loadImage(url, adImage)
    }

    fun setCountdownText(text: String?) {
        countdownText.text = text
        // Every update also makes the countdown line visible, so the first value brings it in.
        countdownText.visibility = View.VISIBLE
    }

    /**
     * Takes the ad off the screen until the next reset().
     */
    fun hide() {
        // Only the outer frame is hidden; adDetail and the countdown text keep their state until
        // reset().
        visibility = View.GONE
    }

    /**
     * For example, a host layout id of 5 gives the tag "ad_countdown_5".
     */
    private fun hostTag(hostLayoutId: Int): String = "ad_countdown_$hostLayoutId"
}
