/*
 * Connects FragmentSections to its layout: the constructor looks up the tab strip, the pager and
 * the section container by id and stores them in the fragment. unbind sets those fields back to
 * null, and after that the same binding cannot be unbound again.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class FragmentSections_ViewBinding implements Unbinder {
    private FragmentSections target;

    public FragmentSections_ViewBinding(FragmentSections target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing or the view has a different type, so binding
        // fails before setupSectionTabs runs.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mSectionContainer=Utils.findRequiredViewAsType(source,R.id.sectionContainer,"field 'mSectionContainer'",FrameLayout.class);
    }

    @Override
    public void unbind() {
        FragmentSections target = this.target;
        // A second call throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mSectionContainer = null;
    }
}
