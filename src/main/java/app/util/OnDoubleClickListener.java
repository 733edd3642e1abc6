package app.util;

import android.view.View;

public abstract class OnDoubleClickListener implements View.OnClickListener
{

    // Maximum duration in ms between two clicks to fire a double click event
    private static final long INTERVAL = 300;

    long lastClickTime = 0;

    /**
     * Method overridden from View.OnClickListener
     * @param view the view clicked
     */
    @Override
    public void onClick(View view)
    {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < INTERVAL)
        {
            onDoubleClick(view);
        }
        lastClickTime = currentTime;
    }

    /**
     * Abstract method to handle a double click event
     * @param view The view clicked
     */
    public abstract void onDoubleClick(View view);
}
