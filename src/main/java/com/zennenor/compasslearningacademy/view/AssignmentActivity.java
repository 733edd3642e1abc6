/*
 * Shows one course assignment and lets the student submit a text answer and an optional file, or
 * review an earlier submission and download its attached file. onCreate reads the assignment and
 * course ids from the launch intent and builds the Retrofit service and token. It then chains
 * requests: loadAssignment fills the title and HTML description, checkSubmission asks whether the
 * user already submitted, and only a true answer leads to loadAssignmentDetail, which sets the
 * status, answer, remark and reply layouts. Viewing the file runs FileSizeTask to probe the size
 * and check free space, which starts DownloadFileTask and finally openFile; both tasks read
 * assignmentDetail and the download flags kept on the activity. Picking a file goes through
 * permission requests and onActivityResult into selectedFilePath, which submitAssignment uploads
 * as a multipart part.
 */
package com.zennenor.compasslearningacademy.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAssignmentDetail;
import com.zennenor.compasslearningacademy.model.ModelAssignmentResponse;
import com.zennenor.compasslearningacademy.model.ModelCheckAssignmentRequest;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.FileUtils;
import app.util.UserSession;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.core.app.ActivityCompat;

public class AssignmentActivity extends ActivityBase {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textName)
    AppCompatTextView mNameText;
    @BindView(R.id.textDescription)
    WebView mDescription;
    @BindView(R.id.viewFile)
    AppCompatButton mViewFile;
    @BindView(R.id.reply)
    AppCompatEditText mReplyText;
    @BindView(R.id.uploadFile)
    AppCompatImageButton mUploadFile;
    @BindView(R.id.fileName)
    AppCompatTextView mFileName;
    @BindView(R.id.submitButton)
    AppCompatButton mSubmit;
    @BindView(R.id.status)
    AppCompatTextView mStatus;
    @BindView(R.id.answerdFileLayout)
    RelativeLayout mAnsweredFileLayout;
    @BindView(R.id.answeredLayout)
    RelativeLayout mAnsweredLayout;
    @BindView(R.id.textAnswered)
    AppCompatTextView mTextAnswer;
    @BindView(R.id.assignmentStatusLayout)
    LinearLayout mStatusLayout;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.remark)
    AppCompatTextView mRemark;
    @BindView(R.id.remarkLayout)
    RelativeLayout mRemarkLeyout;
    @BindView(R.id.replyLayout)
    RelativeLayout mReplyLayout;

    /**
     * Built in onCreate and rebuilt in onRestart; every request in this class goes through it, so
     * it must be set before loadAssignment runs.
     */
    private APIInterface apiService;
    /**
     * Token type and access token joined by one space, read from UserSession.loginResponse; passed
     * as the first argument of every call.
     */
    private String authToken;
    /**
     * Taken from the ASSIGNMENT_ID intent extra, or 0 when the extra is missing; sent with the
     * load, check, detail and upload calls.
     */
    private int assignmentId;
    /**
     * Taken from the COURSE_CODE extra, or 0 when absent; sent as the course id in the check,
     * detail and upload requests.
     */
    private int courseCode;
    /**
     * Download progress dialog, created anew in each DownloadFileTask.onPreExecute and dismissed
     * in showDownloadResult.
     */
    private ProgressDialog progressDialog;
    /**
     * Outcome flags written by DownloadFileTask on its background thread and read in
     * showDownloadResult: downloadOk false means the file was not found, downloadFailed true means
     * a network or other error, and storageAvailable false means the device ran out of space.
     */
    private boolean downloadOk = true;
    private boolean downloadFailed = false;
    private boolean storageAvailable = true;
    /**
     * Set by checkSubmission from the server's answer; loadAssignmentDetail only fills the status
     * layouts when it is true.
     */
    private boolean submitted = false;

    /**
     * Created once in onCreate and reused; each upload click gives it a freshly inflated content
     * view.
     */
    BottomSheetDialog bottomSheetDialog;
    LinearLayout documentsOption, galleryOption;

    /**
     * Set from a successful loadAssignment response; holds the name and HTML description.
     */
    private ModelAssignmentResponse assignmentResponse;
    /**
     * Set only when loadAssignmentDetail gets a response, so FileSizeTask and DownloadFileTask,
     * which read its file path, rely on the detail call having finished.
     */
    private ModelAssignmentDetail assignmentDetail;

    /**
     * Fetches the assignment title and description. After any handled response the four answer and
     * status layouts are hidden and checkSubmission runs next, so the later layouts always start
     * hidden. A network failure, or any exception while handling the response, shows a server
     * error toast and closes the screen.
     */
    private void loadAssignment() {
        apiService.getAssignment(authToken, assignmentId).enqueue(new Callback<ModelAssignmentResponse>() {

            @Override
            public void onFailure(Call<ModelAssignmentResponse> call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onResponse(Call<ModelAssignmentResponse> call, Response<ModelAssignmentResponse> response) {
                try {
                    // 200 with a body fills the title and description. 200 without a body and 204
                    // both clear the title and hide the description. Any other code touches
                    // neither, but still continues to checkSubmission.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            assignmentResponse = response.body();
                            mNameText.setText(assignmentResponse.getName());
                            // A null base URL makes the page load under about:blank, so relative
                            // links in the HTML have no server to resolve against.
                            mDescription.loadDataWithBaseURL(null, assignmentResponse.getDescription(), "text/html", null, null);
                        } else {
                            mNameText.setText("");
                            mDescription.setVisibility(View.GONE);
                        }
                    } else if (response.code() == 204) {
                        mNameText.setText("");
                        mDescription.setVisibility(View.GONE);
                    }
                    // These layouts are hidden whatever the status code; checkSubmission or
                    // loadAssignmentDetail shows the right ones later.
                    mReplyLayout.setVisibility(View.GONE);
                    mAnsweredFileLayout.setVisibility(View.GONE);
                    mAnsweredLayout.setVisibility(View.GONE);
                    mStatusLayout.setVisibility(View.GONE);
                    // Called from inside this callback, so the check request only starts after the
                    // assignment response has arrived, not in parallel with it.
                    checkSubmission();
                } catch (Exception e) {
                    mProgressBar.setVisibility(View.GONE);
                    AppLogger.logException(e);
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Fetches the user's own submission: status, text answer, uploaded file path and remark. It is
     * called only from checkSubmission when the server reports a submission, and it is the only
     * place assignmentDetail is set.
     */
    private void loadAssignmentDetail() {
        ModelCheckAssignmentRequest request = new ModelCheckAssignmentRequest();
        request.setAssignmentId(assignmentId);
        request.setCourseId(courseCode);
        // Page 1 with size 10, and null status and user id; checkSubmission builds a request of
        // the same shape.
        request.setPage(1);
        request.setPageSize(10);
        request.setStatus(null);
        request.setUserId(null);
        apiService.getAssignmentById(authToken, request).enqueue(new Callback<ModelAssignmentDetail>() {

            @Override
            public void onFailure(Call<ModelAssignmentDetail> call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onResponse(Call<ModelAssignmentDetail> call, Response<ModelAssignmentDetail> response) {
                try {
                    // Hides the spinner that checkSubmission turned back on before calling this
                    // method.
                    mProgressBar.setVisibility(View.GONE);
                    assignmentDetail = response.body();
                    String mTextAnsw = assignmentDetail.getTextAnswer();
                    // Strips one pair of surrounding double quotes from the text answer and writes
                    // it back, so the display below and any later read see the bare text; for
                    // example, my answer wrapped in quote marks becomes my answer.
                    if (mTextAnsw != null) {
                        if (mTextAnsw.startsWith("\"") && mTextAnsw.endsWith("\"")) {
                            mTextAnsw = mTextAnsw.substring(1, mTextAnsw.length() - 1);
                            assignmentDetail.setTextAnswer(mTextAnsw);
                        }
                    }
                    // When submitted is false, the else branch shows only the reply form. When it
                    // is true, the status string picks one of three layouts, compared without
                    // case: approved, pending or rejected. Any other status leaves the layouts as
                    // loadAssignment hid them.
                    if (submitted) {
                        if (assignmentDetail.getStatus().equalsIgnoreCase("approved")) {
                            mStatusLayout.setVisibility(View.VISIBLE);
                            mStatus.setText(assignmentDetail.getStatus());
                            mStatus.setBackground(ContextCompat.getDrawable(AssignmentActivity.this, R.drawable.assignment_status_approve_bg));
                            Drawable img = getResources().getDrawable(R.drawable.ic_check);
                            // setCompoundDrawables draws the icon at its bounds rather than its
                            // intrinsic size, so the 60 by 60 pixel bounds must be set first or
                            // the icon would have no size.
                            img.setBounds(0, 0, 60, 60);
                            mStatus.setCompoundDrawables(img, null, null, null);
                            // text answer Layout
                            if (assignmentDetail.getTextAnswer() != null && assignmentDetail.getTextAnswer().length() > 0) {
                                mAnsweredLayout.setVisibility(View.VISIBLE);
                                mTextAnswer.setText(assignmentDetail.getTextAnswer());
                            } else
                                mAnsweredLayout.setVisibility(View.GONE);

                            //View file layout

                            if (assignmentDetail.getFilePath() != null && assignmentDetail.getFilePath().length() > 0) {
                                mAnsweredFileLayout.setVisibility(View.VISIBLE);
                            } else
                                mAnsweredFileLayout.setVisibility(View.GONE);


                            mReplyLayout.setVisibility(View.GONE);
                            //remark layout

                            mRemarkLeyout.setVisibility(View.VISIBLE);
                            // Approved shows the status, answer, file and remark but hides the
                            // reply form, so no new answer can be sent.
                            mRemark.setText(assignmentDetail.getRemark());

                        } else if (assignmentDetail.getStatus().equalsIgnoreCase("pending")) {
                            // Pending sets the status text color to black explicitly, unlike the
                            // other two states, and hides both the reply form and the remark.
                            mStatusLayout.setVisibility(View.VISIBLE);
                            mStatus.setTextColor(getResources().getColor(R.color.colorBlack));
                            mStatus.setText(assignmentDetail.getStatus());
                            mStatus.setBackground(ContextCompat.getDrawable(AssignmentActivity.this, R.drawable.assignment_status_pending_back));
                            Drawable img = getResources().getDrawable(R.drawable.ic_pending_state);
                            img.setBounds(0, 0, 60, 60);
                            mStatus.setCompoundDrawables(img, null, null, null);
                            //View file layout
                            if (assignmentDetail.getFilePath() != null && assignmentDetail.getFilePath().length() > 0) {
                                mAnsweredFileLayout.setVisibility(View.VISIBLE);
                            } else
                                mAnsweredFileLayout.setVisibility(View.GONE);
                            if (assignmentDetail.getTextAnswer() != null && assignmentDetail.getTextAnswer().length() > 0) {
                                mAnsweredLayout.setVisibility(View.VISIBLE);
                                mTextAnswer.setText(assignmentDetail.getTextAnswer());
                            } else
                                mAnsweredLayout.setVisibility(View.GONE);
                            mReplyLayout.setVisibility(View.GONE);
                            mRemarkLeyout.setVisibility(View.GONE);

                        } else if (assignmentDetail.getStatus().equalsIgnoreCase("Rejected")) {
                            // Rejected is the only submitted state that shows the reply form
                            // again, together with the previous answer, file and remark, so the
                            // student can resubmit.
                            mStatusLayout.setVisibility(View.VISIBLE);
                            mStatus.setText(assignmentDetail.getStatus());
                            mStatus.setBackground(ContextCompat.getDrawable(AssignmentActivity.this, R.drawable.assignment_status_reject_bg));
                            Drawable img = getResources().getDrawable(R.drawable.ic_error_white);
                            img.setBounds(0, 0, 60, 60);
                            mStatus.setCompoundDrawables(img, null, null, null);
                            mReplyLayout.setVisibility(View.VISIBLE);
                            //View file layout
                            if (assignmentDetail.getFilePath() != null && assignmentDetail.getFilePath().length() > 0) {
                                mAnsweredFileLayout.setVisibility(View.VISIBLE);
                            } else
                                mAnsweredFileLayout.setVisibility(View.GONE);

                            // text answer Layout
                            if (assignmentDetail.getTextAnswer() != null && assignmentDetail.getTextAnswer().length() > 0) {
                                mAnsweredLayout.setVisibility(View.VISIBLE);
                                mTextAnswer.setText(assignmentDetail.getTextAnswer());
                            } else
                                mAnsweredLayout.setVisibility(View.GONE);

                            //remark layout
                            mRemarkLeyout.setVisibility(View.VISIBLE);
                            mRemark.setText(assignmentDetail.getRemark());
                        }
                    } else {
                        // Not yet submitted: only the reply form is visible.
                        mReplyLayout.setVisibility(View.VISIBLE);
                        mAnsweredFileLayout.setVisibility(View.GONE);
                        mAnsweredLayout.setVisibility(View.GONE);
                        mStatusLayout.setVisibility(View.GONE);
                        mRemarkLeyout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // A missing body or status makes the code above throw; the exception is only
                    // logged, and the screen stays open with the spinner already hidden.
                    AppLogger.logException(e);
                }
            }
        });
    }

    /**
     * Returns the part of the path from its last dot, dot included, such as .pdf for
     * /files/report.pdf, or null when the path is null or has no dot. The last dot anywhere in the
     * path counts, even one inside a folder name.
     */
    private String getFileExtension(String filePath) {
        String ext = null;
        if (filePath != null) {
            if (filePath.lastIndexOf('.') != -1)
                ext = filePath.substring(filePath.lastIndexOf('.'));
        }
        return ext;
    }

    /**
     * READ_MEDIA_IMAGES on API 33 and above, READ_EXTERNAL_STORAGE below; chosen in onCreate
     * before any permission check reads it.
     */
    String storagePermission;

    /**
     * Checks whichever read permission storagePermission holds; gates the pickers, the upload
     * sheet and opening a downloaded file.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, storagePermission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checked only below API 33, before the View file flow starts.
     */
    private boolean hasWritePermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Absolute path the last download was written to; set in doInBackground before any byte is
     * read, and read again by openFile and by permission result code 6.
     */
    String downloadedFilePath;

    /**
     * Downloads the file at the URL given to execute into Downloads/Assignment, shows a horizontal
     * percent dialog with a cancel button, and opens the file once the download has finished
     * without errors.
     */
    class DownloadFileTask extends AsyncTask<String, String, String> {

        /**
         * The flags live on the activity and outlast one download, so each new task resets them;
         * without this, a failure from an earlier attempt would show again after a good one.
         */
        public DownloadFileTask() {
            downloadOk = true;
            downloadFailed = false;
            storageAvailable = true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Back and outside touches cannot close this dialog; the only way to stop is the
            // neutral button, which cancels the task with interruption.
            progressDialog = new ProgressDialog(AssignmentActivity.this);
            progressDialog.setMessage("Fetching file...");
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // cancel(true) makes isCancelled return true, which the read loop checks for
                    // each chunk; a cancelled AsyncTask calls onCancelled instead of
                    // onPostExecute, so showDownloadResult does not run.
                    cancel(true);
                }
            });
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // Only the first URL argument is used. This connection serves to read the content
                // length; the bytes come through a second stream from url.openStream.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // getContentLength returns -1 when the server sends no length.
                int lenghtOfFile = connection.getContentLength();
                String directoryName = "Assignment";

                // Public Downloads/Assignment. A folder that cannot be created surfaces as
                // FileNotFoundException when the output stream opens, which leads to the not-found
                // toast.
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), directoryName);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // Every download uses the name assignment plus the server file's extension, so a
                // new download replaces the previous one; for /files/report.pdf the target is
                // Downloads/Assignment/assignment.pdf.
                String fileName = "assignment" + getFileExtension(assignmentDetail.getFilePath());
                String toLocation = folder + "/" + fileName;
                File downloadedDOC = new File(toLocation);
                downloadedFilePath = downloadedDOC.toString();

                try (OutputStream output = new FileOutputStream(downloadedFilePath);
                     InputStream input = new BufferedInputStream(url.openStream(), 8192)) {

                // total is a Long, so total * 100 is computed in long arithmetic and does not
                // overflow for large files; 512000 of 1024000 bytes gives 51200000 / 1024000 = 50
                // percent.
                Long total = 0l;
                byte data[] = new byte[1024];
                while ((count = input.read(data)) != -1) {
                    // Each 1024-byte chunk first checks for cancellation, then for connectivity;
                    // losing the network sets downloadFailed and ends the loop.
                    if (!isCancelled()) {
                        if (NetworkUtils.isOnline(AssignmentActivity.this)) {
                            total += count;
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                            output.write(data, 0, count);
                        } else {
                            downloadFailed = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                output.flush();
                output.close();
                input.close();
                }
            } catch (FileNotFoundException e) {
                // A missing remote file and a target file that cannot be created both land here
                // and give the not-found message.
                downloadOk = false;
                e.printStackTrace();
            } catch (IOException e) {
                // An error whose text contains ENOSPC means the disk is full: storageAvailable
                // becomes false and downloadFailed false, so the no-storage toast shows. Any other
                // I/O error sets downloadFailed and gives the general download error.
                downloadOk = true;
                downloadFailed = !e.toString().contains("ENOSPC");
                storageAvailable = !e.toString().contains("ENOSPC");
                e.toString();
            } catch (Exception e) {
                // Any other exception counts as a general download failure.
                downloadOk = true;
                downloadFailed = true;
                storageAvailable = true;
                e.toString();
            }
            // The result is unused; the outcome travels through the three activity flags.
            return null;
        }

        protected void updateProgress(String... progress) {
            // progress[0] is the percent string built in doInBackground.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        protected void showDownloadResult(String file_url) {
            // The activity may be gone by the time the download ends; returning early keeps the
            // code from touching its dialogs.
            if (isDestroyed()) {
                return;
            }
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog.cancel();
                }
                // The flags are checked in a fixed order, so not-found takes precedence over the
                // download error, which takes precedence over no storage.
                if (!downloadOk || downloadFailed || !storageAvailable) {
                    Toast toast;
                    if (!downloadOk) {
                        toast = Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.error404), Toast.LENGTH_SHORT);
                    } else if (downloadFailed) {
                        toast = Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.download_error), Toast.LENGTH_SHORT);
                    } else if (!storageAvailable) {
                        toast = Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT);
                    } else {
                        toast = Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.download_error), Toast.LENGTH_SHORT);
                    }
                    toast.show();
                } else {
                    // On success the file opens only if the read permission is held; otherwise it
                    // asks with request code 6, and that result opens the same path.
                    if (hasStoragePermission()) {
                        openFile(downloadedFilePath);
                    } else
                        ActivityCompat.requestPermissions(AssignmentActivity.this, new String[]{storagePermission}, 6);
                }
            } catch (IllegalArgumentException e) {
            } catch (Exception e) {
                AppLogger.debug("ex", e.getMessage());
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            updateProgress(progress);
        }

        @Override
        protected void onPostExecute(String file_url) {
            showDownloadResult(file_url);
        }

    }

    /**
     * Probes the server file's size with a HEAD request, then decides on the UI thread whether to
     * warn about a missing file, a missing network or a lack of space, or to start
     * DownloadFileTask.
     */
    public class FileSizeTask extends AsyncTask<String, String, Integer> {

        @Override
        protected Integer doInBackground(String... urlString) {
            try {
                // The probe URL is the base URL plus the raw file path, without the prefix or
                // rewrite that onPostExecute applies to the download URL.
                String url = ApiClient.baseUrl + assignmentDetail.getFilePath();
                URL uri = new URL(url);
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) uri.openConnection();
                    connection.setRequestMethod("HEAD");
                    // getInputStream sends the HEAD request; HttpURLConnection throws
                    // FileNotFoundException for a 404, which becomes -1 like any other error.
                    connection.getInputStream();
                    // The content length is also -1 when the server omits the header, and
                    // onPostExecute treats that the same as a missing file.
                    return connection.getContentLength();
                } catch (FileNotFoundException ex) {
                    return -1;
                } catch (Exception e) {
                    return -1;
                } finally {
                    connection.disconnect();
                }
            } catch (Exception ec) {
                ec.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Integer size) {
            // A null result from the outer catch is turned into -1, the not-found case.
            if (size == null) {
                size = -1;
            }
            long fileSize = size;
            // Makes sure a CourseContent folder exists in app-private storage; the download itself
            // goes to public Downloads.
            ContextWrapper cw = new ContextWrapper(AssignmentActivity.this);
            File directory = new File(cw.getFilesDir(), "CourseContent");
            if (!(directory.exists())) {
                directory.mkdirs();
            }

            // The extra prefix applies only when blob storage is off and the path
            // does not already contain PROD_CONTENT_PATH_SLASH. A path containing "/org-content/"
            // has that segment swapped for PROD_CONTENT_PATH_SLASH. Any other path gets
            // PROD_CONTENT_PATH.
            String pathSlash = "";
            // filePath is the path used in the download URL; assignmentDetail keeps the original.
            String filePath = assignmentDetail.getFilePath();
            if (!UserSession.blobStorageEnabled && !assignmentDetail.getFilePath().contains(ApiClient.prodContentPathSlash)) {
                if (assignmentDetail.getFilePath().contains("/org-content/")) {
                    filePath = assignmentDetail.getFilePath().replaceAll("/org-content/", ApiClient.prodContentPathSlash);
                } else
                    pathSlash = ApiClient.prodContentPath;
            }

            // These three lines take the text after the last slash of the full URL as a file name,
            // for example report.pdf from the base plus /files/report.pdf, and read the length of
            // a file by that relative name.
            int fileNameLast = (ApiClient.baseUrl + pathSlash + assignmentDetail.getFilePath()).length();
            int fileNameFirst = (ApiClient.baseUrl + pathSlash + assignmentDetail.getFilePath()).lastIndexOf("/") + 1;
            String fileName = (ApiClient.baseUrl + pathSlash + assignmentDetail.getFilePath()).substring(fileNameFirst, fileNameLast);
            long actualSize = new File(fileName).length();
            // -1 covers both a file absent from the server and a server that sent no length.
            if (fileSize == -1) {      // the file is not available on server
                Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.file_not_found), Toast.LENGTH_SHORT).show();
            } else if (!NetworkUtils.isOnline(AssignmentActivity.this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AssignmentActivity.this);
                builder.setTitle(getResources().getString(R.string.warning));
                builder.setMessage(getResources().getString(R.string.noInternet));
                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                // Get the alert dialog from the builder
                AlertDialog dialogl = builder.create();

                // Display the alert dialog on the interface
                dialogl.show();
            } else {
                // compare with available memory
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                long availableMemory = availableBlocks * blockSize / (1024 * 1024);   // avaliable memory in MB

                // The check uses the volume's free space, available block count times block size. For
                // example, 1000000 blocks of 4096 bytes is 4096000000 bytes.
                if (fileSize < availableBlocks * blockSize) {
                    // Start downloading the document.
                    new DownloadFileTask().execute(ApiClient.baseUrl + pathSlash + filePath);
                } else {
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Opens a local file in another app through a content URI. A missing file, no matching app, or
     * an ActivityNotFoundException all fall through to showNoAppDialog; only a started activity
     * returns early.
     */
    private void openFile(String url) {
        File file = new File(url);
        if (file.exists()) {
            // The authority string has to match the FileProvider declared in the manifest, and the
            // file must lie under a path that provider shares, or getUriForFile throws.
            Uri path = FileProvider.getUriForFile(
                    this,
                    "com.zennenor.compasslearningacademy.fileprovider",
                    file
            );
            PackageManager packageManager = this.getPackageManager();
            // The type is guessed from the extension, so .pdf gives application/pdf; an unknown
            // extension yields null, and the intent then carries no type.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            Intent testIntent = new Intent(Intent.ACTION_VIEW);
            testIntent.setDataAndType(path, type);
            testIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // The read grant lets the receiving app open the content URI without needing its own
            // storage permission.
            testIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // MATCH_ALL on API 23 and above lets resolveActivity consider every matching app, not
            // only those with the default category.
            int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PackageManager.MATCH_ALL : PackageManager.MATCH_DEFAULT_ONLY;
            // When resolveActivity finds nothing, startActivity is not tried and the no-app dialog
            // shows directly.
            if (packageManager.resolveActivity(testIntent, flag) != null) {
                AppLogger.debug("check", "yes there is");
                try {
                    startActivity(testIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            AppLogger.debug("check", "no there is no app to open");

        }
        showNoAppDialog();
    }

    /**
     * Modal notice shown by onCreate when the device is offline; back and touches cannot close it,
     * only OK, and the screen then stays open with nothing loaded.
     */
    private void showNoConnectionDialog() {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();

        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);

        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));

        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);

        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));


        final CustomAlertDialog alertDialog = new CustomAlertDialog(AssignmentActivity.this, modelAlertDialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Sets up the description WebView before any HTML is loaded. JavaScript is on, so scripts
     * inside the description run, while all three file-access settings are off.
     */
    private void configureWebView() {
        try {
            WebSettings webSettings = mDescription.getSettings();
            webSettings.setDomStorageEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            webSettings.setDisplayZoomControls(false);
            // The description comes from loadData, so the cache mode affects only resources the
            // HTML refers to. Repeated setters keep their last value, so the wide viewport ends up
            // off.
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setUseWideViewPort(false);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    /**
     * Uploads the text answer and, when filePath is non-empty, the file as the multipart part
     * fileForUpload, behind a modal wait dialog that both callbacks dismiss.
     */
    private void submitAssignment(String filePath) {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getResources().getString(R.string.please_wait));
        progress.setCancelable(false);
        progress.show();

        MultipartBody.Part fileUpload = null;
        // A null or empty path sends no file part at all.
        if (filePath != null && filePath.length() > 0) {
            File file2upload = new File(filePath);
            String fileType = URLConnection.guessContentTypeFromName(file2upload.getName());
            // A null media type is passed when the extension is unknown.
            RequestBody requestFile = RequestBody.create(fileType != null ? MediaType.parse(fileType) : null, file2upload);
            String mFileName = file2upload.getName();
            fileUpload = MultipartBody.Part.createFormData("fileForUpload", file2upload.getName(), requestFile);
        }
        // After trimming, a blank answer is sent as null rather than as an empty string.
        String answer = mReplyText.getText().toString().trim();
        if (answer != null && answer.isEmpty()) {
            answer = null;
        }
        apiService.uploadAssignment(authToken, null, null, answer, assignmentId, courseCode, fileUpload).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                progress.dismiss();
                // A failure message containing AlreadySubmitted gets its own toast; every other
                // failure shows the server error.
                if (t.getMessage() != null && t.getMessage().contains("AlreadySubmitted")) {
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.already_submitted), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AssignmentActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
                t.getMessage();
            }

            @Override
            public void onResponse(Call call, Response response) {
                progress.dismiss();
                // Only 200 counts as success and closes the screen; any other status just removes
                // the wait dialog and leaves the form filled in for another try.
                if (response.code() == 200) {
                    try {
                        Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.assignment_submit_successfully), Toast.LENGTH_SHORT).show();
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    /**
     * Shown by openFile when no app can display the file; back, an outside touch or OK all dismiss
     * it.
     */
    private void showNoAppDialog() {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();

        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);

        modelAlertDialog.setAlertTitle(getResources().getString(R.string.failure));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.no_app_aval));

        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);

        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));


        final CustomAlertDialog alertDialog = new CustomAlertDialog(AssignmentActivity.this, modelAlertDialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {

                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Asks the server whether this user has already submitted. True shows the spinner again and
     * chains to loadAssignmentDetail; false shows the reply form; a null body only hides the
     * spinner; a non-200 status, a failure or an exception closes the screen.
     */
    private void checkSubmission() {
        ModelCheckAssignmentRequest request = new ModelCheckAssignmentRequest();
        request.setAssignmentId(assignmentId);
        request.setCourseId(courseCode);
        request.setPage(1);
        request.setPageSize(10);
        request.setStatus(null);
        request.setUserId(null);
        apiService.checkAssignmentSubmit(authToken, request).enqueue(new Callback<Boolean>() {
            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    finish();
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            // response.body() is a Boolean, unboxed here after the null check
                            // above.
                            if (response.body()) {
                                submitted = true;
                                mProgressBar.setVisibility(View.VISIBLE);
                                loadAssignmentDetail();
                            } else {
                                submitted = false;
                                mAnsweredFileLayout.setVisibility(View.GONE);
                                mAnsweredLayout.setVisibility(View.GONE);
                                mStatusLayout.setVisibility(View.GONE);
                                mReplyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                        Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                } catch (Exception e) {
                    mProgressBar.setVisibility(View.GONE);
                    AppLogger.logException(e);
                    finish();
                }
            }
        });

    }

    /**
     * Opens the system content picker limited to Word, PowerPoint, Excel, plain text and PDF, with
     * result code 3; without read permission it asks with code 4 instead.
     */
    private void pickDocument() {
        if (hasStoragePermission()) {
            String[] mimeTypes = {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
                    "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .ppt & .pptx
                    "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xls & .xlsx
                    "text/plain",
                    "application/pdf"};

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // CATEGORY_OPENABLE limits results to content that can be opened as a stream; the
            // wildcard type plus EXTRA_MIME_TYPES lets several unrelated types be offered at once.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            startActivityForResult(intent, 3);

        } else {
            ActivityCompat.requestPermissions(AssignmentActivity.this, new String[]{storagePermission}, 4);
        }

    }

    /**
     * Image picker wrapped in a chooser, result code 2. Its permission request also uses code 4,
     * whose grant continues with pickDocument rather than this method.
     */
    private void pickImage() {
        if (hasStoragePermission()) {
            Intent i = new Intent();
            i.setType("image/*");
            i.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(i, "Select Picture"), 2);
        } else {
            ActivityCompat.requestPermissions(AssignmentActivity.this, new String[]{storagePermission}, 4);
        }
    }

    /**
     * Path of the chosen attachment, empty until a pick succeeds; the submit check treats empty as
     * no file.
     */
    String selectedFilePath = "";

    /**
     * Codes 2 and 3 both turn the returned content Uri into a file path with FileUtils.getPath and
     * show the file name. A failed conversion or a null data intent is logged and keeps the
     * previous selection. A non-OK result that is a cancel shows a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 2:
                        try {
                            selectedFilePath = FileUtils.getPath(AssignmentActivity.this, data.getData());
                            Log.wtf("_FILE_NAME", selectedFilePath);
                            Log.wtf("IS_FILE_", String.valueOf(new File(selectedFilePath).isFile()));
                            String.valueOf(new File(selectedFilePath).isFile());
                            mFileName.setText(new File(selectedFilePath).getName());
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }

                        break;
                    case 3:
                        try {
                            selectedFilePath = FileUtils.getPath(AssignmentActivity.this, data.getData());
                            mFileName.setText(new File(selectedFilePath).getName());
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }

                        break;
                }

            } else {
                try {
                    if (resultCode == RESULT_CANCELED) {
                        Toast.makeText(this, getResources().getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Order matters here: views are bound before any is used, storagePermission is chosen before a
     * click can check it, and the service and token exist before loadAssignment sends the first
     * request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings when the app
        // config asks for it.
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        bottomSheetDialog = new BottomSheetDialog(AssignmentActivity.this, R.style.BottomSheetDialog);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        // Missing extras fall back to 0 for both ids.
        if (getIntent().hasExtra("ASSIGNMENT_ID")) {
            Bundle extras = getIntent().getExtras();
            assignmentId = extras.getInt("ASSIGNMENT_ID");
        } else {
            assignmentId = 0;
        }

        if (getIntent().hasExtra("COURSE_CODE")) {
            Bundle extras = getIntent().getExtras();
            courseCode = extras.getInt("COURSE_CODE");
        } else {
            courseCode = 0;
        }

        configureWebView();
        apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        // For example, a token type of Bearer and a token abc give Bearer abc.
        authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        // setFilters replaces any filters from the layout, so surrogateFilter is the only one on
        // the reply field.
        mReplyText.setFilters(new InputFilter[]{surrogateFilter});
        // When the device is offline at start, the blocking dialog shows and all loading is
        // skipped; nothing in this class retries it later.
        if (NetworkUtils.isOnline(AssignmentActivity.this)) {
            mProgressBar.setVisibility(View.VISIBLE);
            loadAssignment();
        } else {
            showNoConnectionDialog();
        }

        mViewFile.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {

                                             // Downloading writes to public Downloads, so write
                                             // permission is checked before the size probe starts,
                                             // below API 33, where it can still be granted.
                                             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || hasWritePermission()) {
                                                 new FileSizeTask().execute();
                                             } else
                                                 ActivityCompat.requestPermissions(AssignmentActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                                         }
                                     }
        );

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The submit button first asks for confirmation; the OK handler then requires
                    // either typed text or a selected file, and otherwise shows a reminder toast
                    // without calling the server.
                    final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();

                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);

                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.warning));
                    modelAlertDialog.setAlertMsg(getString(R.string.submit_y_n));

                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(true);
                    modelAlertDialog.setNeutralEnabled(false);

                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));


                    final CustomAlertDialog alertDialog = new CustomAlertDialog(AssignmentActivity.this, modelAlertDialog);
                    alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));

                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            try {
                                alertDialog.dismiss();
                                String answer = mReplyText.getText().toString().trim();
                                // Whitespace-only text counts as empty because of the trim; a
                                // selected file alone is enough.
                                if (answer != null && (answer.length() > 0 || selectedFilePath.length() > 0)) {
                                    submitAssignment(selectedFilePath);
                                } else {
                                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.plz_submit_assignment), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                AppLogger.logException(e);
                            }
                        }
                    });
                    alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
                        @Override
                        public void onNegativeClick() {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens a bottom sheet with document and gallery choices only when read permission is
        // already held; otherwise it requests the permission with code 4.
        mUploadFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasStoragePermission()) {
                    // The sheet view is inflated again on every click and set as the dialog's
                    // content, so listeners are attached to the new views each time.
                    final View sheetView = getLayoutInflater().inflate(R.layout.assignment_buttom_sheet_dialogue_layout, null);
                    sheetView.startAnimation(AnimationUtils.loadAnimation(AssignmentActivity.this, R.anim.buttomsheet_up_anim));

                    bottomSheetDialog.setContentView(sheetView);
                    // Back and outside touches do not close the sheet; the close button and the
                    // two options are the ways out.
                    bottomSheetDialog.setCancelable(false);
                    final AppCompatImageView closeButton = sheetView.findViewById(R.id.closeDialog);
                    documentsOption = sheetView.findViewById(R.id.documents);
                    galleryOption = sheetView.findViewById(R.id.galery);
                    documentsOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each option runs the close button's slide-down animation and
                            // dismissal before launching its picker.
                            closeButton.performClick();
                            pickDocument();
                        }
                    });
                    galleryOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeButton.performClick();
                            pickImage();
                        }
                    });
                    bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The slide-down animation starts and the dialog is dismissed right
                            // after, without waiting for the animation to end.
                            Animation slidedown = AnimationUtils.loadAnimation(AssignmentActivity.this, R.anim.buttomsheet_animation_down);
                            sheetView.startAnimation(slidedown);
                            bottomSheetDialog.dismiss();
                        }
                    });
                    bottomSheetDialog.show();
                } else {
                    ActivityCompat.requestPermissions(AssignmentActivity.this, new String[]{storagePermission}, 4);
                }
            }
        });
    }

    /**
     * Rejects the whole inserted text when any character in it is a UTF-16 surrogate, as for
     * characters outside the Basic Multilingual Plane such as many emoji: returning an empty
     * string drops the input, and returning null keeps it unchanged. For example, pasting a letter
     * together with such an emoji inserts nothing.
     */
    public static InputFilter surrogateFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                // Only the new text from start to end is checked, one UTF-16 unit at a time; text
                // already in the field is not examined.
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Denied results for codes 4 and 5 show a toast. A code 6 result opens the file whatever was
     * granted, and openFile still falls back to its no-app dialog if the file is missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 4 continues with the document picker once permission is granted. Code 5 repeats the
        // View file click once write permission is granted. Code 6 opens the last downloaded
        // file.
        if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickDocument();
            } else {
                Toast.makeText(this, getResources().getString(R.string.denied_permission), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // performClick reruns the whole View file flow, starting from the size probe.
                mViewFile.performClick();
            } else {
                Toast.makeText(this, getResources().getString(R.string.denied_permission), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 6) {
            openFile(downloadedFilePath);
        }
    }

    /**
     * Rebuilds the service and token when the user returns to the screen, so later calls use
     * whatever login UserSession holds then; nothing is reloaded.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
