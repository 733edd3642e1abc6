package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.view.fragment.FragmentAssignedCourses;
import com.zennenor.compasslearningacademy.view.fragment.FragmentAvailableCourses;
import com.zennenor.compasslearningacademy.view.fragment.FragmentCompletedCourses;
import com.zennenor.compasslearningacademy.view.fragment.FragmentInProgressCourses;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The course catalogue (search, filter, course list, enrol or request). */
@RunWith(RobolectricTestRunner.class)
public class CourseCatalogueTest {

    private final java.util.Map<String, com.google.gson.JsonArray> saved = new java.util.HashMap<>();

    /** Copies the course state these tests change, to put back for the other tests. */
    static void save(java.util.Map<String, com.google.gson.JsonArray> saved) {
        for (String table : new String[] {"enrolments", "moduleProgress", "courseRequests", "users", "assessmentAttempts",
                "feedbackAnswers", "assignmentSubmissions"}) {
            saved.put(table, Host.backend().table(table).deepCopy());
        }
    }

    @Before
    public void save() {
        save(saved);
    }

    @After
    public void restore() {
        saved.forEach(Host.backend().store::add);
    }

    /** Searches from the dashboard's toolbar and returns the course list with its first page. */
    static Activity search(Activity dashboard, String query) {
        Toolbar bar = dashboard.findViewById(R.id.searchtoolbar);
        ((SearchView) bar.getMenu().findItem(R.id.action_filter_search).getActionView()).setQuery(query, true);
        Activity list = Host.start(Host.nextStarted(dashboard, 3000));
        Host.until(() -> list.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE, 5000);
        return list;
    }

    static View row(Activity list, String title) {
        return Host.row(list.findViewById(R.id.recyclerCourses), title);
    }

