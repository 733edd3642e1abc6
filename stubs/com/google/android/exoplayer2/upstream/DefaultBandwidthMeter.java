// Stand-in for ExoPlayer 2.11 (not served; a renderer, so nothing is decoded): the default
// bandwidth meter.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {
}
