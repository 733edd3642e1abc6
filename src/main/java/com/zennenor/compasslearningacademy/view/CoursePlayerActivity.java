/*
 * Plays one course module inside a WebView, either from a local package that it unpacks into app
 * storage or from a remote frame page. onCreate decrypts and rewrites the module paths taken from
 * intent extras and posts any locally pending bookmark rows. When online it then fetches the
 * server's bookmarks and calls setupWebView for online play or loadContent for local play; when
 * offline it calls loadContent directly. loadContent checks the package and starts
 * ContentExtractTask, which unpacks it, reads the launch page from imsmanifest.xml, copies the
 * shared frame and API pages, and then calls setupWebView. The page calls back through
 * ScriptBridge, whose setData both queues values in pendingBookmarks and writes them to the local
 * store. On pause and on a confirmed exit, syncBookmarks posts those values and non-SCORM modules
 * post a completion record, and these paths end in closePlayer.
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
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelBookmarkingData;
import com.zennenor.compasslearningacademy.model.ModelContentCompletion;
import com.zennenor.compasslearningacademy.service.APIInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import packaging.ContentPackage;
import exceptions.ContentException;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.dialogs.PdfDialog;
import app.db.OfflineDataDao;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AesCipher;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;
import records.BookmarkRecord;
import navigation.NavigationHelper;

// Extracts and plays online/offline SCORM/non-SCORM course modules
public class CoursePlayerActivity extends AppCompatActivity {

    /**
     * Bound by ButterKnife in onCreate. It is hidden while ContentExtractTask runs and shown again
     * in onPostExecute.
     */
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.img_close)
    AppCompatImageButton imgCloseCourse;
    @BindView(R.id.layout_header)
    RelativeLayout layoutCloseCoursePlayer;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Together with courseId, this forms the folder name "courseId_moduleId". For example, course
     * 12 and module 3 give the folder "12_3" and, for a ".zip" download, the package file
     * "12_3.zip".
     */
    int moduleId;
    /**
     * Set to filesDir/Document by loadContent and openContentLink. The offline branch of
     * setupWebView loads frame.html from here, so loadContent must run first.
     */
    private File documentDir;
    /**
     * contentUrl names the downloaded package used by loadContent. onlineContentUrl is the remote
     * page used for online play and links. Both are decrypted and rewritten in onCreate.
     */
    String contentType, contentUrl, onlineContentUrl;
    /**
     * Local store of bookmark rows keyed by user, org, course, module and variable name. This
     * class writes sync status 1 after a successful post and 0 otherwise.
     */
    OfflineDataDao bookmarkDb;
    private int courseId;
    private String contentFolder;
    /**
     * Created in loadContent once the file exists. It is read by ContentExtractTask on its
     * background thread.
     */
    private ContentPackage contentPackage;
    /**
     * Holds the href of the first manifest resource element that has one. getFileName joins it to
     * contentFolder for offline play.
     */
    private String launchHref;
    /**
     * Set once the first href is taken and never reset, so later resource elements cannot replace
     * launchHref.
     */
    private boolean hrefFound = false;
    private APIInterface apiService;
    /**
     * Built as token type, a space, then access token, for example "Bearer abc". syncBookmarks
     * rebuilds it before each post.
     */
    private String authToken = "";
    /**
     * Stays false unless the intent carries the "isOnLinePlay" extra.
     */
    private boolean onlineMode = false;
    /**
     * When non-null, setupWebView only restores the WebView state and skips all configuration and
     * page loading.
     */
    private Bundle savedState;
    /**
     * Maps variable name to value as received from the server in fetchBookmarks. getData reads it
     * only while the device is online.
     */
    private HashMap bookmarkValues = new HashMap<>();
    /**
     * Optional page that openContentLink prefers over onlineContentUrl when it is non-null and
     * non-empty. getFileName prefers it whenever it is non-null.
     */
    private String multiLangFile = "";

    /**
     * Holds ModelBookmarkingData entries, one per variable name, because setData replaces an entry
     * that has the same name. syncBookmarks posts this whole list, and onBackPressed writes it to
     * the local store.
     */
    List pendingBookmarks = new ArrayList();

    /**
     * Copies a raw resource into outFile in 1 KB chunks, creating or overwriting the file. The
     * finally block closes both streams even when a read or write throws, and the IOException
     * still reaches the caller.
     */
    private void copyRawResource(File outFile, int resourceId)
            throws IOException {
        InputStream is = getResources().openRawResource(resourceId);
        FileOutputStream fos = new FileOutputStream(outFile);
        byte[] buf = new byte[1024];
        int i = 0;
        try {
            // read returns -1 at end of stream, which ends the loop. With a non-empty buffer it
            // does not return 0.
            while ((i = is.read(buf)) > 0) {
                fos.write(buf, 0, i);
            }
        } finally {
            is.close();
            fos.close();
        }
    }

    /**
     * Clears WebView history, its cache (including disk files, because of the true argument) and
     * form data, then destroys the WebView and finishes. If any step throws, the exception is only
     * logged and finish is not reached.
     */
    private void closePlayer() {
        try {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.clearFormData();
            // destroy comes last among the WebView calls because the view must not be used after
            // it.
            mWebView.destroy();
            finish();
        } catch (Exception e) {
            AppLogger.log("CoursePlayerAct", "Exception--> " + e.toString());
        }
    }

    /**
     * Asynchronously requests the server's bookmarks for this course and module. A body, a null
     * body and a network failure all continue to setupWebView in online mode or to loadContent
     * otherwise, so startup goes on without server data. Only an exception while building the call
     * shows a toast and stops there.
     */
    private void fetchBookmarks() {
        try {
            apiService.getBookmarkingData(authToken, courseId, moduleId).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (null != response.body()) {
                        List<ModelBookmarkingData> bookmarkingList = (List<ModelBookmarkingData>) response.body();
                        for (ModelBookmarkingData bookmarkingData : bookmarkingList) {
                            // Each server value goes both into bookmarkValues for online getData
                            // calls and into the local store with sync status 0 and the current
                            // time.
                            bookmarkValues.put(bookmarkingData.getVarName(), bookmarkingData.getVarValue());

                            String dateTime = AppUtils.formatTimestamp(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");

                            // create new entry
                            BookmarkRecord progress = new BookmarkRecord(UserSession.userId, UserSession.orgCode, courseId, moduleId,
                                    bookmarkingData.getVarName(), bookmarkingData.getVarValue(), 0, dateTime);

                            // Picks update or insert for the same record, depending on what
                            // existsProgress reports.
                            if (bookmarkDb.existsProgress(progress)) {
                                bookmarkDb.updateProgress(progress);
                            } else {
                                bookmarkDb.insertProgress(progress);
                            }
                        }

                        if (onlineMode) {
                            setupWebView();
                        } else {
                            loadContent();
                        }
                    } else if (onlineMode) {
                        setupWebView();
                    } else {
                        loadContent();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    if (onlineMode) {
                        setupWebView();
                    } else {
                        loadContent();
                    }
                }
            });
        } catch (Exception e) {
            AppLogger.logException(e);
            Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    private String getStudentId() {
        return UserSession.userId;
    }

    private String getStudentName() {
        return UserSession.userDetails.getUserName();
    }

    private void openContentLink(String location) {
        if (onlineMode) {
            String page = (multiLangFile != null && !multiLangFile.equalsIgnoreCase("")) ? multiLangFile : onlineContentUrl;
            String[] parts = page.split("/");
            String fname = parts[parts.length - 1];
            // Keeps the page URL up to and including its last slash, then appends location.
            String path = page.substring(0, page.length() - fname.length()) + location;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Chrome is tried first. If startActivity throws, for example because that package
            // cannot handle the intent, the retry clears the package and lets any matching app
            // open the URL.
            intent.setPackage("com.android.chrome");
            try {
                startActivity(intent);
            } catch (Exception e) {
                intent.setPackage(null);
                startActivity(intent);
            }
        } else {
            // Recomputes the folder and directory in the same way as loadContent, so the link path
            // does not depend on which method ran before.
            contentFolder = courseId + "_" + moduleId;
            ContextWrapper contextWrapper = new ContextWrapper(this);
            File directory = contextWrapper.getFilesDir();
            documentDir = new File(directory, "Document");
            File pdfFilePath = new File(documentDir + "/" + contentFolder + "/" + location);

            try {
                final PdfDialog dialog = new PdfDialog(this, pdfFilePath.toString());
                // A transparent window background lets the dialog's own layout define its visible
                // shape.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    /**
     * Builds the expected local package name from the extension of the last segment of contentUrl.
     * For example, ".../pkg/course.zip" gives extension ".zip" and, for course 12 and module 3,
     * "12_3.zip" under filesDir/Document. The segment must contain a dot, otherwise lastIndexOf
     * returns -1 and substring throws outside any try.
     */
    private void loadContent() {
        String moduleZipName;
        String fileExtension = "";
        String fileName = contentUrl.substring(contentUrl.lastIndexOf("/") + 1, contentUrl.length());
        fileName.split("\\.");
        fileExtension = fileName.substring(fileName.lastIndexOf("."));
        moduleZipName = courseId + "_" + moduleId+fileExtension;

        contentFolder = courseId + "_" + moduleId;
        ContextWrapper contextWrapper = new ContextWrapper(this);
        File directory = contextWrapper.getFilesDir();
        documentDir = new File(directory, "Document");
        File path = new File(documentDir + "/" + moduleZipName);

        // A missing file shows a toast and finishes. An invalid package shows a toast and exits
        // through NavigationHelper. An exception from ContentPackage is only logged, leaving the
        // progress bar on screen.
        if (path.exists()) {
            try {
                // Initialize Package
                contentPackage = new ContentPackage(path);

                // Validate content package
                boolean isValid = contentPackage.isValid();
                // Only a valid package is unpacked. Extraction runs off the UI thread in
                // ContentExtractTask.
                if (isValid) {
                    ContentExtractTask extractor = new ContentExtractTask();
                    extractor.execute();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.not_valid), Toast.LENGTH_SHORT).show();
                    NavigationHelper.exit(CoursePlayerActivity.this);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.noFile), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Posts a completion record whose marker is the encryption of the course id followed by
     * "completed", for example encrypt("12completed") for course 12. If encryption throws, the
     * model stays null and is still posted. Both the response, whatever its status, and a failure
     * end in closePlayer.
     */
    private void postNonScormCompletion() {
        ModelContentCompletion contentCompletion = null;
        try {
            contentCompletion = new ModelContentCompletion(courseId, moduleId, AesCipher.encrypt(courseId + "completed"), "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        apiService.postContentCompletion(authToken, contentCompletion).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    closePlayer();
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                closePlayer();
            }
        });
    }

    /**
     * Posts every entry in pendingBookmarks behind a non-cancellable progress dialog. A 200
     * response with a body rewrites each entry locally with sync status 1. A 200 response with a
     * null body changes nothing locally. Any other status or a failure writes status 0. The event
     * "back" also closes the player after the result, while "pause" only dismisses the dialog.
     */
    private void syncBookmarks(final String event) {
        try {
            // Rebuilt here so that a post made later in the session uses the current session
            // token.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            final ProgressDialog dialog = new ProgressDialog(
                    CoursePlayerActivity.this);
            dialog.setMessage(getResources().getString(R.string.please_wait));
            dialog.setCancelable(false);
            dialog.show();
            apiService.postBookmarkingData(authToken, pendingBookmarks).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                dialog.dismiss();
                                // Each local record is rebuilt field by field from the posted
                                // entry and carries no timestamp, unlike the records written in
                                // fetchBookmarks and setData.
                                for (ModelBookmarkingData data : (List<ModelBookmarkingData>) pendingBookmarks) {
                                    BookmarkRecord eachRecord = new BookmarkRecord();
                                    eachRecord.setSyncStatus(1);
                                    eachRecord.setCourseId(courseId);
                                    eachRecord.setModuleId(moduleId);
                                    eachRecord.setOrgId(UserSession.orgCode);
                                    eachRecord.setStudentId(UserSession.userId);
                                    eachRecord.setVarName(data.getVarName());
                                    eachRecord.setVarValue(data.getVarValue());

                                    bookmarkDb.updateProgress(eachRecord);
                                }
                                // matches with a pattern of plain letters is true only for the
                                // exact string "back".
                                if (event.matches("back")) {
                                    closePlayer();
                                }
                            } else {
                                dialog.dismiss();
                                if (event.matches("back")) {
                                    closePlayer();
                                }
                            }
                        } else {
                            // A non-200 status keeps the rows marked 0, so syncBookmarkList posts
                            // them again on a later launch.
                            for (ModelBookmarkingData data : (List<ModelBookmarkingData>) pendingBookmarks) {
                                BookmarkRecord eachRecord = new BookmarkRecord();
                                eachRecord.setSyncStatus(0);
                                eachRecord.setCourseId(courseId);
                                eachRecord.setModuleId(moduleId);
                                eachRecord.setOrgId(UserSession.orgCode);
                                eachRecord.setStudentId(UserSession.userId);
                                eachRecord.setVarName(data.getVarName());
                                eachRecord.setVarValue(data.getVarValue());

                                bookmarkDb.updateProgress(eachRecord);
                            }
                            dialog.dismiss();
                            if (event.matches("back")) {
                                closePlayer();
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.log("CoursePlayerAct", "Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    try {
                        // A network failure marks the rows 0 in the same way as a non-200 status.
                        for (ModelBookmarkingData data : (List<ModelBookmarkingData>) pendingBookmarks) {
                            BookmarkRecord eachRecord = new BookmarkRecord();
                            eachRecord.setSyncStatus(0);
                            eachRecord.setCourseId(courseId);
                            eachRecord.setModuleId(moduleId);
                            eachRecord.setOrgId(UserSession.orgCode);
                            eachRecord.setStudentId(UserSession.userId);
                            eachRecord.setVarName(data.getVarName());
                            eachRecord.setVarValue(data.getVarValue());

                            bookmarkDb.updateProgress(eachRecord);
                        }
                        dialog.dismiss();
                        if (event.matches("back")) {
                            closePlayer();
                        }
                    } catch (Exception e) {
                        AppLogger.log("CoursePlayerAct", "Exception--> " + e.toString());
                    }
                }
            });
        } catch (Exception e) {
            // When building the request throws, for example because the login data is missing, the
            // rows are still written with status 0 and no close happens.
            for (ModelBookmarkingData data : (List<ModelBookmarkingData>) pendingBookmarks) {
                BookmarkRecord eachRecord = new BookmarkRecord();
                eachRecord.setSyncStatus(0);
                eachRecord.setCourseId(courseId);
                eachRecord.setModuleId(moduleId);
                eachRecord.setOrgId(UserSession.orgCode);
                eachRecord.setStudentId(UserSession.userId);
                eachRecord.setVarName(data.getVarName());
                eachRecord.setVarValue(data.getVarValue());

                bookmarkDb.updateProgress(eachRecord);
            }
            e.printStackTrace();
        }
    }

    /**
     * Posts one module's locally pending records, as passed from onCreate, using the authToken set
     * just before. A successful (2xx) response marks each record with status 1 and updates it.
     * Other responses and failures leave the records as they were for a later launch.
     */
    private void syncBookmarkList(final List bookmarks) {
        try {
            apiService.postBookmarkingDataSync(authToken, bookmarks).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.isSuccessful()) {
                            for (BookmarkRecord eachRecord : (List<BookmarkRecord>) bookmarks) {
                                eachRecord.setSyncStatus(1);
                                bookmarkDb.updateProgress(eachRecord);
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the progress bar and, unless saved state is restored, configures the WebView:
     * JavaScript, DOM storage, file access from file URLs so the local frame.html can reach the
     * unpacked content, and media that plays without a tap. It then registers ScriptBridge and
     * loads either the remote or the local frame page.
     */
    private void setupWebView() {
        progressBar.setVisibility(View.GONE);
        mWebView.getSettings();
        if (savedState != null) {
            // Restoring brings back the page history only. Settings, the bridge and the clients
            // set below are not applied on this path.
            mWebView.restoreState(savedState);
        } else {
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebView.getSettings().setAllowFileAccess(true);
            mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            mWebView.getSettings().setDisplayZoomControls(false);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
            mWebView.getSettings().setUseWideViewPort(false);
            mWebView.setWebChromeClient(new WebChromeClient());
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.NORMAL);
            // Where a setting is set twice in this block, the later call wins, so cache mode ends
            // as LOAD_NO_CACHE and wide viewport ends as false.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.requestFocus(View.FOCUS_DOWN);

            WebView.setWebContentsDebuggingEnabled(true);

            final ScriptBridge scriptBridge = new ScriptBridge(this);

            // Page scripts reach the bridge as the global object "AndroidFunction", for example
            // AndroidFunction.getData(name).
            mWebView.addJavascriptInterface(scriptBridge, "AndroidFunction");

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false keeps every navigation inside this WebView instead of
                    // handing it to another app.
                    return false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                }
            });

            if (onlineMode) {
                String coursessBaseUrl = "";
                try {
                    URL url = new URL(ApiClient.baseUrl);
                    coursessBaseUrl = url.getProtocol() + "://" + url.getAuthority() + "/assets/courses/frame.html";
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mWebView.loadUrl(coursessBaseUrl);
            } else {
                // Loads the frame.html copied into the Document root by ContentExtractTask. The
                // frame then asks getFileName for the module page, which sits under the
                // "courseId_moduleId" folder.
                mWebView.loadUrl("file://" + documentDir + "/frame.html");
            }
        }
    }

    /**
     * Asks the user to confirm leaving the module. On yes, an online SCORM module starts
     * syncBookmarks("back") and a non-SCORM module posts completion; each of these closes the
     * player when its call returns.
     */
    @Override
    public void onBackPressed() {
        ModelAlertDialog alertDialogModel = new ModelAlertDialog();
        alertDialogModel.setSuccess(true);
        alertDialogModel.setInfo(true);
        alertDialogModel.setAlertTitle("");
        alertDialogModel.setAlertMsg(getResources().getString(R.string.exitModule));
        alertDialogModel.setPositiveEnabled(true);
        alertDialogModel.setNegativeEnabled(true);
        alertDialogModel.setNeutralEnabled(false);
        alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.yes));
        alertDialogModel.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog confirmDialog = new CustomAlertDialog(this, alertDialogModel);
        confirmDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // contentType must be non-null here, because it was read from the "ContentType"
                // extra in onCreate.
                if (NetworkUtils.isOnline(CoursePlayerActivity.this) && contentType.equalsIgnoreCase("SCORM")) {
                    syncBookmarks("back");
                }
                if (contentType.equalsIgnoreCase("nonSCORM")) {
                    postNonScormCompletion();
                } else {
                    // For every type except "nonSCORM", this branch writes the pending values
                    // locally with status 0 and closes at once without waiting for any sync. A
                    // successful sync callback can still rewrite the rows as 1 afterwards.
                    confirmDialog.dismiss();

                    for (ModelBookmarkingData data : (List<ModelBookmarkingData>) pendingBookmarks) {
                        BookmarkRecord eachRecord = new BookmarkRecord();
                        eachRecord.setSyncStatus(0);
                        eachRecord.setCourseId(courseId);
                        eachRecord.setModuleId(moduleId);
                        eachRecord.setOrgId(UserSession.orgCode);
                        eachRecord.setStudentId(UserSession.userId);
                        eachRecord.setVarName(data.getVarName());
                        eachRecord.setVarValue(data.getVarValue());

                        bookmarkDb.updateProgress(eachRecord);
                    }

                    closePlayer();
                }
            }
        });
        confirmDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Reads and rewrites the module paths, syncs pending local rows, then starts either
     * fetchBookmarks or loadContent. The close button is wired to the same confirmation as Back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_player);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings when the config
        // flag is set.
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        bookmarkDb = new OfflineDataDao(this);
        // Kept for setupWebView, which restores from it instead of configuring the WebView again.
        savedState = savedInstanceState;
        try {
            // Missing extras or a decryption failure are only logged and leave the remaining
            // fields unset. Later steps such as loadContent and onPause still read them.
            moduleId = getIntent().getExtras().getInt("ModuleID");
            courseId = getIntent().getExtras().getInt("courseID");
            contentType = getIntent().getExtras().getString("ContentType");
            contentUrl = AesCipher.decrypt(getIntent().getExtras().getString("ModulePath"));

            if (!UserSession.blobStorageEnabled) {
                if (contentUrl.contains(":10000")) {
                    contentUrl = contentUrl.replaceAll(":10000/", ApiClient.prodContentPathSlash);
                } else if (contentUrl.contains("/org-content/")) {
                    contentUrl = contentUrl.replaceAll("/org-content/", ApiClient.prodContentPathSlash);
                }
            } else {
                String[] tempArr = contentUrl.split("://");
                String fname = tempArr[tempArr.length - 1];
                String path = contentUrl.substring(0, contentUrl.length() - fname.length());
                if (path.matches("https://")) {
                    String[] p = contentUrl.split(UserSession.orgCode);
                    contentUrl = ApiClient.contentUrlFallback + UserSession.orgCode + p[p.length - 1];
                } else {
                    contentUrl = ApiClient.contentUrlFallback + contentUrl;
                }
            }

            onlineContentUrl = AesCipher.decrypt(getIntent().getExtras().getString("ModulePathOnline"));

            // Applies the same two rewrites to the online path, but with the branches of the
            // storage flag swapped: the segment replacement runs when blob storage is on, and the
            // prefix logic runs when it is off.
            if (UserSession.blobStorageEnabled) {
                if (onlineContentUrl.contains(":10000")) {
                    onlineContentUrl = onlineContentUrl.replaceAll(":10000/", ApiClient.prodContentPathSlash);
                } else if (onlineContentUrl.contains("/org-content/")) {
                    onlineContentUrl = onlineContentUrl.replaceAll("/org-content/", ApiClient.prodContentPathSlash);
                }
            } else {
                String[] tempArr = onlineContentUrl.split("://");
                String fname = tempArr[tempArr.length - 1];
                String path = onlineContentUrl.substring(0, onlineContentUrl.length() - fname.length());
                if (path.matches("https://")) {
                    String[] p = onlineContentUrl.split(UserSession.orgCode);
                    onlineContentUrl = ApiClient.contentUrlFallback + UserSession.orgCode + p[p.length - 1];
                } else {
                    onlineContentUrl = ApiClient.contentUrlFallback + onlineContentUrl;
                }
            }

            // Null when the extra is absent. openContentLink and getFileName both check for null.
            multiLangFile = getIntent().getExtras().getString("multiLangContentFile");

        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // The default of false, meaning local play, is kept when the extra is missing.
        if (getIntent().hasExtra("isOnLinePlay")) {
            onlineMode = getIntent().getExtras().getBoolean("isOnLinePlay");
        }

        try {
            // If this throws, apiService stays null and the later posts fail inside their own try
            // blocks.
            apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);

            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // sync pending bookmarks
        if (NetworkUtils.isOnline(this)) {
            // Posts the locally pending rows for every module this user has stored, not only the
            // current one. The posts are asynchronous, so they may still be running when
            // fetchBookmarks reads the server values.
            List<Integer> moduleIds = bookmarkDb.listModuleIds(UserSession.userId, UserSession.orgCode);
            for (int eachModule : moduleIds) {
                List<BookmarkRecord> progress = bookmarkDb.listPendingItems(UserSession.userId, UserSession.orgCode, eachModule);
                syncBookmarkList(progress);
            }
        }

        // Offline starts never fetch server bookmarks, so getData answers from the local cache
        // instead.
        if (NetworkUtils.isOnline(this)) {
            fetchBookmarks();
        } else {
            loadContent();
        }

        imgCloseCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    onBackPressed();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A SCORM module posts its pending values on every pause and stays open. A non-SCORM module
     * posts completion only when the activity is finishing, and that post also ends in
     * closePlayer.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (contentType.equalsIgnoreCase("SCORM")) {
            syncBookmarks("pause");
        }
        if (contentType.equalsIgnoreCase("nonSCORM") && isFinishing()) {
            postNonScormCompletion();
        }
    }

    public class ScriptBridge {

        Context context;

        ScriptBridge(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void QuitGame() {
            // Shows the same exit confirmation as the Back key, on the UI thread.
            runOnUiThread(CoursePlayerActivity.this::onBackPressed);
        }

        // Returns a value requested by the course
        @JavascriptInterface
        public String getData(String parameter) {
            // Student name and id come from the session whatever the network state. Other names
            // are answered from the server values loaded at startup while online, with "" for a
            // missing name, and from the local cache while offline. setData does not write to
            // bookmarkValues, so an online read returns the startup value rather than one set in
            // this session.
            if (parameter.equalsIgnoreCase("cmi.core.student_name")) {
                return getStudentName();
            }

            if (parameter.equalsIgnoreCase("cmi.core.student_id")) {
                return getStudentId();
            }

            // Connectivity is checked on every call, so the source can change mid-session.
            if (NetworkUtils.isOnline(CoursePlayerActivity.this)) {
                if (bookmarkValues.containsKey(parameter)) {
                    return (String) bookmarkValues.get(parameter);
                } else {
                    return "";
                }
            } else {
                return bookmarkDb.getCachedValue(UserSession.userId, UserSession.orgCode, courseId, moduleId, parameter);
            }
        }

        @JavascriptInterface
        public String getEmployeeDetails() {
            // Returns a fixed marker string to the page.
            return "NewAPI";
        }

        @JavascriptInterface
        public String getFileName() {
            // Online, returns the part of the page path after "assets/courses/", for example
            // "12/m/index.html", or the whole path when that marker is absent. Offline, returns
            // the module folder plus the manifest launch page, for example "12_3/index.html",
            // which is relative to the Document folder that holds frame.html.
            if (onlineMode) {
                String path = multiLangFile != null ? multiLangFile : onlineContentUrl;
                String[] arr = path.split("assets/courses/");
                if (arr.length > 1) {
                    return arr[1];
                } else {
                    return arr[arr.length - 1];
                }
            } else {
                return contentFolder + "/" + launchHref;
            }
        }

        @JavascriptInterface
        public void openLink(String location) {
            // The link is opened on the UI thread because it starts an activity or shows a dialog.
            runOnUiThread(() -> openContentLink(location));
        }

        // Stores a value reported by the course
        @JavascriptInterface
        public void setData(String parameter, String data) {
            // A "failed" or "fail" value is only logged. It is stored like any other value below.
            if (data.equalsIgnoreCase("failed") || data.equalsIgnoreCase("fail")) {
                AppLogger.log("TAG", "Data");
            }

            ModelBookmarkingData modelBookmarkingData = null;
            try {
                modelBookmarkingData = new ModelBookmarkingData(parameter, data, courseId, moduleId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Merges by variable name, ignoring case. An existing entry gets the new value and is
            // put back at its index, so the order is kept; an unseen name is appended. For
            // example, setting "cmi.core.lesson_location" twice leaves one entry holding the
            // latest value.
            if (pendingBookmarks.size() > 0) {
                boolean isAvailable = false;
                for (int i = 0; i < pendingBookmarks.size(); i++) {
                    ModelBookmarkingData value = (ModelBookmarkingData) pendingBookmarks.get(i);
                    if (value.getVarName().equalsIgnoreCase(modelBookmarkingData.getVarName())) {
                        value.setVarValue(modelBookmarkingData.getVarValue());
                        value.setCourseId(courseId);
                        value.setModuleId(moduleId);
                        pendingBookmarks.remove(i);
                        pendingBookmarks.add(i, value);
                        isAvailable = true;
                    }
                }
                if (!isAvailable) {
                    pendingBookmarks.add(modelBookmarkingData);
                }
            } else {
                pendingBookmarks.add(modelBookmarkingData);
            }

            // cache data locally
            String dateTime = AppUtils.formatTimestamp(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");

            try {
                // create new entry
                BookmarkRecord progress = new BookmarkRecord(UserSession.userId, UserSession.orgCode, courseId, moduleId,
                        parameter, data, 0, dateTime);

                if (bookmarkDb.existsProgress(progress)) {
                    bookmarkDb.updateProgress(progress);
                } else {
                    bookmarkDb.insertProgress(progress);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Extracts the content package and prepares the player files
    private class ContentExtractTask extends AsyncTask<Void, Void, Integer> {
        /**
         * Runs on the UI thread before extraction. The WebView stays hidden until onPostExecute
         * shows it.
         */
        @Override
        protected void onPreExecute() {
            mWebView.setVisibility(View.GONE);
        }

        /**
         * Unpacks into Document/courseId_moduleId/, reads the manifest, and copies the shared
         * pages. It returns 0 only for ContentException or OutOfMemoryError, after deleting the
         * partly written folder. Errors in parsing or copying are caught in the inner block and
         * still return 1.
         */
        @Override
        protected Integer doInBackground(Void... arg0) {
            try {
                String extractPath = documentDir + "/" + contentFolder + "/";
                contentPackage.extract(extractPath);

                // read the launch page from the manifest
                try {
                    SAXParserFactory saxPF = SAXParserFactory.newInstance();
                    SAXParser saxP = saxPF.newSAXParser();
                    DefaultHandler dh = new DefaultHandler() {
                        @Override
                        public InputSource resolveEntity(String publicId, String systemId) {
                            // external entities are never loaded
                            return new InputSource(new StringReader(""));
                        }

                        @Override
                        public void startElement(String uri, String localName,
                                                 String qName, Attributes attributes) {
                            // Both names are checked because a parser that is not namespace-aware,
                            // the default for SAXParserFactory, can report an empty localName,
                            // while a namespace-aware one may give a prefixed qName.
                            if (localName.equalsIgnoreCase("resource") || qName.equalsIgnoreCase("resource")) {
                                if (attributes.getValue("href") != null
                                        && !hrefFound) {
                                    launchHref = attributes.getValue("href");
                                    hrefFound = true; // only the first resource is used
                                }
                            }
                        }

                        @Override
                        public void characters(char[] ch, int start,
                                               int length) {

                        }

                        @Override
                        public void endElement(String uri, String localName,
                                               String qName) {

                        }
                    };

                    // The manifest is expected at the root of the unpacked module folder.
                    String manifestPath = documentDir + "/" + contentFolder + "/imsmanifest.xml";
                    File manifest = new File(manifestPath);

                    // parse imsmanifest.xml
                    saxP.parse(new FileInputStream(manifest), dh);

                    // check file paths
                    File jsFile = new File(documentDir + "/api.htm");
                    // These shared pages sit in the Document root, are shared by all modules, and
                    // are copied only when missing, so an existing copy is never replaced.
                    File jsFileScorm2004 = new File(documentDir + "/api_1484_11.htm");
                    File htmFile = new File(documentDir + "/frame.html");
                    try {
                        // if universal files don't exist copy them from resources
                        if (!htmFile.exists()) {
                            copyRawResource(htmFile, R.raw.frame);
                        }
                        if (!jsFile.exists()) {
                            copyRawResource(jsFile, R.raw.api);
                        }

                        if (!jsFileScorm2004.exists()) {
                            copyRawResource(jsFileScorm2004, R.raw.api_1484_11);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (ContentException e) {
                e.printStackTrace();
                // Removes the partly unpacked folder so that a half-written module is not left on
                // disk.
                String dirPath = documentDir + "/" + contentFolder;
                File file = new File(dirPath);
                if (file.exists()) {
                    AppUtils.deleteRecursively(file);
                }
                return 0;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_storage), Toast.LENGTH_LONG).show();
                // The partial folder is removed here as well, for the same reason as in the
                // ContentException case.
                String dirPath = documentDir + "/" + contentFolder;
                File file = new File(dirPath);
                if (file.exists()) {
                    AppUtils.deleteRecursively(file);
                }
                return 0;
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // On 1, the WebView is shown and setupWebView loads the local frame page. On 0, the
            // player exits through NavigationHelper.
            if (result == 1) {
                progressBar.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                setupWebView();
            } else {
                NavigationHelper.exit(CoursePlayerActivity.this);
            }
        }
    }
}
