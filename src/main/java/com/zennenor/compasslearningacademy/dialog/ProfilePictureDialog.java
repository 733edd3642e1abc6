/*
 * Lets the user replace their profile picture: it shows the current bitmap, offers camera or
 * gallery as the source, and uploads the chosen image. Permissions, the camera and the gallery are
 * all requested through the owning ActivityMyProfile, so their results arrive there. The Upload
 * button reads the activity's selectedBitmap, which this dialog only ever clears. onCreate must
 * run first, since it sets the auth header and permission names that the click handlers use. On
 * any outcome except a 200 with a body, selectedBitmap is cleared and the old picture shown again.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.GsonBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelPictureUpload;
import com.zennenor.compasslearningacademy.model.ModelProfile;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivityMyProfile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.core.app.ActivityCompat;

import app.network.ApiClient;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

public class ProfilePictureDialog extends Dialog {
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.btnCamera) public LinearLayout mBtnCamera;
    @BindView(R.id.btnUpload) public AppCompatButton mBtnUpload;
    @BindView(R.id.userProfileImage) public CircleImageView mUserProfileImage;
    @BindView(R.id.progressUpload) public ProgressBar mProgressUpload;

    /**
     * Token type and access token joined by a space, built in onCreate from the shared session.
     */
    String authHeader;
    APIInterface apiService;
    private ActivityMyProfile activity;
    private ModelProfile profile;

    /**
     * Static, so the camera's output path outlives this dialog and can be read wherever the camera
     * result is handled.
     */
    public static Uri photoUri;
    public static File photoFile;

    /**
     * Permission names are chosen in onCreate by API level; on 33 and up both hold
     * READ_MEDIA_IMAGES, while below it they are the external storage write and read pair.
     */
    String storagePermission;
    String readPermission;

    private boolean hasCameraPermission()
    {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }
    private boolean hasStoragePermission()
    {
        return ContextCompat.checkSelfPermission(activity, storagePermission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Inverted check: it is true when the read permission is missing, so callers negate it to test
     * that access is granted.
     */
    private boolean isMediaPermissionDenied() {
        return ContextCompat.checkSelfPermission(activity,
                readPermission) != PackageManager.PERMISSION_GRANTED;
    }

    public ProfilePictureDialog(@NonNull ActivityMyProfile context, ModelProfile profile) {
        super(context);
        activity = context;
        this.profile = profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_picture_dialog);
        ButterKnife.bind(this);

        apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);

        // Dereferences UserSession.loginResponse, so onCreate throws if that session object is not
        // yet set.
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            readPermission = Manifest.permission.READ_MEDIA_IMAGES;
            storagePermission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            readPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
            storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only a bitmap already placed in the activity can be sent; the progress bar
                    // replaces the button so a second tap can't start a parallel upload.
                    if(activity.selectedBitmap!=null){
                        mProgressUpload.setVisibility(View.VISIBLE);
                        mBtnUpload.setVisibility(View.GONE);

                        ModelPictureUpload profilePicModel = new ModelPictureUpload();
                        // The server receives a data URI: the fixed PNG prefix followed by the
                        // base64-encoded bitmap.
                        profilePicModel.setBase64String("data:image/png;base64,"+ AppUtils.encodeBitmapToBase64(activity.selectedBitmap));
                        profilePicModel.setCustomerName(UserSession.orgCode);
                        profilePicModel.setUserId(profile.getUserId());

                        uploadPicture(profilePicModel);

                    }else {
                        mProgressUpload.setVisibility(View.GONE);
                        mBtnUpload.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, activity.getResources().getString(R.string.selectProfilePic), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    AppLogger.logError(e);
                }
            }
        });

        if(activity.profileBitmap!=null)
            mUserProfileImage.setImageBitmap(activity.profileBitmap);

        mBtnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The camera path needs camera and read access up front. If either is missing,
                // both are requested together under code 102, and the source picker is not shown
                // on this tap.
                if(!isMediaPermissionDenied()&&hasCameraPermission()){
                    showImageSourceDialog();
                }else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{readPermission,
                                    Manifest.permission.CAMERA}, 102);
                }
            }
        });

    }

    /**
     * Reuses CustomAlertDialog as a two-choice picker: the positive button is labelled camera and
     * the negative gallery, with the neutral button turned off.
     */
    private void showImageSourceDialog() {

        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(activity.getResources().getString(R.string.Profile_photo));
        modelAlertDialog.setAlertMsg(activity.getResources().getString(R.string.please_select));

        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);

        modelAlertDialog.setTextPositiveBtn(activity.getResources().getString(R.string.camera));
        modelAlertDialog.setTextNegativeBtn(activity.getResources().getString(R.string.gallery));

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity,modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Each choice closes the picker first, so it does not stay open behind the
                // permission prompt or the launched screen.
                customAlertDialog.dismiss();
                if (hasStoragePermission()) {
                    // Create an implicit intent for launching the camera
                    openCamera();
                } else {
                    // This storage-only request also uses code 102, the same as the combined
                    // request, so the activity cannot tell the two apart by code.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{ storagePermission}, 102);
                }
            }
        });

        customAlertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                customAlertDialog.dismiss();
                if (!isMediaPermissionDenied()) {
                    // Create an intent for launching the gallery
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.selectProfile)), 101);
                } else {
                    // Code 103 marks a gallery-only request, distinct from the 102 used on the
                    // camera paths.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{readPermission }, 103);
                }
            }
        });

        customAlertDialog.show();
    }

    private void openCamera() {
        // Create an implicit intent for launching the camera
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no app can take pictures, because resolveActivity returns null in
        // that case.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {

            photoFile = null;
            // The file name is fixed by defaultPictureFileName, so each capture targets the same
            // path as the previous one.
            photoFile = createPhotoFile(ActivityMyProfile.defaultPictureFileName);
            if (photoFile != null) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(activity, "com.zennenor.compasslearningacademy.fileprovider", photoFile);
                }else {
                    photoUri = Uri.fromFile(photoFile);
                }

                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // With EXTRA_OUTPUT set, the camera writes the full image to photoUri instead of
                // returning it in the result intent; the result comes back to the activity under
                // code 200.
                activity.startActivityForResult(intent, 200);
            }
        }
    }

    /**
     * Builds a path in the cropDirectoryName folder under the app's external files directory,
     * creating the folder if needed. It never returns null and does not create the file itself.
     */
    public File createPhotoFile(String photoName) {

        File photoFileValue = null;
        File storageDir = new File(activity.getExternalFilesDir(""), ActivityMyProfile.cropDirectoryName);
        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                String fallbackName = ActivityMyProfile.defaultPictureFileName;
            }
        }
        photoFileValue = new File(storageDir.getPath() + File.separator + photoName);
        return photoFileValue;
    }

    private void uploadPicture(ModelPictureUpload pictureModel){
        new GsonBuilder().setLenient().create();
        // Sent through the activity's API service rather than the one this dialog builds, with
        // this dialog's auth header.
        Call call = activity.apiService.uploadProfilePicture(authHeader,pictureModel);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    mProgressUpload.setVisibility(View.GONE);
                    mBtnUpload.setVisibility(View.VISIBLE);
                    // Success needs both a body and HTTP 200; any other status, such as 201, or a
                    // 204 with no body, takes the failure branch.
                    if(response.body()!=null&&response.raw().code()==200){

                        dismiss();
                        Toast.makeText(activity, activity.getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT).show();

                        Toast relogin = Toast.makeText(activity, activity.getResources().getString(R.string.upload_profile_login), Toast.LENGTH_LONG);
                        relogin.show();

                    }else {
                        // Clearing the selection forces a new pick before the next upload, and the
                        // view falls back to the activity's existing picture.
                        activity.selectedBitmap = null;
                        mUserProfileImage.setImageBitmap(activity.profileBitmap);
                        Toast.makeText(activity, activity.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    // The catch repeats the failure branch so the button comes back even if
                    // handling the response throws.
                    e.printStackTrace();
                    mProgressUpload.setVisibility(View.GONE);
                    mBtnUpload.setVisibility(View.VISIBLE);
                    activity.selectedBitmap = null;
                    mUserProfileImage.setImageBitmap(activity.profileBitmap);
                    Toast.makeText(activity, activity.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network failures reset the same state as a rejected response, so the user can
                // pick again and retry.
                try {
                    mProgressUpload.setVisibility(View.GONE);
                    mBtnUpload.setVisibility(View.VISIBLE);
                    activity.selectedBitmap = null;
                    mUserProfileImage.setImageBitmap(activity.profileBitmap);
                    Toast.makeText(activity, activity.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

}
