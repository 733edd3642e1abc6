/*
 * Shows a screen with three tabs of course lists (assigned, in progress, completed) and a pager
 * that holds one fragment per tab. onCreate binds the views, sets up the toolbar with a back
 * arrow, and can block screen capture. It then builds the auth header and two API clients from the
 * stored login before setupTabs creates the tabs. The pager adapter takes its page count from the
 * tab count, and listeners keep the selected tab and the visible page in step both ways.
 */
package com.zennenor.compasslearningacademy.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.fragment.FragmentAssignedCourses;
import com.zennenor.compasslearningacademy.view.fragment.FragmentCompletedCourses;
import com.zennenor.compasslearningacademy.view.fragment.FragmentInProgressCourses;
import com.google.android.material.tabs.TabLayout;

import app.network.ApiClient;

import app.util.AppLogger;
import app.util.UserSession;
import app.util.AppConfig;

public class ActivityLearningPath extends ActivityBase implements
  TabLayout.OnTabSelectedListener {

  /**
   * Created in setupTabs; stays null if onCreate fails before that call.
   */
  private CoursesPagerAdapter pagerAdapter;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  public androidx.appcompat.app.ActionBar actionBar;
  @BindView(R.id.tabLayoutLearningPath)
  TabLayout tabLayout;
  @BindView(R.id.learningPathPager)
  ViewPager mViewPager;
  /**
   * Two clients for the same API interface, built from the custom-Gson and the default Retrofit
   * setups of ApiClient.
   */
  APIInterface apiService,secondaryApiService;
  @BindView(R.id.learningPathContainer)
  FrameLayout container;
  /**
   * Starts empty and is filled in onCreate from the login token.
   */
  private String authHeader = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_learning_path);
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    actionBar = getSupportActionBar();
    // getSupportActionBar() can return null; the resulting exception is logged and the screen
    // carries on without the back arrow.
    try {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
    } catch (Exception e) {
      AppLogger.logException(e);
    }
    // FLAG_SECURE stops screenshots and hides the window content in the recent-apps list.
    if (AppConfig.screenCaptureBlocked) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
        WindowManager.LayoutParams.FLAG_SECURE);
    }
    try {
      // Joins token type and access token with one space, e.g. type Bearer and token abc123 give
      // "Bearer abc123"; if loginResponse is null the exception is caught below and setupTabs
      // never runs, leaving the screen without tabs.
      authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
      apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
      secondaryApiService = ApiClient.defaultRetrofit().create(APIInterface.class);
      setupTabs();
    } catch (Exception e) {
      AppLogger.logException(e);
    }
  }

  private void setupTabs() {
    try {
      // Tab order fixes the pager positions: 0 assigned, 1 in progress, 2 completed, matching
      // getItem.
      tabLayout.addTab(tabLayout.newTab
        ().setText(getResources().getString(R.string.assigned)));
      tabLayout.addTab(tabLayout.newTab
        ().setText(getResources().getString(R.string.in_progress)));
      tabLayout.addTab(tabLayout.newTab
        ().setText(getResources().getString(R.string.completed)));
      tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
      // Three tabs were just added, so the adapter reports three pages.
      pagerAdapter = new CoursesPagerAdapter(getSupportFragmentManager(),
        tabLayout.getTabCount());
      mViewPager.setAdapter(pagerAdapter);
      // The activity itself listens for tab selection and moves the pager in onTabSelected.
      tabLayout.setOnTabSelectedListener(this);
      // Swiping the pager selects the matching tab.
      mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
      // Tapping a tab also moves the pager through this listener, alongside the activity's own
      // callback.
      tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
      tabLayout.setVisibility(View.VISIBLE);
    } catch (Exception e) {
      AppLogger.logException(e);
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {

  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // The tab's position doubles as the pager index.
    mViewPager.setCurrentItem(tab.getPosition());
  }

  public class CoursesPagerAdapter extends FragmentPagerAdapter {

    /**
     * Set once in the constructor; getCount returns it unchanged.
     */
    int pageCount = 0;

    public CoursesPagerAdapter(FragmentManager fm, int pageCount) {
      super(fm);
      this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
      return pageCount;
    }

    @Override
    public Fragment getItem(int key) {
      // Builds a new fragment for a page index; keys 0 to 2 cover the three tabs set up above.
      switch (key) {
        case 0:
          return new FragmentAssignedCourses();//Assigned
        case 1:
          return new FragmentInProgressCourses();//In Progress
        case 2:
          return new FragmentCompletedCourses();//Completed
        // Any other index gets no fragment; with pageCount 3 the pager asks only for 0 to 2.
        default:
          return null;
      }
    }
  }

  /**
   * Adds nothing beyond the base class teardown.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
