/*
 * Shows the publications returned by getPublicationTrueList in a two-column grid and opens
 * PublicationActivity for a tapped item, passing its id. onCreate sets up the toolbar, builds the
 * auth token and API service, reads the storage flag from the session configuration, and then
 * either loads the list or, when offline, shows a dialog that closes the screen. The list and
 * adapter are replaced as a whole by each successful response.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelApplicationConfiguraion;
import com.zennenor.compasslearningacademy.model.ModelPublication;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.google.android.material.appbar.AppBarLayout;

import adapter.PublicationAdapter;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublicationListActivity extends ActivityBase {

    /**
     * Both are set in onCreate and stay null if reading the session throws; the first load then
     * fails inside onCreate's catch, which shows the no-publication text.
     */
    private APIInterface apiService;
    private String authToken;
    @BindView(R.id.appBar)
    AppBarLayout appBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.noPublication)
    AppCompatTextView mNoPublication;
    @BindView(R.id.recyclePublication)
    RecyclerView mRecyclePublication;
    PublicationAdapter adapter;
    /**
     * Replaced by the response body on every successful load.
     */
    private List publications;
    private String fileBaseName = "", fileExtension = "";
    /**
     * Set in onCreate from the configuration entries.
     */
    boolean storageEnabled = false;

    /**
     * Fetches the list once and fits a fresh adapter. The no-publication text appears when the
     * body is null or empty, or when the call fails.
     */
    private void loadPublications() {
        mProgressBar.setVisibility(View.VISIBLE);
        final Call<List<ModelPublication>> call = apiService.getPublicationTrueList(authToken);


        call.enqueue(new Callback<List<ModelPublication>>() {
            @Override
            public void onResponse(Call<List<ModelPublication>> call, Response<List<ModelPublication>> response) {

                mProgressBar.setVisibility(View.GONE);
                try {
                    if (response != null) {
                        // Retrofit gives a null body for non-2xx responses, which leads to the
                        // no-publication branch.
                        publications = response.body();

                        if (publications != null && publications.size() > 0) {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(PublicationListActivity.this, 2);

                            adapter = new PublicationAdapter(PublicationListActivity.this, publications);
                            mRecyclePublication.setLayoutManager(gridLayoutManager);
                            mRecyclePublication.setAdapter(adapter);
                            mRecyclePublication.setVisibility(View.VISIBLE);
                            mNoPublication.setVisibility(View.GONE);
                        } else {
                            mNoPublication.setVisibility(View.VISIBLE);
                            mRecyclePublication.setVisibility(View.GONE);
                        }
                    } else {
                        mNoPublication.setVisibility(View.VISIBLE);
                        mRecyclePublication.setVisibility(View.GONE);
                    }

                    // Attached after either branch when an adapter exists, so it binds to whichever
                    // adapter is current at that point.
                    if (adapter != null) adapter.setOnItemClickListener(new PublicationAdapter.OnPublicationClickListener() {
                        @Override
                        public void onItemClick(ModelPublication publication, int position) {

                            Intent intent = new Intent(PublicationListActivity.this,PublicationActivity.class);

                            // PublicationActivity reads this key with getIntExtra, so it receives
                            // the value only when getId yields an int; otherwise it sees 0.
                            intent.putExtra("id", publication.getId());
                            startActivity(intent);
                        }
                    });

                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelPublication>> call, Throwable ex) {
                mProgressBar.setVisibility(View.GONE);
                mNoPublication.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Views must be bound before the toolbar setup and loadPublications use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publication_list);
        ButterKnife.bind(this);

        if (AppConfig.screenCaptureBlocked) {
            // FLAG_SECURE blocks screenshots and the recent-apps thumbnail for this window when
            // the app config asks for it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        try {
            // The header value is the token type and the access token joined by a space.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
        } catch (Exception ex) {
            ex.printStackTrace();

        }

        try {

            // The last configuration whose code matches decides storageEnabled. A null list or a
            // null code throws and is swallowed, leaving it false.
            if (UserSession.applicationConfigurations.size() > 0) {
                for (ModelApplicationConfiguraion mApp : UserSession.applicationConfigurations) {
                    if (mApp.getCode().equalsIgnoreCase("EFCP")) {
                        if (mApp.getStorageStatus().equalsIgnoreCase("yes"))
                            storageEnabled = true;
                        else
                            storageEnabled = false;
                    }
                }
            }

        } catch (Exception e) {
        }


        // When offline, no request is made and the dialog is shown instead.
        if (NetworkUtils.isOnline(PublicationListActivity.this)) {
            try {
                loadPublications();
            } catch (Exception ex) {
                ex.printStackTrace();
                mProgressBar.setVisibility(View.GONE);
                mNoPublication.setVisibility(View.VISIBLE);

            }
        } else {
            showNoConnectionDialog();
        }
    }

    /**
     * Builds a one-button alert from string resources. OK dismisses the dialog and finishes the
     * activity, while back or an outside touch only dismisses the dialog.
     */
    private void showNoConnectionDialog() {
        final ModelAlertDialog mModelAlertDialog = new ModelAlertDialog();
        mModelAlertDialog.setSuccess(false);
        mModelAlertDialog.setInfo(false);
        mModelAlertDialog.setAlertTitle(getResources().getString
                (R.string.noConnection));
        mModelAlertDialog.setAlertMsg(getResources().getString
                (R.string.noInternet));
        mModelAlertDialog.setPositiveEnabled(true);
        mModelAlertDialog.setNegativeEnabled(false);
        mModelAlertDialog.setNeutralEnabled(false);
        mModelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alert = new CustomAlertDialog(PublicationListActivity.this, mModelAlertDialog);
        alert.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setCancelable(true);
        alert.setCanceledOnTouchOutside(true);
        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {

            @Override
            public void onPositiveClick() {
                alert.dismiss();
                finish();
            }
        });
        alert.show();
    }
}
