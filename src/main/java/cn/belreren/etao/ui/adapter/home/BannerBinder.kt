/*
 * Sets up a ConvenientBanner from a HomeBean's list: each page is a HomeAdapter.BannerImageHolder,
 * pages fade with AlphaPageTransformer, a click opens the entry at that position in the same list,
 * and the banner turns every 3000 ms.
 */
package cn.belreren.etao.ui.adapter.home

import cn.belreren.etao.bean.home.HomeBean
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.contract.Transformer
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.view.AlphaPageTransformer

import com.bigkoo.convenientbanner.ConvenientBanner

class BannerBinder(
        private val banner: ConvenientBanner<ListBean>,
        private val adapter: HomeAdapter,
        private val bean: HomeBean
) : Transformer {
    override fun <T : Any?> transform(t: T): T? {
        (banner.setPages({ adapter.BannerImageHolder(banner) }, bean.list)
                .setPageTransformer(AlphaPageTransformer())
                    .setOnItemClickListener { position -> AppUtils.navigateToScene(adapter.context, bean.list!![position]) }
                .startTurning(3000)
                .notifyDataSetChanged())
        // transform returns null for every input, whatever T is; its only effect is configuring
        // the banner.
        return null
    }


}
