/*
 * Concrete binding whose own layout has no expressions. Its work is keeping the two included child
 * bindings in step with it. invalidateAll, hasPendingBindings and executeBindings each also act on
 * galleryButton and cameraButton. As a result this binding reports pending work while either child
 * has any, and one pass here runs both children's passes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennenor.compasslearningacademy.R;

public class CreateFeedBindingImpl extends CreateFeedBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray viewIds;
    static {
        // Three slots: the root at 0, and the two included layouts inside it at 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"layout_selected_media", "layout_select_images"}
            , new int[] {1, 2}
            , new int[] {R.layout.layout_selected_media,
                R.layout.layout_select_images});
        // No view is looked up by id.
        viewIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public CreateFeedBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, viewIds));
    }
    private CreateFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (LayoutSelectImagesBinding) bindings[2]
            , (AbstractVideoPageBinding) bindings[1]
            );
        // Registers the child as contained in this binding, so a rebind the child requests goes
        // through this one.
        setContainedBinding(this.cameraButton);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.galleryButton);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the only bit set here. executeBindings tests no bit, but it keeps
            // hasPendingBindings true until the pass runs.
            mDirtyFlags = 0x8L;
        }
        // Invalidates the children too, so a full refresh of this binding reaches their views.
        this.galleryButton.invalidateAll();
        this.cameraButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked after this binding's own flags, and the first one with pending work
        // returns true.
        if (galleryButton.hasPendingBindings()) {
            return true;
        }
        if (cameraButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The value is only stored. executeBindings() reads no count, so nothing is marked dirty.
     */
    @Override
    public void setCount(Integer Count) {
        this.count = Count;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each child's binding pass from inside this one.
        ViewDataBinding.executeBindingsOn(galleryButton);
        ViewDataBinding.executeBindingsOn(cameraButton);
    }
}
