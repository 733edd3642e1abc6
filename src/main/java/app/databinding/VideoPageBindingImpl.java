/*
 * Switches between a view pager and a controls bar from one nullable Boolean. setVisible stores
 * the value in mVisible, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2 instead. executeBindings takes and clears the bits under the lock, unboxes the value with
 * null counting as false, and shows exactly one of the two containers. The close, enter, label and
 * video views are only exposed through the superclass fields and get no bound values here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennenor.compasslearningacademy.R;

public class VideoPageBindingImpl extends AbstractVideoPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Seven slots in all: 0 is the root, 1 the pager and 2 the controls container, and slots 3
        // to 6 hold the id-mapped views below; slots 0 to 2 have no id entry.
        sViewsWithIds.put(R.id.btnClose, 3);
        sViewsWithIds.put(R.id.btnEnter, 4);
        sViewsWithIds.put(R.id.currentPageLabel, 5);
        sViewsWithIds.put(R.id.videoView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout controlsLayout;

    public VideoPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VideoPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.VideoView) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.controlsLayout = (android.widget.RelativeLayout) bindings[2];
        // Clearing the tags on the bound containers removes the markers mapBindings used to find
        // them.
        this.controlsLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Field initializers run after super(), so mDirtyFlags is all ones at this point until
        // invalidateAll narrows it to 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * The views change later, during executeBindings, not in this call.
     */
    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = mVisible;
        int viewPagerVisibilityVisibilityVFALSEViewGONE = 0;
        int androidxViewpagerWidgetViewPagerAndroidVisibilityVisibleVisibilityGONEVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox turns null into false, so before setVisible is first called the pager is
            // hidden and the controls are shown.
            androidxDatabindingViewDataBindingSafeUnboxVisible = androidx.databinding.ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVisible) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                // Example: setVisible(true) makes the pager VISIBLE and the controls GONE;
                // setVisible(false) or null gives the reverse, so the two never show together.
                viewPagerVisibilityVisibilityVFALSEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                androidxViewpagerWidgetViewPagerAndroidVisibilityVisibleVisibilityGONEVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs after any setVisible call or full invalidation; with neither bit set, both views
        // keep their last visibility.
        if ((dirtyFlags & 0x3L) != 0) {

            this.controlsLayout.setVisibility(androidxViewpagerWidgetViewPagerAndroidVisibilityVisibleVisibilityGONEVISIBLE);
            this.viewPager.setVisibility(viewPagerVisibilityVisibilityVFALSEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): null
        flag 2 (0x4L): visible is false
        flag 3 (0x8L): visible is true
        flag 4 (0x10L): visible is false
        flag 5 (0x20L): visible is true
    flag mapping end*/
}
