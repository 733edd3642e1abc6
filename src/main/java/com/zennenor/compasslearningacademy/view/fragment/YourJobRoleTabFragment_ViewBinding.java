/*
 * Connects each @BindView field of YourJobRoleTabFragment to its view in the inflated layout, and
 * clears those fields again on unbind. ButterKnife.bind(this, rootView) in the fragment creates
 * this object.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class YourJobRoleTabFragment_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind; null means the bindings were already cleared.
     */
    private YourJobRoleTabFragment target;

    public YourJobRoleTabFragment_ViewBinding(YourJobRoleTabFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or has the wrong type. The quoted field name
        // appears in that error.
        target.recyclerskill = Utils.findRequiredViewAsType(source, R.id.recyclerSkill, "field 'recyclerskill'", RecyclerView.class);
        target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
        target.jobRoleText = Utils.findRequiredViewAsType(source, R.id.jobRoletxt, "field 'jobRoleText'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
        target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        YourJobRoleTabFragment target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the fragment keeps no references to the old views.
        target.recyclerskill = null;
        target.recyclerCourses = null;
        target.jobRoleText = null;
        target.progressBar = null;
        target.textNoCourse = null;
        target.textPageTitle = null;
    }
}
