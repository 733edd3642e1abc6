/*
 * Fills and clears the view fields of TeamUserActivity that ButterKnife.bind(this) sets up. The
 * constructor looks up each view by id under the given root view, and unbind sets the same fields
 * back to null.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamUserActivity_ViewBinding implements Unbinder {
  private TeamUserActivity target;

  public TeamUserActivity_ViewBinding(TeamUserActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", AppCompatTextView.class);
    target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'mUserEmail'", AppCompatTextView.class);
    target.userLastLogin = Utils.findRequiredViewAsType(source, R.id.userLastLogin, "field 'userLastLogin'", AppCompatTextView.class);
    target.mUserProfileImage = Utils.findRequiredViewAsType(source, R.id.userProfileImage, "field 'mUserProfileImage'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamUserActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mUserName = null;
    target.mUserEmail = null;
    target.userLastLogin = null;
    target.mUserProfileImage = null;
  }
}
