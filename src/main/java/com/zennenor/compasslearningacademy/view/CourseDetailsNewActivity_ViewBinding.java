/*
 * Fills the activity's six view fields from the inflated root by id, casting each to its field's
 * type, and unbind clears the same fields.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.tabs.TabLayout;

public class CourseDetailsNewActivity_ViewBinding implements Unbinder {
    private CourseDetailsNewActivity target;

    /**
     * findRequiredViewAsType throws IllegalStateException quoting the field name when an id is
     * missing or holds another view type, so a layout change breaks binding at once.
     */
    public CourseDetailsNewActivity_ViewBinding(CourseDetailsNewActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'",
                TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'",
                ViewPager.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'",
                ProgressBar.class);
        target.mCourseNotAvailable = Utils.findRequiredViewAsType(source, R.id.courseNotAvailable,
                "field 'mCourseNotAvailable'", AppCompatTextView.class);
        target.courseContainer = Utils.findRequiredViewAsType(source, R.id.courseContainer, "field 'courseContainer'",
                FrameLayout.class);
    }

    @Override
    public void unbind() {
        CourseDetailsNewActivity target = this.target;
        // Clearing target makes a second unbind throw rather than silently re-clearing fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.mViewPager = null;
        target.mProgressBar = null;
        target.mCourseNotAvailable = null;
        target.courseContainer = null;
    }
}
