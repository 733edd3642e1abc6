// Stand-in for ExoPlayer 2.11's DefaultTimeBar (exoplayer-ui, not served): a plain bar that keeps
// its scrub listeners. Nothing is decoded, so there is no duration to scrub through.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DefaultTimeBar extends View implements TimeBar {
    final List<OnScrubListener> listeners = new ArrayList<>();

    public DefaultTimeBar(Context context) {
        super(context);
    }

    @Override
    public void addListener(OnScrubListener listener) {
        listeners.add(listener);
    }
}
