// Stand-in for ExoPlayer 2.11 (not served; a renderer, so nothing is decoded): local (file,
// content, asset) data sources.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
