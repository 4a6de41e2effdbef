/*
 * Loads a bitmap with Glide and emits one pair of a view height and the bitmap, for
 * ScaledImageSizeObserver. The height keeps the image's aspect ratio at the given scaledWidth. A
 * null bitmap gets a 200dp fallback height, and a failed load gets the same. Only onNext is
 * called, so the Observable never completes or errors.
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

/**
 * 加载图片，按指定宽度等比计算高度
 * @param [view] [View]
 * @param [scaledWidth] [Int]
 */
class ScaledBitmapSizeSubscribe(private val view: View,
                           private val url:String?,
                           private val scaledWidth: Int):ObservableOnSubscribe<Pair<Int,Bitmap?>>{
    override fun subscribe(emitter: ObservableEmitter<Pair<Int, Bitmap?>>) {
        // The address is url with a fixed processing query appended; a null url turns into the
        // text "null" followed by that query.
        Glide.with(view.context).asBitmap().load(url + "?x-oss-process=image/format,webp")
                .into(object : SimpleTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
                    override fun onResourceReady(resource: Bitmap?, transition: Transition<in Bitmap>?) {
                        if(resource == null){
                            var h = AppUtils.dp2px(view.context, 200F)
                            emitter.onNext(Pair(h, resource))
                            return
                        }
                        // Integer math, multiplied before dividing; e.g. scaledWidth 300 and a
                        // 600x400 bitmap give 300 * 400 / 600 = 200.
                        var h = scaledWidth * resource.getHeight() / resource.getWidth()
                        emitter.onNext(Pair(h,resource))
                    }

                    // A failed load gets the 200dp fallback height with no bitmap.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        emitter.onNext(Pair(AppUtils.dp2px(view.context, 200F), null))
                    }
                })
    }
}
