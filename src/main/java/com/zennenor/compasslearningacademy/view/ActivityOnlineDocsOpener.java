/*
 * Displays a remote document inside a WebView through the Google Docs viewer. onCreate takes the
 * document address from the docFilePath extra, enables JavaScript and the wide-viewport settings,
 * installs DocsWebViewClient, and loads the viewer page with that address as its url parameter.
 * The client hides the progress bar once a page finishes loading or a link is followed.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;

public class ActivityOnlineDocsOpener extends ActivityBase {

    @BindView(R.id.web_feed_docs)
    WebView webView;
    @BindView(R.id.progress_online)
    ProgressBar progressBar;

    /**
     * Stays empty when there is no intent, and becomes null when the intent lacks the extra; the
     * URL builder then passes an empty value.
     */
    private String docFilePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_docs_opener);
        ButterKnife.bind(this);

        Intent intentData = getIntent();
        if(intentData != null){
            docFilePath = intentData.getStringExtra("docFilePath");
        }
        progressBar.setVisibility(View.VISIBLE);

        //java script enable
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        //set web view client
        webView.setWebViewClient(new DocsWebViewClient());

        // appendQueryParameter percent-encodes the document address, so an address containing '&'
        // or '?' stays a single parameter value.
        String viewerUrl = Uri.parse("https://docs.google.com/gview").buildUpon()
                .appendQueryParameter("embedded", "true")
                .appendQueryParameter("url", docFilePath != null ? docFilePath : "")
                .build()
                .toString();
        webView.loadUrl(viewerUrl);
    }

    // webView client for  docs
    public class DocsWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            progressBar.setVisibility(View.GONE);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }
}
