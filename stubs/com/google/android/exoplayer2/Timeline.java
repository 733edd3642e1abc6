// Stand-in for ExoPlayer 2.11 (not served; a renderer, so nothing is decoded): the media's timeline
// (never reported here).
package com.google.android.exoplayer2;

public class Timeline {
}
