/*
 * Sends every image load through the private into method. It skips a null view, clears the view
 * for an empty model and otherwise starts a Glide request with one of a few option sets. The many
 * public loadX and displayX names only choose among those sets: the shared list options, a cropped
 * copy of them, fit-center, untransformed icons and circular avatars. Glide.with(imageView) ties
 * each request to the lifecycle of the view's host. loadBitmap is the only blocking call.
 */
package cn.belreren.etao.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Glide facade of the app. Every loadX(url, imageView) starts an asynchronous load bound to the
 * image view's lifecycle; a null or empty url clears the view. The names tell the kind of image
 * (product pictures are cropped to fill, icons/badges keep their aspect ratio, avatars are circular).
 */
object ImageLoader2 {

    /** Light grey shown while a picture loads or when it fails. */
    private const val PLACEHOLDER_COLOR = 0xFFF2F2F2.toInt()

    /** Shared options for list pictures (Java: getOptions()). */
    @JvmStatic
    val options: RequestOptions = RequestOptions()
            .placeholder(ColorDrawable(PLACEHOLDER_COLOR))
            .error(ColorDrawable(PLACEHOLDER_COLOR))
            .diskCacheStrategy(DiskCacheStrategy.ALL)

    /** Options for list pictures, same as [options]. */
    @JvmStatic
    fun option(): RequestOptions = options

    /**
     * Returns the shared instance itself, not a copy. Calling a mutating option on the result can
     * change every later load that uses options.
     */
    @JvmStatic
    fun defaultOptions(): RequestOptions = options

    /** Placeholder options for pictures that may be missing, e.g. avatars. */
    @JvmStatic
    fun getPlaceholder(): RequestOptions = RequestOptions()
            .placeholder(ColorDrawable(PLACEHOLDER_COLOR))
            .error(ColorDrawable(PLACEHOLDER_COLOR))
            .fallback(ColorDrawable(PLACEHOLDER_COLOR))

