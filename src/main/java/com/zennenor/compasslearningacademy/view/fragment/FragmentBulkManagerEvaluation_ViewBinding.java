package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import y0.c_2;

/**
 * Assigns the view fields of FragmentBulkManagerEvaluation from source, by id and class, when
 * ButterKnife.bind runs in onCreateView.
 */
public class FragmentBulkManagerEvaluation_ViewBinding implements Unbinder {
    private FragmentBulkManagerEvaluation target;

    public FragmentBulkManagerEvaluation_ViewBinding(FragmentBulkManagerEvaluation target, View source) {
        this.target = target;

        target.recyclerManagerList = c_2.c(source, R.ViewIds.recyclerManagerList, "field 'recyclerManagerList'", RecyclerView.class);
        target.progressBar = c_2.c(source, R.ViewIds.progressBar, "field 'progressBar'", ProgressBar.class);
        target.noDashboard = c_2.c(source, R.ViewIds.noDashboard, "field 'noDashboard'", AppCompatTextView.class);
        // showDetails is bound to the actionToLeaderboard id. Its click opens LeaderBoardActivity.
        target.showDetails = c_2.c(source, R.ViewIds.actionToLeaderboard, "field 'showDetails'", RelativeLayout.class);
        target.filterCourses = c_2.c(source, R.ViewIds.filterCourses, "field 'filterCourses'", AppCompatImageView.class);
    }
}
