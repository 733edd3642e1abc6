// Stand-in for ExoPlayer 2.11 (not served; a renderer, so nothing is decoded): chooses the tracks a
// player renders.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
