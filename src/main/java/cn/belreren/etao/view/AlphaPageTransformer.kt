/*
 * Fades each ViewPager page by its distance from centre while translating it against the scroll,
 * so pages cross-fade in place rather than slide.
 */
package cn.belreren.etao.view

import android.view.View
import com.ToxicBakery.viewpager.transforms.ABaseTransformer

class AlphaPageTransformer : ABaseTransformer() {

    private var minAlpha: Double = 0.0

    override fun onTransform(view: View, position: Float) {
        val pageWidth = view.width.toFloat()
        if (position < -1 || position > 1) {
            view.alpha = 0f
        } else {
            if (position >= 0) {
                view.translationX = pageWidth
            }
            view.translationX = -pageWidth * position
            // At position 0.5 the page is shifted back half a width and alpha is 0.5; with
            // minAlpha 0 there is no floor.
            view.alpha = Math.max(minAlpha, 1 - Math.abs(position).toDouble()).toFloat()
        }
    }
}
