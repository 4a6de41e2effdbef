package cn.belreren.etao.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide lookup cast to this app's generated request manager type.
 */
public final class GlideUtils {
    public static GlideRequestManager getRequests(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

}
