// Stand-in for com.google.android.exoplayer2.C (ExoPlayer 2.8/2.9, not served on Maven Central): constants.
package com.google.android.exoplayer2;

public final class C {
    /** An unknown time or duration. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
