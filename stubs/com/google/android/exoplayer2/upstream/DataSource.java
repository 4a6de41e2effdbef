// Stand-in for com.google.android.exoplayer2.upstream.DataSource (ExoPlayer 2.8/2.9, not served on Maven Central): reads media data; Factory makes one per load.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
