// Stand-in for cn.finalteam.galleryfinal.model.PhotoInfo (GalleryFinal 1.4.x, not served on Maven Central):
// one picked or taken picture, handed back to OnHanlderResultCallback.onHanlderSuccess.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
