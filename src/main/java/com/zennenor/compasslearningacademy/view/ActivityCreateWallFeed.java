/*
 * Lets a user write a wall feed post with a caption and optional attachments, then uploads it as a
 * multipart request. The photo, video and document buttons first check a media or storage read
 * permission and ask for it when it is missing. When the permission is held, each button starts a
 * picker, and its request code (2, 9, 3 or 234) decides how onActivityResult handles the reply.
 * Each reply adds the chosen Uris to selectedUris for the preview list, puts the resolved file
 * paths into selectedFilePaths, and disables some or all of the add buttons. Posting turns those
 * paths into file parts, sends them with the caption and the authorization header, and closes the
 * screen on HTTP 200.
 */
package com.zennenor.compasslearningacademy.view;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.service.APIInterface;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import app.network.ApiClient;

import pub.devrel.easypermissions.AppSettingsDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.core.app.ActivityCompat;

import app.util.AppLogger;
import app.util.FileUtils;
import util.SelectedFileAdapter;
import app.util.UriFileUtils;
import app.util.UserSession;

/**
 * Implements the EasyPermissions callback interface; only the denial callback has a body, and
 * granting is handled through the annotation on pickDocClicked.
 */
public class ActivityCreateWallFeed extends ActivityBase implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    @BindView(R.id.write_wall_post)
    AppCompatEditText editFeedCaption;
    @BindView(R.id.btn_add_photos)
    AppCompatButton buttonAddPhotos;
    @BindView(R.id.btn_add_videos)
    AppCompatButton buttonAddVideos;
    @BindView(R.id.btn_add_docs)
    AppCompatButton buttonAddDocs;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleImageGridList)
    RecyclerView horizontalRecyclerView;
    @BindView(R.id.action_post_feed)
    AppCompatButton buttonPostFeed;
    /**
     * The same list instance is handed to SelectedFileAdapter, so changes must be made in place
     * and followed by a notify call. Request code 234 swaps in a new list, and that branch builds
     * a new adapter for it.
     */
    ArrayList<Uri> selectedUris = new ArrayList<>();
    ProgressDialog progressDialog;
    SelectedFileAdapter adapter;
    private APIInterface apiService;
    private boolean pickerEnabled = true;
    private boolean uploading = false;
    private boolean showHints = true;
    private String adapterLabel = "";
    private String authorization = "";
    /**
     * Stays null until a picker returns; onPostFeedClicked reads null as no attachments. Every
     * picker result replaces it with a new list holding only that pick's paths, while selectedUris
     * keeps growing across picks.
     */
    private List selectedFilePaths;
    /**
     * Path resolved for the most recently picked item; it is only added to selectedFilePaths and
     * logged.
     */
    private String lastDocPath = "";
    /**
     * Set to true only when the docs button takes the system document picker route on Android P
     * and later; the photo and video buttons set it back to false. uploadFeed reads it to pick how
     * a path becomes a File.
     */
    private boolean useDocPickerFlow = false;
    /**
     * Assigned in onCreate from the API level, so they are null before onCreate runs.
     */
    String imagePermission, videoPermission;
    /**
     * Returns null instead of a File when nothing exists at the path.
     */
    private static File toFileIfExists(String filePath) {
        File f = new File(filePath);
        return f.exists() ? f : null;
    }

    private boolean hasImagePermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(this, imagePermission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasVideoPermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(this, videoPermission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Uses ACTION_PICK on the external images collection with EXTRA_ALLOW_MULTIPLE. The reply can
     * therefore come back as ClipData for several images or as getData for one, and request code 2
     * handles both forms.
     */
    private void launchImagePicker() {
        if (hasImagePermission()) {
            Intent galIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galIntent.setType("image/*");
            galIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(galIntent, 2);
        } else {
            // Asks for the image and video permissions together under request code 4; the picker
            // is not opened in this call.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{imagePermission, videoPermission},
                    4
            );
        }
    }

    /**
     * Resets useDocPickerFlow, so uploadFeed builds each File straight from its path. Unlike
     * launchImagePicker, the permission request made here also includes ACCESS_MEDIA_LOCATION.
     */
    private void onAddPhotosClicked(View view) {
        useDocPickerFlow = false;
        if (hasImagePermission()) {
            launchImagePicker();
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            imagePermission,
                            videoPermission,
                            Manifest.permission.ACCESS_MEDIA_LOCATION
                    },
                    4
            );
        }
    }

    /**
     * Picks one video through a chooser; the reply arrives with request code 9.
     */
    private void onAddVideosClicked(View view) {
        useDocPickerFlow = false;
        if(hasVideoPermission()){
            Intent friendIntent = new Intent(Intent.ACTION_PICK);
            friendIntent.setType("video/*");
            startActivityForResult(Intent.createChooser(friendIntent, "Please pick a video"), 9);
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            imagePermission,
                            videoPermission,
                            Manifest.permission.ACCESS_MEDIA_LOCATION
                    },
                    4
            );
        }
    }

    /**
     * On Android P and later this uses the system document picker (request code 3), gated on the
     * image permission. Older versions go through pickDocClicked and the droidninja FilePicker
     * (request code 234).
     */
    private void onAddDocsClicked(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (hasImagePermission()) {
                useDocPickerFlow = true;
                launchDocPicker();
            } else {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{
                                imagePermission,
                                videoPermission,
                                Manifest.permission.ACCESS_MEDIA_LOCATION
                        },
                        4
                );
            }
            // Returning here keeps P and later devices off the older picker path below.
            return;
        }

        pickDocClicked();
    }

    /**
     * Refuses to post only when the caption is empty and no picker result exists. A caption alone
     * uploads with a null part list, and attachments alone upload with an empty caption.
     */
    private void onPostFeedClicked(View view) {
        try {
            if (editFeedCaption.getText().toString().equalsIgnoreCase("")
                    && selectedFilePaths == null) {
                Toast.makeText(this, getResources().getString(R.string.plz_fill_all_info), Toast.LENGTH_SHORT).show();
            } else {
                uploadFeed(selectedFilePaths);
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    private void launchDocPicker() {
        String[] mimeTypes = {
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/pdf"
        };

        Intent intent = new Intent();
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        // The reply is handled under request code 3.
        startActivityForResult(intent, 3);
    }

    /**
     * Shows a progress dialog the user cannot cancel, turns each non-empty path into a part named
     * fileForUpload, and enqueues postWallFeed. Every callback branch and the outer catch dismiss
     * the dialog.
     */
    private void uploadFeed(final List filePaths) {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Stays null when filePaths is null, so a caption-only post sends no parts rather than
            // an empty list.
            List filePartList = null;
            if (filePaths != null) {
                filePartList = new ArrayList<>();
                for (int i = 0; i < filePaths.size(); i++) {
                    String path = (String) filePaths.get(i);
                    // Null or empty paths are skipped, so a list such as ["/a.png", null, ""]
                    // yields one part.
                    if (path != null && path.length() > 0) {
                        File file = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (useDocPickerFlow) {
                                file = toFileIfExists(path);
                            }
                            else {
                                file = new File(path);
                            }
                        } else {
                            file = new File(path);
                        }
                        // Guesses the content type from the file name's extension, for example
                        // photo.png gives image/png. An unknown extension gives null, and the part
                        // is then built with no media type.
                        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
                        RequestBody requestFile =
                                RequestBody.create(mimeType != null ? MediaType.parse(mimeType) : null, file);
                        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("fileForUpload", file.getName(), requestFile);
                        filePartList.add(fileToUpload);
                    } else {
                        continue;
                    }
                }
            }
            // Call and Callback are raw types, so the response is untyped and only its status code
            // is read.
            Call call = apiService.postWallFeed(authorization, filePartList,
                    editFeedCaption.getText().toString());
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        progressDialog.dismiss();
                        // A 200 clears the caption and the preview list, re-enables the add
                        // buttons and closes the screen. A 412 shows the feed upload restriction
                        // message, and any other code shows a generic failure toast. In both
                        // failure cases the selection stays in place.
                        if (response.code() == 200) {
                            Toast.makeText(ActivityCreateWallFeed.this, getResources().getString(R.string.file_uploading_successfully), Toast.LENGTH_SHORT).show();
                            editFeedCaption.setText("");
                            // The size is read before clear() so that notifyItemRangeRemoved
                            // covers every removed row, for example rows 0 to 2 when three items
                            // were shown.
                            int size = selectedUris.size();
                            selectedUris.clear();
                            adapter.notifyItemRangeRemoved(0, size);
                            buttonAddDocs.setEnabled(true);
                            buttonAddPhotos.setEnabled(true);
                            buttonAddVideos.setEnabled(true);
                            finish();
                        } else if (response.code() == 412) {
                            Toast.makeText(ActivityCreateWallFeed.this, R.string.msg_file_upload_restriction_on_feed, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ActivityCreateWallFeed.this, getResources().getString(R.string.failed_to_upload), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Dismisses the dialog here too, so an exception while handling the
                        // response does not leave the non-cancelable dialog on screen.
                        progressDialog.dismiss();
                        Toast.makeText(ActivityCreateWallFeed.this, getResources().getString(R.string.failed_to_upload), Toast.LENGTH_SHORT).show();
                        AppLogger.logError(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Runs on a network or conversion failure; the selection is kept, so the user
                    // can post again.
                    progressDialog.dismiss();
                    Toast.makeText(ActivityCreateWallFeed.this, getResources().getString(R.string.failed_to_upload), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // The null check covers the case where the exception came from the ProgressDialog
            // constructor before any assignment.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            AppLogger.logError(e);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {

    }

    /**
     * Opens the app settings dialog only when some permission is permanently denied; a plain
     * denial does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        if (pub.devrel.easypermissions.EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Stops with a toast when exactly one Uri is already selected. Otherwise it opens FilePicker
     * with document support, a limit of one file, and selectedUris already marked as selected. The
     * reply is handled under request code 234.
     */
    public void launchFilePicker() {
        if (selectedUris.size() == 1) {
            Toast.makeText(ActivityCreateWallFeed.this, getResources().getString(R.string.canot_select_more_that_one), Toast.LENGTH_SHORT).show();
        } else {
            droidninja.filepicker.FilePickerBuilder.Companion.getInstance().setMaxCount(1).setSelectedFiles(selectedUris).enableDocSupport(true).setActivityTheme(R.style.FilePickerTheme).pickFile(ActivityCreateWallFeed.this);
        }
    }

    /**
     * Routes picker replies by request code, adding Uris to the preview list and setting
     * selectedFilePaths from this pick alone. Any exception thrown along the way is logged and not
     * rethrown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK) {
                // Gallery images: the video and doc buttons are disabled once images arrive.
                if (requestCode == 2) {
                    buttonAddVideos.setEnabled(false);
                    buttonAddDocs.setEnabled(false);
                    if (data.getClipData() != null) {
                        selectedFilePaths = new ArrayList<>();
                        int count = data.getClipData().getItemCount();
                        for (int i = 0; i < count; i++) {
                            // Caps selectedUris at five. Each extra item shows a toast and is
                            // skipped, so picking seven with none selected adds five and shows two
                            // toasts.
                            if (selectedUris.size() >= 5) {
                                Toast.makeText(ActivityCreateWallFeed.this, getResources().getString(R.string.canot_select_more_that_five), Toast.LENGTH_SHORT).show();
                            } else {
                                selectedUris.add(data.getClipData().getItemAt(i).getUri());
                                lastDocPath = FileUtils.getPath(this, data.getClipData().getItemAt(i).getUri());
                                selectedFilePaths.add(lastDocPath);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else if (data.getData() != null) {
                        selectedFilePaths = new ArrayList<>();
                        Uri uriData = data.getData();
                        lastDocPath = FileUtils.getPath(this, uriData);
                        selectedFilePaths.add(lastDocPath);
                        selectedUris.add(uriData);
                        adapter.notifyDataSetChanged();
                    }
                } else if (requestCode == 3) {
                    buttonAddVideos.setEnabled(false);
                    buttonAddPhotos.setEnabled(false);
                    if(data == null){
                        return;
                    }
                    selectedFilePaths = new ArrayList<>();
                    Uri uri = data.getData();
                    selectedUris.add(uri);
                    File videoAbsolutePath = UriFileUtils.getFile(this, uri);
                    lastDocPath = videoAbsolutePath.getPath();
                    selectedFilePaths.add(lastDocPath);
                    adapter = new SelectedFileAdapter(selectedUris, adapterLabel, ActivityCreateWallFeed.this);
                    horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(ActivityCreateWallFeed.this, LinearLayoutManager.HORIZONTAL, false));
                    horizontalRecyclerView.setAdapter(adapter);
                    adapter.setListener(new SelectedFileAdapter.Listener() {
                        @Override
                        public void onItemClick(Uri uri, int position) {
                            try {
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if(requestCode == 9){
                    buttonAddPhotos.setEnabled(false);
                    buttonAddVideos.setEnabled(false);
                    buttonAddDocs.setEnabled(false);
                    selectedFilePaths = new ArrayList<>();
                    // selectedFilePaths is already reset before this check. A reply with no data
                    // therefore leaves an empty list rather than null, and posting then sends no
                    // parts.
                    if(data == null){
                        return;
                    }
                    Uri uri = data.getData();
                    lastDocPath = FileUtils.getPath(ActivityCreateWallFeed.this, uri);
                    selectedFilePaths.add(lastDocPath);
                    AppLogger.logDebug("ActivityCreateWallFeed", "Doc Path--> " + lastDocPath);
                    selectedUris.add(uri);
                    adapter.notifyDataSetChanged();
                } else if(requestCode == 234){
                    // documents chosen through the file picker
                    buttonAddVideos.setEnabled(false);
                    buttonAddPhotos.setEnabled(false);
                    selectedFilePaths = new ArrayList<>();
                    if(data == null){
                        return;
                    }
                    // Replaces selectedUris with the list FilePicker returns under SELECTED_DOCS,
                    // so the old adapter no longer sees it and a new one is built below. Only the
                    // first Uri is resolved, matching the picker's limit of one.
                    selectedUris = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    Uri uri = selectedUris.get(0);
                    lastDocPath = droidninja.filepicker.utils.ContentUriUtils.INSTANCE.getFilePath(this, uri);
                    selectedFilePaths.add(lastDocPath);

                    adapter = new SelectedFileAdapter(selectedUris, adapterLabel, ActivityCreateWallFeed.this);
                    horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(ActivityCreateWallFeed.this, LinearLayoutManager.HORIZONTAL, false));
                    horizontalRecyclerView.setAdapter(adapter);
                    adapter.setListener(new SelectedFileAdapter.Listener() {
                        @Override
                        public void onItemClick(Uri uri, int position) {
                            try {
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }

            } else if (resultCode == RESULT_CANCELED) {
                // Any cancelled picker, whatever its request code, shows the same toast and leaves
                // the selection unchanged.
                Toast.makeText(ActivityCreateWallFeed.this, getResources().getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    /**
     * Binds the views and sets up the toolbar, the API client and the authorization header. It
     * then attaches the preview adapter to the still-empty list, chooses permission names by API
     * level, and wires the four button handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_wall_feed);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionbar = getSupportActionBar();
        try {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);

            apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
            // Joins the token type and the access token with a space, so type T and token X give
            // "T X". If no login response is available, the exception is logged and authorization
            // stays empty.
            authorization = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            AppLogger.logError(e);
        }
        // Placed outside the try, so the preview list is set up even when the API or session setup
        // throws.
        adapter = new SelectedFileAdapter(selectedUris, adapterLabel, ActivityCreateWallFeed.this);
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(ActivityCreateWallFeed.this, LinearLayoutManager.HORIZONTAL, false));
        horizontalRecyclerView.setAdapter(adapter);

        // Android 13 and later need the separate READ_MEDIA_IMAGES and READ_MEDIA_VIDEO
        // permissions; older versions use READ_EXTERNAL_STORAGE for both fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            imagePermission = android.Manifest.permission.READ_MEDIA_IMAGES;
            videoPermission = android.Manifest.permission.READ_MEDIA_VIDEO;
        } else{
            imagePermission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
            videoPermission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        // Here an item click only redraws the whole list.
        adapter.setListener(new SelectedFileAdapter.Listener() {
            @Override
            public void onItemClick(Uri uri, int position) {
                try {
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        buttonAddPhotos.setOnClickListener(this::onAddPhotosClicked);
        buttonAddVideos.setOnClickListener(this::onAddVideosClicked);
        buttonAddDocs.setOnClickListener(this::onAddDocsClicked);
        buttonPostFeed.setOnClickListener(this::onPostFeedClicked);
    }

    /**
     * EasyPermissions calls this again once request code 3 is granted, so the picker opens without
     * another tap. It asks for READ_EXTERNAL_STORAGE at every API level, unlike the other buttons.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(3)
    public void pickDocClicked() {
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            launchFilePicker();
        } else {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_doc_picker), 3, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

}
