/*
 * Shows a back-camera preview on its surface, driven by the SurfaceHolder callbacks registered in
 * the constructor. surfaceCreated opens the camera, sets focus mode and a 90 degree display
 * orientation, and attaches the preview surface. surfaceChanged picks a picture size and starts
 * the preview. surfaceDestroyed stops and releases the camera. The shared camera field links the
 * three callbacks, and the later two return early while it is null.
 */
package cn.belreren.etao.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.belreren.etao.utils.AppUtils;

import java.util.List;

@SuppressWarnings("deprecation")
public class SearchCameraView extends SurfaceView implements
        Camera.ShutterCallback, SurfaceHolder.Callback {

    private int orientation = 0;

    /**
     * 表示系统有几个摄像头。
     */
    private int cameraCount = 0;

    /**
     * Screen width divided by screen height, compared in surfaceChanged against each picture
     * size's height divided by its width.
     */
    private float aspectRatio;

    private int cameraId = 1;

    private int holderType = 1;

    private Context context;

    private List<Camera.Size> pictureSizes;

    /**
     * Null until surfaceCreated opens the camera, stays null if opening throws, and is reset to
     * null when the surface is destroyed.
     */
    public Camera camera;

    private OnSaveCompleteBitmapListener saveListener;

    public interface OnSaveCompleteBitmapListener {
    }

    public void setOnSaveCompleteBitmapListener(OnSaveCompleteBitmapListener listener) {
        saveListener = listener;
    }

    private SurfaceHolder holder;
    public SearchCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holderType = 1;
        holder = this.getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.context = context;
        // Example: a 1080 by 1920 screen gives 0.5625, which matches a 1920 by 1080 picture size
        // (1080 / 1920).
        aspectRatio = (float)AppUtils.getScreenWidth(context)
                / (float)AppUtils.getScreenHeight(context);

    }
    @Override
    public void surfaceChanged(SurfaceHolder holderChange, int format, int width, int height) {
        Log.i("DesignCameraView","surfaceChanged: ");
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        pictureSizes = parameters.getSupportedPictureSizes();
        //保持拍摄图片的大小一致。
        int max = pictureSizes.size() - 1;
        int maxWholesale = pictureSizes.get(0).width;
        int minWholesale = pictureSizes.get(max).width;

        boolean isWhoKnow = false;
        Camera.Size size = null;
        for (int x = 0; x < pictureSizes.size(); x++) {
            float newAspectRatio = (float) pictureSizes.get(x).height / (float) pictureSizes.get(x).width;
            // Among sizes whose ratio equals the screen ratio, the widest one is kept; an equally
            // wide later size does not replace the first.
            if (newAspectRatio == aspectRatio) {
                if (size == null || size.width < pictureSizes.get(x).width) {
                    size = pictureSizes.get(x);
                    parameters.setPictureSize(size.width, size.height);
                }
                isWhoKnow = true;
            }
        }

        // With no matching ratio, whichever of the first and last listed sizes is wider is used,
        // so the largest end is picked whether the list runs ascending or descending.
        if (!isWhoKnow) {
            int sure = pictureSizes.size() - 1;
            if (pictureSizes.get(0).width > pictureSizes.get(sure).width) {
                parameters.setPictureSize(pictureSizes.get(0).width, pictureSizes.get(0).height);
            } else {
                parameters.setPictureSize(pictureSizes.get(sure).width, pictureSizes.get(sure).height);
            }
        }
        // The preview display was attached in surfaceCreated, so starting the preview here shows
        // it on this surface.
        camera.setParameters(parameters);
        camera.startPreview();

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            cameraCount = Camera.getNumberOfCameras();
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            final Camera.Parameters mCameraParameters = camera.getParameters();
            // This only changes the local parameters object; it takes effect when setParameters
            // runs below.
            mCameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            // The preview surface must be attached before startPreview, which is called later in
            // surfaceChanged.
            camera.setPreviewDisplay(holder);
            orientation = 90;
            camera.setDisplayOrientation(orientation);
            camera.setParameters(mCameraParameters);
            camera.setPreviewCallback(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("DesignCameraView","surfaceDestroyed: ");
        if (camera == null) {
            return;
        }
        // The preview callback is cleared before stopping and releasing. Nulling the field
        // afterwards makes any later surfaceChanged return early.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.lock();
        camera.release();
        camera = null;
    }

    @Override
    public void onShutter() {

    }
}
