/*
 * Shows a card image on a VIP screen. When the activity is created it builds a
 * PlatinumCardRepository and asks it to load the platinum card and the user info, passing the
 * fragment itself as the ItemChangeListener. Results come back through onItemClick: a type 0
 * result is kept as cardUser and its rightsImage is loaded into newVip_cardType_im, while other
 * types and onItemChange do nothing.
 */
package cn.belreren.etao.ui.fragment

import android.os.Bundle
import cn.belreren.etao.base.BaseFragment
import cn.belreren.etao.bean.mine.PlatinumCardUser
import cn.belreren.etao.binding.IconBaseBinding
import cn.belreren.etao.contract.ItemChangeListener
import cn.belreren.etao.mine.PlatinumCardRepository
import cn.belreren.etao.R
import cn.belreren.etao.utils.ImageLoader2
import com.google.gson.Gson
import kotlinx.android.synthetic.main.new_vip_fragment_layou.*

class NewVipFragment : BaseFragment<IconBaseBinding>(), ItemChangeListener<Any> {


    private var gson: Gson? = null
    private var cardUser: PlatinumCardUser? = null
    private lateinit var platinumModel: PlatinumCardRepository
    private fun initLoading() {
        gson = Gson()
        platinumModel = PlatinumCardRepository(mContext, loadingConsumer)
        // Both requests report to this fragment, so onItemClick has to tell their results apart by
        // type.
        platinumModel.loadPlatinumCard(this)
        platinumModel.loadUserInfo(this)
    }


    override fun onItemClick(`object`: Any?, type: Int) {
        if (type == 0) {
            // A type 0 result has to be a PlatinumCardUser, otherwise the cast throws.
            this.cardUser = `object` as PlatinumCardUser
            ImageLoader2.loadImage((`object` as PlatinumCardUser).rightsImage, `newVip_cardType_im`)
        }
        }

        override fun onItemChange(`object`: Any?, type: Int) {

        }

    override fun getLayoutId(): Int {
        return R.layout.new_vip_fragment_layou
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initLoading()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
