/*
 * Exposes a document-style content block as two views, a title text and an indicator. Both are
 * final, set once by the subclass constructor and never reassigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WallContentDocBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final View indicator;

    protected WallContentDocBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
        , View indicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.indicator = indicator;
    }
}
