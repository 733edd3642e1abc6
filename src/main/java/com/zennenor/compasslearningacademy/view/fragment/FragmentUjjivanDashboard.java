/*
 * Builds a dashboard fragment that shows the signed-in user's own leaderboard rank, a horizontal
 * strip of top leaders and a pie chart of course progress, and sends taps on its cards and menu
 * items to other activities. onCreate prepares the Retrofit API interface and an authorization
 * header from the session. onCreateView inflates the layout and binds the annotated views.
 * onActivityCreated then fires three independent asynchronous requests and attaches the click
 * listeners. The rank callback stores the user's rank number, which the leaderboard callback reads
 * to drop the user's own entry, so that filtering depends on which response arrives first.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelLeaderBoard;
import com.zennenor.compasslearningacademy.model.ModelLeaderBoardRequest;
import com.zennenor.compasslearningacademy.model.ModelUserProgress;
import com.zennenor.compasslearningacademy.profab.ActivityProfab;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivityCategorization;
import com.zennenor.compasslearningacademy.view.ActivityHelp;
import com.zennenor.compasslearningacademy.view.ActivityMyCalender;
import com.zennenor.compasslearningacademy.view.ActivityQuizCorner;
import com.zennenor.compasslearningacademy.view.ActivitySetting;
import com.zennenor.compasslearningacademy.view.ActivitySocial;
import com.zennenor.compasslearningacademy.view.ActivityUserProgress;
import com.zennenor.compasslearningacademy.view.AllCoursesActivity;
import com.zennenor.compasslearningacademy.view.LeaderBoardActivity;
import com.zennenor.compasslearningacademy.view.MyTeamActivity;
import com.zennenor.compasslearningacademy.view.OpinionPollListActivity;
import com.zennenor.compasslearningacademy.view.SurveyActivity;
import com.zennenor.compasslearningacademy.view.TODOListActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import de.hdodenhof.circleimageview.CircleImageView;

import adapter.LeaderboardListAdapter;

import app.network.ApiClient;
import app.util.AesCipher;
import app.util.AppLogger;
import app.util.UserSession;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;

import com.github.mikephil.charting.utils.ViewPortHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bumptech.glide.request.RequestOptions;

public class FragmentUjjivanDashboard extends Fragment {
    @BindView(R.id.layoutILT)
    LinearLayout layoutILT;
    @BindView(R.id.layoutHRSaathi)
    LinearLayout layoutHRSaathi;
    @BindView(R.id.layoutHelp)
    LinearLayout layoutHelp;
    @BindView(R.id.layoutSurvey)
    RelativeLayout layoutSurvey;
    @BindView(R.id.layoutQuiz)
    RelativeLayout layoutQuiz;
    @BindView(R.id.layoutPoll)
    RelativeLayout layoutPoll;

    // My Courses
    @BindView(R.id.cardMyCourses)
    LinearLayout cardMyCourses;

    // My Progress
    @BindView(R.id.cardMyProgress)
    LinearLayout cardMyProgress;

    // Continue learning
    @BindView(R.id.cardContinueLearning)
    CardView cardContinueLearning;

    // Survey/Profab
    @BindView(R.id.cardSurvey)
    CardView cardSurvey;

    // Calendar
    @BindView(R.id.cardCalender)
    CardView cardCalender;

    // My Team
    @BindView(R.id.cardTeam)
    CardView cardTeam;

    // Explore Categories
    @BindView(R.id.menuExplore)
    RelativeLayout menuExplore;

    // To Do
    @BindView(R.id.menuToDo)
    RelativeLayout menuToDo;

    // Knowledge Café
    @BindView(R.id.menuKnowledgeCafe)
    RelativeLayout menuKnowledgeCafe;

    // Leaderboard UI
    @BindView(R.id.recyclerViewLeaders)
    RecyclerView recyclerLeaderboard;
    /**
     * Made visible when the top-ranks request starts and hidden in every response and failure
     * branch.
     */
    @BindView(R.id.progressBarLeaders)
    ProgressBar progressBar;
    /**
     * Shown instead of the leaders list when the body is null, the list is empty or the request
     * fails.
     */
    @BindView(R.id.tvNoData)
    AppCompatTextView textNoLeaderboardData;
    /**
     * This and the next fields form the current user's own rank card, filled only by the
     * loadMyRank callback.
     */
    @BindView(R.id.txtNameLeader)
    AppCompatTextView userLeaderName;

    @BindView(R.id.txtPoints)
    AppCompatTextView userLeaderPointsEarned;
    @BindView(R.id.txtRank)
    AppCompatTextView userLeaderRank;
    @BindView(R.id.userLeaderProfilePic)
    CircleImageView userLeaderProfilePic;
    /**
     * Wraps the user's rank card and is hidden when the my-rank response is null or empty.
     */
    @BindView(R.id.rlPicture)
    RelativeLayout pictureLayout;
    @BindView(R.id.viewAllLeaders)
    AppCompatTextView textViewAllLeaders;

    /**
     * Filled by setupUserProgressChart with one slice per positive progress count.
     */
    @BindView(R.id.userProgressPieDashboard)
    PieChart mUserProgressPieChart;
    // User progress
    @BindView(R.id.prgrssbarDash)
    ProgressBar mProgressBarUserProgress;
    /**
     * Container of the progress chart: shown once chart data arrives, hidden whenever loading the
     * chart fails.
     */
    @BindView(R.id.rlGraph1)
    RelativeLayout mLayout1;
    @BindView(R.id.recyclerViewCalendar)
    RecyclerView recyclerView;

    private LeaderboardListAdapter leaderboardAdapter;
    /**
     * Stays empty if onCreate throws before the token is built, and is sent as is with every
     * request.
     */
    private String authToken = "";
    private String userRole;
    private String houseCode = "";
    /**
     * Used only by loadMyRank; loadLeaderboard passes its own literal 10.
     */
    private int ranksToFetch = 10;
    APIInterface apiInterface;
    /**
     * Replaced by the "isILTAccessible" list from the fragment arguments when arguments exist.
     */
    List iltAccessible = new ArrayList<>();

    /**
     * Holds the top-ranks response list itself, so removing the user's entry while picking leaders
     * changes that response list.
     */
    private List leaderboardEntries;
    /**
     * Stays 0 until the my-rank response arrives; the leaderboard filter compares against whatever
     * value it holds at that moment.
     */
    private int myRankNumber = 0;
    private ModelLeaderBoard currentUserRank;
    View rootView;

    /**
     * Turns the three progress counts into pie slices and their colours, kept as parallel lists so
     * slice n gets colour n.
     */
    private void setupUserProgressChart(ModelUserProgress result) {
        try {
            mLayout1.setVisibility(View.VISIBLE);
            mProgressBarUserProgress.setVisibility(View.GONE);
            ArrayList<PieEntry> userProgressEntries = new ArrayList<>();
            List<Integer> userProgressColors = new ArrayList<>();

            // With all three counts zero, one slice of value 1 in the not-started colour is drawn,
            // so the chart still shows a full ring instead of nothing.
            if(result.getInprogressCount() == 0 && result.getCompletedCount() == 0 && result.getNotStartedCount() == 0) {
                userProgressEntries.add(new PieEntry(1f));
                userProgressColors.add(Color.rgb(221,79,67));
            } else {
                // Only positive counts get a slice, in the fixed order in progress, completed, not
                // started. For example counts 2, 0, 5 give two slices, yellow 2 and red 5.
                if (result.getInprogressCount() > 0) {
                    userProgressEntries.add(new PieEntry(result.getInprogressCount()));
                    userProgressColors.add(Color.rgb(255, 206, 69));
                }
                if (result.getCompletedCount() > 0) {
                    userProgressEntries.add(new PieEntry(result.getCompletedCount()));
                    userProgressColors.add(Color.rgb(19,158,91));
                }
                if (result.getNotStartedCount() > 0) {
                    userProgressEntries.add(new PieEntry(result.getNotStartedCount()));
                    userProgressColors.add(Color.rgb(221,79,67));
                }
            }

            PieDataSet userProgressDataSet = new PieDataSet(userProgressEntries, "");
            PieData userProgressPieData = new PieData(userProgressDataSet);
            userProgressDataSet.setColors(userProgressColors);
            // The override casts the float to int, so 3.0 becomes "3"; fractional parts are
            // dropped, not rounded.
            userProgressPieData.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return String.valueOf((int) value);
                }
            });
            mUserProgressPieChart.setDescription(null);

            userProgressPieData.setValueTextSize(14f);
            userProgressPieData.setValueTextColor(Color.BLACK);

            mUserProgressPieChart.setData(userProgressPieData);
            mUserProgressPieChart.getLegend().setEnabled(false);
            mUserProgressPieChart.animateY(1000);
            mUserProgressPieChart.setHoleColor(Color.TRANSPARENT);

            // The chart counts as empty only when the data set has no entries, which cannot happen
            // when all counts are zero because that case adds a slice.
            if(mUserProgressPieChart.isEmpty()) {
                mUserProgressPieChart.setVisibility(View.GONE);
                mLayout1.setVisibility(View.GONE);
            } else {
                mUserProgressPieChart.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            // Any failure while building the chart is logged and leaves the views as they were set
            // up to that point.
            AppLogger.logException(ex);
        }
    }

    /**
     * Requests the top ten ranks and shows up to five of them in a horizontal list.
     */
    private void loadLeaderboard() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            ModelLeaderBoardRequest model = new ModelLeaderBoardRequest();
            model.setRanks(10);
            model.setConfiguredColumnName("");
            model.setHouseCode(houseCode);
            Call<List<ModelLeaderBoard>> call_ = apiInterface.getTopRanks(authToken, model);
            call_.enqueue(new Callback<List<ModelLeaderBoard>>() {
                @Override
                public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                    try {
                        // A null body, which Retrofit gives for non-success responses, is treated
                        // like an empty result.
                        if (response.body() != null) {
                            List<ModelLeaderBoard> leaders = new ArrayList<>();
                            progressBar.setVisibility(View.GONE);
                            if (response.body().size() > 0) {
                                textNoLeaderboardData.setVisibility(View.GONE);
                                recyclerLeaderboard.setVisibility(View.VISIBLE);
                                leaderboardEntries = response.body();
                                // With five or more entries, the loop walks the list until five
                                // leaders are picked. With ranks 1 to 10 and myRankNumber 3 it
                                // shows ranks 1, 2, 4, 5 and 6. If the user is among exactly five
                                // entries, only four are shown.
                                if (response.body().size() >= 5) {
                                    // Take the first five leaders, skipping the current user's own entry
                                    for (int i = 0; leaders.size() <= 4 && i < leaderboardEntries.size(); ) {
                                        // The matching entry is removed and i is not advanced,
                                        // because the next entry has moved into slot i.
                                        if (((ModelLeaderBoard) leaderboardEntries.get(i)).getRank() == myRankNumber) {
                                            leaderboardEntries.remove(leaderboardEntries.get(i));
                                        } else {
                                            leaders.add((ModelLeaderBoard) leaderboardEntries.get(i));
                                            i++;
                                        }
                                    }

                                } else {
                                    // With fewer than five entries the whole list is shown,
                                    // including the user's own entry.
                                    leaders = response.body();
                                }
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                                        getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                recyclerLeaderboard.setLayoutManager(mLayoutManager);
                                // A new adapter is built for each response, replacing any earlier
                                // one on the list.
                                leaderboardAdapter = new LeaderboardListAdapter(getActivity(), leaders);
                                recyclerLeaderboard.setAdapter(leaderboardAdapter);
                            } else {
                                recyclerLeaderboard.setVisibility(View.GONE);
                                textNoLeaderboardData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            recyclerLeaderboard.setVisibility(View.GONE);
                            textNoLeaderboardData.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        AppLogger.logException(ex);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                    try {
                        // Network or parse failures show the server error toast and fall back to
                        // the no-data message.
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        recyclerLeaderboard.setVisibility(View.GONE);
                        textNoLeaderboardData.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        AppLogger.logException(ex);
                    }
                }
            });
        } catch (Exception ex){
            AppLogger.logException(ex);
            // Reached only if building or enqueuing the request throws, for example when
            // apiInterface is null because onCreate failed.
            Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the current user's rank and fills the personal rank card; its stored rank number is
     * also used by the leaderboard filter.
     */
    private void loadMyRank() {
        try {
            ModelLeaderBoardRequest model = new ModelLeaderBoardRequest();
            model.setRanks(ranksToFetch);
            model.setConfiguredColumnName("");
            model.setHouseCode(houseCode);
            Call<List<ModelLeaderBoard>> _call = apiInterface.getMyRank(authToken, model);
            _call.enqueue(new Callback<List<ModelLeaderBoard>>() {
                @Override
                public void onResponse(@NonNull Call<List<ModelLeaderBoard>> call, @NonNull
                        Response<List<ModelLeaderBoard>> response) {
                    try {
                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                // Only the first element is treated as the current user's entry;
                                // any further elements are ignored.
                                currentUserRank = response.body().get(0);
                                userLeaderName.setText(currentUserRank.getUserName());
                                userLeaderRank.setText(String.valueOf(currentUserRank.getRank()));
                                // The concatenation makes this text "<points> Points", for example
                                // 120 becomes "120 Points".
                                userLeaderPointsEarned.setText(String.valueOf(currentUserRank.getTotalPoint() + " Points"));
                                // Set after the leaderboard may already have been shown, in which
                                // case that list was filtered against the earlier value.
                                myRankNumber = currentUserRank.getRank();

                                // The avatar resource is shown while loading and when both image
                                // sources fail.
                                RequestOptions requestOptions = new RequestOptions()
                                        .placeholder(R.mipmap.ic_leader_avtar)
                                        .error(R.mipmap.ic_leader_avtar);

                                // First loads the profile picture from the API endpoint with the
                                // same Authorization header as the Retrofit calls; if that fails,
                                // Glide falls back to the picture URL in the rank entry.
                                Glide.with(getActivity())
                                        .applyDefaultRequestOptions(requestOptions)
                                        .load(new GlideUrl(ApiClient.baseUrl + "/api/v1/user/GetMyProfilePicture",
                                                new LazyHeaders.Builder().addHeader("Authorization", authToken).build()))
                                        .error(Glide.with(getActivity())
                                                .load(currentUserRank.getProfilePicture()))
                                        .into(userLeaderProfilePic);

                            } else {
                                pictureLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // A null body also shows the leaderboard error toast, while an empty
                            // list only hides the card.
                            pictureLayout.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), getResources().getString(R.string.leaderboard_err), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<ModelLeaderBoard>> call, @NonNull Throwable t) {
                    try {
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Fetches progress counts and hands a non-null body to setupUserProgressChart; every failure
     * path shows the load-failed toast and hides the chart container.
     */
    private void loadChartStatus() {
        try {
            Call<ModelUserProgress> call = apiInterface.getRefreshedChartStatus(authToken);
            call.enqueue(new Callback<ModelUserProgress>() {
                @Override
                public void onResponse(Call<ModelUserProgress> call_, Response<ModelUserProgress> response) {
                    try {
                        if (response.body() != null) {
                            // Runs on the main thread, as Retrofit on Android calls back there, so
                            // the chart views can be changed directly.
                            setupUserProgressChart(response.body());
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                            mLayout1.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Showing the toast can itself throw. Any exception from this block is
                        // caught and logged here.
                        try {
                            Toast.makeText(getActivity(), getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                            mLayout1.setVisibility(View.GONE);
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ModelUserProgress> call, Throwable t) {
                    try {
                        Toast.makeText(getActivity(), getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        mLayout1.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        AppLogger.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    /**
     * Opens the course list with the "inprogress" status filter and isTab "No", unlike the My
     * Courses card, which passes isTab "Yes" and no status.
     */
    private void openContinueLearning(View view){
        Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
        intent.putExtra("status","inprogress");
        intent.putExtra("PageTitle", "Continue learning");
        intent.putExtra("isTab", "No");
        startActivity(intent);
    }
    /**
     * Attached to the survey card, while the separate survey layout opens SurveyActivity through
     * openSurvey.
     */
    private void openProfab(View view) {
        Intent intent = new Intent(getActivity(), ActivityProfab.class);
        startActivity(intent);
    }

    private void openQuizCorner(View view) {
        Intent intent = new Intent(getActivity(), ActivityQuizCorner.class);
        startActivity(intent);
    }

    private void openOpinionPolls(View view) {
        Intent intent = new Intent(getActivity(), OpinionPollListActivity.class);
        startActivity(intent);
    }

    private void openHelp(View view) {
        Intent intent = new Intent(getActivity(), ActivityHelp.class);
        startActivity(intent);
    }

    private void openCalendar(View view) {
        Intent intent = new Intent(getActivity(), ActivityMyCalender.class);
        startActivity(intent);
    }

    private void openMyTeam(View view) {
        Intent intent = new Intent(getActivity(), MyTeamActivity.class);
        startActivity(intent);
    }

    private void openCategorization(View view) {
        Intent intent = new Intent(getActivity(), ActivityCategorization.class);
        startActivity(intent);
    }

    private void openToDoList(View view) {
        Intent intent = new Intent(getActivity(), TODOListActivity.class);
        startActivity(intent);
    }
    private void openLeaderBoard(View view) {
        try {
            Intent intent = new Intent(getActivity(), LeaderBoardActivity.class);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Reuses the course list screen with the title "Classroom" and no status extra, logging only
     * the message if the launch throws.
     */
    private void openClassroom(View view) {
        try {

            Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
            intent.putExtra("PageTitle", "Classroom");
            intent.putExtra("isTab", "No");
            startActivity(intent);
        } catch (Exception ex) {
            AppLogger.log("TAG", "--> Exception--> " + ex.getMessage());
        }

    }
    private void openSettings(View view) {
        Intent launchSettings = new Intent(getActivity(), ActivitySetting.class);
        startActivity(launchSettings);
    }
    private void openSurvey(View view) {
        Intent mIntentSurvey = new Intent(getActivity(), SurveyActivity.class);
        startActivity(mIntentSurvey);
    }
    private void setupClickListeners() {
        // My Courses
        cardMyCourses.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                        intent.putExtra("PageTitle", "My courses");
                        intent.putExtra("isTab", "Yes");
                        startActivity(intent);
                    }
                });

        // My Progress
        cardMyProgress.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ActivityUserProgress.class);
                        startActivity(intent);
                    }
                });

        // Continue Learning
        cardContinueLearning.setOnClickListener(this::openContinueLearning);

        // Survey
        cardSurvey.setOnClickListener(this::openProfab);

        // Calendar
        cardCalender.setOnClickListener(this::openCalendar);

        // My Team
        cardTeam.setOnClickListener(this::openMyTeam);

        // Explore Categories
        menuExplore.setOnClickListener(this::openCategorization);

        // To Do
        menuToDo.setOnClickListener(this::openToDoList);

        // Knowledge Café
        menuKnowledgeCafe.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ActivitySocial.class);
                        startActivity(intent);
                    }
                });
        textViewAllLeaders.setOnClickListener(this::openLeaderBoard);
        // ILT / Classroom
        layoutILT.setOnClickListener(this::openClassroom);

        // HR Saathi / Settings
        layoutHRSaathi.setOnClickListener(this::openSettings);

        // Survey
        layoutSurvey.setOnClickListener(this::openSurvey);

        // Quiz Corner
        layoutQuiz.setOnClickListener(this::openQuizCorner);

        // Opinion Poll
        layoutPoll.setOnClickListener(this::openOpinionPolls);

        // Help
        layoutHelp.setOnClickListener(this::openHelp);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs after onCreate and onCreateView, so the API interface, token and bound views exist when
     * the requests are fired.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The three requests run concurrently and their responses may arrive in any order; only
        // the leaderboard depends on loadMyRank, through myRankNumber.
        loadMyRank();
        loadLeaderboard();
        loadChartStatus();
        // The arguments are read after the requests start; nothing in the request code depends on
        // this list.
        Bundle bundle = this.getArguments();
        if(bundle != null){
            this.iltAccessible = (List) bundle.getSerializable("isILTAccessible");
        }
        setupClickListeners();
    }

    /**
     * Builds shared request state before any view or request exists. If the session objects throw,
     * the exception is logged and the fields keep their defaults.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            apiInterface = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
            // Forms the header value "<token type> <access token>" that every request and the
            // profile picture load send.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            userRole = AesCipher.decrypt(UserSession.userDetails.getUserRole());
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    /**
     * Inflates the dashboard layout without attaching it, leaving attachment to the fragment
     * manager, and binds the annotated view fields to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ujjivan_dashboard, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
