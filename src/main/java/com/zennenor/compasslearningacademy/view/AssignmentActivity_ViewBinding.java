/*
 * Looks up seventeen views of an AssignmentActivity by resource id inside a given root view,
 * writes each into the activity's matching field, and nulls them all again on unbind. The views
 * include a toolbar, a progress bar, a WebView for the description, reply and answered layouts,
 * file and submit controls, and a remark block. The single target reference links construction and
 * unbind: it is set when binding happens and cleared on the first unbind. Any id or widget type
 * that no longer matches the layout makes construction fail.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class AssignmentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private AssignmentActivity target;

  public AssignmentActivity_ViewBinding(AssignmentActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws an IllegalStateException naming the quoted field if
    // the id is not found under source or the view cannot be cast to the given class, so one stale
    // id stops the whole binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'mNameText'", AppCompatTextView.class);
    // mDescription is looked up as a WebView, so the description element in the layout must be a
    // WebView or a subclass of it.
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", WebView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", AppCompatTextView.class);
    target.mReplyLayout = Utils.findRequiredViewAsType(source, R.id.replyLayout, "field 'mReplyLayout'", RelativeLayout.class);
    target.mReplyText = Utils.findRequiredViewAsType(source, R.id.replyText, "field 'mReplyText'", AppCompatEditText.class);
    target.mAnsweredLayout = Utils.findRequiredViewAsType(source, R.id.answeredLayout, "field 'mAnsweredLayout'", RelativeLayout.class);
    target.mTextAnswer = Utils.findRequiredViewAsType(source, R.id.textAnswer, "field 'mTextAnswer'", AppCompatTextView.class);
    target.mAnsweredFileLayout = Utils.findRequiredViewAsType(source, R.id.answeredFileLayout, "field 'mAnsweredFileLayout'", RelativeLayout.class);
    target.mViewFile = Utils.findRequiredViewAsType(source, R.id.viewFile, "field 'mViewFile'", AppCompatButton.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'mStatusLayout'", LinearLayout.class);
    target.mUploadFile = Utils.findRequiredViewAsType(source, R.id.uploadFile, "field 'mUploadFile'", AppCompatImageButton.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", AppCompatButton.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'mFileName'", AppCompatTextView.class);
    // The id and the field share the spelling remarkLeyout, and the layout must use that exact id
    // for this lookup to succeed.
    target.mRemarkLeyout = Utils.findRequiredViewAsType(source, R.id.remarkLeyout, "field 'mRemarkLeyout'", RelativeLayout.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignmentActivity target = this.target;
    // Calling unbind a second time throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released once the activity is done with them, and reads
    // after this point return null.
    target.toolbar = null;
    target.mProgressBar = null;
    target.mNameText = null;
    target.mDescription = null;
    target.mStatus = null;
    target.mReplyLayout = null;
    target.mReplyText = null;
    target.mAnsweredLayout = null;
    target.mTextAnswer = null;
    target.mAnsweredFileLayout = null;
    target.mViewFile = null;
    target.mStatusLayout = null;
    target.mUploadFile = null;
    target.mSubmit = null;
    target.mFileName = null;
    target.mRemarkLeyout = null;
    target.mRemark = null;
  }
}
