/*
 * Shows a multi-page authored module one page at a time in a WebView, fetching each page's HTML
 * over the API. onCreate reads pageCount and authoringId from the intent extras, builds the auth
 * header from the login session, requests page 1 if the device is online, and then configures the
 * WebView. The Prev and Next buttons request the neighbouring page. Each successful response
 * replaces the WebView HTML, moves currentPage to the page it asked for, and refreshes the button
 * states through updateNavigationButtons. A nested chrome client moves full-screen video into the
 * window's decor view and restores the system UI flags and orientation when it closes.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModuleAuthoringDetails;
import com.zennenor.compasslearningacademy.service.APIInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.NetworkUtils;

import app.util.AppLogger;
import app.util.AppConfig;
import app.util.UserSession;

public class AuthoringCoursePlayer extends ActivityBase {


    /**
     * Holds the first element of the most recent successful page response.
     */
    ModuleAuthoringDetails moduleDetails;
    APIInterface apiService;
    /**
     * The token type and access token joined by one space, sent with every page request.
     */
    String authToken;

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.close)
    AppCompatImageView close;

    @BindView(R.id.buttonPrev)
    AppCompatButton btnPrev;

    @BindView(R.id.buttonnext)
    AppCompatButton btnNext;

    @BindView(R.id.authProgressbar)
    ProgressBar authProgress ;

    /**
     * pageCount and authoringId stay at 0 if the intent has no extras or reading them throws.
     */
    private int pageCount = 0 ;
    private int authoringId = 0 ;
    /**
     * Starts at 1 and changes only when a page response succeeds.
     */
    private int currentPage = 1 ;

    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aothoring_course_player);
        ButterKnife.bind(this);

        if (AppConfig.screenCaptureBlocked) {
            // When the config switch is on, FLAG_SECURE keeps the window out of screenshots and
            // screen recordings.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); // Secure this screen.
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);

            if(getIntent().getExtras()!=null){
                // get returns an Object that is cast and unboxed, so a missing or non-Integer
                // value throws into the catch below, and any value not yet read keeps its default
                // of 0.
                pageCount = (int) getIntent().getExtras().get("pageCount");
                authoringId = (int) getIntent().getExtras().get("authoringId");
                AppLogger.logDebug("AuthAct","--> " +pageCount + "--> " + authoringId);
            }

        } catch (Exception ex) {
            AppLogger.logError(ex);
        }

        if (NetworkUtils.isOnline(this))
            loadPage(authoringId, currentPage, 1);
        else {
          Toast.makeText(this, getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
        }

        // Retrofit delivers the response later on the main thread, so these settings are in place
        // before loadDataWithBaseURL runs.
        setupWebView();

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 1 Prev only disables itself and sends no request.
                if(currentPage == 1){
                    btnPrev.setEnabled(false);
                } else {
                    loadPage(authoringId, currentPage - 1, 1);
                    // The request is asynchronous, so this call still sees the old currentPage.
                    // The response handler runs updateNavigationButtons again once the new page is
                    // set.
                    updateNavigationButtons();
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound is checked here. Next relies on updateNavigationButtons having
                // disabled it on the last page.
                loadPage(authoringId, currentPage + 1, 1);
                updateNavigationButtons();
            }
        });
    }

    /**
     * Handles full-screen requests from page video by laying the supplied view over the whole
     * decor view. It saves the UI visibility and orientation so they can be restored when the view
     * is hidden.
     */
    private class FullscreenChromeClient extends WebChromeClient {

        private View customView;
        private CustomViewCallback customViewCallback;
        private int originalOrientation;
        private int originalUiVisibility;

        FullscreenChromeClient() {}

        @Override
        public Bitmap getDefaultVideoPoster() {
            // With no custom view showing it returns null. Otherwise it decodes a bitmap from a
            // resource id given as a literal.
            if (customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout)getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.originalUiVisibility);
            setRequestedOrientation(this.originalOrientation);
            // The callback is told only after the view is removed and the UI restored, and it is
            // then dropped so the next show starts clean.
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            // A second show request while a view is already up hides the current one and does not
            // show the new view.
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = paramView;
            // The current flags and orientation are captured before anything changes so
            // onHideCustomView can put them back.
            this.originalUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.originalOrientation = getRequestedOrientation();
            this.customViewCallback = paramCustomViewCallback;
            ((FrameLayout)getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Immersive mode hides the status and navigation bars while the custom view fills the
            // screen.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    /**
     * currentPage becomes p only once that page's content is shown. On an error, a caught exception
     * or a failed call it stays unchanged.
     */
    private void loadPage(int aId, final int p, int count) {
        // aId, p and count go straight to getAuthoringDetail, and every call here passes 1 as
        // count. The progress bar stays visible until one of the two callbacks hides it.
        authProgress.setVisibility(View.VISIBLE);
        apiService.getAuthoringDetail(authToken,aId,p, count).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                authProgress.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    authProgress.setVisibility(View.GONE);
                    // Only a non-null body with HTTP 200 counts as success, and any other response
                    // shows a server-error toast. Only the first list element is rendered. An
                    // empty list makes get(0) throw, the catch logs it, and currentPage keeps its
                    // old value.
                    if (response.body() != null && response.code() == 200) {
                        List<ModuleAuthoringDetails> list = (List<ModuleAuthoringDetails>) response.body();
                        moduleDetails = list.get(0);
                        mWebView.loadDataWithBaseURL(null, moduleDetails.getContent(), "text/html", "UTF-8", null);
                        // For example, on page 2 Next requests page 3, and currentPage becomes 3
                        // only at this point, after the HTML is loaded.
                        currentPage = p;
                        updateNavigationButtons();
                    } else {
                        Toast.makeText(AuthoringCoursePlayer.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    AppLogger.logError(ex);
                }
            }
        });
    }


    private void setupWebView() {
        mWebView.setWebViewClient(new WebViewClient());
        // The plain WebViewClient set just above is replaced by the overriding client assigned at
        // the end of this method.
        mWebView.setWebChromeClient(new FullscreenChromeClient());
        WebSettings webSettings = mWebView.getSettings();

        mWebView.getSettings().setBuiltInZoomControls(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets page audio and video start without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);
        // The page HTML comes through loadDataWithBaseURL, so this cache mode only governs resources
        // the HTML refers to.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the user follows opens through ACTION_VIEW in another app. Returning
                // true stops the WebView from navigating itself, so the loaded page stays in
                // place.
                Intent containIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(containIntent);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown so it stops using resources
        // when the screen closes.
        mWebView.destroy();
    }


    /**
     * Sets the enabled state and colour of both buttons from pageCount and currentPage. The Prev
     * check by pageCount runs first, and the page-1 branch can then override it. With pageCount 3:
     * page 1 leaves Prev disabled and Next enabled, page 2 enables both, and page 3 leaves Prev
     * enabled and Next disabled. With pageCount 1 both buttons end up disabled.
     */
    private void updateNavigationButtons(){

        if(pageCount == 1){
            btnPrev.setEnabled(false);
            btnPrev.setBackgroundColor(getResources().getColor(R.color.colorRatingGray));
        }else{
            btnPrev.setEnabled(true);
            btnPrev.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }

        if(currentPage == pageCount){
            btnNext.setEnabled(false);
            btnNext.setBackgroundColor(getResources().getColor(R.color.colorRatingGray));
        }else if(currentPage == 1){
            btnPrev.setEnabled(false);
            btnPrev.setBackgroundColor(getResources().getColor(R.color.colorRatingGray));
            btnNext.setEnabled(true);
            btnNext.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }else{
            btnNext.setEnabled(true);
            btnNext.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }

    }
}
