/*
 * Lists the user's surveys and opens one after the server confirms it still exists. onCreate binds
 * the views, sets up the toolbar and builds the auth header from the login session. It also reads
 * an optional survey id from the launch extras. Every onResume reloads the list when online, or
 * else shows a blocking dialog that closes the screen. loadSurveyList also creates the API service
 * that openSurvey later uses, so a survey can only be opened after a load has started. When the
 * list arrives and a requested id matches, that survey is opened automatically.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelSurvey;
import com.zennenor.compasslearningacademy.service.APIInterface;

import adapter.SurveyAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.NetworkUtils;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;
import app.util.AppConfig;

public class SurveyActivity extends ActivityBase {

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noSurvey)
    AppCompatTextView mNoSurvey;

    @BindView(R.id.recyclerSurveyList)
    RecyclerView mRecyclerSurveyList;
    /**
     * Raw list replaced on every successful load with the response body.
     */
    private List surveyList;
    private SurveyAdapter surveyAdapter;
    /**
     * Created in loadSurveyList, not onCreate, and also used by openSurvey.
     */
    private APIInterface apiService;
    /**
     * Header value of token type, a space and the access token, for example "Bearer abc"; it stays
     * null if the session is missing.
     */
    private String authToken;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Empty until launch extras exist; it is then either the "fromNotification" value or the text
     * "null", and is only logged here.
     */
    private String notificationSource = "";
    /**
     * The literal text "null" means no survey was requested. Any other value must parse as an int
     * survey id.
     */
    private String surveySearchId = "null";
    /**
     * Kept so the previous divider can be removed before a new one is added on reload.
     */
    private DividerItemDecoration dividerDecoration;
    private boolean handled = false;

    private APIInterface plainApiService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        ButterKnife.bind(this);

        // With the flag set, the system blocks screenshots and screen recording of this window.
        if (AppConfig.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar can return null. The exception is logged so the screen still opens
        // without the up arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }


        try {
            // If the login response is absent, this throws and both the token and plainApiService
            // stay unset, so later requests go out with a null header.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            plainApiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without extras both fields keep their initial values, which still means no requested
        // survey.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("fromNotification")) {
                notificationSource = getIntent().getExtras().getString("fromNotification");
            } else {
                notificationSource = "null";
            }

            AppLogger.debug("Push Noti", "--> " + notificationSource);

            if (getIntent().getExtras().containsKey("search")) {
                surveySearchId = getIntent().getExtras().getString("search");
            } else {
                surveySearchId = "null";
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from a survey screen.
        // Offline, the dialog gives the user no choice but to close the activity.
        if (NetworkUtils.isOnline(this)) {
            try {
                loadSurveyList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            showNoInternetDialog();
    }


    /**
     * The server check decides the next step. On 200 the survey opens in the nested-question
     * screen when its LCMS id is above zero, and in the plain question screen otherwise. On 406 a
     * toast explains the error. Any other code or a network failure only hides the spinner and
     * logs.
     */
    private void openSurvey(int surveyID, final ModelSurvey modelSurvey) {
        mProgressBar.setVisibility(View.VISIBLE);

        apiService.checkSurveyExist(authToken, surveyID).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                mProgressBar.setVisibility(View.GONE);

                try {
                    if (response.code() == 200) {

                        // An LCMS id of 5 selects ActivityNestedQustions, while 0 or a negative
                        // value selects SurveyQuestionActivity.
                        Intent intent = new Intent(SurveyActivity.this, modelSurvey.getLcmsId() > 0 ? ActivityNestedQustions.class : SurveyQuestionActivity.class);
                        intent.putExtra("ModelSurvey", modelSurvey);
                        startActivity(intent);
                        // Clearing the requested id stops the next onResume reload from opening
                        // the same survey again.
                        surveySearchId = "null";

                    } else if (response.code() == 406)

                        Toast.makeText(SurveyActivity.this, R.string.err_check_survey_exist, Toast.LENGTH_LONG).show();


                } catch (Exception ex) {
                    AppLogger.error("SurveyActivity", "Exception--> " + ex.toString());
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                AppLogger.error("SurveyActivity", "Failure--> " + t.toString());

            }
        });
    }

    /**
     * The spinner is shown and both the list and the empty message are hidden until the reply
     * decides which one appears. A null body and an empty list both show the empty message.
     */
    private void loadSurveyList() {
        apiService = ApiClient.plainRetrofit().create(APIInterface.class);
        mProgressBar.setVisibility(View.VISIBLE);

        mNoSurvey.setVisibility(View.GONE);
        mRecyclerSurveyList.setVisibility(View.GONE);
        apiService.getSurveyList(authToken).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                mProgressBar.setVisibility(View.GONE);

                // Runs before the body check, so an unauthorized reply is handled even when there
                // is no list to show.
                new AppUtils().handleUnauthorized(response, SurveyActivity.this);

                try {
                    if (response.body() != null) {
                        surveyList = (List) response.body();

                        if (!surveyList.isEmpty()) {

                            surveyList = (List) response.body();

                            // Without this removal each reload would stack another divider and
                            // draw thicker separators.
                            if (dividerDecoration != null)
                                mRecyclerSurveyList.removeItemDecoration(dividerDecoration);

                            dividerDecoration = new DividerItemDecoration(SurveyActivity.this,
                                    LinearLayoutManager.VERTICAL);

                            dividerDecoration.setDrawable((ContextCompat.getDrawable(SurveyActivity.this,
                                    R.drawable.divider)));
                            mRecyclerSurveyList.addItemDecoration(dividerDecoration);

                            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(SurveyActivity.this,
                                    LinearLayoutManager.VERTICAL, false);

                            // A fresh adapter is built on each load from the response body, and
                            // the click listener is attached to that new adapter.
                            surveyAdapter = new SurveyAdapter(
                                    SurveyActivity.this,
                                    (List) response.body());

                            mRecyclerSurveyList.setLayoutManager(mLayoutManager);
                            mRecyclerSurveyList.setAdapter(surveyAdapter);

                            if (surveyAdapter != null)
                                surveyAdapter.setListener(new SurveyAdapter.OnSurveyClickListener() {
                                    @Override
                                    public void onItemClick(ModelSurvey item, int position) {
                                        openSurvey(item.getId(), item);

                                    }
                                });

                            mRecyclerSurveyList.setVisibility(View.VISIBLE);
                            mNoSurvey.setVisibility(View.GONE);

                            // Open the survey requested through the "search" extra, if any
                            if (!surveySearchId.matches("null")) {
                                int surveyID = Integer.parseInt(surveySearchId);

                                // Every survey with a matching id triggers its own existence
                                // check, so duplicate ids would start more than one check.
                                for (final ModelSurvey survey : (List<ModelSurvey>) response.body()) {

                                    if (survey.getId() == surveyID) {
                                        openSurvey(surveyID, survey);
                                    }
                                }

                            }

                        } else {
                            mNoSurvey.setVisibility(View.VISIBLE);
                            mRecyclerSurveyList.setVisibility(View.GONE);
                        }
                    } else {
                        mNoSurvey.setVisibility(View.VISIBLE);
                        mRecyclerSurveyList.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    AppLogger.error("SurveyActivity", "Exception--> " + e.toString());
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // The list was already hidden when loading began, so only the empty message needs
                // showing.
                mProgressBar.setVisibility(View.GONE);
                mNoSurvey.setVisibility(View.VISIBLE);


            }
        });
    }

    /**
     * The dialog cannot be cancelled by back or outside touches and shows only a positive button.
     * Pressing it dismisses the dialog and finishes the activity.
     */
    private void showNoInternetDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(
                this,
                modelAlertDialog
        );

        // Wrap-content size with a transparent window background lets the custom layout set the
        // dialog's visible shape.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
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
