/*
 * Shows a user's course progress as a pie chart of in-progress, completed and not-started counts,
 * plus a rank and points row. The fragment needs the arguments "UserID" and "isProfile". The
 * isProfile flag decides which progress endpoint is called, whether the title and rank row are
 * shown, and the fromTeam flag passed to the course list. onActivityCreated, which runs after the
 * view is built, starts two independent requests: loadUserProgress feeds showProgressChart, and
 * loadMyRank fills the rank row. Going offline or failing to load progress finishes the host
 * activity; a rank failure only shows a toast.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppLogger;
import app.util.UserSession;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelLeaderBoard;
import com.zennenor.compasslearningacademy.model.ModelLeaderBoardRequest;
import com.zennenor.compasslearningacademy.model.ModelUserProgress;
import com.zennenor.compasslearningacademy.model.ModelUserProgressRequest;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.LearningStatusCourseListActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.formatter.IValueFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLearningStatus extends Fragment {
    @BindView(R.id.user_progress_chart)
    PieChart mUserProgressChart;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.aTextNoData)
    AppCompatTextView mNoData;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @BindView(R.id.showDetails)
    RelativeLayout mShowDetails;

    @BindView(R.id.txtnotstartedpercent)
    AppCompatTextView textNotStartedPercent;

    @BindView(R.id.inprogresstextpercent)
    AppCompatTextView textInProgressPercent;

    @BindView(R.id.completedtextpercent)
    AppCompatTextView textCompletedPercent;

    @BindView(R.id.rankedvaltext)
    AppCompatTextView rankvalText;

    @BindView(R.id.pointsText)
    AppCompatTextView pointsText;

    @BindView(R.id.myRankLayout)
    LinearLayout myRankLayout;

    @BindView(R.id.statTitle)
    AppCompatTextView statTitle;

    APIInterface apiService;
    View rootView;
    String token;
    /**
     * Set from the "UserID" argument in onCreateView; empty until then.
     */
    private String userId = "";
    private String searchText = "";
    /**
     * Taken from the "isProfile" argument; its inverse is sent to the course list as "fromTeam".
     */
    private boolean isProfile = false;
    /**
     * First entry of the rank reply, kept after its values are shown.
     */
    private ModelLeaderBoard myRank;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_learning_status, container, false);
        ButterKnife.bind(this, rootView);

        apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        token = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        // getArguments must not be null, so a fragment created without arguments fails here. A
        // missing "isProfile" key reads as false, and a missing "UserID" key gives null.
        Bundle bundle = getArguments();
        userId = bundle.getString("UserID");
        isProfile = bundle.getBoolean("isProfile");
        if (isProfile) {
            statTitle.setVisibility(View.VISIBLE);
            myRankLayout.setVisibility(View.VISIBLE);
        } else {
            statTitle.setVisibility(View.GONE);
            myRankLayout.setVisibility(View.GONE);
        }


        mShowDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the per-course list for the same user.
                Intent innerIntent = new Intent(getActivity(), LearningStatusCourseListActivity.class);
                innerIntent.putExtra("UserID", userId);
                innerIntent.putExtra("fromTeam", !isProfile);
                startActivity(innerIntent);
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The two requests run in parallel, and their callbacks can arrive in either order.
        // loadMyRank runs even when the rank row is hidden.
        if (NetworkUtils.isOnline(getActivity())) {
            try {
                loadUserProgress(userId);
                loadMyRank();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline: shows a non-cancelable dialog with only a positive button. Pressing that
            // button dismisses the dialog and finishes the host activity, so the user cannot stay
            // on this screen.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            // The window is sized to its content and given a transparent background, so only the
            // dialog's own layout is visible.
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    getActivity().finish();
                }
            });
            alertDialog.show();
        }
    }

    private void loadUserProgress(String userId) {
        // The request object carries the user id, but only the non-profile branch sends it; the
        // profile endpoint takes just the token.
        ModelUserProgressRequest userProgressRequest = new ModelUserProgressRequest();
        userProgressRequest.setUserID(userId);
        Call<ModelUserProgress> userProgressCall = null;
        if (isProfile) {
            userProgressCall = apiService.getRefreshedChartStatus(token);
        } else {
            userProgressCall = apiService.getUserProgressByID(token, userProgressRequest);
        }
        userProgressCall.enqueue(new Callback<ModelUserProgress>() {
            @Override
            public void onFailure(Call<ModelUserProgress> call, Throwable t) {
                // Callbacks can arrive after the fragment has detached. getActivity is then null
                // and the callback does nothing.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }

            @Override
            public void onResponse(Call<ModelUserProgress> call, Response<ModelUserProgress> response) {
                if (getActivity() == null) return;
                try {
                    // A null body, which includes error statuses, or any exception while drawing
                    // shows a toast and finishes the activity.
                    if (null != response.body()) {
                        showProgressChart(response.body());
                    } else {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }
        });
    }

    private void showProgressChart(ModelUserProgress userProgressbyID) {
        mProgressBar.setVisibility(View.GONE);
        List<PieEntry> pieEntryList = new ArrayList<>();

        // Each label is the count followed by a localized suffix, for example 3 followed by the
        // completed string.
        textNotStartedPercent.setText(userProgressbyID.getNotStartedCount() + getContext().getResources().getString(R.string.not_started));
        textInProgressPercent.setText(userProgressbyID.getInprogressCount() + getContext().getResources().getString(R.string.in_progress));
        textCompletedPercent.setText(userProgressbyID.getCompletedCount() + getContext().getResources().getString(R.string.completed));

        List<Integer> colors = new ArrayList<>();

        // Only positive counts get a slice, and each slice's color is added in the same step. This
        // keeps entries and colors aligned by index, in the order in-progress, completed,
        // not-started. For example, counts 0, 3 and 2 give entries [3, 2] with colors [green,
        // red]; if all counts are zero, there are no entries.
        if (userProgressbyID.getInprogressCount() > 0) {
            pieEntryList.add(new PieEntry(userProgressbyID.getInprogressCount()));
            colors.add(Color.rgb(252, 181, 61)); // YELLOW INPROGRESS
        }
        if (userProgressbyID.getCompletedCount() > 0) {
            pieEntryList.add(new PieEntry(userProgressbyID.getCompletedCount()));
            colors.add(Color.rgb(19, 158, 91)); // GREEN COMPLETED
        }
        if (userProgressbyID.getNotStartedCount() > 0) {
            pieEntryList.add(new PieEntry(userProgressbyID.getNotStartedCount()));
            colors.add(Color.rgb(216, 66, 39)); // RED NOT STARTED
        }

        com.github.mikephil.charting.data.PieDataSet pieDataSet = new com.github.mikephil.charting.data.PieDataSet(pieEntryList, "");
        com.github.mikephil.charting.data.PieData pieData = new com.github.mikephil.charting.data.PieData(pieDataSet);
        pieDataSet.setColors(colors);
        // Slice labels are rendered through PercentValueFormatter.
        pieDataSet.setValueFormatter(new PercentValueFormatter());
        // The chart's own description and legend are both turned off.
        mUserProgressChart.setDescription(null);
        pieData.setValueTextSize(14f);
        pieData.setValueTextColor(Color.BLACK);
        mUserProgressChart.setData(pieData);
        mUserProgressChart.getLegend().setEnabled(false);
        // Animates the slices in over 1000 ms.
        mUserProgressChart.animateY(1000);
        mUserProgressChart.setHoleColor(Color.TRANSPARENT);


        // When isEmpty() reports true, the legend row becomes INVISIBLE so it keeps its space, and the
        // no-data text is shown.
        if (mUserProgressChart.isEmpty()) {
            linearLayout.setVisibility(View.INVISIBLE);
            mNoData.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
        }
    }

    // Custom formatter for Pie Chart
    public class PercentValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry,
                        int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
            // Casting to int drops the fraction toward zero: 3.0 gives "3" and 2.9 gives "2". No
            // percent sign is added.
            int percentValue = (int) value;
            return String.valueOf(percentValue);
        }
    }

    private void loadMyRank() {
        ModelLeaderBoardRequest rankRequest = new ModelLeaderBoardRequest();
        // Requests 10 ranks with an empty column name and house code; only the first entry of the
        // reply is used.
        rankRequest.setRanks(10);
        rankRequest.setConfiguredColumnName("");
        rankRequest.setHouseCode("");
        Call<List<ModelLeaderBoard>> myRankCall = apiService.getMyRank(token, rankRequest);
        myRankCall.enqueue(new Callback<List<ModelLeaderBoard>>() {
            @Override
            public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                try {
                    // getResources throws once the fragment has detached, hence the guard.
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                try {
                    if (null != response.body()) {
                        // An empty list leaves the row and its previous texts unchanged; only a
                        // null body hides the row.
                        if (response.body().size() > 0) {
                            myRank = response.body().get(0);
                            rankvalText.setText(String.valueOf(myRank.getRank()));
                            pointsText.setText(String.valueOf(myRank.getTotalPoint()));
                        }

                        // Logs the whole reply list using its toString.
                        AppLogger.logDebug("TAG", "Learning Status" + response.body().toString());
                    } else {
                        myRankLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
