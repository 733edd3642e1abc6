/*
 * Shows a course completion certificate by fetching the learner's certificate data from the API,
 * copying a bundled HTML template, a background image and jQuery into the app's private
 * "certificate" folder, and loading that template into a WebView. The page reads its field values
 * through a JavaScript bridge. onCreate sets up the WebView and, when the device is online,
 * schedules downloadCertificate after a two-second delay; the response fills certificateParams,
 * which CertificateDataBridge.getUserData hands to the page as JSON. The save button first checks
 * the storage permission on older Android releases, then waits five seconds and calls
 * saveCertificatePdf, which draws the WebView into a one-page PDF in the public
 * Downloads/Certificates folder and offers to open it through openPdfFile. certificateData and
 * certificateParams are shared by the network callback, the bridge and the PDF step, and both stay
 * null until a successful response arrives.
 */
package com.zennenor.compasslearningacademy.view;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.CertificateResponseModel;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.fragment.FragmentCourseDetails;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiClient;
import app.network.NetworkUtils;

import androidx.core.app.ActivityCompat;

import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

public class CertificateActivity extends ActivityBase {
    @BindView(R.id.mCertificateWebView)
    WebView mCertificateWebView;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mCertificateLayout)
    RelativeLayout mCertificateLayout;
    @BindView(R.id.mSaveButton)
    FloatingActionButton mSaveButton;
    /**
     * Retrofit service built in onCreate; only downloadCertificate uses it.
     */
    APIInterface apiService;
    /**
     * Body of the last successful certificate response. Besides feeding the JSON, its user name
     * and course title also name the saved PDF file.
     */
    CertificateResponseModel certificateData;
    /**
     * JSON object the page receives through the bridge. It is rebuilt from scratch on each
     * successful response with the keys CourseTitle, UserName, CompletionDate, certImgName,
     * authorityName and department, and sometimes EmployeeCode.
     */
    private JSONObject certificateParams;
    /**
     * Bundle passed to onCreate, kept so onRestart can give it to WebView.restoreState; it is null
     * on a first launch.
     */
    private Bundle savedState;
    /**
     * Built as "<token_type> <access_token>" from the login session, for example "Bearer xyz". It
     * stays null if reading the session throws.
     */
    String authToken;
    /**
     * Course id taken from the intent extras, or 0 when that extra is absent; sent with the
     * download request.
     */
    private int certificateId;

    /**
     * Object exposed to page scripts as "DataInterface" by onCreate; the certificate page pulls
     * its text fields from it.
     */
    public class CertificateDataBridge {
        Context context;

        CertificateDataBridge(Context c) {
            this.context = c;
        }

        /**
         * Only methods carrying this annotation can be called from page JavaScript. Such calls
         * arrive on a WebView background thread, not the UI thread. The method returns the current
         * params serialized as a JSON string, for example {"UserName":"U","CourseTitle":"",...}.
         */
        @JavascriptInterface
        public String getUserData() {
            return certificateParams.toString();
        }
    }

    /**
     * Renders the displayed certificate into a one-page PDF the size of the screen, writes it to
     * shared storage, then shows a dialog to open the file or leave the screen. It runs from the
     * delayed save-button task and needs certificateData to be set.
     */
    private void saveCertificatePdf() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The page takes the screen's pixel size despite the a4 names. On a 1080x2400 screen the
        // page is 1080 wide and 2400 high.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float a4width, a4height;
        a4height = displayMetrics.heightPixels;
        a4width = displayMetrics.widthPixels;
        int componentSize = (int) a4height;
        int width = (int) a4width;
        int pageNumber = 1;
        final PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(width, componentSize, pageNumber).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        // drawPaint with a fresh Paint fills the whole page in the default opaque black before the
        // bitmap is drawn over it.
        canvas.drawPaint(paint);
        // captureView renders the WebView at its own laid-out size, and the next line stretches
        // that bitmap to the page size. A 1080x2000 view becomes 1080x2400, so its proportions
        // follow the screen rather than the view.
        Bitmap bitmap = captureView(mCertificateWebView, width, componentSize);
        bitmap = Bitmap.createScaledBitmap(bitmap, width, componentSize, true);
        paint.setColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        document.finishPage(page);
        String dir = Environment.DIRECTORY_DOWNLOADS;

        // The target folder is Downloads/Certificates on shared storage, created on the first
        // save.
        File certificateDir = new File(Environment.getExternalStoragePublicDirectory(dir), "Certificates");
        if (!certificateDir.exists()) {
            certificateDir.mkdirs();
        }
        // The name joins user name and course title, and slashes and backslashes become
        // underscores so they cannot form subfolders. User "U" with title "Safety 1/2" gives
        // "U_Safety 1_2.pdf". Saving again with the same name overwrites the earlier file.
        String certificate_name = (certificateData.getUserName() + "_" + certificateData.getCourseTitle() + ".pdf")
                .replace('/', '_')
                .replace('\\', '_');
        final File certificate_file = new File(certificateDir, certificate_name);

        // On a write error this block restores the save button, hides the progress bar and returns
        // without a dialog. On success they are restored only by one of the dialog buttons.
        try {
            document.writeTo(new FileOutputStream(certificate_file));
        } catch (IOException e) {
            AppLogger.logError(e);
            Toast.makeText(CertificateActivity.this, R.string.certificate_download_error, Toast.LENGTH_LONG).show();
            document.close();
            mSaveButton.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            return;
        }
        document.close();
        // The dialog cannot be cancelled, so the user must press one of its two buttons, and each
        // of them resets the button and the progress bar.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.certificate_download_location) + certificate_name);
        builder.setCancelable(false);
        builder.setNegativeButton(getResources().getString(R.string.dismiss), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Leaves the screen through the parent class's back handling, skipping any back
                // override in this class.
                CertificateActivity.super.onBackPressed();
                mSaveButton.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        builder.setPositiveButton(R.string.open, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Hands the saved PDF to an external viewer; the activity stays open.
                openPdfFile(certificate_file);
                mSaveButton.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            }
        });

        // Create and show the dialog
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Starts the asynchronous certificate request. Retrofit delivers these callbacks on the
     * Android main thread, which is why they can change views and load the WebView directly.
     */
    private void downloadCertificate() {
        Call<CertificateResponseModel> certificate = apiService.downloadCertificate(authToken, certificateId);
        certificate.enqueue(new Callback<CertificateResponseModel>() {
            @Override
            public void onResponse(Call<CertificateResponseModel> call, Response<CertificateResponseModel> response) {
                try {
                    // There are three outcomes. A 200 renders the certificate, a 400 explains that
                    // the assessment is not cleared, and any other code closes the screen. Any
                    // exception thrown anywhere in this handler is only logged.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            certificateData = response.body();
                            // A new object each time, so keys from an earlier response never carry
                            // over.
                            certificateParams = new JSONObject();
                            // The server's image name selects the branches below. A null value
                            // picks the image by organisation code; a non-null value picks it by
                            // image name.
                            String imagetype = certificateData.getCertificateImageName();
                            try {
                                // The title is set only when there is no image name. The
                                // image-name branches below put it back, except the default case,
                                // which leaves it empty.
                                if (imagetype == null) {
                                    certificateParams.put("CourseTitle", certificateData.getCourseTitle());
                                } else {
                                    certificateParams.put("CourseTitle", "");
                                }
                                String department = certificateData.getDesignation();
                                // Reads the name from response.body(), which is the same object as
                                // certificateData.
                                certificateParams.put("UserName", response.body().getUserName());
                                certificateParams.put("CompletionDate", certificateData.getCompletionDate());
                                // This raw server value is replaced below by the name of the local
                                // copy the page should load.
                                certificateParams.put("certImgName", certificateData.getCertificateImageName());
                                certificateParams.put("authorityName", certificateData.getAuthorityName());
                                // A non-empty designation is wrapped in parentheses, so "Sales"
                                // becomes "(Sales)". Null or empty gives "", so the department key
                                // is always present.
                                if (department != null && !department.equals("")) {
                                    department = "(" + department + ")";
                                    certificateParams.put("department", department);

                                } else {
                                    department = "";
                                    certificateParams.put("department", department);
                                }
                            } catch (JSONException e) {
                                AppLogger.logError(e);
                            }
                            // All page files go into the app's internal files directory under
                            // "certificate". That folder is created on first use, and its files
                            // are overwritten on every render.
                            ContextWrapper c = new ContextWrapper(CertificateActivity.this);
                            File folder = new File(c.getFilesDir(), "certificate");
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            String jqueryPath = folder.getAbsolutePath() + "/jquery.js";
                            String indexPath = folder.getAbsolutePath() + "/certificate.html";

                            // Copy the certificate background image for the organization or the issued certificate type
                            if (imagetype == null) {
                                // Organisation codes are compared ignoring case. Each branch
                                // copies its image next to certificate.html and stores the local
                                // file name as certImgName, so the page can load the image by a
                                // relative name. A code that matches no branch gets the generic
                                // image.
                                try {
                                    if (UserSession.orgCode.equalsIgnoreCase("ujjivan")) {
                                        String certificateImagePath = folder.getAbsolutePath() + "/ujji_certificate.jpg";
                                        writeRawResource(certificateImagePath, R.raw.ujji_certificate);
                                        certificateParams.put("certImgName", "ujji_certificate.jpg");
                                    } else if (UserSession.orgCode.equalsIgnoreCase("ddksa")) {

                                        String certificateImagePath = folder.getAbsolutePath() + "/ddksa_certificate.jpg";
                                        writeRawResource(certificateImagePath, R.raw.ddksa_certificate);
                                        certificateParams.put("certImgName", "ddksa_certificate.jpg");
                                        // This branch blanks the course title again after it was
                                        // filled above.
                                        certificateParams.put("CourseTitle", "");


                                    } else if (UserSession.orgCode.equalsIgnoreCase("letstransport")) {

                                        String certificateImagePath = folder.getAbsolutePath() + "/letstransport_certificate.jpg";
                                        writeRawResource(certificateImagePath, R.raw.letstransport_certificate);
                                        certificateParams.put("certImgName", "letstransport_certificate.jpg");

                                    } else if (UserSession.orgCode.equalsIgnoreCase("elgi")) {
                                        String certificateImagePath = folder.getAbsolutePath() + "/elgi_cert.jpg";
                                        writeRawResource(certificateImagePath, R.raw.elgi_cert);
                                        certificateParams.put("certImgName", "elgi_cert.jpg");

                                    } else if (UserSession.orgCode.equalsIgnoreCase("quickheal")) {
                                        String certificateImagePath = folder.getAbsolutePath() + "/quickheal_certificate.jpg";
                                        writeRawResource(certificateImagePath, R.raw.quickheal_certificate);
                                        certificateParams.put("certImgName", "quickheal_certificate.jpg");
                                    } else if (UserSession.orgCode.equalsIgnoreCase("thermax")) {
                                        String certificateImagePath = folder.getAbsolutePath() + "/thermax_certificate.jpg";
                                        writeRawResource(certificateImagePath, R.raw.thermax_certificate);
                                        certificateParams.put("certImgName", "thermax_certificate.jpg");
                                    } else if (UserSession.orgCode.equalsIgnoreCase("hdfcsec")) {
                                        String certificateImagePath = folder.getAbsolutePath() + "/hdfcsecurity_certificate.jpg";
                                        writeRawResource(certificateImagePath, R.raw.hdfcsecurity_certificate);
                                        // This branch blanks the completion date and adds an
                                        // EmployeeCode key that no other branch sets.
                                        certificateParams.put("CompletionDate", "");
                                        certificateParams.put("EmployeeCode", certificateData.getEmployeeCode());
                                        certificateParams.put("certImgName", "hdfcsecurity_certificate.jpg");
                                    } else if (UserSession.orgCode.equalsIgnoreCase("HDBFS")
                                            || UserSession.orgCode.equalsIgnoreCase("HDB")) {
                                        String certificateImagePath = folder.getAbsolutePath() + "/hdbfs_certificate.jpg";
                                        writeRawResource(certificateImagePath, R.raw.hdbfs_certificate);
                                        certificateParams.put("certImgName", "hdbfs_certificate.jpg");
                                    }
                                    else if(UserSession.orgCode.equalsIgnoreCase("Shardamotors")) {
                                        String certificateImagePath = folder.getAbsolutePath() + "/sharda_certificate.jpg";
                                        writeRawResource(certificateImagePath,R.raw.sharda_certificate);
                                        certificateParams.put("certImgName", "sharda_certificate.jpg");
                                    }
                                    else if(UserSession.orgCode.equalsIgnoreCase("compass")) {
                                        String certificateImagePath = folder.getAbsolutePath() + "/compass_generic_cert.jpg";
                                        writeRawResource(certificateImagePath,R.raw.compass_generic_cert);
                                        certificateParams.put("certImgName", "compass_generic_cert.jpg");
                                    }
                                    else {
                                        // Fallback for any organisation code not listed above.
                                        String certificateImagePath = folder.getAbsolutePath() + "/ent_certificate.jpg";
                                        writeRawResource(certificateImagePath, R.raw.ent_certificate);
                                        certificateParams.put("certImgName", "ent_certificate.jpg");
                                    }
                                } catch (IOException | JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    // A String switch matches exactly and is case sensitive, while
                                    // the template choice further down ignores case. An image name
                                    // "cer1.jpg" therefore gets the default image here but the
                                    // first numbered template below. Every named case restores the
                                    // course title blanked earlier.
                                    switch (imagetype) {
                                        case "Cer1.jpg": {
                                            String certificateImagePath = folder.getAbsolutePath() + "/ujji_cert1.png";
                                            writeRawResource(certificateImagePath, R.raw.ujji_cert1);
                                            certificateParams.put("certImgName", "ujji_cert1.png");
                                            certificateParams.put("CourseTitle", certificateData.getCourseTitle());
                                            break;
                                        }
                                        case "nCer7.jpg": {
                                            String certificateImagePath = folder.getAbsolutePath() + "/ujji_cert7.jpg";
                                            writeRawResource(certificateImagePath, R.raw.ujji_cert7);
                                            certificateParams.put("certImgName", "ujji_cert7.jpg");
                                            certificateParams.put("CourseTitle", certificateData.getCourseTitle());
                                            break;
                                        }
                                        case "Cer2.jpg": {
                                            String certificateImagePath = folder.getAbsolutePath() + "/ujji_cert2.png";
                                            writeRawResource(certificateImagePath, R.raw.ujji_cert2);
                                            certificateParams.put("certImgName", "ujji_cert2.png");
                                            certificateParams.put("CourseTitle", certificateData.getCourseTitle());
                                            break;
                                        }
                                        case "Cer3.jpg": {
                                            String certificateImagePath = folder.getAbsolutePath() + "/ujji_cert3.png";
                                            writeRawResource(certificateImagePath, R.raw.ujji_cert3);
                                            certificateParams.put("certImgName", "ujji_cert3.png");
                                            certificateParams.put("CourseTitle", certificateData.getCourseTitle());
                                            break;
                                        }
                                        case "Cer4.jpg": {
                                            String certificateImagePath = folder.getAbsolutePath() + "/ujji_cert4.png";
                                            writeRawResource(certificateImagePath, R.raw.ujji_cert4);
                                            certificateParams.put("certImgName", "ujji_cert4.png");
                                            certificateParams.put("CourseTitle", certificateData.getCourseTitle());
                                            break;
                                        }
                                        case "Cer5.jpg": {
                                            String certificateImagePath = folder.getAbsolutePath() + "/ujji_cert5.png";
                                            // The raw resource name differs from the written file
                                            // name; the page receives the file name.
                                            writeRawResource(certificateImagePath, R.raw.ujji_cert_5);
                                            certificateParams.put("certImgName", "ujji_cert5.png");
                                            certificateParams.put("CourseTitle", certificateData.getCourseTitle());
                                            break;
                                        }
                                        case "Cer6.jpg": {
                                            String certificateImagePath = folder.getAbsolutePath() + "/ujji_cert6.png";
                                            writeRawResource(certificateImagePath, R.raw.ujji_cert6);
                                            certificateParams.put("certImgName", "ujji_cert6.png");
                                            certificateParams.put("CourseTitle", certificateData.getCourseTitle());
                                            break;
                                        }
                                        case "samarth-role-ready-training-certificate.jpg": {
                                            String certificateImagePath = folder.getAbsolutePath() + "/samarth_role_ready_training_certificate.jpg";
                                            writeRawResource(certificateImagePath, R.raw.samarth_role_ready_training_certificate);
                                            certificateParams.put("certImgName", "samarth_role_ready_training_certificate.jpg");
                                            certificateParams.put("CourseTitle", certificateData.getCourseTitle());
                                            break;
                                        }
                                        case "shubh-aarambh-training-certificate.jpg": {
                                            String certificateImagePath = folder.getAbsolutePath() + "/shubh-aarambh-training-certificate.jpg";
                                            writeRawResource(certificateImagePath, R.raw.shubh_aarambh_training_certificate);
                                            certificateParams.put("certImgName", "shubh-aarambh-training-certificate.jpg");
                                            certificateParams.put("CourseTitle", certificateData.getCourseTitle());
                                            break;
                                        }
                                        case "samarth-step-up-training-certificate.png": {
                                            String certificateImagePath = folder.getAbsolutePath() + "/samarth_step_up_training_certificate.png";
                                            writeRawResource(certificateImagePath, R.raw.samarth_step_up_training_certificate);
                                            certificateParams.put("certImgName", "samarth_step_up_training_certificate.png");
                                            certificateParams.put("CourseTitle", certificateData.getCourseTitle());
                                            break;
                                        }
                                        // An unknown image name gets the generic image, and
                                        // CourseTitle stays "".
                                        default: {
                                            String certificateImagePath = folder.getAbsolutePath() + "/ent_certificate.jpg";
                                            writeRawResource(certificateImagePath, R.raw.ent_certificate);
                                            certificateParams.put("certImgName", "ent_certificate.jpg");
                                            break;
                                        }
                                    }
                                    // jQuery is written again unconditionally just before the page
                                    // loads, so every path has it.
                                    writeRawResource(jqueryPath, R.raw.jquery);

                                } catch (IOException e) {
                                    AppLogger.logError(e);
                                }
                            }
                            // Chooses the HTML template by organisation code and, for two codes,
                            // also by image name, comparing without case. The chosen template is
                            // always written to the same certificate.html path.
                            try {
                                // Image names without their own template, and a null name, fall
                                // back to the first template.
                                if (UserSession.orgCode.equalsIgnoreCase("ujjivan")) {
                                    if (imagetype == null) {
                                        writeRawResource(indexPath, R.raw.ujji_cert);
                                    } else if (imagetype.equalsIgnoreCase("Cer1.jpg")) {
                                        writeRawResource(indexPath, R.raw.ujji_certificate1);
                                    } else if (imagetype.equalsIgnoreCase("Cer2.jpg")) {
                                        writeRawResource(indexPath, R.raw.ujji_certificate2);
                                    } else if (imagetype.equalsIgnoreCase("Cer3.jpg")) {
                                        writeRawResource(indexPath, R.raw.ujji_certificate3);
                                    } else if (imagetype.equalsIgnoreCase("Cer4.jpg")) {
                                        writeRawResource(indexPath, R.raw.ujji_certificate4);
                                    } else if (imagetype.equalsIgnoreCase("Cer5.jpg")) {
                                        writeRawResource(indexPath, R.raw.ujji_certificate5);
                                    } else if (imagetype.equalsIgnoreCase("Cer6.jpg")) {
                                        writeRawResource(indexPath, R.raw.ujji_certificate6);
                                    } else if (imagetype.equalsIgnoreCase("nCer7.jpg")) {
                                        writeRawResource(indexPath, R.raw.ujji_certificate7);
                                    } else {
                                        writeRawResource(indexPath, R.raw.ujji_cert);
                                    }
                                } else if (UserSession.orgCode.equalsIgnoreCase("ddksa")) {
                                    writeRawResource(indexPath, R.raw.cert_ddksa);
                                } else if (UserSession.orgCode.equalsIgnoreCase("letstransport")) {
                                    writeRawResource(indexPath, R.raw.letstransport_cert);
                                } else if (UserSession.orgCode.equalsIgnoreCase("elgi")) {
                                    writeRawResource(indexPath, R.raw.elgi_certificate);
                                } else if (UserSession.orgCode.equalsIgnoreCase("quickheal")) {
                                    writeRawResource(indexPath, R.raw.quickheal_cert);
                                } else if (UserSession.orgCode.equalsIgnoreCase("thermax")) {
                                    writeRawResource(indexPath, R.raw.thermax_cert);
                                } else if (UserSession.orgCode.equalsIgnoreCase("compass")) {
                                    // The three named training images share one template; a null
                                    // name or any other name uses the generic one.
                                    if (imagetype == null) {
                                        writeRawResource(indexPath, R.raw.index_android_compass_generic);
                                    } else {
                                        if (imagetype.equalsIgnoreCase("samarth-role-ready-training-certificate.jpg"))
                                            writeRawResource(indexPath, R.raw.index_android_compass);
                                        else if (imagetype.equalsIgnoreCase("shubh-aarambh-training-certificate.jpg"))
                                            writeRawResource(indexPath, R.raw.index_android_compass);
                                        else if (imagetype.equalsIgnoreCase("samarth-step-up-training-certificate.png"))
                                            writeRawResource(indexPath, R.raw.index_android_compass);
                                        else
                                            writeRawResource(indexPath, R.raw.index_android_compass_generic);
                                    }
                                } else {
                                    // Any organisation code not listed above uses the default
                                    // template.
                                    writeRawResource(indexPath, R.raw.index);
                                }
                                writeRawResource(jqueryPath, R.raw.jquery);
                                // The spinner is hidden just before the load. The page then reads
                                // its values through DataInterface, using the params completed
                                // above.
                                mProgressBar.setVisibility(View.GONE);
                                mCertificateWebView.loadUrl("file:///" + indexPath);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (response.code() == 400) {
                        // A 400 is read as the assessment not being passed. Pressing OK in the
                        // dialog closes the screen.
                        showErrorDialog2("You have not cleared the assessment");
                    } else {
                        // Any other status closes the screen without a message.
                        mProgressBar.setVisibility(View.GONE);
                        finish();
                    }
                } catch (Exception e) {
                    AppLogger.logDebug("CertificateActivity", "Exception--> "+e.toString());
                }
            }

            @Override
            public void onFailure(Call<CertificateResponseModel> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                finish();
            }
        });
    }

    /**
     * Shows an error-styled dialog with one OK button, and OK finishes the activity. Cancelling
     * with back or an outside touch only dismisses the dialog and leaves the screen open.
     */
    private void showErrorDialog2(String message) {
        ModelAlertDialog alertmodel = new ModelAlertDialog();
        alertmodel.setSuccess(false);
        alertmodel.setInfo(false);
        alertmodel.setAlertTitle(getResources().getString(R.string.errorTitle));
        alertmodel.setAlertMsg(message);
        alertmodel.setPositiveEnabled(true);
        alertmodel.setNegativeEnabled(false);
        alertmodel.setNeutralEnabled(false);
        alertmodel.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(CertificateActivity.this, alertmodel);
        // The window wraps its content and gets a transparent background, so only the custom
        // dialog layout itself is visible.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Copies a raw resource byte for byte to path, creating or truncating the file, in 1 KB
     * chunks. A 2500-byte resource is copied as reads of 1024, 1024 and 452 bytes; the loop then
     * ends when read returns -1. Both streams are closed in the finally block, even if a write
     * throws.
     */
    public void writeRawResource(final String path, final int rawResourceId) throws IOException {
        final InputStream is = this.getResources().openRawResource(rawResourceId);
        final FileOutputStream fos = new FileOutputStream(path);
        final byte[] buffer = new byte[1024];
        int read = 0;
        try {
            while ((read = is.read(buffer)) > 0) {
                fos.write(buffer, 0, read);
            }
        } finally {
            is.close();
            fos.close();
        }
    }

    /**
     * Opens the PDF in an external viewer through a content URI from FileProvider. The authority
     * must match the provider declared in the manifest, and the file's folder must be covered by
     * its paths, otherwise getUriForFile throws IllegalArgumentException.
     */
    public void openPdfFile(File f) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Grants the receiving app read access to this single URI only.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri apkURI = FileProvider.getUriForFile(this, "com.zennenor.compasslearningacademy.fileprovider", f);

        PackageManager pm = getPackageManager();
        intent.setDataAndType(apkURI, "application/pdf");
        // Checks first that some app can show PDFs. startActivity is still wrapped, because a
        // viewer can disappear between the check and the launch. If no viewer exists or the launch
        // fails, control falls through to the toast.
        if (pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            AppLogger.logDebug("check", "yes there is");
            try {
                startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                AppLogger.logError(e);
            }
        }
        AppLogger.logDebug("check", "no there is no app to open");
        Toast.makeText(CertificateActivity.this, getResources().getString(R.string.no_app_aval), Toast.LENGTH_SHORT).show();
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap sized to the view's current width and measured
     * height. The view must already be laid out, because a zero dimension makes createBitmap
     * throw. At 4 bytes per pixel, a 1080x2000 view takes about 8.6 MB.
     */
    public Bitmap captureView(View view, int width, int height) {
        Bitmap bmp = Bitmap
                .createBitmap(view.getWidth(), view.getMeasuredHeight(),
                        Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        view.draw(canvas);
        return bmp;
    }

    /**
     * Sets up the screen in this order: layout and view binding, the optional screenshot block,
     * the API client and token, the course id, WebView settings and the bridge, then either the
     * delayed download or an offline dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_certificate);

        // Binding must follow setContentView, because it looks up the annotated views in that
        // layout.
        ButterKnife.bind(this);

        if (AppConfig.screenCaptureBlocked) {
            // FLAG_SECURE blocks screenshots and screen recording of this window when the app
            // config asks for it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        try {
            // If the session or its login response is missing, the error is logged and authToken
            // stays null for the request.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        }catch (Exception e){
            AppLogger.logError(e);
        }
        // With no course-id extra, the request goes out with id 0.
        if (getIntent().getExtras().containsKey(FragmentCourseDetails.EXTRA_COURSE_ID)) {
            certificateId = getIntent().getExtras().getInt(FragmentCourseDetails.EXTRA_COURSE_ID);
        } else {
            certificateId = 0;
        }

        mCertificateWebView.getSettings().setSupportZoom(false);
        // These file-access settings, with JavaScript enabled, let the local HTML run its scripts
        // and load the image and jquery.js from the same folder.
        mCertificateWebView.getSettings().setAllowFileAccess(true);
        mCertificateWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mCertificateWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        mCertificateWebView.getSettings().setJavaScriptEnabled(true);

        // The bridge is registered before any page is loaded, so the certificate page finds
        // DataInterface on its first load.
        CertificateDataBridge certificateDataBridge = new CertificateDataBridge(this);
        mCertificateWebView.addJavascriptInterface(certificateDataBridge, "DataInterface");

        if (NetworkUtils.isOnline(this)) {
            mProgressBar.setVisibility(View.VISIBLE);
            // The no-argument Handler posts to this thread's looper, here the main one. The
            // request starts after 2000 ms while the spinner shows.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    downloadCertificate();
                }
            }, 2000);
        } else {
            // Offline: shows a no-connection dialog whose OK closes the screen, and no request is
            // made.
            ModelAlertDialog alertmodel = new ModelAlertDialog();
            alertmodel.setSuccess(false);
            alertmodel.setInfo(false);
            alertmodel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertmodel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertmodel.setPositiveEnabled(true);
            alertmodel.setNegativeEnabled(false);
            alertmodel.setNeutralEnabled(false);
            alertmodel.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(CertificateActivity.this, alertmodel);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    finish();
                }
            });
            alertDialog.show();
        }

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Android 13, a missing WRITE_EXTERNAL_STORAGE permission is requested with
                // request code 1 and nothing is saved yet. From Android 13 on, the check is
                // skipped.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(CertificateActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CertificateActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    // Hides the button and shows the spinner until saveCertificatePdf restores
                    // them. The capture waits 5000 ms after the tap.
                    mSaveButton.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            saveCertificatePdf();
                        }
                    }, 5000);
                }

            }
        });
        // Kept only so onRestart can restore the WebView from it.
        savedState = savedInstanceState;
    }

    /**
     * Request code 1 matches the save button's request. When the permission is granted,
     * performClick replays the tap, which now passes the check and starts the save. A denial or an
     * empty result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mSaveButton.performClick();
            }
        }
    }

    /**
     * Restores the WebView from the bundle saved at creation, if there was one, before the base
     * class's restart handling runs.
     */
    @Override
    protected void onRestart() {
        if (savedState != null) {
            mCertificateWebView.restoreState(savedState);
        }
        super.onRestart();
    }

}
