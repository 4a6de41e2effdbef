package cn.belreren.etao.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide lookup of the request manager for a context.
 */
public final class GlideUtils {
    public static RequestManager getRequests(Context context) {
        return Glide.with(context);
    }

}
