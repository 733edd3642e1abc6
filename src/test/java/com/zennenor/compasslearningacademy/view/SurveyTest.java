package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    /** The survey list, opened from the home tile. */
    static Activity surveyList(Activity dashboard) {
        Host.until(() -> dashboard.findViewById(R.id.layout_survey) != null, 5000);
        Host.tap(dashboard, R.id.layout_survey);
        Activity list = Host.start(Host.nextStarted(dashboard, 3000));
        RecyclerView rows = list.findViewById(R.id.recyclerSurveyList);
        Host.until(() -> rows.getAdapter() != null || list.findViewById(R.id.noSurvey).getVisibility() == View.VISIBLE, 5000);
        return list;
    }

    /** Taps the row of the list that shows the text, and opens the screen it starts. */
    static Activity open(Activity list, int listId, String text) {
        RecyclerView rows = list.findViewById(listId);
        Host.until(() -> Host.row(rows, text) != null, 3000);
        Host.row(rows, text).performClick();
        return Host.start(Host.nextStarted(list, 3000));
    }

    static View option(ListView options, int index, int id) {
        Host.until(() -> options.getChildCount() > index, 3000);
        return options.getChildAt(index).findViewById(id);
    }

    /** Taps the positive button of the app's alert dialog. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
    }

    static JsonObject response(String user, int survey) {
        for (JsonElement row : Host.backend().table("surveyResponses")) {
            JsonObject r = row.getAsJsonObject();
            if (r.get("userId").getAsString().equals(user) && r.get("surveyId").getAsInt() == survey) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void aLearnerAnswersAndSubmitsASurvey() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        Activity list = surveyList(dashboard);
        Host.screenshot(list, "survey-list");
        Activity survey = open(list, R.id.recyclerSurveyList, "Branch workplace survey");
        assertTrue(survey instanceof SurveyQuestionActivity);
        ListView options = survey.findViewById(R.id.listOptions);
        option(options, 1, R.id.radioOption).performClick();
        Host.tap(survey, R.id.buttonNext);
        assertEquals("2/3", ((TextView) survey.findViewById(R.id.questionNumber)).getText().toString());
        option(options, 0, R.id.checkOption).performClick();
        option(options, 2, R.id.checkOption).performClick();
        option(options, 1, R.id.checkOption).performClick();
        option(options, 1, R.id.checkOption).performClick(); // cleared again
        Host.tap(survey, R.id.buttonNext);
        Host.type(survey, R.id.surveySubjective, "More staff at peak hours");
        Host.screenshot(survey, "survey-question");
        Host.tap(survey, R.id.buttonSubmit);
        confirm();
        Host.until(survey::isFinishing, 5000);
        assertEquals(survey.getString(R.string.surveySubmitted), ShadowToast.getTextOfLatestToast());
        String answers = response("learner1", 1).get("answers").toString();
        assertTrue(answers, answers.contains("[1012]") && answers.contains("[1021,1023]") && answers.contains("More staff at peak hours"));
        // no longer pending
        assertNull(Host.row(surveyList(dashboard).findViewById(R.id.recyclerSurveyList), "Branch workplace survey"));
    }

    @Test
    public void aNestedSurveyFollowsTheChosenOptionsToItsEnd() throws Exception {
        Activity list = surveyList(Host.signIn("compass", "learner1", "Learn@2024"));
        Activity survey = open(list, R.id.recyclerSurveyList, "Customer visit feedback");
        assertTrue(survey instanceof ActivityNestedQustions);
        TextView question = survey.findViewById(R.id.questionText);
        Host.until(() -> question.getText().toString().startsWith("Did you visit"), 5000);
        ListView options = survey.findViewById(R.id.listOptions);
        option(options, 1, R.id.radioOption).performClick();
        Host.tap(survey, R.id.buttonNext);
        Host.until(() -> question.getText().toString().equals("What kept you from visiting?"), 5000);
        assertEquals("2", ((TextView) survey.findViewById(R.id.questionNumber)).getText().toString());
        assertEquals(View.VISIBLE, survey.findViewById(R.id.buttonSubmit).getVisibility());
        option(options, 0, R.id.radioOption).performClick();
        Host.screenshot(survey, "survey-nested");
        Host.tap(survey, R.id.buttonSubmit);
        Host.until(() -> survey.findViewById(R.id.layout_survey_success).getVisibility() == View.VISIBLE, 5000);
        String answers = response("learner1", 2).get("answers").toString();
        assertTrue(answers, answers.contains("2012") && answers.contains("2031") && !answers.contains(":202,"));
    }

    @Test
    public void aSurveyWithAnUnansweredQuestionIsNotSent() throws Exception {
        Activity list = surveyList(Host.signIn("compass", "manager1", "Manage@2024"));
        Activity survey = open(list, R.id.recyclerSurveyList, "Branch workplace survey");
        Host.until(() -> ((ListView) survey.findViewById(R.id.listOptions)).getAdapter() != null, 3000);
        Host.tap(survey, R.id.buttonNext);
        Host.tap(survey, R.id.buttonNext);
        Host.type(survey, R.id.surveySubjective, "Nothing");
        Host.tap(survey, R.id.buttonSubmit);
        confirm();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg);
        assertEquals(survey.getString(R.string.answer_aii_question), message.getText().toString());
        assertFalse(survey.isFinishing());
        assertNull(response("manager1", 1));
    }
}
