// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelection (ExoPlayer 2.8/2.9, not served on Maven Central): a selection of tracks, made by a Factory.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
