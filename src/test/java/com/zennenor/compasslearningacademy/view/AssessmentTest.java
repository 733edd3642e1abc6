package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.CountdownService;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelSubmitAssessment;
import com.zennenor.compasslearningacademy.model.ModelSubmitAssessmentOptions;

import host.Host;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AssessmentTest {

    static final long T = 8000;

    private final java.util.Map<String, JsonArray> saved = new java.util.HashMap<>();

    @After
    public void restore() {
        saved.forEach(Host.backend().store::add);
    }

    @Before
    public void noAttemptsYet() {
        CourseCatalogueTest.save(saved);
        saved.put("assessments", Host.backend().table("assessments").deepCopy());
        JsonArray attempts = Host.backend().table("assessmentAttempts");
        while (attempts.size() > 0) {
            attempts.remove(0);
        }
    }

    /** The course details screen, as the catalogue opens it. */
    static Activity course(Activity from, int courseId) {
        Intent intent = new Intent(from, CourseDetailsNewActivity.class);
        intent.putExtra("CourseId", courseId);
        return Host.start(intent);
    }

    /** A module's row on the course details screen, once the modules have loaded. */
    static View moduleRow(Activity course, String module) {
        View[] row = new View[1];
        // the list is there once the course's answer has placed its fragment
        Host.until(() -> course.findViewById(R.id.expandableModuleList) != null
                && (row[0] = Host.row((ViewGroup) course.findViewById(R.id.expandableModuleList), module)) != null, T);
        return row[0];
    }

    /** The assessment details screen, opened with the extras that course details gives it. */
    static Activity details(Activity from, String courseId, String moduleId, boolean pre, boolean content, boolean adaptive) {
        Intent intent = new Intent(from, AssessmentDetailsActivity.class);
        intent.putExtra("CourseId", courseId);
        if (moduleId != null) {
            intent.putExtra("moduleId", moduleId);
        }
        intent.putExtra("isPreAssessment", pre);
        intent.putExtra("isContentAssessment", content);
        intent.putExtra("isAdaptiveLearning", adaptive);
        Activity details = Host.start(intent);
        Host.until(() -> details.findViewById(R.id.detail_content).getVisibility() == View.VISIBLE
                || details.findViewById(R.id.result_content).getVisibility() == View.VISIBLE, T);
        return details;
    }

    /** Starts the assessment, accepts the warning and ticks the options (positions) of each question. */
    static AssessmentActivity answer(Activity details, int[]... answers) {
        Host.tap(details, R.id.buttonStart);
        AssessmentActivity test = (AssessmentActivity) Host.start(Host.nextStarted(details, T));
        confirm();
        ListView options = test.findViewById(R.id.listOptions);
        Host.until(() -> options.getAdapter() != null, T);
        for (int q = 0; q < answers.length; q++) {
            for (int o : answers[q]) {
                tick(test, o);
            }
            if (q < answers.length - 1) {
                Host.tap(test, R.id.buttonNext);
            }
        }
        return test;
    }

    /** Ticks an option (position) of the question shown. */
    static void tick(Activity test, int option) {
        ListView options = test.findViewById(R.id.listOptions);
        View row = options.getAdapter().getView(option, null, options);
        View radio = row.findViewById(R.id.radioOption);
        (radio.getVisibility() == View.VISIBLE ? radio : row.findViewById(R.id.checkOption)).performClick();
    }

    /** Submits with the confirmation and returns the result screen. */
    static Activity submit(AssessmentActivity test) {
        Host.tap(test, R.id.buttonSubmit);
        confirm();
        return result(test);
    }

    static Activity result(Activity test) {
        Activity result = Host.start(Host.nextStarted(test, T));
        Host.until(() -> ((TextView) result.findViewById(R.id.totalMarks)).length() > 0, T);
        return result;
    }

    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs the countdown service the assessment started, for the given time. */
    static void runTimer(Activity test, Duration time) {
        Intent started = shadowOf(test.getApplication()).getNextStartedService();
        assertEquals(CountdownService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(CountdownService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    static JsonObject lastAttempt() {
        JsonArray attempts = Host.backend().table("assessmentAttempts");
        return attempts.get(attempts.size() - 1).getAsJsonObject();
    }

    @Test
    public void aLearnerTakesThePreAssessmentOfACourseAgainstTheClockAndPasses() throws Exception {
        CourseDetailsNewActivity course = (CourseDetailsNewActivity) course(Host.signIn("compass", "learner1", "Learn@2024"), 1);
        Host.until(() -> course.isCompleted, T);
        Host.tap(course, R.id.buttonPreAssessment);
        Activity details = Host.start(Host.nextStarted(course, T));
        Host.until(() -> details.findViewById(R.id.detail_content).getVisibility() == View.VISIBLE, T);
        assertEquals("Customer service basics", text(details, R.id.courseTitle));
        assertEquals("3", text(details, R.id.numberOfQues));
        assertEquals("2", text(details, R.id.courseAttempts));
        Host.screenshot(details, "assessment-details");

        AssessmentActivity test = answer(details, new int[] {0}, new int[] {0, 1}, new int[] {0});
        RecyclerView index = test.findViewById(R.id.my_recycler_view);
        assertEquals(3, index.getChildCount());
        index.getChildAt(0).findViewById(R.id.textviewindex).performClick();
        assertEquals("A customer is angry about a wrong charge. What do you do first?", text(test, R.id.questionText));
        index.getChildAt(2).findViewById(R.id.textviewindex).performClick();
        runTimer(test, Duration.ofMinutes(1));
        assertEquals("00:09:00", text(test, R.id.questionTime));
        Host.screenshot(test, "assessment");

        Activity result = submit(test);
        Host.screenshot(result, "assessment-result");
        assertEquals("3.0", text(result, R.id.obtainedMarks));
        assertEquals(View.VISIBLE, result.findViewById(R.id.passLayout).getVisibility());
        assertEquals("Passed", lastAttempt().get("status").getAsString());
    }

    @Test
    public void aWrongAnswerCostsTheNegativeMarkAndAFailOffersARetake() {
        Activity details = details(Host.signIn("compass", "learner1", "Learn@2024"), "1", null, false, false, false);
        assertTrue(text(details, R.id.txtIsNegativeAttendance).contains(" 50 "));
        // the third answer is wrong: 3 right of 4, less half a mark, is 62.5%, under the 70% pass mark
        Activity result = submit(answer(details, new int[] {0}, new int[] {0, 1}, new int[] {1}, new int[] {0}));
        assertEquals("2.5", text(result, R.id.obtainedMarks));
        assertEquals(View.VISIBLE, result.findViewById(R.id.failLayout).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.buttonRetake).getVisibility());
        assertEquals("Failed", lastAttempt().get("status").getAsString());
    }

    @Test
    public void theModulePreAssessmentGatesTheModuleAndTimeUpSubmitsIt() {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Activity course = course(dashboard, 1);
        View module = moduleRow(course, "Greeting customers");
        module.findViewById(R.id.cardCourseModule).performClick();
        assertEquals("Please complete the module pre-assessment first.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString());
        assertNull(shadowOf(course.getApplication()).getNextStartedActivity());

        module.findViewById(R.id.card_pre_ass).performClick();
        Activity details = Host.start(Host.nextStarted(course, T));
        Host.until(() -> details.findViewById(R.id.detail_content).getVisibility() == View.VISIBLE, T);
        AssessmentActivity test = answer(details, new int[] {0});
        runTimer(test, Duration.ofMinutes(6));
        Activity result = result(test);
        assertEquals("1.0", text(result, R.id.obtainedMarks));
        assertEquals("2", text(result, R.id.totalMarks));

        // it allows one attempt: its details now show the result, no start
        Activity again = details(dashboard, "1", "11", true, false, false);
        assertEquals(View.VISIBLE, again.findViewById(R.id.result_content).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.detail_content).getVisibility());
        // and the module opens
        Activity course2 = course(dashboard, 1);
        moduleRow(course2, "Greeting customers").findViewById(R.id.cardCourseModule).performClick();
        assertNotNull(Host.nextStarted(course2, T));
    }

    @Test
    public void aQuestionPictureAndAMultipleSelectionOptionPictureOpenFullScreen() {
        // the first option of the second question (multiple selection) is a picture on the content server
        JsonArray questions = Host.backend().find("assessments", "id", "101").getAsJsonArray("questions");
        questions.get(1).getAsJsonObject().getAsJsonArray("options").get(0).getAsJsonObject().addProperty("contentPath", "Assessment/greeting.png");
        // and the first question shows it from its full address
        questions.get(0).getAsJsonObject().addProperty("contentType", "Image");
        questions.get(0).getAsJsonObject().addProperty("contentPath", Host.backend().url() + "/org-content/prod-content/Assessment/greeting.png");
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 160, 90));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Host.backend().keep("/org-content/Assessment/greeting.png", png.toByteArray());

        AssessmentActivity test = answer(details(Host.signIn("compass", "learner1", "Learn@2024"), "1", null, true, false, false), new int[] {0});
        Host.tap(test, R.id.imgQuestion);
        Activity full = Host.start(Host.nextStarted(test, T));
        Host.until(() -> shows(full.findViewById(R.id.imageType), Color.rgb(30, 160, 90)), T);
        Host.tap(test, R.id.buttonNext);
        ListView options = test.findViewById(R.id.listOptions);
        assertNotNull(Host.row(options, "Repeating the request back"));
        // a text option shows no picture to tap
        assertEquals(View.GONE, options.getChildAt(1).findViewById(R.id.imgQueOption).getVisibility());
        ImageView option = options.getChildAt(0).findViewById(R.id.imgQueOption);
        Host.until(() -> shows(option, Color.rgb(30, 160, 90)), T);
        option.performClick();
        Activity viewer = Host.start(Host.nextStarted(test, T));
        Host.until(() -> shows(viewer.findViewById(R.id.imageType), Color.rgb(30, 160, 90)), T);
    }

    static boolean shows(ImageView image, int colour) {
        return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(2, 2) == colour;
    }

    @Test
    public void aModulePostAssessmentOpensFromItsCardWithThePercentageTheOrganisationShows() throws Exception {
        Activity course = course(Host.signIn("compass", "learner1", "Learn@2024"), 1);
        moduleRow(course, "Service charter").findViewById(R.id.card_post_ass).performClick();
        Host.until(() -> app.util.UserSession.isBlobStorageEnabled, T);
        Activity details = Host.start(Host.nextStarted(course, T));
        Host.until(() -> details.findViewById(R.id.detail_content).getVisibility() == View.VISIBLE, T);
        assertEquals("1", text(details, R.id.numberOfQues));
        assertEquals(View.VISIBLE, details.findViewById(R.id.cardpercentage).getVisibility());
        Host.screenshot(details, "module-assessment-details");
        submit(answer(details, new int[] {0}));
        assertEquals(106, lastAttempt().get("assessmentId").getAsInt());
        assertEquals("Passed", lastAttempt().get("status").getAsString());
    }

    @Test
    public void timeUpAfterTheUserLeftTheTestAndCameBackSubmitsItOnce() {
        Activity details = details(Host.signIn("compass", "learner1", "Learn@2024"), "1", null, true, false, false);
        Host.tap(details, R.id.buttonStart);
        ActivityController<AssessmentActivity> test = Robolectric.buildActivity(AssessmentActivity.class, Host.nextStarted(details, T)).setup();
        confirm();
        Host.until(() -> ((ListView) test.get().findViewById(R.id.listOptions)).getAdapter() != null, T);
        tick(test.get(), 0);
        // as when a picture of a question is opened full screen and closed again
        test.pause().resume();
        runTimer(test.get(), Duration.ofMinutes(11));
        result(test.get());
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) app.network.ApiClient.customGsonTimeoutRetrofit().callFactory()).dispatcher();
        Host.until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, T);
        assertEquals(1, Host.backend().table("assessmentAttempts").size());
    }

    @Test
    public void passingAnAssessmentModuleMarksItDoneAndCompletesTheCourseAFailDoesNot() {
        // learner3 in course 2 with its other modules, its feedback and its assignment done
        CourseDetailsTest.ownLearner();
        CourseDetailsTest.store("enrolments", "{userId: learner3, courseId: 2, status: inprogress}");
        for (int module = 21; module <= 25; module++) {
            CourseDetailsTest.store("moduleProgress", "{userId: learner3, courseId: 2, moduleId: " + module + ", status: completed}");
        }
        CourseDetailsTest.store("feedbackAnswers", "{userId: learner3, courseId: 2}");
        CourseDetailsTest.store("assignmentSubmissions", "{userId: learner3, courseId: 2}");
        Activity dashboard = Host.signIn("compass", "learner3", "Learn@2024");
        for (int[] given : new int[][] {{1}, {0}}) {
            Activity course = course(dashboard, 2);
            CourseDetailsTest.row(CourseDetailsTest.modules(course), "Fire safety check").findViewById(R.id.cardCourseModule).performClick();
            Activity details = Host.start(Host.nextStarted(course, T));
            Host.until(() -> details.findViewById(R.id.detail_content).getVisibility() == View.VISIBLE, T);
            submit(answer(details, given, given));
            boolean passed = given[0] == 0;
            assertEquals(passed ? "Passed" : "Failed", lastAttempt().get("status").getAsString());
            assertEquals(passed ? View.VISIBLE : View.GONE,
                    CourseDetailsTest.row(CourseDetailsTest.modules(course(dashboard, 2)), "Fire safety check").findViewById(R.id.moduleCompleted).getVisibility());
            assertEquals(passed ? "completed" : "inprogress", CourseCatalogueTest.enrolment("learner3", 2).get("status").getAsString());
        }
    }

    @Test
    public void answersSavedWhenTheSubmitFailedAreSentWhenTheDashboardShows() {
        ModelSubmitAssessment<ModelSubmitAssessmentOptions<Integer>> saved = new ModelSubmitAssessment<>();
        saved.setAssessmentSheetConfigID(101);
        saved.setCourseID(1);
        saved.setPreAssessment(true);
        List<ModelSubmitAssessmentOptions<Integer>> answers = new ArrayList<>();
        int[][] given = {{1011, 10111}, {1012, 10121, 10122}, {1013, 10132}};
        for (int[] g : given) {
            ModelSubmitAssessmentOptions<Integer> answer = new ModelSubmitAssessmentOptions<>();
            answer.setReferenceQuestionID(g[0]);
            List<Integer> ids = new ArrayList<>();
            for (int i = 1; i < g.length; i++) {
                ids.add(g[i]);
            }
            answer.setOptionAnswerId(ids);
            answers.add(answer);
        }
        saved.setaPIPostQuestionDetails(answers);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AssessmentPref", Context.MODE_PRIVATE);
        prefs.edit().putString("submitAssessmentData", new Gson().toJson(saved)).commit();

        Host.signIn("compass", "learner1", "Learn@2024");
        Host.until(() -> "".equals(prefs.getString("submitAssessmentData", null)), T);
        assertEquals(2.0f, lastAttempt().get("obtainedMarks").getAsFloat(), 0);
        assertEquals(101, lastAttempt().get("assessmentId").getAsInt());
    }

    @Test
    public void theAdaptiveAssessmentAsksAModuleQuestionAfterTheLastAnswerThere() {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        // right answers in the assessment of module 26 lift its adaptive question a level
        submit(answer(details(dashboard, "2", "26", false, true, false), new int[] {0}, new int[] {0}));
        Activity course = course(dashboard, 2);
        moduleRow(course, "Fire prevention (SCORM)");
        Host.tap(course, R.id.buttonAdaptive);
        Activity details = Host.start(Host.nextStarted(course, T));
        Host.until(() -> details.findViewById(R.id.detail_content).getVisibility() == View.VISIBLE, T);
        assertEquals("2", text(details, R.id.numberOfQues));
        AssessmentActivity test = answer(details, new int[] {0});
        assertEquals("Heaters must be kept how far from paper?", text(test, R.id.questionText));
        Host.tap(test, R.id.buttonNext);
        AssessmentTest.tick(test, 1);
        assertEquals("A continuous alarm tone means:", text(test, R.id.questionText));
        Activity result = submit(test);
        assertEquals("1.0", text(result, R.id.obtainedMarks));
        assertEquals("2", text(result, R.id.totalMarks));
    }

    @Test
    public void aWrittenAnswerInTheAdaptiveAssessmentIsKeptWhenTheUserComesBackToIt() {
        // module 26's first question asks for a written answer
        JsonObject written = Host.backend().find("assessments", "id", "105").getAsJsonArray("modules").get(0).getAsJsonObject()
                .getAsJsonArray("pool").get(0).getAsJsonObject();
        written.addProperty("contentType", "Subjective");
        written.add("options", new JsonArray());
        AssessmentActivity test = answer(details(Host.signIn("compass", "learner1", "Learn@2024"), "2", null, false, false, true));
        assertEquals("Which of these is a fire risk?", text(test, R.id.questionText));
        Host.type(test, R.id.subjectiveassesment, "Overloaded power sockets");
        Host.tap(test, R.id.buttonNext);
        assertEquals("A continuous alarm tone means:", text(test, R.id.questionText));
        Host.tap(test, R.id.buttonPrev);
        assertEquals("Overloaded power sockets", text(test, R.id.subjectiveassesment));
    }

    @Test
    public void aQuestionThatNamesNoContentTypeOrPathShowsItsTextAndOptions() {
        Host.backend().find("assessments", "id", "101").getAsJsonArray("questions").get(0).getAsJsonObject().add("contentType", JsonNull.INSTANCE);
        JsonObject adaptive = Host.backend().find("assessments", "id", "105").getAsJsonArray("modules").get(0).getAsJsonObject()
                .getAsJsonArray("pool").get(0).getAsJsonObject();
        adaptive.add("contentType", JsonNull.INSTANCE);
        adaptive.add("contentPath", JsonNull.INSTANCE);
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        AssessmentActivity test = answer(details(dashboard, "1", null, true, false, false), new int[] {0});
        assertEquals("A customer is angry about a wrong charge. What do you do first?", text(test, R.id.questionText));
        Host.tap(test, R.id.buttonNext);
        assertNotNull(Host.row(test.findViewById(R.id.listOptions), "Repeating the request back"));
        test = answer(details(dashboard, "2", null, false, false, true), new int[] {0});
        assertEquals("Which of these is a fire risk?", text(test, R.id.questionText));
    }

    @Test
    public void anAdaptiveStartTheServerHasNoQuestionsForStaysEmptyWithNoTimer() {
        // course 1 has no adaptive assessment, so its adaptive questions are refused (404)
        Intent intent = new Intent(Host.signIn("compass", "learner1", "Learn@2024"), AssessmentActivity.class);
        intent.putExtra("courseID", "1");
        intent.putExtra("isAdaptiveLearning", true);
        intent.putExtra("duration", 10);
        AssessmentActivity test = (AssessmentActivity) Host.start(intent);
        // its warning, whatever dialog the dashboard behind it shows meanwhile
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (((ContextWrapper) shown.getContext()).getBaseContext() == test) {
                shown.findViewById(R.id.btnPositive).performClick();
            }
        }
        Host.until(() -> test.findViewById(R.id.progressBar).getVisibility() == View.GONE, T);
        assertNull(shadowOf(test.getApplication()).getNextStartedService());
    }
}
