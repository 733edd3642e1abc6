// Stand-in for ExoPlayer 2.11's PlayerView (exoplayer-ui, not served): a plain frame that holds its
// player and, like the real controller, a time bar under the id exo_progress.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;
    private int fastForwardMs = 15000;
    private int rewindMs = 5000;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DefaultTimeBar timeBar = new DefaultTimeBar(context);
        int id = getResources().getIdentifier("exo_progress", "id", context.getPackageName());
        if (id != 0) {
            timeBar.setId(id);
        }
        addView(timeBar, new LayoutParams(LayoutParams.MATCH_PARENT, 1, android.view.Gravity.BOTTOM));
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void setFastForwardIncrementMs(int fastForwardMs) {
        this.fastForwardMs = fastForwardMs;
    }

    public void setRewindIncrementMs(int rewindMs) {
        this.rewindMs = rewindMs;
    }
}
