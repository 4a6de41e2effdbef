/*
 * Glide RequestBuilder subclass whose chaining methods re-declare the return type, so calls like
 * apply(...).listener(...) still yield a TypedRequestBuilder. Each typed method calls the base
 * method explicitly through super and casts the result. The base load and clone overrides forward
 * to these typed methods, so either entry point ends in the same super call without recursion.
 */
package cn.belreren.etao.utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Request builder whose chained calls keep returning this subclass type.
 */
public class TypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable{
    /**
     * Package-private: instances come from GlideRequestManager.asType, which supplies the manager
     * and the transcode class.
     */
    TypedRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    /**
     * Must call super.clone rather than clone, since clone is overridden below to call this method
     * and would recurse.
     */
    public TypedRequestBuilder<TranscodeType> cloneTyped() {
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }

    public TypedRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (TypedRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    public TypedRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        return (TypedRequestBuilder<TranscodeType>) super.listener(listener);
    }

    /**
     * The casts rely on the base methods returning this builder, whose runtime class stays the
     * subclass.
     */
    public TypedRequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        return (TypedRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    public TypedRequestBuilder<TranscodeType> loadFile(File file) {
        return (TypedRequestBuilder<TranscodeType>) super.load(file);
    }

    public TypedRequestBuilder<TranscodeType> loadObject(Object model) {
        return (TypedRequestBuilder<TranscodeType>) super.load(model);
    }

    public TypedRequestBuilder<TranscodeType> loadString(String string) {
        return (TypedRequestBuilder<TranscodeType>) super.load(string);
    }

    // Base-class entry points, delegating to the typed variants above
    @Override
    public RequestBuilder<TranscodeType> load(File file) {
        return this.loadFile(file);
    }

    @Override
    public RequestBuilder<TranscodeType> load(Object model) {
        return this.loadObject(model);
    }

    @Override
    public RequestBuilder<TranscodeType> load(String string) {
        return this.loadString(string);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> clone() {
        return this.cloneTyped();
    }
}
