/*
 * Dashboard screen fragment: it inflates the layout, binds its views and builds an authorization
 * header from the logged-in session. When the device is online it fires three independent
 * asynchronous requests. The progress counts feed a pie chart, the permission list is kept for
 * later, and the top ten ranks fill a horizontal list. Offline, it instead shows a dialog that
 * cannot be cancelled, and its OK button swaps the visible layouts. One click handler serves every
 * card and looks at the clicked view's id to choose an activity to start or a fragment to swap in.
 * The attendance card depends on the permission request having finished.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelLeaderBoardRequest;
import com.zennenor.compasslearningacademy.model.ModelMobilePermissions;
import com.zennenor.compasslearningacademy.model.ModelUserProgress;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivityCategorization;
import com.zennenor.compasslearningacademy.view.ActivitySocial;
import com.zennenor.compasslearningacademy.view.AllCoursesActivity;
import com.zennenor.compasslearningacademy.view.ILTCourseList;
import com.zennenor.compasslearningacademy.view.LeaderBoardActivity;
import com.zennenor.compasslearningacademy.view.SurveyActivity;
import com.zennenor.compasslearningacademy.view.TODOListActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import adapter.DashboardLeaderboardAdapter;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.NetworkUtils;

import app.util.AppLogger;
import app.util.UserSession;

/**
 * Acts as its own click listener, so the cards and the view-all text all share the one onClick
 * switch.
 */
public class FragmentDashboardDesign2 extends Fragment implements View.OnClickListener {
    DashboardLeaderboardAdapter leaderBoardAdapter;
    View rootView;
    @BindView(R.id.cardMyTeam)
    CardView cardMyTeam;
    @BindView(R.id.cardCategorization)
    CardView cardCategorization;
    @BindView(R.id.cardMyCourses)
    CardView cardMyCourses;
    @BindView(R.id.cardOpinionPoll)
    CardView cardOpinionPoll;
    @BindView(R.id.cardAttendance)
    CardView cardAttendance;
    @BindView(R.id.cardSurvey)
    CardView cardSurvey;
    @BindView(R.id.cardSocial)
    CardView cardSocial;
    @BindView(R.id.cardLeaderBoard)
    CardView cardLeaderBoard;
    @BindView(R.id.cardCatelogue)
    CardView cardCatelogue;
    @BindView(R.id.cardToDoList)
    CardView cardToDoList;
    @BindView(R.id.progressBarUserProgress)
    ProgressBar mProgressBarUserProgress;
    @BindView(R.id.progressLeaderBoard)
    ProgressBar mProgressLeaderBoard;
    @BindView(R.id.recyclerLeaderBoard)
    RecyclerView mRecyclerLeaderBoard;
    @BindView(R.id.viewAllid)
    AppCompatTextView viewall;
    APIInterface apiService;
    String authorization;
    /**
     * Starts empty, so tapping attendance before the permission response arrives finds no matching
     * entry and shows the toast. A status 200 response replaces the whole list.
     */
    List mobilePermissions = new ArrayList<>();
    /**
     * Assigned only when the leaderboard response holds at least one entry; it is handed straight
     * to the adapter.
     */
    List leaderBoardList;
    @BindView(R.id.userProgressPieChart)
    PieChart mUserProgressPieChart;
    @BindView(R.id.layout1)
    RelativeLayout mLayout1;
    @BindView(R.id.layout2)
    LinearLayout mLayout2;
    @BindView(R.id.layout3)
    LinearLayout mLayout3;
    @BindView(R.id.noUser)
    AppCompatTextView mNoUser;

    public FragmentDashboardDesign2() {
    }

