/*
 * Shows a media library: the server's album list fills a spinner, and the images of the chosen
 * album fill both a swipeable pager and a horizontal thumbnail strip. onCreate builds the
 * authorization header and the Retrofit service, then calls loadAlbums if the device is online. A
 * successful album load picks the first album and calls loadMediaImages, and each later spinner
 * selection calls loadMediaImages again with the new albumId. Only one image request is kept in
 * flight: a new load cancels the previous one, and the cancelled call's failure is ignored.
 * Failures show a one-button error dialog, and audio or video items open player activities.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelMediaLibrary;
import com.zennenor.compasslearningacademy.model.ModelMediaLibraryImage;
import com.zennenor.compasslearningacademy.service.APIInterface;

import adapter.MediaLibraryImageAdapter;
import adapter.MediaSpinnerAdapter;
import adapter.SlidingImagePagerAdapter;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.NetworkUtils;

import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import path.PathUtils;

public class MediaLibraryImageActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.albumSpinner)
    Spinner mAlbumSpinner;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.pager)
    ViewPager mPager;

    @BindView(R.id.no_content)
    AppCompatTextView textNoContent;

    @BindView(R.id.recycleImageGridList)
    RecyclerView mRecycleImageGridList;

    /**
     * Set to the size of each loaded image list. Because it is static, the value is shared by
     * every instance of this activity.
     */
    private static int totalImageCount = 0;

    /**
     * This field and authorization stay null if onCreate cannot build them. The loaders then fail
     * inside their outer try and show the server error dialog.
     */
    private APIInterface apiService;
    private String authorization;
    /**
     * Raw list holding ModelMediaLibrary entries from the album response. Spinner positions index
     * into it, hence the casts below.
     */
    private List albums = new ArrayList();
    private List unusedList = new ArrayList();
    private ArrayList albumNames = new ArrayList();
    /**
     * Id of the album whose images loadMediaImages requests. It is set to the first album on load
     * and updated on each spinner selection.
     */
    int albumId;

    /**
     * Last image list received. The pager adapter and the thumbnail adapter are given this same
     * list, so a thumbnail's position is also its pager page.
     */
    private List mediaImages;

    /**
     * Kept so that the next load can cancel a request that is still in flight.
     */
    private Call<List<ModelMediaLibraryImage>> mediaImagesCall;


    /**
     * Requests the images of albumId and, on success, rebuilds the pager and thumbnail strip from
     * them. The method only starts the asynchronous request; all results are handled in the
     * callbacks.
     */
    private void loadMediaImages() {
        try {
            // Cancelling first means that when albums are switched quickly, a slower answer for
            // the old album cannot replace the new album's images. The cancelled call ends in
            // onFailure, which returns early on isCanceled.
            if (mediaImagesCall != null) {
                mediaImagesCall.cancel();
            }
            Call<List<ModelMediaLibraryImage>> call = apiService.getMediaImageList(authorization, albumId);
            mediaImagesCall = call;
            call.enqueue(new Callback<List<ModelMediaLibraryImage>>() {
                @Override
                public void onResponse(Call<List<ModelMediaLibraryImage>> call, Response<List<ModelMediaLibraryImage>> response) {
                    // Hidden before any check, so the progress bar stops on both the success path
                    // and the error path.
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        try {
                            // A non-2xx code or a null body is routed to onFailure with the code
                            // as the message; for example, a 401 becomes an exception whose
                            // message is "401". That call is not cancelled, so the error dialog
                            // appears.
                            if (!response.isSuccessful() || response.body() == null) {
                                onFailure(call, new Exception(String.valueOf(response.code())));
                                return;
                            }
                            mediaImages = response.body();
                            SlidingImagePagerAdapter adapter = new SlidingImagePagerAdapter(MediaLibraryImageActivity.this, mediaImages);
                            // Taps on video and audio slides come back through this listener,
                            // which starts the matching player activity.
                            adapter.setListener(new SlidingImagePagerAdapter.SlideActionListener() {
                                @Override
                                public void onVideoClick(ModelMediaLibraryImage image) {
                                    try {
                                        // The video player receives the file path unchanged,
                                        // marked as online.
                                        Intent intent = new Intent(MediaLibraryImageActivity.this, VideoOpenerActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("OnLinePath", image.getFilePath());
                                        intent.putExtra("Type", "video");
                                        intent.putExtra("IsOnline", true);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        AppLogger.logError(e);
                                    }
                                }

                                @Override
                                public void onAudioClick(ModelMediaLibraryImage image) {
                                    try {
                                        Intent intent = new Intent(MediaLibraryImageActivity.this, OpenMediaActivity.class);
                                        intent.putExtra("Type", "audio");
                                        intent.putExtra("IsOnline", true);
                                        final String onlinePath;
                                        // With blob storage enabled, the path is rebased onto
                                        // contentUrlFallback. Otherwise it is resolved against
                                        // baseUrl and orgContentPath.
                                        if (UserSession.blobStorageEnabled) {
                                            String fileName = image.getFilePath();
                                            String[] splitUrl = fileName.split("://");
                                            String urlBackbone = splitUrl[splitUrl.length - 1];
                                            String protocol = fileName.substring(0, fileName.length() - urlBackbone.length());
                                            if (protocol.matches("https?://")) {
                                                // Only the last piece after
                                                // UserSession.contentFolder is kept, so the host and
                                                // the folders before it are dropped.
                                                String[] split = fileName.split(UserSession.contentFolder);
                                                String url = split[split.length - 1];
                                                onlinePath = ApiClient.contentUrlFallback + UserSession.contentFolder + url;
                                            } else {
                                                // Reached for a relative path or any scheme other
                                                // than http or https. The path is appended as is.
                                                onlinePath = ApiClient.contentUrlFallback + fileName;
                                            }
                                        } else {
                                            final String fileName = image.getFilePath();
                                            onlinePath = ApiClient.baseUrl + ApiClient.orgContentPath + PathUtils.joinPath(fileName, "/");
                                        }
                                        intent.putExtra("OnLinePath", onlinePath);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        AppLogger.logError(e);
                                    }
                                }
                            });
                            // Setting a new adapter replaces the pager's pages with the new
                            // album's images.
                            mPager.setAdapter(adapter);

                            totalImageCount = mediaImages.size();

                            // Thumbnails scroll horizontally and are not reversed.
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(MediaLibraryImageActivity.this, LinearLayoutManager.HORIZONTAL, false);

                            MediaLibraryImageAdapter mAdapter = new MediaLibraryImageAdapter(mediaImages, MediaLibraryImageActivity.this);

                            mRecycleImageGridList.setLayoutManager(mLayoutManager);

                            mRecycleImageGridList.setAdapter(mAdapter);

                            // Tapping a thumbnail moves the pager to the same index. This works
                            // because both adapters share mediaImages.
                            mAdapter.setOnImageClickListener(new MediaLibraryImageAdapter.OnImageClickListener() {
                                @Override
                                public void onImageClick(ModelMediaLibraryImage image, int position) {
                                    mPager.setCurrentItem(position);
                                }
                            });

                        } catch (Exception e) {
                            // Any exception while building the views is also passed to onFailure,
                            // so the user sees the error dialog.
                            e.printStackTrace();
                            onFailure(call, e);
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<ModelMediaLibraryImage>> call, Throwable t) {
                    // Network errors end here, and the user sees a one-button server error dialog.
                    // A call cancelled by a newer album load is ignored.
                    if (call.isCanceled()) {
                        return;
                    }
                    // Only a call that was not cancelled gets here. A cancelled call returns
                    // before this line, so the progress bar shown for the newer load stays
                    // visible.
                    mProgressBar.setVisibility(View.GONE);
                    try {
                        // The dialog has only a positive button, which just dismisses it. The
                        // activity stays open.
                        ModelAlertDialog alertModel = new ModelAlertDialog();
                        alertModel.setSuccess(false);
                        alertModel.setInfo(false);
                        alertModel.setAlertTitle(getResources().getString(R.string.errorTitle));
                        alertModel.setAlertMsg(getResources().getString(R.string.server_error));
                        alertModel.setPositiveEnabled(true);
                        alertModel.setNegativeEnabled(false);
                        alertModel.setNeutralEnabled(false);
                        alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
                        final CustomAlertDialog alertDialog = new CustomAlertDialog(MediaLibraryImageActivity.this, alertModel);
                        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            // Reached if the request cannot be created, for example when apiService is null
            // because setup in onCreate failed. The same dialog is shown, and the progress bar is
            // left as it is.
            ModelAlertDialog alertModel = new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(false);
            alertModel.setAlertTitle(getResources().getString(R.string.errorTitle));
            alertModel.setAlertMsg(getResources().getString(R.string.server_error));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(false);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(MediaLibraryImageActivity.this, alertModel);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Fetches every album. On a 200 answer with at least one album it fills the spinner, picks the
     * first album and starts loading its images; otherwise it shows the no-content text.
     */
    private void loadAlbums() {
        try {
            Call<List<ModelMediaLibrary>> call = apiService.getAllMediaLibraryList(authorization);
            call.enqueue(new Callback<List<ModelMediaLibrary>>() {
                @Override
                public void onResponse(Call<List<ModelMediaLibrary>> call, Response<List<ModelMediaLibrary>> response) {
                    try {
                        // A 200 with a null body throws here. The catch below only prints the
                        // exception, so neither the spinner nor the no-content text is updated.
                        if (response.code() == HttpURLConnection.HTTP_OK && ((List) response.body()).size() > 0) {
                            textNoContent.setVisibility(View.GONE);
                            albums = response.body();
                            for (int i = 0; i < albums.size(); i++) {
                                albumNames.add(((ModelMediaLibrary) albums.get(i)).getAlbumName());
                            }
                            // Defaults to the first album, so the direct loadMediaImages call
                            // below has an id before any selection event.
                            albumId = ((ModelMediaLibrary) albums.get(0)).getId();
                            MediaSpinnerAdapter spinnerAdapter = new MediaSpinnerAdapter(albums, MediaLibraryImageActivity.this);
                            mAlbumSpinner.setAdapter(spinnerAdapter);

                            // Each selection starts a new image load for that album, and a load
                            // still in flight is cancelled inside loadMediaImages.
                            mAlbumSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    if (i >= 0) {
                                        mProgressBar.setVisibility(View.VISIBLE);
                                        albumId = ((ModelMediaLibrary) albums.get(i)).getId();
                                    } else {
                                        albumId = ((ModelMediaLibrary) albums.get(0)).getId();
                                    }
                                    loadMediaImages();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });
                            // Loads the first album right away rather than waiting for a selection
                            // event.
                            loadMediaImages();
                        } else {
                            textNoContent.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelMediaLibrary>> call, Throwable t) {
                    // Album failures show the same one-button error dialog. There is no
                    // cancellation check here, because the album call is never stored or
                    // cancelled.
                    mProgressBar.setVisibility(View.GONE);
                    try {
                        ModelAlertDialog alertModel = new ModelAlertDialog();
                        alertModel.setSuccess(false);
                        alertModel.setInfo(false);
                        alertModel.setAlertTitle(getResources().getString(R.string.errorTitle));
                        alertModel.setAlertMsg(getResources().getString(R.string.server_error));
                        alertModel.setPositiveEnabled(true);
                        alertModel.setNegativeEnabled(false);
                        alertModel.setNeutralEnabled(false);
                        alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
                        final CustomAlertDialog alertDialog = new CustomAlertDialog(MediaLibraryImageActivity.this, alertModel);
                        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            // Reached if the request cannot be created, for example when apiService is null. The
            // error is logged before the dialog is shown.
            AppLogger.logError(ex);
            mProgressBar.setVisibility(View.GONE);
            ModelAlertDialog alertModel = new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(false);
            alertModel.setAlertTitle(getResources().getString(R.string.errorTitle));
            alertModel.setAlertMsg(getResources().getString(R.string.server_error));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(false);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(MediaLibraryImageActivity.this, alertModel);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_library_image);
        ButterKnife.bind(this);

        if (AppConfig.screenCaptureBlocked) {//disables capturing screen shot
            getWindow()
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The toolbar must be set as the action bar before getSupportActionBar can return it. If
        // that still returns null, the calls below throw and the exception is only logged.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logError(e);
        }

        try {
            // The header is the token type and the access token joined by one space; type "T" and
            // token "X" give "T X". If loginResponse is null or the client cannot be built, the
            // exception is swallowed and both fields stay null.
            authorization = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
        } catch (Exception ignored) {

        }

        // When offline, a dialog is shown instead of loading. Its OK button dismisses it and
        // closes the activity, while back or an outside touch only dismisses it and leaves the
        // screen without data.
        if (NetworkUtils.isOnline(this)) {
            loadAlbums();
        } else {
            ModelAlertDialog alertModel = new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(false);
            alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(false);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertModel);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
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
}
