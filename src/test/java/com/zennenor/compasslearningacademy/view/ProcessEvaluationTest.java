package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.zennenor.compasslearningacademy.R;

import host.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProcessEvaluationTest {

    static final long T = 8000;

    @Before
    public void noEvaluationsYet() {
        JsonArray rows = Host.backend().table("processEvaluations");
        while (rows.size() > 0) {
            rows.remove(0);
        }
    }

    /** A manager opens the evaluation screen and waits for the header and the stores. */
    static Activity open() {
        Activity dashboard = Host.signIn("compass", "manager1", "Manage@2024");
        Activity eval = Host.start(new Intent(dashboard, ActivityProcessEval.class));
        Host.until(() -> ((Spinner) eval.findViewById(R.id.selectStoreSpinner)).getCount() == 2, T);
        return eval;
    }

    /** Picks today in the date picker, the store, types the supervisor and starts the questions. */
    static Activity start(Activity eval) {
        Host.tap(eval, R.id.button_select_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        picker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Spinner) eval.findViewById(R.id.selectStoreSpinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        Host.type(eval, R.id.supervisorName, "Kiran Shah");
        Host.tap(eval, R.id.buttonStartEval);
        Activity questions = Host.start(Host.nextStarted(eval, T));
        Host.until(() -> text(questions, R.id.questionText).startsWith("Does the queue token"), T);
        return questions;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the option with that text of the question shown. */
    static void choose(Activity screen, String option) {
        Host.row((ListView) screen.findViewById(R.id.listOptions), option).findViewById(R.id.radioOption).performClick();
    }

    /** Attaches a file to the question shown through the image picker, as the system picker returns it. */
    static void attach(Activity screen, String name) throws Exception {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Host.tap(screen, R.id.choose_file);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File file = new File(screen.getCacheDir(), name);
        Files.write(file.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, 0, 1, 2});
        ShadowToast.reset();
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Host.until(() -> ShadowToast.getLatestToast() != null, T);
    }

    @Test
    public void aManagerAuditsAStoreAndSeesTheScoredEvaluation() throws Exception {
        Activity questions = start(open());
        Host.screenshot(questions, "process_eval_questions");
        choose(questions, "Yes");
        Host.type(questions, R.id.editReview, "Token printer jams now and then");
        attach(questions, "token-machine.jpg");
        assertEquals("1 File chosen", text(questions, R.id.file_count));
        Host.tap(questions, R.id.buttonNext);
        choose(questions, "No");
        Host.tap(questions, R.id.buttonNext);
        assertEquals("Was cash left unattended? (Score: -10)", text(questions, R.id.questionText));
        choose(questions, "No");
        Host.tap(questions, R.id.buttonNext);
        Host.type(questions, R.id.subjectiveassesment, "Brochures were out of stock");
        assertEquals("5.0", text(questions, R.id.textQuestionMarks));
        Host.tap(questions, R.id.buttonSubmit);
        while (shadowOf(questions.getApplication()).getNextStartedActivity() != null) {
            // the picker the file came from
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();

        Activity done = Host.start(Host.nextStarted(questions, T));
        Host.tap(done, R.id.button_preview_eval);
        Activity preview = Host.start(Host.nextStarted(done, T));
        Host.screenshot(preview, "process_eval_preview");
        assertEquals("Jayanagar branch", text(preview, R.id.storeName));
        assertEquals("5.0", text(preview, R.id.obtainedMarks));
        assertEquals("10", text(preview, R.id.totalScore));
        assertEquals("1 Star", text(preview, R.id.starRating));

        JsonObject stored = Host.backend().table("processEvaluations").get(0).getAsJsonObject();
        assertEquals(5.0, stored.get("obtainedMarks").getAsDouble(), 0.001);
        assertEquals(1, stored.get("starRating").getAsInt());
        assertEquals(0, stored.get("countOfExtremeViolation").getAsInt());
        assertEquals("Kiran Shah", stored.get("supervisorId").getAsString());
        JsonObject first = stored.getAsJsonArray("answers").get(0).getAsJsonObject();
        assertEquals("Token printer jams now and then", first.get("improvementAnswer").getAsString());
        assertTrue(first.getAsJsonArray("imagelist").get(0).getAsString().endsWith("token-machine.jpg"));

        shadowOf(preview.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Host.tap(preview, R.id.btnExportToPdf);
        Intent viewer = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        File[] pdfs = preview.getExternalFilesDir(null).listFiles((d, n) -> n.endsWith("_Evaluation.pdf"));
        assertNotNull(pdfs);
        String pdf = PdfTextExtractor.getTextFromPage(new PdfReader(pdfs[pdfs.length - 1].getPath()), 1);
        assertTrue(pdf, pdf.contains("Store Name: Jayanagar branch") && pdf.contains("Answer: Brochures were out of stock"));
    }

    @Test
    public void noDateNoImageOrAnUnansweredQuestionStopsTheEvaluationAndNaLeavesAQuestionOut() throws Exception {
        Activity eval = open();
        Host.type(eval, R.id.supervisorName, "Kiran Shah");
        Host.tap(eval, R.id.buttonStartEval);
        assertEquals("Select the evaluation date to continue", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(eval).getNextStartedActivity());

        Activity questions = start(eval);
        attach(questions, "notes.txt");
        assertEquals(questions.getString(R.string.msg_file_upload_restriction_on_feed), ShadowToast.getTextOfLatestToast());
        assertEquals("No file chosen", text(questions, R.id.file_count));
        choose(questions, "Yes");
        Host.tap(questions, R.id.buttonNext);
        Host.tap(questions, R.id.btnNA);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertEquals("/ 5", text(questions, R.id.textQuestiontotalMarks));
        Host.tap(questions, R.id.buttonNext);
        Host.type(questions, R.id.editReview, "Cash box locked");
        Host.tap(questions, R.id.buttonNext);
        Host.type(questions, R.id.subjectiveassesment, "All fine");
        Host.tap(questions, R.id.buttonSubmit);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg);
        assertTrue(message.getText().toString(), message.getText().toString().endsWith("[3]"));
        assertEquals(0, Host.backend().table("processEvaluations").size());

        Host.tap(questions, R.id.buttonPrev);
        choose(questions, "No");
        Host.tap(questions, R.id.buttonNext);
        Host.tap(questions, R.id.buttonSubmit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        Host.until(() -> Host.backend().table("processEvaluations").size() == 1, T);
        JsonObject stored = Host.backend().table("processEvaluations").get(0).getAsJsonObject();
        assertEquals(5, stored.get("totalMarks").getAsInt());
        assertEquals(5, stored.get("starRating").getAsInt());
        assertEquals("Cash box locked", stored.getAsJsonArray("answers").get(1).getAsJsonObject().get("improvementAnswer").getAsString());
    }
}
