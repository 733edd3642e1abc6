/*
 * Help screen with a toolbar back arrow and either a static help card or a web FAQ page, chosen by
 * the session's organisation code. The back arrow calls onBackPressed. Inside the WebView every
 * tapped link is handed to another app: mailto links go to a compose screen, tel links to the
 * dialer and anything else to an external viewer. shouldOverrideUrlLoading returns true in every
 * branch, so the WebView never follows a link itself.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;

import app.util.AppLogger;
import app.util.UserSession;

public class ActivityHelp extends ActivityBase {

    @BindView(R.id.help_layout)
    CardView help_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview_help)
    WebView webView;

    private void onNavigateUpClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);

        //Toolbar
        toolbar.setNavigationIcon(ContextCompat.getDrawable(ActivityHelp.this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        try {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        toolbar.setNavigationOnClickListener(this::onNavigateUpClick);

        // The code is compared ignoring case; a match shows the card and hides the web view. The
        // page is still loaded below in both cases, only its visibility differs.
        if (UserSession.orgCode.equalsIgnoreCase("HDBFS")) {
            help_layout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            help_layout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.faq-portal.example/assets/faq/faq.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                try {
                // mailto: URIs open a compose screen through SENDTO, and tel: URIs only prefill
                // the dialer (ACTION_DIAL) without placing a call.
                if (uri.toString().startsWith("mailto:")) {
                    startActivity(new Intent("android.intent.action.SENDTO", uri));
                } else if (url.toString().startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, uri));
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                } catch (ActivityNotFoundException e) {
                    AppLogger.logException(e);
                }
                return true;
            }

        });

    }
}
