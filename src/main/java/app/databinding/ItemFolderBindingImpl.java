/*
 * Concrete item binding that shows folderName in nameView and turns taps on nameView into a
 * FolderSelectionListener call. Dirty bits are 0x1 for folderName, 0x2 for the listener and 0x4
 * for a full rebind. The click listener is a ClickCallback built from this binding with id 1 and
 * attached on the first full pass. onClick reads the listener and name current at tap time, so the
 * same click listener stays valid after either value changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.mediapicker.FolderSelectionListener;

public class ItemFolderBindingImpl extends ItemFolderBinding implements ClickCallback.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    public ItemFolderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout at 0 and nameView at 1. No view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
    }
    private ItemFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.nameView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created once, after the views are set up. executeBindings attaches this same instance.
        clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone meets both masks tested in executeBindings (0x5 and 0x4).
            mDirtyFlags = 0x4L;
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
     * Sets bit 0x2, but executeBindings() tests no mask on that bit alone. The listener is read at click time,
     * so a new one takes effect without rebinding.
     */
    @Override
    public void setListener(FolderSelectionListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setFolderName(String FolderName) {
        this.folderName = FolderName;
        synchronized(this) {
            // Example: a name change alone gives flags 0x1. Then 0x1 & 0x5 is 1, so the text
            // updates, and 0x1 & 0x4 is 0, so the click listener is not attached again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        java.lang.String folderName = this.folderName;
        boolean listenerJavaLangObjectNull = false;
        FolderSelectionListener listener = this.listener;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onFolderSelected(folderName);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock keeps a change made during the pass pending for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String folderName = this.folderName;
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, folderName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.nameView.setOnClickListener(this.clickListener);
        }
    }
}
