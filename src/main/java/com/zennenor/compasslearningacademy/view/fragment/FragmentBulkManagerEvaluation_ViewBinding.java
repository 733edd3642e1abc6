/*
 * Wires FragmentBulkManagerEvaluation's five annotated view fields to views found by ID in the
 * inflated layout, and clears them again. The constructor requires each view to exist with the
 * expected type, and binds the field showDetails to the ID actionToLeaderboard. unbind may run
 * only once, throwing IllegalStateException on a second call because target is already null.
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

public class FragmentBulkManagerEvaluation_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which relies on it to detect a repeated call.
     */
    private FragmentBulkManagerEvaluation target;

    public FragmentBulkManagerEvaluation_ViewBinding(FragmentBulkManagerEvaluation target, View source) {
        this.target = target;

        target.recyclerManagerList = Utils.findRequiredViewAsType(source, R.id.recyclerManagerList, "field 'recyclerManagerList'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.noDashboard = Utils.findRequiredViewAsType(source, R.id.noDashboard, "field 'noDashboard'", AppCompatTextView.class);
        target.showDetails = Utils.findRequiredViewAsType(source, R.id.actionToLeaderboard, "field 'showDetails'", RelativeLayout.class);
        target.filterCourses = Utils.findRequiredViewAsType(source, R.id.filterCourses, "field 'filterCourses'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        FragmentBulkManagerEvaluation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code that touches these fragment fields sees null.
        target.recyclerManagerList = null;
        target.progressBar = null;
        target.noDashboard = null;
        target.showDetails = null;
        target.filterCourses = null;
    }
}
