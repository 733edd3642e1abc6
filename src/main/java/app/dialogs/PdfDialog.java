/*
 * Displays a PDF from a local file path one page at a time as a zoomable bitmap, using PdfRenderer
 * with previous and next buttons. onCreate wires the buttons, opens the renderer through openPdf
 * and then shows page 0. showPage replaces the single open page and refreshes the buttons through
 * updateNavButtons. pdfRenderer and currentPage are shared by these methods and closed in onStop.
 * If opening fails, a toast shows the error, no page is ever set, and the navigation clicks do
 * nothing.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.util.AppLogger;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.view.CoursePlayerActivity;
import com.ortiz.touchview.TouchImageView;

import java.io.File;
import java.io.IOException;

public class PdfDialog extends Dialog {

    CoursePlayerActivity activity;
    private LinearLayout closeLayout;
    private TouchImageView pageImage;
    private Button previousButton, nextButton;
    private PdfRenderer pdfRenderer;
    private PdfRenderer.Page currentPage;
    private String filePath;

    public PdfDialog(CoursePlayerActivity context, String file_path) {
        super(context);
        activity = context;
        filePath = file_path;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pdf_opener);

        closeLayout = (LinearLayout) findViewById(R.id.btnClose);
        pageImage = (TouchImageView) findViewById(R.id.pdfImage);
        previousButton = (Button) findViewById(R.id.previous);
        nextButton = (Button) findViewById(R.id.next);



        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();


            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentPage stays null when no page was rendered, for example after the file
                // failed to open, so the click returns at once.
                if (currentPage == null) return;
                showPage(currentPage.getIndex() - 1);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPage == null) return;
                showPage(currentPage.getIndex() + 1);
            }
        });

        try {
            openPdf(activity);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Error! " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        showPage(0);
    }


    /**
     * The renderer takes over the descriptor and closes it when the renderer closes; it is closed
     * here only when the renderer cannot be built, and the error is then rethrown to onCreate.
     */
    private void openPdf(Context context) throws IOException {
        File file = new File(filePath);
        ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        try {
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
        } catch (IOException | RuntimeException e) {
            parcelFileDescriptor.close();
            throw e;
        }

    }

    @Override
    protected void onStop() {
        try {
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }

        super.onStop();
    }

    /**
     * The page is closed before the renderer because PdfRenderer refuses to close while a page is
     * still open.
     */
    private void closeRenderer() throws IOException {
        if (null != currentPage)
            currentPage.close();
        if (pdfRenderer != null)
            pdfRenderer.close();
    }

    /**
     * PdfRenderer keeps only one page open at a time, so the old page must be closed before
     * openPage. Any failure here, including a null renderer after a failed open, is logged by the
     * catch.
     */
    private void showPage(int index) {
        try {
            // Only the upper bound is checked: with 5 pages, index 5 returns unchanged; at page 0
            // the lower bound is kept by the previous button being disabled.
            if (pdfRenderer.getPageCount() <= index)
                return;
            // Close the current page before opening another one.
            if (currentPage != null) {
                currentPage.close();
            }
            // Use `openPage` to open a specific page in PDF.
            currentPage = pdfRenderer.openPage(index);
            // Important: the destination bitmap must be ARGB (not RGB).
            Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);
            // The bitmap takes the page size in points at one pixel each, so a 612 by 792 page
            // gives a 612 by 792 bitmap.
            currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageImage.setImageBitmap(bitmap);
            updateNavButtons();

        } catch (Exception error) {
            AppLogger.logError(error);
        }
    }

    private void updateNavButtons() {
        int index = currentPage.getIndex();
        int pageCount = pdfRenderer.getPageCount();

        // With 3 pages at index 2, previous is enabled, and next is disabled because 3 < 3 is
        // false.
        previousButton.setEnabled(0 != index);
        nextButton.setEnabled(index + 1 < pageCount);
    }


}
