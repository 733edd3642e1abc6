/*
 * Hosts the feed-composing screen: a media picker fragment in createFeedContainer, plus two ways
 * to attach one document, the system document picker (request code 3) and FilePickerBuilder
 * (results carrying SELECTED_DOCS). Fragment actions arrive through pickerListener, and every
 * picker result returns through onActivityResult. That method either fills the current fragment's
 * media list directly or, for result codes 1001 and 1002, hands off to handleMediaResult and
 * handleCropResult. Images that need a square crop reach ActivityCropImages through the
 * SelectionHolder singleton rather than the intent, and come back the same way.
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
import app.mediapicker.MediaPickerFragment;
import app.mediapicker.SelectionHolder;
import app.util.AppLogger;
import app.util.FileInfoUtils;
import app.util.UriFileUtils;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.view.ActivityBase;

import droidninja.filepicker.utils.ContentUriUtils;

import androidx.core.app.ActivityCompat;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

import droidninja.filepicker.FilePickerBuilder;

public class ActivityCreateFeed extends ActivityBase {
    private ActivityCreateFeedBinding binding;
    private MediaPickerFragment mediaFragment;
    /**
     * Permission names chosen in onCreate by API level: READ_MEDIA_IMAGES and READ_MEDIA_VIDEO on
     * Android 13 and up, otherwise READ_EXTERNAL_STORAGE for both. They are null until onCreate
     * runs.
     */
    String imagePermission, videoPermission;
    // Uris of the selected documents
    private ArrayList selectedUris = new ArrayList<>();
    /**
     * onGalleryClick asks to discard and leave, onFilesChosen rebuilds the fragment with the
     * chosen files, and onCameraClick starts the document-attachment flow.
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
            CustomAlertDialog alert = new CustomAlertDialog(ActivityCreateFeed.this, modelAlertDialog);
            // Wrap-content size and a transparent window background leave the dialog's own layout
            // to set its visible shape.
            alert.getWindow().setLayout(WRAP_CONTENT, WRAP_CONTENT);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.setCancelable(true);
            alert.setCanceledOnTouchOutside(true);
            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alert.dismiss();
                    // Yes closes the dialog and then finishes the activity, dropping whatever was
                    // picked; Cancel, back or an outside tap only close the dialog.
                    ActivityCreateFeed.this.finish();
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
            // Builds a fresh fragment seeded with the files instead of updating the existing one.
            showMediaFragment(files);
        }

        @Override
        public void onCameraClick() {
            checkPermissionsAndPick();
        }
    };

    /**
     * On API 28 (P) and above it opens the system picker only when both media permissions are
     * held; otherwise it requests them with ACCESS_MEDIA_LOCATION under request code 4. Below P it
     * takes the EasyPermissions route through pickDocClicked.
     */
    private void checkPermissionsAndPick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (hasImagePermission() && hasVideoPermission())
                launchDocumentPicker();
            else
                ActivityCompat.requestPermissions(this,
                        new String[]{imagePermission, videoPermission, Manifest.permission.ACCESS_MEDIA_LOCATION}, 4);
        } else
            pickDocClicked();
    }

    private boolean hasImagePermission() {
        return ContextCompat.checkSelfPermission(this, imagePermission)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasVideoPermission() {
        return ContextCompat.checkSelfPermission(this, videoPermission)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void launchDocumentPicker() {
        String[] mimeTypes = {"application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/pdf"};

        Intent intent = new Intent();
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(intent, 3);
    }


    /**
     * ActivityCropImages reads its images from the SelectionHolder singleton, not from the intent,
     * and the same holder carries the crop result back to handleCropResult.
     */
    private void startCropImages(ArrayList selected) {
        SelectionHolder.getInstance().setSelected(selected);
        startActivityForResult(new Intent(ActivityCreateFeed.this, ActivityCropImages.class), 1002);
    }

    /**
     * Handles result code 1001, whose extras match what
     * ActivitySelectMediaFeed.returnSelectedMedia puts. Non-image selections go straight into the
     * fragment. Image selections go to cropping first; a missing isImageSelection extra counts as
     * false. A null intent is reported as a cancel.
     */
    private void handleMediaResult(Intent data) {
        if (data != null) {
            ArrayList selected = data.getParcelableArrayListExtra("selectedMediaFiles");
            boolean isImage = data.getBooleanExtra("isImageSelection", false);
            if (!isImage) {
                mediaFragment.setMediaList(selected);
                mediaFragment.refresh();
            } else {
                startCropImages(selected);
            }

        } else {
            Toast.makeText(ActivityCreateFeed.this, "Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the list held in SelectionHolder, the one stored by startCropImages and cropped by
     * ActivityCropImages.
     */
    private void handleCropResult() {
        mediaFragment.setMediaList(SelectionHolder.getInstance().getSelected());
        mediaFragment.refresh();

    }


    /**
     * Replaces whatever fragment is in createFeedContainer and repoints mediaFragment at the new
     * one, so later setMediaList and refresh calls reach the visible fragment.
     * commitAllowingStateLoss lets this run from result callbacks after state has been saved.
     */
    private void showMediaFragment(List files) {
        mediaFragment = new MediaPickerFragment();
        mediaFragment.setListener(pickerListener);
        if (files != null)
            mediaFragment.setMediaList(files);
        getSupportFragmentManager().beginTransaction().
                replace(R.id.createFeedContainer, mediaFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Wraps one document as FileMediaDetails and makes it the fragment's whole media list,
     * replacing earlier items. The resolved path also serves as the file name, and FileInfoUtils
     * derives the MIME type and display name from it.
     */
    private void addDocumentDetails(Uri uri, String path) {
        List files = new ArrayList<>();
        FileMediaDetails fileMediaDetails = new FileMediaDetails();
        fileMediaDetails.setPath(path);
        fileMediaDetails.setMimeType(FileInfoUtils.getMimeType(path));
        fileMediaDetails.setUri(uri);
        fileMediaDetails.setFileName(path);
        fileMediaDetails.setDisplayName(FileInfoUtils.getDisplayName(path));
        fileMediaDetails.setPath(path);

        files.add(fileMediaDetails);
        mediaFragment.setMediaList(files);
        mediaFragment.refresh();
    }

    /**
     * EasyPermissions calls this again once request code 3 is reported granted, so the pick
     * resumes without a second tap. Without the storage permission it shows the doc-picker
     * rationale and requests the permission.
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
        // Allows at most one document: once a uri is recorded in selectedUris, a further pick is
        // refused with a toast.
        if (selectedUris.size() == 1) {
            Toast.makeText(this, "Cannot select more than 1 items", Toast.LENGTH_SHORT).show();
        } else {
            // Passing selectedUris preselects the current document in the library picker.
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
        // The custom codes 1001 and 1002 set by the child screens are neither RESULT_OK (-1) nor
        // RESULT_CANCELED (0), so they are dispatched in the else branch.
        if (resultCode == RESULT_OK) {
            // System document picker
            Uri uri;
            String path;
            if (requestCode == 3) {
                try {
                    if (resultData == null)
                        return;

                    uri = resultData.getData();
                    // The uri is recorded only after its path is resolved. A failed lookup below
                    // is logged and reported, and the uri is not kept.
                    path = UriFileUtils.getFile(this, uri).getPath();
                    addDocumentDetails(uri, path);
                    selectedUris.add(uri);
                } catch (Exception e) {
                    AppLogger.logException(e);
                    Toast.makeText(ActivityCreateFeed.this, "Could not open the selected document", Toast.LENGTH_SHORT).show();
                }
                // Document Picker ( Regular )
            } else if (requestCode == 234) {
                try {
                    if (resultData == null)
                        return;

                    // Replaces selectedUris with the library's list and uses only its first uri.
                    // An empty list throws, and the exception is only logged, with no toast.
                    selectedUris = resultData.getParcelableArrayListExtra("SELECTED_DOCS");
                    uri = (Uri) selectedUris.get(0);
                    path = ContentUriUtils.INSTANCE.getFilePath(this, uri);
                    addDocumentDetails(uri, path);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

        } else {
            try {
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(ActivityCreateFeed.this, "Cancelled", Toast.LENGTH_SHORT).show();
                } else if (resultCode == 1001) {
                    handleMediaResult(resultData);

                } else if (resultCode == 1002) {

                    handleCropResult();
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
        // Shows an empty picker first; the permission names set below are read later, only from
        // click handlers.
        showMediaFragment(null);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            imagePermission = Manifest.permission.READ_MEDIA_IMAGES;
            videoPermission = Manifest.permission.READ_MEDIA_VIDEO;
        } else {
            imagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
            videoPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
    }
}
