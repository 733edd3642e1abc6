/*
 * Lists the signed-in user's policy documents and opens a chosen one in PDFOpenerActivity, first
 * downloading it into app-private storage if no local copy exists. onCreate builds the auth header
 * and Retrofit service; when online, loadPolicyDocuments fetches the list asynchronously and
 * setupRecyclerView shows it, and when offline a dialog lets the user close the screen. A tap goes
 * through openDocument, which stores the file's base name and extension in activity fields.
 * findExistingFile, FileDownloadTask and onDownloadFinished all read those fields to build the
 * same PolicyDocs path, so the fields must be set before the task is created. Downloads run on an
 * AsyncTask that reports progress to a horizontal dialog.
 */
package com.zennenor.compasslearningacademy.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelPolicyDocuments;
import com.zennenor.compasslearningacademy.model.ModelSocialMediaContent;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.google.android.material.appbar.AppBarLayout;

import adapter.PolicyDocumentsAdapter;

import app.network.ApiClient;
import app.network.NetworkUtils;
import path.PathUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PolicyDocumentsActivity extends AppCompatActivity {

    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noPolicyDocuments)
    AppCompatTextView mNoPolicyDocuments;
    @BindView(R.id.recyclePolicyDocuments)
    RecyclerView mRecyclePolicyDocuments;

    private AppCompatButton launchButton;
    private AppCompatButton secondaryButton;

    /**
     * Raw list taken from the response body; when it is null or empty, the no-documents text is
     * shown instead of the list.
     */
    private List documentList;
    private APIInterface apiService;
    /**
     * Built once in onCreate from the token type, a space and the access token, for example
     * "Bearer abc".
     */
    private String authHeader;

    /**
     * Assigned just before execute; downloadFile publishes progress through this field, so it must
     * point at the running task.
     */
    private FileDownloadTask downloadTask;
    /**
     * Overwritten on each tap by openDocument and read later when the download path is built and
     * when the download finishes.
     */
    private String fileBaseName = "";
    private String fileExtension = "";

    boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_documents);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps this window out of screenshots and non-secure displays when the app
        // configuration asks for it.
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        // If the login response is missing, the exception is logged and apiService stays null; the
        // request in loadPolicyDocuments then throws, and the catch below shows the empty view.
        try {
            authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        boolean online = NetworkUtils.isOnline(this);
        if (online) {
            try {
                loadPolicyDocuments();
            } catch (Exception e) {
                mProgressBar.setVisibility(View.GONE);
                mNoPolicyDocuments.setVisibility(View.VISIBLE);
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else {
            // Offline, no request is made, and the dialog's button closes this screen.
            showNoConnectionDialog();
        }
    }

    /**
     * Returns filesDir/PolicyDocs, creating it on first use; both lookups and downloads use this
     * folder, so a downloaded file is found again on the next tap.
     */
    private File getPolicyDocsDir() {
        ContextWrapper contextWrapper = new ContextWrapper(this);
        File directory = contextWrapper.getFilesDir();
        File policyDocFolder = new File(directory, "PolicyDocs");

        if (!policyDocFolder.exists()) {
            policyDocFolder.mkdirs();
        }

        return policyDocFolder;
    }

    /**
     * Returns the text from the last dot onward, dot included: "docs/handbook.pdf" gives ".pdf".
     * Returns null when the path is null or has no dot.
     */
    private String getFileExtension(String path) {
        if ((null == path) || (path.lastIndexOf('.') == -1)) {
            return null;
        } else { // greater than -1 which meant it was found
            int endIndex = path.lastIndexOf('.');
            return path.substring(endIndex);
        }
    }

    /**
     * Returns the text between the last slash and the last dot: "docs/handbook.pdf" gives
     * "handbook". With no slash, startIndex is -1, so the name starts at 0. The path needs a dot
     * after its last slash, otherwise substring throws.
     */
    private String getFileBaseName(String path) {
        int startIndex = path.lastIndexOf("/");
        int endIndex = path.lastIndexOf('.');
        return path.substring(startIndex + 1, endIndex);
    }

    private String findExistingFile(String file, String ext) {
        String currentPath = "";
        File f = getPolicyDocsDir();
        File existingFile = new File(f + "/" + file + ext);
        if (existingFile.exists()) {
            currentPath = f + "/" + existingFile.getName();
        }
        return currentPath;
    }

    /**
     * Retrofit on Android delivers these callbacks on the main thread, which is why views are
     * changed directly inside them.
     */
    private void loadPolicyDocuments() {
        Call call = apiService.getPolicyDocumentsList(authHeader);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        documentList = (List) response.body();
                        if (documentList != null && documentList.size() > 0) {
                            setupRecyclerView();
                        } else {
                            mNoPolicyDocuments.setVisibility(View.VISIBLE);
                            mRecyclePolicyDocuments.setVisibility(View.GONE);
                        }
                    } else {
                        mNoPolicyDocuments.setVisibility(View.VISIBLE);
                        mRecyclePolicyDocuments.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    AppLogger.log("Policy Doc:", "Err--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure, only the spinner is hidden.
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs only for a non-empty list: it swaps the empty text for the list and sends each tapped
     * item to openDocument. Any exception raised there is printed and the tap is ignored.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        PolicyDocumentsAdapter documentsAdapter = new PolicyDocumentsAdapter(documentList, this);
        mRecyclePolicyDocuments.setLayoutManager(linearLayoutManager);
        mRecyclePolicyDocuments.setItemAnimator(new DefaultItemAnimator());
        mRecyclePolicyDocuments.setAdapter(documentsAdapter);
        mRecyclePolicyDocuments.setVisibility(View.VISIBLE);
        mNoPolicyDocuments.setVisibility(View.GONE);

        documentsAdapter.setOnDocumentClickListener(new PolicyDocumentsAdapter.OnDocumentClickListener() {
            @Override
            public void onDocumentClick(ModelPolicyDocuments policyDocuments) {
                try {
                    openDocument(policyDocuments);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the cached copy when PolicyDocs already holds <base name><extension>; otherwise it
     * starts a download whose URL depends on UserSession.blobStorageEnabled.
     */
    private void openDocument(ModelPolicyDocuments policyDocuments) {
        String file = policyDocuments.getContentPath();
        ModelSocialMediaContent socialMediaContent = new ModelSocialMediaContent();

        // An empty path has nothing to open.
        if (file.equals("")) {
            return;
        }
        if (!file.equals("")) {
            fileExtension = getFileExtension(file);
            fileBaseName = getFileBaseName(file);
            socialMediaContent.setSocialUrl(file);
        }

        // This lookup relies on the fields set just above, and the download task built below reads
        // the same fields for its destination.
        String existingFile = findExistingFile(fileBaseName, fileExtension);
        if (!existingFile.equals("")) {
            Uri uri = Uri.parse(existingFile);
            openPdfViewer(uri.toString());
        } else {
            downloadTask = new FileDownloadTask(this);
            if (!UserSession.blobStorageEnabled) {
                String url = ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(file, "/");
                downloadTask.execute(url);
            } else {
                String[] host = file.split("://");
                String baseUrl = host[host.length - 1];
                String protocol = file.substring(0, file.length() - baseUrl.length());
                if (protocol.matches("https://")) {
                    // Keeps only what follows the last occurrence of the content folder name and
                    // rebuilds the URL on the fallback content host, which drops the original
                    // host.
                    String[] imageURL = file.split(UserSession.contentFolder);
                    String url = imageURL[imageURL.length - 1];
                    url = ApiClient.contentUrlFallback + UserSession.contentFolder + url;
                    downloadTask.execute(url);
                } else {
                    // Normalises a relative path before adding the fallback host: "\docs\a.pdf"
                    // becomes "docs/a.pdf".
                    String url = file.replace("\\", "/");
                    String firstChar = url.substring(0, 1);
                    if (firstChar.equals("/")) {
                        url = url.substring(1);
                    }
                    url = ApiClient.contentUrlFallback + url;
                    downloadTask.execute(url);
                }
            }
        }
    }

    /**
     * The viewer receives a local file path in the "SocialFile" extra.
     */
    private void openPdfViewer(String destinationPath) {
        Intent i = new Intent(this, PDFOpenerActivity.class);
        i.putExtra("SocialFile", destinationPath);
        startActivity(i);
    }

    /**
     * downloadFile runs off the main thread, while the dialog, progress updates and result
     * handling run on the main thread in the AsyncTask callbacks.
     */
    private class FileDownloadTask extends AsyncTask<String, Object, String> {
        private Context context;
        private ProgressDialog progressDialog;

        /**
         * Field initialisers run before the constructor body, so the folder exists when
         * destinationPath is built from the outer fileBaseName and fileExtension as they stand at
         * creation time.
         */
        File policyDocsDir = getPolicyDocsDir();
        String destinationPath;

        public FileDownloadTask(Context context) {
            this.context = context;
            this.destinationPath = policyDocsDir + "/" + fileBaseName + fileExtension;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(context);
            this.progressDialog.setMessage(context.getResources().getString(R.string.msg_downloading_file));
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setMax(100);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The dialog cannot be cancelled, so it stays until onDownloadFinished dismisses it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        protected String doInBackground(String... urls) {
            return downloadFile(urls);
        }

        protected void onPostExecute(String destinationPath) {
            onDownloadFinished(destinationPath);
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            updateProgress((Pair<Integer, Long>[]) values);
        }

        private String downloadFile(String[] urls) {
            InputStream input = null;
            OutputStream output = null;
            try {
                policyDocsDir.getName();

                System.out.println("Downloading");
                URL url = new URL(urls[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // Taken from the response header; it is -1 when unknown, and updateProgress then
                // shows no progress.
                long size = connection.getContentLength();

                input = new BufferedInputStream(url.openStream(), 8192); //8KB Buffer
                output = new FileOutputStream(new File(destinationPath));

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Reports the bytes read so far against the total after each chunk.
                    // publishProgress is called from this background thread and delivers to
                    // onProgressUpdate on the main thread.
                    downloadTask.publishDownloadProgress(new Pair<>((int) total, size));
                    output.write(data, 0, count);
                }
                output.flush();

                // Toasts can only be shown from the main thread
                final String message = getResources().getString(R.string.file_download_successfully);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
                output.close();
                input.close();

            } catch (Exception e) {
                // Any exception ends the download quietly; the partial file is removed and null is
                // returned.
                e.getMessage();
                closeQuietly(output);
                closeQuietly(input);
                new File(destinationPath).delete();
                return null;
            }
            // The path is returned only after a full copy, and onPostExecute passes it to
            // onDownloadFinished.
            return destinationPath;
        }

        private void closeQuietly(Closeable stream) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }

        public void publishDownloadProgress(Pair<Integer, Long> ratio) {
            publishProgress(new Pair[]{ratio});
        }

        /**
         * Turns bytes read over total size into a percentage: 512 of 2048 gives 25. Skipped when
         * the size is unknown (-1) or zero.
         */
        private void updateProgress(Pair<Integer, Long>... ratio) {
            if (ratio[0].second > 0) {
                int progress = (int) ((double) ratio[0].first / ratio[0].second * 100.0);
                progressDialog.setProgress(progress);
            }
            ratio[0].first.intValue();
        }

        /**
         * With a path and a connection, the PDF opens. Otherwise, if a file with the stored name
         * is in PolicyDocs, it tries to delete the file at result. Any exception is logged.
         */
        protected void onDownloadFinished(String result) {
            try {
                progressDialog.dismiss();
                if (launchButton != null) {
                    launchButton.setText(R.string.launch);
                }
                if (secondaryButton != null) {
                    secondaryButton.setVisibility(View.VISIBLE);
                }

                boolean online = NetworkUtils.isOnline(PolicyDocumentsActivity.this);
                if (online && result != null) {
                    openPdfViewer(result);
                } else {
                    String existingFile = findExistingFile(fileBaseName, fileExtension);
                    if (!existingFile.equals("") || !existingFile.isEmpty()) {
                        File pdfFile = new File(result);
                        pdfFile.delete();
                    }
                }
            } catch (Exception e) {
                AppLogger.log("ex", e.getMessage());
            }
        }
    }

    /**
     * Builds an alert with only a positive button; pressing it dismisses the dialog and finishes
     * the activity.
     */
    private void showNoConnectionDialog() {
        ModelAlertDialog dialogModel = new ModelAlertDialog();
        dialogModel.setSuccess(false);
        dialogModel.setInfo(false);
        dialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
        dialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
        dialogModel.setPositiveEnabled(true);
        dialogModel.setNegativeEnabled(false);
        dialogModel.setNeutralEnabled(false);
        dialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));

        CustomAlertDialog alertDialog = new CustomAlertDialog(this, dialogModel);
        // Wrap-content sizing and a transparent window background leave the look to the dialog's
        // own layout.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                PolicyDocumentsActivity.this.finish();
            }
        });
        alertDialog.show();
    }

}
