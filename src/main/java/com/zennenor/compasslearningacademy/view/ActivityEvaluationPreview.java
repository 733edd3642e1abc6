/*
 * Shows a finished evaluation handed over in the launching intent and lets the user either export
 * it as a PDF or go back to the dashboard. onCreate binds the views, reads the serialized
 * ModelEvaluationPreview and the "audit in presence of" text, and fills the header fields. Only
 * then does it build the question list and the button handlers, because setupRecyclerView reads
 * its list from previewData. Export first checks a storage permission: if it is already granted
 * the PDF is written at once, otherwise onRequestPermissionsResult resumes the export under
 * request code 1000. exportPdf writes a header, one paragraph per question and a result summary
 * with iText, then passes the file to a viewer through openPdfFile.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelEvaluationPreview;
import com.zennenor.compasslearningacademy.model.ModelPreviewQnA;

import adapter.PreviewQnaAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;

import androidx.core.app.ActivityCompat;

import app.util.AppConfig;
import app.util.AppLogger;

import com.itextpdf.text.pdf.PdfWriter;

public class ActivityEvaluationPreview extends ActivityBase {
    /**
     * Set again on every export click, so it always names the permission that fits the running API
     * level.
     */
    String storagePermission;
    @BindView(R.id.extremeViolationCount)
    AppCompatTextView extremeViolationCount;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerPreviewEval)
    RecyclerView recyclerView;
    @BindView(R.id.btnExportToPdf)
    AppCompatButton buttonExportToPDF;
    @BindView(R.id.btnCancelPreview)
    AppCompatButton buttonCancelPreview;
    @BindView(R.id.autherName)
    AppCompatTextView textAuthName;
    @BindView(R.id.storeName)
    AppCompatTextView textStoreName;
    @BindView(R.id.evalDate)
    AppCompatTextView textEvalDate;
    @BindView(R.id.totalScore)
    AppCompatTextView textTotalScore;
    @BindView(R.id.obtainedMarks)
    AppCompatTextView textObtainedMarks;
    @BindView(R.id.starRating)
    AppCompatTextView starRating;
    @BindView(R.id.auditInPresenseOf)
    AppCompatTextView auditInPresenseOf;
    @BindView(R.id.auditType)
    AppCompatTextView auditType;
    private DividerItemDecoration listDivider;
    private PreviewQnaAdapter previewAdapter;
    private ModelEvaluationPreview previewData;
    /**
     * Raw list whose elements exportPdf casts to ModelPreviewQnA; the same list object is handed
     * to the adapter, so the screen and the PDF show the same entries.
     */
    private List previewQnAList;
    /**
     * Starts empty and is replaced by the "auditDoneInPresence" extra in onCreate; it is printed
     * both on screen and in the PDF header.
     */
    private String auditInPresence = "";

    private void onCancelClick(View view) {
        openDashboard();
    }

    private void onExportClick(View view) {
        // From API 33 (TIRAMISU) the media-image read permission is checked, below it the
        // external-storage write permission; the request code 1000 must match the case handled in
        // onRequestPermissionsResult.
        this.storagePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.WRITE_EXTERNAL_STORAGE";
        if (ContextCompat.checkSelfPermission(ActivityEvaluationPreview.this, this.storagePermission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ActivityEvaluationPreview.this, new String[]{this.storagePermission}, 1000);
        } else {
            exportPdf();
        }
    }

    /**
     * Finishing after starting the dashboard removes this preview from the back stack, so back
     * from the dashboard does not return here.
     */
    private void openDashboard() {
        Intent intent = new Intent(this, UjjivanDashboardActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the PDF in the app's external files folder. The header carries author,
     * audit-in-presence-of, store, audit type and start date; each question follows as its own
     * paragraph, and a result block closes the file. The file is opened only after
     * document.close() has flushed it. On any failure the partly written file is removed and the
     * message is shown in a toast.
     */
    private void exportPdf() {

        //Create document object
        Document document = new Document();

        // The stamp has one-second resolution, so file names sort in the order they were created.
        String dateTimeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(System.currentTimeMillis());

        // The file goes in the app's own external files folder, named <stamp>_Evaluation.pdf.
        String strFile = getExternalFilesDir(null) + "/" + dateTimeStamp + "_Evaluation.pdf";

        //Fonts
        Font smallFont = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f, 1);
        // Style value 1 is iText's bold flag, so both fonts are bold: 15 pt for the header and
        // result blocks, 12 pt for the question paragraphs.
        Font mediumFont = new Font(Font.FontFamily.TIMES_ROMAN, 15.0f, 1);

        // Declared outside the try so the catch block can close the stream and delete the partial
        // file.
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(strFile);
            // The writer has to be attached to the document before document.open(), otherwise
            // nothing is written to the stream.
            PdfWriter.getInstance(document, outputStream);
            //Open the Document for writing
            document.open();

            //Add text to PDF file
            String metaData = "Author's Name: " +
                    previewData.getAuthName() + "\n" +
                    getResources().getString(R.string.title_audit_in_presence_of) + " " +
                    auditInPresence + "\n" +
                    "Store Name: " +
                    previewData.getStoreName() + "\n" +
                    "Audit Type: " +
                    previewData.getAuditType() + "\n" +
                    "Start Date: " +
                    previewData.getEvalDate() + "\n\n\n";


            Paragraph chunk = new Paragraph(metaData, mediumFont);
            document.add(chunk);

            String ansArray;
            String ansReview;


            // Question numbers are 1-based: index 0 is printed as "Que: 1. " followed by the
            // question text.
            for (int i = 0; i < previewQnAList.size(); i++) {

                int queNumber = i + 1;

                // getting answer from the list
                if (((ModelPreviewQnA) (previewQnAList.get(i))).getQuestionType().equalsIgnoreCase("Subjective")) {
                    // The type is compared to "Subjective" ignoring case; those questions print
                    // their free-text answer, and every other type prints the given answer.
                    ansArray = ((ModelPreviewQnA) (previewQnAList.get(i))).getSubjectiveAnswer();
                } else {
                    ansArray = ((ModelPreviewQnA) (previewQnAList.get(i))).getGivenAnswer();
                }
                // getting answer review
                ansReview = ((ModelPreviewQnA) (previewQnAList.get(i))).getAnswerReview();

                String answerInfo = "Que: " + queNumber + ". " +
                        ((ModelPreviewQnA) (previewQnAList.get(i))).getQuestionText() + "\n" +
                        "Answer: " + ansArray + "\n" +
                        "Review: "+ ansReview + "\n\n\n";

                Paragraph chunk2 = new Paragraph(answerInfo, smallFont);
                document.add(chunk2);
            }
            // Written once, after all question paragraphs, using the same localized labels as the
            // on-screen result fields.
            String resultInfo = getResources().getString(R.string.title_eval_result) + "\n" +
                    getResources().getString(R.string.title_obtained) + " " +
                    previewData.getMarksObtained() + "\n" +
                    getResources().getString(R.string.title_total_score) + " " +
                    previewData.getTotalMarks() + " \n" +
                    getResources().getString(R.string.title_star_rating) + " " +
                    previewData.getStarRating() + " Star\n" +
                    getResources().getString(R.string.title_extreme_violation_count) + " " +
                    previewData.getCountOfExtremeViolation();
            Paragraph chunk3 = new Paragraph(resultInfo, mediumFont);
            document.add(chunk3);
            //Close the document
            document.close();
            //Open the PDF file.

            openPdfFile(strFile);

        } catch (Exception e) {
            // A null stream means the file was never created, so there is nothing to close or
            // delete; otherwise the stream is closed before the delete so the file is no longer
            // held open.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception closeException) {
                    AppLogger.logException(closeException);
                }
                new File(strFile).delete();
            }
            Toast.makeText(this, "This is Error msg : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Must run after previewData has been set, because it reads the question list from it; the
     * adapter receives the same list that exportPdf iterates.
     */
    private void setupRecyclerView() {
        previewQnAList = previewData.getPreviewQnAList();

        listDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        listDivider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        previewAdapter = new PreviewQnaAdapter(previewQnAList);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(previewAdapter);
    }

    private void setupClickListeners() {
        buttonCancelPreview.setOnClickListener(this::onCancelClick);
        buttonExportToPDF.setOnClickListener(this::onExportClick);
    }

    public void openPdfFile(String filePath) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority string must match the FileProvider registered for this app, or
                // getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this, "com.zennenor.compasslearningacademy.fileprovider", new File(filePath));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(photoURI);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {

                // Below API 24 the path is passed as a file URI, with an explicit PDF type, through a
                // chooser.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.fromFile(new File(filePath));

                intent.setDataAndType(uri, "application/pdf");


                Intent chooser = Intent.createChooser(intent, "Open File");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(chooser);
            }


        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    /**
     * After the default back handling, the dashboard is opened explicitly and this screen is
     * finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        openDashboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_preview);
        ButterKnife.bind(this);

        // FLAG_SECURE blocks screenshots and screen recording of the evaluation while the app-wide
        // flag is on.
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Toolbar
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null; a failure here is only logged, so the rest of the
        // setup still runs.
        try {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        try {
            Intent intent = getIntent();
            if (intent != null) {
                // The extra keys "previewData" and "auditDoneInPresence" must match those used by
                // the activity that starts this one.
                previewData = (ModelEvaluationPreview) intent.getSerializableExtra("previewData");
                auditInPresence = intent.getStringExtra("auditDoneInPresence");
            }
            textAuthName.setText(previewData.getAuthName());
            textStoreName.setText(previewData.getStoreName());
            textEvalDate.setText(previewData.getEvalDate());
            auditInPresenseOf.setText(auditInPresence);
            auditType.setText(previewData.getAuditType());
            textObtainedMarks.setText(previewData.getMarksObtained());
            textTotalScore.setText(previewData.getTotalMarks());
            starRating.setText(previewData.getStarRating() + " Star");
            // Appending "" turns the count into a String before it is passed to setText.
            extremeViolationCount.setText(previewData.getCountOfExtremeViolation() + "");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // Logs the whole preview as JSON through Gson, for debugging.
        AppLogger.debug("ActivityEvaluationPreview", "PreviewData--> " + new GsonBuilder().create().toJson(previewData));

        // Placed after the intent is read, since the list and adapter depend on previewData.
        setupRecyclerView();
        setupClickListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // storage permission requested before exporting the PDF
            case 1000:
                // The export resumes only when the first result is a grant; a denial, or an empty
                // result array from a cancelled request, leaves the screen as it is.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    exportPdf();
                }
        }
    }
}
