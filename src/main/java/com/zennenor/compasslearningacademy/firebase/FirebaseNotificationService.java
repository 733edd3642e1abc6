/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a system
 * notification, whose tap opens a screen chosen from the message data. onMessageReceived reads the
 * data map to pick a type and an id string, then passes body, title, id and type to
 * showNotification. showNotification maps the type to an activity, puts the id in the "search"
 * extra along with a fromNotification marker, and posts the notification on the channel named by
 * default_notification_channel_id. Messages without a notification payload post nothing.
 */
package com.zennenor.compasslearningacademy.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.view.ActivityQuizCorner;
import com.zennenor.compasslearningacademy.view.AllCoursesActivity;
import com.zennenor.compasslearningacademy.view.OpinionPollListActivity;
import com.zennenor.compasslearningacademy.view.SurveyActivity;
import com.zennenor.compasslearningacademy.view.UjjivanDashboardActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;

public class FirebaseNotificationService extends FirebaseMessagingService {

  private void showNotification(String messageBody, String title,String search, String notificationType) {
    try {
      Intent intent;
      // String.matches tests the whole string against a pattern, and these type names contain no
      // special characters, so each test is an exact match. Any other value, including the ""
      // passed for unknown types, falls through to UjjivanDashboardActivity.
      if (notificationType.matches("CourseCode"))
                            {
                                intent = new Intent(this,AllCoursesActivity.class);
                            }
                            else if (notificationType.matches("SurveyNotification"))
                            {
                                intent = new Intent(this,SurveyActivity.class);
                            }
      else if (notificationType.matches("QuizNotification"))
      {
        intent = new Intent(this, ActivityQuizCorner.class);
      }
      else if (notificationType.matches("PollNotification"))
        {
          intent = new Intent(this, OpinionPollListActivity.class);
        }
      else
                            {
                                intent = new Intent(this, UjjivanDashboardActivity.class);
                            }

      // The id goes into the "search" extra whatever the target is. For example, a CourseCode
      // message sends its CourseCode value to AllCoursesActivity, while the dashboard case
      // receives "".
      intent.putExtra("search", search);
      intent.putExtra("fromNotification", "fromNotification");

      // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target to the top by finishing
      // the activities above it in the task.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // With request code 0, notifications for the same activity share one PendingIntent, and
      // FLAG_UPDATE_CURRENT overwrites its extras with the latest id.
      PendingIntent pendingIntent =
          PendingIntent.getActivity(
              this,
              0,
              intent,
              PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
          );
      String channelId = getString(R.string.default_notification_channel_id);
      Uri defaultSoundUri =
          RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

      NotificationCompat.Builder notificationBuilder =
          new NotificationCompat.Builder(this, channelId)
              .setSmallIcon(R.mipmap.application_compass_logo)
              .setContentTitle(title)
              .setContentText(messageBody)
              .setAutoCancel(true)
              .setSound(defaultSoundUri)
              .setContentIntent(pendingIntent);

      NotificationManager notificationManager =
          (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

      // Notification channels exist only from API 26. Creating a channel id that already exists
      // updates its name rather than adding a second channel.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        NotificationChannel channel = new NotificationChannel(
            channelId,
            messageBody,
            NotificationManager.IMPORTANCE_DEFAULT
        );
        notificationManager.createNotificationChannel(channel);
      }
      // Because the id is fixed at 0, each new notification replaces the previous one if it is
      // still shown.
      int notificationId = 0;
      notificationManager.notify(notificationId, notificationBuilder.build());
    } catch (Exception e) {

    }
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {

    new StringBuilder().append("From: ").append(remoteMessage.getFrom());

    if (remoteMessage.getData().size() > 0) {
      new StringBuilder().append("0 ").append(remoteMessage.getData());
    }

    if (remoteMessage.getNotification() != null) {
      new StringBuilder().append("Message Notification Body: ").append(remoteMessage.getNotification().getBody());
      try {
        // CourseCode takes precedence over NotificationType when a message holds both keys.
        if (remoteMessage.getData().containsKey("CourseCode")) {
          String tag = remoteMessage.getData().get("CourseCode");
          showNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(), tag,"CourseCode");
        }  else if (remoteMessage.getData().containsKey("NotificationType")) {
          String tag = remoteMessage.getData().get("NotificationType");
          // Each known type sends its own id key: SurveyManagementId, QuizId or PollId. An unknown
          // type is sent with an empty id and an empty type, which showNotification routes to the
          // dashboard.
          switch (tag)
          {
            case "SurveyNotification":
              String surveyTag = remoteMessage.getData().get("SurveyManagementId");
              showNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(), surveyTag, "SurveyNotification");
              break;
            case "QuizNotification":
              String quizTag = remoteMessage.getData().get("QuizId");
              showNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(), quizTag,"QuizNotification");
              break;

            case "PollNotification":
              String pollTag = remoteMessage.getData().get("PollId");
              showNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(), pollTag,"PollNotification");
              break;
            default:
              showNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(), "","");

          }

        } else {
          // Messages with neither key also go to the dashboard with an empty id.
          showNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(), "","");
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }


  @Override
  public void onNewToken(String token) {
    new StringBuilder().append("Refreshed token: ").append(token);
  }
}
