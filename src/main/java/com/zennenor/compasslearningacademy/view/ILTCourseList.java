/*
 * Shows a list of ILT courses fetched from the server with the session token, and opens
 * ILTScheduleList for the course the user taps. onCreate binds the views and sets up the toolbar.
 * It then builds the API service and the authorization header from UserSession, and either calls
 * loadCourses or, when offline, shows a dialog whose OK button closes the screen. loadCourses
 * stores a non-empty reply in courseList and hands off to showCourses, which builds the adapter
 * and its click listener. apiService and authHeader are set in onCreate before any request, and
 * courseList is read only after a successful load.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.IltCourseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelScheduleNewDetails;
import com.zennenor.compasslearningacademy.service.APIInterface;

import java.util.List;

import app.network.ApiClient;
import app.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

public class ILTCourseList extends ActivityBase {

    /**
     * These views are assigned by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.recycleILTCourses)
    RecyclerView mRecycleILTCourses;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.noILTCourse)
    AppCompatTextView mNoILTCourse;

    APIInterface apiService;
    String authHeader;

    /**
     * Only page 1 is ever requested, so the list shows at most pageSize courses.
     */
    int pageNumber = 1;
    int pageSize = 100;

    private IltCourseAdapter adapter;
    /**
     * Raw List holding the ModelScheduleNewDetails items of the last non-empty reply; only
     * loadCourses sets it.
     */
    private List courseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilt_schedule_list);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // When AppConfig.screenCaptureBlocked is set, FLAG_SECURE keeps this window out of screenshots and
        // non-secure displays.
        if (AppConfig.screenCaptureBlocked)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null. The catch logs the resulting exception instead of
        // crashing, and the toolbar is left without the up arrow.
        try {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }


        try {
            // The header is the token type, a space, then the access token; for example, "Bearer"
            // and "abc" give "Bearer abc". If UserSession.loginResponse is not set, the exception
            // lands in the catch, which shows a server error and closes the screen before any
            // request is made.
            apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
            authHeader = UserSession.loginResponse.getToken_type() + " " +
                    UserSession.loginResponse.getAccess_token();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            finish();
            // The return is needed because finish only schedules the close; without it, onCreate
            // would go on to call loadCourses with no service.
            return;
        }


        // When offline, no request is made. The dialog's OK button closes the activity, while back
        // or an outside tap only dismisses the dialog and leaves the empty screen open.
        if (NetworkUtils.isOnline(this)) {
            loadCourses();
        } else {
            ModelAlertDialog model = new ModelAlertDialog();
            model.setSuccess(false);
            model.setInfo(false);
            model.setAlertTitle(getResources().getString(R.string.noConnection));
            model.setAlertMsg(getResources().getString(R.string.noInternet));
            model.setPositiveEnabled(true);
            model.setNegativeEnabled(false);
            model.setNeutralEnabled(false);
            model.setTextPositiveBtn(getResources().getString(R.string.ok));

            //Setting an alert dialog
            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, model);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    finish();
                }
            });
            alertDialog.show();
        }
    }

    private void loadCourses() {
        // The request is asynchronous, so its result arrives in onResponse or onFailure after
        // onCreate has returned.
        Call<List<ModelScheduleNewDetails>> apiCall = apiService.getNewScheduleList(authHeader,pageNumber,pageSize);
        apiCall.enqueue(new Callback<List<ModelScheduleNewDetails>>() {
            @Override
            public void onResponse(Call<List<ModelScheduleNewDetails>> call, Response<List<ModelScheduleNewDetails>> response) {
                try {
                    // The progress bar is hidden for every reply that reaches onResponse, error
                    // codes included.
                    mProgressBar.setVisibility(View.GONE);
                    // A 200 with items shows the list. A 200 with an empty list, or a 204, shows
                    // the no-course text. Any other code shows a toast and keeps the activity
                    // open. A 200 whose body is null throws at size(), and the catch shows the
                    // toast and closes the screen.
                    if (response.code() == 200) {
                        if (response.body().size() > 0) {
                            mNoILTCourse.setVisibility(View.GONE);
                            courseList = response.body();
                            showCourses();
                        }
                        else
                            mNoILTCourse.setVisibility(View.VISIBLE);
                    }
                    else if (response.code() == 204){
                        mNoILTCourse.setVisibility(View.VISIBLE);
                    }
                    else {
                        Toast.makeText(ILTCourseList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    Toast.makeText(ILTCourseList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
            @Override
            public void onFailure(Call<List<ModelScheduleNewDetails>> call, Throwable t) {
                try {
                    Toast.makeText(ILTCourseList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }catch (Exception ex){
                    ex.printStackTrace();
                    Toast.makeText(ILTCourseList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    private void showCourses() {
        // A new layout manager, adapter and listener are built on each call; only a successful
        // load calls this.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ILTCourseList.this, RecyclerView.VERTICAL, false);
        adapter = new IltCourseAdapter(ILTCourseList.this, courseList);
        mRecycleILTCourses.setLayoutManager(layoutManager);
        mRecycleILTCourses.setAdapter(adapter);
        adapter.setClickListener(new IltCourseAdapter.IltCourseClickListener() {
            @Override
            public void onGoClick(ModelScheduleNewDetails iltCourse1, int position) {
                try {
                    Intent intent = new Intent(ILTCourseList.this, ILTScheduleList.class);
                    intent.putExtra("scheduleDetails", iltCourse1);
                    startActivity(intent);
                }catch (Exception ex){
                    AppLogger.logException(ex);
                }
            }
        });
    }
}