    /**
     * Requests the top ranks and toggles the spinner, the horizontal list and the no-user text to
     * match the outcome.
     */
    private void loadLeaderBoard() {
        ModelLeaderBoardRequest modelLeaderBoardRequest = new ModelLeaderBoardRequest();
        // Asks the server for ten ranks; the size of the list shown depends on how many the
        // response actually holds.
        modelLeaderBoardRequest.setRanks(10);
        modelLeaderBoardRequest.setConfiguredColumnName("");
        modelLeaderBoardRequest.setHouseCode("");

        apiService.getTopRanks(authorization,modelLeaderBoardRequest)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // A missing body is handled as a server error in the else branch
                            // below, and the spinner is hidden in both branches.
                            if (response.body() != null) {
                                mProgressLeaderBoard.setVisibility(View.GONE);
                                if (((List)response.body()).size()>0) {
                                    mNoUser.setVisibility(View.GONE);
                                    mRecyclerLeaderBoard.setVisibility(View.VISIBLE);
                                    leaderBoardList = ((List) response.body());
                                    // A fresh layout manager and adapter are installed on each
                                    // successful response rather than updating an existing
                                    // adapter.
                                    LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    mRecyclerLeaderBoard.setLayoutManager(llm);
                                    leaderBoardAdapter = new DashboardLeaderboardAdapter(getActivity(), leaderBoardList);
                                    mRecyclerLeaderBoard.setAdapter(leaderBoardAdapter);
                                }
                                else {
                                    mRecyclerLeaderBoard.setVisibility(View.GONE);
                                    mNoUser.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                mProgressLeaderBoard.setVisibility(View.GONE);
                                mRecyclerLeaderBoard.setVisibility(View.GONE);
                                mNoUser.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        try {
                            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            mProgressLeaderBoard.setVisibility(View.GONE);
                            mRecyclerLeaderBoard.setVisibility(View.GONE);
                            mNoUser.setVisibility(View.VISIBLE);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Fetches the permission list that onClick checks for the attendance card; it has no visible
     * effect on the screen.
     */
    private void loadMobilePermissions() {
        // Built the same way as the authorization field, so it yields the same header text.
        String Auth = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        apiService.getMobilePermissions(Auth)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            int statusCode = response.code();
                            // Only status 200 replaces the list; any other code keeps the
                            // previous, initially empty, list.
                            if (statusCode == 200) {
                                mobilePermissions = ((List) response.body());
                            }
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }
                    }
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // Failure is only logged, so the user sees nothing and attendance stays
                        // blocked.
                        AppLogger.logDebug("TAG", "onFailure--> " + t.toString());
                    }
                });

    }

    /**
     * Loads the user's progress counts and hands them to setupPieChart, or hides layout1 with a
     * toast if loading fails.
     */
    private void loadChartStatus() {
        apiService.getRefreshedChartStatus(authorization).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.body() != null) {
                        // A non-null body is cast to ModelUserProgress; a ClassCastException or
                        // any error inside setupPieChart falls into the catch below.
                        setupPieChart((ModelUserProgress) response.body());
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        mLayout1.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Second attempt to report the failure after chart setup threw; any exception
                    // from it is logged here.
                    try {
                        Toast.makeText(getActivity(), getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        mLayout1.setVisibility(View.GONE);
                    } catch (Exception e1) {
                        AppLogger.logException(e1);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    mLayout1.setVisibility(View.GONE);
                } catch (Exception e1) {
                    AppLogger.logException(e1);
                }
            }
        });
    }

    /**
     * Builds one slice per non-zero count, keeping the colors list in step with the entries
     * because each add is paired. Example: in-progress 3, completed 0, not-started 2 gives entries
     * [3, 2] with the in-progress color then the not-started color.
     */
    private void setupPieChart(ModelUserProgress modelUserProgress) {
        // Shows the chart area and hides the spinner before the data is drawn.
        mLayout1.setVisibility(View.VISIBLE);
        mProgressBarUserProgress.setVisibility(View.GONE);

        List<PieEntry> pieEntries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        // With all three counts zero, a single placeholder slice of value 1 draws a full circle in
        // the not-started color, so an empty chart is never passed to setData.
        if (modelUserProgress.getInprogressCount() == 0 && modelUserProgress.getCompletedCount() == 0 && modelUserProgress.getNotStartedCount() == 0) {
            pieEntries.add(new PieEntry(1f));
            colors.add(Color.rgb(221, 79, 67));
        } else {
            if (modelUserProgress.getInprogressCount() > 0) {
                pieEntries.add(new PieEntry(modelUserProgress.getInprogressCount()));
                colors.add(Color.rgb(255, 206, 69));
            }
            if (modelUserProgress.getCompletedCount() > 0) {
                pieEntries.add(new PieEntry(modelUserProgress.getCompletedCount()));
                colors.add(Color.rgb(19, 158, 91));
            }
            // Zero counts are skipped, so no slice of size zero is drawn.
            if (modelUserProgress.getNotStartedCount() > 0) {
                pieEntries.add(new PieEntry(modelUserProgress.getNotStartedCount()));
                colors.add(Color.rgb(221, 79, 67));
            }
        }

        // The empty label, together with the legend being disabled below, leaves the slices
        // unlabelled apart from their values.
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        PieData pieData = new PieData(pieDataSet);

        pieDataSet.setColors(colors);
        mUserProgressPieChart.setDescription(null);
        pieData.setValueTextSize(14f);
        pieData.setValueTextColor(Color.BLACK);
        mUserProgressPieChart.setData(pieData);
        mUserProgressPieChart.getLegend().setEnabled(false);
        mUserProgressPieChart.animateY(1000);
        mUserProgressPieChart.setHoleColor(Color.TRANSPARENT);

        // Hides both the chart and its container if the chart reports that it holds no data.
        if (mUserProgressPieChart.isEmpty()) {
            mUserProgressPieChart.setVisibility(View.GONE);
            mLayout1.setVisibility(View.GONE);
        } else {
            mUserProgressPieChart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before any use of the annotated view fields below; until then they are
        // null.
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, rootView);
        // Created before the load calls, which all use it.
        apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        mUserProgressPieChart.setVisibility(View.VISIBLE);
        mProgressBarUserProgress.setVisibility(View.GONE);
        // Reads the static session login response; it must already be set, or this line throws
        // before any request is made.
        authorization = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        // One connectivity check at creation decides between loading all three sections and
        // showing the offline dialog; nothing retries later.
        if (NetworkUtils.isOnline(getActivity())) {
            loadChartStatus();
            loadMobilePermissions();
            loadLeaderBoard();
        } else {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            // Built from the model above: only the positive button is enabled, and the dialog
            // cannot be cancelled by back or by an outside touch, so OK is the only way out.
            final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    // Hides the chart and leaderboard areas and shows layout3 in their place
                    // before dismissing.
                    mLayout1.setVisibility(View.GONE);
                    mLayout2.setVisibility(View.GONE);
                    mLayout3.setVisibility(View.VISIBLE);
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
        // Listeners are registered in both the online and the offline path, so the cards work even
        // without a network.
        cardMyTeam.setOnClickListener(this);
        cardCategorization.setOnClickListener(this);
        cardMyCourses.setOnClickListener(this);
        cardOpinionPoll.setOnClickListener(this);
        cardSurvey.setOnClickListener(this);
        cardSocial.setOnClickListener(this);
        cardCatelogue.setOnClickListener(this);
        cardToDoList.setOnClickListener(this);
        cardLeaderBoard.setOnClickListener(this);
        cardAttendance.setOnClickListener(this);
        viewall.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Stays false unless an "ilta" permission entry with access granted is found.
        boolean isPresent = false;
        Intent intent = null;
        switch (view.getId()) {
            case R.id.cardAttendance:
                // Attendance opens only when the "ilta" permission grants access
                for (Object mobilePermission : mobilePermissions) {
                    if (((ModelMobilePermissions) mobilePermission).getCode().equalsIgnoreCase("ilta")) {
                        isPresent = ((ModelMobilePermissions) mobilePermission).getAccess();
                    }
                }
                if (isPresent) {
                    intent = new Intent(getContext(), ILTCourseList.class);
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.attendance_feature), Toast.LENGTH_SHORT).show();
                    // Returns here so that startActivity is never called with a null intent.
                    return;
                }
                break;
            case R.id.cardMyTeam:
                // The team card and the categorization card open the same activity.
                intent = new Intent(getActivity(), ActivityCategorization.class);
                break;
            case R.id.cardMyCourses:
                intent = new Intent(getActivity(), AllCoursesActivity.class);
                intent.putExtra("PageTitle", "My courses");
                break;
            case R.id.cardCategorization:
                intent = new Intent(getActivity(), ActivityCategorization.class);
                break;
            case R.id.cardOpinionPoll:
                // The poll list replaces whatever is in R.id.container and is added to the back
                // stack, so back returns to the dashboard; it returns because no intent is built.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, new FragmentPollList());
                transaction.addToBackStack("OPINION_POLL_LIST");
                transaction.commit();
                return;
            case R.id.cardSurvey:
                intent = new Intent(getActivity(), SurveyActivity.class);
                break;
            case R.id.cardToDoList:
                intent = new Intent(getActivity(), TODOListActivity.class);
                break;
            case R.id.cardSocial:
                intent = new Intent(getActivity(), ActivitySocial.class);
                break;
            case R.id.cardLeaderBoard:
                intent = new Intent(getActivity(), LeaderBoardActivity.class);
                break;
            case R.id.viewAllid:
                intent = new Intent(getActivity(), LeaderBoardActivity.class);
                break;
            case R.id.cardCatelogue:
                intent = new Intent(getActivity(), AllCoursesActivity.class);
                // Passes the literal text "null" rather than a null value, along with a page title
                // that differs from the My courses card.
                intent.putExtra("status", "null");
                intent.putExtra("PageTitle", "catalogue");
                break;
            default:
                // Ids without a case return early, which keeps startActivity from receiving a null
                // intent.
                return;
        }
        startActivity(intent);
    }
}
