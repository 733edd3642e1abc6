/*
 * Connects NotificationActivity's view fields to the views in a given layout and later releases
 * them. The constructor looks up each id under source and assigns the matching field. A missing
 * view or one of another type makes the lookup fail with the quoted field name in the message.
 * unbind nulls the same fourteen fields.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  /**
   * Must run after the layout is set, because every id has to resolve within source. Fields are
   * assigned in declaration order, so a failing lookup leaves the earlier fields already set.
   */
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    target.mListNotifications = Utils.findRequiredViewAsType(source, R.id.listNotifications, "field 'mListNotifications'", ListView.class);
    target.mNoNotification = Utils.findRequiredViewAsType(source, R.id.noNotification, "field 'mNoNotification'", AppCompatTextView.class);
    target.progressBarNotification = Utils.findRequiredViewAsType(source, R.id.progressNotification, "field 'progressBarNotification'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.allNotificationLayout = Utils.findRequiredViewAsType(source, R.id.allNotificationLayout, "field 'allNotificationLayout'", RelativeLayout.class);
    target.learnTypeLayout = Utils.findRequiredViewAsType(source, R.id.learnTypeLayout, "field 'learnTypeLayout'", RelativeLayout.class);
    target.surveyTypeLayout = Utils.findRequiredViewAsType(source, R.id.surveyTypeLayout, "field 'surveyTypeLayout'", RelativeLayout.class);
    target.quizTypeLayout = Utils.findRequiredViewAsType(source, R.id.quizTypeLayout, "field 'quizTypeLayout'", RelativeLayout.class);
    target.iltTypeLayout = Utils.findRequiredViewAsType(source, R.id.iltTypeLayout, "field 'iltTypeLayout'", RelativeLayout.class);
    target.allTypeText = Utils.findRequiredViewAsType(source, R.id.allTypeText, "field 'allTypeText'", AppCompatTextView.class);
    target.textLearn = Utils.findRequiredViewAsType(source, R.id.textLearn, "field 'textLearn'", AppCompatTextView.class);
    target.textSurvey = Utils.findRequiredViewAsType(source, R.id.textSurvey, "field 'textSurvey'", AppCompatTextView.class);
    target.textQuiz = Utils.findRequiredViewAsType(source, R.id.textQuiz, "field 'textQuiz'", AppCompatTextView.class);
    // The layout id textILT is stored in the field spelled textIlt, the name the activity uses.
    target.textIlt = Utils.findRequiredViewAsType(source, R.id.textILT, "field 'textIlt'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListNotifications = null;
    target.mNoNotification = null;
    target.progressBarNotification = null;
    target.toolbar = null;
    target.allNotificationLayout = null;
    target.learnTypeLayout = null;
    target.surveyTypeLayout = null;
    target.quizTypeLayout = null;
    target.iltTypeLayout = null;
    target.allTypeText = null;
    target.textLearn = null;
    target.textSurvey = null;
    target.textQuiz = null;
    target.textIlt = null;
  }
}
