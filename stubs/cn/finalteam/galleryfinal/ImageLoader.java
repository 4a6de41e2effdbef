// Stand-in for cn.finalteam.galleryfinal.ImageLoader (GalleryFinal 1.4.x, not served on Maven Central):
// the app supplies the loader (utils/UILImageLoader.kt) that the picker shows pictures with.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
