// Stand-in for com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection (ExoPlayer 2.8/2.9, not served on Maven Central): adapts the video track to the bandwidth; obfuscated in the app
// as trackselection.a.a_2 (its Factory).
package com.google.android.exoplayer2.trackselection;

public class AdaptiveTrackSelection implements TrackSelection {
    public static final class Factory implements TrackSelection.Factory {
        public Factory() {
        }
    }
}
