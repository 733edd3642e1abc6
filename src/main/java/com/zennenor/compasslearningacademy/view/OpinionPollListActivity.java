/*
 * Shows the signed-in user's opinion polls in a vertical list fetched from the server, and opens a
 * poll's detail screen when a row is tapped. onCreate binds the views, builds the authorization
 * header from the session's token type and access token, and reads the optional "fromNotification"
 * and "search" extras. Each onResume either calls loadPolls or, when offline, shows a dialog whose
 * OK button closes the screen. In loadPolls' callback the spinner is hidden, and the adapter,
 * divider and layout manager are rebuilt. If a search id is pending, that poll is opened directly
 * and the id is cleared, so a later resume does not open it again.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelOpinionPoll;
import com.zennenor.compasslearningacademy.service.APIInterface;

import adapter.OpinionPollAdapter;

import java.util.List;

import app.network.ApiClient;
import app.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

public class OpinionPollListActivity extends ActivityBase {

    /**
     * Raw list holding the body of the last successful response; it is replaced on every load that
     * returns a body.
     */
    private List polls;
    private APIInterface apiService;
    /**
     * Stays "" when the intent has no extras, and becomes the text "null" when extras exist
     * without this key; it is only written to the debug log here.
     */
    private String fromNotification = "";
    /**
     * Header value of the form "<token_type> <access_token>"; it stays null if the session has no
     * login response, because the exception below is caught.
     */
    private String authToken;
    /**
     * The literal text "null" means there is no poll to open; any other value is parsed as a poll
     * id once the list has loaded.
     */
    private String searchId = "null";
    /**
     * ButterKnife.bind fills these four fields through the generated binding class, which assigns
     * them directly, so they cannot be private.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;
    @BindView(R.id.noPolls) AppCompatTextView mNoPolls;
    @BindView(R.id.recyclerPollList) RecyclerView mRecyclerPollList;

    private OpinionPollAdapter pollAdapter;
    /**
     * Kept so that the divider added by an earlier load can be removed before a new one is added;
     * without it, each resume would stack another divider line under every row.
     */
    private DividerItemDecoration dividerDecoration;

    //region Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_list_poll);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps this window out of screenshots and screen recordings while the config
        // flag is set.
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        // If getSupportActionBar returns null, the exception is logged and the screen carries on
        // without the up arrow.
        try {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logError(e);
        }

        // Reads the static session; when no login response is stored, the exception is caught and
        // authToken stays null.
        try {
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Extras are examined only when the intent carries some; otherwise both fields keep their
        // initial values, "" and "null".
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("fromNotification")) {
                fromNotification = getIntent().getExtras().getString("fromNotification");
            } else {
                fromNotification = "null";
            }
            AppLogger.logDebug("Push Noti", "--> " + fromNotification);

            if (getIntent().getExtras().containsKey("search")) {
                searchId = getIntent().getExtras().getString("search");
            } else {
                searchId = "null";
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The load runs on every resume, not only the first, so coming back from a poll screen
        // refreshes the list.
        if (NetworkUtils.isOnline(this)) {
            try {
                loadPolls();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showNoConnectionDialog();
        }
    }

    //endregion
    //region Methods
    private void loadPolls() {
        // A new service is created for each load, using the client's custom Gson configuration.
        apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
        Call<List<ModelOpinionPoll>> pollsHitApi = apiService.getAllPolls(authToken);
        pollsHitApi.enqueue(new Callback<List<ModelOpinionPoll>>() {
            @Override
            public void onFailure(@NonNull Call<List<ModelOpinionPoll>> call, @NonNull Throwable t) {
                // On a transport failure only the placeholder text is shown; any list already on
                // screen is left attached.
                mProgressBar.setVisibility(View.GONE);
                mNoPolls.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(@NonNull Call<List<ModelOpinionPoll>> call, @NonNull Response<List<ModelOpinionPoll>> response) {
                mProgressBar.setVisibility(View.GONE);
                // The response is handed to handleUnauthorized before its body is inspected.
                new AppUtils().handleUnauthorized(response, OpinionPollListActivity.this);
                // Retrofit returns a null body for non-2xx responses, so such responses end in the
                // placeholder branch.
                if (response.body() != null) {
                    polls = response.body();
                    if (!polls.isEmpty()) {
                        mNoPolls.setVisibility(View.GONE);
                        if (dividerDecoration != null) {
                            mRecyclerPollList.removeItemDecoration(dividerDecoration);
                        }
                        // The divider, layout manager and adapter are recreated on each non-empty
                        // load, replacing those from the previous load.
                        dividerDecoration = new DividerItemDecoration(OpinionPollListActivity.this, LinearLayoutManager.VERTICAL);
                        dividerDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(OpinionPollListActivity.this, R.drawable.divider));
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OpinionPollListActivity.this, RecyclerView.VERTICAL, false);
                        pollAdapter = new OpinionPollAdapter(OpinionPollListActivity.this, response.body());
                        mRecyclerPollList.setLayoutManager(linearLayoutManager);
                        mRecyclerPollList.addItemDecoration(dividerDecoration);
                        mRecyclerPollList.setAdapter(pollAdapter);
                        if (pollAdapter != null) {
                            pollAdapter.setOnPollClickListener(new OpinionPollAdapter.OnPollClickListener() {
                                @Override
                                public void onPollClick(ModelOpinionPoll poll, int position) {
                                    Intent intent = new Intent(OpinionPollListActivity.this, OpinionPollActivity.class);
                                    if (poll.getCompletionStatus() != null && poll.getCompletionStatus().equalsIgnoreCase("completed")) {
                                        intent.putExtra("isCompleted", true);
                                    } else {
                                        intent.putExtra("isCompleted", false);
                                    }
                                    intent.putExtra("modelOpinionPoll", poll);
                                    startActivity(intent);
                                }
                            });

                            // Opens the poll requested through the "search" extra, if any
                            if (!searchId.matches("null")) {
                                // matches() tests the whole string as a regex, so only the exact
                                // text "null" skips this; for example, "7" is parsed to 7 and
                                // compared with each poll's getId().
                                int id = Integer.parseInt(searchId);
                                for (ModelOpinionPoll polls : response.body()) {
                                    if (polls.getId() == id) {
                                        Intent intent = new Intent(OpinionPollListActivity.this, OpinionPollActivity.class);
                                        if (polls.getCompletionStatus() != null && polls.getCompletionStatus().equalsIgnoreCase("completed")) {
                                            intent.putExtra("isCompleted", true);
                                        } else {
                                            intent.putExtra("isCompleted", false);
                                        }
                                        intent.putExtra("modelOpinionPoll", polls);
                                        startActivity(intent);
                                        // Reset so that the reload on the next resume does not
                                        // reopen the same poll.
                                        searchId = "null";

                                    }
                                }
                            }
                        }
                    } else {
                        // For an empty list the placeholder is shown, and any adapter from an
                        // earlier load stays attached.
                        mNoPolls.setVisibility(View.VISIBLE);
                    }
                } else {
                    mNoPolls.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Offline notice with only an OK button. OK dismisses the dialog and finishes the activity,
     * while cancelling by back or an outside touch leaves the screen open with nothing loaded.
     */
    private void showNoConnectionDialog() {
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
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        CustomAlertDialog.PositiveClickListener positiveClickListener = new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                finish();
            }
        };
        alertDialog.setPositiveListener(positiveClickListener);
        alertDialog.show();
    }

    //endregion
}
