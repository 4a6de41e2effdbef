/*
 * Builds rounded-rectangle GradientDrawable backgrounds with an optional border, from either color
 * resource ids or color strings. The public methods turn colors into ARGB ints, with an empty
 * string meaning transparent, and hand them to one of two private builders. buildDrawable takes a
 * single corner radius in dp, while buildRadiiDrawable takes a per-corner array already in pixels,
 * which createCornerRadii produces. Stroke widths are always given in dp.
 */
package cn.belreren.etao.utils.drawable

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import cn.belreren.etao.R
import cn.belreren.etao.utils.AppUtils

object DrawableFactory {
    /**
     * Both the corner radius and the stroke width arrive in dp and are converted to pixels with
     * AppUtils.dp2px.
     */
    private fun buildDrawable(context: Context, color: Int, cornerRadius: Int, strokeColor: Int, strokeWidth: Int): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(color)
        gradientDrawable.cornerRadius = AppUtils.dp2px(context, cornerRadius.toFloat()).toFloat()
        //第一个参数为边框厚度，第二个为边框的颜色
        gradientDrawable.setStroke(AppUtils.dp2px(context, strokeWidth.toFloat()), strokeColor)
        return gradientDrawable
    }

    /**
     * Unlike buildDrawable, the radii are applied unconverted, so callers must pass pixel values
     * such as the array from createCornerRadii; only the stroke width is converted from dp.
     */
    private fun buildRadiiDrawable(context: Context, color: Int, cornerRadii: FloatArray,
                                   strokeColor: Int, strokeWidth: Int): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(color)
        gradientDrawable.cornerRadii = cornerRadii
        //第一个参数为边框厚度，第二个为边框的颜色
        gradientDrawable.setStroke(AppUtils.dp2px(context, strokeWidth.toFloat()), strokeColor)
        return gradientDrawable
    }

    fun createSolidDrawable(ctx: Context, colorRes: Int, rads: FloatArray): GradientDrawable {
        // A solid shape is a stroked one whose border uses the transparent color resource at width
        // 0.
        return createStrokedDrawable(ctx, colorRes, rads, R.color.transparent, 0)
    }

    fun createStrokedDrawable(ctx: Context, colorRes: Int, rads: FloatArray,
                              strokeColorRes: Int, strokeWidth: Int): GradientDrawable {
        // Both ids are resolved through Resources.getColor, so each must name a color resource.
        val color = ctx.getResources().getColor(colorRes)
        val strokeColor = ctx.getResources().getColor(strokeColorRes)
        return buildRadiiDrawable(ctx, color, rads, strokeColor, strokeWidth)
    }

    // user hex color code
    fun createHexDrawable(ctx: Context, bgColor: String, cornerRadius: Int): GradientDrawable {
        return createHexStrokedDrawable(ctx, bgColor, cornerRadius, "", 0)
    }

    fun createHexStrokedDrawable(ctx: Context, bgColor: String, cornerRadius: Int,
                                 strokeColor: String, strokeWidth: Int): GradientDrawable {
        // An empty string gives a transparent fill; any other string goes to Color.parseColor,
        // which throws IllegalArgumentException for text it cannot parse.
        val color = if (bgColor.isEmpty()) Color.TRANSPARENT else Color.parseColor(bgColor)
        // An empty stroke color means no visible stroke
        val stroke = if (strokeColor.isEmpty()) Color.TRANSPARENT else Color.parseColor(strokeColor)
        return buildDrawable(ctx, color, cornerRadius, stroke, strokeWidth)
    }

    fun createCornerRadii(context: Context, topLeftCorner: Float, topRightCorner: Float,
                          bottomRightCorner: Float, bottomLeftCorner: Float): FloatArray {
        // Each corner contributes two equal pixel entries, its x and y radius, giving the eight
        // values that GradientDrawable corner radii take; equal pairs make each corner a circular
        // arc.
        return floatArrayOf(AppUtils.dp2px(context, topLeftCorner).toFloat(), AppUtils.dp2px(context, topLeftCorner).toFloat(),
                AppUtils.dp2px(context, topRightCorner).toFloat(), AppUtils.dp2px(context, topRightCorner).toFloat(),
                AppUtils.dp2px(context, bottomLeftCorner).toFloat(), AppUtils.dp2px(context, bottomLeftCorner).toFloat(),
                AppUtils.dp2px(context, bottomRightCorner).toFloat(), AppUtils.dp2px(context, bottomRightCorner).toFloat())
    }
}
