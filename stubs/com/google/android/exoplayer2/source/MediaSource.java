// Stand-in for ExoPlayer 2.11 (not served; a renderer, so nothing is decoded): what a player is
// prepared with.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    /** The media this source reads. */
    Uri getUri();
}
