// Stand-in for cn.finalteam.galleryfinal.GalleryFinal (GalleryFinal 1.4.x, not served on Maven Central):
// opens the picker (PhotoSelectActivity) to choose one picture, or the camera, and hands the picture's file
// path back to the callback.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {
    static final String EXTRA_TAKE_PHOTO = "take_photo";

    private static CoreConfig coreConfig;
    private static FunctionConfig currentFunctionConfig;
    private static int currentRequestCode;
    private static OnHanlderResultCallback callback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /** Picks one picture from the device's pictures, with the FunctionConfig given to init. */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        openGallerySingle(requestCode, coreConfig != null ? coreConfig.getFunctionConfig() : null, callback);
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, false);
    }

    /** Takes a picture with the camera. */
    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        openCamera(requestCode, coreConfig != null ? coreConfig.getFunctionConfig() : null, callback);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, true);
    }

    private static void open(int requestCode, FunctionConfig config, OnHanlderResultCallback cb, boolean takePhoto) {
        if (coreConfig == null || coreConfig.getContext() == null || coreConfig.getImageLoader() == null) {
            if (cb != null) {
                cb.onHanlderFailure(requestCode, "GalleryFinal is not initialized");
            }
            return;
        }
        currentRequestCode = requestCode;
        // With no FunctionConfig, this stub falls back to a default one. The library reports a
        // failure to the callback instead.
        currentFunctionConfig = config != null ? config : new FunctionConfig.Builder().build();
        callback = cb;
        Context context = coreConfig.getContext();
        Intent intent = new Intent(context, PhotoSelectActivity.class);
        intent.putExtra(EXTRA_TAKE_PHOTO, takePhoto);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    static FunctionConfig getFunctionConfig() {
        return currentFunctionConfig;
    }

    static void deliverSuccess(String path) {
        OnHanlderResultCallback cb = callback;
        callback = null;
        if (cb != null) {
            PhotoInfo info = new PhotoInfo();
            info.setPhotoPath(path);
            List<PhotoInfo> list = new ArrayList<>();
            list.add(info);
            cb.onHanlderSuccess(currentRequestCode, list);
        }
    }

    static void deliverFailure(String message) {
        OnHanlderResultCallback cb = callback;
        callback = null;
        if (cb != null) {
            cb.onHanlderFailure(currentRequestCode, message);
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
