/*
 * Lists the courses stored for offline use and lets the user open one or log out. onCreate binds
 * the views, reads the isOfflineLogin extra and attaches an adapter to a list that starts empty.
 * onResume then refills that same list from OfflineDataDao for the session's user and
 * organisation, so the list is reloaded each time the screen comes back to the front. Tapping a
 * course starts ActivityOfflineCourseDetails with its id under "CourseID". The logoff menu item
 * opens a confirmation dialog that clears the session and the offline preferences before returning
 * to login.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;

import adapter.OfflineCourseAdapter;

import app.db.OfflineDataDao;

import java.util.ArrayList;
import java.util.List;

import records.OfflineCourse;

import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

public class ActivityOffline extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycleCourses)
    RecyclerView mRecycleCourses;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.textNoCourse)
    AppCompatTextView mTextNoCourse;
    /**
     * Set from the isOfflineLogin intent extra in onCreate; when false, Back starts the dashboard
     * before leaving this screen.
     */
    boolean isOfflineLogin = false;
    boolean sessionActive = false;
    OfflineDataDao offlineStore;
    OfflineCourseAdapter courseAdapter;
    /**
     * Raw list shared with courseAdapter; onResume refills it in place and never replaces it, so
     * the adapter always reads the current items.
     */
    List courses;
    SharedPreferences offlinePrefs;
    SharedPreferences.Editor offlinePrefsEditor;



    /**
     * Builds a Yes/No dialog: Yes wipes the in-memory session and the offlinePreference file and
     * restarts at login, and No only dismisses. An exception while building the dialog is caught
     * silently and no dialog appears.
     */
    public void showLogoutDialog() {

        try {

            final ModelAlertDialog modelAlertDialogLogOut = new ModelAlertDialog();
            modelAlertDialogLogOut.setSuccess(true);
            modelAlertDialogLogOut.setInfo(true);
            modelAlertDialogLogOut.setAlertTitle(getResources().getString(R.string.logout_title));
            modelAlertDialogLogOut.setAlertMsg(getResources().getString(R.string.logout_msg));
            modelAlertDialogLogOut.setPositiveEnabled(true);
            modelAlertDialogLogOut.setNegativeEnabled(true);
            modelAlertDialogLogOut.setNeutralEnabled(false);
            modelAlertDialogLogOut.setTextPositiveBtn(getResources().getString(R.string.yes));
            modelAlertDialogLogOut.setTextNegativeBtn(getResources().getString(R.string.no));
            final CustomAlertDialog dialogLogOut = new CustomAlertDialog(ActivityOffline.this, modelAlertDialogLogOut);
            Window windowLogout = dialogLogOut.getWindow();
            windowLogout.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            windowLogout.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogLogOut.setCancelable(true);
            dialogLogOut.setCanceledOnTouchOutside(true);
            dialogLogOut.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {

                    //on Yes click
                    try {

                        dialogLogOut.dismiss();
                        // Clearing the static session fields means any screen reading UserSession
                        // afterwards gets null for the user id and organisation code.
                        UserSession.loginResponse = null;
                        UserSession.userId = null;
                        UserSession.orgCode = null;


                        // clear() followed by apply() empties every key in offlinePreference;
                        // apply writes to disk asynchronously, so the stored file can briefly keep
                        // its old values after LoginActivity starts.
                        SharedPreferences offlinePrefs = getSharedPreferences("offlinePreference", Context.MODE_PRIVATE);
                        SharedPreferences.Editor offlinePrefsEditor = offlinePrefs.edit();
                        offlinePrefsEditor.clear();
                        offlinePrefsEditor.apply();
                        Intent logoutIntent = new Intent(ActivityOffline.this, LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the current
                        // task, so Back from the login screen cannot return to offline content.
                        logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(logoutIntent);
                        finish();
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }
            });
            dialogLogOut.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
                @Override
                public void onNegativeClick() {
                    //on No click
                    dialogLogOut.dismiss();
                }
            });
            // Showing a dialog on the window of a finishing activity can throw, so the dialog is
            // only shown while the activity is still alive.
            if(!isFinishing()){
                dialogLogOut.show();
            }


        } catch (Exception e) {
        }

    }

    @Override
    public void onBackPressed() {
        // When the screen was not reached through offline login, the dashboard is started and this
        // activity finished; super.onBackPressed still runs afterwards in both cases.
        if(!isOfflineLogin){
            startActivity(new Intent(ActivityOffline.this, UjjivanDashboardActivity.class));
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_course_list);
        ButterKnife.bind(this);
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        //offline login check
        offlinePrefs = getSharedPreferences("offlinePreference", MODE_PRIVATE);
        offlinePrefsEditor = offlinePrefs.edit();
        setSupportActionBar(mToolbar);
        mProgressBar.setVisibility(View.VISIBLE);

        //offlineLogin
        try {
            // getExtras() returns null when the intent carries no extras, which throws here; the
            // catch logs it and isOfflineLogin stays false.
            if(getIntent()!=null){
                isOfflineLogin = getIntent().getExtras().getBoolean("isOfflineLogin");
            }
        }catch (Exception e){
            AppLogger.logException(e);
        }

        offlineStore = new OfflineDataDao(this);
        courses = new ArrayList<OfflineCourse>();

        // The third argument reverses the layout, so item 0 sits at the bottom and later items
        // stack above it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, true);
        courseAdapter = new OfflineCourseAdapter(this, courses);
        mRecycleCourses.setLayoutManager(layoutManager);
        mRecycleCourses.setAdapter(courseAdapter);
        courseAdapter.setOnCourseClickListener(new OfflineCourseAdapter.OfflineCourseListener() {
            @Override
            public void onCourseClick(OfflineCourse offlineCourse) {
                Intent detailsIntent = new Intent(ActivityOffline.this, ActivityOfflineCourseDetails.class);
                // The details screen reads this value with getLong under the same "CourseID" key,
                // defaulting to 0.
                detailsIntent.putExtra("CourseID", offlineCourse.getCourseId());
                startActivity(detailsIntent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu_offline, menu);
        return true;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the logoff item is handled here; any other id, including the home button, goes to
        // the superclass.
        if(id == R.id.logoff){
            showLogoutDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // clear followed by addAll keeps the list instance the adapter was built with, so
        // notifyDataSetChanged shows the new rows.
        courses.clear();
        courses.addAll(offlineStore.listOfflineData(UserSession.userId, UserSession.orgCode));
        // Both branches notify the adapter, so an emptied list also removes the old rows; only the
        // visibility of the empty-state text differs.
        if (courses.size() > 0) {
            mTextNoCourse.setVisibility(View.GONE);
            courseAdapter.notifyDataSetChanged();
        } else {
            mTextNoCourse.setVisibility(View.VISIBLE);
            courseAdapter.notifyDataSetChanged();
        }
        // The spinner made visible in onCreate is hidden once listOfflineData has returned its
        // result.
        mProgressBar.setVisibility(View.GONE);
    }
}
