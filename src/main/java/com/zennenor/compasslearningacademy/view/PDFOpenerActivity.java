/*
 * Displays a PDF one page at a time as a bitmap in a zoomable image view, with previous and next
 * buttons and a page counter, and reports reading progress for a course module to the server. The
 * file is the path in the "SocialFile" extra or, failing that, the "FileName" file under the app's
 * Document folder. onCreate reads the extras and builds the auth header and service, onStart opens
 * the renderer, and onResume finds the views and picks the first page. onPause posts progress for
 * the current page, and onStop closes the page and the renderer. When a module's content status is
 * not "incompleted", page numbers are treated as one-based: showPage subtracts one, "next" adds
 * two and saving adds one.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelContentCompletion;
import com.zennenor.compasslearningacademy.model.ModelCourseModules;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.ortiz.touchview.TouchImageView;

import java.io.File;
import java.io.IOException;

import app.network.ApiClient;
import app.network.NetworkUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AesCipher;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

public class PDFOpenerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the onCreate bundle until onResume restores the page from it and clears it; the
     * completion callback also checks it to decide whether to finish.
     */
    private Bundle savedState;
    /**
     * Opened in onStart and closed in onStop, so it exists only while the activity is started.
     */
    private PdfRenderer pdfRenderer;

    /**
     * on below line we are creating a variable for the current page.
     */
    private PdfRenderer.Page currentPage;

    /**
     * A non-empty value means an external file path from the "SocialFile" extra is shown instead
     * of the Document file.
     */
    private String socialFilePath = "";
    private String fileName;

    /**
     * on below line we are creating a image view for our pdf file.
     */
    private TouchImageView pdfImageView;

    /**
     * on below line we are creating
     * variables for our buttons and page count
     */
    private Button previousButton, nextButton;
    private AppCompatImageView closeButton;
    private AppCompatTextView pageCountView;

    private ModelCourseModules moduleDetails;
    /**
     * Stays 0 when the "courseID" extra is absent.
     */
    private int courseId = 0;
    /**
     * Stored page number as text; "" means start at page 0.
     */
    private String lastLocation = "";
    APIInterface apiService;
    String authToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfopener);

        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        savedState = savedInstanceState;

        /**
         * on below line we are initializing our variables.
         */
        try {
            if (getIntent().hasExtra("FileName")) {
                fileName = getIntent().getStringExtra("FileName");
            }

            if (getIntent().hasExtra("SocialFile")) {
                socialFilePath = getIntent().getStringExtra("SocialFile");
            }

            if (getIntent().hasExtra("pdfLastLocation")) {
                lastLocation = getIntent().getStringExtra("pdfLastLocation");
            }

            if (getIntent().hasExtra("courseID")) {
                courseId = getIntent().getIntExtra("courseID", 0);
            }

            // May be null, and null means zero-based paging with no module status.
            moduleDetails = getIntent().getParcelableExtra("modelModuleDetails");

            // Both lines share the try block, so a missing login response also leaves apiService
            // unset.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);

        } catch (Exception e) {
            AppLogger.logError(e);
        }

    }

    @Override
    protected void onResume() {
        try {
            super.onResume();

            // Views are looked up and listeners reattached on every resume.
            pdfImageView = findViewById(R.id.pdfImage);
            previousButton = findViewById(R.id.previous);

            closeButton = findViewById(R.id.closePdf);
            nextButton = findViewById(R.id.next);
            pageCountView = findViewById(R.id.pagecount);

            previousButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);

            // A restored index goes through showPage, which undoes the +1 that onSaveInstanceState
            // adds for finished content.
            if (savedState != null) {
                int savedIndex = savedState.getInt("current_page_index", 0);
                showPage(savedIndex);
                savedState = null;
            } else {
                int lastPage;
                try {
                    // "" maps to page 0; a non-numeric location is logged and the method returns
                    // with no page shown.
                    if (lastLocation.equalsIgnoreCase("")) {
                        lastPage = 0;
                    } else {
                        lastPage = Integer.parseInt(lastLocation);
                    }

                } catch (Exception e) {
                    AppLogger.logError(e);
                    return;
                }

                try {
                    String status = "";
                    // Without module details the status is "incompleted", so the stored last page
                    // is shown directly.
                    if (moduleDetails == null) {
                        status = "incompleted";
                    } else {
                        status = moduleDetails.getStatus();
                    }

                    // "inprogress" asks whether to resume, "completed" restarts at page 0, and any
                    // other status jumps to lastPage.
                    if (status.equalsIgnoreCase("inprogress")) {
                        showResumeDialog();
                    } else if (status.equalsIgnoreCase("completed")) {
                        showPage(0);
                    } else {
                        showPage(lastPage);
                    }
                } catch (Exception e) {
                    AppLogger.logWarning("Activity", "Exception" + e.toString());
                }

            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        try {
            // onStart runs before onResume, so the renderer is ready when the first page is shown.
            // If the file is missing or is not a readable PDF, an IOException ends the screen with
            // a toast.
            openRenderer(this);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.unsupported_file), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onStop() {
        try {
            // The page and renderer are closed before super.onStop and reopened on the next
            // onStart.
            closeRenderer();
        } catch (IOException e) {
            AppLogger.logError(e);
        }
        super.onStop();
    }

    /**
     * method to open the PDF renderer for the social file,
     * or for the downloaded document when no social file is given.
     */
    private void openRenderer(Context context) throws IOException {
        File file = null;
        // A non-empty social path takes precedence over the Document file.
        if (socialFilePath.length() > 0) {
            file = new File(socialFilePath);
        } else {
            file = getDocumentFile();
        }

        /* on below line we are opening our pdf renderer
        for our pdf file in read only mode. */
        pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));

    }

    /**
     * method to close the PDF render.
     */
    private void closeRenderer() throws IOException {
        /*on below line we are checking if the
         * current page is  null or not.*/
        if (null != currentPage) {
            /*on below line we are closing
             * the current page.*/
            try {
                currentPage.close();
            } catch (IllegalStateException e) {
                // the page was already closed together with an earlier renderer
                AppLogger.logError(e);
            }
        }
        /* on below line we are closing
         the pdf render. */
        if (null != pdfRenderer) {
            pdfRenderer.close();
        }
    }


    /**
     * Builds <filesDir>/Document/<fileName>, creating the folder if needed; whether the file
     * exists is only discovered when openRenderer opens it.
     */
    private File getDocumentFile() {
        ContextWrapper cw = new ContextWrapper(PDFOpenerActivity.this);
        File directoryrepo = cw.getFilesDir();
        File directory = new File(directoryrepo, "Document");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory + "/" + fileName);
        return file;
    }

    /**
     * method to show page of PDF file.
     */
    private void showPage(int index) {
        // Finished content converts a one-based number: with status "completed", index 5 opens
        // page index 4 and the counter shows "5/N". Index 0 is not reduced, so 0 and 1 both open
        // the first page. A null module or "incompleted" status uses the index unchanged.
        try {
            int pageCount = 0;
            if (moduleDetails == null) {
                pageCount = pdfRenderer.getPageCount();
            } else if (moduleDetails.getContentStatus().equalsIgnoreCase("incompleted")) {
                pageCount = pdfRenderer.getPageCount();
            } else {
                // stored page numbers of finished content are one based
                pageCount = pdfRenderer.getPageCount();
                if (index != 0) {
                    index = index - 1;
                }
            }

            // Indexes past the last page are ignored; a negative index passes this check, and the
            // exception that openPage then throws is logged below.
            if (pageCount > index) {
                if (null != currentPage) {
                    /* on below line we are closing current page. */
                    try {
                        // PdfRenderer allows only one open page at a time, so the current page is
                        // closed before another is opened.
                        currentPage.close();
                    } catch (IllegalStateException e) {
                        // the page was already closed together with an earlier renderer
                        AppLogger.logError(e);
                    }
                }

                currentPage = pdfRenderer.openPage(index);
                pageCountView.setText((index + 1) + "/" + pdfRenderer.getPageCount());

                // The bitmap uses the page's size in points, one pixel per point.
                Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);
                /* on below line we are
                 * rendering our page to our bitmap. */

                currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                /* on below line we are setting
                 * our bitmap to our image view.*/
                pdfImageView.setImageBitmap(bitmap);

                // Button states come from the page actually opened, not from the requested index.
                updateNavigationButtons();


            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    /**
     * on below line we are creating our update navigations
     * method for enabling the previous and next buttons.
     */
    private void updateNavigationButtons() {
        /**
         * on below line we are creating a variable
         * for our current page and page count.
         */
        int currentPageIndex = currentPage.getIndex();
        int pageCount = pdfRenderer.getPageCount();
        // Example: with 10 pages at index 9, "previous" is enabled and "next" is disabled.
        previousButton.setEnabled(currentPageIndex != 0);
        nextButton.setEnabled(currentPageIndex + 1 < pageCount);
    }

    /**
     * Handles clicks on the close, next and previous buttons.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closePdf) {
            String msg = "";
            // The exit message depends on whether a social file is being shown.
            if (socialFilePath.equalsIgnoreCase("")) {
                msg = getResources().getString(R.string.exitModule);
            } else {
                msg = getResources().getString(R.string.exit_from_course);
            }
            showExitDialog(msg);
        } else if (id == R.id.next) {
            // "Next" does nothing before the first page has been opened.
            if (currentPage == null) {
                return;
            }
            int index = currentPage.getIndex();
            if (moduleDetails == null) {
                index = index + 1;
            } else if (moduleDetails.getContentStatus().equalsIgnoreCase("incompleted")) {
                index = index + 1;
            } else {
                // Adds two because showPage subtracts one for finished content: at index 3 this
                // passes 5, and showPage opens index 4.
                index = index + 2;
            }

            showPage(index);
        } else if (id == R.id.previous) {
            try {
                int index = 0;
                if (moduleDetails == null) {
                    index = currentPage.getIndex();
                    index = index - 1;
                } else if (moduleDetails.getContentStatus().equalsIgnoreCase("incompleted")) {
                    index = currentPage.getIndex();
                    index = index - 1;
                } else {
                    // Passes the current zero-based index, which showPage reduces by one: at index
                    // 4 it opens 3, and at index 1 it opens 0.
                    index = currentPage.getIndex();
                    showPage(index);
                    return;
                }
                showPage(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onBackPressed() {
        String msg = "";
        if (socialFilePath.equalsIgnoreCase("")) {
            msg = getResources().getString(R.string.exit_from_course);
        } else {
            msg = getResources().getString(R.string.exitModule);
        }
        showExitDialog(msg);
    }

    /**
     * Yes/No exit prompt. "No" only dismisses it, and "Yes" either posts progress or finishes the
     * activity.
     */
    private void showExitDialog(String msg) {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(msg);
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        CustomAlertDialog.PositiveClickListener positiveClickListener = new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Progress is posted here only when socialFilePath is null; with any non-null
                // path, including the default "", "Yes" dismisses the dialog and finishes.
                if (socialFilePath == null) {
                    if (NetworkUtils.isOnline(PDFOpenerActivity.this)) {
                        try {
                            alertDialog.dismiss();
                            // The page number is one-based and the status is "completed" only on
                            // the last page; for example, on a 12-page file at index 11 this sends
                            // "12" with "completed".
                            int pageNumber = currentPage.getIndex() + 1;
                            if (currentPage.getIndex() == pdfRenderer.getPageCount() - 1) {
                                postContentCompletion(moduleDetails, courseId, "completed", String.valueOf(pageNumber));
                            } else {
                                postContentCompletion(moduleDetails, courseId, "inprogress", String.valueOf(pageNumber));
                            }
                        } catch (Exception e) {
                            new StringBuilder().append("Exception--> ").append(e.toString());
                        }
                    } else {
                        alertDialog.dismiss();
                        finish();
                    }
                } else {
                    alertDialog.dismiss();
                    finish();
                }
            }
        };
        alertDialog.setPositiveListener(positiveClickListener);

        CustomAlertDialog.NegativeClickListener negativeClickListener = new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        };
        alertDialog.setNegativeListener(negativeClickListener);
        alertDialog.show();
    }

    /**
     * Asks whether to continue from the stored location; "No" restarts at page 0.
     */
    private void showResumeDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.alert_msg_video_resume));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        CustomAlertDialog.PositiveClickListener positiveClickListener = new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                int index = 0;
                // Converts lastLocation the same way onResume does, with "" meaning page 0.
                if (lastLocation.equalsIgnoreCase("")) {
                    index = 0;
                } else {
                    index = Integer.parseInt(lastLocation);
                }

                // Both branches show the same page and differ only in whether the dialog is
                // dismissed before or after.
                if (NetworkUtils.isOnline(PDFOpenerActivity.this)) {
                    showPage(index);
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                    showPage(index);
                }
            }
        };
        alertDialog.setPositiveListener(positiveClickListener);

        CustomAlertDialog.NegativeClickListener negativeClickListener = new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
                showPage(0);
            }
        };
        alertDialog.setNegativeListener(negativeClickListener);
        alertDialog.show();
    }

    private void postContentCompletion(ModelCourseModules module, int courseId, String status, String page) {
        ModelContentCompletion contentCompletion = null;
        try {
            // The third value encrypts the course id followed by the status; for example, course
            // 15 with "completed" encrypts "15completed". If this throws, for example with a null
            // module, contentCompletion stays null.
            contentCompletion = new ModelContentCompletion(courseId, module.getModuleId(), AesCipher.encrypt(courseId + status), page);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<ModelContentCompletion> hitApi = apiService.postContentCompletion(authToken, contentCompletion);
        hitApi.enqueue(new Callback<ModelContentCompletion>() {
            @Override
            public void onFailure(@NonNull Call<ModelContentCompletion> call, @NonNull Throwable t) {
                AppLogger.logWarning("PDFOpener", "--> " + t.toString());
            }

            @Override
            public void onResponse(@NonNull Call<ModelContentCompletion> call, @NonNull Response<ModelContentCompletion> response) {
                try {
                    // A 401 shows a session-expired dialog that cannot be cancelled. Its OK button
                    // starts the login screen in a new task that clears the back stack.
                    if (response.code() == 401) {
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.expired));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.session_expired));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                        final CustomAlertDialog alertDialog = new CustomAlertDialog(PDFOpenerActivity.this, modelAlertDialog);
                        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        CustomAlertDialog.PositiveClickListener positiveClickListener = new CustomAlertDialog.PositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                Intent i = new Intent(PDFOpenerActivity.this, LoginActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);

                                alertDialog.dismiss();
                            }
                        };

                        alertDialog.setPositiveListener(positiveClickListener);
                        alertDialog.show();
                    } else if (response.code() == 200) {
                        // On 200 the activity finishes only while savedState is non-null, that is,
                        // when it was recreated from saved state and onResume has not yet restored
                        // the page.
                        if (savedState != null) {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // For finished content the saved index is one-based, so the subtraction in showPage
        // restores the same page: index 4 is saved as 5 and shown again as 4.
        if (currentPage != null) {
            int currentPageIndex;
            if (moduleDetails != null) {
                if (!moduleDetails.getContentStatus().equalsIgnoreCase("incompleted")) {
                    currentPageIndex = currentPage.getIndex() + 1;
                } else {
                    currentPageIndex = currentPage.getIndex();
                }
            } else {
                currentPageIndex = currentPage.getIndex();
            }

            outState.putInt("current_page_index", currentPageIndex);

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Progress is posted on every pause with a one-based page number; for example, 8 pages
            // at index 7 sends "8" with "completed". If no page is open yet, getIndex throws and
            // nothing is posted.
            int index = currentPage.getIndex() + 1;
            if (index == pdfRenderer.getPageCount()) {
                postContentCompletion(moduleDetails, courseId, "completed", String.valueOf(index));
            } else {
                postContentCompletion(moduleDetails, courseId, "inprogress", String.valueOf(index));
            }
        } catch (Exception e) {

        }
    }
}
