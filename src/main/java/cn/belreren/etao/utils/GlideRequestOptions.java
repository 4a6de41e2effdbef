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

/**
 * Keeps each option call returning GlideRequestOptions, so chains keep the subtype.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Each public method calls the single-letter base method and casts the result back.
     */
    public final GlideRequestOptions copy() {
        return (GlideRequestOptions) super.p();
    }

    public final GlideRequestOptions sizeMultiplier(float multiplier) {
        return (GlideRequestOptions) super.b(multiplier);
    }

    public final GlideRequestOptions overrideSize(int size) {
        return (GlideRequestOptions) super.f(size);
    }

    public final GlideRequestOptions overrideSize(int width, int height) {
        return (GlideRequestOptions) super.b(width, height);
    }

    public final GlideRequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.d(drawable);
    }

    public final GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.b(priority);
    }

    public final GlideRequestOptions format(DecodeFormat format) {
        return (GlideRequestOptions) super.b(format);
    }

    public final GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.b(key);
    }

    public final <T> GlideRequestOptions setOption(Option<T> option, T value) {
        return (GlideRequestOptions) super.b(option, value);
    }

    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.b(strategy);
    }

    public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.d(transformation);
    }

    public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.b(strategy);
    }

    public final GlideRequestOptions applyOptions(RequestOptions options) {
        return (GlideRequestOptions) super.b(options);
    }

    public final GlideRequestOptions decodeType(Class<?> resourceClass) {
        return (GlideRequestOptions) super.b(resourceClass);
    }

    public final <T> GlideRequestOptions transformFor(Class<T> resourceClass, Transformation<T> transformation) {
        return (GlideRequestOptions) super.b(resourceClass, transformation);
    }

    public final GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.b(skip);
    }

    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.o();
    }

    public final GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.e(resourceId);
    }

    public final GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.c(drawable);
    }

    public final GlideRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.c(transformation);
    }

    /**
     * These overrides send base-type calls to the typed methods, which call super, so each reaches
     * the base logic once and avoids a loop.
     */
    @Override
    public RequestOptions b(float multiplier) {
        return this.sizeMultiplier(multiplier);
    }

    @Override
    public RequestOptions b(int width, int height) {
        return this.overrideSize(width, height);
    }

    @Override
    public RequestOptions b(Priority priority) {
        return this.priority(priority);
    }

    @Override
    public RequestOptions b(DecodeFormat format) {
        return this.format(format);
    }

    @Override
    public RequestOptions b(Key key) {
        return this.signature(key);
    }

    @Override
    public RequestOptions b(Option option, Object value) {
        return this.setOption(option, value);
    }

    @Override
    public RequestOptions b(DiskCacheStrategy strategy) {
        return this.diskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions b(DownsampleStrategy strategy) {
        return this.downsample(strategy);
    }

    @Override
    public RequestOptions b(RequestOptions options) {
        return this.applyOptions(options);
    }

    @Override
    public RequestOptions b(Class resourceClass) {
        return this.decodeType(resourceClass);
    }

    @Override
    public RequestOptions b(Class resourceClass, Transformation transformation) {
        return this.transformFor(resourceClass, transformation);
    }

    @Override
    public RequestOptions b(boolean skip) {
        return this.skipMemoryCache(skip);
    }

    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.n();
    }

    public final GlideRequestOptions error(int resourceId) {
        return (GlideRequestOptions) super.d(resourceId);
    }

    @Override
    public RequestOptions c(Drawable drawable) {
        return this.placeholder(drawable);
    }

    @Override
    public RequestOptions c(Transformation transformation) {
        // Unchecked cast: the base call is assumed to always pass a Bitmap transformation.
        return this.optionalTransform((Transformation<Bitmap>) transformation);
    }

    /**
     * clone goes through copy, so a copy is still a GlideRequestOptions.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public RequestOptions d(int resourceId) {
        return this.error(resourceId);
    }

    @Override
    public RequestOptions d(Drawable drawable) {
        return this.error(drawable);
    }

    @Override
    public RequestOptions d(Transformation transformation) {
        return this.transform((Transformation<Bitmap>) transformation);
    }

    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public RequestOptions e(int resourceId) {
        return this.placeholder(resourceId);
    }

    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    public RequestOptions f(int size) {
        return this.overrideSize(size);
    }

    public final GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.j();
    }

    public final GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.i();
    }

    @Override
    public RequestOptions i() {
        return this.dontTransform();
    }

    @Override
    public RequestOptions j() {
        return this.optionalCenterInside();
    }

    @Override
    public RequestOptions k() {
        return this.optionalFitCenter();
    }

    @Override
    public RequestOptions l() {
        return this.centerInside();
    }

    @Override
    public RequestOptions m() {
        return this.fitCenter();
    }

    @Override
    public RequestOptions n() {
        return this.centerCrop();
    }

    @Override
    public RequestOptions o() {
        return this.optionalCenterCrop();
    }

    @Override
    public RequestOptions p() {
        return this.copy();
    }
}
