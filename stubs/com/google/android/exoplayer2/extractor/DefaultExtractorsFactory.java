// Stand-in for com.google.android.exoplayer2.extractor.DefaultExtractorsFactory (ExoPlayer 2.8/2.9, not served on Maven Central): the container formats a progressive source can
// read (obfuscated in the app as extractor.e_2).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
    public DefaultExtractorsFactory() {
    }
}
