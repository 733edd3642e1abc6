/*
 * Shows the signed-in user's course progress as a pie chart of in-progress, completed and
 * not-started counts. onCreate builds the authorization header from UserSession.loginResponse. It
 * then calls fetchChartStatus or, when offline, shows an alert whose OK button swaps a dashboard
 * fragment into R.id.container. fetchChartStatus passes a non-null response body to showChart; a
 * failure, a null body or an exception closes the screen after a toast. The sync button calls
 * fetchChartStatus again, and the details area opens LearningStatusCourseListActivity with
 * UserSession.userId.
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelUserProgress;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.fragment.FragmentDashboardDesign2;
import com.zennenor.compasslearningacademy.view.fragment.FragmentHomePage;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.PercentValueFormatter;
import app.util.Settings2;
import app.util.UserSession;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityUserProgress extends ActivityBase {

    // Views
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Visible from onCreate until showChart runs, which hides it.
     */
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Starts hidden; showChart makes it visible only when it holds at least one slice.
     */
    @BindView(R.id.pieChart)
    PieChart mPieChart;

    @BindView(R.id.syncData)
    AppCompatImageButton imgButtonSyncChart;

    @BindView(R.id.showDetails)
    RelativeLayout mShowDetails;

    private APIInterface apiInterface;

    //API Variables
    private String authHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_progress);
        ButterKnife.bind(this);
        // When AppConfig.screenCaptureBlocked is set, FLAG_SECURE keeps this window out of
        // screenshots and screen recordings.
        if (AppConfig.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        //Toolbar
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Any exception while setting up the action bar is logged, and onCreate carries on without
        // the up arrow settings.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        //Initialize API Service
        apiInterface = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        //Show ProgressBar
        mProgressBar.setVisibility(View.VISIBLE);
        // The chart stays hidden until showChart decides whether it has any slices to show.
        mPieChart.setVisibility(View.GONE);
        //Create Authentication Header
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        //Load Chart Data
        if (NetworkUtils.isOnline(this)) {
            // The header built above needs UserSession.loginResponse to be set before this screen
            // opens, or onCreate throws.
            fetchChartStatus();
        }
        else {
            // Offline branch: an error alert with only a positive button. No request is made, so
            // the progress bar stays visible behind the alert.
            final ModelAlertDialog errorDialog = new ModelAlertDialog();
            errorDialog.setSuccess(false);
            errorDialog.setInfo(false);
            errorDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            errorDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            errorDialog.setPositiveEnabled(true);
            errorDialog.setNegativeEnabled(false);
            errorDialog.setNeutralEnabled(false);
            errorDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog;
            alertDialog = new CustomAlertDialog(this, errorDialog);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back or a tap outside only closes the dialog and leaves this screen as it is; the
            // fragment swap runs only from the positive button.
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                    // The fragment choice and its tag both test Settings2.dashboardDesign == 2, so the
                    // two conditions must be changed together.
                    fragmentManager
                            .replace(R.id.container, (Settings2.dashboardDesign == 2) ?
                                    new FragmentDashboardDesign2() :
                                    new FragmentHomePage())
                            .addToBackStack((Settings2.dashboardDesign == 2) ? "DASHBOARD_2" : "HOME")
                            .commit();
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }

        // Both listeners are set in either branch, so a sync tap after the offline alert tries the
        // fetch again.
        imgButtonSyncChart.setOnClickListener(view -> onSyncClicked(view));
        mShowDetails.setOnClickListener(view -> onDetailsClicked(view));
    }

    private void fetchChartStatus(){
        try {
            // Each call makes a new request with the header built in onCreate; the request is not
            // kept, so it is never cancelled here.
            apiInterface.getRefreshedChartStatus(authHeader).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    Toast.makeText(ActivityUserProgress.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    // After the toast, finish closes the screen, so a failed sync tap also leaves
                    // it.
                    finish();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try{
                        if (response.body() != null) {
                            // The body is cast to ModelUserProgress; a failed cast or any
                            // exception in showChart lands in the catch below, which also finishes
                            // the screen.
                            showChart((ModelUserProgress)response.body());
                        } else {
                            Toast.makeText(ActivityUserProgress.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ActivityUserProgress.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
        } catch (Exception e){
            AppLogger.logException(e);
        }
    }

    private void onSyncClicked(View view) {
        fetchChartStatus();
    }

    private void onDetailsClicked(View view) {
        Intent intent = new Intent(ActivityUserProgress.this, LearningStatusCourseListActivity.class);
        intent.putExtra("UserID", UserSession.userId);
        startActivity(intent);
    }

    private void showChart(ModelUserProgress modelUserProgress) {
        mProgressBar.setVisibility(View.GONE);
        ArrayList<PieEntry> modelList = new ArrayList<>();
        List<Integer> colors = new ArrayList<Integer>();
        // A count adds a slice and its color only when it is above zero, so colors stays
        // index-aligned with modelList. Example: 3 in progress, 0 completed and 2 not started
        // gives two slices, with the in-progress and not-started colors.
        if (modelUserProgress.getInprogressCount() > 0) {
            modelList.add(new PieEntry(modelUserProgress.getInprogressCount()));
            colors.add(Color.rgb(252, 181, 61));
        }
        if (modelUserProgress.getCompletedCount() > 0) {
            modelList.add(new PieEntry(modelUserProgress.getCompletedCount()));
            colors.add(Color.rgb(19, 158, 91));
        }
        if (modelUserProgress.getNotStartedCount() > 0) {
            modelList.add(new PieEntry(modelUserProgress.getNotStartedCount()));
            colors.add(Color.rgb(216, 66, 39));
        }

        // Create Chart Dataset
        PieDataSet pieDataSet = new PieDataSet(modelList, "");
        PieData pieData = new PieData(pieDataSet);
        pieDataSet.setColors(colors);
        pieDataSet.setValueFormatter(new IntValueFormatter());
        mPieChart.setDescription(null);
        // The pattern ###,###,### prints whole numbers with thousands grouping, so 1234 shows as
        // 1,234.
        pieData.setValueFormatter(new PercentValueFormatter(new DecimalFormat("###,###,###")));
        pieData.setValueTextSize(14f);
        pieData.setValueTextColor(Color.BLACK);
        mPieChart.setData(pieData);
        mPieChart.getLegend().setEnabled(false);
        // Animates the slices in along the Y axis over 1000 ms.
        mPieChart.animateY(1000);
        mPieChart.setHoleColor(Color.TRANSPARENT);
        // No slices are added when all three counts are zero; the chart is then empty and stays
        // hidden.
        if(mPieChart.isEmpty()) {
            mPieChart.setVisibility(View.GONE);
        } else {
            mPieChart.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Prints a slice value as its integer part by casting, so 2.9 prints as 2.
     */
    public class IntValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return  String.valueOf((int)value);
        }
    }

}
