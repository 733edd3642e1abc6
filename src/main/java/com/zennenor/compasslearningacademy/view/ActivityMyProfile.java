/*
 * Shows the signed-in user's profile screen: a header with picture, name, role, email, last login
 * and reward points, three buttons that swap fragments into R.id.frame, and a TabLayout wired to a
 * ViewPager. Loading runs as a chain of Retrofit callbacks: loadProfileIfOnline calls
 * fetchUserDetails, which on success starts fetchUserSettings and loadRewardPoints, and
 * fetchUserSettings then calls loadProfileViews to fill the header. Changing the picture goes
 * through ProfilePictureDialog and onActivityResult: a picked or captured image is re-saved as a
 * JPEG by saveImageFromUri, handed to a system crop activity by startCropActivity, and the cropped
 * result is decoded back into the dialog. Every request uses authToken, built in onCreate before
 * the first load starts, and dismissing the dialog reloads the whole profile.
 */
package com.zennenor.compasslearningacademy.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.ProfilePictureDialog;
import com.zennenor.compasslearningacademy.dialog.QRCodeDialog;
import com.zennenor.compasslearningacademy.model.ModelProfile;
import com.zennenor.compasslearningacademy.model.ModelSettings;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.fragment.FragmentLearningStatus;
import com.zennenor.compasslearningacademy.view.fragment.FragmentMyTeam;
import com.zennenor.compasslearningacademy.view.fragment.FragmentProfile;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.NetworkUtils;

import app.util.AesCipher;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import adapter.ProfilePagerAdapter;

public class ActivityMyProfile extends ActivityBase {

