/*
 * Downloads a web-based gamification package, unpacks it into the app's files directory and shows
 * its index.html in a WebView that can call back into the app. onCreate sets up the window, starts
 * an endless background colour animation and, when online, calls fetchGamificationVersions. From
 * there the chain runs in order: the first version entry is kept, downloadGamification wipes the
 * Gamification folder and starts DownloadTask, onDownloadFinished either finishes or starts
 * UnzipTask, and a successful unzip calls loadGamificationWebView. The shared state is
 * gamificationVersion, the preference editor, savedState and the exiting flag. Calls from the page
 * arrive through WebAppInterface and are moved to the UI thread to show confirmation dialogs.
 */
package com.zennenor.compasslearningacademy.view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

import butterknife.BindView;
import butterknife.ButterKnife;

import packaging.ContentPackage;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelGamificationVersions;
import com.zennenor.compasslearningacademy.service.APIInterface;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import navigation.NavigationHelper;

import org.json.JSONObject;

public class GamificationActivity extends AppCompatActivity {

    /**
     * Coloured backdrop animated during loading; it is hidden once the package is shown. All six
     * views are looked up by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.view)
    View view;


    @BindView(R.id.layoutView)
    RelativeLayout layoutView;


    @BindView(R.id.waitText)
    AppCompatTextView waitText;


    @BindView(R.id.gamificationView)
    WebView gamificationView;

    @BindView(R.id.progressDownload)
    ProgressBar progressDownload;


    @BindView(R.id.progressPercent)
    AppCompatTextView progressPercent;

    /**
     * First entry of the server's version list. It is null until onResponse sets it and is read by
     * the version check, the download and the task's preference write.
     */
    ModelGamificationVersions gamificationVersion;

    APIInterface apiService;

    /**
     * Token type and access token joined by one space, e.g. type Bearer and token abc give "Bearer
     * abc". It is sent with the version request and handed to the page by getUserToken.
     */
    String authToken;

    /**
     * Private preference file "myPreference", whose "Gamification_Version" key records the last
     * package version fetched.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;

    /**
     * Becomes true once the back-press dialog has been shown. exitGamificationAndroid then
     * re-shows that dialog instead of closing at once.
     */
    private boolean exiting = false;

