// Stand-in for cn.finalteam.galleryfinal.FunctionConfig (GalleryFinal 1.4.x, not served on Maven Central):
// what the picker offers. Camera adds a "take a photo" entry to the picker; the stand-in picker has no editor, so
// edit and crop are taken and the picture is handed back as it is.
package cn.finalteam.galleryfinal;

import java.io.Serializable;

public class FunctionConfig implements Serializable {
    private final boolean camera;

    private FunctionConfig(Builder builder) {
        this.camera = builder.camera;
    }

    public boolean isCamera() {
        return camera;
    }

    public static class Builder {
        private boolean camera;

        public Builder setEnableCamera(boolean enable) {
            this.camera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
