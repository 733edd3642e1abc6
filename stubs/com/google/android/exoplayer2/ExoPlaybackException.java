// Stand-in for ExoPlayer 2.11 (not served; a renderer, so nothing is decoded): a playback error.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
