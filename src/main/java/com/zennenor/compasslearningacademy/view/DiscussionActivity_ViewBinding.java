/*
 * Assigns each view field of the discussion activity from the root view by resource id, casting it
 * to the field's declared type, and unbind clears every one of them. Each field gets one line in
 * the constructor and one in unbind, so adding or removing a bound view means editing both places
 * and the layout together.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DiscussionActivity_ViewBinding implements Unbinder {
  private DiscussionActivity target;

  public DiscussionActivity_ViewBinding(DiscussionActivity target, View source) {
    this.target = target;

    // A view that is missing from the layout, or has a type other than the one given, makes
    // findRequiredViewAsType throw IllegalStateException with the quoted field name, so binding
    // fails at startup instead of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
            Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'",
            ProgressBar.class);
    // The fields are assigned directly on target, so they must stay visible to this class in the
    // same package.
    target.mThreadCreateLayout = Utils.findRequiredViewAsType(source, R.id.threadCreateLayout, "field 'mThreadCreateLayout'",
            LinearLayout.class);
    target.mTopicLayout = Utils.findRequiredViewAsType(source, R.id.topicLayout, "field 'mTopicLayout'",
            RelativeLayout.class);
    target.mListComments = Utils.findRequiredViewAsType(source, R.id.listComments, "field 'mListComments'",
            ListView.class);
    target.mSendLayout = Utils.findRequiredViewAsType(source, R.id.sendLayout, "field 'mSendLayout'",
            RelativeLayout.class);
    target.mDiscussionForumWarning = Utils.findRequiredViewAsType(source, R.id.discussionForumWarning, "field 'mDiscussionForumWarning'",
            AppCompatTextView.class);
    target.mDiscussionForumWarningnew = Utils.findRequiredViewAsType(source, R.id.discussionForumWarningnew, "field 'mDiscussionForumWarningnew'",
            AppCompatTextView.class);
    target.mCreateNewThreadText = Utils.findRequiredViewAsType(source, R.id.createNewThreadText, "field 'mCreateNewThreadText'",
            AppCompatTextView.class);
    // The class argument must match the layout's widget; an AppCompatEditText id bound as
    // AppCompatTextView would still pass the cast, but a plain EditText would not.
    target.mTopicEditText = Utils.findRequiredViewAsType(source, R.id.topicEditText, "field 'mTopicEditText'",
            AppCompatEditText.class);
    target.mBtnCreateThread = Utils.findRequiredViewAsType(source, R.id.btnCreateThread, "field 'mBtnCreateThread'",
            AppCompatButton.class);
    // Both profile images are bound as CircleImageView, so those ids must use that widget in the
    // layout.
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'mProfileImage'",
            CircleImageView.class);
    target.mFullName = Utils.findRequiredViewAsType(source, R.id.fullName, "field 'mFullName'",
            AppCompatTextView.class);
    target.mFullNameTopicAdmin = Utils.findRequiredViewAsType(source, R.id.fullNameTopicAdmin, "field 'mFullNameTopicAdmin'",
            AppCompatTextView.class);
    target.mDiscussionTopic = Utils.findRequiredViewAsType(source, R.id.discussionTopic, "field 'mDiscussionTopic'",
            AppCompatTextView.class);
    target.mDateTopicAdmin = Utils.findRequiredViewAsType(source, R.id.dateTopicAdmin, "field 'mDateTopicAdmin'",
            AppCompatTextView.class);
    target.mImageProfileTopicAdmin = Utils.findRequiredViewAsType(source, R.id.imageProfileTopicAdmin, "field 'mImageProfileTopicAdmin'",
            CircleImageView.class);
    target.mCommentBox = Utils.findRequiredViewAsType(source, R.id.commentBox, "field 'mCommentBox'",
            AppCompatEditText.class);
    // mBtnSend is typed as an AppCompatImageView, not a button, so its layout id must hold that
    // view.
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'mBtnSend'",
            AppCompatImageView.class);

    // Field names and ids differ here, for example btnUploadDiscussionFile uses
    // uploadDiscussionFile and btnClr uses clearfilename, so renaming an id means changing the
    // R.id reference, not the field.
    target.btnUploadDiscussionFile = Utils.findRequiredViewAsType(source, R.id.uploadDiscussionFile, "field 'btnUploadDiscussionFile'",
            AppCompatImageButton.class);
    target.btnUploadDiscussionFileReply = Utils.findRequiredViewAsType(source, R.id.uploadDiscussionFileReply, "field 'btnUploadDiscussionFileReply'",
            AppCompatImageButton.class);

    target.btnClr= Utils.findRequiredViewAsType(source, R.id.clearfilename, "field 'btnClr'",
            AppCompatImageButton.class);
    target.btnClrReply= Utils.findRequiredViewAsType(source, R.id.clearfilenamereply, "field 'btnClrReply'",
            AppCompatImageButton.class);

    // Three separate text views are bound for the file name: fileName, fileNameReply and
    // viewFileName.
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'mFileName'",
            AppCompatTextView.class);
    target.mFileNameReply = Utils.findRequiredViewAsType(source, R.id.fileNameReply, "field 'mFileNameReply'",
            AppCompatTextView.class);
    target.viewFileName = Utils.findRequiredViewAsType(source, R.id.viewFileName, "field 'viewFileName'",
            AppCompatTextView.class);
  }

  /**
   * Clearing target first makes a second call throw; the fields below are then nulled in binding
   * order so the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    DiscussionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mProgressBar = null;
    target.mThreadCreateLayout = null;
    target.mTopicLayout = null;
    target.mListComments = null;
    target.mSendLayout = null;
    target.mDiscussionForumWarning = null;
    target.mDiscussionForumWarningnew = null;
    target.mCreateNewThreadText = null;
    target.mTopicEditText = null;
    target.mBtnCreateThread = null;
    target.mProfileImage = null;
    target.mFullName = null;
    target.mFullNameTopicAdmin = null;
    target.mDiscussionTopic = null;
    target.mDateTopicAdmin = null;
    target.mImageProfileTopicAdmin = null;
    target.mCommentBox = null;
    target.mBtnSend = null;

    // These seven fields were bound in a separate group above and are cleared here in the same
    // order.
    target.btnUploadDiscussionFile = null;
    target.btnUploadDiscussionFileReply = null;
    target.btnClr = null;
    target.btnClrReply = null;
    target.mFileName = null;
    target.mFileNameReply = null;
    target.viewFileName = null;
  }
}
