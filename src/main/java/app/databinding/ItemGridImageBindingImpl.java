/*
 * Concrete grid-cell binding. selected sets the image's selection state and whether the badge
 * shows, and a click on root reports the current media to the listener's onItemLongPress. Dirty
 * bits are 0x2 for media, 0x4 for the listener, 0x8 for selected and 0x10 for a full rebind.
 * setPosition sets no bit. Setters OR in their bit and request a rebind, and executeBindings
 * updates only the views whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennenor.compasslearningacademy.create_feed.FileMediaDetails;

import app.callback.ClickCallback;
import app.mediapicker.MediaItemListener;
import app.viewadapters.ViewBindingAdapter;

public class ItemGridImageBindingImpl extends ItemGridImageBinding implements ClickCallback.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds = null;
    private final androidx.appcompat.widget.AppCompatImageView badge;
    private final View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    public ItemGridImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: root at 0, image at 1 and badge at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private ItemGridImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.image.setTag(null);
        this.root.setTag(null);
        // The badge is kept private; only this class changes its visibility.
        this.badge = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.badge.setTag(null);
        setRootTag(root);
        // Built once and attached on the first full pass; onClick reads the current values at tap
        // time.
        clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone meets both masks below, 0x18 and 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Media and the listener are read at click time, so their bits trigger no view update in executeBindings().
     */
    @Override
    public void setMedia(FileMediaDetails Media) {
        this.media = Media;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setMediaListener(MediaItemListener MediaListener) {
        this.mediaListener = MediaListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * The value is only stored. executeBindings() reads no position, so nothing is marked dirty.
     */
    @Override
    public void setPosition(Integer Position) {
        this.position = Position;
    }

    @Override
    public void setSelected(Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            // Example: a selection change alone gives flags 0x8. Then 0x8 & 0x18 is nonzero, so
            // the image and badge update, and 0x8 & 0x10 is 0, so the click listener is not
            // attached again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        FileMediaDetails media = this.media;
        boolean mediaListenerJavaLangObjectNull = false;
        MediaItemListener mediaListener = this.mediaListener;

        mediaListenerJavaLangObjectNull = (mediaListener) != (null);
        if (mediaListenerJavaLangObjectNull) {
            mediaListener.onItemLongPress(media);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selectedJavaLangBooleanFalseJavaLangBooleanTrue = selected;
        if ((dirtyFlags & 0x18L) != 0) {
            // read selected ? true : false
            boolean selectedJavaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanFalseBoolean = false;
            // read selected ? View.VISIBLE : View.GONE
            int selectedJavaLangBooleanFalseJavaLangBooleanTrueViewVISIBLEViewGONE = 0;

            if ((dirtyFlags & 0x18L) != 0) {
                // A null selected unboxes to false.
                selectedJavaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanFalseBoolean = safeUnbox(selectedJavaLangBooleanFalseJavaLangBooleanTrue);
                if ((dirtyFlags & 0x18L) != 0) {
                    if (selectedJavaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanFalseBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                selectedJavaLangBooleanFalseJavaLangBooleanTrueViewVISIBLEViewGONE = ((selectedJavaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanFalseBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x18L) != 0) {
                // The image gets the unboxed state, and the badge is VISIBLE only when selected is
                // true, so false and null both hide it.
                ViewBindingAdapter.setSelected(this.image, selectedJavaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanFalseBoolean);
                this.badge.setVisibility(selectedJavaLangBooleanFalseJavaLangBooleanTrueViewVISIBLEViewGONE);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full rebind, so the listener is attached once.
            this.root.setOnClickListener(this.clickListener);
        }
    }
}
