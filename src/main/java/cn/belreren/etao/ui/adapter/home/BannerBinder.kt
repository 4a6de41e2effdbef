package cn.belreren.etao.ui.adapter.home

import cn.belreren.etao.bean.home.HomeBean
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.contract.Transformer
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.view.AlphaPageTransformer

import com.bigkoo.convenientbanner.ConvenientBanner

/**
 * Fills the carousel once AppUtils.loadImageInto has loaded the first image. Clicks open the
 * tapped entry of bean.list.
 */
class BannerBinder(
        private val banner: ConvenientBanner<ListBean>,
        private val adapter: HomeAdapter,
        private val bean: HomeBean
) : Transformer {
    override fun <T : Any?> transform(t: T): T? {
        (banner.setPages({ cn.belreren.etao.ui.adapter.home.BannerImageHolder(banner) }, bean.list)
                .setPageTransformer(AlphaPageTransformer())
                    .setOnItemClickListener { position -> AppUtils.openPage(adapter.context, bean.list!![position]) }
                .a(3000)
                .a())
        // The result is always null. Only the side effects on banner matter.
        return null
    }


}
