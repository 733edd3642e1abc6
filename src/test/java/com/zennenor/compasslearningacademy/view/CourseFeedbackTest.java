package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.util.UserSession;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.service.APIInterface;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseFeedbackTest {

    static final long T = 8000;

    private final java.util.Map<String, JsonArray> saved = new java.util.HashMap<>();

    @After
    public void restore() {
        saved.forEach(Host.backend().store::add);
    }

    @Before
    public void nothingPostedYet() {
        for (String table : new String[] {"feedbackAnswers", "discussionPosts"}) {
            JsonArray rows = Host.backend().table(table);
            while (rows.size() > 0) {
                rows.remove(0);
            }
        }
        JsonArray ratings = Host.backend().table("courseRatings");
        while (ratings.size() > 1) {
            ratings.remove(1);
        }
        CourseCatalogueTest.save(saved);
    }

    /** The course feedback form of course 2, opened as course details opens it. */
    static Activity feedback(Activity from) {
        Intent intent = new Intent(from, FeedbackActivity.class);
        intent.putExtra("courseID", "2");
        intent.putExtra("feedbackId", "201");
        intent.putExtra("isOJT", false);
        Activity form = Host.start(intent);
        Host.until(() -> ((TextView) form.findViewById(R.id.questionNumber)).length() > 0, T);
        return form;
    }

    /** The reviews of course 1, which learner1 has completed. */
    static Activity reviews(Activity from) {
        Intent intent = new Intent(from, ActivityRatingsAndReviews.class);
        intent.putExtra("courseId", 1);
        intent.putExtra("courseStatus", "completed");
        intent.putExtra("courseTitle", "Customer service basics");
        Activity reviews = Host.start(intent);
        Host.until(() -> text(reviews, R.id.button_total_rating).startsWith("★"), T);
        return reviews;
    }

    static Activity forum(Activity from) {
        Intent intent = new Intent(from, DiscussionActivity.class);
        intent.putExtra("CourseID", 2);
        intent.putExtra("CourseName", "Fire safety at the branch");
        Activity forum = Host.start(intent);
        Host.until(() -> forum.findViewById(R.id.progressBar).getVisibility() == View.GONE, T);
        return forum;
    }

    static void tapOption(Activity form, int position) {
        ListView options = form.findViewById(R.id.listOptions);
        options.getAdapter().getView(position, null, options).findViewById(R.id.radioOption).performClick();
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aLearnerAnswersTheCourseFeedbackOnce() throws Exception {
        Activity form = feedback(Host.signIn("compass", "learner1", "Learn@2024"));
        assertEquals("1/3", text(form, R.id.questionNumber));
        tapOption(form, 0);
        Host.tap(form, R.id.buttonNext);
        Host.tap(form, R.id.emojiLevel4);
        Host.tap(form, R.id.buttonNext);
        Host.type(form, R.id.edit_subjective_answer, "More on night shifts.");
        Host.screenshot(form, "feedback");
        Host.tap(form, R.id.buttonSubmit);
        confirm();
        Host.until(form::isFinishing, T);

        assertEquals(3, Host.backend().table("feedbackAnswers").size());
        String auth = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        APIInterface api = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        assertTrue(api.isCourseFeedbackSubmitted(auth, 2, 0, false).execute().body());
        // a module's feedback is its own
        assertFalse(api.isFeedbackSubmitted(auth, 2, 21).execute().body());
    }

    @Test
    public void theCourseFeedbackOpensFromTheCourseOnceItsModulesAndAssessmentAreDone() throws Exception {
        CourseDetailsTest.inCourse1(new int[] {11, 12, 13}, "assessmentAttempts", "{userId: learner3, assessmentId: 102, status: Passed, answers: []}");
        CourseDetailsNewActivity course = CourseDetailsTest.course1(d -> d.isOffline);
        Host.tap(course, R.id.buttonFeedback);
        Intent open = Host.nextStarted(course, T);
        assertEquals("203", open.getStringExtra("feedbackId"));
        Activity form = Host.start(open);
        Host.until(() -> text(form, R.id.questionNumber).length() > 0, T);
        Host.tap(form, R.id.emojiLevel4);
        Host.tap(form, R.id.buttonSubmit);
        confirm();
        Host.until(form::isFinishing, T);
        assertEquals(1, Host.backend().table("feedbackAnswers").size());
    }

    @Test
    public void aModulesFeedbackOpensFromItsCard() throws Exception {
        Activity course = AssessmentTest.course(Host.signIn("compass", "learner1", "Learn@2024"), 1);
        CoursePlayerTest.moduleRow(course, "Branch layout").findViewById(R.id.card_feedback).performClick();
        Intent open = Host.nextStarted(course, T);
        assertEquals("13", open.getStringExtra("moduleId"));
        Activity form = Host.start(open);
        Host.until(() -> text(form, R.id.questionNumber).length() > 0, T);
        tapOption(form, 0);
        Host.tap(form, R.id.buttonSubmit);
        confirm();
        Host.until(form::isFinishing, T);
        assertEquals(13, Host.backend().table("feedbackAnswers").get(0).getAsJsonObject().get("moduleId").getAsInt());
    }

    @Test
    public void aReviewPostedShowsInTheListWithTheNewAverage() throws Exception {
        Activity reviews = reviews(Host.signIn("compass", "learner1", "Learn@2024"));
        assertEquals("★4.0", text(reviews, R.id.button_total_rating).split(" ")[0]);

        Host.tap(reviews, R.id.btnWriteReview);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(2);
        ((TextView) dialog.findViewById(R.id.edit_comment_review)).setText("Too many slides.");
        dialog.findViewById(R.id.btn_submit_review).performClick();
        Host.until(() -> dialog.findViewById(R.id.success_layout).getVisibility() == View.VISIBLE, T);
        dialog.findViewById(R.id.btnCloseReview).performClick();

        RecyclerView list = reviews.findViewById(R.id.recyclerReviewsList);
        Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, T);
        Host.screenshot(reviews, "ratings-and-reviews");
        assertEquals("★3.0", text(reviews, R.id.button_total_rating).split(" ")[0]);
        assertNotNull(Host.row(list, "Too many slides."));
        assertEquals(View.GONE, reviews.findViewById(R.id.btnWriteReview).getVisibility());
    }

    @Test
    public void staffOpenTheTopicAndLearnersReplyToIt() throws Exception {
        // a learning admin of the branch, taking part in course 2
        JsonObject admin = null;
        for (JsonElement user : Host.backend().table("users")) {
            if (user.getAsJsonObject().get("userId").getAsString().equals("learner1")) {
                admin = user.getAsJsonObject().deepCopy();
            }
        }
        admin.addProperty("userId", "admin1");
        admin.addProperty("password", "Admin@2024");
        admin.addProperty("userName", "Kiran Das");
        admin.addProperty("userRole", "LA");
        admin.addProperty("id", 104);
        JsonObject enrolment = new JsonObject();
        enrolment.addProperty("userId", "admin1");
        enrolment.addProperty("courseId", 2);
        enrolment.addProperty("status", "inprogress");
        Host.backend().table("users").add(admin);
        Host.backend().table("enrolments").add(enrolment);
        try {
            Activity forum = forum(Host.signIn("compass", "admin1", "Admin@2024"));
            Host.type(forum, R.id.topicEditText, "   ");
            Host.tap(forum, R.id.btnCreateThread);
            assertEquals(forum.getString(R.string.topic_error), ((TextView) forum.findViewById(R.id.topicEditText)).getError().toString());
            assertEquals(0, Host.backend().table("discussionPosts").size());
            Host.type(forum, R.id.topicEditText, "Where is the assembly point?");
            Host.tap(forum, R.id.btnCreateThread);
            ListView topic = forum.findViewById(R.id.listComments);
            Host.until(() -> topic.getAdapter() != null && topic.getAdapter().getCount() == 1, T);

            // the admin logs out (as the dashboard's log-out does, the stored login is cleared);
            // a learner sees the topic, may not open another, and replies
            new database.DownloadHelper(forum).deleteAll();
            Activity learners = forum(Host.signIn("compass", "learner1", "Learn@2024"));
            assertFalse(learners.findViewById(R.id.btnCreateThread).isEnabled());
            assertEquals("Where is the assembly point?", text(learners, R.id.discussionTopic));
            Host.type(learners, R.id.commentBox, "In the car park.");
            Host.tap(learners, R.id.btnSend);
            ListView comments = learners.findViewById(R.id.listComments);
            Host.until(() -> comments.getAdapter().getCount() == 2, T);
            Host.screenshot(learners, "discussion");
            assertNotNull(Host.row(comments, "In the car park."));
            assertEquals(2, Host.backend().table("discussionPosts").size());

            // a reply with a file, then one without: the file goes with the first only
            shadowOf(learners.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
            Host.tap(learners, R.id.uploadDiscussionFileReply);
            Intent picker = shadowOf(learners).getNextStartedActivityForResult().intent;
            java.io.File map = new java.io.File(learners.getCacheDir(), "assembly-map.pdf");
            java.nio.file.Files.write(map.toPath(), new byte[] {1, 2, 3});
            shadowOf(learners).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(map)));
            assertEquals(View.VISIBLE, learners.findViewById(R.id.clearfilenamereply).getVisibility());
            Host.type(learners, R.id.commentBox, "The map is attached.");
            Host.tap(learners, R.id.btnSend);
            Host.until(() -> comments.getAdapter().getCount() == 3, T);
            Host.type(learners, R.id.commentBox, "Thanks.");
            Host.tap(learners, R.id.btnSend);
            Host.until(() -> comments.getAdapter().getCount() == 4, T);
            JsonArray posts = Host.backend().table("discussionPosts");
            assertTrue(posts.get(2).getAsJsonObject().get("filePath").getAsString().endsWith("/assembly-map.pdf"));
            assertTrue(posts.get(3).getAsJsonObject().get("filePath").isJsonNull());
        } finally {
            Host.backend().table("users").remove(admin);
            Host.backend().table("enrolments").remove(enrolment);
        }
    }

    @Test
    public void unansweredQuestionsAndNoStarsAreNotPosted() {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        // the form asks for every answer before it posts
        Activity form = feedback(dashboard);
        tapOption(form, 1);
        Host.tap(form, R.id.buttonNext);
        Host.tap(form, R.id.buttonNext);
        Host.tap(form, R.id.buttonSubmit);
        confirm();
        assertEquals(form.getString(R.string.answer_aii_question),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString());
        assertEquals(0, Host.backend().table("feedbackAnswers").size());

        Activity reviews = reviews(dashboard);
        Host.tap(reviews, R.id.btnWriteReview);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit_review).performClick();
        assertEquals("Please give rating.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Host.backend().table("courseRatings").size());
    }
}
