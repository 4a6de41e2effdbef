// Stand-in for com.google.android.exoplayer2.video.VideoListener (ExoPlayer 2.8/2.9, not served on Maven Central): video size and first-frame events.
package com.google.android.exoplayer2.video;

public interface VideoListener {
    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onRenderedFirstFrame() {
    }
}
