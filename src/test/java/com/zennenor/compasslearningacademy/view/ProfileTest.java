package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.zennenor.compasslearningacademy.R;

import app.util.UserSession;

import host.Host;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** The profile screen from the dashboard's bottom navigation, once the profile has loaded. */
    static ActivityMyProfile profile(String user, String password) {
        Activity dashboard = Host.signIn("compass", user, password);
        Host.tap(dashboard, R.id.bottom_nav_profile);
        ActivityMyProfile profile = (ActivityMyProfile) Host.followTo(dashboard, ActivityMyProfile.class, 5000);
        Host.until(() -> profile.getUserProfile() != null && ((TextView) profile.findViewById(R.id.userEmail)).length() > 0, 8000);
        return profile;
    }

    /** The text of a view inside the fragment that the container shows. */
    static String text(FragmentActivity screen, int container, int id) {
        Fragment f = screen.getSupportFragmentManager().findFragmentById(container);
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void aLearnerSeesHisProfileQrCodeAndJobDocuments() throws Exception {
        ActivityMyProfile profile = profile("learner1", "Learn@2024");
        assertEquals("Asha Rao", ((TextView) profile.findViewById(R.id.userName)).getText().toString());
        assertEquals("asha.rao@example.com", ((TextView) profile.findViewById(R.id.userEmail)).getText().toString());
        Host.until(() -> text(profile, R.id.frame, R.id.supervisorEmail).contains("meera.iyer@example.com"), 5000);
        assertEquals("9876543210", text(profile, R.id.frame, R.id.mobileNumber));
        assertEquals("learner1", text(profile, R.id.frame, R.id.userID));
        int points = 0;
        for (com.google.gson.JsonElement row : Host.backend().table("rewardPoints")) {
            points += "learner1".equals(row.getAsJsonObject().get("userId").getAsString()) ? row.getAsJsonObject().get("points").getAsInt() : 0;
        }
        String earned = String.valueOf(points);
        Host.until(() -> earned.contentEquals(profile.rewardPoints.getText()), 5000);
        Host.screenshot(profile, "profile");

        // the QR code holds the user's data
        Host.tap(profile, R.id.my_qr_code);
        Dialog qr = ShadowDialog.getLatestDialog();
        ImageView image = qr.findViewById(R.id.qrCodeImage);
        Host.until(() -> image.getDrawable() instanceof BitmapDrawable, 5000);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String data = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertTrue(data, data.contains("\"UserName\":\"Asha Rao\""));
        qr.dismiss();

        // the profile menu opens the job aid, key result areas and responsibilities of the user's role
        Host.tap(profile, R.id.cardJobGuide);
        ViewGroup aids = profile.findViewById(R.id.recyclerJobAid);
        Host.until(() -> Host.row(aids, "greeting-guide.txt") != null, 5000);
        assertNotNull(Host.row(aids, "complaint-steps.txt"));
        Host.screenshot(profile, "profile-job-aid");
        Host.tap(profile, R.id.cardKeyResultArea);
        ViewGroup kras = profile.findViewById(R.id.recyclerKeyResult);
        Host.until(() -> Host.row(kras, "Customer satisfaction") != null, 5000);
        assertNotNull(Host.row(kras, "Complaint closure"));
        Host.tap(profile, R.id.cardJobResponsibilities);
        RecyclerView duties = profile.findViewById(R.id.recyclerJobResponsibility);
        Host.until(() -> Host.row(duties, "Serve walk-in customers at the service desk.") != null, 5000);
        assertEquals(2, duties.getAdapter().getItemCount());
        Host.screenshot(profile, "profile-responsibilities");

        // the password is changed from the profile menu
        Host.tap(profile, R.id.cardChangePassword);
        Host.type(profile, R.id.oldPassword, "Learn@2024");
        Host.type(profile, R.id.newPassword, "Branch@2027");
        Host.type(profile, R.id.retypePassword, "Branch@2027");
        Host.tap(profile, R.id.saveButton);
        JsonObject me = Host.backend().find("users", "userId", "learner1");
        try {
            Host.until(() -> "Branch@2027".equals(me.get("password").getAsString()), 5000);
        } finally {
            me.addProperty("password", "Learn@2024");
        }
    }

    /** A plain picture of one colour, written where the user (or the crop app) leaves it. */
    static Bitmap picture(File file, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    static int storedPixel() {
        JsonObject row = Host.backend().find("profilePictures", "userId", "learner1");
        byte[] png = Base64.getDecoder().decode(row.get("image").getAsString());
        return BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(10, 10);
    }

    @Test
    public void aPickedPictureIsCroppedUploadedAndShownAndAFailedUploadChangesNothing() throws Exception {
        ActivityMyProfile profile = profile("learner1", "Learn@2024");
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ComponentName crop = new ComponentName("com.android.camera", "com.android.camera.CropActivity");
        shadowOf(profile.getPackageManager()).addActivityIfNotPresent(crop);
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
        filter.addDataType("image/*");
        shadowOf(profile.getPackageManager()).addIntentFilterForActivity(crop, filter);

        // camera button, then the gallery; the user picks a picture, then the crop app crops it
        Host.tap(profile, R.id.userProfileImage);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnCamera).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        File file = new File(profile.getCacheDir(), "picked.png");
        picture(file, Color.RED);
        Uri picked = Uri.fromFile(file);
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Intent cropping = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", cropping.getAction());
        // the app decodes the crop result from its content Uri with ImageDecoder, which this JVM
        // can't open (no --add-opens java.base/java.io); the test hands over the decoded picture
        profile.selectedBitmap = picture(profile.getImageFile(profile.profileImageFileName), Color.BLUE);
        Host.screenshot(profile, "profile-picture-dialog");
        dialog.findViewById(R.id.btnUpload).performClick();
        Host.until(() -> !dialog.isShowing(), 5000);
        assertEquals(Color.BLUE, storedPixel());
        Host.until(() -> profile.profileBitmap != null, 8000);
        assertEquals(Color.BLUE, profile.profileBitmap.getPixel(10, 10));

        // signed out elsewhere: the upload fails, the picture stays
        Host.tap(profile, R.id.userProfileImage);
        Dialog again = ShadowDialog.getLatestDialog();
        profile.selectedBitmap = picture(new File(profile.getCacheDir(), "green.png"), Color.GREEN);
        HttpURLConnection logout = (HttpURLConnection) new URL(Host.backend().url() + "/api/v1/user/userlogout").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("Authorization", "Bearer " + UserSession.loginResponse.getAccess_token());
        assertEquals(200, logout.getResponseCode());
        again.findViewById(R.id.btnUpload).performClick();
        Host.until(() -> profile.getString(R.string.upload_failed).equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(again.isShowing());
        assertNull(profile.selectedBitmap);
        assertEquals(Color.BLUE, storedPixel());
    }
}
