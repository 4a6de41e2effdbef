package cn.belreren.etao.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.e_2;

import java.io.File;

/**
 * Request manager that hands out {@link TypedRequestBuilder} instances.
 */
public class GlideRequestManager extends com.bumptech.glide.i {
    public GlideRequestManager(e_2 glide, com.bumptech.glide.c.h lifecycle, com.bumptech.glide.c.m treeNode) {
        super(glide, lifecycle, treeNode);
    }

    public TypedRequestBuilder<Bitmap> asBitmap() {
        return (TypedRequestBuilder<Bitmap>) super.f();
    }

    public TypedRequestBuilder<Drawable> asDrawable() {
        return (TypedRequestBuilder<Drawable>) super.e();
    }

    public TypedRequestBuilder<File> asFile() {
        return (TypedRequestBuilder<File>) super.d();
    }

    public TypedRequestBuilder<Drawable> loadDrawable(Object model) {
        return (TypedRequestBuilder<Drawable>) super.b(model);
    }

    // Default options are always wrapped into GlideRequestOptions
    @Override
    protected void a(com.bumptech.glide.request.f requestOptions) {
        // Options already of this type pass through unchanged; anything else is copied into a new
        // GlideRequestOptions, so the stored defaults are always that type.
        if (!(requestOptions instanceof GlideRequestOptions)) {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions);
        }
        super.a(requestOptions);
    }

    public <ResourceType> TypedRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        // Built here rather than through super so the result is the typed subclass.
        return new TypedRequestBuilder<>(a, this, resourceClass);
    }

    @Override
    public com.bumptech.glide.h<File> d() {
        // Each base override forwards to a typed method that calls super once, so there is no
        // loop.
        return this.asFile();
    }

    @Override
    public com.bumptech.glide.h e() {
        return this.asDrawable();
    }

    @Override
    public com.bumptech.glide.h f() {
        return this.asBitmap();
    }

    @Override
    public com.bumptech.glide.h b(Class resourceClass) {
        return this.asType(resourceClass);
    }

    @Override
    public com.bumptech.glide.h b(Object model) {
        return this.loadDrawable(model);
    }
}
