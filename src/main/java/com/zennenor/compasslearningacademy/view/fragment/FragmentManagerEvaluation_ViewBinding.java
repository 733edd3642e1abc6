/*
 * Looks up five views in a root view by id, casts each to its widget type and stores it in a
 * FragmentManagerEvaluation field. unbind() nulls those fields and clears the target, and a second
 * unbind() throws IllegalStateException.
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

public class FragmentManagerEvaluation_ViewBinding implements Unbinder {
    private FragmentManagerEvaluation target;

    /**
     * Every lookup is required, so the layout passed as source must hold all five ids with these
     * widget types.
     */
    public FragmentManagerEvaluation_ViewBinding(FragmentManagerEvaluation target, View source) {
        this.target = target;

        target.recyclerManagerList = Utils.findRequiredViewAsType(source, R.id.recyclerManagerList, "field 'recyclerManagerList'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.noDashboard = Utils.findRequiredViewAsType(source, R.id.noDashboard, "field 'noDashboard'", AppCompatTextView.class);
        // The field showDetails is filled from the actionToLeaderboard id, not an id of the same
        // name.
        target.showDetails = Utils.findRequiredViewAsType(source, R.id.actionToLeaderboard, "field 'showDetails'", RelativeLayout.class);
        target.filterCourses = Utils.findRequiredViewAsType(source, R.id.filterCourses, "field 'filterCourses'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        FragmentManagerEvaluation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy lets the fields still be cleared after this.target is set to null.
        this.target = null;

        target.recyclerManagerList = null;
        target.progressBar = null;
        target.noDashboard = null;
        target.showDetails = null;
        target.filterCourses = null;
    }
}
