package app.viewadapters;

import android.view.View;

/**
 * The app's binding adapter for the "selected" attribute of its data-binding layouts.
 */
public final class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }
}
