/*
 * Assigns the four view fields of FragmentAvailableCourses from a root view by id, and clears them
 * again on unbind; ButterKnife.bind in onCreateView uses it.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class FragmentAvailableCourses_ViewBinding implements Unbinder {
    private FragmentAvailableCourses target;

    public FragmentAvailableCourses_ViewBinding(FragmentAvailableCourses target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or has another view type, and the
        // quoted text names the field in that error.
        target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
        target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
    }

  

    @Override
    public void unbind() {
        FragmentAvailableCourses target = this.target;
        // A second unbind throws. target is cleared before the fields, so an unbind counts as done
        // from that point on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerCourses = null;
        target.progressBar = null;
        target.textNoCourse = null;
        target.textPageTitle = null;
    }
}
