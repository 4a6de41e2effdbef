/*
 * Shows a three-page image pager for product width, height and depth, with three text tabs kept in
 * step with it. Tapping a tab sets the pager's page and highlights that tab, while swiping the
 * pager clicks the matching tab in code, so both paths end in onClick. The starting tab comes from
 * the "status" intent extra. The views are looked up in initViews, so the layout set in initData
 * must already be in place, or the non-null assertions throw.
 */
package cn.belreren.etao.ui.activity.goods

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.AbstractProductParamsBinding
import cn.belreren.etao.ui.adapter.filter2.ImageResourcePagerAdapter

/**
 * 商品参数说明：
 */
class ProductParamsDeclareActivity : BaseActivity(), View.OnClickListener {

    private lateinit var adapter: ImageResourcePagerAdapter
    private lateinit var viewPager: ViewPager
    private lateinit var widthView: TextView
    private lateinit var heightView: TextView
    private lateinit var depthView: TextView

    private lateinit var binding: AbstractProductParamsBinding


    /**
     * Index of the tab to open first: 0 width, 1 height, 2 depth.
     */
    private var status = 0


    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_params)
    }

    override fun initViews() {

        // Missing extra gives 0, so the width tab opens by default.
        status = intent.getIntExtra("status", 0)

        widthView = findViewById(R.id.tv_product_W)!!
        heightView = findViewById(R.id.tv_product_H)!!
        depthView = findViewById(R.id.tv_product_D)!!

        widthView.setOnClickListener(this)
        heightView.setOnClickListener(this)
        depthView.setOnClickListener(this)

        viewPager = findViewById(R.id.vp_product_params)!!
        adapter = ImageResourcePagerAdapter(paramIcons, getContext())
        viewPager.adapter = adapter
        // With three pages, a limit of 2 keeps every page alive, even from page 0 or 2.
        viewPager.offscreenPageLimit = 2
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(value: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // A swipe to page 1 clicks heightView, whose handler sets currentItem back to 1, the
            // page already showing, and recolours the tabs.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> widthView.performClick()
                    1 -> heightView.performClick()
                    2 -> depthView.performClick()
                }
            }
        })

        // Any other value clicks no tab, so the pager stays on page 0 with no tab highlighted.
        when (status) {
            0 -> widthView.performClick()
            1 -> heightView.performClick()
            2 -> depthView.performClick()
        }
    }

    override fun getToolbar(): Toolbar? {
        return findViewById(R.id.tb_product_params)!!
    }

    /**
     * Each branch sets its page, gives its own tab the primary colour and resets the other two, so
     * at most one tab stays highlighted. A null or unknown view matches no branch.
     */
    override fun onClick(v: View?) {

        val context = this
        when (v?.id) {
            R.id.tv_product_W -> {
                viewPager.currentItem = 0
                widthView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                heightView.setBackgroundColor(ContextCompat.getColor(context, R.color.product_params_color))
                depthView.setBackgroundColor(ContextCompat.getColor(context, R.color.product_params_color))
            }
            R.id.tv_product_H -> {
                viewPager.currentItem = 1
                heightView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                widthView.setBackgroundColor(ContextCompat.getColor(context, R.color.product_params_color))
                depthView.setBackgroundColor(ContextCompat.getColor(context, R.color.product_params_color))
            }
            R.id.tv_product_D -> {
                viewPager.currentItem = 2
                depthView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                widthView.setBackgroundColor(ContextCompat.getColor(context, R.color.product_params_color))
                heightView.setBackgroundColor(ContextCompat.getColor(context, R.color.product_params_color))
            }
        }

    }

    companion object {

        /**
         * Order must match the tab indices 0, 1 and 2 used in onClick and onPageSelected.
         */
        private val paramIcons = arrayListOf(
                R.drawable.params_width,
                R.drawable.params_height,
                R.drawable.params_depth
        )
    }


}
