// Stand-in for ExoPlayer 2.11 (not served; a renderer, so nothing is decoded): a track selection
// and its factory.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
