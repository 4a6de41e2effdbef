// Stand-in for cn.bingoogolapple.qrcode.core.QRCodeView (BGAQRCode-Android 1.3.x, not served on Maven Central).
// decodeQRCode(path) really decodes the QR code of a picture file, with ZXing, off the main thread, and reports the
// text (null when there is none) to Delegate.onScanQRCodeSuccess. The camera is a plain stand-in: startCamera only
// checks that the device has a camera (else onScanQRCodeOpenCameraError); no live preview frames are scanned.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public abstract class QRCodeView extends RelativeLayout {
    /** Longest side a picture is scaled down to before decoding. */
    private static final int MAX_DECODE_SIZE = 1600;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;
    private boolean destroyed;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the back camera's preview (no scanning yet). */
    public void startCamera() {
        // The library's startCamera opens a camera preview inside the view. In this stub it only
        // sets a flag, and the view gets no preview or scan-box children.
        if (cameraOpen) {
            return;
        }
        PackageManager pm = getContext().getPackageManager();
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        cameraOpen = true;
    }

    /** Closes the camera preview and stops scanning. */
    public void stopCamera() {
        stopSpot();
        cameraOpen = false;
    }

    /** Starts scanning the preview, opening the camera first if needed. */
    public void startSpotAndShowRect() {
        // No scan rectangle is shown here, unlike the library, whose call makes its scan box
        // visible.
        startCamera();
        spotting = cameraOpen;
    }

    /** Stops scanning the preview. */
    public void stopSpot() {
        spotting = false;
    }

    /** Decodes the QR code of the picture file at the path and reports its text (or null) to the delegate. */
    public void decodeQRCode(final String picturePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = decode(picturePath);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed && delegate != null) {
                            delegate.onScanQRCodeSuccess(text);
                        }
                    }
                });
            }
        }, "qrcode-decode").start();
    }

    /** Releases the camera and drops the delegate; call from the activity's onDestroy. */
    public void onDestroy() {
        stopCamera();
        destroyed = true;
        delegate = null;
    }

    static String decode(String picturePath) {
        Bitmap bitmap = loadBitmap(picturePath);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        MultiFormatReader reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            try {
                // A light code on a dark background reads after inverting the picture.
                Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source.invert())));
                return result.getText();
            } catch (ReaderException e2) {
                return null;
            }
        } finally {
            reader.reset();
        }
    }

    private static Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_DECODE_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * This stub never calls onCameraAmbientBrightnessChanged. The library reports it from camera
     * preview frames.
     */
    public interface Delegate {
        /** The decoded text, or null when no QR code was found. */
        void onScanQRCodeSuccess(String result);

        /** Whether the camera picture turned dark (a hint to switch on the light). */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
