/*
 * Holds the views of a page with a close button, an enter button, a page label, a video player and
 * a pager, plus one bindable value, mVisible, that subclasses apply to those views. The
 * constructor stores views the subclass has already looked up. setVisible is the single abstract
 * entry point for changing the bound state.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractVideoPageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnEnter;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView currentPageLabel;
    @NonNull
    public final android.widget.VideoView videoView;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * Last value passed to setVisible; as an object field it starts out null.
     */
    protected Boolean mVisible;

    protected AbstractVideoPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView btnClose
        , androidx.appcompat.widget.AppCompatImageView btnEnter
        , androidx.appcompat.widget.AppCompatTextView currentPageLabel
        , android.widget.VideoView videoView
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnEnter = btnEnter;
        this.currentPageLabel = currentPageLabel;
        this.videoView = videoView;
        this.viewPager = viewPager;
    }
    public abstract void setVisible(@Nullable Boolean Visible);
}
