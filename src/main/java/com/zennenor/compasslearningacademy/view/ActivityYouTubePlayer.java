package com.zennenor.compasslearningacademy.view;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zennenor.compasslearningacademy.R;

import app.util.AppConfig;

/**
 * Plays a YouTube module (extra "youTubeVideoId") in the embedded YouTube player page.
 */
public class ActivityYouTubePlayer extends AppCompatActivity {

    static final String EMBED_URL = "https://www.youtube.com/embed/";

    WebView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        playerView = findViewById(R.id.youTubePlayerView);

        String videoId = getIntent().getStringExtra("youTubeVideoId");
        if (videoId == null || videoId.trim().isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.content_not_available), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        playerView.getSettings().setJavaScriptEnabled(true);
        playerView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        playerView.setWebChromeClient(new WebChromeClient());
        playerView.setWebViewClient(new WebViewClient());
        playerView.loadUrl(EMBED_URL + videoId.trim() + "?autoplay=1");
    }

    @Override
    protected void onPause() {
        if (playerView != null) {
            playerView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (playerView != null) {
            playerView.destroy();
        }
        super.onDestroy();
    }
}
