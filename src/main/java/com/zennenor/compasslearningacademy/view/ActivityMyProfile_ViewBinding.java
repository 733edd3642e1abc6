/*
 * Binds the views of ActivityMyProfile's layout into that activity's fields, and later clears
 * them. The constructor looks up each view under the given root by its resource id and stores it
 * in the matching field. unbind nulls the same fields and drops the target, so the binding no
 * longer holds the activity or its views. Construction must come first, and unbind may run only
 * once per instance.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class ActivityMyProfile_ViewBinding implements Unbinder {
  private ActivityMyProfile target;

  /**
   * Every lookup is optional, so a layout that lacks one of these ids leaves that field null
   * instead of failing. The quoted string only labels the field in ButterKnife's error messages.
   * Field names and ids do not always match: userRoleTxt comes from userRole, framelayout from
   * frame, rewardPoints from rewardpoints and buttonMyQRCode from my_qr_code.
   */
  public ActivityMyProfile_ViewBinding(ActivityMyProfile target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userProfileImage = Utils.findOptionalViewAsType(source, R.id.userProfileImage, "field 'userProfileImage'", CircleImageView.class);
    target.userName = Utils.findOptionalViewAsType(source, R.id.userName, "field 'userName'", AppCompatTextView.class);
    target.userRoleTxt = Utils.findOptionalViewAsType(source, R.id.userRole, "field 'userRoleTxt'", AppCompatTextView.class);
    target.profileTabBtn = Utils.findOptionalViewAsType(source, R.id.profileTab, "field 'profileTabBtn'", AppCompatButton.class);
    target.progressTabBtn = Utils.findOptionalViewAsType(source, R.id.progressTab, "field 'progressTabBtn'", AppCompatButton.class);
    target.myteamTabBtn = Utils.findOptionalViewAsType(source, R.id.myteamTab, "field 'myteamTabBtn'", AppCompatButton.class);
    target.lastLogin = Utils.findOptionalViewAsType(source, R.id.lastLogin, "field 'lastLogin'", AppCompatTextView.class);
    target.userEmail = Utils.findOptionalViewAsType(source, R.id.userEmail, "field 'userEmail'", AppCompatTextView.class);
    target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoInternet = Utils.findOptionalViewAsType(source, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
    target.mNoData = Utils.findOptionalViewAsType(source, R.id.noData, "field 'mNoData'", AppCompatTextView.class);
    target.mPictureLayout = Utils.findOptionalViewAsType(source, R.id.pictureLayout, "field 'mPictureLayout'", RelativeLayout.class);
    target.framelayout = Utils.findOptionalViewAsType(source, R.id.frame, "field 'framelayout'", FrameLayout.class);
    target.mCameraIcon = Utils.findOptionalViewAsType(source, R.id.cameraIcon, "field 'mCameraIcon'", AppCompatImageView.class);
    target.rewardPoints = Utils.findOptionalViewAsType(source, R.id.rewardpoints, "field 'rewardPoints'", AppCompatTextView.class);
    target.relativeLayout = Utils.findOptionalViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.buttonMyQRCode = Utils.findOptionalViewAsType(source, R.id.my_qr_code, "field 'buttonMyQRCode'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before any field is nulled. A second call therefore finds
    // null and throws rather than silently repeating the work.
    ActivityMyProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.userProfileImage = null;
    target.userName = null;
    target.userRoleTxt = null;
    target.profileTabBtn = null;
    target.progressTabBtn = null;
    target.myteamTabBtn = null;
    target.lastLogin = null;
    target.userEmail = null;
    target.mProgressBar = null;
    target.mNoInternet = null;
    target.mNoData = null;
    target.mPictureLayout = null;
    target.framelayout = null;
    target.mCameraIcon = null;
    target.rewardPoints = null;
    target.relativeLayout = null;
    target.buttonMyQRCode = null;
  }
}