    public ActionBar actionBar;
    /**
     * File name of the crop output inside the crop folder; both branches of startCropActivity
     * point the crop app's EXTRA_OUTPUT at this file.
     */
    public String profileImageFileName = "Profile.jpg";
    /**
     * File name of the re-encoded source image that saveImageFromUri writes and the crop app
     * reads.
     */
    public static String defaultPictureFileName = "1.jpg";
    /**
     * Subfolder of the app-specific external files directory in which getImageFile places every
     * image file.
     */
    public static String cropDirectoryName = "crop";
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mNoInternet)
    AppCompatTextView mNoInternet;
    @BindView(R.id.mNoData)
    AppCompatTextView mNoData;
    @BindView(R.id.buttonMyQRCode)
    AppCompatImageView buttonMyQRCode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.profileTabBtn)
    AppCompatButton profileTabBtn;
    @BindView(R.id.progressTabBtn)
    AppCompatButton progressTabBtn;
    @BindView(R.id.myteamTabBtn)
    AppCompatButton myteamTabBtn;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.rewardPoints)
    AppCompatTextView rewardPoints;
    @BindView(R.id.userName)
    AppCompatTextView userName;
    @BindView(R.id.lastLogin)
    AppCompatTextView lastLogin;
    @BindView(R.id.userEmail)
    AppCompatTextView userEmail;
    /**
     * Not bound by ButterKnife; onCreate assigns it with findViewById.
     */
    TabLayout tabLayout;
    @BindView(R.id.userProfileImage)
    CircleImageView userProfileImage;
    @BindView(R.id.mPictureLayout)
    RelativeLayout mPictureLayout;
    @BindView(R.id.mCameraIcon)
    AppCompatImageView mCameraIcon;
    @BindView(R.id.userRoleTxt)
    AppCompatTextView userRoleTxt;
    ViewPager viewPager;
    /**
     * Uri of the JPEG copy written by saveImageFromUri. It is null after a failed copy, and
     * onActivityResult then skips the crop step.
     */
    Uri cameraImageUri;
    /**
     * Last image Uri returned with request code 101.
     */
    public Uri pickedImageUri;
    ProfilePictureDialog profilePictureDialog;
    public APIInterface apiService;
    private String userRole = "";
    /**
     * Cropped bitmap. It is set only when the crop result arrives while profilePictureDialog is
     * showing.
     */
    public Bitmap selectedBitmap;
    /**
     * Decoded crop output. It is null when loadBitmapFromUri fails.
     */
    Bitmap decodedBitmap;
    private ModelProfile userProfile;
    /**
     * Settings list from fetchUserSettings; it stays null until that call returns a body.
     */
    private List userSettings;
    /**
     * Filled asynchronously by the second Glide load in loadProfileViews, so it is null until that
     * download finishes.
     */
    public Bitmap profileBitmap;
    /**
     * Token type and access token joined by a space, as sent in the Authorization header; null if
     * reading the session throws in onCreate.
     */
    private String authToken;
    /**
     * Destination the crop app writes to. startCropActivity sets it and case 100 of
     * onActivityResult decodes from it.
     */
    Uri cropOutputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        // Binding must happen before any of the annotated views below are touched.
        ButterKnife.bind(this);
        // Puts the profile fragment in the frame at start. Each tab button repeats this pattern
        // with a fresh fragment instance and a back-stack entry, but onBackPressed finishes the
        // activity instead of popping those entries.
        FragmentProfile fragmentProfile = new FragmentProfile();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frame, fragmentProfile);
        transaction.addToBackStack(null);
        transaction.commit();

        // Same styling as the profile button's click handler, so the screen opens with Profile
        // shown as selected.
        profileTabBtn.setBackgroundResource(R.drawable.ic_profilewhite);
        myteamTabBtn.setBackgroundResource(R.drawable.ic_myteamsvg);
        progressTabBtn.setBackgroundResource(R.drawable.ic_progresssvg);
        progressTabBtn.setTextColor(getResources().getColor(R.color.colorWhite));
        profileTabBtn.setTextColor(getResources().getColor(R.color.colorAccent));
        myteamTabBtn.setTextColor(getResources().getColor(R.color.colorWhite));
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Three tabs are added, so the adapter below is created with a count of 3.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.profile)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.progress)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_my_team)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setElevation(0);
        final ProfilePagerAdapter adapter = new ProfilePagerAdapter(ActivityMyProfile.this, getSupportFragmentManager(),
                tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Two-way link: a swipe updates the selected tab through this listener, and a tab tap
        // moves the pager in onTabSelected.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        buttonMyQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes userProfile as it is at click time, which is null until fetchUserDetails
                // has returned a body.
                Dialog barCoDialog = new QRCodeDialog(ActivityMyProfile.this, userProfile);
                barCoDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                barCoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                barCoDialog.show();

            }
        });

        profileTabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profileTabBtn.setBackgroundResource(R.drawable.ic_profilewhite);
                myteamTabBtn.setBackgroundResource(R.drawable.ic_myteamsvg);
                progressTabBtn.setBackgroundResource(R.drawable.ic_progresssvg);
                progressTabBtn.setTextColor(getResources().getColor(R.color.colorWhite));
                profileTabBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                myteamTabBtn.setTextColor(getResources().getColor(R.color.colorWhite));

                FragmentProfile fragmentProfile = new FragmentProfile();
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.frame, fragmentProfile);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        progressTabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Progress fragment receives the user id encrypted. If encryption throws, the
                // empty string is passed as "UserID".
                String userID = UserSession.userId;
                String encodeUserId = "";
                try {
                    encodeUserId = AesCipher.encrypt(userID);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                progressTabBtn.setBackgroundResource(R.drawable.ic_progresssvgwhite);
                myteamTabBtn.setBackgroundResource(R.drawable.ic_myteamsvg);
                progressTabBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                profileTabBtn.setTextColor(getResources().getColor(R.color.colorWhite));
                myteamTabBtn.setTextColor(getResources().getColor(R.color.colorWhite));
                // An unselected profile button uses the orange icon; only the profile click
                // handler switches it back to white.
                profileTabBtn.setBackgroundResource(R.drawable.ic_profileorange);

                Fragment fragment = new FragmentLearningStatus();
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();

                // The fragment reads the encrypted id under "UserID" and the flag "isProfile" set
                // to true.
                Bundle bundle = new Bundle();
                bundle.putString("UserID", encodeUserId);
                bundle.putBoolean("isProfile", true);
                fragment.setArguments(bundle);

                transaction.replace(R.id.frame, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        myteamTabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myteamTabBtn.setBackgroundResource(R.drawable.ic_myteamsvgwhite);
                progressTabBtn.setBackgroundResource(R.drawable.ic_progresssvg);
                progressTabBtn.setTextColor(getResources().getColor(R.color.colorWhite));
                profileTabBtn.setTextColor(getResources().getColor(R.color.colorWhite));
                myteamTabBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                profileTabBtn.setBackgroundResource(R.drawable.ic_profileorange);

                FragmentMyTeam fragmentMyTeam = new FragmentMyTeam();
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.frame, fragmentMyTeam);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        if (AppConfig.screenCaptureBlocked) {
            // FLAG_SECURE keeps the window out of screenshots and screen recordings while the
            // config switch is on.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        try {
            // Pressing the Up arrow shown here reaches onOptionsItemSelected, which finishes the
            // activity.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logError(e);
        }
        actionBar.setTitle(getResources().getString(R.string.profile));
        // The service has to exist before loadProfileIfOnline runs at the end of onCreate, because
        // every fetch goes through it.
        apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);

        try {
            // Example: a token type of "Bearer" and an access token of "abc" give "Bearer abc". If
            // the session objects are missing, the catch leaves authToken null and userRole empty.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            userRole = AesCipher.decrypt(UserSession.userDetails.getUserRole());
        } catch (Exception e) {
            e.printStackTrace();
        }
        userProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap and kept in a field, so that onActivityResult
                // and onRequestPermissionsResult can reach its preview, upload and camera views.
                profilePictureDialog = new ProfilePictureDialog(ActivityMyProfile.this, userProfile);
                profilePictureDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                profilePictureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                profilePictureDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Reloads details, settings, points and picture after the dialog closes,
                        // so a newly uploaded picture appears.
                        loadProfileIfOnline();
                    }
                });
                profilePictureDialog.show();
            }
        });

        loadProfileIfOnline();
    }

    /**
     * Shows the spinner and fetches the points. A 200 with a body shows the number (a body of 42
     * displays "42"), a 500 shows "--", and any other code leaves the text as it was. A failure
     * only hides the spinner.
     */
    private void loadRewardPoints() {
        mProgressBar.setVisibility(View.VISIBLE);
        apiService.getRewardPointUser(authToken).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if ((response.body() != null) && (response.code() == 200)) {
                        String points = String.valueOf(response.body());
                        rewardPoints.setText(points);
                    } else if (response.code() == 500) {
                        rewardPoints.setText("--");
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Launches the system crop action on cameraImageUri and asks for a JPEG at cropOutputUri,
     * using request code 100. From Android N onward, file Uris cannot be shared with other apps,
     * so this branch uses FileProvider content Uris, explicit permission grants and an explicit
     * target component.
     */
    private void startCropActivity() {
        Intent cropIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // Grants access to the source image for the camera package before any crop handler is
            // looked up.
            grantUriPermission("com.android.camera", cameraImageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(cameraImageUri, "image/*");
            // Finds the activities that handle the crop action. With none found, the user sees a
            // toast and no crop starts.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(cropIntent, 0);
            if (resInfoList == null) {
                Toast.makeText(this, "Error, wasn't taken image!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (resInfoList.size() == 0) {
                Toast.makeText(this, "Error, wasn't taken image!", Toast.LENGTH_SHORT).show();
                return;
            }
            // The first resolved handler needs read and write access to the source, and later to
            // the output Uri, because this intent targets it by component.
            grantUriPermission(resInfoList.get(0).activityInfo.packageName, cameraImageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("scale", true);
            // The output goes to a content Uri of the crop-folder file under profileImageFileName,
            // resolved through the app's FileProvider authority.
            cropOutputUri = FileProvider.getUriForFile(this, "com.zennenor.compasslearningacademy.fileprovider", getImageFile(profileImageFileName));
            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            // Copies the configured intent and pins it to the first resolved handler, so the
            // grants made above apply to the activity that actually runs.
            Intent i = new Intent(cropIntent);
            ResolveInfo res = resInfoList.get(0);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            grantUriPermission(res.activityInfo.packageName, cropOutputUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            cropIntent = i;
        } else {
            // Before Android N, a plain file Uri to the same output file is passed.
            cropOutputUri = Uri.fromFile(getImageFile(profileImageFileName));

            cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cropIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.setDataAndType(cameraImageUri, "image/*");
            cropIntent.putExtra("crop", "true");

            cropIntent.putExtra("scale", true);
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            cropIntent.putExtra("noFaceDetection", true);
            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        }
        // Request code 100 is the one case 100 of onActivityResult handles.
        startActivityForResult(cropIntent, 100);
    }

    /**
     * When offline, hides the spinner and shows the no-internet text. Nothing here retries; a
     * later dialog dismiss calls this again.
     */
    private void loadProfileIfOnline() {
        if (NetworkUtils.isOnline(this)) {
            fetchUserDetails();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-encodes the picked or captured image as a JPEG at quality 100 into the crop folder under
     * defaultPictureFileName. That copy, not the source Uri, is handed to the crop app.
     * If decoding or writing throws, cameraImageUri is cleared to null and the exception is
     * printed.
     */
    private void saveImageFromUri(Uri pickedImageUri) {
        try {
            // loadBitmapFromUri returns null on IOException, and compress on a null bitmap then
            // throws, which the outer catch turns into a null cameraImageUri.
            Bitmap bitmap = loadBitmapFromUri(pickedImageUri);
            File imageFile = getImageFile(defaultPictureFileName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // cameraImageUri is assigned before the file is written, which is why the catch
                // must reset it on any later failure.
                cameraImageUri = FileProvider.getUriForFile(ActivityMyProfile.this, "com.zennenor.compasslearningacademy.fileprovider", imageFile);
            } else {
                cameraImageUri = Uri.fromFile(imageFile);
            }

            OutputStream os;
            os = new FileOutputStream(imageFile);
            // The finally closes the stream even when compress throws.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            } finally {
                os.close();
            }
        } catch (Exception e) {
            cameraImageUri = null;
            e.printStackTrace();
        }
    }

    /**
     * Hides the spinner, loads the picture twice and fills the text fields. Both picture requests
     * send the Authorization header and skip the memory and disk caches, so a picture changed on
     * the server shows on the next load instead of a cached copy.
     */
    private void loadProfileViews() {
        try {
            mProgressBar.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.profile_white)
                    .placeholder(R.mipmap.profile_white);
            // The first request draws into the header view and shows the profile_white icon while
            // loading and on error.
            Glide.with(ActivityMyProfile.this)
                    .applyDefaultRequestOptions(options)
                    .load(new GlideUrl(ApiClient.baseUrl + "/api/v1/user/GetMyProfilePicture",
                            new LazyHeaders.Builder().addHeader("Authorization", authToken).build()))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(userProfileImage);

            // The second request fetches the same image as a raw Bitmap and keeps it in
            // profileBitmap.
            Glide.with(ActivityMyProfile.this).asBitmap()
                    .load(new GlideUrl(ApiClient.baseUrl + "/api/v1/user/GetMyProfilePicture",
                            new LazyHeaders.Builder().addHeader("Authorization", authToken).build()))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            profileBitmap = bitmap;
                        }
                    });

            // A separate try, so a failure filling the text fields is only printed and does not
            // affect the picture requests already started.
            try {
                userName.setText(userProfile.getUserName());
                userRoleTxt.setText(userProfile.getRoleName());
                // The email arrives encrypted and is decrypted for display.
                userEmail.setText(AesCipher.decrypt(userProfile.getEmailId()));
                // The last-login time comes from the session's user details, not from the fetched
                // profile.
                String lastLoginStr = String.format(getResources().getString(R.string.last_login), UserSession.userDetails.getLastLoggedInTime());
                lastLogin.setText(lastLoginStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    public ModelProfile getUserProfile() {
        return userProfile;
    }

    public List getUserSettings() {
        return userSettings;
    }

    /**
     * Creates the crop folder under getExternalFilesDir("") when it is missing and returns a File
     * for the given name inside it; the file itself is not created here.
     */
    public File getImageFile(String imageFileName) {
        File fileStorage = new File(this.getExternalFilesDir(""), cropDirectoryName);
        if (!fileStorage.exists()) {
            fileStorage.mkdirs();
        }
        return new File(fileStorage.getPath() + File.separator + imageFileName);
    }

    /**
     * A non-null body is stored and starts both the settings and the reward-point requests. A null
     * body, which Retrofit returns for non-2xx responses, or a network failure shows the no-data
     * text.
     */
    public void fetchUserDetails() {
        apiService.getUserDetails(authToken).enqueue(new Callback<ModelProfile>() {
            @Override
            public void onResponse(Call<ModelProfile> call, Response<ModelProfile> response) {
                try {
                    if (response.body() != null) {
                        userProfile = response.body();
                        fetchUserSettings();
                        loadRewardPoints();
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                        mNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                }

            }

            @Override
            public void onFailure(Call<ModelProfile> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    public void fetchUserSettings() {
        // The header is filled only after this call returns. A null body shows no-data even when
        // the profile itself has loaded.
        apiService.getUserSetting(authToken, 1, 50).enqueue(new Callback<List<ModelSettings>>() {
            @Override
            public void onResponse(Call<List<ModelSettings>> call, Response<List<ModelSettings>> response) {
                try {
                    if ((response).body() != null) {
                        userSettings = response.body();
                        loadProfileViews();
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                        mNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            }

            @Override
            public void onFailure(Call<List<ModelSettings>> call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            }
        });
    }


    /**
     * Above O_MR1 (API 28 and later), decodes with ImageDecoder; on older versions it uses
     * MediaStore.Images.Media.getBitmap. An IOException is printed and null is returned, so every
     * caller must handle null.
     */
    public Bitmap loadBitmapFromUri(Uri url) {
        Bitmap mBitmap = null;
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), url);
                mBitmap = ImageDecoder.decodeBitmap(source);

            } else {
                mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), url);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        Uri nUri = null;

        switch (requestCode) {
            case 101:
                // A picked image is used only with RESULT_OK and non-null data. Any other result
                // returns without cropping.
                if (resultCode == Activity.RESULT_OK && result != null) {
                    if (result.getData() != null) {
                        pickedImageUri = result.getData();
                        nUri = result.getData();
                        // The dialog's static photoUri is also set to the picked image, so the
                        // dialog and the saved instance state see the same Uri.
                        ProfilePictureDialog.photoUri = nUri;
                        break;
                    }
                }
                return;
            case 200:
                // A captured photo counts as present only if the dialog's photoFile has content.
                // An empty file shows the cancelled toast and clears photoUri, whatever resultCode
                // was returned.
                if (ProfilePictureDialog.photoFile.length() == 0) {
                    Toast.makeText(this, getResources().getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
                    ProfilePictureDialog.photoUri = null;
                    return;
                }
                nUri = ProfilePictureDialog.photoUri;
                break;
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    // Decodes the file the crop app wrote to cropOutputUri.
                    decodedBitmap = loadBitmapFromUri(cropOutputUri);
                    // The preview, selectedBitmap and the upload button are updated only when the
                    // dialog is still open. Alpha 0.9 shows the enabled upload button.
                    if (profilePictureDialog != null && profilePictureDialog.isShowing()) {
                        profilePictureDialog.mUserProfileImage.setImageBitmap(decodedBitmap);
                        selectedBitmap = decodedBitmap;
                        profilePictureDialog.mBtnUpload.setEnabled(true);
                        profilePictureDialog.mBtnUpload.setAlpha(0.9f);
                    }
                }
                return;
            default:
                return;
        }
        // Shared tail for 101 and 200: re-encode the source into the crop folder and crop only if
        // that copy succeeded.
        saveImageFromUri(nUri);
        if (cameraImageUri == null) {
            return;
        }
        startCropActivity();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 102 is handled. An empty or denied result does nothing.
        switch (requestCode) {

            case 102:
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    // Permission granted: retry the camera action of the open dialog
                    if (profilePictureDialog != null && profilePictureDialog.isShowing()) {
                        profilePictureDialog.mBtnCamera.performClick();
                    }
                }
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore the photo Uri saved in onSaveInstanceState.
        ProfilePictureDialog.photoUri = savedInstanceState.getParcelable("file_uri");
    }

    /**
     * photoUri is a static field, so it does not survive process death while the camera app is in
     * front. Saving it here lets case 200 find the photo after the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the photo Uri in the Bundle.
        outState.putParcelable("file_uri", ProfilePictureDialog.photoUri);
    }
}
