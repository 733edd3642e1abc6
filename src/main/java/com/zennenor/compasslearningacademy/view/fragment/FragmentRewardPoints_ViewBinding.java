/*
 * Connects FragmentRewardPoints to its layout: the constructor finds the list and the progress bar
 * by id and assigns them to the fragment's fields, and unbind clears those fields again.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class FragmentRewardPoints_ViewBinding implements Unbinder {
    private FragmentRewardPoints target;

    public FragmentRewardPoints_ViewBinding(FragmentRewardPoints target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // mismatched layout fails at bind time.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerViewlist, "field 'recyclerview'", RecyclerView.class);
        target.progressBar=Utils.findRequiredViewAsType(source,R.id.progressBar,"field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        FragmentRewardPoints target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.progressBar = null;
    }
}
