/*
 * Fragment for the platinum member page: it sets up a tab row and a pager of child fragments, then
 * asks PlatinumCardRepository for card and user data, passing itself as the ItemChangeListener
 * callback. When onItemClick arrives with code 0, it treats the data as a PlatinumCardUser and
 * fills in the card pager, its dot indicator, the user's name, badge and avatar, and one coloured
 * text line per balance. Tapping iv_qrcode requests user info again through a separate listener,
 * which reads the result as a map and shows its qrcode image in a dialog.
 */
package cn.belreren.etao.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.base.BaseFragment
import cn.belreren.etao.binding.MemberCenterBaseBinding
import cn.belreren.etao.bean.mine.BalancesBean
import cn.belreren.etao.bean.mine.PlatinumCardUser
import cn.belreren.etao.contract.DialogConvertListener
import cn.belreren.etao.contract.ItemChangeListener
import cn.belreren.etao.mine.PlatinumCardRepository
import cn.belreren.etao.ui.adapter.mine.BalancesPagerAdapter
import cn.belreren.etao.ui.adapter.mine.FragmentsAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.ViewHolder
import cn.belreren.etao.view.ConvertDialog
import cn.belreren.etao.view.ToastHelper
import com.google.gson.Gson
import kotlinx.android.synthetic.main.platinum_members_fr_layou.*

