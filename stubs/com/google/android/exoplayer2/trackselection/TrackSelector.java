// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelector (ExoPlayer 2.8/2.9, not served on Maven Central): chooses the tracks to play.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
