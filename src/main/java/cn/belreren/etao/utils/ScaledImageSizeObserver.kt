/*
 * Receives the height and bitmap pair from ScaledBitmapSizeSubscribe on the main thread and
 * applies it to the target view. Errors are handled by the ErrorObserver base.
 */
package cn.belreren.etao.utils

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import cn.belreren.etao.contract.Transformer
import cn.belreren.etao.data.network.ErrorObserver

class ScaledImageSizeObserver(private val view: View,
                         private val transformer: Transformer?,
                         ctx:Context):ErrorObserver<Pair<Int, Bitmap?>>(ctx){

    override fun onNext(t: Pair<Int, Bitmap?>) {
        applyImageSize(t)
    }

    fun applyImageSize(t: Pair<Int, Bitmap?>) {
        // The view must already have layout params, normally from being in a parent; the object is
        // changed in place, not reassigned.
        var layoutParams: ViewGroup.LayoutParams = view.layoutParams
        layoutParams.height = t.first
        // The width is the screen width even though the height was scaled for scaledWidth, so the
        // image shows at the screen-width ratio only when the two are equal.
        layoutParams.width = AppUtils.getScreenWidth(view.context)
        // The transformer gets the pair to show the bitmap; a null bitmap from a failed load is
        // passed on as well.
        transformer?.transform(t)
    }
}
