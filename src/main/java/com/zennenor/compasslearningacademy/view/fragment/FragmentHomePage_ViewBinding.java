/*
 * Connects FragmentHomePage's view fields to an inflated layout and later disconnects them. The
 * constructor looks up each id in the given root view and stores the view on the fragment. unbind
 * clears the same fields and may run only once per instance. Every field and id listed here must
 * exist on FragmentHomePage and in its layout, or binding fails.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

/**
 * Holds the fragment between binding and unbinding; a null value here means the bindings are
 * already cleared.
 */
public class FragmentHomePage_ViewBinding implements Unbinder {
    private FragmentHomePage target;

    /**
     * findRequiredViewAsType throws, naming the quoted field, when the id is missing from source
     * or the view has another type. A layout change therefore fails at bind time instead of
     * leaving a null field.
     */
    public FragmentHomePage_ViewBinding(FragmentHomePage target, View source) {
        this.target = target;

        target.allCategoriesRecycler = Utils.findRequiredViewAsType(source,
                R.id.allCategoriesRecycler, "field 'allCategoriesRecycler'", RecyclerView.class);
        target.startedCourseRecycler = Utils.findRequiredViewAsType(source,
                R.id.startedCourseRecycler, "field 'startedCourseRecycler'", RecyclerView.class);
        target.notStartedCourseRecycler = Utils.findRequiredViewAsType(source,
                R.id.notStartedCourseRecycler, "field 'notStartedCourseRecycler'", RecyclerView.class);
        target.completedCourseRecycler = Utils.findRequiredViewAsType(source,
                R.id.completedCourseRecycler, "field 'completedCourseRecycler'", RecyclerView.class);
        target.textCategory = Utils.findRequiredViewAsType(source,
                R.id.textCategory, "field 'textCategory'", AppCompatTextView.class);
        target.textStarted = Utils.findRequiredViewAsType(source,
                R.id.textStarted, "field 'textStarted'", AppCompatTextView.class);
        target.textNotStarted = Utils.findRequiredViewAsType(source,
                R.id.textNotStarted, "field 'textNotStarted'", AppCompatTextView.class);
        target.textCompleted = Utils.findRequiredViewAsType(source,
                R.id.textCompleted, "field 'textCompleted'", AppCompatTextView.class);
        target.progressCategory = Utils.findRequiredViewAsType(source,
                R.id.progressCategory, "field 'progressCategory'", ProgressBar.class);
        target.progressStarted = Utils.findRequiredViewAsType(source,
                R.id.progressStarted, "field 'progressStarted'", ProgressBar.class);
        target.progressNotStarted = Utils.findRequiredViewAsType(source,
                R.id.progressNotStarted, "field 'progressNotStarted'", ProgressBar.class);
        target.progressCompleted = Utils.findRequiredViewAsType(source,
                R.id.progressCompleted, "field 'progressCompleted'", ProgressBar.class);
        // Two fields bind from ids with different names: categoryName from textCategoryDialog, and
        // recyclerSubcategory from recycleSubCategory.
        target.categoryName = Utils.findRequiredViewAsType(source,
                R.id.textCategoryDialog, "field 'categoryName'", AppCompatTextView.class);
        target.btnClose = Utils.findRequiredViewAsType(source,
                R.id.btnClose, "field 'btnClose'", AppCompatImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
                R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.recyclerSubcategory = Utils.findRequiredViewAsType(source,
                R.id.recycleSubCategory, "field 'recyclerSubcategory'", RecyclerView.class);
        // viewBack is held as a plain View, so it is looked up without a type check.
        target.viewBack = Utils.findRequiredView(source,
                R.id.viewBack, "field 'viewBack'");
        target.subCategoryLayout = Utils.findRequiredViewAsType(source,
                R.id.subCategoryLayout, "field 'subCategoryLayout'", RelativeLayout.class);
    }

    /**
     * Setting target to null first makes a second call throw instead of running again. Afterwards
     * every listed field on the fragment is null, so code that runs later, such as a late network
     * callback, must not touch these views.
     */
    @Override
    public void unbind() {
        FragmentHomePage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allCategoriesRecycler = null;
        target.startedCourseRecycler = null;
        target.notStartedCourseRecycler = null;
        target.completedCourseRecycler = null;
        target.textCategory = null;
        target.textStarted = null;
        target.textNotStarted = null;
        target.textCompleted = null;
        target.progressCategory = null;
        target.progressStarted = null;
        target.progressNotStarted = null;
        target.progressCompleted = null;
        target.categoryName = null;
        target.btnClose = null;
        target.progressBar = null;
        target.recyclerSubcategory = null;
        target.viewBack = null;
        target.subCategoryLayout = null;
    }
}
