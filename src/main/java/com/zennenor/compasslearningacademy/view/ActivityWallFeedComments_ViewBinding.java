/*
 * Binds the comment list, edit field, post button and progress bar of ActivityWallFeedComments to
 * their layout ids when ButterKnife.bind runs, and releases them on unbind.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class ActivityWallFeedComments_ViewBinding implements Unbinder {
  private ActivityWallFeedComments target;

  public ActivityWallFeedComments_ViewBinding(ActivityWallFeedComments target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type makes binding throw, so after a
    // successful bind none of these fields is null.
    target.commentsList = Utils.findRequiredViewAsType(source, R.id.recycler_comments, "field 'commentsList'", RecyclerView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", AppCompatEditText.class);
    target.btnPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'btnPostComment'", AppCompatImageButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.commentsProgressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ActivityWallFeedComments target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentsList = null;
    target.editComment = null;
    target.btnPostComment = null;
    target.progressBar = null;
  }
}
