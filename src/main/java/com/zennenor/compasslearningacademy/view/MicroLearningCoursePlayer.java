/*
 * Shows a micro-learning course one page at a time in a WebView. onCreate reads the page total and
 * authoring id from the intent extras, builds the auth header and service, requests page 1, and
 * wires the close, previous and next buttons. Each loadAuthoringPage call fetches a single page
 * asynchronously and loads its HTML. Only after that does it commit currentPage and refresh the
 * buttons and the "page/total" counter. FullscreenChromeClient lets embedded video go fullscreen
 * over the whole window and restores the UI flags and orientation when it leaves fullscreen.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModuleAuthoringDetails;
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

public class MicroLearningCoursePlayer extends ActivityBase {

    APIInterface apiInterface;
    String authToken;
    ModuleAuthoringDetails authoringDetails;
    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.close)
    AppCompatImageView close;
    @BindView(R.id.buttonPrev)
    AppCompatImageView btnPrev;
    @BindView(R.id.buttonNext)
    AppCompatImageView btnNext;

    @BindView(R.id.authProgressbar)
    ProgressBar authProgress;

    @BindView(R.id.pageCount)
    AppCompatTextView pageCount;

    /**
     * Comes from the "pageCount" extra; it stays 0 if the extras are missing or cannot be read.
     */
    private int totalPages = 0;
    private int authoringId = 0;
    /**
     * One-based page index; it changes only in loadAuthoringPage's success callback.
     */
    private int currentPage = 1;

    /**
     * The currentPage parameter shadows the field, so the request asks for the new page while the
     * field still holds the shown one. pageSize is always 1 here, so each response carries a
     * single page.
     */
    private void loadAuthoringPage(int authoringId, int currentPage, int pageSize) {
        // Showing progressbar
        authProgress.setVisibility(View.VISIBLE);
        Call<List<ModuleAuthoringDetails>> call = apiInterface.getAuthoringDetail(authToken, authoringId, currentPage, pageSize);
        call.enqueue(new Callback<List<ModuleAuthoringDetails>>() {
            @Override
            public void onResponse(Call<List<ModuleAuthoringDetails>> call, Response<List<ModuleAuthoringDetails>> response) {
                try {
                    //Hiding progressbar
                    authProgress.setVisibility(View.GONE);
                    // Needs both a body and status 200, or a server-error toast is shown. Only the
                    // first element is used; an empty list throws inside this try, so the error is
                    // logged and no toast appears.
                    if (response.body() != null && response.code() == 200) {
                        List<ModuleAuthoringDetails> authGetResult = response.body();
                        authoringDetails = authGetResult.get(0);

                        // With a null base URL, the HTML is loaded as inline data decoded as
                        // UTF-8.
                        mWebView.loadDataWithBaseURL(null, authoringDetails.getContent(), "text/html", "UTF-8", null);
                        // The counter moves to the requested page only once its content is shown. On
                        // an error code, a caught exception or onFailure it stays where it was.
                        MicroLearningCoursePlayer.this.currentPage = currentPage;
                        updateNavigationButtons();
                    } else {
                        //Giving toast msg
                        Toast.makeText(MicroLearningCoursePlayer.this, MicroLearningCoursePlayer.this.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    AppLogger.logException(e);
                }

            }

            // On a failed request only the spinner is hidden; no message is shown and the page
            // stays the same.
            @Override
            public void onFailure(Call<List<ModuleAuthoringDetails>> call, Throwable t) {
                //Hiding progressbar
                authProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns on JavaScript, zoom controls, automatic image loading and media playback without a
     * tap, and turns off file access. It then installs a client that sends every link the page
     * follows to another app.
     */
    private void setupWebView() {
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new FullscreenChromeClient());

        WebSettings setting = mWebView.getSettings();
        mWebView.getSettings().setBuiltInZoomControls(true);
        //Javascript enable
        setting.setJavaScriptEnabled(true);

        //setting image resource
        setting.setLoadsImagesAutomatically(true);

        //make tag working
        setting.setMediaPlaybackRequiresUserGesture(false);

        setting.setAllowFileAccess(false);

        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
    }

    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_learning_course_player);
        ButterKnife.bind(this);
        // screenshot
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            // The request uses this header, which is built from the session login response.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            //Create retrofit
            Retrofit retrofit = ApiClient.defaultRetrofit();
            apiInterface = retrofit.create(APIInterface.class);

            if (getIntent().getExtras() != null) {
                // The (int) cast unboxes an Integer. A missing key or a value of another type
                // throws here, is logged, and leaves the value at 0.
                totalPages = (int) getIntent().getExtras().get("pageCount");
                authoringId = (int) getIntent().getExtras().get("authoringId");
                AppLogger.logDebug("AuthAct", "--> " + totalPages + "--> " + authoringId);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        if (NetworkUtils.isOnline(this)) {
            // The callback cannot run before onCreate returns, so setupWebView below is applied
            // before loadDataWithBaseURL.
            loadAuthoringPage(authoringId, currentPage, 1);
        } else {
            // Offline, only a toast appears; no page is loaded and there is no retry.
            Toast.makeText(this, "NO Internet Connection", Toast.LENGTH_SHORT).show();
        }
        setupWebView();

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On page 1 a tap only disables the button; no request is sent.
                if (currentPage == 1) {
                    btnPrev.setEnabled(false);
                } else {
                    loadAuthoringPage(authoringId, currentPage - 1, 1);
                    // loadAuthoringPage is asynchronous, so this runs while currentPage still
                    // holds the old page; the success callback refreshes the buttons again.
                    updateNavigationButtons();
                }

            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper bound here; it relies on updateNavigationButtons disabling
                // next when currentPage equals totalPages.
                loadAuthoringPage(authoringId, currentPage + 1, 1);
                updateNavigationButtons();
            }
        });
    }

    /**
     * Example with 3 pages: on page 1 the first branch enables previous, then the else branch
     * disables it, next is enabled and the counter reads "1/3". On page 3 previous is enabled and
     * next disabled ("3/3"). With 1 page both are disabled ("1/1").
     */
    private void updateNavigationButtons() {
        //Previous button
        if (totalPages == 1) {
            //Next and previous button both disabled
            btnPrev.setEnabled(false);
            btnPrev.setColorFilter(MicroLearningCoursePlayer.this.getResources().getColor(R.color.button_disabled));
        } else {
            btnPrev.setEnabled(true);
            btnPrev.setColorFilter(Color.WHITE);
        }

        //Next button
        if (currentPage == totalPages) {
            //Next button disabled
            btnNext.setEnabled(false);
            btnNext.setColorFilter(MicroLearningCoursePlayer.this.getResources().getColor(R.color.button_disabled));
        } else {
            if (currentPage == 1) {
                btnPrev.setEnabled(false);
                btnPrev.setColorFilter(MicroLearningCoursePlayer.this.getResources().getColor(R.color.button_disabled));
            }

            btnNext.setEnabled(true);
            btnNext.setColorFilter(Color.WHITE);
        }

        //Updating page count
        pageCount.setText("" + currentPage + "/" + totalPages);
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Releases the WebView's resources once the activity is gone; mWebView must not be used
        // after this.
        mWebView.destroy();
    }

    /**
     * Handles fullscreen requests from video in the page. customView is non-null exactly while a
     * fullscreen view is attached.
     */
    private class FullscreenChromeClient extends WebChromeClient {

        private View customView;
        private CustomViewCallback customViewCallback;
        /**
         * Both previous values are saved in onShowCustomView and put back in onHideCustomView.
         */
        private int previousOrientation;
        private int previousSystemUiVisibility;

        FullscreenChromeClient() {
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Returns no poster unless a fullscreen view is active; otherwise it decodes the
            // bitmap at a resource id given as a literal number.
            if (customView == null) {
                return null;
            }
            // poster image resource of the app
            return BitmapFactory.decodeResource(MicroLearningCoursePlayer.this.getApplicationContext().getResources(), 2130837573);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // If a view is already showing, the request only leaves fullscreen; the new view and
            // its callback are not kept.
            if (customView != null) {
                onHideCustomView();
                return;
            }
            customView = view;

            // save comman settings
            previousSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            previousOrientation = getRequestedOrientation();
            customViewCallback = callback;

            // The decor view is cast to FrameLayout so the video view can be placed over all
            // window content at full size.
            FrameLayout rootView = (FrameLayout) getWindow().getDecorView();
            rootView.addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // immersive full screen with hidden navigation
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }

        /**
         * Expects onShowCustomView to have stored a callback. It removes the view, restores the
         * saved UI flags and orientation, and then tells the WebView that fullscreen has ended.
         */
        @Override
        public void onHideCustomView() {

            ((FrameLayout) getWindow().getDecorView()).removeView(customView);
            customView = null;

            // reset previous settings
            getWindow().getDecorView().setSystemUiVisibility(previousSystemUiVisibility);
            setRequestedOrientation(previousOrientation);
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }

}
