package com.zennenor.compasslearningacademy.view;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zennenor.compasslearningacademy.R;

import app.databinding.ActivityVideoFullScreenBinding;
import app.util.AppConfig;

/**
 * Plays a wall-feed video full screen (extras "videoUri" and "currentPosition", the point where
 * the inline player stopped, in ms).
 */
public class ActivityWallVideoFullScreen extends AppCompatActivity {

    private ActivityVideoFullScreenBinding binding;
    private int startPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_full_screen);

        String videoUri = getIntent().getStringExtra("videoUri");
        startPosition = getIntent().getIntExtra("currentPosition", 0);
        if (savedInstanceState != null) {
            startPosition = savedInstanceState.getInt("currentPosition", startPosition);
        }
        if (videoUri == null || videoUri.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.content_not_available), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(binding.videoView);
        binding.videoView.setMediaController(controller);
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                binding.progressBar.setVisibility(View.GONE);
                binding.videoView.seekTo(startPosition);
                binding.videoView.start();
            }
        });
        binding.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(ActivityWallVideoFullScreen.this, getResources().getString(R.string.not_able_to_load), Toast.LENGTH_LONG).show();
                return true;
            }
        });
        binding.videoView.setVideoURI(Uri.parse(videoUri));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            outState.putInt("currentPosition", binding.videoView.getCurrentPosition());
        }
    }

    @Override
    protected void onPause() {
        if (binding != null) {
            startPosition = binding.videoView.getCurrentPosition();
            binding.videoView.pause();
        }
        super.onPause();
    }
}
