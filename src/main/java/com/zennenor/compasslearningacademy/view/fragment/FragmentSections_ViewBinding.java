package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.tabs.TabLayout;

import y0.c_2;

/**
 * Assigns FragmentSections' tab layout, pager and container by id. Each id must exist in
 * R.layout.fragment_section, which that fragment inflates.
 */
public class FragmentSections_ViewBinding implements Unbinder {
    private FragmentSections target;

    public FragmentSections_ViewBinding(FragmentSections target, View source) {
        this.target = target;
        target.mTabLayout = c_2.c(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = c_2.c(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mSectionContainer=c_2.c(source,R.id.sectionContainer,"field 'mSectionContainer'",FrameLayout.class);
    }


}
