/*
 * Shows a dashboard screen with a time-of-day greeting, the signed-in user's name, a short
 * leaderboard and four cards that each open another activity. onCreate reads the session to build
 * the API service, the authorization header and the decrypted role. onCreateView inflates the
 * layout and binds the view fields. onActivityCreated then uses both to hide the catalogue card
 * for some roles, set the greeting, request the leaderboard and attach the card listeners. The
 * leaderboard arrives asynchronously, and its callback hides the progress bar and shows either the
 * list or the empty-state text.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.LeaderboardListAdapter;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelLeaderBoard;
import com.zennenor.compasslearningacademy.model.ModelLeaderBoardRequest;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivityAlternativeLearningPath;
import com.zennenor.compasslearningacademy.view.ActivityCategorization;
import com.zennenor.compasslearningacademy.view.ActivityLearningPath;
import com.zennenor.compasslearningacademy.view.OpinionPollListActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.AesCipher;
import app.util.AppLogger;
import app.util.UserSession;

public class FragmentHDFCDashboard extends Fragment {
    /**
     * Fields bound by ButterKnife must not be private, since the binding class assigns them
     * directly when onCreateView inflates the layout, and they are null before that.
     */
    @BindView(R.id.textDayWishes)
    AppCompatTextView textDayWishing;
    @BindView(R.id.textUserNAme)
    AppCompatTextView textUserName;
    @BindView(R.id.recyclerHDFCLeaderboard)
    RecyclerView recyclerLeaderboard;
    @BindView(R.id.progressbarLeaderboard)
    ProgressBar progressBar;
    @BindView(R.id.textNoLeaderboardData)
    AppCompatTextView textNoLeaderboardData;
    @BindView(R.id.cardLearningPath)
    CardView cardLearningPath;
    @BindView(R.id.cardAlternativeLearning)
    CardView cardAlternativeLearning;
    @BindView(R.id.cardCatelogue)
    CardView cardCatalogue;
    @BindView(R.id.cardOpinionPoll)
    CardView cardOpinionPoll;

    APIInterface apiService;
    /**
     * authHeader keeps its empty value if onCreate fails to read the session, and userRole then
     * stays null, which the role check in onActivityCreated tolerates.
     */
    private String authHeader = "", userRole, houseCode = "";
    View rootView;
    private LeaderboardListAdapter leaderboardAdapter;
    /**
     * Holds the full response list, of which only the first five entries reach the adapter.
     */
    private List leaderboardEntries;

    /*Call the service to load the leader board*/
    private void loadLeaderboard() {
        // The progress bar is shown before the call is enqueued, and each callback path that
        // finishes without an exception hides it again.
        progressBar.setVisibility(View.VISIBLE);
        //Wrap the input into the model Class
        ModelLeaderBoardRequest modelLeaderBoardRequest = new ModelLeaderBoardRequest();
        // Asks the server for the top 10 ranks, though at most five are displayed.
        modelLeaderBoardRequest.setRanks(10);
        modelLeaderBoardRequest.setConfiguredColumnName("");
        modelLeaderBoardRequest.setHouseCode(houseCode);
        //Initiate a service call
        Call<List<ModelLeaderBoard>> call = apiService.getTopRanks(authHeader, modelLeaderBoardRequest);

        Callback<List<ModelLeaderBoard>> leaderBoardCallback = new Callback<List<ModelLeaderBoard>>() {
            /*When Error In loading Leaderboard*/
            @Override
            public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                try {
                    // getResources throws if the fragment is no longer attached when the callback
                    // arrives, so the update is wrapped and the exception is only logged.
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    recyclerLeaderboard.setVisibility(View.GONE);
                    textNoLeaderboardData.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    AppLogger.log(e);
                }
            }

            @Override
            public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                try {
                    // Retrofit leaves the body null for unsuccessful HTTP responses, so that case
                    // is shown the same way as a network failure.
                    if (response.body() != null) {
                        List<ModelLeaderBoard> leaderboardEntriesSA = new ArrayList<>();
                        progressBar.setVisibility(View.GONE);
                        // An empty list shows the no-data text rather than an empty RecyclerView.
                        if (response.body().size() > 0) {
                            textNoLeaderboardData.setVisibility(View.GONE);
                            recyclerLeaderboard.setVisibility(View.VISIBLE);
                            leaderboardEntries = response.body();
                            // The loop stops when five entries are copied or the list runs out:
                            // for 10 entries it copies indices 0 to 4, since a size of 5 fails the
                            // "<= 4" check, and for 3 entries it copies all three.
                            int i = 0;
                            //Show at most the top five entries
                            while (leaderboardEntriesSA.size() <= 4 && i < leaderboardEntries.size()) {
                                // The cast is needed because leaderboardEntries is a raw List.
                                leaderboardEntriesSA.add((ModelLeaderBoard) leaderboardEntries.get(i));
                                i++;
                            }
                            // A new layout manager and adapter are created on each successful
                            // response.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                            recyclerLeaderboard.setLayoutManager(linearLayoutManager);
                            leaderboardAdapter = new LeaderboardListAdapter(getActivity(), leaderboardEntriesSA);
                            recyclerLeaderboard.setAdapter(leaderboardAdapter);
                        } else {
                            recyclerLeaderboard.setVisibility(View.GONE);
                            textNoLeaderboardData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                        progressBar.setVisibility(View.GONE);
                        recyclerLeaderboard.setVisibility(View.GONE);
                        textNoLeaderboardData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        //Subscribe to the callback to fetch data
        call.enqueue(leaderBoardCallback);
    }

    /*Open the Alternative learning Activity*/
    private void openAlternativeLearningPath() {
        // Started with no extras, like the other cards' activities.
        Intent intentAlternative = new Intent(getActivity(), ActivityAlternativeLearningPath.class);
        startActivity(intentAlternative);
    }

    /*    Set up the card click listeners*/
    private void setCardClickListeners() {
        //Card Learning Path
        cardLearningPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener builds its intent from getActivity(), so it depends on the
                // fragment still being attached when the card is tapped.
                Intent intentLearningPath = new Intent(getActivity(), ActivityLearningPath.class);
                startActivity(intentLearningPath);
            }
        });
        //Card Alternative Learning Path
        cardAlternativeLearning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlternativeLearningPath();
            }
        });
        //Catalogue
        cardCatalogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentCatalogue = new Intent(getActivity(), ActivityCategorization.class);
                startActivity(intentCatalogue);
            }
        });
        //Opinion Poll
        cardOpinionPoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPoll = new Intent(getActivity(), OpinionPollListActivity.class);
                startActivity(intentPoll);
            }
        });

    }

    //UPDATE DAY BASIS WISHING like {e.gGood Morning }
    private void updateDayWishing() {
        Calendar calendar;
        int hour;
        // Calendar.getInstance uses the device's default time zone and locale, so the greeting
        // follows the phone's local time.
        calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        // HOUR_OF_DAY runs from 0 to 23, so exactly one branch matches: 9 gives morning, 12 to 15
        // give noon, and 16 to 23 give evening.
        if (hour >= 0 && hour < 12) //Good Morning
        {
            textDayWishing.setText(getResources().getString(R.string.wishing_good_morning));
        } else if (hour >= 12 && hour < 16) //GOOD NOON
        {
            textDayWishing.setText(getResources().getString(R.string.wishing_good_noon));
        } else if (hour >= 16 && hour < 24) //GOOD EVE
        {
            textDayWishing.setText(getResources().getString(R.string.wishing_good_eve));
        }
    }

    /**
     * Runs on every resume, so the name is read again after returning from any activity opened by
     * the cards; it expects UserSession.userDetails to be set.
     */
    @Override
    public void onResume() {
        super.onResume();
        //Set the user name
        textUserName.setText(UserSession.userDetails.getUserName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreate, so userRole is already decrypted, and after onCreateView, so the
        // bound views exist.
        super.onActivityCreated(savedInstanceState);
        //Hide catalogue for the AU and SOU roles
        if ("AU".equalsIgnoreCase(userRole) || "SOU".equalsIgnoreCase(userRole)) {
            // The role is compared case-insensitively with the literal first, so a null role
            // leaves the catalogue card visible.
            cardCatalogue.setVisibility(View.GONE);
        }
        //Update the day basis wishing
        updateDayWishing();
        //Call the service and get leaderboard details
        loadLeaderboard();
        //Set the click listeners of cards
        setCardClickListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate runs before any view work, so the service and header are ready when
        // onActivityCreated requests the leaderboard.
        super.onCreate(savedInstanceState);//Create the API service and read the session details
        try {
            apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
            // The header is the token type, a space, then the access token.
            authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            // The stored role is encrypted, and the AU and SOU check compares against the
            // decrypted value.
            userRole = AesCipher.decrypt(UserSession.userDetails.getUserRole());
        } catch (Exception e) {
            // Any failure here, including a missing session, is logged and leaves the fields at
            // their defaults.
            AppLogger.log(e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_hdfc_dashboard, container, false);
        // Binding must follow inflation, since it looks up each annotated view inside rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