class PlatinumFragment : BaseFragment<MemberCenterBaseBinding>(), View.OnClickListener,
    ItemChangeListener<Any> {
    // Last user data received with code 0; the view-filling code reads it through !! right after
    // assigning it.
    private var platinumCardUser: PlatinumCardUser? = null
    private var gson: Gson? = null
    private var platinumModel: PlatinumCardRepository? = null
    // Child fragments handed to FragmentsAdapter for members_vp.
    private val fragments = ArrayList<Fragment>()
    // Backing list for BalancesPagerAdapter; each card in cardList is appended here.
    private val balances = ArrayList<BalancesBean>()
    // Dot images in ll_indicator, indexed like the card pages so onPageSelected can highlight the
    // matching one.
    private val indicatorViews = ArrayList<ImageView>()

    override fun getLayoutId(): Int {
        return R.layout.platinum_members_fr_layou
    }

    // Runs after the layout has been inflated, so the synthetic view properties used by
    // initLoading and by the callbacks already resolve.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initLoading()
        initModel()
    }


    private fun initLoading() {
        fragments.add(NewVipFragment())
        members_tl.addTab(members_tl.newTab().setText(this@PlatinumFragment.getString(R.string.platinum_vip2019)))
        members_tl.addTab(members_tl.newTab().setText(this@PlatinumFragment.getString(R.string.platinum_vip2018)))
        val adapter = FragmentsAdapter(childFragmentManager, fragments)
        members_vp.adapter = adapter

        iv_qrcode.setOnClickListener(this)
    }

    private fun initModel() {
        gson = Gson()
        // The repository gets the context and loadingConsumer; both loads report back through this
        // fragment's ItemChangeListener methods.
        platinumModel = PlatinumCardRepository(context, loadingConsumer)
        platinumModel!!.loadPlatinumCard(this)//加载平台信息
        platinumModel!!.loadUserInfo(this)//加载用户信息
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_qrcode) {
            showQrCode()
        }
    }

    /**
     * 展示二维码
     */
    private fun showQrCode() {
        // Fetches user info again on every tap; only this listener's onItemClick acts, building
        // the dialog from its data.
        platinumModel!!.loadUserInfo(object : ItemChangeListener<Any> {
            override fun onItemChange(data: Any?, code: Int) {

            }

            override fun onItemClick(data: Any?, code: Int) {
                val dialog = ConvertDialog.newInstance()
                    .setDialogWidth(R.layout.dialog_show_pic_and_title)
                dialog.setCancelable(false)
                // Dialog width is 80% of the screen, e.g. a 1080 px wide screen gives 864 px.
                dialog.setWidth((AppUtils.getScreenWidth(context) * 0.8).toInt())
                dialog.setConvertListener(object : DialogConvertListener() {
                    override fun bind(holer: ViewHolder, baseDialog: BaseDialog2) {
                        baseDialog.findView<ImageView>(R.id.iv_close)
                            .setOnClickListener(CloseDialogClickListener(baseDialog))
                        // On this path the callback data is read as a map whose qrcode entry is
                        // the string passed to ImageLoader2 for iv_content.
                        val result = data as Map<*, *>
                        baseDialog.findView<TextView>(R.id.tv_title)
                            .text = getString(R.string.my_qrcode)
                        ImageLoader2.loadImage(
                            result["qrcode"] as String,
                            baseDialog.findView(R.id.iv_content)
                        )
                    }
                })
                dialog.show(fragmentManager!!, "showQrCode")
            }
        })
    }


    /**
     * 请求用户卡等级详情的回调
     */
    override fun onItemClick(data: Any?, code: Int) {
        // Null data shows a warning toast and stops before any view is touched.
        if (data == null) {
            ToastHelper.showImageAndTextRes(R.drawable.warn_icon, R.string.data_error)
            return
        }
        // Only code 0 is handled; other codes fall through without changing the view.
        if (code == 0) {
            platinumCardUser = data as PlatinumCardUser
            // Dot padding of 5 dp converted to pixels for this screen.
            val padding = AppUtils.dp2px(context, 5f)
            // Every card goes into balances, but dots are built only when there is more than one
            // card: with 3 cards, 3 dots are added, the first using ic_poin1 and the others
            // ic_poin0; with 1 card no indicator appears.
            for ((index, bean) in platinumCardUser!!.cardList!!.withIndex()) {
                balances.add(bean)
                if (!(platinumCardUser!!.cardList!!.size > 1)) continue
                val imageView = ImageView(context)
                imageView.setPadding(padding, padding, padding, padding)
                imageView.setImageResource(
                    if (index == 0)
                        R.mipmap.ic_poin1
                    else
                        R.mipmap.ic_poin0
                )
                ll_indicator.addView(imageView)
                indicatorViews.add(imageView)
            }
            // The pager shows the collected cards and starts at the first, which matches the
            // highlighted first dot.
            cardList_vp.adapter = BalancesPagerAdapter(context, balances)
            cardList_vp.currentItem = 0
            cardList_vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {
                }

                // Redraws every dot so that only the one at the selected page index uses ic_poin1;
                // with no dots the loop does nothing.
                override fun onPageSelected(position: Int) {
                    for ((index, view) in indicatorViews.withIndex()) {
                        view.setImageResource(
                            if (index == position) R.mipmap.ic_poin1
                            else R.mipmap.ic_poin0
                        )
                    }
                }
            })

            tv_dealer_name.text = platinumCardUser!!.userName ?: ""

            ImageLoader2.loadIconImage(
                platinumCardUser!!.platinumMark,
                iv_platinum_icon
            )

            ImageLoader2.loadCircleImage(
                platinumCardUser!!.avatarUrl,
                civ_user_icon
            )
            val textColor = ContextCompat.getColor(context, R.color.black)
            val textColorGray = ContextCompat.getColor(context, R.color.grgray)
            // One TextView per balance entry is appended to members_ll; entries with neither money
            // nor description are skipped.
            for (bean in platinumCardUser!!.balances!!) {
                if (bean.money == null && bean.description == null) continue
                val money = bean.money ?: ""
                val desc = bean.description ?: ""
                // Money is black and the description grey: money "100" and description "元" give
                // "100元", with 0–3 black and 3–4 grey; a null part counts as empty, so its span
                // has zero length.
                val text = money + desc
                val spannable = SpannableString(text)
                spannable.setSpan(
                    ForegroundColorSpan(textColor),
                    0,
                    money.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(textColorGray),
                    money.length,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                members_ll.addView(TextView(context).also { it.text = spannable })
            }

        }
    }

    override fun onItemChange(data: Any?, code: Int) {
    }

}
