/*
 * Connects FragmentPollList's three annotated view fields to views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class FragmentPollList_ViewBinding implements Unbinder {
    private FragmentPollList target;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or its view has a
     * different type, so the layout must contain all three views.
     */
    public FragmentPollList_ViewBinding(FragmentPollList target, View source) {
        this.target = target;

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoPolls = Utils.findRequiredViewAsType(source, R.id.noPolls, "field 'mNoPolls'", AppCompatTextView.class);
        target.mRecyclerPollList = Utils.findRequiredViewAsType(source, R.id.recyclerPollList, "field 'mRecyclerPollList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FragmentPollList target = this.target;
        // The binding can be cleared only once; a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mNoPolls = null;
        target.mRecyclerPollList = null;
    }
}
