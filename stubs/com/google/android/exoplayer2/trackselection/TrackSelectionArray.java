// Stand-in for ExoPlayer 2.11 (not served; a renderer, so nothing is decoded): the selected tracks
// (never reported here).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
