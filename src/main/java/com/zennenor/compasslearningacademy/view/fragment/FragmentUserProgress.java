/*
 * Shows the user's progress as a pie chart of in-progress, completed and not-started counts
 * fetched from the server. onCreateView inflates and binds the layout, creates the API service,
 * shows the spinner with the chart hidden, builds the authorization header and then either starts
 * loadUserProgress or, when offline, shows a dialog. The asynchronous callback hands a non-null
 * body to showProgressChart; a null body, a thrown exception or a network failure shows a
 * load-failed toast and replaces this fragment with a dashboard fragment. The offline dialog's
 * button leads to the same dashboard.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelUserProgress;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.NetworkUtils;

import app.util.Settings2;
import app.util.AppLogger;
import app.util.UserSession;

/**
 * The host activity's layout must contain R.id.container, since every fallback path replaces that
 * container.
 */
public class FragmentUserProgress extends Fragment {


    /**
     * Both views are filled by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView(R.id.pieChart)
    PieChart mPieChart;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    View rootView;
    /**
     * Built once in onCreateView and sent as the header value of the progress request.
     */
    private String authorization;
    private APIInterface apiService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_progress, container, false);
        ButterKnife.bind(this, rootView);

        // Must be assigned before loadUserProgress, which uses it without a null check.
        apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);

        // Spinner on and chart off until data arrives; showProgressChart switches both.
        mProgressBar.setVisibility(View.VISIBLE);
        mPieChart.setVisibility(View.GONE);

        // Header value is the token type and access token joined by one space, e.g. "Bearer
        // abc123". UserSession.loginResponse must be non-null before this fragment is created.
        authorization = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        // When offline no request is sent, so the spinner keeps showing behind the dialog until
        // the user taps OK.
        if (NetworkUtils.isOnline(getActivity())) {
            loadUserProgress();
        } else {
            ModelAlertDialog alertData = new ModelAlertDialog();
            alertData.setSuccess(false);
            alertData.setInfo(false);
            alertData.setAlertTitle(getResources().getString(R.string.noConnection));
            alertData.setAlertMsg(getResources().getString(R.string.noInternet));
            alertData.setPositiveEnabled(true);
            alertData.setNegativeEnabled(false);
            alertData.setNeutralEnabled(false);
            alertData.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), alertData);
            // Wrapped size and a transparent window background let the dialog's own layout decide
            // its shape and edges.
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Neither back nor an outside touch closes the dialog, so the OK button and its
            // navigation are the only way out.
            customAlertDialog.setCancelable(false);
            customAlertDialog.setCanceledOnTouchOutside(false);
            customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Settings2.dashboardDesign == 2 picks FragmentDashboardDesign2 with back-stack name
                    // "DASHBOARD_2", and any other value picks FragmentHomePage with "HOME". The
                    // same choice is repeated in every fallback below, so keep them in step.
                    transaction.replace(R.id.container, (Settings2.dashboardDesign == 2) ? new FragmentDashboardDesign2() : new FragmentHomePage());
                    transaction.addToBackStack(Settings2.dashboardDesign == 2 ? "DASHBOARD_2" : "HOME");
                    transaction.commit();
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        }

        return rootView;
    }


    private void loadUserProgress() {

        // The call is enqueued, so the callbacks below run later on the main thread, when the
        // fragment may already be detached.
        final Call<ModelUserProgress> callRetro = apiService.getUserProgress(authorization);
        callRetro.enqueue(new Callback<ModelUserProgress>() {
            @Override
            public void onResponse(Call<ModelUserProgress> call, Response<ModelUserProgress> response) {
                // A detached fragment has no activity to show a toast or swap fragments with, so
                // the response is dropped.
                if (getActivity() == null) return;
                try {
                    // Only a null body counts as failure here, as Retrofit gives for an error
                    // status; a body whose counts are all zero still goes to the chart.
                    if (response.body() != null) {
                        showProgressChart(response.body());
                    } else {
                        Toast.makeText(getActivity(),
                                getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, (Settings2.dashboardDesign == 2) ? new FragmentDashboardDesign2() : new FragmentHomePage());
                        transaction.addToBackStack(Settings2.dashboardDesign == 2 ? "DASHBOARD_2" : "HOME");
                        // commitAllowingStateLoss lets the swap go through even after the activity
                        // has saved its state, such as when the reply arrives while the app is in
                        // the background.
                        transaction.commitAllowingStateLoss();
                    }
                } catch (Exception e) {
                    // Reached when building the chart throws, for example inside
                    // showProgressChart; handled like a load failure with a return to the
                    // dashboard.
                    e.printStackTrace();
                    Toast.makeText(getActivity(),
                            getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, (Settings2.dashboardDesign == 2) ? new FragmentDashboardDesign2() : new FragmentHomePage());
                    transaction.addToBackStack(Settings2.dashboardDesign == 2 ? "DASHBOARD_2" : "HOME");
                    transaction.commit();
                }
            }

            @Override
            public void onFailure(Call<ModelUserProgress> call, Throwable t) {
                // No activity check here: if the fragment is detached, getActivity() returns null,
                // the toast call throws, and the catch below only logs it.
                try {
                    Toast.makeText(getActivity(),
                            getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, (Settings2.dashboardDesign == 2) ? new FragmentDashboardDesign2() : new FragmentHomePage());
                    transaction.addToBackStack(Settings2.dashboardDesign == 2 ? "DASHBOARD_2" : "HOME");
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        });
    }

    /**
     * Builds one slice per positive count in a fixed order and colour: in progress, completed, not
     * started. Example: counts 3, 5 and 0 give two slices, 3 in the first colour and 5 in the
     * second, and not started is left out.
     */
    private void showProgressChart(ModelUserProgress modelUserProgress) {
        mProgressBar.setVisibility(View.GONE);
        // entries and colors grow together in each branch, so the i-th colour always belongs to
        // the i-th slice.
        ArrayList<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();


        // Counts of zero or below are skipped, so no empty slice or zero label is drawn.
        if (modelUserProgress.getInprogressCount() > 0) {
            entries.add(new PieEntry(modelUserProgress.getInprogressCount()));
            colors.add(Color.rgb(255, 206, 69));
        }

        if (modelUserProgress.getCompletedCount() > 0) {
            entries.add(new PieEntry(modelUserProgress.getCompletedCount()));
            colors.add(Color.rgb(19, 158, 91));
        }

        if (modelUserProgress.getNotStartedCount() > 0) {
            entries.add(new PieEntry(modelUserProgress.getNotStartedCount()));
            colors.add(Color.rgb(221, 79, 67));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        PieData data = new PieData(dataSet);
        dataSet.setColors(colors);

        // A null description removes the chart's default description text.
        mPieChart.setDescription(null);
        data.setValueTextSize(14);
        data.setValueTextColor(Color.BLACK);


        mPieChart.setData(data);

        mPieChart.getLegend().setEnabled(false);
        // Animates the slices along the Y axis over 1000 milliseconds after the data is set.
        mPieChart.animateY(1000);

        mPieChart.setHoleColor(Color.TRANSPARENT);
        // With all three counts zero or below the data set has no entries, so the chart stays
        // hidden; since the spinner is already gone, the screen then shows neither.
        if (mPieChart.isEmpty()) {
            mPieChart.setVisibility(View.GONE);
        } else {
            mPieChart.setVisibility(View.VISIBLE);
        }


    }
}
