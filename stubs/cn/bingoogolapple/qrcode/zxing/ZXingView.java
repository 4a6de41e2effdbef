// Stand-in for cn.bingoogolapple.qrcode.zxing.ZXingView (BGAQRCode-Android 1.3.x zxing module, not served on Maven
// Central): the concrete scanner view for layouts; decoding is QRCodeView's, with ZXing.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
