// Stand-in for cn.finalteam.galleryfinal.widget.GFImageView (GalleryFinal 1.4.x, not served on Maven Central):
// the image view GalleryFinal hands to the app's ImageLoader to show a picture in the picker.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GFImageView extends ImageView {
    public GFImageView(Context context) {
        super(context);
    }

    public GFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
