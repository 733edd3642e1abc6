package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.view.fragment.FragmentDashboardDesign2;
import com.zennenor.compasslearningacademy.view.fragment.FragmentHomePage;
import com.zennenor.compasslearningacademy.view.fragment.FragmentUserProgress;

import app.network.ApiClient;
import app.util.Settings2;

import host.Host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.URI;
import java.util.concurrent.locks.LockSupport;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserProgressTest {

    private JsonArray kept;

    /** The enrolments as seeded (earlier tests enrol and play courses): learner1 has completed
     * course 1, is in course 2 and has not started course 3; manager1 has none. */
    @Before
    public void seededEnrolments() {
        kept = Host.backend().table("enrolments");
        JsonArray seeded = new JsonArray();
        String[] status = {"completed", "inprogress", "notstarted"};
        for (int c = 1; c <= status.length; c++) {
            JsonObject e = new JsonObject();
            e.addProperty("userId", "learner1");
            e.addProperty("courseId", c);
            e.addProperty("status", status[c - 1]);
            seeded.add(e);
        }
        Host.backend().store.add("enrolments", seeded);
    }

    @After
    public void enrolmentsBack() {
        Host.backend().store.add("enrolments", kept);
    }

    @Test
    public void aLearnerSeesHisCoursesByStatusAndOpensTheList() throws Exception {
        JsonObject done = new JsonObject();
        done.addProperty("userId", "learner1");
        done.addProperty("courseId", 4);
        done.addProperty("status", "completed");
        Host.backend().table("enrolments").add(done);
        // the profile's progress page: the counts the backend computed from the enrolments
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Host.tap(dashboard, R.id.bottom_nav_profile);
        ActivityMyProfile profile = (ActivityMyProfile) Host.followTo(dashboard, ActivityMyProfile.class, 5000);
        Host.tap(profile, R.id.progressTab);
        Host.until(() -> ProfileTest.text(profile, R.id.frame, R.id.text_completed_percent).startsWith("2"), 8000);
        assertTrue(ProfileTest.text(profile, R.id.frame, R.id.text_not_started_percent).startsWith("1"));
        assertTrue(ProfileTest.text(profile, R.id.frame, R.id.text_inprogress_percent).startsWith("1"));
        Host.screenshot(profile, "progress-tab");

        // the drawer's progress screen and its list of the user's courses with their status
        Host.tap(dashboard, R.id.cardMyProgress);
        Activity progress = Host.followTo(dashboard, ActivityUserProgress.class, 5000);
        Host.until(() -> progress.findViewById(R.id.pieChart).getVisibility() == View.VISIBLE, 8000);
        Host.screenshot(progress, "user-progress");
        progress.findViewById(R.id.showDetails).performClick();
        Activity list = Host.followTo(progress, LearningStatusCourseListActivity.class, 5000);
        ViewGroup courses = list.findViewById(R.id.recyclerCoursesList);
        Host.until(() -> Host.row(courses, "Customer service basics") != null, 8000);
        assertNotNull(Host.row(courses, "Fire safety at the branch"));
        assertEquals(4, ((RecyclerView) courses).getAdapter().getItemCount());
        Host.backend().table("enrolments").remove(done);
        Host.screenshot(list, "learning-status-list");
        // back on the list from another screen, it is loaded afresh, not added to
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        Host.until(() -> ((RecyclerView) courses).getAdapter().getItemCount() == 3, 8000);
    }

    @Test
    public void aUserWithNoCoursesGetsNoChartAndAnEmptyList() throws Exception {
        Activity dashboard = Host.signIn("compass", "manager1", "Manage@2024");
        Host.tap(dashboard, R.id.cardMyProgress);
        Activity progress = Host.followTo(dashboard, ActivityUserProgress.class, 5000);
        Host.until(() -> progress.findViewById(R.id.progressBar).getVisibility() == View.GONE, 8000);
        assertEquals(View.GONE, progress.findViewById(R.id.pieChart).getVisibility());
        progress.findViewById(R.id.showDetails).performClick();
        Activity list = Host.followTo(progress, LearningStatusCourseListActivity.class, 5000);
        Host.until(() -> list.getString(R.string.noCourseAvail).equals(ShadowToast.getTextOfLatestToast()), 8000);
    }

    /** Waits, without handling it, until the reply to every progress call is in. */
    static void answered(OkHttpClient client) {
        while (client.dispatcher().runningCallsCount() > 0) {
            LockSupport.parkNanos(20_000_000);
        }
    }

    /** The app goes to the background. */
    static void away(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(screen);
    }

    /** What came in while the app was away is handled, then the user comes back to it. */
    static void back(Activity screen) {
        Host.until(() -> true, 0);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        Host.until(() -> true, 0);
    }

    @Test
    public void aRefusedOrFailedProgressCallAfterTheUserLeftOrWhileTheAppIsAwayDoesNotCrash() {
        FragmentActivity dashboard = (FragmentActivity) Host.signIn("compass", "learner1", "Learn@2024");
        FragmentManager screens = dashboard.getSupportFragmentManager();
        OkHttpClient client = (OkHttpClient) ApiClient.customGsonTimeoutRetrofit().callFactory();
        Class<?> home = Settings2.dashboardDesign == 2 ? FragmentDashboardDesign2.class : FragmentHomePage.class;
        answered(client);
        // the server restarts and no longer knows the session: the progress call is refused
        Host.backendDown(() -> { });

        // the user has left the progress page when the reply is handled
        FragmentUserProgress left = new FragmentUserProgress();
        screens.beginTransaction().replace(R.id.container, left).commitNow();
        answered(client);
        screens.beginTransaction().remove(left).commitNow();
        Host.until(() -> true, 0);

        // the app is in the background when the reply is handled: back in it, the home page shows
        screens.beginTransaction().replace(R.id.container, new FragmentUserProgress()).commitNow();
        away(dashboard);
        answered(client);
        back(dashboard);
        assertEquals(home, screens.findFragmentById(R.id.container).getClass());

        // so too when the call fails while the app is in the background
        int port = URI.create(Host.backend().url()).getPort();
        Host.backendDown(() -> {
            // the server takes the call in but answers it only after the app has gone away
            try (ServerSocket held = new ServerSocket(port)) {
                screens.beginTransaction().replace(R.id.container, new FragmentUserProgress()).commitNow();
                away(dashboard);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            answered(client);
            back(dashboard);
        });
        assertEquals(home, screens.findFragmentById(R.id.container).getClass());
    }
}
