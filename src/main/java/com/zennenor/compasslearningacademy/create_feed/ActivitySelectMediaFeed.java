/*
 * Lets the user pick media or one document and hands the choice back to the caller instead of
 * showing it. The picker fragment's mode comes from the isImageSelectionDefault extra. Chosen
 * files, or a document from the system picker (request code 3) or FilePickerBuilder
 * (SELECTED_DOCS), all go to returnSelectedMedia. That method finishes with result code 1001 and
 * the selectedMediaFiles and isImageSelection extras. isImageSelection echoes the screen's mode so
 * the caller can decide whether the files go to cropping.
 */
package com.zennenor.compasslearningacademy.create_feed;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.ActivityCreateFeedBinding;
import app.mediapicker.MediaActionListener;
import app.mediapicker.MediaPickerFragment2;
import app.util.AppLogger;
import app.util.FileInfoUtils;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.view.ActivityBase;

import droidninja.filepicker.utils.ContentUriUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import droidninja.filepicker.FilePickerBuilder;

import java.util.ArrayList;

public class ActivitySelectMediaFeed extends ActivityBase {
    private ActivityCreateFeedBinding binding;
    private MediaPickerFragment2 mediaFragment;
    String imagePermission, videoPermission;

    private ArrayList selectedUris = new ArrayList<>();
    /**
     * Mode handed to the fragment; true unless the launching intent says otherwise.
     */
    private boolean imageSelection = true;

