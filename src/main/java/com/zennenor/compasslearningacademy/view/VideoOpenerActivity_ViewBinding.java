package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.google.android.exoplayer2.ui.PlayerView;

import butterknife.internal.Utils;

/**
 * Assigns the views annotated in VideoOpenerActivity by looking each one up by id in the given
 * source view.
 */
public class VideoOpenerActivity_ViewBinding implements Unbinder {
  private VideoOpenerActivity target;

  public VideoOpenerActivity_ViewBinding(VideoOpenerActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findOptionalViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
    target.webview = Utils.findOptionalViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.mVideoPlayerProgressBar = Utils.findOptionalViewAsType(source, R.id.videoPlayerProgressBar, "field 'mVideoPlayerProgressBar'", ProgressBar.class);
    target.mPlayVideoButton = Utils.findOptionalViewAsType(source, R.id.play_video_button, "field 'mPlayVideoButton'", ImageButton.class);
    target.playerView = Utils.findOptionalViewAsType(source, R.id.video_view, "field 'playerView'", PlayerView.class);
  }

  /**
   * Clears every bound view field. A second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    VideoOpenerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.mVideoView = null;
    target.webview = null;
    target.mVideoPlayerProgressBar = null;
    target.mPlayVideoButton = null;
    target.playerView = null;
  }
}
