// Stand-in for ExoPlayer 2.11 (not served; a renderer, so nothing is decoded): the default track
// selector.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
