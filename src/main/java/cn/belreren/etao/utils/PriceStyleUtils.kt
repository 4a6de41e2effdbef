/*
 * Styles a pair of price TextViews for three sale states: normal price, running activity and
 * pre-heat activity. setPriceStyle takes the state as an Int with a Double price and formats the
 * price itself; setPriceStyleByType takes the state as a String with a price that is already text.
 * In both methods the activity view is hidden or filled from a string resource, and the retail
 * view gets a color and a pixel text size read from dimension resources.
 */
package cn.belreren.etao.utils

import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import cn.belreren.etao.R

/**
 * 价格样式工具
 */
object PriceStyleUtils {

    /**
     * 设置价格样式
     */
    fun setPriceStyle(acitivityPriceView: TextView, retailPriceView: TextView, type: Int, price: Double) {
        // Every branch that continues assigns size; an unknown type returns early, so neither view
        // is touched.
        val size: Float
        when (type) {
            0 -> {
                //原价
                acitivityPriceView.visibility = View.GONE
                acitivityPriceView.setTextColor(ContextCompat.getColor(acitivityPriceView.context, R.color.colorPrimary))
                size = acitivityPriceView.context.resources.getDimension(R.dimen.home_detail_price_size)
            }
            1 -> {
                //活动状态
                acitivityPriceView.visibility = View.VISIBLE
                // "%.2f" always gives two decimals, so 12.5 becomes "12.50" and 3.0 becomes "3.00"
                // before insertion into the activity_price template.
                acitivityPriceView.text = String.format(acitivityPriceView.context.getString(R.string.activity_price), String.format("%.2f", price))
                retailPriceView.setTextColor(ContextCompat.getColor(retailPriceView.context, R.color.goods_params))
                size = acitivityPriceView.context.resources.getDimension(R.dimen.home_activity_price_size)
            }
            2 -> {
                //预热活动
                acitivityPriceView.visibility = View.VISIBLE
                // In pre-heat the real price is withheld: the placeholder "? ? ?" fills the
                // template and the price argument is not used.
                acitivityPriceView.text = String.format(acitivityPriceView.context.getString(R.string.preheat_activity_price), "? ? ?")
                retailPriceView.setTextColor(ContextCompat.getColor(retailPriceView.context, R.color.goods_params))
                size = acitivityPriceView.context.resources.getDimension(R.dimen.home_activity_price_size)
            }
            else -> return
        }

        // getDimension already returns density-scaled pixels, so the size is applied with
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        retailPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * A null or unrecognized type matches no branch and leaves both views unchanged.
     */
    fun setPriceStyleByType(acitivityPriceView: TextView, retailPriceView: TextView,type:String?,price:String?) {
        when (type) {
            "0" -> {
                //原价
                acitivityPriceView.visibility = View.GONE
                retailPriceView.setTextColor(ContextCompat.getColor(retailPriceView.context, R.color.colorPrimary))
                retailPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, acitivityPriceView.context.resources.getDimension(R.dimen.home_detail_price_size))
            }
            "1" -> {
                //活动状态
                acitivityPriceView.visibility = View.VISIBLE
                // The price string is inserted verbatim; a null price is formatted as the text
                // "null".
                acitivityPriceView.text = String.format(acitivityPriceView.context.getString(R.string.activity_price), price)
                retailPriceView.setTextColor(ContextCompat.getColor(retailPriceView.context, R.color.goods_params))
                retailPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, acitivityPriceView.context.resources.getDimension(R.dimen.home_activity_price_size))
            }
            "2" -> {
                //预热活动
                acitivityPriceView.visibility = View.VISIBLE
                acitivityPriceView.text = String.format(acitivityPriceView.context.getString(R.string.preheat_activity_price), "? ? ?")
                retailPriceView.setTextColor(ContextCompat.getColor(retailPriceView.context, R.color.goods_params))
                retailPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, acitivityPriceView.context.resources.getDimension(R.dimen.home_activity_price_size))
            }
        }
    }

}
