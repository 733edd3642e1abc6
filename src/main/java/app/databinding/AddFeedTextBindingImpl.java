/*
 * Concrete binding for the text-entry layout. It records which bound values changed as bits in
 * mDirtyFlags (0x1 text, 0x2 enabled, 0x4 full rebind) and applies only those changes in
 * executeBindings. Each setter stores its value, ORs in its bit, notifies observers and requests a
 * rebind. The binding pass then copies and clears the flags under the lock and updates the
 * matching views. Text is two-way: textWatcher sends edits in textInput back through setText,
 * which marks text dirty again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zennenor.compasslearningacademy.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AddFeedTextBindingImpl extends AddFeedTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression, found by id. Their slots 6 to 15 follow the tagged views
     * in slots 0 to 5.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.headerLayout, 6);
        viewIds.put(R.id.title, 7);
        viewIds.put(R.id.userProfileImage, 8);
        viewIds.put(R.id.userName, 9);
        viewIds.put(R.id.time, 10);
        viewIds.put(R.id.nameBarrier, 11);
        viewIds.put(R.id.selectedMediaList, 12);
        viewIds.put(R.id.addImage, 13);
        viewIds.put(R.id.addVideo, 14);
        viewIds.put(R.id.addDocument, 15);
    }
    private final ConstraintLayout rootLayout;
    private final LinearLayout footerLayout;
    private long mDirtyFlags = -1L;

    public AddFeedTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the slot count, covering slots 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, viewIds));
    }
    private AddFeedTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick views by slot number, for example slot 15 is addDocument and slot 2 is
        // submitButton; the order must match the superclass constructor parameters.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            );
        // mapBindings has already found these views by their binding tags, so the tags are cleared
        // back to null.
        this.submitButton.setTag(null);
        this.hint.setTag(null);
        this.textInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.progressBar.setTag(null);
        // Links this binding to the root view, so the library can look it up from that view later.
        setRootTag(root);
        // This replaces the initial -1 with the full-rebind bit alone. Every mask in executeBindings() includes
        // 0x4, so the first pass binds everything.
        invalidateAll();
    }
    /**
     * Attached to textInput on the first full pass. On each change it reads the current text and
     * writes it through setText.
     */
    private InverseBindingListener textWatcher =  new InverseBindingListener() {
        @Override
        public void onChange() {
            // copy the edited text back into the bound value
            String textInputtext = TextViewBindingAdapter.getTextString(textInput);
            String textJava = text;
            if (AddFeedTextBindingImpl.this != null) {
                AddFeedTextBindingImpl.this.setText(textInputtext);
            }
        }
    };
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because 0x4 alone meets every mask that executeBindings
            // tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any change is waiting for executeBindings().
     */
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
    public void setEnabled(Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            // Bit 0x2 makes the 0x6 block in executeBindings run.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            // Example: a text change alone gives flags 0x1. Then 0x1 & 0x5 is 1, so the text is
            // pushed, while 0x1 & 0x6 and 0x1 & 0x4 are 0, so visibility and the watcher are left
            // alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside one lock means a setter that runs during the pass adds a
        // fresh bit for the next pass instead of having it erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textJava = text;
        java.lang.Boolean enabledJavaLangBooleanFalseJavaLangBooleanTrue = enabled;
        // read !enabled
        boolean enabledJavaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanFalseBoolean = false;
        // read enabled ? View.VISIBLE : View.GONE
        int enabledJavaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanFalseViewVISIBLEViewGONE = 0;
        // read enabled ? View.GONE : View.VISIBLE
        int enabledJavaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanFalseViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            // read enabled ? true : false
            boolean enabledJavaLangBooleanFalse = safeUnbox(enabledJavaLangBooleanFalseJavaLangBooleanTrue);
            if ((dirtyFlags & 0x6L) != 0) {
                if (enabledJavaLangBooleanFalse) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }
            // The negated value drives both whether the button is clickable and whether the input
            // can be edited.
            enabledJavaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanFalseBoolean = safeUnbox(!enabledJavaLangBooleanFalse);
            enabledJavaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanFalseViewVISIBLEViewGONE = ((enabledJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            enabledJavaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanFalseViewGONEViewVISIBLE = ((enabledJavaLangBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: enabled true makes the submit button unclickable, disables the input, hides
            // the hint (GONE) and shows the footer and progress bar. false or null gives the
            // reverse.
            this.submitButton.setClickable(enabledJavaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanFalseBoolean);
            this.hint.setVisibility(enabledJavaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanFalseViewGONEViewVISIBLE);
            this.textInput.setEnabled(enabledJavaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanFalseBoolean);
            this.footerLayout.setVisibility(enabledJavaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanFalseViewVISIBLEViewGONE);
            this.progressBar.setVisibility(enabledJavaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanFalseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs on a text change (0x1) or a full rebind (0x4). TextViewBindingAdapter.setText
            // skips the update when the content is unchanged, so the watcher's round trip does not
            // rewrite the field.
            TextViewBindingAdapter.setText(this.textInput, textJava);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full rebind, so the watcher is attached once and not again on every
            // text change. The nulls leave the before, on and after listeners unset.
            TextViewBindingAdapter.setTextWatcher(this.textInput, null, null, null, textWatcher);
        }
    }
}
