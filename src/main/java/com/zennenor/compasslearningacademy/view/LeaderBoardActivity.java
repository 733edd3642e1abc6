/*
 * Shows a leaderboard of top ranks plus a separate row for the signed-in user's own rank, both
 * fetched through APIInterface with a header built from the session token. onCreate binds views,
 * sets up the toolbar, API service and filter dialog, then, if online, creates the list and
 * adapter and starts loadTopRanks and loadMyRank side by side. If offline, it shows an alert whose
 * OK button closes the screen. Choosing a filter calls onFilterChanged, which stores the column
 * name and rank count and reloads only the top ranks. topRanksCall tracks the newest top-ranks
 * request, so older ones are cancelled and their callbacks ignored.
 */
package com.zennenor.compasslearningacademy.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.dialog.LeadershipFilterDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelLeaderBoard;
import com.zennenor.compasslearningacademy.model.ModelLeaderBoardRequest;
import com.zennenor.compasslearningacademy.service.APIInterface;

import adapter.LeaderBoardAdapter;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoardActivity extends ActivityBase implements LeadershipFilterDialog.FilterListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.noLeaderBoardList)
    AppCompatTextView mNoLeaderBoardList;

    @BindView(R.id.recycleLeaderBoardList)
    RecyclerView mRecycleLeaderBoardList;

    @BindView(R.id.profileImage)
    CircleImageView mMyProfileImage;

    @BindView(R.id.rankVal)
    AppCompatTextView mMyRankVal;

    @BindView(R.id.name)
    AppCompatTextView mMyName;

    @BindView(R.id.points)
    AppCompatTextView mMyPoints;

    @BindView(R.id.myRankLayout)
    RelativeLayout mMyRankLayout;

    @BindView(R.id.action_filter_leadership)
    AppCompatImageView mActionFilterLeadership;

    /**
     * Created on the online path in onCreate, or before the first filtered load if the screen
     * opened offline. The adapter holds this same instance, so
     * responses clear and refill it in place and never replace it.
     */
    private List leaderBoardList;

    /**
     * First entry of the my-rank response; set only when that response holds at least one item.
     */
    private ModelLeaderBoard myRank;

    /**
     * Newest top-ranks request; each callback compares against it to drop results from requests
     * that have since been replaced.
     */
    private Call<List<ModelLeaderBoard>> topRanksCall;

    APIInterface apiService;
    /**
     * Built once in onCreate as "<token type> <access token>" and sent with every request on this
     * screen.
     */
    private String authHeader;

    private LeaderBoardAdapter adapter;

    /**
     * Number of ranks requested; forced back to 10 on every unfiltered load and overwritten by
     * each filter choice.
     */
    private int rankCount = 10;

    /**
     * Created once in onCreate and shown again on each tap of the filter button, so its state
     * carries over between openings.
     */
    LeadershipFilterDialog filterDialog;
    /**
     * Once set by a filter, nothing shown here clears it, so later loads keep the filter's rank
     * count instead of resetting to 10.
     */
    private boolean filterApplied = false;
    /**
     * Empty until a filter supplies a column name; sent unchanged with each top-ranks request.
     */
    private String columnName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the config
        // flag is on.
        if (AppConfig.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Any exception while configuring the action bar is logged, so the screen still opens
        // without the up arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        // Reads UserSession.loginResponse directly, so a login response must already be stored
        // before this screen starts.
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        setupFilterButton();

        // The listener is registered on the dialog before any filter can be chosen, so
        // onFilterChanged receives every choice.
        filterDialog = new LeadershipFilterDialog(this);
        filterDialog.setFilterListener(this);

        // Connectivity is checked only here; on the offline path leaderBoardList and adapter stay
        // null until onFilterChanged creates them.
        if (NetworkUtils.isOnline(this)) {

            // The list must exist before setupRecyclerView, because the adapter is given this
            // exact instance.
            leaderBoardList = new ArrayList();
            setupRecyclerView();

            loadTopRanks();
            loadMyRank();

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

            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            // Only OK finishes the activity; cancelling with back or an outside touch just closes
            // the dialog and leaves the screen empty.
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

    /**
     * Builds a request from rankCount and columnName, cancels the previous top-ranks call and
     * enqueues a new one. Both branches build an identical request; the only difference is that an
     * unfiltered load resets rankCount to 10, so after a filter of 25 the count stays 25.
     */
    private void loadTopRanks() {

        ModelLeaderBoardRequest request;
        if (filterApplied) {

            request = new ModelLeaderBoardRequest();

        } else {

            rankCount = 10;
            request = new ModelLeaderBoardRequest();

        }


        request.setRanks(rankCount);
        request.setConfiguredColumnName(columnName);
        request.setHouseCode("");

        // Cancelling the older request keeps a slow earlier response from overwriting results for
        // a newer filter.
        if (topRanksCall != null) {
            topRanksCall.cancel();
        }
        Call<List<ModelLeaderBoard>> topRanks = apiService.getTopRanks(authHeader, request);
        topRanksCall = topRanks;

        mProgressBar.setVisibility(View.VISIBLE);
        topRanks.enqueue(new Callback<List<ModelLeaderBoard>>() {
            @Override
            public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {

                // A response from a replaced call returns early and leaves the progress bar and
                // list to the newer call.
                if (call != topRanksCall) {
                    return;
                }

                try {

                    // Retrofit gives a null body for unsuccessful responses, which takes the
                    // toast-and-finish branch below.
                    if (response.body() != null) {

                        mProgressBar.setVisibility(View.GONE);

                        // An empty list hides the RecyclerView and shows the empty message, but
                        // leaves the earlier items inside leaderBoardList.
                        if (response.body().size() > 0) {

                            mRecycleLeaderBoardList.setVisibility(View.VISIBLE);
                            mNoLeaderBoardList.setVisibility(View.GONE);
                            // Clearing and refilling the same list the adapter holds keeps the
                            // adapter's data in step without creating a new adapter.
                            leaderBoardList.clear();

                            leaderBoardList.addAll(response.body());

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                        } else {

                            mRecycleLeaderBoardList.setVisibility(View.GONE);
                            mNoLeaderBoardList.setVisibility(View.VISIBLE);
                        }
                    } else {

                        Toast.makeText(LeaderBoardActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                // Retrofit reports a cancelled call through onFailure; skipping it keeps a cancel
                // triggered by a new filter from closing the screen.
                if (call != topRanksCall || call.isCanceled()) {
                    return;
                }
                try {

                    Toast.makeText(LeaderBoardActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Fetches the signed-in user's own row. It sends rankCount (10 when called from onCreate) and
     * always an empty column name, and it runs only once, so filters never refresh this row.
     */
    private void loadMyRank() {

        ModelLeaderBoardRequest request = new ModelLeaderBoardRequest();
        request.setRanks(rankCount);
        request.setConfiguredColumnName("");
        request.setHouseCode("");

        Call<List<ModelLeaderBoard>> topRanks = apiService.getMyRank(authHeader, request);

        topRanks.enqueue(new Callback<List<ModelLeaderBoard>>() {
            @Override
            public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {

                try {
                    if (response.body() != null) {

                        if (response.body().size() > 0) {

                            mMyRankLayout.setVisibility(View.VISIBLE);
                            // Only the first element is shown, even if the response holds more.
                            myRank = response.body().get(0);

                            mMyName.setText(myRank.getUserName());
                            mMyRankVal.setText(String.valueOf(myRank.getRank()));
                            mMyPoints.setText(String.valueOf(myRank.getTotalPoint()));

                            // The gray profile image is the resource passed to both option calls.
                            // The casts keep the RequestOptions type for the image request.
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions = requestOptions.error(R.mipmap.profile_gray);
                            requestOptions = requestOptions.placeholder(R.mipmap.profile_gray);

                            // Without blob storage the image URL is base URL, content path and
                            // picture name joined; with it, the org content URL is simply prefixed
                            // to the picture name.
                            if (!UserSession.blobStorageEnabled) {
                                Glide.with(LeaderBoardActivity.this).applyDefaultRequestOptions(requestOptions).load(ApiClient.baseUrl + ApiClient.prodContentPathSlash
                                        + myRank.getProfilePicture())
                                        .into(mMyProfileImage);
                            } else {
                                Glide.with(LeaderBoardActivity.this).applyDefaultRequestOptions(requestOptions).load(ApiClient.orgContentUrl + myRank.getProfilePicture()).into(mMyProfileImage);
                            }


                        } else {

                            mMyRankLayout.setVisibility(View.GONE);
                        }
                    } else {

                        // A null body only hides the user's row, unlike the top-ranks request,
                        // which closes the screen.
                        mMyRankLayout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                // A failure here finishes the whole screen, even if the top ranks loaded
                // successfully.
                try {

                    Toast.makeText(LeaderBoardActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Sets a vertical LinearLayoutManager and an adapter over leaderBoardList, so leaderBoardList
     * must already be non-null when this runs.
     */
    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycleLeaderBoardList.setLayoutManager(layoutManager);

        adapter = new LeaderBoardAdapter(this, leaderBoardList);
        mRecycleLeaderBoardList.setAdapter(adapter);

    }

    private void setupFilterButton() {
        mActionFilterLeadership.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so it closes only through its
     * own controls or through onFilterChanged.
     */
    private void showFilterDialog() {
        try {
            filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            filterDialog.setCancelable(false);
            filterDialog.setCanceledOnTouchOutside(false);
            filterDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog if it is still showing and the activity is not finishing, stores the
     * chosen values, and reloads the top ranks.
     */
    @Override
    public void onFilterChanged(String coloumnName, int rankCount) {

        if (filterDialog.isShowing() && !isFinishing()) {
            filterDialog.dismiss();
        }

        filterApplied = true;
        this.rankCount = rankCount;
        this.columnName = coloumnName;

        // On a screen opened offline, the first filter creates the list and adapter that onCreate
        // skipped.
        if (leaderBoardList == null) {
            leaderBoardList = new ArrayList();
            setupRecyclerView();
        }

        loadTopRanks();
    }
}
