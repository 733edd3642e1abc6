/*
 * Shows one course's discussion thread and lets the user start a topic or post a reply, optionally
 * with an attached file. loadComments fetches every comment for the course id from the launching
 * intent, shows the last one as the topic header and all of them in the list; it runs on each
 * onResume and after each successful upload. Uploads go through the Retrofit APIInterface as
 * multipart requests that carry the path held in selectedFilePath. Tapping an attachment runs
 * FileSizeCheckTask, which makes a HEAD request and checks free space, then FileDownloadTask,
 * which saves the file under Downloads; openFile then passes it to a viewer. All of these rely on
 * authToken and courseId, which onCreate sets first.
 */
package com.zennenor.compasslearningacademy.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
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

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelDiscussionNew;
import com.zennenor.compasslearningacademy.model.ModelTopicComments;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.FileUtils;
import app.util.UserSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import cz.msebera.android.httpclient.Header;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bumptech.glide.request.RequestOptions;

public class DiscussionActivity extends AppCompatActivity {

    /**
     * The views below are injected by ButterKnife.bind in onCreate and are null until that call
     * runs.
     */
    @BindView(R.id.btnClr)
    AppCompatImageButton btnClr;
    @BindView(R.id.btnClrReply)
    AppCompatImageButton btnClrReply;
    @BindView(R.id.btnUploadDiscussionFile)
    AppCompatImageButton btnUploadDiscussionFile;
    @BindView(R.id.btnUploadDiscussionFileReply)
    AppCompatImageButton btnUploadDiscussionFileReply;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mImageProfileUser)
    CircleImageView mProfileImage;
    @BindView(R.id.btnCreateThread)
    AppCompatButton mBtnCreateThread;
    @BindView(R.id.btnSend)
    AppCompatImageView mBtnSend;
    @BindView(R.id.etNewTopic)
    AppCompatEditText mTopicEditText;
    @BindView(R.id.newComment)
    AppCompatEditText mCommentBox;
    @BindView(R.id.userFullName)
    AppCompatTextView mFullName;
    @BindView(R.id.forum_warning)
    AppCompatTextView mDiscussionForumWarning;
    @BindView(R.id.forum_warning_new)
    AppCompatTextView mDiscussionForumWarningnew;
    @BindView(R.id.fullNameTopicAdmin)
    AppCompatTextView mFullNameTopicAdmin;
    @BindView(R.id.dateTopicAdmin)
    AppCompatTextView mDateTopicAdmin;
    @BindView(R.id.createNewThreadText)
    AppCompatTextView mCreateNewThreadText;
    @BindView(R.id.file_name)
    AppCompatTextView mFileName;
    @BindView(R.id.file_name_reply)
    AppCompatTextView mFileNameReply;
    @BindView(R.id.discussionTopic)
    AppCompatTextView mDiscussionTopic;
    @BindView(R.id.mImageProfileTopicAdmin)
    CircleImageView mImageProfileTopicAdmin;
    @BindView(R.id.commentsList)
    ListView mListComments;
    @BindView(R.id.topicLayout)
    RelativeLayout mTopicLayout;
    @BindView(R.id.sendLayout)
    RelativeLayout mSendLayout;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.viewFileName)
    AppCompatTextView viewFileName;
    @BindView(R.id.threadCreateLayout)
    LinearLayout mThreadCreateLayout;
    BottomSheetDialog bottomSheetDialog;
    /**
     * Assigned only in uploadNewTopic's success branch, from the body of a 200 response to the
     * create-topic call.
     */
    ModelDiscussionNew newDiscussion;
    /**
     * Read from the "CourseID" intent extra and 0 when the extra is absent. It is used in the
     * comments URL and in both uploads, and a value of 0 also sets the toolbar title.
     */
    private int courseId;
    /**
     * Null until the first 200 response from loadComments, which replaces it with a new list on
     * every load. CommentsAdapter reads this field directly on each call, so it always sees the
     * newest list.
     */
    private List<ModelTopicComments> comments;
    /**
     * Holds the last comment parsed by loadComments. showTopic renders it as the header, and
     * uploadReply takes its id and postThreadId as the parent of a new reply.
     */
    private ModelTopicComments currentComment;
    /**
     * Created in onCreate from a Retrofit client with a custom Gson and custom timeouts. Both
     * uploads go through it; loadComments uses a separate AsyncHttpClient instead.
     */
    private APIInterface apiService;

    /**
     * Created by each FileDownloadTask in onPreExecute and read by that task's progress and finish
     * callbacks.
     */
    private ProgressDialog downloadProgressDialog;
    /**
     * Replaced at the start of each upload and dismissed by that upload's callbacks.
     */
    private ProgressDialog uploadProgressDialog;
    /**
     * FileDownloadTask's constructor resets this flag and the two below it, doInBackground sets
     * them, and onDownloadFinished reads them to choose an error toast. They are activity fields,
     * so a new task must reset them before it runs.
     */
    private boolean fileFound = true;
    private boolean downloadError = false;
    private boolean storageAvailable = true;
    /**
     * Set in FileDownloadTask.doInBackground before any bytes are written, then opened by
     * onDownloadFinished.
     */
    String downloadedFilePath;
    /**
     * Holds the token type, a space and the access token, and goes out as the Authorization header
     * on every request. It stays empty if reading the login session throws.
     */
    private String authToken = "";
    /**
     * One path shared by the topic picker and the reply picker, so picking for one replaces the
     * file chosen for the other. An empty string means no attachment. The clear buttons empty it,
     * and so does sending a reply.
     */
    String selectedFilePath = "";
    /**
     * Chosen once in onCreate from the API level; hasReadPermission and every storage permission
     * request use it.
     */
    String storagePermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion);

        // Must run before any bound view is touched; each later line in onCreate relies on the
        // injected views.
        ButterKnife.bind(this);
        // When the app config asks for it, FLAG_SECURE stops this window from appearing in
        // screenshots and screen recordings.
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // If the support action bar is missing, the exception is logged instead of stopping
        // onCreate.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

        // API 33 and above use READ_MEDIA_IMAGES; older devices use READ_EXTERNAL_STORAGE.
        storagePermission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        mProgressBar.setVisibility(View.VISIBLE);
        // Passing true hides the thread views until loadComments decides, from the response, what
        // to show.
        setContentVisible(true);
        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);

        try {
            apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
            // Built before loadProfilePicture is called below, because that call puts this token
            // in its request header.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
        courseId = getIntent().getIntExtra("CourseID", 0);
        // A missing or zero course id gets a fixed title; any other id keeps the toolbar's default
        // title.
        if (courseId == 0) {
            actionBar.setTitle("Communication wall");
        }
        loadProfilePicture();
        // Trims the topic text and rejects empty input by setting an error on the field. Otherwise
        // it checks connectivity before it builds the request model.
        mBtnCreateThread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String topicName = mTopicEditText.getText().toString().trim();
                if (topicName.length() > 0) {

                    if (NetworkUtils.isOnline(DiscussionActivity.this)) {
                        // uploadNewTopic reads only the subject text from this model and sends
                        // zero ids and the courseId field itself, so the ids set here do not reach
                        // the request.
                        ModelDiscussionNew topic = new ModelDiscussionNew();
                        topic.setId(0);
                        topic.setPostId(0);
                        topic.setCourseId(courseId);
                        topic.setSubjectText(topicName);
                        uploadNewTopic(topic, selectedFilePath);
                    } else {
                        // When offline, shows a no-connection alert whose OK button only closes
                        // it, so the typed topic stays in the box.
                        ModelAlertDialog dialogModel = new ModelAlertDialog();
                        dialogModel.setSuccess(false);
                        dialogModel.setInfo(false);
                        dialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
                        dialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
                        dialogModel.setPositiveEnabled(true);
                        dialogModel.setNegativeEnabled(false);
                        dialogModel.setNeutralEnabled(false);
                        dialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog alertDialog = new CustomAlertDialog(DiscussionActivity.this, dialogModel);
                        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                } else {
                    mTopicEditText.setError(getResources().getString(R.string.topic_error));
                }
            }
        });
        // Replies need currentComment, which is set only after a successful load; its postThreadId
        // identifies the thread being answered.
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentText = mCommentBox.getText().toString().trim();
                if (commentText.length() > 0) {
                    if (NetworkUtils.isOnline(DiscussionActivity.this)) {
                        ModelDiscussionNew topic = new ModelDiscussionNew();
                        topic.setId(currentComment.getPostThreadId());
                        topic.setPostId(currentComment.getPostThreadId());
                        topic.setCourseId(courseId);
                        topic.setSubjectText(commentText);
                        // The comment box, the attachment label and the clear button are reset
                        // before the request is sent, not after it succeeds.
                        mCommentBox.setText("");
                        mFileNameReply.setText("");
                        btnClrReply.setVisibility(View.GONE);
                        // uploadReply receives the path as a parameter, so emptying the field on
                        // the next line does not affect the attachment of this request.
                        uploadReply(topic, selectedFilePath);
                        selectedFilePath = "";
                    } else {
                        ModelAlertDialog dialogModel = new ModelAlertDialog();
                        dialogModel.setSuccess(false);
                        dialogModel.setInfo(false);
                        dialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
                        dialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
                        dialogModel.setPositiveEnabled(true);
                        dialogModel.setNegativeEnabled(false);
                        dialogModel.setNeutralEnabled(false);
                        dialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog alertDialog = new CustomAlertDialog(DiscussionActivity.this, dialogModel);
                        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                } else {
                    mCommentBox.setError(getResources().getString(R.string.comment_error));
                }
            }
        });


        // With permission, the tap opens the picker at once. Without it, the tap only asks for
        // permission with request code 4, and the user must tap again after granting.
        btnUploadDiscussionFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (hasReadPermission())
                    pickFileForTopic();
                else
                    androidx.core.app.ActivityCompat.requestPermissions(DiscussionActivity.this, new String[]{storagePermission}, 4);

            }
        });
        btnUploadDiscussionFileReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (hasReadPermission())
                    pickFileForReply();
                else
                    androidx.core.app.ActivityCompat.requestPermissions(DiscussionActivity.this, new String[]{storagePermission}, 4);

            }
        });
        // A touch listener that returns false fires on every touch event of a press without
        // consuming it. Clearing an already empty selection changes nothing, so the repeated calls
        // are harmless.
        btnClr.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                selectedFilePath = "";
                mFileName.setText("");
                btnClr.setVisibility(View.GONE);
                return false;
            }
        });
        btnClrReply.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                selectedFilePath = "";
                mFileNameReply.setText("");
                btnClrReply.setVisibility(View.GONE);
                return false;
            }
        });
    }


    /**
     * Reloads comments each time the activity returns to the foreground, including after the file
     * picker or a viewer closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isOnline(this)) {
            loadComments();
        } else {
            ModelAlertDialog dialogModel = new ModelAlertDialog();
            dialogModel.setSuccess(false);
            dialogModel.setInfo(false);
            dialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
            dialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
            dialogModel.setPositiveEnabled(true);
            dialogModel.setNegativeEnabled(false);
            dialogModel.setNeutralEnabled(false);
            dialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(DiscussionActivity.this, dialogModel);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            // When offline on resume, pressing OK also closes the activity, because the screen has
            // no data to show.
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    finish();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Fills the header from the given comment, converting its date from "yyyy-MM-dd HH:mm:ss" to
     * "dd MMM yyyy". It then sets a fresh adapter over the whole comments list.
     */
    private void showTopic(ModelTopicComments topic) {
        mFullNameTopicAdmin.setText(topic.getUseName());
        mDiscussionTopic.setText(topic.getSubjectText());
        mDateTopicAdmin.setText(AppUtils.convertDateFormat(topic.getDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));

        CommentsAdapter adapter = new CommentsAdapter();

        mListComments.setAdapter(adapter);
        // Scrolls to the newest entry, the last one the server returned.
        mListComments.smoothScrollToPosition(comments.size() - 1);

    }

    /**
     * Adapter with no state of its own: count, items and ids all come from the outer comments
     * field, and the id is simply the row position.
     */
    private class CommentsAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public CommentsAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int position) {

            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row only when no recycled view is offered and caches its child views in a
         * ViewHolder stored as the tag. Recycled rows skip the findViewById lookups.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_comments, parent, false);
                holder = new ViewHolder();
                holder.imageProfile = (CircleImageView) convertView.findViewById(R.id.imageProfileUser);
                holder.dateText = (AppCompatTextView) convertView.findViewById(R.id.dateUser);
                holder.userName = (AppCompatTextView) convertView.findViewById(R.id.userName);
                holder.commentText = (AppCompatTextView) convertView.findViewById(R.id.userComment);
                holder.viewFile = (AppCompatTextView) convertView.findViewById(R.id.viewFile);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ModelTopicComments comment = comments.get(position);
            // Row dates use "MMM dd yyyy", while the header uses "dd MMM yyyy".
            holder.dateText.setText(AppUtils.convertDateFormat(comment.getDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy"));
            String body = comment.getSubjectText();
            // Double quotes are removed for display; uploadNewTopic also removes them before
            // sending.
            holder.commentText.setText(body.replace("\"", ""));
            holder.userName.setText(comment.getUseName());

            final String filepath = comments.get(position).getFilePath();

            // The literal text "NULL", in any case, marks a comment with no attachment. Any other
            // value shows the view-file link.
            if (filepath.equalsIgnoreCase("NULL")) {
                holder.viewFile.setVisibility(View.GONE);
            } else {
                holder.viewFile.setVisibility(View.VISIBLE);
            }
            // The listener is set on every bind, because a recycled row would otherwise open the
            // previous row's attachment.
            holder.viewFile.setOnClickListener(v -> {
                openAttachment(filepath, v);
            });

            return convertView;
        }

        /**
         * API 33 and above skip the write-permission check. Below that, a missing permission only
         * triggers a request with code 5, and the download does not start on this tap.
         */
        private void openAttachment(String filepath, View v) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || hasWritePermission()) {
                new FileSizeCheckTask(filepath).execute();
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(DiscussionActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
            }
        }

        private class ViewHolder {

            CircleImageView imageProfile;
            AppCompatTextView userName;
            AppCompatTextView commentText;
            AppCompatTextView dateText;
            AppCompatTextView viewFile;
        }
    }

    /**
     * Turns the picked URI into a file-system path through FileUtils. An unresolvable URI shows an
     * unsupported-type toast. The file name goes into the label passed in, and the matching clear
     * button is revealed.
     */
    private void setSelectedFile(Intent data, final AppCompatTextView textView) {
        Uri uri = data.getData();

        long file_size = new File(Uri.parse(uri.toString()).getPath()).length() / 1024 / 1024;
        selectedFilePath = FileUtils.getPath(DiscussionActivity.this, uri);
        if (selectedFilePath == null) {
            Toast.makeText(DiscussionActivity.this, R.string.err_msg_unsupported_file_type, Toast.LENGTH_SHORT).show();
        }
        String getName = new File(selectedFilePath).getName();
        textView.setText(getName);
        (textView == mFileNameReply ? btnClrReply : btnClr).setVisibility(View.VISIBLE);

    }

    /**
     * Shares the file through the app's FileProvider authority, because the viewer app cannot read
     * this path directly. The MIME type is guessed from the file name and may be null.
     */
    private void openFile(String downloadedFilePath) {
        File file = new File(downloadedFilePath);
        if (file.exists()) {
            Uri fileUri = FileProvider.getUriForFile(this, "com.zennenor.compasslearningacademy.fileprovider", file);
            PackageManager packageManager = getPackageManager();
            Intent activityIntent = new Intent(Intent.ACTION_VIEW);

            String mimeType = URLConnection.guessContentTypeFromName(file.getName());
            activityIntent.setDataAndType(fileUri, mimeType);

            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // Lets the receiving app read the content URI for as long as it handles this intent.
            activityIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            int flags;
            // On API 23 and above, MATCH_ALL resolves against every installed handler; older
            // devices use MATCH_DEFAULT_ONLY.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = PackageManager.MATCH_ALL;
            } else {
                flags = PackageManager.MATCH_DEFAULT_ONLY;
            }

            // Only a successful startActivity returns early. A missing file, no matching app and
            // ActivityNotFoundException all end at the no-app dialog below.
            if (packageManager.resolveActivity(activityIntent, flags) != null) {
                AppLogger.info("check", "yes there is");
                try {
                    startActivity(activityIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            AppLogger.info("check", "no there is no app to open");
        }
        showNoAppDialog();

    }

    /**
     * Shows a failure alert whose OK button only closes it; the activity stays open.
     */
    private void showNoAppDialog() {
        ModelAlertDialog dialogModel = new ModelAlertDialog();
        dialogModel.setSuccess(false);
        dialogModel.setInfo(false);
        dialogModel.setAlertTitle(getResources().getString(R.string.failure));
        dialogModel.setAlertMsg(getResources().getString(R.string.no_app_aval));
        dialogModel.setPositiveEnabled(true);
        dialogModel.setNegativeEnabled(false);
        dialogModel.setNeutralEnabled(false);
        dialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, dialogModel);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
     * Shows a blocking progress dialog and builds an optional file part named "fileForUpload". It
     * then sends the topic with zero ids and the current courseId.
     */
    private void uploadNewTopic(ModelDiscussionNew postThread, final String selectedFilePath) {

        try {
            uploadProgressDialog = new ProgressDialog(this);
            uploadProgressDialog.setMessage(getResources().getString(R.string.please_wait));
            uploadProgressDialog.setCancelable(false);
            uploadProgressDialog.show();

            File sourceFile = null;
            MultipartBody.Part body = null;
            String fileType = null;
            // A null or empty path sends no file part, and the file type argument is also null.
            if (selectedFilePath != null && selectedFilePath.length() > 0) {
                sourceFile = new File(selectedFilePath);
                fileType = URLConnection.guessContentTypeFromName(sourceFile.getName());
                // When the content type cannot be guessed from the file name, the part is created
                // with a null media type.
                RequestBody requestFile = RequestBody.create(fileType != null ? MediaType.parse(fileType) : null, sourceFile);
                String filename = sourceFile.getName();
                body = MultipartBody.Part.createFormData("fileForUpload", sourceFile.getName(), requestFile);
            }

            String topicName = postThread.getSubjectText().replace("\"", "");
            // Besides the file part, the local path and guessed type are sent as separate
            // arguments of the same call.
            apiService.createDiscussionTopic(authToken, 0,
                            0, courseId, topicName, selectedFilePath, fileType, body)
                    .enqueue(new Callback<ModelDiscussionNew>() {
                        @Override
                        public void onFailure(Call<ModelDiscussionNew> call, Throwable t) {
                            // A transport failure dismisses the progress dialog and shows a
                            // server-error alert; pressing OK closes the activity.
                            uploadProgressDialog.dismiss();
                            ModelAlertDialog dialogModel = new ModelAlertDialog();
                            dialogModel.setSuccess(false);
                            dialogModel.setInfo(false);
                            dialogModel.setAlertTitle("");
                            dialogModel.setAlertMsg(getResources().getString(R.string.server_error));
                            dialogModel.setPositiveEnabled(true);
                            dialogModel.setNegativeEnabled(false);
                            dialogModel.setNeutralEnabled(false);
                            dialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                            final CustomAlertDialog alertDialog = new CustomAlertDialog(DiscussionActivity.this, dialogModel);
                            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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

                        @Override
                        public void onResponse(Call<ModelDiscussionNew> call, Response<ModelDiscussionNew> response) {
                            mProgressBar.setVisibility(View.GONE);
                            try {
                                uploadProgressDialog.dismiss();
                                // Only a 200 with a body counts as success, and loadComments then
                                // redraws the thread. A 412 shows the upload-restriction toast and
                                // leaves the screen open. Any other code shows an alert that
                                // closes the activity.
                                if (response.body() != null && response.code() == 200) {
                                    newDiscussion = response.body();
                                    loadComments();


                                } else if (response.code() == 412) {
                                    Toast.makeText(DiscussionActivity.this, R.string.msg_file_upload_restriction, Toast.LENGTH_SHORT).show();
                                } else {
                                    ModelAlertDialog dialogModel = new ModelAlertDialog();
                                    dialogModel.setSuccess(false);
                                    dialogModel.setInfo(false);
                                    dialogModel.setAlertTitle("");
                                    dialogModel.setAlertMsg(getResources().getString(R.string.server_error));
                                    dialogModel.setPositiveEnabled(true);
                                    dialogModel.setNegativeEnabled(false);
                                    dialogModel.setNeutralEnabled(false);
                                    dialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                                    final CustomAlertDialog alertDialog = new CustomAlertDialog(DiscussionActivity.this, dialogModel);
                                    alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                            } catch (Exception e) {
                                uploadProgressDialog.dismiss();
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Works like uploadNewTopic, but the parent ids come from currentComment instead of zeros, and
     * a 413 response gets its own toast.
     */
    private void uploadReply(final ModelDiscussionNew postThread, final String selectedFilePath) {

        try {
            uploadProgressDialog = new ProgressDialog(this);
            uploadProgressDialog.setMessage(getResources().getString(R.string.please_wait));
            uploadProgressDialog.setCancelable(false);
            uploadProgressDialog.show();

            File sourceFile = null;
            MultipartBody.Part body = null;
            String fileType = null;
            if (selectedFilePath != null && selectedFilePath.length() > 0) {
                sourceFile = new File(selectedFilePath);
                fileType = URLConnection.guessContentTypeFromName(sourceFile.getName());
                RequestBody requestFile = RequestBody.create(fileType != null ? MediaType.parse(fileType) : null, sourceFile);
                String filename = sourceFile.getName();
                body = MultipartBody.Part.createFormData("fileForUpload", sourceFile.getName(), requestFile);
            }

            // Newlines become spaces. Double quotes are left in, unlike in uploadNewTopic, and the
            // adapter removes them only for display.
            String commentText = postThread.getSubjectText().replaceAll("\n", " ");
            // Both ids are read when the request is built, so the reply attaches to whichever
            // comment was last loaded at that moment.
            apiService.createDiscussionTopic(authToken, currentComment.getId(),
                            currentComment.getPostThreadId(), courseId, commentText, selectedFilePath, fileType, body)
                    .enqueue(new Callback<ModelDiscussionNew>() {
                        @Override
                        public void onFailure(Call<ModelDiscussionNew> call, Throwable t) {


                            AppLogger.debug("Discussion", "--> " + t.toString());
                            uploadProgressDialog.dismiss();
                            ModelAlertDialog dialogModel = new ModelAlertDialog();
                            dialogModel.setSuccess(false);
                            dialogModel.setInfo(false);
                            dialogModel.setAlertTitle("");
                            dialogModel.setAlertMsg(getResources().getString(R.string.server_error));
                            dialogModel.setPositiveEnabled(true);
                            dialogModel.setNegativeEnabled(false);
                            dialogModel.setNeutralEnabled(false);
                            dialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                            final CustomAlertDialog alertDialog = new CustomAlertDialog(DiscussionActivity.this, dialogModel);
                            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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

                        @Override
                        public void onResponse(Call<ModelDiscussionNew> call, Response<ModelDiscussionNew> response) {
                            mProgressBar.setVisibility(View.GONE);
                            AppLogger.debug("Discussion", "--> " + response.code());
                            try {
                                uploadProgressDialog.dismiss();
                                // A successful reply reloads the whole thread, so the new comment
                                // appears from the server's list rather than being added locally.
                                if (response.body() != null && response.code() == 200) {
                                    loadComments();

                                } else if (response.code() == 412) {
                                    Toast.makeText(DiscussionActivity.this, R.string.msg_file_upload_restriction, Toast.LENGTH_SHORT).show();
                                } else if (response.code() == 413) {
                                    // 413 is answered with a not-permitted toast; the screen stays
                                    // open and the user can try again.
                                    Toast.makeText(DiscussionActivity.this, R.string.notperittocommit, Toast.LENGTH_SHORT).show();
                                } else {
                                    ModelAlertDialog dialogModel = new ModelAlertDialog();
                                    dialogModel.setSuccess(false);
                                    dialogModel.setInfo(false);
                                    dialogModel.setAlertTitle("");
                                    dialogModel.setAlertMsg(getResources().getString(R.string.server_error));
                                    dialogModel.setPositiveEnabled(true);
                                    dialogModel.setNegativeEnabled(false);
                                    dialogModel.setNeutralEnabled(false);
                                    dialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                                    final CustomAlertDialog alertDialog = new CustomAlertDialog(DiscussionActivity.this, dialogModel);
                                    alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                            } catch (Exception e) {
                                AppLogger.debug("Discussion", "--> " + e.toString());
                                uploadProgressDialog.dismiss();
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Result code 2 sends the pick result to the topic label in onActivityResult.
     */
    private void pickFileForTopic() {
        if (hasReadPermission()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("*/*");
            startActivityForResult(intent, 2);
        } else
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{storagePermission}, 4);
    }

    /**
     * Checks whichever permission onCreate chose for this API level.
     */
    private boolean hasReadPermission() {

        return (ContextCompat.checkSelfPermission(this, storagePermission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Consulted only below API 33, where openAttachment needs write access before it downloads.
     */
    private boolean hasWritePermission() {

        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Result code 6 sends the pick result to the reply label in onActivityResult.
     */
    private void pickFileForReply() {
        if (hasReadPermission()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("*/*");
            startActivityForResult(intent, 6);
        } else
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{storagePermission}, 4);
    }

    /**
     * Sends an authenticated GET for every comment of courseId. The response code decides whether
     * the thread, the create-topic form or neither is shown.
     */
    private void loadComments() {
        com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
        client.addHeader("Authorization", authToken);
        client.get(ApiClient.baseUrl + "/api/v1/DiscussionForum/GetAllDiscussionCommentsByParentId/" + courseId + "/1/10000/true", new com.loopj.android.http.AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The body is decoded as UTF-8 when one is present, and stays null otherwise.
                String json = null;
                if (responseBody != null)
                    json = new String(responseBody, StandardCharsets.UTF_8);
                try {

                    mProgressBar.setVisibility(View.GONE);
                    // Handles 404 and 401 only. For other codes this handler just hides the
                    // spinner. A 404 opens the create-thread form only when
                    // AppUtils.isStaffRole() allows it.
                    if (statusCode == 404) {
                        // Staff on a 404 get the create-topic form, and the thread views stay
                        // hidden. Other users only lose the warning text.
                        if (AppUtils.isStaffRole()) {
                            updateUserInfo(false);
                            setContentVisible(true);

                        } else {
                            mDiscussionForumWarningnew.setVisibility(View.GONE);
                        }
                    }
                    // On a 401, only the warning text is hidden.
                    if (statusCode == 401) {
                        mDiscussionForumWarningnew.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = null;
                if (responseBody != null)
                    json = new String(responseBody, StandardCharsets.UTF_8);
                try {
                    // The spinner is hidden before branching, so it disappears whatever code came
                    // back.
                    mProgressBar.setVisibility(View.GONE);
                    if (statusCode == 200) {

                        // Starting with a new list on every load keeps repeated loads from
                        // duplicating comments.
                        comments = new ArrayList<>();
                        try {
                            org.json.JSONArray arr = new org.json.JSONArray(json);
                            for (int j = 0; j < arr.length(); j++) {
                                // Every key is read with getInt or getString, so a missing key
                                // throws JSONException. Parsing stops there, with the comments so
                                // far kept, and showTopic is not called.
                                org.json.JSONObject obj = arr.getJSONObject(j);
                                // Reassigned for each element, so after the loop currentComment is
                                // the last comment in the array. That comment becomes the header
                                // and the target of replies.
                                currentComment = new ModelTopicComments();
                                currentComment.setId(obj.getInt("id"));
                                currentComment.setPostThreadId(obj.getInt("postThreadId"));
                                currentComment.setCourseId(obj.getInt("courseId"));
                                currentComment.setPostParentId(obj.getInt("postParentId"));
                                currentComment.setPostLevel(obj.getInt("postLevel"));
                                currentComment.setSortOrder(obj.getInt("sortOrder"));
                                currentComment.setSubjectText(obj.getString("subjectText"));
                                currentComment.setUserId(obj.getInt("userId"));
                                currentComment.setUseName(obj.getString("useName"));
                                currentComment.setDate(obj.getString("date"));
                                currentComment.setFilePath(obj.getString("filePath"));
                                currentComment.setFileType(obj.getString("fileType"));
                                comments.add(currentComment);
                            }
                            showTopic(currentComment);
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even if parsing failed: it hides the create form, shows the thread
                        // views and refreshes the user details.
                        updateUserInfo(true);
                        setContentVisible(false);
                    } else if (statusCode == 400) {
                        if (AppUtils.isStaffRole())
                            setContentVisible(true);
                    } else if (statusCode == 204) {
                        // On a 204, staff get the thread views hidden. Unlike the 404 path, the
                        // create form is not opened here.
                        if (AppUtils.isStaffRole()) {
                            setContentVisible(true);
                        } else {
                            mDiscussionForumWarningnew.setVisibility(View.GONE);
                        }
                    } else {
                        // Any other success code shows a server-error alert, and pressing OK
                        // closes the activity.
                        ModelAlertDialog dialogModel = new ModelAlertDialog();
                        dialogModel.setSuccess(false);
                        dialogModel.setInfo(false);
                        dialogModel.setAlertTitle("");
                        dialogModel.setAlertMsg(getResources().getString(R.string.server_error));
                        dialogModel.setPositiveEnabled(true);
                        dialogModel.setNegativeEnabled(false);
                        dialogModel.setNeutralEnabled(false);
                        dialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog alertDialog = new CustomAlertDialog(DiscussionActivity.this, dialogModel);
                        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Results count only with RESULT_OK and non-null data. Codes 2 and 3 fill the topic label, and
     * codes 6 and 7 fill the reply label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == Activity.RESULT_OK) {
                AppCompatTextView textView;
                switch (requestCode) {
                    case 2:
                    case 3:
                        if (data == null) return;
                        textView = mFileName;
                        setSelectedFile(data, textView);
                        break;
                    case 6:
                    case 7:
                        if (data == null) return;
                        textView = mFileNameReply;
                        setSelectedFile(data, textView);
                        break;


                }
            } else if (resultCode == RESULT_CANCELED) {
                // Backing out of the picker shows a cancelled toast and leaves the current
                // selection unchanged.
                Toast.makeText(this, getResources().getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            // Exceptions from setSelectedFile reach this catch and are logged, so a failed
            // selection leaves the activity running.
            AppLogger.logException(ex);
        }
    }

    // true hides the topic header, the comment list and the send bar
    protected void setContentVisible(boolean visible) {

        // false makes all three views visible together.
        if (visible) {

            mTopicLayout.setVisibility(View.GONE);
            mListComments.setVisibility(View.GONE);
            mSendLayout.setVisibility(View.GONE);
        } else {

            mTopicLayout.setVisibility(View.VISIBLE);
            mListComments.setVisibility(View.VISIBLE);
            mSendLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * true hides the create-thread form. The "EU" role, compared ignoring case, gets a disabled
     * create button. The picture comes from the content base URL or the org content URL, depending
     * on whether blob storage is off.
     */
    protected void updateUserInfo(boolean isUserTopicAvailable) {
        // The form's visibility is set before the try block, so it takes effect even if reading
        // the user details fails.
        if (isUserTopicAvailable) {
            mThreadCreateLayout.setVisibility(View.GONE);
        } else {
            mThreadCreateLayout.setVisibility(View.VISIBLE);
        }
        try {
            // The stored role is decrypted with app.util.AesCipher before the comparison; any
            // exception is swallowed by the empty catch below.
            if (app.util.AesCipher.decrypt(UserSession.userDetails.getUserRole()).equalsIgnoreCase("EU")) {
                mBtnCreateThread.setEnabled(false);
            } else {
                mBtnCreateThread.setEnabled(true);
            }
            mFullName.setText(UserSession.userDetails.getUserName());
            // Loads a picture only when the user record holds a non-empty path; otherwise the
            // image view keeps what it already shows.
            if (UserSession.userDetails.getProfilePicture() != null && UserSession.userDetails.getProfilePicture().length() > 0) {
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.profile_gray)
                        .placeholder(R.mipmap.profile_gray);

                if (!UserSession.blobStorageEnabled) {
                    // The target is the same view loadProfilePicture uses, and Glide cancels an
                    // earlier request on a view when a new one starts, so the last load wins.
                    Glide.with(this)
                            .applyDefaultRequestOptions(options)
                            .load(ApiClient.contentRetrofit().baseUrl() + UserSession.userDetails.getProfilePicture())
                            .into(mImageProfileTopicAdmin);
                } else {
                    Glide.with(this)
                            .applyDefaultRequestOptions(options)
                            .load(ApiClient.orgContentUrl + UserSession.userDetails.getProfilePicture())
                            .into(mImageProfileTopicAdmin);

                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Asks the API for the current user's picture, using a GlideUrl with an Authorization header.
     * A grey placeholder shows while loading and on error.
     */
    private void loadProfilePicture() {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.profile_gray)
                .placeholder(R.mipmap.profile_gray);
        LazyHeaders headers = (new LazyHeaders.Builder())
                .addHeader("Authorization", authToken)
                .build();
        Glide.with(this)
                .applyDefaultRequestOptions(options)
                .load(new GlideUrl(ApiClient.baseUrl + "/api/v1/user/GetMyProfilePicture", headers))
                .into(mImageProfileTopicAdmin);
    }

    /**
     * Streams one URL to Downloads/Assignment and records the outcome in the activity's three
     * status flags for onDownloadFinished. The progress dialog's Cancel button stops it.
     */
    class FileDownloadTask extends AsyncTask<String, String, String> {
        String fileUrl = null;

        public FileDownloadTask(String fileUrl) {
            // Resets the shared flags so results left by an earlier download are not read again.
            fileFound = true;
            downloadError = false;
            storageAvailable = true;
            this.fileUrl = fileUrl;
        }


        @Override
        protected String doInBackground(String... strings) {
            try {
                // The full URL comes from execute's argument; the fileUrl field is used only to
                // derive the file extension.
                URL url = new URL(strings[0]);
                URLConnection conn = url.openConnection();
                conn.connect();
                int lengthOfFile = conn.getContentLength();

                File cw = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Assignment");

                // Creates the Assignment folder and any missing parents on first use.
                if (!cw.exists()) {
                    cw.mkdirs();
                }


                File vfile = null;
                // Every download reuses one name per extension, so a newer file replaces an older
                // one with the same type; for example "/uploads/notes.pdf" is saved as
                // "assignment.pdf".
                String filename = "assignment" + getFileExtension(fileUrl);
                vfile = new File(cw + "/" + filename);

                downloadedFilePath = vfile.toString();

                // The length above comes from the first connection. The bytes come from a second
                // request opened on the same URL. Both streams are closed when the block exits.
                try (OutputStream output = new FileOutputStream(downloadedFilePath);
                     InputStream input = new BufferedInputStream(url.openStream(), 8192)) {

                    byte[] data = new byte[1024];
                    long total = 0;
                    int count = 0;
                    // stops early when cancelled or when the connection is lost
                    while ((count = input.read(data)) != -1 && !isCancelled() && NetworkUtils.isOnline(DiscussionActivity.this)) {
                        total += count;
                        // Percent is bytes so far times 100, divided by the reported length, using
                        // long arithmetic; e.g. 524288 of 2097152 bytes gives 52428800 / 2097152 =
                        // 25.
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));

                        output.write(data, 0, count);
                    }
                    // The loop stopping before the end of the stream (count is not -1) without a
                    // cancel means the connection dropped, which counts as a download error. A
                    // cancelled task leaves the flag false.
                    downloadError = count != -1 && !isCancelled();
                    output.flush();
                    output.close();
                    input.close();
                    return null;
                }

            } catch (FileNotFoundException fne) {
                fne.printStackTrace();
                fileFound = false;

                return null;
            } catch (java.io.IOException e) {

                fileFound = true;
                // Running out of space is detected by "ENOSPC" in the exception text; every other
                // IOException is reported as a download error.
                boolean storageError = e.toString().contains("ENOSPC");
                downloadError = !storageError;
                storageAvailable = !storageError;
                e.toString();

            } catch (Exception e) {
                fileFound = true;
                downloadError = true;
                storageAvailable = true;
                e.toString();

            }


            return null;
        }

        /**
         * The percent arrives as a string from publishProgress and is parsed back to an int for
         * the dialog.
         */
        protected void updateProgress(String... progress) {
            downloadProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * Returns at once if the activity was destroyed while the download ran. A cancelled
         * AsyncTask never reaches onPostExecute, so this method does not run after a cancel.
         */
        protected void onDownloadFinished(String file_url) {
            if (isDestroyed()) {
                return;
            }
            try {
                if (downloadProgressDialog.isShowing()) {
                    downloadProgressDialog.dismiss();
                    downloadProgressDialog.cancel();
                }
                // When more than one flag is set, the checks run in order: not found, then
                // download error, then no storage.
                if (!fileFound || downloadError || !storageAvailable) {
                    if (!fileFound) {
                        Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.error404), Toast.LENGTH_SHORT).show();
                    } else if (downloadError) {
                        Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.download_error), Toast.LENGTH_SHORT).show();
                    } else if (!storageAvailable) {
                        Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.download_error), Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // Opens the saved file only when the read permission is held; otherwise it
                    // asks for permission with request code 6 and does not open the file.
                    if (hasReadPermission()) {
                        openFile(downloadedFilePath);
                    } else {
                        androidx.core.app.ActivityCompat.requestPermissions(DiscussionActivity.this, new String[]{storagePermission}, 6);
                    }


                }
            } catch (IllegalArgumentException ex) {
            } catch (Exception ex) {
                AppLogger.info("ex", ex.getMessage());
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog has a 0 to 100 scale with a horizontal bar. It cannot be dismissed with
            // back, so its Cancel button is the only way out.
            super.onPreExecute();
            downloadProgressDialog = new ProgressDialog(DiscussionActivity.this);
            downloadProgressDialog.setMessage(getResources().getString(R.string.fetchingfile));
            downloadProgressDialog.setIndeterminate(false);
            downloadProgressDialog.setMax(100);
            downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            downloadProgressDialog.setCancelable(false);
            downloadProgressDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // cancel(true) also interrupts the worker thread, and the read loop checks
                    // isCancelled on each pass.
                    FileDownloadTask.this.cancel(true);
                }
            });

            downloadProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            updateProgress(progress);

        }

        @Override
        protected void onPostExecute(String file_url) {
            onDownloadFinished(file_url);

        }
    }

    /**
     * Returns the text from the last dot to the end, dot included; "/uploads/report.docx" gives
     * ".docx". It returns null when the string has no dot or is null.
     */
    private String getFileExtension(String url) {
        //to get file extension name
        if (url != null && url.lastIndexOf('.') != -1) {
            return url.substring(url.lastIndexOf('.'));
        } else {
            return null;
        }
    }

    /**
     * Sends a HEAD request for the attachment to learn its size before downloading. Its result
     * decides between a not-found toast, an offline warning, a no-storage toast or starting
     * FileDownloadTask.
     */
    public class FileSizeCheckTask extends AsyncTask<String, String, Integer> {
        String fileUrl = null;

        public FileSizeCheckTask(String fileUrl) {
            this.fileUrl = fileUrl;

        }


        @Override
        protected Integer doInBackground(String... strings) {

            try {

                HttpURLConnection urlConnection = null;
                int fileLength = -1;
                String ps = ApiClient.baseUrl + fileUrl;
                try {
                    URL url = new URL(ps);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("HEAD");
                    // Opening the input stream sends the HEAD request and raises errors for
                    // failing responses. Any failure ends up as -1.
                    urlConnection.getInputStream();
                    // getContentLength returns -1 when the server sends no length header, and that
                    // is then treated like a missing file.
                    fileLength = urlConnection.getContentLength();
                } catch (FileNotFoundException ex) {
                    return -1;
                } catch (Exception ex) {
                    return -1;
                } finally {
                    urlConnection.disconnect();
                }

                return fileLength;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        protected void onFileSizeFetched(Integer file_size) {
            // A null result from the outer catch is turned into -1, so it takes the file-not-found
            // branch.
            file_size = (file_size != null) ? file_size : -1;

            ContextWrapper cw = new ContextWrapper(DiscussionActivity.this);
            File courseFolder = new File(cw.getFilesDir(), "CourseContent");

            // Creates the internal CourseContent folder if it is missing.
            if (!courseFolder.exists()) {
                courseFolder.mkdirs();
            }

            // Takes the text after the last slash of the full URL; a URL ending in
            // "/docs/notes.pdf" gives "notes.pdf".
            int endfileNameIndex = (ApiClient.baseUrl + fileUrl).length();
            int strartfileNameIndex = (ApiClient.baseUrl + fileUrl).lastIndexOf("/") + 1;
            String fileName = (ApiClient.baseUrl + fileUrl).substring(strartfileNameIndex, endfileNameIndex);

            String stringSize = String.valueOf(new File(fileName).length());

            if (file_size == -1) {
                Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.file_not_found), Toast.LENGTH_SHORT).show();
            } else if (!NetworkUtils.isOnline(DiscussionActivity.this)) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(DiscussionActivity.this);
                builder.setTitle(getResources().getString(R.string.warning));
                builder.setMessage(getResources().getString(R.string.noInternet));
                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
                builder.create().show();


            } else {
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // The compared figure is block size times the count of free blocks available on
                // external storage; e.g. 4096 × 1,000,000 blocks =
                // 4,096,000,000 bytes. The long casts matter: 4096 × 8,000,000 = 32,768,000,000,
                // which is past the int limit of 2,147,483,647.
                long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
                // Integer division by 1048576 turns bytes into whole mebibytes; e.g. 4,096,000,000
                // bytes gives 3906.
                long megAvailable = bytesAvailable / 1048576;

                // Both sides are in bytes, and the int file size is widened to long for the
                // comparison; e.g. a 5,000,000-byte file against 4,096,000,000 free bytes starts
                // the download.
                if (file_size < bytesAvailable) {
                    new FileDownloadTask(fileUrl).execute(ApiClient.baseUrl + fileUrl);
                } else {
                    Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        protected void onPostExecute(Integer file_size) {
            onFileSizeFetched(file_size);
        }
    }
}
