package com.zennenor.compasslearningacademy.view;

import static com.zennenor.compasslearningacademy.view.AssessmentTest.answer;
import static com.zennenor.compasslearningacademy.view.AssessmentTest.details;
import static com.zennenor.compasslearningacademy.view.AssessmentTest.submit;
import static com.zennenor.compasslearningacademy.view.AssessmentTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelAssessmentReview;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssessmentResultTest {

    @Before
    public void noAttemptsYet() {
        new AssessmentTest().noAttemptsYet();
    }

    @Test
    public void theReviewShowsEachQuestionWithTheChosenAndTheCorrectOptions() throws Exception {
        // the first question names no content type and no file
        JsonObject first = Host.backend().find("assessments", "id", "101").getAsJsonArray("questions").get(0).getAsJsonObject();
        first.add("contentType", JsonNull.INSTANCE);
        first.add("contentPath", JsonNull.INSTANCE);
        Activity details = details(Host.signIn("compass", "learner1", "Learn@2024"), "1", null, true, false, false);
        // the first answer is wrong: 2 of 3 is over the 60% pass mark
        Activity result = submit(answer(details, new int[] {1}, new int[] {0, 1}, new int[] {0}));
        assertEquals("2.0", text(result, R.id.obtainedMarks));
        assertEquals("67", text(result, R.id.percentage));
        assertEquals(View.VISIBLE, result.findViewById(R.id.passLayout).getVisibility());

        Host.tap(result, R.id.buttonReviewAnswer);
        Activity review = Host.start(Host.nextStarted(result, AssessmentTest.T));
        ListView options = review.findViewById(R.id.listOptions);
        Host.until(() -> options.getAdapter() != null, AssessmentTest.T);
        Host.screenshot(review, "assessment-review");
        assertEquals("1/3", text(review, R.id.questionNumber));
        assertEquals("A customer is angry about a wrong charge. What do you do first?", text(review, R.id.questionText));
        ModelAssessmentReview right = (ModelAssessmentReview) options.getAdapter().getItem(0);
        ModelAssessmentReview chosen = (ModelAssessmentReview) options.getAdapter().getItem(1);
        assertEquals(true, right.isCorrectAnswer());
        assertEquals("No", right.getSelectedAnswer());
        assertEquals(false, chosen.isCorrectAnswer());
        assertEquals("Yes", chosen.getSelectedAnswer());
        View row = options.getAdapter().getView(1, null, options);
        assertEquals(View.VISIBLE, row.findViewById(R.id.checkImage).getVisibility());
        first.remove("contentType");
        first.remove("contentPath");
    }

    @Test
    public void noReviewWhereTheCourseDoesNotAllowIt() {
        Activity details = details(Host.signIn("compass", "learner1", "Learn@2024"), "2", "26", false, true, false);
        Activity result = submit(answer(details, new int[] {0}, new int[] {0}));
        assertEquals(View.VISIBLE, result.findViewById(R.id.passLayout).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.buttonReviewAnswer).getVisibility());
    }
}
