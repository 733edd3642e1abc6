/*
 * Connects the five view fields of a ProfilePictureDialog, including the CircleImageView that
 * shows the picture, to its layout by id, and clears them again on unbind.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class ProfilePictureDialog_ViewBinding implements Unbinder {
  private ProfilePictureDialog target;

  /**
   * Every lookup is required: a missing id or a view of another type stops binding with an error
   * naming the field, so layout ids and these field types must change together.
   */
  public ProfilePictureDialog_ViewBinding(ProfilePictureDialog target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    target.mBtnCamera = Utils.findRequiredViewAsType(source, R.id.btnCamera, "field 'mBtnCamera'", LinearLayout.class);
    target.mBtnUpload = Utils.findRequiredViewAsType(source, R.id.btnUpload, "field 'mBtnUpload'", AppCompatButton.class);
    target.mUserProfileImage = Utils.findRequiredViewAsType(source, R.id.userProfileImage, "field 'mUserProfileImage'", CircleImageView.class);
    target.mProgressUpload = Utils.findRequiredViewAsType(source, R.id.progressUpload, "field 'mProgressUpload'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfilePictureDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw rather than clear an already released
    // dialog.
    this.target = null;

    target.btnClose = null;
    target.mBtnCamera = null;
    target.mBtnUpload = null;
    target.mUserProfileImage = null;
    target.mProgressUpload = null;
  }
}
