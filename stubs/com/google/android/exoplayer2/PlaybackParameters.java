// Stand-in for ExoPlayer 2.11 (not served; a renderer, so nothing is decoded): playback speed and
// pitch (never changed here).
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
