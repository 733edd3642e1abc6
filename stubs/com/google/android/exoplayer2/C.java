// Stand-in for ExoPlayer 2.11 (not served; a renderer, so nothing is decoded): its constants.
package com.google.android.exoplayer2;

public final class C {
    /** A time that is not known (yet), such as the duration of a media before it is read. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
}
