// Stand-in for ExoPlayer 2.11 (not served; a renderer, so nothing is decoded): reads media bytes;
// the factory makes sources.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
