// Stand-in for ExoPlayer 2.11 (not served; a renderer, so nothing is decoded): HTTP data sources
// with a user agent.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    public DefaultHttpDataSourceFactory(String userAgent) {
    }
}
