/*
 * Shows one article's HTML, passed in the fragment arguments, inside a WebView and hands any
 * tapped link to an outside app. onCreateView reads the arguments, configures the WebView, wraps
 * the HTML with wrapHtml and loads it. The WebView's state is saved in onSaveInstanceState and
 * restored in onActivityCreated when the fragment is recreated. The inner chrome client lets
 * embedded media go full screen over the activity's decor view and puts the window back as it was
 * when it ends.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.view.InterestingArticleActivity;

import java.util.regex.Pattern;

public class FragmentlArticleDescription extends Fragment {

    @BindView(R.id.WebView)
    WebView WebView;
    @BindView(R.id.articleDescription)
    AppCompatTextView txtArticleDescription;
    @BindView(R.id.imageView)
    ImageView imageView;
    /**
     * Its content goes through wrapHtml into the WebView, so it carries markup rather than an
     * image address.
     */
    String imageUrl = "";
    View rootView;
    private static final Pattern HTML_TAG_PATTERN = Pattern.compile("<.+?>");

    /**
     * Puts a viewport head before the content and closing body and html tags after it. Example:
     * "<p>Hi</p>" becomes the head element followed by "<p>Hi</p></body></html>"; null content is
     * joined as the text "null".
     */
    public static String wrapHtml(String content) {
        String style = "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head>";
        String s = style + content + "</body></html>";
        return s;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_article_details, container, false);
        ButterKnife.bind(this, rootView);
        BaseBundle bundle = getArguments();
        // Argument "articleTopicName" becomes the activity title, and "image" holds the HTML shown
        // below. The cast needs getActivity() to be an InterestingArticleActivity. Without arguments,
        // imageUrl keeps its initial value.
        if (getArguments() != null) {
            ((InterestingArticleActivity) getActivity()).setArticleTitle(bundle.getString("articleTopicName"));
            imageUrl = bundle.getString("image");
        }
        WebView.setVisibility(View.VISIBLE);
        // Text is never drawn smaller than 18, even when overview mode scales the page down.
        WebView.getSettings().setMinimumFontSize(18);
        WebView.getSettings().setSupportZoom(false);
        // With all three file-access settings off, the page cannot read local files through file
        // URLs.
        WebView.getSettings().setAllowFileAccess(false);
        WebView.getSettings().setAllowFileAccessFromFileURLs(false);
        WebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Overview mode and a wide viewport, together with the viewport tag from wrapHtml, fit the
        // page to the screen width.
        WebView.getSettings().setLoadWithOverviewMode(true);
        WebView.getSettings().setUseWideViewPort(true);
        // JavaScript is on, so scripts inside the article HTML run.
        WebView.getSettings().setJavaScriptEnabled(true);
        WebView.setWebViewClient(new WebViewClient());
        WebView.setWebChromeClient(new CustomViewChromeClient());
        String summary = imageUrl;
        String html = wrapHtml(summary);
        // With a null base URL the page loads as about:blank, so relative links in the article do
        // not resolve to any site.
        WebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        // Links clicked inside the article open in an external viewer
        WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation, whatever its scheme, becomes an ACTION_VIEW intent; returning
                // true keeps the WebView on the article instead of loading the target.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
                return true;
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so when saved state exists it replaces the
        // HTML just loaded with the saved page and history.
        if (savedInstanceState != null) {
            WebView.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's page and history into the same bundle that onActivityCreated later
        // reads.
        WebView.saveState(outState);
    }

    // Shows full-screen custom views (e.g. video) on top of the activity's decor view
    private class CustomViewChromeClient extends WebChromeClient {

        /**
         * Non-null only while a full-screen view is attached, and serves as the flag for that
         * state.
         */
        private View customView;
        private WebChromeClient.CustomViewCallback customViewCallback;
        /**
         * Orientation and UI flags captured just before going full screen and put back on hide.
         */
        private int originalOrientation;
        private int originalSystemUiVisibility;

        CustomViewChromeClient() {
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // No poster while nothing is full screen; otherwise it decodes a bitmap from a fixed
            // numeric resource id.
            if (customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getActivity().getApplicationContext().getResources(), 2130837573);
        }

        /**
         * Undoes onShowCustomView in order: removes the view from the decor, restores the UI flags
         * and orientation, then tells the WebView through the saved callback that the view is
         * gone.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout) getActivity().getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            getActivity().getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);

            getActivity().setRequestedOrientation(this.originalOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // A second show request while one view is active closes the current view and does not
            // show the new one.
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = view;
            // Captured before the flags are changed below, so onHideCustomView restores what the
            // user had before.
            this.originalSystemUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
            this.originalOrientation = getActivity().getRequestedOrientation();

            this.customViewCallback = callback;

            ((FrameLayout) getActivity().getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Hides the status and navigation bars; the immersive flag keeps them hidden until the
            // user swipes from an edge, and the layout flags keep the content from shifting when
            // the bars change.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }
}