    /**
     * Bundle from onCreate, kept because the WebView is only configured after the asynchronous
     * download and unzip, long after onCreate returns. The exit paths set it to null.
     */
    private Bundle savedState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamification);
        ButterKnife.bind(this);

        // FLAG_SECURE is set only when the app config asks for it, which keeps this screen out of
        // screenshots and recordings.
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Records the current orientation in the shared session for use outside this screen.
        UserSession.orientation = getResources().getConfiguration().orientation;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        apiService = ApiClient.timeoutRetrofit().create(APIInterface.class);
        // Requires UserSession.loginResponse to be set before this activity starts; a null there
        // throws here.
        authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        preferences = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        int colorFrom = Color.parseColor("#8BC34A");
        int colourTo = Color.parseColor("#00BCD4");
        int colourTo2 = Color.parseColor("#009688");
        int colourTo3 = Color.parseColor("#2196F3");
        int colourTo4 = Color.parseColor("#9C27B0");
        int colourTo5 = Color.parseColor("#FF9800");
        int colourTo6 = Color.parseColor("#FFC107");
        int colourTo7 = Color.parseColor("#795548");
        int colourTo8 = Color.parseColor("#FF5722");


        // Cycles the backdrop through nine colours over 15 seconds, reversing at each end, without
        // stopping. ArgbEvaluator blends each colour channel separately; without it the packed
        // ints would be interpolated as plain numbers and give unrelated colours.
        ObjectAnimator colorAnimation = ObjectAnimator.ofInt(view, "backgroundColor", colorFrom,
                colourTo, colourTo2, colourTo3, colourTo4, colourTo5, colourTo6, colourTo7, colourTo8);
        colorAnimation.setDuration(15000); // milliseconds
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.start();

        // Offline starts nothing; the dialog's OK button finishes the activity.
        if (NetworkUtils.isOnline(this)) {
            fetchGamificationVersions();
        } else {
            final ModelAlertDialog dialogData = new ModelAlertDialog();
            dialogData.setSuccess(false);
            dialogData.setInfo(false);
            dialogData.setAlertTitle(getResources().getString(R.string.noConnection));
            dialogData.setAlertMsg(getResources().getString(R.string.noInternet));
            dialogData.setPositiveEnabled(true);
            dialogData.setNegativeEnabled(false);
            dialogData.setNeutralEnabled(false);
            dialogData.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, dialogData);
            alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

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
        // Stored for loadGamificationWebView, which runs only after download and unzip.
        savedState = savedInstanceState;


    }

    /**
     * Requests the version list asynchronously; Retrofit on Android delivers the callbacks on the
     * main thread. An empty result or a failed call ends the screen through clearAndFinish.
     */
    public void fetchGamificationVersions() {
        Call<List<ModelGamificationVersions>> call = apiService.getGamificationVersionList(authToken);

        call.enqueue(new Callback<List<ModelGamificationVersions>>() {
            @Override
            public void onResponse(Call<List<ModelGamificationVersions>> call, Response<List<ModelGamificationVersions>> response) {

                try {
                    // For error responses Retrofit gives a null body, so HTTP failures also end
                    // here.
                    if (response.body() == null || response.body().size() <= 0) {
                        clearAndFinish();
                    } else {
                        // Only the first entry is used; any further entries are ignored.
                        gamificationVersion = response.body().get(0);

                        if (!isGamificationDownloaded()) {

                            downloadGamification();
                        } else {
                            downloadGamification();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelGamificationVersions>> call, Throwable t) {
                clearAndFinish();
            }
        });

    }

    /*Check existing gamification & return boolean*/
    private boolean isGamificationDownloaded() {
        // Treats the package as current when the Gamification folder exists and the server
        // version, parsed as a float, is not greater than the stored one, which defaults to "0.0".
        // For example, stored 1.5 and server 2.0 give 2.0 > 1.5, so the result is false. A version
        // string that does not parse lands in the catch and also gives false.
        boolean isDownloaded = false;
        try {
            float preferedVersion = Float.parseFloat(preferences.getString("Gamification_Version", "0.0"));
            float updatedVersion = Float.parseFloat(gamificationVersion.getVersion());
            // download if version is ahead
            boolean version = !(updatedVersion > preferedVersion);
            File contextWrapper = new ContextWrapper(this).getFilesDir();
            File gamificationDir = new File(contextWrapper, "Gamification");
            if (gamificationDir.exists() && version) {
                isDownloaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return isDownloaded;
    }

    /**
     * Deletes the whole Gamification folder before downloading, so no file from an earlier package
     * survives. It then recreates the folder and downloads the remote file to
     * Gamification/Gamification.zip.
     */
    private void downloadGamification() {
        File rootFile = new ContextWrapper(this).getFilesDir();
        File gamificationFolder = new File(rootFile, "Gamification");
        AppUtils.deleteRecursively(gamificationFolder);
        gamificationFolder.mkdirs();
        String destination = gamificationFolder + "/Gamification.zip";
        new DownloadTask(this, destination, gamificationVersion).execute(gamificationVersion.getFile());
    }

    /**
     * Copies the remote file to destination off the UI thread, publishing percent strings as it
     * goes. doInBackground reports its outcome only through the three flags, which
     * onDownloadFinished reads; null is always returned.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {
        protected Context context;
        private String destination;
        private ModelGamificationVersions version;
        /**
         * Defaults (succeeded true, hasError false, retryable true) are the success case that
         * leads to unzip. Each catch block overwrites all three.
         */
        private boolean succeeded = true;
        private boolean hasError = false;
        private boolean retryable = true;

        public DownloadTask(Context context, String destination, ModelGamificationVersions version) {
            this.destination = destination;
            this.version = version;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground starts, so touching the progress bar
            // here is allowed.
            progressDownload.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... sourceUrl) {
            try {
                // The first connection supplies only the content length; the data is read from a
                // second stream opened by url.openStream.
                URL url = new URL(sourceUrl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                int fileSize = connection.getContentLength();
                // Reads through an 8 KB buffered stream in 1 KB chunks; try-with-resources closes
                // both streams even when a read throws.
                try (InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream outputStream = new FileOutputStream(destination)) {
                byte buffer[] = new byte[1024];
                long bytesReadTotal = 0;
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    // On cancellation or loss of connectivity, deletes the file and folder named
                    // after the last segment of the remote path, then leaves the loop. For
                    // ".../pkg/game.v2.zip" this gives "game.v2.zip" and, splitting at the first
                    // dot, "game".
                    if (isCancelled() || !NetworkUtils.isOnline(context)) {
                        //delete files
                        String zipName = version.getFile();
                        String zipFileOnly = zipName.substring(zipName.lastIndexOf("/") + 1, zipName.length());
                        String folderOnly = zipFileOnly.split("\\.")[0];
                        File wrapper = new ContextWrapper(context).getFilesDir();
                        (new File(wrapper + "/Gamification/" + zipFileOnly)).delete();
                        AppUtils.deleteRecursively((new File(wrapper + "/Gamification/" + folderOnly + "/")));
                        break;
                    }

                    bytesReadTotal += bytesRead;
                    // Multiplies as a long before dividing so large files don't overflow int. For
                    // example, 524288 bytes read of 2097152 gives 52428800 / 2097152 = 25,
                    // published as "25".
                    publishProgress("" + (int) ((bytesReadTotal * 100) / fileSize));
                    outputStream.write(buffer, 0, bytesRead);
                }


                outputStream.flush();
                outputStream.close();
                inputStream.close();
                }
            }
            catch (FileNotFoundException e) {
                retryable = true;
                hasError = false;
                succeeded = false;
            }
            catch (IOException e) {
                retryable = !e.toString().contains("ENOSPC");
                hasError = false;
                succeeded = true;
            }
            catch (Exception e) {
                retryable = true;
                hasError = true;
                succeeded = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            onDownloadFinished(result);
        }

        /**
         * Runs on the UI thread. It writes the server version with commit, which saves
         * synchronously, then finishes on a failure flag or starts the unzip.
         */
        protected void onDownloadFinished(String result) {
            preferencesEditor.putString("Gamification_Version", version.getVersion());
            preferencesEditor.commit();

            if (!succeeded || hasError || !retryable) {
                //failure, finish
                clearAndFinish();
            } else {
                //unzip
                File contextWrapper = new ContextWrapper(GamificationActivity.this).getFilesDir();
                File gamificationDir = new File(contextWrapper, "Gamification");
                // Recreated if absent so UnzipTask always has a target directory.
                if (!gamificationDir.exists()) {
                    gamificationDir.mkdirs();

                }
                // Must match the destination built in downloadGamification, or the unzip will not
                // find the archive.
                String zipPath = gamificationDir + "/Gamification.zip";
                new UnzipTask(zipPath, gamificationDir.getAbsolutePath()).execute();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            updateProgress(values);
        }

        /**
         * Parses the published percent back to int for both widgets, e.g. "25" sets the bar to 25
         * and the label to "25%".
         */
        protected void updateProgress(String... values) {
            progressDownload.setProgress(Integer.parseInt(values[0]));
            progressPercent.setText(Integer.parseInt(values[0]) + "%");
        }
    }

    /**
     * Blanks the WebView and drops its history before finishing. The null check matters because
     * onDestroy nulls the field and a network callback can still arrive afterwards.
     */
    private void clearAndFinish() {
        if (gamificationView != null) {
            gamificationView.loadUrl("#");
            gamificationView.clearHistory();
        }
        finish();
    }

    /* The class to unzip web package file.*/
    private class UnzipTask extends AsyncTask<Void, Void, Integer> {
        String zipPath;
        String destinationDir;
        public UnzipTask(String zipPath, String destinationDir) {
            this.zipPath = zipPath;
            this.destinationDir = destinationDir;
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // Extracts next to the zip and deletes the archive, returning 1. Any failure deletes
            // both the archive and the whole destination folder and returns 0, so no partly
            // extracted package is left behind.
            try {
                ContentPackage cp = new ContentPackage(zipPath);
                cp.extract(destinationDir);
                File zipFile = new File(zipPath);
                if (zipFile.exists()) { //delete zip file.
                    zipFile.delete();
                }
                return 1;
            } catch (Exception e) {
                e.printStackTrace();

                File zipFile = new File(zipPath);
                File destinationFile = new File(destinationDir);
                if (zipFile.exists()) { //delete zip file.
                    zipFile.delete();
                }
                if (destinationFile.exists()) {
                    // failed, delete extracted files too
                    AppUtils.deleteRecursively(destinationFile);
                }
            }
            return 0;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Integer result) {
            onUnzipFinished(result);
        }

        /**
         * Runs on the UI thread. It hides the progress bar, then shows the package on 1 and leaves
         * through NavigationHelper.exit on any other value.
         */
        protected void onUnzipFinished(Integer success) {
            progressDownload.setVisibility(View.GONE);
            if (success == 1) {
                loadGamificationWebView();
            } else {
                NavigationHelper.exit(GamificationActivity.this);
            }
        }


    }

    private void loadGamificationWebView() {
        try {
            // Several settings are set twice. The later call wins, so wide viewport ends up off
            // and the cache mode ends up LOAD_NO_CACHE.
            WebSettings webSettings = gamificationView.getSettings();
            gamificationView.getSettings().setDomStorageEnabled(true);
            gamificationView.getSettings().setBuiltInZoomControls(true);
            gamificationView.getSettings().setJavaScriptEnabled(true);
            gamificationView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            gamificationView.getSettings().setUseWideViewPort(true);
            gamificationView.getSettings().setLoadWithOverviewMode(true);
            gamificationView.getSettings().setPluginState(WebSettings.PluginState.ON);
            // Allow file access
            gamificationView.getSettings().setAllowFileAccess(true);
            gamificationView.getSettings().setAllowFileAccessFromFileURLs(true);
            gamificationView.getSettings().setAllowUniversalAccessFromFileURLs(true);

            gamificationView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            gamificationView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            gamificationView.getSettings().setDisplayZoomControls(false);


            gamificationView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
            gamificationView.getSettings().setUseWideViewPort(false);

            gamificationView.setWebChromeClient(new WebChromeClient());
            webSettings.setRenderPriority(WebSettings.RenderPriority.NORMAL);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            gamificationView.requestFocus(View.FOCUS_DOWN);
            // Add custom javascript interface for gamification calls
            WebAppInterface webInterface = new WebAppInterface(this);
            // The page reaches the bridge as window.GamificationOBJ. Only methods marked
            // @JavascriptInterface can be called from script.
            gamificationView.addJavascriptInterface(webInterface, "GamificationOBJ");
            // Links that resolve inside the Gamification folder stay in the WebView; returning
            // true for any other link stops the WebView loading it and hands it to an ACTION_VIEW
            // intent instead. If no app can take the intent, the exception is logged.
            gamificationView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url)
                {
                    if (isGamificationUrl(url)) {
                        return false;
                    }
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {


                }
            });
            File rootFile = new ContextWrapper(this).getFilesDir();
            File gamificationFolder = new File(rootFile, "Gamification");
            // restoreState returns null when it cannot restore, so index.html is loaded fresh both
            // with no saved bundle and after a failed restore.
            if (savedState == null || gamificationView.restoreState(savedState) == null) {
                gamificationView.loadUrl("file://" + gamificationFolder + "/index.html");
            }
            // Only after loading starts are the backdrop and the waiting layout removed, revealing
            // the WebView.
            view.setVisibility(View.GONE);
            layoutView.setVisibility(View.GONE);
            gamificationView.setVisibility(View.VISIBLE);





        } catch (Exception e) {
            AppLogger.logException(e);

        }
    }

    /**
     * Accepts only file: URLs whose canonical path lies inside the canonical Gamification folder.
     * Canonicalising resolves ".." and links, so ".../Gamification/../other.html" falls outside.
     * The appended separator stops a sibling such as "Gamification2" from passing the prefix test.
     */
    private boolean isGamificationUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (!"file".equalsIgnoreCase(uri.getScheme()) || uri.getPath() == null) {
            return false;
        }
        try {
            File base = new File(new ContextWrapper(this).getFilesDir(), "Gamification");
            String basePath = base.getCanonicalPath() + File.separator;
            String targetPath = new File(uri.getPath()).getCanonicalPath();
            return targetPath.startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Shows a Yes/No exit dialog instead of leaving at once. Yes posts the WebView cleanup and
     * finish to the view's queue, so they run after the dialog's dismiss has been handled; No only
     * closes the dialog.
     */
    @Override
    public void onBackPressed() {
        exiting = true;
        final ModelAlertDialog dialogData = new ModelAlertDialog();
        dialogData.setSuccess(false);
        dialogData.setInfo(false);
        dialogData.setAlertTitle(getResources().getString(R.string.exitTitle));
        dialogData.setAlertMsg(getResources().getString(R.string.gamificationExit));
        dialogData.setPositiveEnabled(true);
        dialogData.setNegativeEnabled(true);
        dialogData.setNeutralEnabled(false);
        dialogData.setTextPositiveBtn(getResources().getString(R.string.yes));
        dialogData.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, dialogData);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                gamificationView.post(new Runnable() {
                    @Override
                    public void run() {
                        savedState = null;
                        gamificationView.clearHistory();
                        gamificationView.loadUrl("#");
                        gamificationView.clearHistory();

                        finish();
                    }
                });

            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Blanks and destroys the WebView, then nulls the field; clearAndFinish's null check relies on
     * this.
     */
    @Override
    protected void onDestroy() {

        savedState = null;
        gamificationView.clearHistory();
        gamificationView.loadUrl("#");
        gamificationView.clearHistory();
        gamificationView.destroy();
        gamificationView = null;
        super.onDestroy();

    }

    /**
     * Bridge object given to the page. WebView calls these methods on a background thread, which
     * is why any method that touches UI first switches with runOnUiThread.
     */
    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void goToAndroidCourse(int courseID) {
            // Shows the course confirmation on the UI thread; courseID comes straight from the
            // page.
            runOnUiThread(() -> goToCourse(courseID));
        }

        @JavascriptInterface
        public void goToAndroidDailyMissionCourse() {
            runOnUiThread(GamificationActivity.this::goToDoList);
        }


        /**
         * Lets the page detect that it is running inside this Android host.
         */
        @JavascriptInterface
        public boolean isAndroid() {

            return true;
        }

        @JavascriptInterface
        public void exitGamificationAndroid() {
            // Once back has been pressed, the page's exit request re-shows the confirmation
            // dialog; otherwise the screen closes without asking.
            if (exiting) {
                runOnUiThread(GamificationActivity.this::onBackPressed);
            } else {
                closeGamification();
            }


        }

        @JavascriptInterface
        public String getUserToken() {
            // Builds a JSON string holding the auth token, fixed identity fields, the API base
            // origin and a content container path. If a put throws, the partial object is still
            // returned.
            JSONObject tokenJson = new JSONObject();
            try {


                tokenJson.put("access_token", authToken);
                tokenJson.put("userID", "demo_user");
                tokenJson.put("userName", "iOS");
                tokenJson.put("userRole", "Developer");
                tokenJson.put("pointingLink", ApiClient.getBaseUrlOrigin());
                tokenJson.put("port", "");
                tokenJson.put("containerName", "/org-content/prod-content/");


            } catch (Exception e) {
                e.printStackTrace();
            }
            return tokenJson.toString();

        }


    }

    /**
     * Queues the WebView cleanup on the view's thread and asks the activity to finish right away,
     * so finish does not wait for the cleanup.
     */
    private void closeGamification() {
        gamificationView.post(new Runnable() {
            @Override
            public void run() {
                savedState = null;
                gamificationView.clearHistory();
                gamificationView.loadUrl("#");
                gamificationView.clearHistory();
            }
        });
        finish();
    }

    /**
     * Asks for confirmation before leaving. Yes blanks the WebView, opens CourseDetailsNewActivity
     * with "CourseID" as a string (42 becomes "42") and "isNotification" true, then finishes this
     * screen.
     */
    private void goToCourse(final int courseID) {
        final ModelAlertDialog dialogData = new ModelAlertDialog();
        dialogData.setSuccess(true);
        dialogData.setInfo(true);
        dialogData.setAlertTitle("");
        dialogData.setAlertMsg(getResources().getString(R.string.gamificationExitCourse));
        dialogData.setPositiveEnabled(true);
        dialogData.setNegativeEnabled(true);
        dialogData.setNeutralEnabled(false);
        dialogData.setTextPositiveBtn(getResources().getString(R.string.yes));
        dialogData.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(GamificationActivity.this, dialogData);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                gamificationView.post(new Runnable() {
                    @Override
                    public void run() {
                        gamificationView.clearHistory();
                        gamificationView.loadUrl("#");
                        gamificationView.clearHistory();
                    }
                });
                Intent courseDeatashActivity = new Intent(GamificationActivity.this, CourseDetailsNewActivity.class);
                courseDeatashActivity.putExtra("isNotification", true);
                courseDeatashActivity.putExtra("CourseID", String.valueOf(courseID));
                startActivity(courseDeatashActivity);
                finish();
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Asks before moving to the to-do list. Unlike goToCourse, here the new activity is started
     * and this one finished inside the posted runnable, so both happen after the WebView cleanup.
     */
    private void goToDoList() {
        final ModelAlertDialog dialogData = new ModelAlertDialog();
        dialogData.setSuccess(false);
        dialogData.setInfo(false);
        dialogData.setAlertMsg(getResources().getString(R.string.navigateToDoList));
        dialogData.setPositiveEnabled(true);
        dialogData.setNegativeEnabled(true);
        dialogData.setNeutralEnabled(false);
        dialogData.setTextPositiveBtn(getResources().getString(R.string.yes));
        dialogData.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(GamificationActivity.this, dialogData);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                gamificationView.post(new Runnable() {
                    @Override
                    public void run() {
                        gamificationView.clearHistory();
                        gamificationView.loadUrl("#");
                        gamificationView.clearHistory();


                        Intent dailyMission = new Intent(GamificationActivity.this, TODOListActivity.class);
                        startActivity(dailyMission);
                        finish();
                    }
                });

            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }
}