    /**
     * Circle crop with no placeholder, so the view stays empty until the image arrives.
     */
    @JvmStatic
    fun circleOptions(): RequestOptions = RequestOptions()
            .circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)

    /** Circular avatar: cached, with a placeholder while loading and when no avatar is set. */
    @JvmStatic
    fun avatarOptions(): RequestOptions = getPlaceholder().circleCrop()

    /** Options for animated (gif) downloads: original size, data cached, no memory cache. */
    @JvmStatic
    fun getGifImageRequestOptionEx(): RequestOptions = RequestOptions()
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .skipMemoryCache(true)
            .format(DecodeFormat.PREFER_ARGB_8888)

    /**
     * Null or a zero-length CharSequence counts as empty. Files, resource ids and any other
     * non-null model always go to Glide.
     */
    private fun isEmptyModel(model: Any?): Boolean {
        return model == null || (model is CharSequence && TextUtils.isEmpty(model))
    }

    /** Loads [model] (url, file, resource id...) into [imageView] with [requestOptions]. */
    private fun into(model: Any?, imageView: ImageView?, requestOptions: RequestOptions?) {
        if (imageView == null) {
            return
        }
        val manager = Glide.with(imageView)
        if (isEmptyModel(model)) {
            // Clearing cancels any request still running for this view, so a recycled list row
            // cannot later receive the previous row's picture.
            manager.clear(imageView)
            imageView.setImageDrawable(null)
            return
        }
        // Without options, Glide uses its defaults, including a transformation chosen from the
        // view's scale type.
        val builder = manager.load(model)
        if (requestOptions != null) {
            builder.apply(requestOptions)
        }
        builder.into(imageView)
    }

    /**
     * Fit-center keeps the whole picture inside the view. There is no placeholder, so the view
     * stays blank until the picture loads.
     */
    private fun fitOptions(): RequestOptions = RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)

    /**
     * clone keeps centerCrop off the shared options object, which Glide would otherwise modify in
     * place.
     */
    private fun cropOptions(): RequestOptions = options.clone().centerCrop()

    /**
     * dontTransform stops Glide from picking a crop or fit from the scale type, so the view's own
     * scale type sizes the icon.
     */
    private fun iconOptions(): RequestOptions = RequestOptions().dontTransform().diskCacheStrategy(DiskCacheStrategy.ALL)

    // ---- general pictures ----

    @JvmStatic
    fun loadImage(url: Any?, imageView: ImageView?) = into(url, imageView, options)

    /**
     * Custom options replace the defaults completely; the shared placeholder is not added.
     */
    @JvmStatic
    fun loadImage(url: Any?, imageView: ImageView?, requestOptions: RequestOptions) = into(url, imageView, requestOptions)

    /**
     * Loads with no options at all: no placeholder and Glide's default caching.
     */
    @JvmStatic
    fun load(url: Any?, imageView: ImageView?) = into(url, imageView, null)

    @JvmStatic
    fun displayImage(url: String?, imageView: ImageView?) = into(url, imageView, options)

    @JvmStatic
    fun loadPicture(url: String?, imageView: ImageView?) = into(url, imageView, options)

    @JvmStatic
    fun loadContentImage(url: String?, imageView: ImageView?) = into(url, imageView, cropOptions())

    @JvmStatic
    fun loadListImage(url: String?, imageView: ImageView?) = into(url, imageView, cropOptions())

    @JvmStatic
    fun loadPlaceholderImage(url: String?, imageView: ImageView?) = into(url, imageView, getPlaceholder())

    @JvmStatic
    fun loadFitImage(url: String?, imageView: ImageView?) = into(url, imageView, fitOptions())

    @JvmStatic
    fun loadScaled(url: String?, imageView: ImageView?) = into(url, imageView, fitOptions())

    /**
     * Fresh crop options, without the placeholder or the ALL disk cache of the shared set.
     */
    @JvmStatic
    fun loadCropImage(url: String?, imageView: ImageView?) = into(url, imageView, RequestOptions().centerCrop())

    /** Full picture, e.g. the big image viewer: original proportions, no placeholder. */
    @JvmStatic
    fun loadPhoto(url: String?, imageView: ImageView?) = into(url, imageView, fitOptions())

    @JvmStatic
    fun loadCover(url: String?, imageView: ImageView?) = into(url, imageView, fitOptions())

    @JvmStatic
    fun loadBanner(url: String?, imageView: ImageView?) = into(url, imageView, cropOptions())

    @JvmStatic
    fun loadBannerImage(url: String?, imageView: ImageView?) = into(url, imageView, cropOptions())

    @JvmStatic
    fun loadRedPacketImage(url: String?, imageView: ImageView?) = into(url, imageView, fitOptions())

    /**
     * Uses the untransformed icon options, although it is listed with the general pictures.
     */
    @JvmStatic
    fun loadActivityImage(url: String?, imageView: ImageView?) = into(url, imageView, iconOptions())

    // ---- product pictures ----

    @JvmStatic
    fun loadProductImage(url: String?, imageView: ImageView?) = into(url, imageView, cropOptions())

    @JvmStatic
    fun displayProductImage(url: String?, imageView: ImageView?) = into(url, imageView, cropOptions())

    @JvmStatic
    fun loadGoodsImage(url: String?, imageView: ImageView?) = into(url, imageView, cropOptions())

    /**
     * Shared options without a crop, so the view's scale type decides the transformation.
     */
    @JvmStatic
    fun loadPreOrderImage(url: String?, imageView: ImageView?) = into(url, imageView, options)

    // ---- icons, badges and logos (no placeholder, aspect ratio kept) ----

    @JvmStatic
    fun loadIcon(url: String?, imageView: ImageView?) = into(url, imageView, iconOptions())

    @JvmStatic
    fun loadIconImage(url: String?, imageView: ImageView?) = into(url, imageView, iconOptions())

    @JvmStatic
    fun displayIcon(url: String?, imageView: ImageView?) = into(url, imageView, iconOptions())

    @JvmStatic
    fun loadBadge(url: String?, imageView: ImageView?) = into(url, imageView, iconOptions())

    @JvmStatic
    fun loadSubscriptImage(url: String?, imageView: ImageView?) = into(url, imageView, iconOptions())

    @JvmStatic
    fun loadActivityIcon(url: String?, imageView: ImageView?) = into(url, imageView, iconOptions())

    @JvmStatic
    fun loadActiveIcon(url: String?, imageView: ImageView?) = into(url, imageView, iconOptions())

    /**
     * The scaled variant uses fit-center instead of the untransformed icon options.
     */
    @JvmStatic
    fun loadActivityIconScaled(url: String?, imageView: ImageView?) = into(url, imageView, fitOptions())

    /**
     * Logos are fitted, not left untransformed like the icons above.
     */
    @JvmStatic
    fun loadLogo(url: String?, imageView: ImageView?) = into(url, imageView, fitOptions())

    @JvmStatic
    fun displayLogo(url: String?, imageView: ImageView?) = into(url, imageView, fitOptions())

    // ---- avatars ----

    @JvmStatic
    fun loadCircleImage(url: String?, imageView: ImageView?) = into(url, imageView, avatarOptions())

    /**
     * The caller's options replace the avatar options entirely, so the picture is circle-cropped
     * only if they include that.
     */
    @JvmStatic
    fun loadCircleImage(url: String?, imageView: ImageView?, requestOptions: RequestOptions) = into(url, imageView, requestOptions)

    /**
     * Loads [url] as a bitmap synchronously (call it off the main thread); [width] and [height]
     * may be [Target.SIZE_ORIGINAL] (Int.MIN_VALUE) for the original size.
     */
    @JvmStatic
    fun loadBitmap(url: String, context: Context, width: Int, height: Int): Bitmap {
        // The application context lets the request outlive any activity. get blocks until the
        // bitmap is ready and rethrows a failed load as an exception.
        return Glide.with(context.applicationContext)
                .asBitmap()
                .load(url)
                .submit(width, height)
                .get()
    }
}
