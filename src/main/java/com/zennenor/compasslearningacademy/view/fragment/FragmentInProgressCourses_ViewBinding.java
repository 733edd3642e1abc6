/*
 * Binds the fragment's four view fields by looking them up by id in the inflated root view, and
 * clears them again on unbind. ButterKnife.bind creates this class in
 * FragmentInProgressCourses.onCreateView, and findRequiredViewAsType throws when a view is missing
 * or has the wrong type.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class FragmentInProgressCourses_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
     */
    private FragmentInProgressCourses target;

    public FragmentInProgressCourses_ViewBinding(FragmentInProgressCourses fragmentInProgressCourses, View view) {
        this.target = fragmentInProgressCourses;
        fragmentInProgressCourses.recyclerCourses = Utils.findRequiredViewAsType(view, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
        fragmentInProgressCourses.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        fragmentInProgressCourses.textNoCourse = Utils.findRequiredViewAsType(view, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
        fragmentInProgressCourses.textPageTitle = Utils.findRequiredViewAsType(view, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        FragmentInProgressCourses target = this.target;
        // A second unbind throws instead of silently doing nothing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerCourses = null;
        target.progressBar = null;
        target.textNoCourse = null;
        target.textPageTitle = null;
    }
}
