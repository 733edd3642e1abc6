package com.zennenor.compasslearningacademy.view;

import static com.zennenor.compasslearningacademy.view.AssessmentTest.confirm;
import static com.zennenor.compasslearningacademy.view.AssessmentTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelReviewQuizAnswers;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizCornerTest {

    @Before
    public void noQuizAnswered() {
        JsonArray results = Host.backend().table("quizResults");
        while (results.size() > 0) {
            results.remove(0);
        }
    }

    /** From the dashboard's quiz tile to the questions of the first quiz in the list. */
    static Activity openFirstQuiz() {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Host.tap(dashboard, R.id.layout_quiz);
        Activity corner = Host.start(Host.nextStarted(dashboard, AssessmentTest.T));
        RecyclerView list = corner.findViewById(R.id.recycleQuizList);
        Host.until(() -> list.getAdapter() != null, AssessmentTest.T);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Banking basics", ((TextView) list.getChildAt(0).findViewById(R.id.quizTitle)).getText().toString());
        list.getChildAt(0).findViewById(R.id.cardQuizTitle).performClick();
        Activity quiz = Host.start(Host.nextStarted(corner, AssessmentTest.T));
        Host.until(() -> ((ListView) quiz.findViewById(R.id.listOptions)).getAdapter() != null, AssessmentTest.T);
        return quiz;
    }

    static void choose(Activity quiz, int option) {
        ListView options = quiz.findViewById(R.id.listOptions);
        options.getAdapter().getView(option, null, options).findViewById(R.id.radioOption).performClick();
    }

    @Test
    public void aLearnerAnswersAQuizAndReviewsItWithTheRightAnswers() throws Exception {
        Activity quiz = openFirstQuiz();
        Host.screenshot(quiz, "quiz-question");
        choose(quiz, 0);
        Host.tap(quiz, R.id.buttonNext);
        choose(quiz, 0); // wrong: the weak password
        Host.tap(quiz, R.id.buttonNext);
        choose(quiz, 0);
        Host.tap(quiz, R.id.buttonSubmit);
        confirm();
        Host.until(() -> quiz.findViewById(R.id.layout_bottom_buttons).getVisibility() == View.GONE, AssessmentTest.T);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.layout_quiz_success).getVisibility());
        JsonObject stored = Host.backend().table("quizResults").get(0).getAsJsonObject();
        assertEquals(2, stored.get("score").getAsInt());
        assertEquals(3, stored.get("total").getAsInt());

        Host.tap(quiz, R.id.button_review_quiz);
        Host.until(() -> "1/3".equals(text(quiz, R.id.questionNumber)), AssessmentTest.T);
        Host.tap(quiz, R.id.buttonNext);
        ListView options = quiz.findViewById(R.id.listOptions);
        Host.screenshot(quiz, "quiz-review");
        assertEquals("Which is a safe password?", text(quiz, R.id.questionText));
        ModelReviewQuizAnswers chosen = (ModelReviewQuizAnswers) options.getAdapter().getItem(0);
        ModelReviewQuizAnswers right = (ModelReviewQuizAnswers) options.getAdapter().getItem(1);
        assertEquals("Yes", chosen.getSelectedAnswer());
        assertEquals(false, chosen.getCorrectAnswer());
        assertEquals(true, right.getCorrectAnswer());
    }

    @Test
    public void aQuizWithAnUnansweredQuestionIsNotSent() {
        Activity quiz = openFirstQuiz();
        choose(quiz, 0);
        Host.tap(quiz, R.id.buttonNext);
        Host.tap(quiz, R.id.buttonNext);
        choose(quiz, 0);
        Host.tap(quiz, R.id.buttonSubmit);
        assertEquals("Please answer all the questions.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString());
        assertEquals(0, Host.backend().table("quizResults").size());
    }
}
