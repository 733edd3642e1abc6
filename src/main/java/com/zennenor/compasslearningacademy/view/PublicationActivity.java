/*
 * Shows a two-column grid of publications for one publication id, lets the user filter it with a
 * search query, and opens a tapped publication as a PDF, downloading it first when no local copy
 * exists. onCreate builds the auth token and API service, reads the "id" extra into publicationId,
 * installs the search watcher and starts loadPublications. After that, the text watcher switches
 * between searchPublications and loadPublications as the query changes. Both loaders replace the
 * publications list and adapter and send taps to openPublication. openPublication either passes a
 * file from the Publication folder straight to PDFOpenerActivity or starts DownloadTask.
 * fileBaseName and fileExtension are shared with DownloadTask, so they must be set before the task
 * is constructed.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelApplicationConfiguraion;
import com.zennenor.compasslearningacademy.model.ModelPublication;
import com.zennenor.compasslearningacademy.model.ModelSocialMediaContent;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.google.android.material.appbar.AppBarLayout;

import adapter.PublicationAdapter2;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import path.PathUtils;

public class PublicationActivity extends ActivityBase {

    /**
     * Both are set in onCreate and stay null if reading the session throws, in which case the
     * first load fails inside onCreate's catch.
     */
    private APIInterface apiService;
    private String authToken;

    /**
     * downloadFile reports progress through this field rather than through its own instance, so it
     * must refer to the task that is running.
     */
    private DownloadTask downloadTask;

    @BindView(R.id.appBar)
    AppBarLayout appBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.searchPublication)
    AppCompatEditText mEditSearchPublication;

    @BindView(R.id.noPublication)
    AppCompatTextView mNoPublication;
    @BindView(R.id.recyclePublication)
    RecyclerView mRecyclePublication;
    PublicationAdapter2 adapter;
    /**
     * Replaced by each response body, and cleared by the search watcher before every new request.
     */
    private List publications;
    /**
     * Set by openPublication from the publication's file path, then read by DownloadTask's
     * constructor and by onDownloadComplete.
     */
    private String fileBaseName = "", fileExtension = "";
    boolean storageEnabled = false;
    /**
     * The string "null" is sent to the API when no "id" extra is present; otherwise it holds the
     * decimal form of the int extra.
     */
    String publicationId = "null";

    /**
     * Returns the full path when a file named fileName + fileExt exists in the Publication folder,
     * else "". For example "guide" and ".pdf" give ".../files/Publication/guide.pdf".
     */
    private String findLocalFile(String fileName, String fileExt) {
        File publicationDir = getDownloadDirectory();

        File file = new File(publicationDir + "/" + fileName + fileExt);
        if (file.exists()) {
            return publicationDir + "/" + file.getName();
        } else
            return "";

    }

    /**
     * Only afterTextChanged acts; it fires once per edit with the whole current text.
     */
    private void setupSearchWatcher() {
        mEditSearchPublication.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The list is still null when the user types before the first response
                    // arrives.
                    if (publications == null) publications = new ArrayList();

                    if (!mEditSearchPublication.getText().toString().equals("")) {

                        // Clearing the list and fitting a fresh adapter empties the grid at once,
                        // so old results don't stay visible while the new request runs.
                        publications.clear();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(PublicationActivity.this, 2);


                        adapter = new PublicationAdapter2(PublicationActivity.this, publications);
                        mRecyclePublication.setLayoutManager(gridLayoutManager);
                        mRecyclePublication.setAdapter(adapter);
                        // A request is sent on every edit; searchPublications drops the responses
                        // for queries that are no longer in the box.
                        searchPublications();
                    } else {
                        publications.clear();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(PublicationActivity.this, 2);


                        adapter = new PublicationAdapter2(PublicationActivity.this, publications);
                        mRecyclePublication.setLayoutManager(gridLayoutManager);
                        mRecyclePublication.setAdapter(adapter);
                        // An emptied box falls back to the full list for the same publicationId.
                        loadPublications(publicationId);
                    }

                } catch (final Exception e) {
                    AppLogger.logException(e);
                }
            }
        });
    }

    /**
     * Takes everything from the last '.' inclusive, so "docs/guide.pdf" gives ".pdf". Returns null
     * for a null URL or one with no dot.
     */
    private String getFileExtension(String socialUrl) {

        String extension = null;

        if ((socialUrl != null) && (socialUrl.lastIndexOf('.') != -1))
            extension = socialUrl.substring(socialUrl.lastIndexOf('.'));

        return extension;
    }

    /**
     * Takes the text between the last '/' and the last '.', so "docs/guide.pdf" gives "guide";
     * with no '/' it starts at index 0. Throws StringIndexOutOfBoundsException when there is no
     * dot, or when the last dot comes before the last slash.
     */
    private String getFileBaseName(String socialUrl) {

        String baseName = socialUrl.substring(socialUrl.lastIndexOf("/") + 1,
                socialUrl.lastIndexOf('.'));
        return baseName;
    }

    private void openPublication(ModelPublication publication) {

        String filePath = publication.getFile();
        // Drops one leading slash, so "/docs/guide.pdf" becomes "docs/guide.pdf". An empty file
        // string throws here.
        if (publication.getFile().substring(0, 1).equals("/")) {
            filePath = filePath.substring(1);
        }
        fileExtension = getFileExtension(filePath);
        fileBaseName = getFileBaseName(filePath);
        ModelSocialMediaContent smContent = new ModelSocialMediaContent();
        smContent.setSocialUrl(filePath);

        // Holds the local path, or "" when the file has not been downloaded yet.
        String localFileExists = findLocalFile(fileBaseName, fileExtension);

        if (localFileExists.equals("") && localFileExists.isEmpty()) {
            // The task has to be created after fileBaseName and fileExtension are set, because its
            // constructor fixes destinationPath from them.
            downloadTask = new DownloadTask(PublicationActivity.this);


            // Non-production URL: baseUrl, then prodContentPathSlash, then the path as normalised
            // by PathUtils.joinPath with "/".
            if (!UserSession.blobStorageEnabled)
                downloadTask.execute(new String[]{ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(filePath, "/")});
            else {
                String[] socialUrlParts = filePath.split("://");
                String lastPart = socialUrlParts[socialUrlParts.length - 1];
                String otherPart = filePath.substring(0, filePath.length() - lastPart.length());
                if (otherPart.matches("https://")) {
                    // split treats contentFolder as a regular expression. The text after its last
                    // occurrence is rebased onto contentUrlFallback + contentFolder.
                    String[] folderParts = filePath.split(UserSession.contentFolder);
                    lastPart = folderParts[folderParts.length - 1];
                    filePath = ApiClient.contentUrlFallback + UserSession.contentFolder + lastPart;
                } else
                    filePath = ApiClient.contentUrlFallback + filePath;
                downloadTask.execute(new String[]{filePath});

            }
        } else {
            // Uses the local copy without any network request; parsing and toString leave a plain
            // path unchanged.
            String url_File = Uri.parse(localFileExists).toString();
            openPdf(url_File);
        }

    }

    /**
     * Fetches the publication list for the given id and shows it as a two-column grid. The
     * no-publication text appears when the body is null or empty, or when the call fails.
     */
    private void loadPublications(String publicationId) {
        mProgressBar.setVisibility(View.VISIBLE);
        final Call<List<ModelPublication>> call = apiService.getPublicationList(authToken, publicationId);

        call.enqueue(new Callback<List<ModelPublication>>() {
            @Override
            public void onResponse(Call<List<ModelPublication>> call, Response<List<ModelPublication>> response) {

                // When the search box holds text, a late full-list response is ignored so it
                // cannot overwrite search results; the progress bar is then left to the search.
                if (!mEditSearchPublication.getText().toString().equals("")) return;
                mProgressBar.setVisibility(View.GONE);
                try {
                    if (response != null) {
                        // Retrofit gives a null body for non-2xx responses, which lands in the
                        // no-publication branch.
                        publications = response.body();

                        if (publications != null && publications.size() > 0) {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(PublicationActivity.this, 2);

                            adapter = new PublicationAdapter2(PublicationActivity.this, publications);
                            mRecyclePublication.setLayoutManager(gridLayoutManager);
                            mRecyclePublication.setAdapter(adapter);
                            mRecyclePublication.setVisibility(View.VISIBLE);
                            mNoPublication.setVisibility(View.GONE);
                        } else {
                            mNoPublication.setVisibility(View.VISIBLE);
                            mRecyclePublication.setVisibility(View.GONE);
                        }
                    } else {
                        mNoPublication.setVisibility(View.VISIBLE);
                        mRecyclePublication.setVisibility(View.GONE);
                    }

                    // This runs after either branch when an adapter exists, so it attaches to
                    // whichever adapter is current at that point.
                    if (adapter != null) adapter.setOnPublicationClickListener(new PublicationAdapter2.OnPublicationClickListener() {
                        @Override
                        public void onPublicationClick(ModelPublication publication, int position) {
                            openPublication(publication);
                        }
                    });

                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelPublication>> call, Throwable ex) {
                // The same guard as in onResponse: a failure is shown only while no query is
                // active.
                if (!mEditSearchPublication.getText().toString().equals("")) return;
                mProgressBar.setVisibility(View.GONE);
                mNoPublication.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends the current query for publicationId and renders the results the same way
     * loadPublications does.
     */
    private void searchPublications() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The query is captured at send time so that each response can be matched to the text that
        // produced it.
        final String query = mEditSearchPublication.getText().toString();
        final Call<List<ModelPublication>> call = apiService.getSearchedPublicationList
                (authToken, publicationId, query);

        call.enqueue(new Callback<List<ModelPublication>>() {
            @Override
            public void onResponse(Call<List<ModelPublication>> call, Response<List<ModelPublication>> response) {

                // Typing "ma" then "mat" sends two requests; only the response whose query equals
                // the box's current text ("mat") is rendered.
                if (!query.equals(mEditSearchPublication.getText().toString())) return;
                mProgressBar.setVisibility(View.GONE);
                try {
                    if (response != null) {
                        publications = response.body();

                        if (publications != null && publications.size() > 0) {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(PublicationActivity.this, 2);

                            adapter = new PublicationAdapter2(PublicationActivity.this, publications);

                            mRecyclePublication.setLayoutManager(gridLayoutManager);
                            mRecyclePublication.setAdapter(adapter);
                            mRecyclePublication.setVisibility(View.VISIBLE);
                            mNoPublication.setVisibility(View.GONE);


                            // Here the listener is attached only when results exist, to the
                            // adapter just created.
                            adapter.setOnPublicationClickListener(new PublicationAdapter2.OnPublicationClickListener() {
                                @Override
                                public void onPublicationClick(ModelPublication publication, int position) {
                                    openPublication(publication);
                                }
                            });
                        } else {
                            mRecyclePublication.setVisibility(View.GONE);
                            mNoPublication.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mRecyclePublication.setVisibility(View.GONE);
                        mNoPublication.setVisibility(View.VISIBLE);
                    }

                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelPublication>> call, Throwable ex) {
                if (!query.equals(mEditSearchPublication.getText().toString())) return;
                mProgressBar.setVisibility(View.GONE);
                mNoPublication.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * PDFOpenerActivity receives the local path under the "SocialFile" extra.
     */
    private void openPdf(String url_file) {

        Intent intent = new Intent(PublicationActivity.this, PDFOpenerActivity.class);
        intent.putExtra("SocialFile", url_file);
        startActivity(intent);
    }

    /**
     * Returns the "Publication" folder inside the app's private files directory, creating it when
     * it is missing; the result of mkdirs is not checked.
     */
    private File getDownloadDirectory() {
        ContextWrapper contextWrapper = new ContextWrapper(PublicationActivity.this);
        File mainDirectory = contextWrapper.getFilesDir();
        File downloadDir = new File(mainDirectory, "Publication");

        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        return downloadDir;
    }

    /**
     * Raw AsyncTask. The execute argument is a String[] holding the URL at index 0. Progress is a
     * Pair of (bytes so far as Integer, content length as Long). The result is the destination
     * path, or null when the download failed.
     */
    private class DownloadTask extends AsyncTask {

        private ProgressDialog progressDialog;
        private Context context;
        /**
         * Field initialisers run before the constructor body, so downloadDir is ready when
         * destinationPath is built.
         */
        File downloadDir = getDownloadDirectory();
        String destinationPath;


        public DownloadTask(Context ctx) {
            this.context = ctx;

            // Fixed when the task is built, so a later openPublication that changes the shared
            // names does not move this task's target.
            destinationPath = downloadDir + "/" + fileBaseName + fileExtension;
        }


        /**
         * Runs on the UI thread before the download starts. It shows a horizontal 0–100 dialog
         * that the user cannot dismiss.
         */
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getResources().getString(R.string.msg_downloading_file));
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        /**
         * Runs on the background thread and streams params[0] into destinationPath. It returns
         * that path on success and null on any exception.
         */
        protected String downloadFile(String... params) {

            InputStream input = null;
            OutputStream output = null;
            boolean completed = false;
            try {
                String name = downloadDir.getName();
                System.out.println("Downloading");
                URL url = new URL(params[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getContentLength returns -1 when the server sends no length;
                // updateProgressDialog then leaves the bar unchanged.
                long lengthOfFile = connection.getContentLength();

                Pair progress;

                // openStream opens a second connection; the first connection is used only for the
                // length.
                input = new BufferedInputStream(url.openStream(), 8192);
                output = new FileOutputStream(new File(destinationPath));

                byte data[] = new byte[1024];
                long total = 0;
                int count;

                // Each chunk of up to 1024 bytes publishes progress before it is written.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    progress = new Pair<>((int) total, lengthOfFile);
                    downloadTask.reportProgress(progress);
                    output.write(data, 0, count);
                }

                output.flush();
                // A toast can only be shown from a thread with a looper
                PublicationActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "File Downloaded Successfully.", Toast.LENGTH_SHORT).show();
                    }
                });
                output.close();
                input.close();
                // completed becomes true only after both streams close, so any exception earlier
                // leaves it false.
                completed = true;


            } catch (final Exception e) {
                e.getMessage();
            } finally {
                try {
                    if (output != null) output.close();
                } catch (Exception ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
                // A partial file is removed on failure, so findLocalFile will not later take it
                // for a finished download.
                if (!completed) new File(destinationPath).delete();
            }

            // The path is returned only when the copy succeeded, otherwise onDownloadComplete
            // receives null.
            return completed ? destinationPath : null;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The varargs array is the String[] passed to execute, so the cast holds for that
            // call.
            return downloadFile((String[]) objects);
        }

        /**
         * Exposes the protected publishProgress to the download loop and wraps the value in a
         * Pair[], which onProgressUpdate casts back.
         */
        public void reportProgress(Pair progress) {
            publishProgress(new Pair[]{progress});
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the UI thread with the String or null returned by downloadFile.
            onDownloadComplete((String) o);
        }

        /**
         * Dismisses the dialog, then shows a failure toast for null or opens the file while
         * online. When offline and findLocalFile finds a file under the current shared names,
         * destinationPath is deleted and nothing opens.
         */
        protected void onDownloadComplete(String destinationPath) {
            try {
                progressDialog.dismiss();
                if (destinationPath == null) {
                    Toast.makeText(context, "File download failed.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (NetworkUtils.isOnline(PublicationActivity.this))
                    openPdf(destinationPath);
                else {
                    String localFileExists = findLocalFile(fileBaseName, fileExtension);
                    if (!localFileExists.equals("") && !localFileExists.isEmpty())
                        new File(destinationPath).delete();

                }
            } catch (final Exception e) {
                AppLogger.logError("ex", e.getMessage());
            }
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            // values is the Pair[] built by reportProgress.
            updateProgressDialog((Pair[]) values);
        }

        /**
         * Percent is bytes so far / content length × 100, so 512 of 2048 bytes sets 25. It is
         * skipped when the length is 0 or -1.
         */
        protected void updateProgressDialog(Pair... progress) {
            if (((Long) progress[0].second) > 0) {
                int currentProgress = (int) (((double) (Integer) progress[0].first / (Long) progress[0].second) * 100.0);
                progressDialog.setProgress(currentProgress);
            }
            int currentProgress = (int) ((((Integer) progress[0].first)));
        }
    }

    /**
     * Views must be bound before the watcher or loader touch them, and publicationId must be read
     * before setupSearchWatcher, whose empty-query branch reloads with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publication);
        ButterKnife.bind(this);

        if (AppConfig.screenCaptureBlocked) {
            // FLAG_SECURE blocks screenshots and the recent-apps thumbnail for this window when
            // the app config asks for it.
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
        try {
            // The header value is the token type and the access token joined by a space, for
            // example "Bearer abc".
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("id")) {
                // getIntExtra returns 0 when the "id" key holds a value that is not an int.
                int id = getIntent().getIntExtra("id", 0);
                publicationId = String.valueOf(id);
            }
        }

        setupSearchWatcher();

        try {

            // The last configuration whose code matches sets storageEnabled. A null list or a null
            // code throws and is swallowed, leaving it false.
            if (UserSession.applicationConfigurations.size() > 0) {
                for (ModelApplicationConfiguraion mApp : UserSession.applicationConfigurations) {
                    if (mApp.getCode().equalsIgnoreCase("EFCP")) {
                        if (mApp.getStorageStatus().equalsIgnoreCase("yes"))
                            storageEnabled = true;
                        else
                            storageEnabled = false;
                    }
                }
            }

        } catch (Exception e) {
        }


        // When offline, no request is sent and the dialog offers only an OK that closes the
        // activity.
        if (NetworkUtils.isOnline(PublicationActivity.this)) {
            try {
                loadPublications(publicationId);
            } catch (Exception ex) {
                ex.printStackTrace();
                mProgressBar.setVisibility(View.GONE);
                mNoPublication.setVisibility(View.VISIBLE);
            }
        } else {
            showNoConnectionDialog();
        }

    }

    /**
     * Builds a one-button alert from string resources. OK dismisses the dialog and finishes the
     * activity, while back or an outside touch only dismisses the dialog.
     */
    private void showNoConnectionDialog() {
        final ModelAlertDialog mModelAlertDialog = new ModelAlertDialog();
        mModelAlertDialog.setSuccess(false);
        mModelAlertDialog.setInfo(false);
        mModelAlertDialog.setAlertTitle(getResources().getString
                (R.string.noConnection));
        mModelAlertDialog.setAlertMsg(getResources().getString
                (R.string.noInternet));
        mModelAlertDialog.setPositiveEnabled(true);
        mModelAlertDialog.setNegativeEnabled(false);
        mModelAlertDialog.setNeutralEnabled(false);
        mModelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alert = new CustomAlertDialog(PublicationActivity.this, mModelAlertDialog);
        alert.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setCancelable(true);
        alert.setCanceledOnTouchOutside(true);
        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {

            @Override
            public void onPositiveClick() {
                alert.dismiss();
                finish();
            }
        });
        alert.show();
    }
}
