package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Course details (sections and modules, prerequisites, module language, enrol). */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsTest {

    private final java.util.Map<String, com.google.gson.JsonArray> saved = new java.util.HashMap<>();

    @Before
    public void save() {
        CourseCatalogueTest.save(saved);
    }

    @After
    public void restore() {
        saved.forEach(Host.backend().store::add);
    }

    /** The learner's progress in course 2: only its first module done. */
    static void firstModuleDone() {
        for (int module = 21; module <= 26; module++) {
            JsonObject p = progress(module);
            if (p != null) {
                Host.backend().table("moduleProgress").remove(p);
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("userId", "learner1");
        p.addProperty("courseId", 2);
        p.addProperty("moduleId", 21);
        p.addProperty("status", "completed");
        Host.backend().table("moduleProgress").add(p);
    }

    /** A learner of one's own, learner3, enrolled nowhere. */
    static void ownLearner() {
        JsonObject user = Host.backend().find("users", "userId", "learner1").deepCopy();
        user.addProperty("userId", "learner3");
        user.addProperty("userName", "Nila Das");
        user.addProperty("id", 105);
        user.addProperty("reportsTo", "");
        Host.backend().table("users").add(user);
    }

    /** learner3 in course 1: its pre-assessments taken, the modules given done, and the rows given (table, JSON) stored. */
    static void inCourse1(int[] modules, String... rows) {
        ownLearner();
        store("enrolments", "{userId: learner3, courseId: 1, status: inprogress}");
        for (int assessment : new int[] {101, 103}) {
            store("assessmentAttempts", "{userId: learner3, assessmentId: " + assessment + ", status: Passed, answers: []}");
        }
        for (int module : modules) {
            store("moduleProgress", "{userId: learner3, courseId: 1, moduleId: " + module + ", status: completed}");
        }
        for (int i = 0; i < rows.length; i += 2) {
            store(rows[i], rows[i + 1]);
        }
    }

    static void store(String table, String row) {
        Host.backend().table(table).add(com.google.gson.JsonParser.parseString(row));
    }

    /** Course 1's details as learner3 sees them, once its buttons are set. */
    static CourseDetailsNewActivity course1(java.util.function.Predicate<CourseDetailsNewActivity> ready) {
        CourseDetailsNewActivity details = (CourseDetailsNewActivity) CoursePlayerTest.details(Host.signIn("compass", "learner3", "Learn@2024"), 1);
        Host.until(() -> ready.test(details), 8000);
        return details;
    }

    static JsonObject progress(int module) {
        for (JsonElement e : Host.backend().table("moduleProgress")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("userId").getAsString().equals("learner1") && row.get("moduleId").getAsInt() == module) {
                return row;
            }
        }
        return null;
    }

    /** The module list of the course screen, all sections open, once it shows. */
    static ExpandableListView modules(Activity details) {
        Host.until(() -> details.findViewById(R.id.expandableModuleList) != null
                && ((ExpandableListView) details.findViewById(R.id.expandableModuleList)).getExpandableListAdapter() != null, 8000);
        ExpandableListView list = details.findViewById(R.id.expandableModuleList);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            list.expandGroup(i);
        }
        return list;
    }

    static void dump(View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        if (v.getVisibility() == View.VISIBLE) System.out.println(ind + v.getClass().getSimpleName() + " " + id + t);
        if (v instanceof android.view.ViewGroup && v.getVisibility() == View.VISIBLE) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }

    /** The row that shows the text, scrolled into view. */
    static View row(ExpandableListView list, String text) {
        View row = null;
        for (int i = 0; row == null && i < list.getCount(); i++) {
            list.setSelection(i);
            row = Host.row(list, text);
        }
        return row;
    }

    static Intent tapModule(Activity details, String name) {
        row(modules(details), name).findViewById(R.id.cardCourseModule).performClick();
        return Host.nextStarted(details, 2000);
    }

    @Test
    public void modulesOpenInTurnAndCompletionUnlocksTheNext() throws Exception {
        firstModuleDone();
        Activity list = CourseCatalogueTest.search(Host.signIn("compass", "learner1", "Learn@2024"), "fire");
        CourseCatalogueTest.row(list, "Fire safety at the branch").findViewById(R.id.cardCourseDetails).performClick();
        Intent open = Host.nextStarted(list, 5000);
        assertEquals(CourseDetailsNewActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<CourseDetailsNewActivity> screen = Robolectric.buildActivity(CourseDetailsNewActivity.class, open).setup();
        Activity details = screen.get();
        ExpandableListView sections = modules(details);
        assertNotNull(row(sections, "During a fire"));
        assertNotNull(row(sections, "Using an extinguisher"));
        sections.setSelection(0);
        Host.screenshot(details, "j07_course_details");
        Host.tap(details, R.id.img_description);
        android.app.Dialog description = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Prevent fires, use an extinguisher and lead people out.",
                ((android.widget.TextView) description.findViewById(R.id.course_description)).getText().toString().trim());
        description.dismiss();
        // the third module waits for the second
        assertNull(tapModule(details, "Evacuation plan"));
        CourseCatalogueTest.alerted(details.getString(R.string.complete_prerequisite) + " Alarm sounds");
        Intent audio = tapModule(details, "Alarm sounds");
        assertEquals(OpenMediaActivity.class.getName(), audio.getComponent().getClassName());
        Host.until(() -> progress(22) != null && "completed".equals(progress(22).get("status").getAsString()), 5000);
        // back from the player, the course reloads and the third module opens
        screen.pause().resume();
        Intent document = null;
        for (int i = 0; i < 20 && document == null; i++) {
            document = tapModule(details, "Evacuation plan");
        }
        assertNotNull(document);
        assertTrue(document.getStringExtra("OnLinePath").endsWith("content/evacuation-plan.docx"));
        // the refreshed screen still hears each refresh once
        assertEquals(1, org.robolectric.Shadows.shadowOf(details.getApplication()).getReceiversForIntent(new Intent("value_changed_refresh")).size());
    }

    @Test
    public void aDocumentOfAnUnknownFileTypeOffersNoApp() throws Exception {
        saved.put("courses", Host.backend().table("courses").deepCopy());
        Host.backend().find("courses", "courseId", "1").getAsJsonArray("sections").get(0).getAsJsonObject()
                .getAsJsonArray("modulesList").get(2).getAsJsonObject().addProperty("path", "content/branch-layout.plan");
        Activity details = CoursePlayerTest.details(Host.signIn("compass", "learner1", "Learn@2024"), 1);
        CoursePlayerTest.moduleRow(details, "Branch layout").findViewById(R.id.cardCourseModule).performClick();
        CourseCatalogueTest.alerted(details.getString(R.string.no_app_aval));
    }

    @Test
    public void moduleLanguageChoiceSwitchesItsPath() throws Exception {
        firstModuleDone();
        for (int module = 22; module <= 24; module++) {
            JsonObject p = new JsonObject();
            p.addProperty("userId", "learner1");
            p.addProperty("courseId", 2);
            p.addProperty("moduleId", module);
            p.addProperty("status", "completed");
            Host.backend().table("moduleProgress").add(p);
        }
        Activity list = CourseCatalogueTest.search(Host.signIn("compass", "learner1", "Learn@2024"), "fire");
        CourseCatalogueTest.row(list, "Fire safety at the branch").findViewById(R.id.cardCourseDetails).performClick();
        Activity details = Host.start(Host.nextStarted(list, 5000));
        // no language chosen yet: the module asks for one
        assertNull(tapModule(details, "Using an extinguisher"));
        CourseCatalogueTest.alerted("தமிழ்");
        android.app.Dialog languages = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Host.row(languages.findViewById(R.id.language_list), "தமிழ்").findViewById(R.id.radioOptionModuleLanguage).performClick();
        languages.findViewById(R.id.btnLangGo).performClick();
        Intent video = Host.nextStarted(details, 5000);
        assertEquals(VideoOpenerActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("OnLinePath").endsWith("content/extinguisher-ta.mp4"));
        assertEquals("ta", progress(25).get("selectedLanguageCode").getAsString());
    }

    @Test
    public void theFinalAssessmentOpensOnceEveryModuleIsDone() throws Exception {
        inCourse1(new int[] {11, 12});
        CourseDetailsNewActivity details = course1(d -> d.isEnrolled);
        Host.tap(details, R.id.buttonAssessment);
        CourseCatalogueTest.alerted(details.getString(R.string.completeCourse));
        store("moduleProgress", "{userId: learner3, courseId: 1, moduleId: 13, status: completed}");
        CourseDetailsNewActivity again = (CourseDetailsNewActivity) CoursePlayerTest.details(details, 1);
        Host.until(() -> again.isEnrolled, 8000);
        Host.tap(again, R.id.buttonAssessment);
        Intent assessment = Host.nextStarted(again, 2000);
        assertEquals(AssessmentDetailsActivity.class.getName(), assessment.getComponent().getClassName());
        assertEquals("1", assessment.getStringExtra("CourseId"));
        assertNull(assessment.getStringExtra("moduleId"));
    }

    @Test
    public void aCourseOpenedOfflineShowsOnceTheNetworkReturns() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        try {
            OfflineModeTest.online(false);
            ActivityController<CourseDetailsNewActivity> screen = Robolectric.buildActivity(CourseDetailsNewActivity.class,
                    new Intent(dashboard, CourseDetailsNewActivity.class).putExtra("CourseId", 2)).setup();
            OfflineModeTest.online(true);
            screen.pause().resume();
            assertNotNull(CoursePlayerTest.moduleRow(screen.get(), "Fire prevention (SCORM)"));
        } finally {
            OfflineModeTest.online(true);
        }
    }

    @Test
    public void aCourseNotOpenToTheUserClosesWithAWarning() throws Exception {
        Host.signIn("compass", "learner1", "Learn@2024");
        CourseDetailsNewActivity.isFromRecommended = false;
        CourseDetailsNewActivity.isFromCalendar = false;
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CourseDetailsNewActivity.class)
                .putExtra("isNotification", true).putExtra("CourseID", "4");
        Activity details = Host.start(open);
        CourseCatalogueTest.alerted(details.getString(R.string.course_enroll_warning));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(details.isFinishing());
        assertNull(CourseCatalogueTest.enrolment("learner1", 4));
    }
}
