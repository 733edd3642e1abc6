/*
 * Binds the activity's five annotated view fields to views found in the inflated layout and clears
 * them again on unbind. The constructor looks up each view by id in source, and
 * findRequiredViewAsType throws an exception naming the field if a view is missing or of another
 * type.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.appbar.AppBarLayout;

public class PolicyDocumentsActivity_ViewBinding implements Unbinder {
    private PolicyDocumentsActivity target;

    /**
     * ButterKnife.bind(this) in onCreate leads here, so setContentView must run first for the ids
     * to resolve.
     */
    public PolicyDocumentsActivity_ViewBinding(PolicyDocumentsActivity target, View source) {
        this.target = target;

        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoPolicyDocuments = Utils.findRequiredViewAsType(source, R.id.noPolicyDocuments, "field 'mNoPolicyDocuments'", AppCompatTextView.class);
        target.mRecyclePolicyDocuments = Utils.findRequiredViewAsType(source, R.id.recyclePolicyDocuments, "field 'mRecyclePolicyDocuments'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PolicyDocumentsActivity target = this.target;
        if (target == null) {
            return;
        }
        // The target reference is cleared first, so a second unbind returns at once.
        this.target = null;

        // Nulling the fields lets the views be freed along with the layout after unbind.
        target.appBar = null;
        target.toolbar = null;
        target.mProgressBar = null;
        target.mNoPolicyDocuments = null;
        target.mRecyclePolicyDocuments = null;
    }

}
