// Stand-in for ExoPlayer 2.11 (not served; a renderer, so nothing is decoded): the tracks of a
// media (never reported here).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
