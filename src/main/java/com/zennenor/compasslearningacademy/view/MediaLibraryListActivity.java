/*
 * Shows the signed-in user's media library albums as a vertical list and opens an album when it is
 * tapped. onCreate binds the views, may block screen capture, adds an up arrow to the toolbar, and
 * builds the auth header and Retrofit service that loadMediaLibraries needs, so those steps must
 * come before the fetch. When offline it shows a one-button alert and sends no request. The
 * asynchronous callback hides the progress bar, then either fills the RecyclerView with a
 * MediaAdapter, whose clicks start MediaLibraryImageActivity, or shows the empty-state text.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MediaAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelMediaLibrary;
import com.zennenor.compasslearningacademy.service.APIInterface;

import java.util.List;

import app.network.ApiClient;
import app.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

public class MediaLibraryListActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    // Media Library List
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noMedia)
    AppCompatTextView mNoMedia;
    @BindView(R.id.recyclerMediaList)
    RecyclerView mRecyclerMediaList;

    /**
     * Authorization header value: the token type, one space, then the access token, so type "T"
     * and token "abc" give "T abc".
     */
    private String authToken;
    private APIInterface apiInterface;
    /**
     * Raw list holding the body of the last successful response; it stays null until one arrives,
     * or if the body was null.
     */
    private List mediaLibraries;
    private MediaAdapter adapter;
    private DividerItemDecoration dividerDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_library_list);
        ButterKnife.bind(this);
        // screenshot
        if (AppConfig.screenCaptureBlocked) {
            // FLAG_SECURE keeps this window's content out of screenshots and off non-secure
            // displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);

        ActionBar actionBar = this.getSupportActionBar();

        // getSupportActionBar can return null; any exception from this setup is logged so the rest
        // of onCreate still runs.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        try {
            // If the session holds no login response, the exception is only printed and authToken
            // and apiInterface stay null; loadMediaLibraries then fails inside its own try and
            // shows the empty-state text.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            //Create retrofit
            Retrofit retrofit = ApiClient.customGsonRetrofit();
            apiInterface = retrofit.create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the online branch sends a request; the offline branch only informs the user.
        if (NetworkUtils.isOnline(this)) {
            try {
                loadMediaLibraries();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Configures an alert that is neither success nor info, shows only the positive
            // button, and takes its title, message and button text from string resources.
            ModelAlertDialog alertData = new ModelAlertDialog();
            alertData.setSuccess(false);
            alertData.setInfo(false);
            alertData.setAlertTitle(getResources().getString(R.string.noConnection));
            alertData.setAlertMsg(getResources().getString(R.string.noInternet));
            alertData.setPositiveEnabled(true);
            alertData.setNegativeEnabled(false);
            alertData.setNeutralEnabled(false);
            alertData.setTextPositiveBtn(getResources().getString(R.string.ok));

            CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertData);
            // Wrap-content size and a transparent window background let the dialog's own layout
            // set its size and shape.
            alertDialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            // The positive button only closes the dialog; the activity stays open with its list
            // empty.
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }

    }

    // Media Library
    private void loadMediaLibraries() {
        try {
            // Retrofit runs the call off the main thread and on Android delivers both callbacks on
            // the main thread, so the views can be changed directly inside them.
            apiInterface.getAllMediaLibraryList(authToken).enqueue(new Callback<List<ModelMediaLibrary>>() {
                @Override
                public void onResponse(Call<List<ModelMediaLibrary>> call, Response<List<ModelMediaLibrary>> response) {
                    // Runs first so the spinner goes away on every path through onResponse.
                    mProgressBar.setVisibility(View.GONE);

                    if (response != null) {
                        // Retrofit gives a null body for non-2xx responses, so error statuses and
                        // empty lists both end in the empty-state text.
                        mediaLibraries = response.body();
                        if ((mediaLibraries != null) && !(mediaLibraries.isEmpty())) {

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MediaLibraryListActivity.this, LinearLayoutManager.VERTICAL, false);
                            dividerDecoration = new DividerItemDecoration(MediaLibraryListActivity.this, DividerItemDecoration.VERTICAL);
                            dividerDecoration.setDrawable(ContextCompat.getDrawable(MediaLibraryListActivity.this, R.drawable.divider));
                            // response.body() returns the same list just stored in mediaLibraries.
                            adapter = new MediaAdapter(MediaLibraryListActivity.this, response.body());
                            mRecyclerMediaList.setLayoutManager(linearLayoutManager);
                            mRecyclerMediaList.addItemDecoration(dividerDecoration);
                            mRecyclerMediaList.setAdapter(adapter);

                            if (adapter != null) {
                                adapter.setListener(new MediaAdapter.OnMediaClickListener() {
                                    @Override
                                    public void onItemClick(ModelMediaLibrary mediaLibrary, int pos) {
                                        // The album id goes under the key "ALBUM_ID";
                                        // MediaLibraryImageActivity must read that same key.
                                        Intent intent = new Intent(MediaLibraryListActivity.this, MediaLibraryImageActivity.class);
                                        intent.putExtra("ALBUM_ID", mediaLibrary.getId());
                                        startActivity(intent);
                                    }
                                });
                            }

                        } else {
                            mNoMedia.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mNoMedia.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelMediaLibrary>> call, Throwable t) {
                    // Runs on network errors or when the response cannot be converted; the user
                    // sees the empty-state text, not an error message.
                    mProgressBar.setVisibility(View.GONE);
                    mNoMedia.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or enqueuing the call, such as apiInterface
            // being null, and leaves the screen in the same state as onFailure.
            AppLogger.logException(e);
            mProgressBar.setVisibility(View.GONE);
            mNoMedia.setVisibility(View.VISIBLE);
        }
    }

}
