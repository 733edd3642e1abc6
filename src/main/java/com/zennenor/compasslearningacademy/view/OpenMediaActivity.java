/*
 * Shows one piece of course content full screen, choosing the viewer from the Type extra: an image
 * in a zoomable view, audio through MediaPlayer with play/pause and replay buttons, video through
 * ExoPlayer, and PDF or Office documents in a WebView through the Google Docs embedded viewer.
 * onCreate reads the intent extras, rewrites the online URL or builds the local file path, then
 * calls exactly one setup method. The fields onlineUrl, localFile and isOnline are shared by every
 * setup method. The lifecycle callbacks pause, release and rebuild whichever player that setup
 * created.
 */
package com.zennenor.compasslearningacademy.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.ortiz.touchview.TouchImageView;

import app.network.ApiClient;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OpenMediaActivity extends AppCompatActivity {

    @BindView(R.id.imageType)
    TouchImageView mImageType;
    @BindView(R.id.videoView)
    VideoView mVideoView;
    @BindView(R.id.audioName)
    AppCompatTextView mAudioName;
    @BindView(R.id.btnPlayPause)
    AppCompatImageView mPlayPause;
    @BindView(R.id.btnReplay)
    AppCompatImageView mReplay;
    @BindView(R.id.audioLayout)
    RelativeLayout mAudioLayout;
    @BindView(R.id.videoPlayerProgressBar)
    ProgressBar mVideoPlayerProgressBar;
    @BindView(R.id.pdfwebView)
    WebView pdfViewer;
    @BindView(R.id.layoutAudioImg)
    LinearLayout audioLayoutImg;
    @BindView(R.id.layout_parent)
    RelativeLayout layoutParent;
    @BindView(R.id.video_view)
    PlayerView playerView;

    /**
     * Read from the intent in onCreate; type picks the viewer, moduleName is the title shown for
     * audio, and modulePath is only split in prepareLocalFile.
     */
    String modulePath;
    String moduleName;
    String type;
    AlertDialog.Builder alertBuilder;
    private MediaPlayer mediaPlayer;
    /**
     * Stays false unless the IsOnline extra is present, so content is read from local storage by
     * default.
     */
    private boolean isOnline = false;
    /**
     * Set only when the OnLinePath extra exists; onCreate rewrites it before any setup method
     * reads it.
     */
    private String onlineUrl;
    /**
     * Assigned only by prepareLocalFile, which runs only when isOnline is false.
     */
    private File localFile;
    private String fileName;
    /**
     * The white square that setupPdf places under its close button; onPageFinished paints it white
     * again after every load.
     */
    View overlayView;

    /**
     * Created only by setupVideo, so it stays null for every other type and each lifecycle method
     * checks for null before using it.
     */
    SimpleExoPlayer player;
    Uri videoUri;
    /**
     * Playback position in milliseconds taken at the start of each scrub, used to decide whether
     * the drag moves forward.
     */
    int currentPosition = 0;
    @Override
    public void onBackPressed() {
        // The player is released after the default back handling, which finishes the activity;
        // onDestroy also releases it.
        super.onBackPressed();
        if (player != null) {
            player.release();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_media);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // app-wide switch is on.
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        alertBuilder = new AlertDialog.Builder(this);
        modulePath = getIntent().getStringExtra("ModulePath");
        moduleName = getIntent().getStringExtra("ModuleName");
        type = getIntent().getStringExtra("Type");

        // hasExtra is checked first, so isOnline keeps its false default when the extra is absent.
        if (getIntent().hasExtra("IsOnline")) {
            isOnline = getIntent().getBooleanExtra("IsOnline", false);
        }

        if (getIntent().hasExtra("OnLinePath")) {
            onlineUrl = getIntent().getStringExtra("OnLinePath");

            // With blob storage the stored path is rebuilt on the content base URL; for example,
            // with contentFolder "media", "\root\media\a.png" becomes "root/media/a.png", splits
            // into "root/" and "/a.png", and ends as contentUrl + "media/a.png".
            if (UserSession.blobStorageEnabled) {
                onlineUrl = onlineUrl.replace("\\", "/");
                // Drops one leading slash so the rebuilt URL keeps only the part after the content
                // folder.
                if (onlineUrl.substring(0, 1).equals("/")) {
                    onlineUrl = onlineUrl.substring(1);
                }
                // String.split treats contentFolder as a regular expression, and only the piece
                // after its first match is kept.
                String[] splitDirectory = onlineUrl.split(UserSession.contentFolder);
                onlineUrl = ApiClient.contentUrl + UserSession.contentFolder + splitDirectory[1];
            } else {
                // A URL that already holds the production content path is reread from the intent
                // unchanged; the other two forms have their marker swapped for that path.
                if (onlineUrl.contains(ApiClient.prodContentPathSlash)) {
                    onlineUrl = getIntent().getStringExtra("OnLinePath");
                } else if (onlineUrl.contains(":10000")) {
                    onlineUrl = onlineUrl.replaceAll(":10000/", ApiClient.prodContentPathSlash);
                } else if (onlineUrl.contains("/org-content/")) {
                    onlineUrl = onlineUrl.replaceAll("/org-content/", ApiClient.prodContentPathSlash);
                }
            }
        }

        if (getIntent().hasExtra("FileName")) {
            fileName = getIntent().getStringExtra("FileName");
        }

        // Must run before the type switch, because the local branches of the setup methods read
        // localFile.
        if (!isOnline) {
            prepareLocalFile();
        }

        try {
            // A null Type extra throws here, and the catch below logs it and shows the generic
            // error toast.
            String type1 = type.toLowerCase();
            int typeCase = -1;
            // Maps the lowercased type to a case number: 0 to 2 are image, audio and video, and 3
            // to 9 are PDF, PowerPoint, Word and Excel MIME types.
            switch (type1) {
                case "image":
                    typeCase = 0;
                    break;
                case "audio":
                    typeCase = 1;
                    break;
                case "video":
                    typeCase = 2;
                    break;
                case "application/pdf":
                    typeCase = 3;
                    break;
                case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                    typeCase = 4;
                    break;
                case "application/vnd.ms-powerpoint":
                    typeCase = 5;
                    break;
                case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                    typeCase = 6;
                    break;
                case "application/msword":
                    typeCase = 7;
                    break;
                case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                    typeCase = 8;
                    break;
                case "application/vnd.ms-excel":
                    typeCase = 9;
                    break;
            }
            // All seven document types share setupPdf, because the web viewer renders each of
            // them.
            switch (typeCase) {
                case 0:
                    setupImage();
                    break;
                case 1:
                    setupAudio();
                    break;
                case 2:
                    setupVideo();
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    setupPdf();
                    break;
                default:
                    // Any other type, an unknown MIME string for example, gets the no-app dialog,
                    // and its OK button closes the activity.
                    showNoAppDialog(this);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a failure alert with only the positive button enabled. Touching outside cancels the
     * dialog but leaves the activity open; only OK finishes it.
     */
    private void showNoAppDialog(Context mContext) {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(mContext.getResources().getString(R.string.failure));
        modelAlertDialog.setAlertMsg(mContext.getResources().getString(R.string.no_app_aval));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(mContext.getResources().getString(R.string.ok));

        CustomAlertDialog alertDialog = new CustomAlertDialog(mContext, modelAlertDialog);
        // The window is sized to its content and given a transparent background, so only the
        // dialog's own layout shows.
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

    private void setupAudio() {
        // onResume also calls this method after onPause has released the player, so it must
        // rebuild everything, listeners included, from scratch.
        alertBuilder = new AlertDialog.Builder(this);
        mImageType.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        pdfViewer.setVisibility(View.GONE);
        mAudioLayout.setVisibility(View.VISIBLE);
        mAudioName.setText(moduleName);

        try {
            // Failures here are logged and shown as a toast. The click and completion listeners
            // below are still attached to this same player object.
            mediaPlayer = new MediaPlayer();
            // The same instance plays either the rewritten online URL or the absolute path of the
            // local file.
            mediaPlayer.setDataSource(isOnline ? onlineUrl : localFile.getAbsolutePath());
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts as soon as preparation ends, both on first open and after a
                    // replay.
                    mp.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Toast.makeText(OpenMediaActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    // Returning false makes MediaPlayer go on to call the completion listener,
                    // which sets the button back to the play icon.
                    return false;
                }
            });
            mediaPlayer.prepareAsync(); // might take long! (for buffering, etc)
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logException(e);
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }

        // Toggles playback and swaps the icon so it shows the action the next tap will take.
        mPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this, R.drawable.ic_play));
                    } else {
                        mediaPlayer.start();
                        mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this, R.drawable.ic_pause));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // MediaPlayer only accepts a new data source after reset(), so replay must go
                    // stop, reset, setDataSource, prepareAsync in this order; onPrepared starts it.
                    mediaPlayer.stop();
                    // After reset the player is idle again and keeps its listeners, so onPrepared
                    // restarts playback from the beginning.
                    mediaPlayer.reset();
                    if (isOnline) {
                        mediaPlayer.setDataSource(onlineUrl);
                    } else {
                        mediaPlayer.setDataSource(localFile.getAbsolutePath());
                    }
                    mediaPlayer.prepareAsync();
                    mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this, R.drawable.ic_pause));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // When a track ends the button returns to the play icon, so the next tap calls start
        // again.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this, R.drawable.ic_play));
            }
        });
    }

    private void setupVideo() {
        try {
            mVideoPlayerProgressBar.setVisibility(View.VISIBLE);
            // Adaptive track selection uses the bandwidth meter to choose among the available
            // video tracks.
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(OpenMediaActivity.this, trackSelector);
            ExtractorMediaSource videoSource;

            // Online content is fetched over HTTP; local content goes through
            // DefaultDataSourceFactory, which can read a file path.
            if (isOnline) {
                videoUri = Uri.parse(onlineUrl);
                DataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                videoSource = new ExtractorMediaSource(videoUri, mediaDataSourceFactory, extractorsFactory, null, null);
            } else {
                videoUri = Uri.parse(localFile.getAbsolutePath());
                DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(OpenMediaActivity.this, "exoplayer_video");
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                videoSource = new ExtractorMediaSource(videoUri, mediaDataSourceFactory, extractorsFactory, null, null);

            }

            // The scrub bar comes from the PlayerView layout by the standard ExoPlayer id
            // exo_progress.
            TimeBar timeBar = (TimeBar) playerView.findViewById(R.id.exo_progress);

            // forward seeking past the current position is blocked
            timeBar.addListener(new TimeBar.OnScrubListener() {
                @Override
                public void onScrubStart(TimeBar timeBar, long position) {
                    // For example, at 30000 ms a drag starting at 45000 ms disables the bar, while
                    // one starting at 10000 ms is allowed; onScrubStop enables it again.
                    currentPosition = (int) player.getCurrentPosition();

                    if (currentPosition < position) {
                        timeBar.setEnabled(false);
                    }
                }

                @Override
                public void onScrubMove(TimeBar timeBar, long position) {
                }

                @Override
                public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                    timeBar.setEnabled(true);
                }
            });

            // An increment of 0 removes fast-forward; rewind steps back 5000 ms, or 5 seconds.
            playerView.setFastForwardIncrementMs(0);
            playerView.setRewindIncrementMs(5000); //5000 milisec(5sec)

            playerView.setPlayer(player);
            // The source is prepared after the view is attached, and play-when-ready starts
            // playback as soon as enough is buffered.
            player.prepare(videoSource);
            playerView.setKeepScreenOn(true);
            player.setPlayWhenReady(true);

            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // BUFFERING and READY return early and keep the screen on; IDLE and ENDED
                    // break out to the line that lets the screen sleep again.
                    switch (playbackState) {
                        case Player.STATE_IDLE:
                            mVideoPlayerProgressBar.setVisibility(View.GONE);
                            break;
                        case Player.STATE_BUFFERING:
                            mVideoPlayerProgressBar.setVisibility(View.VISIBLE);
                            playerView.setKeepScreenOn(true);
                            return;
                        case Player.STATE_READY:
                            mVideoPlayerProgressBar.setVisibility(View.GONE);
                            playerView.setKeepScreenOn(true);
                            return;
                        case Player.STATE_ENDED:
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.video_over), Toast.LENGTH_SHORT).show();
                            // When the video ends the player is released and the activity closes,
                            // after a toast.
                            player.release();
                            finish();
                            break;
                        default:
                            return;
                    }
                    playerView.setKeepScreenOn(false);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {

                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }
            });

        } catch (Exception e) {
            String exceptionMessage = "Error : " + e.toString();
            AppLogger.logException(e);
            mVideoPlayerProgressBar.setVisibility(View.GONE);
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }


    private void setupImage() {
        try {
            // Only the zoomable image view stays visible; every other viewer is hidden.
            mImageType.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);
            pdfViewer.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            mAudioLayout.setVisibility(View.GONE);

            // Only an online image has a URL to normalise; a local one has no OnLinePath.
            onlineUrl = isOnline ? onlineUrl.replace("\\", "/") : onlineUrl;

            if (isOnline) {
                if (onlineUrl.contains("\\")) {
                    onlineUrl = onlineUrl.replaceAll("\\\\", File.separator);
                }

                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.mipmap.category_placeholder);
                requestOptions.error(R.mipmap.category_placeholder);

                // Glide loads the URL asynchronously and shows the placeholder while it loads and
                // again if loading fails.
                Glide.with(this)
                        .load(onlineUrl)
                        .apply(requestOptions)
                        .into(mImageType);
            } else {
                // A local image that was never downloaded leaves the view empty without an error.
                if (localFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath());
                    mImageType.setImageBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            e.getMessage();
            AppLogger.logException(e);
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    private void setupPdf() {
        // Hides the other viewers and removes the audio layouts' children, leaving only the
        // WebView.
        mVideoPlayerProgressBar.setVisibility(View.GONE);
        mImageType.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        mAudioLayout.setVisibility(View.GONE);
        mAudioLayout.removeAllViews();

        audioLayoutImg.removeAllViews();
        pdfViewer.setVisibility(View.VISIBLE);

        try {

            pdfViewer.invalidate();
            // JavaScript has to be on for the viewer page and for the script that onPageFinished
            // injects.
            pdfViewer.getSettings().setJavaScriptEnabled(true);
            pdfViewer.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            pdfViewer.getSettings().setPluginState(WebSettings.PluginState.ON);

            // fetching pdf from server
            String pdfFilePath = onlineUrl;
            try {
                pdfFilePath = URLEncoder.encode(pdfFilePath, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            overlayView = new View(this);
            overlayView.setBackgroundColor(Color.WHITE);

            ImageButton imageButton = new ImageButton(this);
            imageButton.setImageResource(R.drawable.ic_close_red);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // A fixed 100 by 100 pixel box, pinned to the top-right corner with 24-pixel top and
            // right margins.
            layoutParams1.width = 100;
            layoutParams1.height = 100;
            layoutParams1.setMargins(0, 24, 24, 0);
            overlayView.setLayoutParams(layoutParams1);
            // The overlay and the button share one LayoutParams object, so they cover exactly the
            // same square.
            imageButton.setLayoutParams(layoutParams1);

            // The button is added after the overlay, so it is drawn on top and gets the taps.
            layoutParent.addView(overlayView);
            layoutParent.addView(imageButton);

            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button is the only way out added here besides Back; it finishes
                    // the activity.
                    finish();
                }
            });

            pdfViewer.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // A page with zero content height is reloaded, which retries until the viewer
                    // renders something.
                    if (view.getContentHeight() == 0) {
                        view.reload();
                    } else {
                        super.onPageFinished(view, url);
                    }

                    // After every load, the script hides the first element that matches the first
                    // class list and sets the first element that matches the second class to width
                    // 0.
                    String remathceJS1 = "javascript:(function() { " +
                            "document.getElementsByClassName('ndfHFb-c4YZDc-GSQQnc-LgbsSe ndfHFb-c4YZDc-to915-LgbsSe VIpgJd-TzA9Ye-eEGnhe ndfHFb-c4YZDc-LgbsSe')[0].style.display='none'; " +
                            "document.getElementsByClassName('ndfHFb-c4YZDc-Wrql6b')[0].setAttribute('style','width:0px');" +
                            "})()";

                    pdfViewer.loadUrl(remathceJS1);
                    overlayView.setBackgroundColor(Color.WHITE);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    return super.shouldInterceptRequest(view, request);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true after loadUrl keeps every link inside this WebView instead of
                    // handing it to another app.
                    view.loadUrl(url);
                    return true;
                }
            });

            String pdfUrlPath;
            // The document is rendered by the Google Docs embedded viewer, which fetches the
            // encoded URL itself.
            pdfUrlPath = "https://docs.google.com/gview?embedded=true&url=" + pdfFilePath;
            pdfViewer.loadUrl(pdfUrlPath);

        } catch (Exception e) {
            AppLogger.logException(e);
            String exceptionMessage = "" + e + "";
        }
    }

    /**
     * Builds the local path as the app's private files directory, then "Document", then the
     * FileName extra, creating the folder on first use. Exceptions are only printed, and localFile
     * stays null.
     */
    private void prepareLocalFile() {
        try {
            final ContextWrapper cw = new ContextWrapper(this);
            final File directory = cw.getFilesDir();

            // mkdirs creates the Document folder when it is missing, so later code can write files
            // into it.
            File check = new File(directory, "Document");
            if (!check.exists()) {
                check.mkdirs();
            }

            String[] pathSplit = modulePath.split("/");
            String fileNameForLocal = check + "/" + fileName;

            localFile = new File(fileNameForLocal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            // Video is only paused, so onResume can continue from the same position.
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            // Audio is stopped and released, and the field is set to null so onResume knows to
            // rebuild it; if stop throws, the catch still releases the player.
            if (type.equalsIgnoreCase("audio")) {
                try {
                    if (mediaPlayer != null)
                        mediaPlayer.stop();

                    mediaPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mediaPlayer != null)
                        mediaPlayer.release();
                }
                mediaPlayer = null;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Video resumes where it paused; audio was released, so setupAudio starts it again from
        // the beginning.
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        // The null check keeps the first onResume after onCreate from creating a second player.
        if ("audio".equalsIgnoreCase(type) && mediaPlayer == null) {
            setupAudio();
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing here frees the decoder when the activity is destroyed by any route other than
        // back or the end of the video.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
