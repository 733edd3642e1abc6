/*
 * Looks up twelve views in a root view by resource id, casts each to its widget type and stores it
 * in a field of FragmentLearningStatus, and unbind() later sets those same fields back to null.
 * The constructor records the target that unbind() depends on. The first unbind() clears that
 * reference, so any later call throws instead of repeating the work.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.github.mikephil.charting.charts.PieChart;

import butterknife.internal.Utils;

public class FragmentLearningStatus_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind(); null afterwards marks the binding as
     * already cleared.
     */
    private FragmentLearningStatus target;

    /**
     * All twelve lookups run here at once through Utils.findRequiredViewAsType. The layout passed
     * as source must therefore contain every id below with a matching widget type, and the quoted
     * field name is the text used to describe the failing field.
     */
    public FragmentLearningStatus_ViewBinding(FragmentLearningStatus target, View source) {
        this.target = target;

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'mNoData'", AppCompatTextView.class);
        target.rankvalText = Utils.findRequiredViewAsType(source, R.id.rankVal, "field 'rankvalText'", AppCompatTextView.class);
        target.pointsText = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsText'", AppCompatTextView.class);
        target.mUserProgressChart = Utils.findRequiredViewAsType(source, R.id.userProgressChart, "field 'mUserProgressChart'", PieChart.class);
        target.mShowDetails = Utils.findRequiredViewAsType(source, R.id.showDetails, "field 'mShowDetails'", RelativeLayout.class);
        target.myRankLayout = Utils.findRequiredViewAsType(source, R.id.myRankLayout, "field 'myRankLayout'", LinearLayout.class);
        // The resource id here is linearlay while the field is linearLayout, so renaming either
        // side needs care.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlay, "field 'linearLayout'", LinearLayout.class);
        target.textNotStartedPercent = Utils.findRequiredViewAsType(source, R.id.text_not_started_percent, "field 'textNotStartedPercent'", AppCompatTextView.class);
        target.textInProgressPercent = Utils.findRequiredViewAsType(source, R.id.text_inprogress_percent, "field 'textInProgressPercent'", AppCompatTextView.class);
        target.textCompletedPercent = Utils.findRequiredViewAsType(source, R.id.text_completed_percent, "field 'textCompletedPercent'", AppCompatTextView.class);
        target.statTitle = Utils.findRequiredViewAsType(source, R.id.stat_title, "field 'statTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        FragmentLearningStatus target = this.target;
        // Turns a second unbind() into an IllegalStateException rather than a silent repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy lets the fields still be cleared after this.target has been set to null.
        this.target = null;

        // Nulling each reference means the fragment stops keeping the old view objects reachable
        // through these fields once its view is gone.
        target.mProgressBar = null;
        target.mNoData = null;
        target.rankvalText = null;
        target.pointsText = null;
        target.mUserProgressChart = null;
        target.mShowDetails = null;
        target.myRankLayout = null;
        target.linearLayout = null;
        target.textNotStartedPercent = null;
        target.textInProgressPercent = null;
        target.textCompletedPercent = null;
        target.statTitle = null;
    }
}
