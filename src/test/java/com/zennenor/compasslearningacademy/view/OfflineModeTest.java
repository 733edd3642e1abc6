package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;

import host.Host;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfflineModeTest {

    static void online(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    @After
    public void backOnline() {
        online(true);
    }

    /** Offline, the app's start leads to the login screen, where the user signs in. */
    static Activity signInOffline(String user, String password) {
        online(false);
        Activity login = Host.launchTo(LoginActivity.class, 5000);
        Host.type(login, R.id.inputOrg, "compass");
        Host.type(login, R.id.inputUserID, user);
        Host.type(login, R.id.inputPassword, password);
        Host.tap(login, R.id.btnLogin);
        return login;
    }

    @Test
    public void offlineTheDownloadedLessonPlaysAndItsProgressReachesTheServerOnTheNextStart() throws Exception {
        // no bookmark of the lesson on the server yet (an earlier test may have left one)
        Host.backend().table("scormData").remove(CoursePlayerTest.scormRow("learner1", 21, "cmi.core.lesson_location"));
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Activity details = CoursePlayerTest.details(dashboard, 2);
        File zip = new File(details.getFilesDir(), "Document/2_21.zip");
        CoursePlayerTest.moduleRow(details, "Fire prevention (SCORM)").findViewById(R.id.btnDownload).performClick();
        Host.until(() -> zip.length() > 0 && new app.db.OfflineDataDao(details).existsOfflineData(2), 8000);

        Activity offline = Host.followTo(signInOffline("learner1", "Learn@2024"), ActivityOffline.class, 5000);
        Host.screenshot(offline, "offline_courses");
        Host.row((ViewGroup) offline.findViewById(R.id.recycleCourses), "Fire safety at the branch").performClick();
        Activity course = Host.start(Host.nextStarted(offline, 5000));
        View row = Host.row((ViewGroup) course.findViewById(R.id.moduleRecycleView), "Fire prevention (SCORM)");
        Host.screenshot(course, "offline_course_details");
        row.findViewById(R.id.playLayout).performClick();
        CoursePlayerActivity player = (CoursePlayerActivity) Host.start(Host.nextStarted(course, 5000));
        WebView web = player.findViewById(R.id.webView);
        Host.until(() -> shadowOf(web).getLastLoadedUrl() != null, 8000);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("file://"));
        ((CoursePlayerActivity.ScriptBridge) shadowOf(web).getJavascriptInterface("AndroidFunction")).setData("cmi.core.lesson_location", "offline-page-2");
        Host.tap(player, R.id.img_close);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertEquals(null, CoursePlayerTest.scormValue("learner1", 21, "cmi.core.lesson_location"));

        online(true);
        Host.launchTo(UjjivanDashboardActivity.class, 8000);
        Host.until(() -> "offline-page-2".equals(CoursePlayerTest.scormValue("learner1", 21, "cmi.core.lesson_location")), 8000);
    }

    @Test
    public void offlineDeletingTheLastModuleEmptiesBothLists() throws Exception {
        Activity details = CoursePlayerTest.details(Host.signIn("compass", "learner1", "Learn@2024"), 2);
        File zip = new File(details.getFilesDir(), "Document/2_21.zip");
        CoursePlayerTest.moduleRow(details, "Fire prevention (SCORM)").findViewById(R.id.btnDownload).performClick();
        Host.until(() -> zip.length() > 0 && new app.db.OfflineDataDao(details).existsOfflineData(2), 8000);

        ActivityController<ActivityOffline> offline = Robolectric.buildActivity(ActivityOffline.class,
                Host.nextStarted(signInOffline("learner1", "Learn@2024"), 5000)).setup();
        ViewGroup courses = offline.get().findViewById(R.id.recycleCourses);
        Host.row(courses, "Fire safety at the branch").performClick();
        Activity course = Host.start(Host.nextStarted(offline.get(), 5000));
        ViewGroup modules = course.findViewById(R.id.moduleRecycleView);
        Host.row(modules, "Fire prevention (SCORM)").findViewById(R.id.deleteLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertNull(Host.row(modules, "Fire prevention (SCORM)"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(course.isFinishing());
        offline.pause().resume();
        assertNull(Host.row(courses, "Fire safety at the branch"));
    }

    @Test
    public void offlineNoSavedLoginAndNoDownloadedCourseLeadNowhere() throws Exception {
        // a user who never signed in on this device stays at the login screen
        Activity login = signInOffline("learner2", "Welcome@1");
        assertEquals(login.getString(R.string.noInternet), ShadowToast.getTextOfLatestToast());
        assertEquals(null, Host.nextStarted(login, 500));

        // a saved login with nothing downloaded shows the empty offline list
        online(true);
        Host.signIn("compass", "learner1", "Learn@2024");
        Activity offline = Host.followTo(signInOffline("learner1", "Learn@2024"), ActivityOffline.class, 5000);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.textNoCourse).getVisibility());

        // after a password change on the server and an online login with it, only the new one opens offline
        JsonObject user = Host.backend().find("users", "userId", "learner1");
        user.addProperty("password", "Changed@2025");
        try {
            online(true);
            Host.signIn("compass", "learner1", "Changed@2025");
            assertEquals(null, Host.nextStarted(signInOffline("learner1", "Learn@2024"), 500));
            Host.followTo(signInOffline("learner1", "Changed@2025"), ActivityOffline.class, 5000);
        } finally {
            user.addProperty("password", "Learn@2024");
        }
    }
}
