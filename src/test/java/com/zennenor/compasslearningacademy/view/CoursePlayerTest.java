package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.webkit.WebView;

import android.content.Context;

import app.db.OfflineDataDao;
import app.network.ApiClient;
import app.util.AppConfig;
import app.util.UserSession;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zennenor.compasslearningacademy.model.ModelCourseModules;
import com.zennenor.compasslearningacademy.model.ModelLoginResponse;
import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;

import host.Host;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import records.BookmarkRecord;

@RunWith(RobolectricTestRunner.class)
public class CoursePlayerTest {

    /** Opens the course's details and taps the module row; returns the screen the app started. */
    static Activity tapModule(Activity from, int courseId, String module) {
        Activity details = details(from, courseId);
        moduleRow(details, module).findViewById(R.id.cardCourseModule).performClick();
        return Host.start(Host.nextStarted(details, 5000));
    }

    static JsonObject scormRow(String user, int moduleId, String name) {
        for (JsonElement row : Host.backend().table("scormData")) {
            JsonObject v = row.getAsJsonObject();
            if (v.get("userId").getAsString().equals(user) && v.get("moduleId").getAsInt() == moduleId && v.get("varName").getAsString().equals(name)) {
                return v;
            }
        }
        return null;
    }

    static String scormValue(String user, int moduleId, String name) {
        JsonObject v = scormRow(user, moduleId, name);
        return v == null ? null : v.get("varValue").getAsString();
    }

    @Test
    public void aScormLessonKeepsItsBookmarkOnTheServerAndResumesThere() throws Exception {
        Host.backend().table("moduleProgress").remove(CourseDetailsTest.progress(21));
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        CoursePlayerActivity player = (CoursePlayerActivity) tapModule(dashboard, 2, "Fire prevention (SCORM)");
        WebView web = player.findViewById(R.id.webView);
        Host.until(() -> shadowOf(web).getLastLoadedUrl() != null, 5000);
        assertEquals(Host.backend().url() + "/assets/courses/frame.html", shadowOf(web).getLastLoadedUrl());
        Host.screenshot(player, "course_player");
        CoursePlayerActivity.ScriptBridge lesson = (CoursePlayerActivity.ScriptBridge) shadowOf(web).getJavascriptInterface("AndroidFunction");
        assertEquals("Asha Rao", lesson.getData("cmi.core.student_name"));
        // the frame's page loads the lesson from the name the player gives it
        java.net.URL page = new java.net.URL(new java.net.URL(shadowOf(web).getLastLoadedUrl()), lesson.getFileName());
        assertTrue(new java.util.Scanner(page.openStream(), "UTF-8").useDelimiter("\\A").next().contains("<h1>Fire prevention (SCORM)</h1>"));
        lesson.setData("cmi.core.lesson_location", "page-3");
        lesson.setData("cmi.core.lesson_status", "completed");
        Host.tap(player, R.id.img_close);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        Host.until(player::isFinishing, 5000);
        // the bookmark and the completion are posted as the player closes
        Host.until(() -> "page-3".equals(scormValue("learner1", 21, "cmi.core.lesson_location")), 5000);
        Host.until(() -> CourseDetailsTest.progress(21) != null && "completed".equals(CourseDetailsTest.progress(21).get("status").getAsString()), 5000);

        CoursePlayerActivity again = (CoursePlayerActivity) tapModule(dashboard, 2, "Fire prevention (SCORM)");
        WebView web2 = again.findViewById(R.id.webView);
        Host.until(() -> shadowOf(web2).getLastLoadedUrl() != null, 5000);
        CoursePlayerActivity.ScriptBridge resumed = (CoursePlayerActivity.ScriptBridge) shadowOf(web2).getJavascriptInterface("AndroidFunction");
        assertEquals("page-3", resumed.getData("cmi.core.lesson_location"));
        // a file the lesson links opens in the browser from beside the lesson's page, also in a chosen language
        onPageThread(() -> resumed.openLink("handout.pdf"));
        assertEquals(Host.backend().url() + "/assets/courses/content/fire-prevention/handout.pdf", Host.nextStarted(again, 5000).getDataString());
        org.robolectric.util.ReflectionHelpers.setField(again, "multiLangFile", Host.backend().url() + "/org-content/content/fire-prevention-hi/lesson.html");
        onPageThread(() -> resumed.openLink("handout.pdf"));
        assertEquals(Host.backend().url() + "/org-content/content/fire-prevention-hi/handout.pdf", Host.nextStarted(again, 5000).getDataString());
    }