    /** Waits until the dialog shown last shows the text. */
    static void alerted(String text) {
        Host.until(() -> ShadowDialog.getLatestDialog() != null
                && Host.row((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null, 5000);
    }

    static JsonObject enrolment(String user, int course) {
        for (JsonElement e : Host.backend().table("enrolments")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("userId").getAsString().equals(user) && row.get("courseId").getAsInt() == course) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void searchFilterAndEnrol() throws Exception {
        Host.backend().table("enrolments").remove(enrolment("manager1", 2));
        Activity list = search(Host.signIn("compass", "manager1", "Manage@2024"), "safety");
        assertNotNull(row(list, "Fire safety at the branch"));
        assertNull(row(list, "Data protection essentials"));
        // the filter: no search text, category Compliance
        Host.tap(list, R.id.filterCourses);
        // the filter dialog (another dialog of the dashboard may be the latest one before it)
        Host.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.searchBox) != null, 5000);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((TextView) filter.findViewById(R.id.searchBox)).setText("");
        ((Spinner) filter.findViewById(R.id.allCategoriesSpinner)).setSelection(2);
        filter.findViewById(R.id.goButton).performClick();
        Host.until(() -> row(list, "Data protection essentials") != null, 5000);
        assertNotNull(row(list, "Fire safety at the branch"));
        assertNull(row(list, "Customer service basics"));
        Host.screenshot(list, "j06_course_list");
        row(list, "Fire safety at the branch").findViewById(R.id.enrollButton).performClick();
        Host.until(() -> enrolment("manager1", 2) != null, 5000);
        assertEquals("notstarted", enrolment("manager1", 2).get("status").getAsString());
    }

    @Test
    public void aLearnerEnrolsByTheEnrollButtonAndTheCourseOpens() throws Exception {
        CourseDetailsTest.ownLearner();
        Activity list = search(Host.signIn("compass", "learner3", "Learn@2024"), "basics");
        row(list, "Customer service basics").findViewById(R.id.enrollButton).performClick();
        android.content.Intent open = Host.nextStarted(list, 5000);
        assertEquals(CourseDetailsNewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("notstarted", enrolment("learner3", 1).get("status").getAsString());
    }

    @Test
    public void requestOnlyCourseIsRequestedNotEnrolled() throws Exception {
        Activity dashboard = Host.signIn("compass", "manager1", "Manage@2024");
        Activity list = search(dashboard, "data");
        row(list, "Data protection essentials").findViewById(R.id.enrollButton).performClick();
        alerted(list.getString(R.string.course_enroll_warning));
        assertNull(enrolment("manager1", 4));
        // where the organisation enrols by request, the course is requested
        JsonObject org = Host.backend().find("organisations", "orgCode", "compass");
        org.addProperty("courseEnroll", "TrainingRequest");
        try {
            Activity requests = search(dashboard, "data");
            row(requests, "Data protection essentials").findViewById(R.id.requestButton).performClick();
            Host.until(() -> Host.backend().find("courseRequests", "courseId", "4") != null, 5000);
            assertEquals("Requested", Host.backend().find("courseRequests", "courseId", "4").get("requestStatus").getAsString());
            Host.until(() -> row(requests, "Data protection essentials").findViewById(R.id.requestedButton).getVisibility() == View.VISIBLE, 5000);
            assertNull(enrolment("manager1", 4));
        } finally {
            org.remove("courseEnroll");
        }
    }

    @Test
    public void noMatchNotApplicableAndMissingPrerequisite() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        assertEquals(View.VISIBLE, search(dashboard, "zzz").findViewById(R.id.textNoCourse).getVisibility());
        // a course for managers only
        Activity list = search(dashboard, "toolkit");
        row(list, "Branch manager toolkit").findViewById(R.id.enrollButton).performClick();
        alerted(list.getString(R.string.course_enroll_warning));
        assertNull(Host.nextStarted(list, 500));
        // a course whose prerequisite (Data protection essentials) the user has not completed
        list = search(dashboard, "loans");
        row(list, "Selling personal loans").findViewById(R.id.enrollButton).performClick();
        alerted("Please Complete Data protection essentials Course first");
        assertNull(Host.nextStarted(list, 500));
        // once the prerequisite is completed, the course opens
        JsonObject done = new JsonObject();
        done.addProperty("userId", "learner1");
        done.addProperty("courseId", 4);
        done.addProperty("status", "completed");
        Host.backend().table("enrolments").add(done);
        row(list, "Selling personal loans").findViewById(R.id.enrollButton).performClick();
        assertEquals(CourseDetailsNewActivity.class.getName(), Host.nextStarted(list, 5000).getComponent().getClassName());
    }

    @Test
    public void exploreListsAndCategories() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Host.until(() -> dashboard.findViewById(R.id.layout_explore) != null, 5000);
        Host.tap(dashboard, R.id.layout_explore);
        Activity explore = Host.start(Host.nextStarted(dashboard, 3000));
        ViewGroup topRated = explore.findViewById(R.id.recyclerView_top_rated);
        Host.until(() -> topRated.getChildCount() == 3, 5000);
        // the best rated first: 4.8, 4.2, 4.1
        assertNotNull(Host.row(topRated, "Fire safety at the branch"));
        assertEquals(topRated.getChildAt(0), Host.row(topRated, "Fire safety at the branch"));
        assertEquals(topRated.getChildAt(1), Host.row(topRated, "Branch manager toolkit"));
        Host.screenshot(explore, "j06_explore");
        Host.row(explore.findViewById(R.id.recyclerView_categorization), "Customer service").performClick();
        android.content.Intent sub = Host.nextStarted(explore, 3000);
        assertEquals(ActivitySubCategorization.class.getName(), sub.getComponent().getClassName());
        Activity subcategories = Host.start(sub);
        ViewGroup names = subcategories.findViewById(R.id.recycleSubCategory);
        Host.until(() -> Host.row(names, "Complaint handling") != null, 5000);
        Host.screenshot(subcategories, "j06_subcategories");
        Host.row(names, "Complaint handling").performClick();
        Activity list = Host.start(Host.nextStarted(subcategories, 3000));
        Host.until(() -> row(list, "Handling complaints") != null, 5000);
        assertNull(row(list, "Customer service basics"));

        // a category tapped just before the user goes back: its answer, then its failure, come once the screen is gone
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) app.network.ApiClient.customGsonTimeoutRetrofit().callFactory()).dispatcher();
        for (boolean down : new boolean[] {false, true}) {
            ActivityController<ActivityCategorization> again = Robolectric.buildActivity(ActivityCategorization.class,
                    new android.content.Intent(explore, ActivityCategorization.class)).setup();
            ViewGroup categories = again.get().findViewById(R.id.recyclerView_categorization);
            Host.until(() -> Host.row(categories, "Customer service") != null && calls.runningCallsCount() + calls.queuedCallsCount() == 0, 5000);
            Runnable tapAndLeave = () -> {
                Host.row(categories, "Customer service").performClick();
                again.get().onBackPressed();
                again.pause().stop().destroy();
                Host.until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 5000);
                Host.until(() -> true, 0);
            };
            if (down) {
                Host.backendDown(tapAndLeave);
            } else {
                tapAndLeave.run();
            }
        }
    }

    @Test
    public void courseListsTheServerRefusesOrWhoseCallsFailAfterTheUserLeftStopLoadingWithoutCrashing() {
        FragmentManager screens = ((androidx.fragment.app.FragmentActivity) Host.signIn("compass", "learner1", "Learn@2024")).getSupportFragmentManager();
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) app.network.ApiClient.customGsonRetrofit().callFactory()).dispatcher();
        Host.until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 5000);
        // the server answers these lists' course call with an error (it serves no list of their form)
        for (Fragment list : new Fragment[] {new FragmentCompletedCourses(), new FragmentAvailableCourses(),
                new FragmentInProgressCourses(), new FragmentAssignedCourses()}) {
            screens.beginTransaction().replace(R.id.container, list).commitNow();
            Host.until(() -> list.getView().findViewById(R.id.progressBar).getVisibility() == View.GONE
                    && calls.runningCallsCount() + calls.queuedCallsCount() == 0, 5000);
            assertEquals(list.getString(R.string.server_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        int port = java.net.URI.create(Host.backend().url()).getPort();
        Host.backendDown(() -> {
            // the server takes the list's calls in but answers none until the user has left the list
            try (java.net.ServerSocket held = new java.net.ServerSocket(port)) {
                for (Fragment list : new Fragment[] {new FragmentCompletedCourses(), new FragmentAvailableCourses()}) {
                    screens.beginTransaction().replace(R.id.container, list).commitNow();
                    screens.beginTransaction().remove(list).commitNow();
                }
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            Host.until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 5000);
            Host.until(() -> true, 0);
        });
    }
}
