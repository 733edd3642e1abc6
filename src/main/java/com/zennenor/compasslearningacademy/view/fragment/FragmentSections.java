/*
 * Builds a tabbed pager of course sections for the host activity. onCreateView reads the section
 * list from CourseDetailsNewActivity, and setupSectionTabs turns each section into a tab, a page
 * fragment and a title. The fragments and titles are kept in parallel lists with a counter. The
 * inner adapter serves pages from those lists, and two listeners keep the tab strip and the pager
 * in step in both directions.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;
import com.zennenor.compasslearningacademy.model.ModelSection;
import com.zennenor.compasslearningacademy.view.CourseDetailsNewActivity;
import com.google.android.material.tabs.TabLayout;

import explore.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentSections extends Fragment {
    View rootView;
    private SectionsPagerAdapter pagerAdapter;
    CourseDetailsNewActivity activity;
    ModelCourseDetails courseDetails;
    /**
     * Raw list taken from the course details; each element is cast to ModelSection when it is
     * read.
     */
    List sections;
    /**
     * Number of pages the adapter reports, kept equal to the sizes of sectionFragments and
     * sectionTitles.
     */
    private int sectionCount = 0;
    ArrayList sectionFragments = new ArrayList();
    ArrayList sectionTitles = new ArrayList();
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.sectionContainer)
    FrameLayout mSectionContainer;

    private void setupSectionTabs(ViewPager mViewPager) {


        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The lists and the counter are reset together, so index i in each one refers to the same
        // section.
        sectionFragments.clear();
        sectionTitles.clear();
        sectionCount = 0;

        //section Fragments for tabs
        for (int number = 0; number < sections.size(); number++) {

            ModelSection modelSection = (ModelSection) sections.get(number);
            Fragment sectionFragment = new BaseFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("ModelSection", modelSection);
            // Each page gets its section and its zero-based index under these keys, while labels
            // use the index plus one. Example: the first section is stored as 0 and labeled with
            // the title text followed by " 1".
            bundle.putInt("SectionNumber", number);
            sectionFragment.setArguments(bundle);

            AppCompatTextView tabTextView = new AppCompatTextView(activity);
            String sectionTitle = getResources().getString(R.string.sectionTitleText);
            tabTextView.setText(sectionTitle + " " + String.valueOf(number + 1));
            tabTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorCourseDetailsTabBackground));
            tabTextView.setBackgroundColor(Color.WHITE);
            // The tab uses a custom text view, so the visible label comes from that view, not from
            // getPageTitle.
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabTextView));
            sectionFragments.add(sectionFragment);
            sectionTitles.add(getResources().getString(R.string.sectionTitleText) + " " + String.valueOf(number + 1));
            sectionCount++;

        }
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        pagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(pagerAdapter);

        // Swiping the pager selects the matching tab and tapping a tab moves the pager, so both
        // listeners are needed.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));


    }

    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes the parallel lists filled in setupSectionTabs.
            return (CharSequence) sectionTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built earlier instead of creating one, so the page carries the
            // arguments set in setupSectionTabs.
            return (Fragment) sectionFragments.get(position);
        }

        @Override
        public int getCount() {
            return sectionCount;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fragment_section, viewGroup, false);
        ButterKnife.bind(this, rootView);
        // The host has to be CourseDetailsNewActivity, and its courseDetails must already be set
        // when this view is created, because setupSectionTabs reads it at once.
        activity = (CourseDetailsNewActivity) getActivity();
        courseDetails = activity.courseDetails;
        sections = courseDetails.getSections();
        setupSectionTabs(mViewPager);
        return rootView;
    }

}
