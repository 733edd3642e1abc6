// Stand-in for ExoPlayer 2.11 (not served; a renderer, so nothing is decoded): estimates the
// network bandwidth.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