    /**
     * onGalleryClick confirms discarding, onFilesChosen returns the files to the caller at once,
     * and onCameraClick starts the document flow.
     */
    private MediaActionListener pickerListener = new MediaActionListener() {
        @Override
        public void onGalleryClick() {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(true);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.title_discard));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.msg_discard));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(true);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
            modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));
            CustomAlertDialog alert = new CustomAlertDialog(ActivitySelectMediaFeed.this, modelAlertDialog);
            // Wrap-content sizing and a transparent background let the dialog's own layout set its
            // look; back or an outside tap just closes it.
            alert.getWindow().setLayout(WRAP_CONTENT, WRAP_CONTENT);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.setCancelable(true);
            alert.setCanceledOnTouchOutside(true);
            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alert.dismiss();
                    // Finishing without setResult means the caller receives RESULT_CANCELED.
                    ActivitySelectMediaFeed.this.finish();
                }
            });
            alert.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
                @Override
                public void onNegativeClick() {
                    alert.dismiss();
                }
            });
            alert.show();
        }

        @Override
        public void onFilesChosen(ArrayList files) {
            returnSelectedMedia(files);
        }

        @Override
        public void onCameraClick() {
            checkPermissionsAndPick();
        }
    };

    /**
     * Only on exactly API 29 (Q) does this method check permissions itself. It requests the two
     * media permissions and ACCESS_MEDIA_LOCATION under code 102 only when none of the three is
     * held; otherwise it opens the system picker straight away. Every other API level goes through
     * pickDocClicked.
     */
    private void checkPermissionsAndPick() {

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, imagePermission)
                    != PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(this, videoPermission)
                            != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_MEDIA_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{imagePermission, videoPermission,
                        Manifest.permission.ACCESS_MEDIA_LOCATION}, 102);
            } else
                launchDocumentPicker();
        } else
            pickDocClicked();
    }

    /**
     * The same system picker as ActivityCreateFeed uses, with text/plain added to the allowed MIME
     * types; the uri returns under request code 3.
     */
    private void launchDocumentPicker() {
        String[] mimeTypes = {"application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "text/plain",
                "application/pdf"};

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(intent, 3);

    }

    /**
     * Must run before showMediaFragment, because the fragment's mode is fixed from imageSelection
     * when it is created. A missing extra keeps the default true.
     */
    private void readImageSelectionExtra() {
        if (getIntent() != null && getIntent().hasExtra("isImageSelectionDefault"))
            imageSelection = getIntent().getBooleanExtra("isImageSelectionDefault", true);
    }

    /**
     * ActivityCreateFeed routes result code 1001 to handleMediaResult, reading the same two extra
     * keys.
     */
    private void returnSelectedMedia(ArrayList selected) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("selectedMediaFiles", selected);
        bundle.putBoolean("isImageSelection", imageSelection);
        Intent returnIntent = new Intent();
        returnIntent.putExtras(bundle);
        setResult(1001, returnIntent);
        this.finish();
    }

    /**
     * Adds the fragment to createFeedContainer rather than replacing its contents;
     * commitAllowingStateLoss permits the commit even after state has been saved.
     */
    private void showMediaFragment() {
        mediaFragment = new MediaPickerFragment2();
        mediaFragment.setImageMode(imageSelection);
        mediaFragment.setCallback(pickerListener);
        getSupportFragmentManager().beginTransaction().
                add(R.id.createFeedContainer, mediaFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Resolves the uri to a path with ContentUriUtils and wraps it as a single FileMediaDetails,
     * reusing the path as the file name. Both document branches of onActivityResult call this
     * inside a try, so exceptions raised here are logged there.
     */
    private void handleDocumentResult(Uri uri) {
        String path = ContentUriUtils.INSTANCE.getFilePath(this, uri);
        ArrayList files = new ArrayList<>();
        FileMediaDetails fileMediaDetails = new FileMediaDetails();
        fileMediaDetails.setPath(path);
        fileMediaDetails.setMimeType(FileInfoUtils.getMimeType(path));
        fileMediaDetails.setUri(uri);
        fileMediaDetails.setFileName(path);
        fileMediaDetails.setDisplayName(FileInfoUtils.getDisplayName(path));
        fileMediaDetails.setPath(path);

        files.add(fileMediaDetails);
        returnSelectedMedia(files);
    }

    /**
     * EasyPermissions calls this again once request code 3 is granted. Without
     * READ_EXTERNAL_STORAGE it shows the rationale and requests the permission.
     */
    @AfterPermissionGranted(3)
    public void pickDocClicked() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            pickMedia();
        } else {

            EasyPermissions.requestPermissions(this, this.getString(R.string.rationale_doc_picker),
                    3,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    // Picks a single document
    public void pickMedia() {
        // Refuses a second pick once selectedUris holds one uri; the list is filled only from the
        // library picker's result.
        if (selectedUris.size() == 1) {
            Toast.makeText(this, getResources().getString(R.string.canot_select_more_that_one), Toast.LENGTH_SHORT).show();
        } else {
            FilePickerBuilder.Companion.getInstance()
                    .setMaxCount(1)
                    .setSelectedFiles(selectedUris)
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.FilePickerTheme)
                    .pickFile(this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Non-OK results here only show a cancel toast, and failures in either branch are logged
        // without telling the user.
        if (resultCode == RESULT_OK) {
            // System document picker
            Uri uri;
            if (requestCode == 3) {
                try {
                    if (resultData == null)
                        return;

                    uri = resultData.getData();
                    AppLogger.logDebug("ActivityCreateFeed", "Doc Path--> "
                            + uri);
                    handleDocumentResult(uri);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                // Document Picker ( Regular )
            } else if (requestCode == 234) {
                try {
                    if (resultData == null)
                        return;


                    // Replaces selectedUris with the returned list and uses its first entry; an
                    // empty list throws and is only logged.
                    selectedUris = resultData.getParcelableArrayListExtra("SELECTED_DOCS");
                    uri = (Uri) selectedUris.get(0);
                    handleDocumentResult(uri);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

        } else {
            try {
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(ActivitySelectMediaFeed.this, "Cancelled", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_feed);
        readImageSelectionExtra();
        showMediaFragment();

        // Set after the fragment is shown; these names are read only when checkPermissionsAndPick
        // runs.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            imagePermission = Manifest.permission.READ_MEDIA_IMAGES;
            videoPermission = Manifest.permission.READ_MEDIA_VIDEO;
        } else {
            imagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
            videoPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
    }
}
