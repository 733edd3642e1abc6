package app.callback;

import android.view.View;

/**
 * The click listener that a data-binding class attaches to a view: it hands the click to the
 * binding with the callback id that tells which view's expression to run.
 */
public final class ClickCallback implements View.OnClickListener {

    public interface ClickListener {
        void onClick(int callbackId, View view);
    }

    private final ClickListener listener;
    private final int callbackId;

    public ClickCallback(ClickListener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(callbackId, view);
    }
}
