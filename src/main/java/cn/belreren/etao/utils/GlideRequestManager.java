/*
 * Glide request manager whose builders are all TypedRequestBuilder instances, so chained calls
 * keep the subclass type. The as and load overrides send base-class callers through asType and
 * loadDrawable. The asBitmap, asDrawable and asFile variants narrow the base result by cast.
 * Default options reaching setRequestOptions are first converted to GlideRequestOptions.
 */
package cn.belreren.etao.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Request manager that hands out {@link TypedRequestBuilder} instances.
 */
public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
        super(glide, lifecycle, treeNode);
    }

    /**
     * The cast holds because Glide's base asBitmap, asDrawable and asFile build their builder
     * through as(), which this class routes to asType.
     */
    public TypedRequestBuilder<Bitmap> asBitmap() {
        return (TypedRequestBuilder<Bitmap>) super.asBitmap();
    }

    public TypedRequestBuilder<Drawable> asDrawable() {
        return (TypedRequestBuilder<Drawable>) super.asDrawable();
    }

    public TypedRequestBuilder<File> asFile() {
        return (TypedRequestBuilder<File>) super.asFile();
    }

    public TypedRequestBuilder<Drawable> loadDrawable(Object model) {
        return (TypedRequestBuilder<Drawable>) super.load(model);
    }

    // Default options are always wrapped into GlideRequestOptions
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options that are already GlideRequestOptions pass through untouched; others are copied
        // onto a new instance with applyOptions.
        if (!(requestOptions instanceof GlideRequestOptions)) {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions);
        }
        super.setRequestOptions(requestOptions);
    }

    public <ResourceType> TypedRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new TypedRequestBuilder<>(glide, this, resourceClass);
    }

    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return this.asType(resourceClass);
    }

    @Override
    public RequestBuilder<Drawable> load(Object model) {
        return this.loadDrawable(model);
    }
}
