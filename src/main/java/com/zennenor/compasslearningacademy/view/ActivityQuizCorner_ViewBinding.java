/*
 * Connects the quiz list screen's view fields to views in an inflated layout, and clears them
 * again. The constructor looks up each of the five views by id and casts it to the field's type;
 * it throws if a view is missing or has another type. unbind nulls the same five fields.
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

public class ActivityQuizCorner_ViewBinding implements Unbinder {
    private ActivityQuizCorner target;

    public ActivityQuizCorner_ViewBinding(ActivityQuizCorner target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRecycleQuizList = Utils.findRequiredViewAsType(source, R.id.recycleQuizList, "field 'mRecycleQuizList'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoQuizList = Utils.findRequiredViewAsType(source, R.id.noQuizList, "field 'mNoQuizList'", AppCompatTextView.class);
    }

    /**
     * Works only once: the first call drops the target reference, and any later call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        ActivityQuizCorner target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.toolbar = null;
        target.mRecycleQuizList = null;
        target.mProgressBar = null;
        target.mNoQuizList = null;
    }
}
