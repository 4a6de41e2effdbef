/*
 * Extends Glide's RequestOptions so chained option calls keep the GlideRequestOptions type.
 * Methods that share a base name and parameter list, such as centerCrop or placeholder, override
 * it with a narrower return type. Where the typed method has its own name (overrideSize,
 * setOption, applyOptions, decodeType, transformFor, copy), an @Override of the base signature
 * forwards to it, so calls through a RequestOptions reference also arrive here. Each typed method
 * reaches the base logic through super, which keeps the two layers from calling each other in a
 * loop.
 */
package cn.belreren.etao.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Each public method calls the matching base method and casts the result back.
     */
    public final GlideRequestOptions copy() {
        return (GlideRequestOptions) super.clone();
    }

    public final GlideRequestOptions sizeMultiplier(float multiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(multiplier);
    }

    public final GlideRequestOptions overrideSize(int size) {
        return (GlideRequestOptions) super.override(size);
    }

    public final GlideRequestOptions overrideSize(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    public final GlideRequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    public final GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    public final GlideRequestOptions format(DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    public final GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    /**
     * The type parameter ties the value to the option's type for callers holding this class.
     */
    public final <T> GlideRequestOptions setOption(Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    public final GlideRequestOptions applyOptions(RequestOptions options) {
        return (GlideRequestOptions) super.apply(options);
    }

    public final GlideRequestOptions decodeType(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    public final <T> GlideRequestOptions transformFor(Class<T> resourceClass, Transformation<T> transformation) {
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }

    public final GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    public final GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    public final GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    public final GlideRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    /**
     * A call through the base type lands here and goes on to overrideSize. That method's super
     * call runs the base code, so the pair does not recurse.
     */
    @Override
    public RequestOptions override(int width, int height) {
        return this.overrideSize(width, height);
    }

    /**
     * Raw Option and Object let this match the base signature; the pair is passed on unchecked, so
     * the value's type is not compared with the option's.
     */
    @Override
    public RequestOptions set(Option option, Object value) {
        return this.setOption(option, value);
    }

    @Override
    public RequestOptions apply(RequestOptions options) {
        return this.applyOptions(options);
    }

    @Override
    public RequestOptions decode(Class resourceClass) {
        return this.decodeType(resourceClass);
    }

    @Override
    public RequestOptions transform(Class resourceClass, Transformation transformation) {
        return this.transformFor(resourceClass, transformation);
    }

    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    public final GlideRequestOptions error(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    /**
     * Narrows the return type of clone; it goes through copy and from there to the base clone.
     */
    @Override
    public GlideRequestOptions clone() {
        return this.copy();
    }

    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    /**
     * Same forwarding as the two-size form, for a single size.
     */
    @Override
    public RequestOptions override(int size) {
        return this.overrideSize(size);
    }

    public final GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    public final GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

}
