package com.zennenor.compasslearningacademy.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.EmployeeLogin;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelContentCompletion;
import com.zennenor.compasslearningacademy.model.ModelCourseModules;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import database.DownloadHelper;

import app.network.ApiClient;
import app.network.NetworkUtils;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import app.util.AesCipher;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoOpenerActivity extends AppCompatActivity {

    private static final String videolocation = "videolocation";
    @BindView(R.id.videoView)
    VideoView mVideoView;

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.play_video_button)
    ImageButton mPlayVideoButton;

    @BindView(R.id.videoPlayerProgressBar)
    ProgressBar mVideoPlayerProgressBar;

    private Integer courseId;
    private long playbackPosition;
    private boolean isOnline = false;
    private String onlineUrl;

    String moduleType;
    private ModelCourseModules module;
    private String fileName;
    private String videoSeekedLocation = "";
    private SimpleExoPlayer player;
    private int seekPositionMs = 0;

    private File videoFile;

    Context context;
    private Bundle savedState;
    APIInterface apiInterface;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    DownloadHelper sessionHelper;
    EmployeeLogin employeeLogin;
    String authToken;
    AlertDialog.Builder alertBuilder;
    private boolean enabledFlag = true;
    private int resumeCount = 0;
    private long lastTimestamp = 0;

    @BindView(R.id.video_view)
    PlayerView playerView;
    Uri videoUri;
    int seekLimit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws when the content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_opener);
        // Binding has to follow setContentView so the annotated ids resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        context=this;
        savedState = savedInstanceState;

        // FLAG_SECURE blocks screenshots and screen recording of the video while
        // AppConfig.screenCaptureBlocked is set.
        if (AppConfig.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        alertBuilder = new AlertDialog.Builder(this);
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        sessionHelper=new DownloadHelper(this);
        employeeLogin=sessionHelper.getEmployeeLogin();
        // If UserSession.loginResponse is null, authToken and apiInterface stay null; postProgress then
        // fails inside its own try and the post is silently dropped.
        try {
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiInterface = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            AppLogger.error(e);
        }
        module = getIntent().getParcelableExtra("Module");
        moduleType = getIntent().getStringExtra("Type");

        // Without this extra the activity treats the content as a local file.
        if (getIntent().hasExtra("IsOnline")) {
            isOnline = getIntent().getBooleanExtra("IsOnline", false);
        }

        if (getIntent().hasExtra("OnLinePath")) {
            onlineUrl = getIntent().getStringExtra("OnLinePath");
            // The path is rebased: the part after the first match of UserSession.contentFolder is
            // appended to ApiClient.contentUrlFallback plus contentPath. split takes contentPath
            // as a regular expression, and the path must contain it or index 1 does not exist.
            if (UserSession.blobStorageEnabled) {
                String filToSplit = onlineUrl.replace("\\", "/");
                if (filToSplit.substring(0, 1).equals("/")) {
                    filToSplit = filToSplit.substring(1);
                }
                String[] moduleUrlOriginal = filToSplit.split(UserSession.contentFolder);
                onlineUrl = ApiClient.contentUrlFallback + UserSession.contentFolder + moduleUrlOriginal[1];
            }
        }
        if (getIntent().hasExtra("FileName")) {
            fileName = getIntent().getStringExtra("FileName");
        }
        if (getIntent().hasExtra("videoSeekedLocation")) {
            videoSeekedLocation = getIntent().getStringExtra("videoSeekedLocation");
        }

        if (getIntent().hasExtra("courseID")) {
            courseId = getIntent().getIntExtra("courseID",0);
        }

        // prepareLocalFile must run before initPlayer, because the offline branch of initPlayer
        // reads videoFile.
        if (!isOnline) {
            mPlayVideoButton.setVisibility(View.VISIBLE);
            prepareLocalFile();
        }

        try {
            // Vimeo links play in the WebView. The last path segment must parse as an int;
            // otherwise the exception is caught below and neither the WebView nor the player is
            // set up.
            if (getIntent().hasExtra("OnLinePath") && onlineUrl.contains("https://vimeo.com")) {

                webview.setVisibility(View.VISIBLE);
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setAllowFileAccess(true);
                webview.getSettings().setPluginState(WebSettings.PluginState.ON);
                webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

                String[] url = onlineUrl.split("/");
                String videoId = url[url.length - 1];
                int id=Integer.parseInt(videoId);
                webview.setWebViewClient(new WebViewClient());
                String frameVideo = "https://player.vimeo.com/video/" + id;
                webview.loadUrl(frameVideo);

            } else {
                // Local files also land here, so the play button made visible above is hidden
                // again and the player handles playback.
                mPlayVideoButton.setVisibility(View.GONE);
                webview.setVisibility(View.GONE);
                initPlayer();
            }
        } catch (Exception e) {
            e.getMessage().toString();
            e.printStackTrace();
        }

        mPlayVideoButton.setOnClickListener(this::playVideo);
        // A recreated activity replaces the intent's seek location with the value stored by
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            videoSeekedLocation = savedInstanceState.getString(videolocation);
            AppLogger.debug("VideoPlayerActivity","saved"+videoSeekedLocation);

        }

    }

    /**
     * The seconds part comes first. resumeAtSavedPosition truncates the parsed number to whole
     * seconds, so only the text before the dot affects where playback resumes.
     */
    private String formatTime(Integer position) {
        long milliseconds = TimeUnit.MILLISECONDS.toMillis(position);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(position);
        return seconds + "."+milliseconds;
    }

    private void playVideo(View view) {
        try {
            mVideoView.start();
            mPlayVideoButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty location just starts playback from the current position. With a null player,
     * seekPositionMs is still computed but no seek happens.
     */
    private void resumeAtSavedPosition() {

        AppLogger.debug("VideoPlayerActivity","moduleVideoLocation at resume"+videoSeekedLocation);
        if (!videoSeekedLocation.equalsIgnoreCase("")) {
            float result = 0;
            // the saved location may look like "current/total"; only the part before '/' is used
            if (videoSeekedLocation.contains("/")) {
                int index = videoSeekedLocation.indexOf("/");
                String sub = videoSeekedLocation.substring(0, index != -1 ? index : 0);
                result = Float.parseFloat(sub);
            } else {
                result = Float.parseFloat(videoSeekedLocation);
            }
            // Fractions are dropped: "12.5/40" parses to 12.5, which becomes 12 s, or 12000 ms.
            seekPositionMs = (int) TimeUnit.SECONDS.toMillis((long) result);
            if (player == null)
                return;

            player.seekTo(seekPositionMs);
            player.setPlayWhenReady(true);
        } else {

            if (player == null) {
                return;
            }
            player.setPlayWhenReady(true);
        }
    }

    /**
     * The encrypted field is courseId followed directly by the status text, for example 12 and
     * "completed" become "12completed". Network failures are ignored; only a received response is
     * passed to handleUnauthorized.
     */
    private void postProgress(ModelCourseModules module,String status,String seekedLocationTime) {
        try {
            ModelContentCompletion completion=new ModelContentCompletion(courseId,module.getModuleId(), AesCipher.encrypt(courseId+status),seekedLocationTime );
            apiInterface.postContentCompletion(authToken,completion).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        new AppUtils().handleUnauthorized(response,VideoOpenerActivity.this);

                    } catch (Exception e) {
                        AppLogger.error(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception here is swallowed, leaving the player partly set up or null.
     */
    private void initPlayer() {
        try {
            mVideoPlayerProgressBar.setVisibility(View.VISIBLE);

            DefaultBandwidthMeter trackSelectionFactory= new DefaultBandwidthMeter();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(
                    new AdaptiveTrackSelection.Factory(trackSelectionFactory)
            );

            player = ExoPlayerFactory.newSimpleInstance(this,trackSelector);

            ExtractorMediaSource mediaSource = null;

            // Online sources stream over HTTP; offline sources read the absolute path of videoFile
            // with a context-based factory.
            if (isOnline) {
                videoUri = Uri.parse(onlineUrl);
                DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                mediaSource = new ExtractorMediaSource(videoUri, dataSourceFactory, extractorsFactory, null, null);
            } else {
                videoUri = Uri.parse(videoFile.getAbsolutePath());
                DefaultDataSourceFactory dataSpecFactory = new DefaultDataSourceFactory(this, "exoplayer_video");
                DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
                mediaSource = new ExtractorMediaSource(videoUri, dataSpecFactory, defaultExtractorsFactory, null, null);
            }

            TimeBar tsb = (TimeBar) playerView.findViewById(R.id.exo_progress);
            // seeking is limited to the position already reached
            tsb.addListener(new TimeBar.OnScrubListener() {
                @Override
                public void onScrubStart(TimeBar _timeBar, long position) {
                    seekLimit = (int) player.getCurrentPosition();
                    if (seekLimit < position) {
                        _timeBar.setEnabled(false);
                    }
                }

                @Override
                public void onScrubMove(TimeBar _timeBar, long schedulePosition) {
                    seekLimit = (int) player.getCurrentPosition();
                }

                @Override
                public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                    if (seekLimit < position) {
                        player.seekTo(seekLimit);
                    }
                    timeBar.setEnabled(true);
                }
            });

            // The forward step is 0 ms and the rewind step 5000 ms, so the step buttons can only
            // move back.
            playerView.setFastForwardIncrementMs(0);
            playerView.setRewindIncrementMs(5000);
            playerView.setPlayer(player);
            player.prepare(mediaSource);
            playerView.setKeepScreenOn(true);
            player.setPlayWhenReady(true);
            // The listener is attached after prepare and setPlayWhenReady.
            player.addListener(new Player.EventListener() {
                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // 1 = idle, 2 = buffering, 3 = ready, 4 = ended
                    if (playbackState == 4) {
                        // On completion the same position is sent as both the current and the
                        // total part of the location.
                        String seekedLocationTime = formatTime((int) player.getCurrentPosition());
                        postProgress(module, "completed", seekedLocationTime+ "/" +seekedLocationTime);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.video_over), Toast.LENGTH_SHORT).show();
                        // The player is released, cleared and the activity finished here, so
                        // onPause and onDestroy skip it.
                        player.release();
                        player = null;
                        finish();
                    }
                    if (playbackState == 2) {
                        mVideoPlayerProgressBar.setVisibility(View.VISIBLE);
                        playerView.setKeepScreenOn(true);
                    } else if (playbackState == 3) {
                        mVideoPlayerProgressBar.setVisibility(View.GONE);
                        playerView.setKeepScreenOn(true);
                    } else if (playbackState == 4) {
                        playerView.setKeepScreenOn(false);
                    } else if (playbackState == 1) {
                        mVideoPlayerProgressBar.setVisibility(View.GONE);
                        playerView.setKeepScreenOn(false);
                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters parameters) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onSeekProcessed() {

                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

            });

        } catch (Exception e) {
            new StringBuilder().append("Error : ").append(e.toString());
        }
    }

    /**
     * The file path is filesDir/Document/fileName. The directory is created if missing, but the
     * file's existence is not checked here.
     */
    private void prepareLocalFile() {
        try {
            ContextWrapper cw = new ContextWrapper(this);
            File directory = cw.getFilesDir();
            File cacheDir = new File(directory, "Document");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            videoFile = new File(cacheDir + "/" + fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes through the exit dialog instead of closing directly.
        showExitDialog();
    }

    /**
     * "Yes" seeks to the saved location only when online; offline it resumes from the current
     * position. "No" restarts from 0.
     */
    private void showResumeDialog() {

        ModelAlertDialog alertDialog = new ModelAlertDialog();
        alertDialog.setSuccess(true);
        alertDialog.setInfo(true);
        alertDialog.setAlertTitle("");
        alertDialog.setAlertMsg(getResources().getString(R.string.alert_msg_video_resume));
        alertDialog.setPositiveEnabled(true);
        alertDialog.setNegativeEnabled(true);
        alertDialog.setNeutralEnabled(false);
        alertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        alertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
        CustomAlertDialog alertDialogBox = new CustomAlertDialog(this, alertDialog);
        alertDialogBox.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogBox.setCancelable(true);
        alertDialogBox.setCanceledOnTouchOutside(true);
        alertDialogBox.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                if (NetworkUtils.isOnline(VideoOpenerActivity.this)) {
                    resumeAtSavedPosition();
                    alertDialogBox.dismiss();
                } else {
                    alertDialogBox.dismiss();
                    if (player!=null) {
                        player.setPlayWhenReady(true);
                    }
                }
            }

        });
        alertDialogBox.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                alertDialogBox.dismiss();
                if (player!=null) {
                    player.seekTo(0);
                    player.setPlayWhenReady(true);
                }
            }
        });
        alertDialogBox.show();
    }

        /**
         * Offline, "Yes" only closes without posting progress. Online, it posts "inprogress" with
         * the player's position when a player exists, and "completed" with an empty location for
         * Vimeo links.
         */
        private void showExitDialog() {

            ModelAlertDialog alertDialog = new ModelAlertDialog();
            alertDialog.setSuccess(true);
            alertDialog.setInfo(true);
            alertDialog.setAlertTitle("");
            alertDialog.setAlertMsg(getResources().getString(R.string.exitModule));
            alertDialog.setPositiveEnabled(true);
            alertDialog.setNegativeEnabled(true);
            alertDialog.setNeutralEnabled(false);
            alertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
            alertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
            CustomAlertDialog alertDialogBox = new CustomAlertDialog(this, alertDialog);
            alertDialogBox.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alertDialogBox.setCancelable(true);
            alertDialogBox.setCanceledOnTouchOutside(true);
            alertDialogBox.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    if (NetworkUtils.isOnline(VideoOpenerActivity.this)) {
                        try {
                            alertDialogBox.dismiss();
                            if (player!=null) {
                                playbackPosition = player.getCurrentPosition();
                                player.setPlayWhenReady(false);
                                player.release();
                                String seekedLocationTime = formatTime((int) playbackPosition);
                                seekedLocationTime += "/" + formatTime((int) playbackPosition);
                                postProgress(module, "inprogress", seekedLocationTime);
                                finish();
                            }
                            // For Vimeo content the player is null, so only this branch posts.
                            if (onlineUrl.contains("https://vimeo.com")) {
                                postProgress(module, "completed", "");
                                finish();
                            }
                        } catch (Exception e) {
                            AppLogger.error(e);
                        }

                    } else {
                        alertDialogBox.dismiss();
                        finish();
                    }
                }

            });
            // "No" resumes at the current position.
            alertDialogBox.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
                @Override
                public void onNegativeClick() {
                    alertDialogBox.dismiss();
                    if (player!=null) {
                        playbackPosition = player.getCurrentPosition();
                        player.seekTo(playbackPosition);
                        player.setPlayWhenReady(true);
                    }
                }
            });
            alertDialogBox.show();
        }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    /**
     * Progress is posted on every pause, before super.onPause. Vimeo content is reported as
     * completed with an empty location whenever the activity pauses.
     */
    @Override
    protected void onPause() {
        AppLogger.debug("VideoPlayerActivity","OnPause"+videoSeekedLocation);
        try {
            if (playerView != null && player != null) {
                playbackPosition = player.getCurrentPosition();
                player.setPlayWhenReady(false);
                String seekedLocationTime = formatTime((int)playbackPosition);
                seekedLocationTime+="/"+formatTime((int) playbackPosition);
                postProgress(module, "inprogress", seekedLocationTime);
            }
            if (onlineUrl.contains("https://vimeo.com")) {
                postProgress(module, "completed", "");
            }
        } catch (Exception e) {
            AppLogger.debug("VideoPlayerActivity","err--> "+ e.toString());
        }

        super.onPause();

    }

    /**
     * The resume dialog appears on every resume while the module status is "inprogress" and the
     * content is not a Vimeo link, including returns from the background. A null module or status
     * is caught and logged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (module.getStatus().equalsIgnoreCase("inprogress")
                    && !(getIntent().hasExtra("OnLinePath") && onlineUrl.contains("https://vimeo.com"))) {
                showResumeDialog();
            }
        } catch (Exception e) {
            AppLogger.debug("VideoPlayerActivity","Exception"+e.toString());
        }
    }

    /**
     * Stored under the videolocation key and read back in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AppLogger.debug("VideoPlayerActivity","savedinstancestate"+videoSeekedLocation);
        outState.putString(videolocation,videoSeekedLocation);
    }


}
