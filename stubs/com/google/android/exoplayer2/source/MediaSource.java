// Stand-in for com.google.android.exoplayer2.source.MediaSource (ExoPlayer 2.8/2.9, not served on Maven Central): the media a player plays.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
