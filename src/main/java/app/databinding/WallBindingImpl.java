/*
 * Concrete binding that switches visibility on refreshing. When refreshing is true, fab and
 * recyclerView are GONE and bottomLayout is VISIBLE; false or null gives the reverse. Dirty bits
 * are 0x1 for refreshing and 0x2 for a full rebind, and both pass the single 0x3 mask. The
 * swipeRefresh view is found by id and is not bound to anything here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennenor.compasslearningacademy.R;

public class WallBindingImpl extends WallBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slot 4 follows the tagged views in slots 0 to 3.
        viewIds.put(R.id.swiperefresh, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.LinearLayout bottomLayout;
    private long mDirtyFlags = -1L;

    public WallBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: root 0, recyclerView 1, fab 2, bottomLayout 3 and swipeRefresh 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, viewIds));
    }
    private WallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick views by slot and must follow the superclass parameter order: fab,
        // recyclerView, swipeRefresh.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        this.fab.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[3];
        this.bottomLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 meets the 0x3 mask, so the first pass sets the visibility from the current
            // refreshing value.
            mDirtyFlags = 0x2L;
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

    @Override
    public void setRefreshing(Boolean Refreshing) {
        this.refreshing = Refreshing;
        synchronized(this) {
            // Example: 0x1 & 0x3 is nonzero, so the next pass reapplies all three visibility
            // values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock keeps a change made during the pass pending for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean refreshingJavaLangBooleanFalseJavaLangBooleanTrue = refreshing;
        if ((dirtyFlags & 0x3L) != 0) {
            // read refreshing ? true : false
            boolean refreshingValue = false;
            // read refreshing ? View.GONE : View.VISIBLE
            int refreshingJavaLangBooleanFalseJavaLangBooleanTrueViewGONEViewVISIBLE = 0;
            // read refreshing ? View.VISIBLE : View.GONE
            int refreshingJavaLangBooleanFalseJavaLangBooleanTrueViewVISIBLEViewGONE = 0;

            if ((dirtyFlags & 0x3L) != 0) {
                // A null refreshing unboxes to false.
                refreshingValue = safeUnbox(refreshingJavaLangBooleanFalseJavaLangBooleanTrue);
                if ((dirtyFlags & 0x3L) != 0) {
                    if (refreshingValue) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (refreshingValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                refreshingJavaLangBooleanFalseJavaLangBooleanTrueViewGONEViewVISIBLE = ((refreshingValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                refreshingJavaLangBooleanFalseJavaLangBooleanTrueViewVISIBLEViewGONE = ((refreshingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Example: refreshing true gives fab GONE, bottomLayout VISIBLE and recyclerView
                // GONE. false gives VISIBLE, GONE and VISIBLE.
                this.fab.setVisibility(refreshingJavaLangBooleanFalseJavaLangBooleanTrueViewGONEViewVISIBLE);
                this.bottomLayout.setVisibility(refreshingJavaLangBooleanFalseJavaLangBooleanTrueViewVISIBLEViewGONE);
                this.recyclerView.setVisibility(refreshingJavaLangBooleanFalseJavaLangBooleanTrueViewGONEViewVISIBLE);
            }
        }
    }
}
