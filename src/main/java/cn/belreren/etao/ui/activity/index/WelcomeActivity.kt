/*
 * Runs a three-page guide of bundled drawables in a ConvenientBanner and opens LoginActivity when
 * the last page is tapped. Each WelcomePageHolder gets the activity as its OnItemClickListener. A
 * tap on the last page calls onClick, which goes to login and finishes the activity. The banner
 * reference is cleared in onDestroy.
 */
package cn.belreren.etao.ui.activity.index

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.ui.activity.login.LoginActivity
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder

class WelcomeActivity : BaseActivity(), OnItemClickListener {

    private var banner: ConvenientBanner<Int>? = null
    /**
     * The drawable IDs double as page data: each page's UpdateUI receives one as data, and the
     * list's size tells the holder which page is last.
     */
    private val guideImages = arrayListOf(R.drawable.welcome_pic_1, R.drawable.welcome_pic_2, R.drawable.welcome_pic_3)

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {}

    private fun initLoadingDialogs() {
        banner = findViewById<View>(R.id.cb_welcome) as ConvenientBanner<Int>
        // Looping is turned on here, but the chain below ends with setCanLoop(false), so the guide
        // stops at its third page.
        banner?.setCanLoop(true)
        banner?.setPages(object : CBViewHolderCreator<WelcomePageHolder> {
            override fun createHolder(): WelcomePageHolder {
                return WelcomePageHolder(layoutInflater, guideImages, this@WelcomeActivity)
            }
        }, guideImages)
                ?.setPageIndicator(intArrayOf(R.drawable.icon_indicator_default, R.drawable.icon_indicator_select))
                ?.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                ?.setPageTransformer(com.ToxicBakery.viewpager.transforms.DepthPageTransformer())
                ?.setCanLoop(false)
    }

    /**
     * Reached only from the last page's image; position and item are ignored.
     */
    override fun onClick(view: View, position: Int, item: Any?) {
        goToLogin()
    }

    private fun goToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        setContentView(R.layout.activity_welcome)
        initLoadingDialogs()
    }

    override fun onDestroy() {
        super.onDestroy()
        banner?.destroyDrawingCache()
        banner = null
    }


    /**
     * Builds one page view; createView must run before UpdateUI, which reads the lateinit
     * welcomeView.
     */
    class WelcomePageHolder(private val layoutInflater: LayoutInflater,
                            private val images: ArrayList<Int>,
                            private val clickListener: OnItemClickListener) : Holder<Int> {

        private lateinit var welcomeView: View

        override fun createView(context: Context): View {
            // Inflated without a parent, so layout params from the root element of welcome_layout
            // are not applied.
            welcomeView = layoutInflater.inflate(R.layout.welcome_layout, null, false)
            return welcomeView
        }

        override fun UpdateUI(context: Context, position: Int, data: Int?) {
            welcomeView.findViewById<ImageView>(R.id.iv_welcome)!!.setImageResource(data!!)
            // only the last page leads on; the other pages ignore clicks
            welcomeView.findViewById<ImageView>(R.id.iv_welcome)!!.setOnClickListener(if (position == images.size - 1) View.OnClickListener { view -> clickListener.onClick(view, 0, null) } else View.OnClickListener { })
        }

    }

}
