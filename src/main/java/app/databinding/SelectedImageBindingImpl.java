/*
 * Concrete binding with no bound variables. The first pass only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennenor.compasslearningacademy.R;

public class SelectedImageBindingImpl extends SelectedImageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * selectedImage has no binding expression, so it is found by id and put in slot 1.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.selectedImage, 1);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SelectedImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout at 0 and selectedImage at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, viewIds));
    }
    private SelectedImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 only marks that the first pass is still pending.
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

    /**
     * There is nothing to bind. The pass only clears the flags, so hasPendingBindings() turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
