package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;

import host.Host;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AssignmentTest {

    static final long T = 8000;
    /** The picked file: text, bytes above 127 and a line end last, as an upload carries them. */
    static final byte[] FILE = "Exit 1 is behind counter 3.\r\n\u00e9\u0000\u00ff\r\n".getBytes(StandardCharsets.ISO_8859_1);

    private final java.util.Map<String, JsonArray> saved = new java.util.HashMap<>();

    @Before
    public void noSubmissionsYet() {
        JsonArray rows = Host.backend().table("assignmentSubmissions");
        while (rows.size() > 0) {
            rows.remove(0);
        }
        CourseCatalogueTest.save(saved);
    }

    @After
    public void restore() {
        saved.forEach(Host.backend().store::add);
    }

    /** The assignment of course 2, opened with the extras that course details gives it. */
    static Activity open(Activity from) {
        Intent intent = new Intent(from, AssignmentActivity.class);
        intent.putExtra("ASSIGNMENT_ID", 301);
        intent.putExtra("COURSE_CODE", 2);
        Activity screen = Host.start(intent);
        Host.until(() -> screen.findViewById(R.id.progressBar).getVisibility() == View.GONE, T);
        return screen;
    }

    /** Picks the file through the upload sheet's document picker, as the system picker returns it. */
    static void pick(Activity screen, String name) throws Exception {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Host.tap(screen, R.id.uploadFile);
        ShadowDialog.getLatestDialog().findViewById(R.id.documents).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File file = new File(screen.getCacheDir(), name);
        Files.write(file.toPath(), FILE);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Taps submit and confirms. */
    static void submit(Activity screen) {
        Host.tap(screen, R.id.submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aLearnerUploadsAFileSubmitsAndSeesItPending() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        // a description with a percent and a hash sign reaches the web view as written
        JsonObject assignment = Host.backend().find("assignments", "assignmentId", "301");
        String given = assignment.get("description").getAsString();
        String description = "<p>Keep 100% of exits clear; exit #2 is at the back.</p>";
        assignment.addProperty("description", description);
        Activity screen = open(dashboard);
        assignment.addProperty("description", given);
        assertEquals("Fire exits of your branch", text(screen, R.id.nameText));
        assertEquals(description, shadowOf((android.webkit.WebView) screen.findViewById(R.id.description)).getLastLoadDataWithBaseURL().data);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.replyLayout).getVisibility());
        Host.screenshot(screen, "assignment");

        pick(screen, "exits.pdf");
        assertEquals("exits.pdf", text(screen, R.id.fileName));
        Host.type(screen, R.id.replyText, "Two exits, one at the back.");
        submit(screen);
        Host.until(screen::isFinishing, T);

        JsonObject stored = Host.backend().table("assignmentSubmissions").get(0).getAsJsonObject();
        assertEquals("learner1", stored.get("userId").getAsString());
        assertTrue(stored.get("filePath").getAsString().endsWith("/exits.pdf"));

        Activity again = open(dashboard);
        Host.screenshot(again, "assignment-submitted");
        assertEquals("Pending", text(again, R.id.status));
        assertEquals("Two exits, one at the back.", text(again, R.id.textAnswer));
        assertEquals(View.VISIBLE, again.findViewById(R.id.answeredFileLayout).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.replyLayout).getVisibility());

        // "View file" fetches the uploaded file from the path the store records, byte for byte
        shadowOf(again.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        File fetched = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Assignment/assignment.pdf");
        fetched.delete();
        Host.tap(again, R.id.viewFile);
        Host.until(() -> fetched.length() == FILE.length, T);
        assertArrayEquals(FILE, Files.readAllBytes(fetched.toPath()));
    }

    @Test
    public void theAssignmentOpensFromTheCourseLastAndItsSubmissionCompletesTheCourse() throws Exception {
        CourseDetailsTest.inCourse1(new int[] {11, 12, 13}, "assessmentAttempts", "{userId: learner3, assessmentId: 102, status: Passed, answers: []}",
                "feedbackAnswers", "{userId: learner3, courseId: 1, moduleId: 0, isojt: false, questionId: 91, rating: 4}");
        CourseDetailsNewActivity course = CourseDetailsTest.course1(d -> d.isLoaded);
        Host.tap(course, R.id.buttonAssignment);
        Intent open = Host.nextStarted(course, T);
        assertEquals(302, open.getIntExtra("ASSIGNMENT_ID", 0));
        Activity screen = Host.start(open);
        Host.until(() -> screen.findViewById(R.id.progressBar).getVisibility() == View.GONE, T);
        assertEquals("A greeting of your own", text(screen, R.id.nameText));
        Host.type(screen, R.id.replyText, "Good morning, how may I help you today?");
        submit(screen);
        Host.until(screen::isFinishing, T);
        assertEquals("completed", CourseCatalogueTest.enrolment("learner3", 1).get("status").getAsString());
    }

    @Test
    public void aTwoLetterAnswerIsSentAsTyped() {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Activity screen = open(dashboard);
        Host.type(screen, R.id.replyText, "No");
        submit(screen);
        Host.until(screen::isFinishing, T);
        assertEquals("No", text(open(dashboard), R.id.textAnswer));
    }

    @Test
    public void nothingToSubmitAFileTypeNotAllowedOrAServerOutOfReachStoresNothing() throws Exception {
        Activity screen = open(Host.signIn("compass", "learner1", "Learn@2024"));
        submit(screen);
        assertEquals(screen.getString(R.string.plz_submit_assignment), ShadowToast.getTextOfLatestToast());

        pick(screen, "exits.zip");
        submit(screen);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Host.until(() -> !progress.isShowing(), T);
        assertFalse(screen.isFinishing());

        // the server out of reach is no submission made
        Host.type(screen, R.id.replyText, "Two exits, one at the back.");
        Host.backendDown(() -> {
            submit(screen);
            Host.until(() -> !((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing(), T);
        });
        assertEquals(screen.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(0, Host.backend().table("assignmentSubmissions").size());
    }
}
