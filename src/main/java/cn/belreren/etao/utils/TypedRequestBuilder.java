package cn.belreren.etao.utils;

import com.bumptech.glide.e_2;

import java.io.File;

/**
 * Request builder whose chained calls keep returning this subclass type.
 */
public class TypedRequestBuilder<TranscodeType> extends com.bumptech.glide.h<TranscodeType> implements Cloneable{
    /**
     * Package-private; instances are created by GlideRequestManager.asType and the as* methods.
     */
    TypedRequestBuilder(e_2 glide, com.bumptech.glide.i requestManager, Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    public TypedRequestBuilder<TranscodeType> cloneTyped() {
        // The cast holds only because the base copy keeps the runtime class of this object.
        return (TypedRequestBuilder<TranscodeType>) super.b();
    }

    public TypedRequestBuilder<TranscodeType> transition(com.bumptech.glide.j<?, ? super TranscodeType> transitionOptions) {
        return (TypedRequestBuilder<TranscodeType>) super.b(transitionOptions);
    }

    public TypedRequestBuilder<TranscodeType> listener(com.bumptech.glide.request.e<TranscodeType> listener) {
        return (TypedRequestBuilder<TranscodeType>) super.b(listener);
    }

    public TypedRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.f requestOptions) {
        return (TypedRequestBuilder<TranscodeType>) super.b(requestOptions);
    }

    public TypedRequestBuilder<TranscodeType> loadFile(File file) {
        return (TypedRequestBuilder<TranscodeType>) super.b(file);
    }

    public TypedRequestBuilder<TranscodeType> loadObject(Object model) {
        return (TypedRequestBuilder<TranscodeType>) super.b(model);
    }

    public TypedRequestBuilder<TranscodeType> loadString(String string) {
        return (TypedRequestBuilder<TranscodeType>) super.b(string);
    }

    // Base-class entry points, delegating to the typed variants above
    @Override
    public com.bumptech.glide.h<TranscodeType> b() {
        // Base-class entry points route to the typed methods, which call super directly, so there
        // is no recursion and chaining from either side keeps this subclass type.
        return cloneTyped();
    }

    @Override
    public com.bumptech.glide.h<TranscodeType> b(com.bumptech.glide.j transitionOptions) {
        return this.transition((com.bumptech.glide.j<?, ? super TranscodeType>) transitionOptions);
    }

    @Override
    public com.bumptech.glide.h<TranscodeType> b(com.bumptech.glide.request.e listener) {
        return this.listener((com.bumptech.glide.request.e<TranscodeType>) listener);
    }

    @Override
    public com.bumptech.glide.h<TranscodeType> b(com.bumptech.glide.request.f requestOptions) {
        return this.apply(requestOptions);
    }

    @Override
    public com.bumptech.glide.h<TranscodeType> b(File file) {
        return this.loadFile(file);
    }

    @Override
    public com.bumptech.glide.h<TranscodeType> b(Object model) {
        return this.loadObject(model);
    }

    @Override
    public com.bumptech.glide.h<TranscodeType> b(String string) {
        return this.loadString(string);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns the typed copy, so clone() on this builder does not throw.
        return this.cloneTyped();
    }
}
