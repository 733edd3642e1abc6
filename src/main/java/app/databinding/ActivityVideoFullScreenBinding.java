package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_video_full_screen (ActivityWallVideoFullScreen): the player and the
 * progress shown until it is prepared.
 */
public class ActivityVideoFullScreenBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennenor.compasslearningacademy.R.id.videoView, 1);
        sViewsWithIds.put(com.zennenor.compasslearningacademy.R.id.progressBar, 2);
    }
    @NonNull
    public final android.widget.VideoView videoView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    // views
    @NonNull
    private final android.view.ViewGroup rootLayout;
    // dirty flag: 0x1 is a full rebind; this layout has no variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityVideoFullScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityVideoFullScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.videoView = (android.widget.VideoView) bindings[1];
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.rootLayout = (android.view.ViewGroup) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
