// Stand-in for ExoPlayer 2.11 (not served; a renderer, so nothing is decoded): makes the container
// parsers of a media source.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
