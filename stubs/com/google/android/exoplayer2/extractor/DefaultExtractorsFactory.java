// Stand-in for ExoPlayer 2.11 (not served; a renderer, so nothing is decoded): the default
// container parsers.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