    @Test
    public void progressTheServerRefusesIsSentAgainOnTheNextStart() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        new OfflineDataDao(dashboard).insertProgress(new BookmarkRecord(UserSession.userId, UserSession.orgCode, 2, 21,
                "cmi.core.lesson_location", "page-7", 0, "2026-12-01 10:00:00"));
        Activity details = details(dashboard, 2);
        moduleRow(details, "Fire prevention (SCORM)").findViewById(R.id.cardCourseModule).performClick();
        Intent play = Host.nextStarted(details, 5000);
        // the session has expired on the server: the pending progress is answered with 401
        ModelLoginResponse session = UserSession.loginResponse;
        UserSession.loginResponse = new Gson().fromJson("{\"token_type\":\"Bearer\",\"access_token\":\"expired\"}", ModelLoginResponse.class);
        Activity refused = Host.start(play);
        Dispatcher calls = ((OkHttpClient) ApiClient.customGsonTimeoutRetrofit().callFactory()).dispatcher();
        Host.until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 5000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // without its bookmarks the lesson still plays from the server
        assertEquals(Host.backend().url() + "/assets/courses/frame.html", shadowOf((WebView) refused.findViewById(R.id.webView)).getLastLoadedUrl());
        UserSession.loginResponse = session;
        Host.start(play);
        Host.until(() -> "page-7".equals(scormValue("learner1", 21, "cmi.core.lesson_location")), 5000);
    }

    /** The module's row on the course details screen, once the modules have loaded. */
    static View moduleRow(Activity details, String module) {
        View[] row = new View[1];
        Host.until(() -> {
            ExpandableListView list = details.findViewById(R.id.expandableModuleList);
            ExpandableListAdapter rows = list == null ? null : list.getExpandableListAdapter();
            for (int g = 0; rows != null && g < rows.getGroupCount(); g++) {
                for (int c = 0; c < rows.getChildrenCount(g); c++) {
                    row[0] = rows.getChildView(g, c, false, null, list);
                    if (module.contentEquals(((TextView) row[0].findViewById(R.id.title_module)).getText())) {
                        return true;
                    }
                }
            }
            return false;
        }, 8000);
        return row[0];
    }

    static Activity details(Activity from, int courseId) {
        Intent i = new Intent(from, CourseDetailsNewActivity.class);
        i.putExtra("CourseId", courseId);
        return Host.start(i);
    }

    @Test
    public void aDownloadedPackageIsStoredAndPlaysFromItsFile() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Activity details = details(dashboard, 2);
        File zip = new File(details.getFilesDir(), "Document/2_21.zip");
        zip.delete();
        moduleRow(details, "Fire prevention (SCORM)").findViewById(R.id.btnDownload).performClick();
        Host.until(() -> zip.length() > 0 && Boolean.FALSE.equals(AppConfig.downloadingModules.get(21)), 8000);
        assertTrue(new OfflineDataDao(details).existsOfflineData(2));
        assertFalse(shadowOf(details.getApplication()).getBroadcastIntents().isEmpty());

        Activity again = details(dashboard, 2);
        moduleRow(again, "Fire prevention (SCORM)").findViewById(R.id.btnLaunch).performClick();
        CoursePlayerActivity player = (CoursePlayerActivity) Host.start(Host.nextStarted(again, 5000));
        WebView web = player.findViewById(R.id.webView);
        Host.until(() -> shadowOf(web).getLastLoadedUrl() != null, 8000);
        assertEquals("file://" + new File(player.getFilesDir(), "Document") + "/frame.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(new File(player.getFilesDir(), "Document/2_21/index.html").exists());
        CoursePlayerActivity.ScriptBridge lesson = (CoursePlayerActivity.ScriptBridge) shadowOf(web).getJavascriptInterface("AndroidFunction");
        assertEquals("2_21/index.html", lesson.getFileName());

        // the page calls the bridge on its own thread: a linked file and quitting still open their dialogs
        onPageThread(() -> lesson.openLink("handout.pdf"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.dialogs.PdfDialog);
        onPageThread(lesson::QuitGame);
        assertEquals(player.getString(R.string.exitModule),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString());
    }

    /** Runs a call as a web page does, on a thread of its own, then lets the main thread run. */
    static void onPageThread(Runnable call) throws InterruptedException {
        Thread page = new Thread(call);
        page.start();
        page.join();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aDownloadedWebLessonLaunchesFromTheCourse() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Activity details = details(dashboard, 3);
        File zip = new File(details.getFilesDir(), "Document/3_31.zip");
        zip.delete();
        moduleRow(details, "Complaint role play").findViewById(R.id.btnDownload).performClick();
        Host.until(() -> zip.length() > 0 && Boolean.FALSE.equals(AppConfig.downloadingModules.get(31)), 8000);
        Activity again = details(dashboard, 3);
        moduleRow(again, "Complaint role play").findViewById(R.id.btnLaunch).performClick();
        assertEquals(CoursePlayerActivity.class.getName(), Host.nextStarted(again, 5000).getComponent().getClassName());
    }

    @Test
    public void aFailedDownloadLeavesNoFileAndFreesTheModule() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Activity details = details(dashboard, 2);
        File zip = new File(details.getFilesDir(), "Document/2_21.zip");
        View download = moduleRow(details, "Fire prevention (SCORM)").findViewById(R.id.btnDownload);
        Host.backendDown(() -> {
            download.performClick();
            Host.until(() -> Boolean.FALSE.equals(AppConfig.downloadingModules.get(21)), 8000);
        });
        assertFalse(zip.exists());
        assertEquals(details.getString(R.string.downloading_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingAWebLessonCompletesItAndMovesTheCourseOn() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Host.backend().table("moduleProgress").remove(CourseDetailsTest.progress(31));
        CoursePlayerActivity player = (CoursePlayerActivity) tapModule(dashboard, 3, "Complaint role play");
        // switched away and back, the lesson stays open and is not yet completed
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(player);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(player);
        Dispatcher calls = ((OkHttpClient) ApiClient.customGsonTimeoutRetrofit().callFactory()).dispatcher();
        Host.until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 5000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(player.isFinishing());
        assertEquals(null, CourseDetailsTest.progress(31));
        Host.tap(player, R.id.img_close);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        Host.until(player::isFinishing, 5000);
        View row = moduleRow(details(dashboard, 3), "Complaint role play");
        assertEquals(View.VISIBLE, row.findViewById(R.id.moduleCompleted).getVisibility());
        for (JsonElement e : Host.backend().table("enrolments")) {
            JsonObject enrolment = e.getAsJsonObject();
            if (enrolment.get("userId").getAsString().equals("learner1") && enrolment.get("courseId").getAsInt() == 3) {
                assertEquals("inprogress", enrolment.get("status").getAsString());
            }
        }
        // left when the server refuses the session, it closes too
        CoursePlayerActivity refused = (CoursePlayerActivity) tapModule(dashboard, 3, "Complaint role play");
        org.robolectric.util.ReflectionHelpers.setField(refused, "authToken", "Bearer expired");
        Host.tap(refused, R.id.img_close);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        Host.until(refused::isFinishing, 5000);
        // left while the server cannot be reached, it closes all the same
        CoursePlayerActivity offline = (CoursePlayerActivity) tapModule(dashboard, 3, "Complaint role play");
        Host.backendDown(() -> {
            Host.tap(offline, R.id.img_close);
            ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
            Host.until(offline::isFinishing, 5000);
        });
    }

    @Test
    public void offlineAModuleThatWasNotDownloadedDoesNotOpen() {
        Host.signIn("compass", "learner1", "Learn@2024");
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        new File(app.getFilesDir(), "Document/3_31.zip").delete();
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent i = new Intent(app, CoursePlayerActivity.class);
        i.putExtra("courseID", 3);
        i.putExtra("ModuleID", 31);
        i.putExtra("ContentType", "nonSCORM");
        i.putExtra("ModulePath", Host.backend().encrypt(Host.backend().url() + "/content/role-play.zip").trim());
        i.putExtra("ModulePathOnline", Host.backend().encrypt(Host.backend().url() + "/content/role-play/index.html").trim());
        Activity player = Host.start(i);
        assertTrue(player.isFinishing());
        assertEquals(app.getString(R.string.noFile), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPdfDocumentOpensInTheOnlineViewerFromTheServersFile() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Activity viewer = tapModule(dashboard, 1, "Service charter");
        assertEquals("application/pdf", viewer.getIntent().getStringExtra("Type"));
        WebView pdf = viewer.findViewById(R.id.pdfwebView);
        String url = shadowOf(pdf).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://docs.google.com/gview?embedded=true&url=" + java.net.URLEncoder.encode(Host.backend().url(), "UTF-8"))
                && url.endsWith("content%2Fservice-charter.pdf"));
        Host.screenshot(viewer, "pdf_viewer");
    }

    static ModelCourseModules firstModule(CourseDetailsNewActivity details) {
        return (ModelCourseModules) details.courseDetails.getSections().get(0).getModulesList().get(0);
    }

    @Test
    public void aVideoReportsWhereItStoppedAndTheCourseGivesThatPositionBack() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        CourseDetailsNewActivity details = (CourseDetailsNewActivity) details(dashboard, 1);
        moduleRow(details, "Greeting customers");
        ModelCourseModules video = firstModule(details);
        // the intent the details screen builds for a video module
        Intent i = new Intent(details, VideoOpenerActivity.class);
        i.putExtra("Module", video);
        i.putExtra("IsOnline", true);
        i.putExtra("Type", "video");
        i.putExtra("videoSeekedLocation", video.getVideoSeekedLocation());
        i.putExtra("courseID", 1);
        i.putExtra("OnLinePath", app.util.AesCipher.decrypt(video.getPath()));
        Activity player = Host.start(i);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(12));
        Host.screenshot(player, "video_player");
        player.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(player.isFinishing());
        CourseDetailsNewActivity again = (CourseDetailsNewActivity) details(dashboard, 1);
        moduleRow(again, "Greeting customers");
        assertTrue(firstModule(again).getVideoSeekedLocation().matches("12\\.12\\d*/12\\.12\\d*"));
    }

    @Test
    public void aVideoPlayedToItsEndCompletesTheModule() throws Exception {
        java.util.Map<String, com.google.gson.JsonArray> saved = new java.util.HashMap<>();
        CourseCatalogueTest.save(saved);
        saved.put("assessmentAttempts", Host.backend().table("assessmentAttempts").deepCopy());
        try {
            Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
            Host.backend().table("moduleProgress").remove(CourseDetailsTest.progress(11));
            // the module's pre-assessment is taken
            JsonObject attempt = new JsonObject();
            attempt.addProperty("userId", "learner1");
            attempt.addProperty("assessmentId", 103);
            attempt.addProperty("status", "Passed");
            Host.backend().table("assessmentAttempts").add(attempt);
            Activity player = tapModule(dashboard, 1, "Greeting customers");
            // the server's film states 15 seconds
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15));
            assertTrue(player.isFinishing());
            Host.until(() -> CourseDetailsTest.progress(11) != null && "completed".equals(CourseDetailsTest.progress(11).get("status").getAsString()), 5000);
            View row = moduleRow(details(dashboard, 1), "Greeting customers");
            assertEquals(View.VISIBLE, row.findViewById(R.id.moduleCompleted).getVisibility());
        } finally {
            saved.forEach(Host.backend().store::add);
        }
    }

    @Test
    public void aMicroLearningModuleTurnsItsPagesFromTheServer() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        // the intent the details screen builds once it has the module's authoring id and page count
        Intent i = new Intent(dashboard, MicroLearningCoursePlayer.class);
        i.putExtra("pageCount", 5);
        i.putExtra("authoringId", 2401);
        i.putExtra("moduleId", 24);
        i.putExtra("courseId", 2);
        Activity player = Host.start(i);
        WebView web = player.findViewById(R.id.webView);
        Host.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Water"));
        Host.tap(player, R.id.buttonNext);
        Host.until(() -> shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Foam"), 5000);
        assertEquals("2/5", ((TextView) player.findViewById(R.id.pageCount)).getText().toString());
        Host.screenshot(player, "micro_learning");
    }
}
