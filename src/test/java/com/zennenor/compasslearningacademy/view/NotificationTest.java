package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.firebase.FirebaseNotificationService;

import host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final JsonArray seeded = Host.backend().table("notifications").deepCopy();

    /** The backend lives on between tests: give the other tests the notifications as seeded. */
    @After
    public void restore() {
        Host.backend().store.add("notifications", seeded);
    }

    static int unread(String user) {
        int n = 0;
        for (com.google.gson.JsonElement row : Host.backend().table("notifications")) {
            JsonObject o = row.getAsJsonObject();
            n += o.get("userId").getAsString().equals(user) && !o.get("read").getAsBoolean() ? 1 : 0;
        }
        return n;
    }

    static ListView listed(Activity screen, int count) {
        ListView list = screen.findViewById(R.id.listNotifications);
        Host.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == count, 10000);
        return list;
    }

    @Test
    public void theBadgeOpensTheListAndANotificationOpensItsScreen() throws Exception {
        Activity dashboard = DashboardTest.home(Host.signIn("compass", "learner1", "Learn@2024"));
        assertEquals(2, unread("learner1"));
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        dashboard.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.notification));
        Activity list = Host.start(Host.nextStarted(dashboard, 3000));
        assertEquals(0, unread("learner1"));
        ListView rows = listed(list, 3);
        Host.screenshot(list, "notifications");
        assertNotNull(Host.row(rows, "A new survey is open."));
        // the newest first: quiz (3), survey (2), course (1)
        rows.performItemClick(null, 1, 1);
        assertEquals(SurveyActivity.class.getName(), Host.nextStarted(list, 3000).getComponent().getClassName());

        // the quiz tab lists only the quiz notification
        Host.tap(list, R.id.quizTypeLayout);
        listed(list, 1);
        assertNotNull(Host.row(rows, "Your quiz result is out."));
    }

    @Test
    public void openingOneMarksOnlyItReadEvenWhenItsCourseIsGone() {
        Host.signIn("compass", "learner1", "Learn@2024");
        JsonObject gone = new JsonObject();
        gone.addProperty("id", 90);
        gone.addProperty("userId", "learner1");
        gone.addProperty("message", "A course that was removed");
        gone.addProperty("type", "Course");
        gone.addProperty("read", false);
        gone.addProperty("url", "course/99");
        Host.backend().table("notifications").add(gone);
        int before = unread("learner1");
        Activity list = Host.start(new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        listed(list, 4).performItemClick(null, 0, 0);
        Intent details = Host.nextStarted(list, 3000);
        assertEquals(CourseDetailsNewActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("99", details.getStringExtra("CourseID"));
        assertEquals(before - 1, unread("learner1"));
        assertTrue(gone.get("read").getAsBoolean());

        // a survey for the team screen: its url holds no course number
        JsonObject team = new JsonObject();
        team.addProperty("id", 91);
        team.addProperty("userId", "learner1");
        team.addProperty("message", "Rate your team");
        team.addProperty("type", "Survey");
        team.addProperty("read", false);
        team.addProperty("url", "myteam");
        Host.backend().table("notifications").add(team);
        Activity again = Host.start(new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        listed(again, 5).performItemClick(null, 0, 0);
        assertEquals(MyTeamActivity.class.getName(), Host.nextStarted(again, 3000).getComponent().getClassName());
        assertTrue(team.get("read").getAsBoolean());
    }

    @Test
    public void aPushShowsANotificationThatOpensTheScreenItsTypeNames() {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(app, FirebaseNotificationService.class)
                .putExtra("gcm.notification.title", "New survey")
                .putExtra("gcm.notification.body", "Tell us about your branch")
                .putExtra("NotificationType", "SurveyNotification")
                .putExtra("SurveyManagementId", "2");
        Robolectric.buildService(FirebaseNotificationService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Tell us about your branch", shadowOf(shown).getContentText().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SurveyActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("2", tap.getStringExtra("search"));

        // a data-only message shows nothing
        manager.cancelAll();
        Robolectric.buildService(FirebaseNotificationService.class,
                new Intent(app, FirebaseNotificationService.class).putExtra("NotificationType", "QuizNotification")).create().startCommand(0, 2);
        assertNull(shadowOf(manager).getNotification(0));

        // a push the system hands to the launcher (app in the background) opens the same way
        Host.signIn("compass", "learner1", "Learn@2024");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("NotificationType", "QuizNotification").putExtra("QuizId", "1");
        Activity quiz = Host.followTo(Host.start(launch), ActivityQuizCorner.class, 5000);
        assertEquals("1", quiz.getIntent().getStringExtra("search"));
    }
}
