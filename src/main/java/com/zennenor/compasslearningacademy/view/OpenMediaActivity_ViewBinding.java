/*
 * Binds the views of OpenMediaActivity for ButterKnife: the constructor looks up each view by id
 * in the source view and stores it in the matching package-private field of the activity. unbind
 * reverses this by setting every field to null. ButterKnife.bind in onCreate creates this object.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ortiz.touchview.TouchImageView;

import butterknife.internal.Utils;

public class OpenMediaActivity_ViewBinding implements Unbinder {
  private OpenMediaActivity target;

  /**
   * findRequiredViewAsType throws when an id is missing from the layout or holds the wrong view
   * class, and the field name in the message says which one.
   */
  public OpenMediaActivity_ViewBinding(OpenMediaActivity target, View source) {
    this.target = target;

    target.mImageType = Utils.findRequiredViewAsType(source, R.id.imageType, "field 'mImageType'", TouchImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
    target.mAudioName = Utils.findRequiredViewAsType(source, R.id.audioName, "field 'mAudioName'", AppCompatTextView.class);
    target.mPlayPause = Utils.findRequiredViewAsType(source, R.id.btnPlayPause, "field 'mPlayPause'", AppCompatImageView.class);
    target.mReplay = Utils.findRequiredViewAsType(source, R.id.btnReplay, "field 'mReplay'", AppCompatImageView.class);
    target.mAudioLayout = Utils.findRequiredViewAsType(source, R.id.audioLayout, "field 'mAudioLayout'", RelativeLayout.class);
    target.mVideoPlayerProgressBar = Utils.findRequiredViewAsType(source, R.id.videoPlayerProgressBar, "field 'mVideoPlayerProgressBar'", ProgressBar.class);
    target.pdfViewer = Utils.findRequiredViewAsType(source, R.id.pdfwebView, "field 'pdfViewer'", WebView.class);
    target.audioLayoutImg = Utils.findRequiredViewAsType(source, R.id.layoutAudioImg, "field 'audioLayoutImg'", LinearLayout.class);
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layoutParent'", RelativeLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'playerView'", PlayerView.class);
  }

  @Override
  public void unbind() {
    OpenMediaActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the check above catches any later call.
    this.target = null;

    target.mImageType = null;
    target.mVideoView = null;
    target.mAudioName = null;
    target.mPlayPause = null;
    target.mReplay = null;
    target.mAudioLayout = null;
    target.mVideoPlayerProgressBar = null;
    target.pdfViewer = null;
    target.audioLayoutImg = null;
    target.layoutParent = null;
    target.playerView = null;
  }
}
