/*
 * Builds GradientDrawable backgrounds in code and returns a new drawable from every call. Colours
 * arrive as hex strings for Color.parseColor, which throws IllegalArgumentException on text it
 * cannot parse, or as colour resources. Radii and stroke widths are turned into pixels through
 * AppUtils.dp2px. The solid builders share solidColor, so fill and corner handling stay the same
 * for all of them.
 */
package cn.belreren.etao.utils.display

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import cn.belreren.etao.utils.AppUtils

/**
 * Shape backgrounds built in code: gradients, solid fills and filled shapes with a stroke. Colours
 * are hex strings ("#FE7902") or colour resources; radii and stroke widths are in dp.
 */
object DrawableUtils {

    /** Linear gradient from [startColor] to [endColor] along [orientation], square corners. */
    @JvmStatic
    fun gradient(context: Context, startColor: String, endColor: String, orientation: GradientDrawable.Orientation): GradientDrawable {
        // Passes a radius of 0, which dp2px turns into a 0 px corner radius.
        return gradient(context, startColor, endColor, 0, orientation)
    }

    /** Linear gradient from [startColor] to [endColor] along [orientation], corners of [radius] dp. */
    @JvmStatic
    fun gradient(context: Context, startColor: String, endColor: String, radius: Int, orientation: GradientDrawable.Orientation): GradientDrawable {
        // The two parsed colours become the start and end stops, spread evenly along the
        // orientation.
        val drawable = GradientDrawable(orientation, intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor)))
        // The Int dp radius goes to dp2px as a Float, and the Int pixel result is turned back into
        // the Float that cornerRadius takes.
        drawable.cornerRadius = AppUtils.dp2px(context, radius.toFloat()).toFloat()
        return drawable
    }

    /** Solid [color] (hex) with corners of [radius] dp. */
    @JvmStatic
    fun solid(context: Context, color: String, radius: Int): GradientDrawable {
        // Parses the hex string here; the Int radius is passed on as Float dp.
        return solidColor(context, Color.parseColor(color), radius.toFloat())
    }

    /** Solid colour resource [colorRes] with corners of [radius] dp. */
    @JvmStatic
    fun solid(context: Context, @ColorRes colorRes: Int, radius: Int): GradientDrawable {
        // The resource id is resolved to a colour through the context before it reaches the shared
        // builder.
        return solidColor(context, ContextCompat.getColor(context, colorRes), radius.toFloat())
    }

    /** Solid [color] with corners of [radius] dp and a [strokeWidth] dp border of [strokeColor]. */
    @JvmStatic
    fun solidWithStroke(context: Context, color: String, radius: Float, strokeColor: String, strokeWidth: Float): GradientDrawable {
        val drawable = solidColor(context, Color.parseColor(color), radius)
        // Thin strokes (e.g. 0.5dp) are kept at least one pixel wide.
        val width = Math.max(1, AppUtils.dp2px(context, strokeWidth))
        // setStroke takes its width in pixels, so it gets the clamped pixel value computed above.
        drawable.setStroke(width, Color.parseColor(strokeColor))
        return drawable
    }

    /**
     * Shared by every solid builder: a GradientDrawable with its default rectangle shape, one fill
     * colour and a corner radius converted from dp.
     */
    private fun solidColor(context: Context, color: Int, radius: Float): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        drawable.cornerRadius = AppUtils.dp2px(context, radius).toFloat()
        return drawable
    }
}
