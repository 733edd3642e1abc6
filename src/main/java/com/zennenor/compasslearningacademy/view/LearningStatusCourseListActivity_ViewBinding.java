/*
 * Connects LearningStatusCourseListActivity's four bound view fields to the views with matching
 * ids under a given root, and clears them on unbind.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class LearningStatusCourseListActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null means the bindings were already cleared.
     */
    private LearningStatusCourseListActivity target;

    public LearningStatusCourseListActivity_ViewBinding(LearningStatusCourseListActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source, so the layout must contain
        // all four views.
        target.mRecyclerCoursesList = Utils.findRequiredViewAsType(source, R.id.recyclerCoursesList, "field 'mRecyclerCoursesList'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mNoCourse = Utils.findRequiredViewAsType(source, R.id.noCourse, "field 'mNoCourse'", AppCompatTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LearningStatusCourseListActivity target = this.target;
        // Clearing target first makes a second unbind call throw here instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerCoursesList = null;
        target.mProgressBar = null;
        target.toolbar = null;
        target.mNoCourse = null;
    }
}
