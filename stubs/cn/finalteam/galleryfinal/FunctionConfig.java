// Stand-in for cn.finalteam.galleryfinal.FunctionConfig (GalleryFinal 1.4.x, not served on Maven Central):
// what the picker offers. Camera adds a "take a photo" entry to the picker; edit and crop are kept but the
// stand-in picker has no editor, so the picture is handed back as it is.
package cn.finalteam.galleryfinal;

import java.io.Serializable;

public class FunctionConfig implements Serializable {
    private final boolean camera;
    private final boolean editPhoto;
    private final boolean crop;

    private FunctionConfig(Builder builder) {
        this.camera = builder.camera;
        this.editPhoto = builder.editPhoto;
        this.crop = builder.crop;
    }

    public boolean isCamera() {
        return camera;
    }

    public boolean isEditPhoto() {
        return editPhoto;
    }

    public boolean isCrop() {
        return crop;
    }

    public static class Builder {
        private boolean camera;
        private boolean editPhoto;
        private boolean crop;

        public Builder setEnableCamera(boolean enable) {
            this.camera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            this.editPhoto = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            this.crop = enable;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
