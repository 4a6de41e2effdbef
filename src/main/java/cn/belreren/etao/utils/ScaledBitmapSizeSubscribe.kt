package cn.belreren.etao.utils

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.e_2
import com.bumptech.glide.request.a.f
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
        e_2.c(view.context).f().b(url + "?x-oss-process=image/format,webp")
                .a(object : f<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
                    override fun a(resource: Bitmap?, transition: com.bumptech.glide.request.b.f<in Bitmap>?) {
                        if(resource == null){
                            var h = AppUtils.dp2px(view.context, 200F)
                            emitter.onNext(Pair(h, resource))
                            return
                        }
                        var h = scaledWidth * resource.getHeight() / resource.getWidth()
                        emitter.onNext(Pair(h,resource))
                    }
                })
    }
}
