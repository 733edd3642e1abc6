/*
 * Shows a two-tab competency screen. The toolbar gets a back arrow, a ViewPager uses
 * CompetencyPagerAdapter to supply the two tab fragments, and two paired listeners keep the
 * TabLayout and the pager on the same page in both directions.
 */
package com.zennenor.compasslearningacademy.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.AppLogger;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.view.fragment.CareerAdvancmentTabFragment;
import com.zennenor.compasslearningacademy.view.fragment.YourJobRoleTabFragment;
import com.google.android.material.tabs.TabLayout;

public class ActivityCompetencyManagement extends ActivityBase {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.pager)
    ViewPager viewPager;

    private CompetencyPagerAdapter pagerAdapter;

    /**
     * The view argument is ignored; any toolbar navigation tap is forwarded to onBackPressed().
     */
    private void navigateBack(View view){
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competency_management);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();

        // If the action bar is null or configuration fails, the error is logged and the screen
        // still opens.
        try {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        toolbar.setNavigationOnClickListener(view ->
                navigateBack(view));

        pagerAdapter = new CompetencyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // The first listener moves the tab indicator when the user swipes, and the second moves
        // the pager when a tab is tapped; without both, the two would drift apart.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    /**
     * Supplies a fixed pair of pages: position 0 is the career advancement tab and position 1 is
     * the job role tab.
     */
    public class CompetencyPagerAdapter extends FragmentPagerAdapter {

        public CompetencyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must match the positions that getItem handles, which are 0 and 1.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // The default covers any position outside 0 and 1, so getItem never returns null;
            // position 0 simply builds the same type again.
            Fragment fragment = new CareerAdvancmentTabFragment();

            if(position == 0){
                fragment = new CareerAdvancmentTabFragment();
            }
            else if(position == 1){
                fragment = new YourJobRoleTabFragment();
            }

            return fragment;
        }
    }
}
