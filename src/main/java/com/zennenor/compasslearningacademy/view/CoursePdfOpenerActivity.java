/*
 * Displays a local PDF one page at a time as a zoomable bitmap. onCreate reads the path from
 * "COURSE_PDF_PATH", opens a PdfRenderer and shows page 0; the buttons move one page back or
 * forward. Only one page is open at a time, since showPage closes the previous one first. The
 * renderer is closed in onStop and reopened in onRestart on the page saved in lastPageIndex.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.ortiz.touchview.TouchImageView;

import java.io.File;
import java.io.IOException;

import app.util.AppConfig;
import app.util.AppLogger;

public class CoursePdfOpenerActivity extends AppCompatActivity {

    private String pdfPath;

    private TouchImageView pdfImageView;
    private Button previousButton, next;
    private AppCompatImageView closePdf;

    private PdfRenderer pdfRenderer;
    private PdfRenderer.Page currentPage;
    /**
     * Index of the page showing at the last onStop; 0 until then, so a restart before any page was
     * saved shows page 0.
     */
    private int lastPageIndex;


    /**
     * The page is closed before its renderer, and both fields are nulled so a repeated call does
     * nothing.
     */
    private void closeRenderer() throws IOException {
        if (currentPage != null) {
            currentPage.close();
            currentPage = null;
        }
        if (pdfRenderer != null) {
            pdfRenderer.close();
            pdfRenderer = null;
        }
    }

    /**
     * pdfPath must be set: when the extra is absent it stays null and new File throws
     * NullPointerException, which onCreate does not catch.
     */
    private void openPdf(Context context) throws IOException {
        File file = new File(pdfPath);
        ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        try {
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
        } catch (IOException | RuntimeException e) {
            parcelFileDescriptor.close();
            throw e;
        }
    }

    private void showPage(int index) {
        try {
            // An index past the end is ignored; for 3 pages, index 3 returns with the current page
            // unchanged.
            if (pdfRenderer.getPageCount() <= index) {
                return;
            }
            if (currentPage != null) {
                currentPage.close();
            }
            currentPage = pdfRenderer.openPage(index);
            // Important: the destination bitmap must be ARGB (not RGB).
            Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);
            currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pdfImageView.setImageBitmap(bitmap);
            updateNavButtons();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * For 3 pages on index 2, previous is enabled and next disabled, so the click handlers never
     * step past either end.
     */
    private void updateNavButtons() {
        int index = currentPage.getIndex();
        int pageCount = pdfRenderer.getPageCount();
        previousButton.setEnabled(index != 0);
        next.setEnabled(index + 1 < pageCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_pdf_opener);
        ButterKnife.bind(this);

        if (AppConfig.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        if (getIntent().hasExtra("COURSE_PDF_PATH")) {
            pdfPath = getIntent().getStringExtra("COURSE_PDF_PATH");
        }

        pdfImageView = (TouchImageView) findViewById(R.id.pdfImage);
        previousButton = (Button) findViewById(R.id.previous);
        next = (Button) findViewById(R.id.next);
        closePdf = (AppCompatImageView) findViewById(R.id.closePdf);

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                showPage(currentPage.getIndex() - 1);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                showPage(currentPage.getIndex() + 1);
            }
        });

        closePdf.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                finish();
            }
        });

        // On failure finish() only schedules the close; showPage(0) still runs, and its null
        // renderer throws an exception that showPage logs.
        try {
            openPdf(this);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error! " + e.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }

        showPage(0);
    }

    @Override
    protected void onStop() {
        try {
            // The renderer is released in onStop and reopened in onRestart.
            if (currentPage != null) {
                // Saved before closing, since the page cannot be queried afterwards.
                lastPageIndex = currentPage.getIndex();
            }
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            openPdf(this);
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }
        showPage(lastPageIndex);
    }

}
