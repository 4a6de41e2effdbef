/*
 * Loads a bitmap with Glide and emits one pair of the height for a screen-wide view and the
 * bitmap, for ScreenWidthImageSizeObserver. A null bitmap or a failed load gives a 200dp fallback
 * height with no bitmap. Only onNext is called, so the Observable never completes.
 */
package cn.belreren.etao.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/*加载图片，按屏幕宽度等比计算高度
 *@param [view] [View]
 *@param [url] [url]
 */
class ScreenWidthBitmapSizeSubscribe(private val view: View,
                            private val url: String?):ObservableOnSubscribe<Pair<Int,Bitmap?>>{
    override fun subscribe(emitter: ObservableEmitter<Pair<Int, Bitmap?>>) {
        Glide.with(view.context).asBitmap()
                .load(url + "?x-oss-process=image/resize,w_256,h_256/format,webp")
                .into(object : SimpleTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
                    override fun onResourceReady(resource: Bitmap?, transition: Transition<in Bitmap>?) {
                        val pair = if (resource == null) {
                            var h = AppUtils.dp2px(view.context, 200F)
                            Pair(h, resource)
                        } else {
                            // The ratio is taken from the bitmap as delivered; e.g. screen width
                            // 1080 and a 256x128 bitmap give 128 * 1080 / 256 = 540.
                            var h = resource.getHeight() * AppUtils.getScreenWidth(view.context) / resource.getWidth()
                            Pair(h,resource)
                        }
                        emitter.onNext(pair)
                    }

                    // A failed load gets the 200dp fallback height with no bitmap.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        emitter.onNext(Pair(AppUtils.dp2px(view.context, 200F), null))
                    }
                })
    }
}
