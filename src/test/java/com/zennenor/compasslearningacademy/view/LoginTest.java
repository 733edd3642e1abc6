package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;

import app.dialogs.AdminDialog;
import app.network.ApiClient;
import app.util.AppConfig;
import database.DownloadHelper;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Log in with user ID and password, by OTP, through SSO; the admin environment dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** A device where the user has signed in before: language chosen, password changed. */
    private static void knownDevice() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("APP_LANGUAGE", Context.MODE_PRIVATE).edit().putString("APP_LANGUAGE", "en").commit();
        context.getSharedPreferences("Password_Update", Context.MODE_PRIVATE).edit().putBoolean("Password_Update", true).commit();
    }

    private static Activity login(String org, String user, String password) {
        Activity login = Host.launchTo(LoginActivity.class, 5000);
        Host.type(login, R.id.inputOrg, org);
        Host.type(login, R.id.inputUserID, user);
        Host.type(login, R.id.inputPassword, password);
        return login;
    }

    /** The message of the alert dialog on show, or null. A late dialog of an earlier test's dashboard is no alert. */
    static String alert() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.dialogMsg) != null) {
                return ((TextView) shown.get(i).findViewById(R.id.dialogMsg)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void anOtpOrganisationLogsInWithTheOtpItSentAndIsRemembered() throws Exception {
        JsonObject org = Host.backend().find("organisations", "orgCode", "compass");
        JsonObject user = Host.backend().find("users", "userId", "learner1");
        org.addProperty("otpLogin", true);
        try {
            knownDevice();
            Activity login = login("compass", "learner1", "Learn@2024");
            Host.screenshot(login, "login");
            Host.tap(login, R.id.rememberMe);
            Host.tap(login, R.id.btnLogin);
            Activity otp = Host.followTo(login, OTPVerification.class, 8000);
            Host.screenshot(otp, "otp");
            // the user reads the OTP from the SMS the backend sent
            Host.type(otp, R.id.edt_enter_otp, user.get("pendingOtp").getAsString());
            Host.tap(otp, R.id.btn_validate_otp);
            Host.followTo(otp, UjjivanDashboardActivity.class, 8000);
            assertFalse(user.has("pendingOtp"));
            assertEquals(1, new DownloadHelper(login).getRowCount());
        } finally {
            org.addProperty("otpLogin", false);
        }
    }

    @Test
    public void anOtpLoginWithOpenTermsOpensOnlyTheTerms() {
        JsonObject org = Host.backend().find("organisations", "orgCode", "compass");
        JsonObject user = FirstLoginTest.learner2(false);
        org.addProperty("otpLogin", true);
        try {
            Activity login = login("compass", "learner2", "Welcome@1");
            Host.tap(login, R.id.btnLogin);
            Activity otp = Host.followTo(login, OTPVerification.class, 8000);
            Host.type(otp, R.id.edt_enter_otp, user.get("pendingOtp").getAsString());
            Host.tap(otp, R.id.btn_validate_otp);
            assertEquals(TermsConditionActivity.class.getName(), Host.nextStarted(otp, 8000).getComponent().getClassName());
            assertNull(Host.nextStarted(otp, 1500));
        } finally {
            org.addProperty("otpLogin", false);
        }
    }

    @Test
    public void emptyFieldsAndWrongCredentialsAreRefused() {
        Activity login = login("compass", "", "Learn@2024");
        Host.tap(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.enter_userID), ((TextView) login.findViewById(R.id.inputUserID)).getError().toString());
        assertNull(alert());
        for (String[] wrong : new String[][] {{"learner1", "Wrong@2024"}, {"nobody", "Learn@2024"}}) {
            Host.type(login, R.id.inputUserID, wrong[0]);
            Host.type(login, R.id.inputPassword, wrong[1]);
            Host.tap(login, R.id.btnLogin);
            assertNull(Host.nextStarted(login, 1500));
            assertEquals(login.getString(R.string.incorrect_credential), alert());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void aWrongOtpIsRefusedAndANewOneCanBeSent() {
        JsonObject org = Host.backend().find("organisations", "orgCode", "compass");
        JsonObject user = Host.backend().find("users", "userId", "learner1");
        user.remove("pendingOtp");
        org.addProperty("otpLogin", true);
        try {
            Activity login = Host.launchTo(LoginActivity.class, 5000);
            Activity otp = Host.start(new Intent(login, OTPVerification.class).putExtra("userId", "learner1")
                    .putExtra("pwd", "Learn@2024").putExtra("orgCode", "compass"));
            Host.type(otp, R.id.edt_enter_otp, "123456");
            Host.tap(otp, R.id.btn_validate_otp);
            assertNull(Host.nextStarted(otp, 1500));
            assertEquals(otp.getString(R.string.invalidOTP), alert());
            ShadowDialog.getLatestDialog().dismiss();
            Host.tap(otp, R.id.resendOtp);
            Host.nextStarted(otp, 1000);
            assertTrue(user.has("pendingOtp"));
        } finally {
            org.addProperty("otpLogin", false);
        }
    }

    @Test
    public void anSsoSignInIsHandedToTheLoginScreen() throws Exception {
        knownDevice();
        Activity login = Host.launchTo(LoginActivity.class, 5000);
        Host.tap(login, R.id.actionSignUp);
        Activity signUp = Host.followTo(login, ActivityUjjivanSignUp.class, 5000);
        Host.screenshot(signUp, "sso-sign-up");
        String page = shadowOf((WebView) signUp.findViewById(R.id.webview_signup)).getLastLoadedUrl();
        assertNull(Host.nextStarted(signUp, 300));
        // the identity provider signs learner1 in under the UUID of the page
        JsonObject signedIn = new JsonObject();
        signedIn.addProperty("uuid", page.substring(page.lastIndexOf('/') + 1));
        signedIn.addProperty("userId", "learner1");
        Host.backend().table("ssoLogins").add(signedIn);
        Activity ssoLogin = Host.followTo(signUp, LoginActivity.class, 5000);
        assertEquals("learner1", ((TextView) ssoLogin.findViewById(R.id.inputUserID)).getText().toString());
        assertEquals(View.GONE, ssoLogin.findViewById(R.id.inputLayoutPassword).getVisibility());
        Host.type(ssoLogin, R.id.inputOrg, "compass");
        Host.tap(ssoLogin, R.id.btnLogin);
        Host.followTo(ssoLogin, UjjivanDashboardActivity.class, 8000);
        assertEquals(1, login.getSharedPreferences("isSAML", Context.MODE_PRIVATE).getInt("isSAML", 0));
    }

    @Test
    public void theAdminDialogSetsTheEnvironmentAndScreenCaptureOfTheNextStart() throws Exception {
        try {
            Activity login = Host.launchTo(LoginActivity.class, 5000);
            login.findViewById(R.id.logo_empowered).performLongClick();
            Dialog admin = ShadowDialog.getLatestDialog();
            assertTrue(admin instanceof AdminDialog);
            admin.findViewById(R.id.btnSelectURL).performClick();
            ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            menu.performItemClick(null, 1, 0);
            ((Switch) admin.findViewById(R.id.switchScreen)).setChecked(false);
            Host.screenshot(admin, "admin-dialog");
            admin.findViewById(R.id.btnSave).performClick();
            assertEquals(1, login.getSharedPreferences("myPreference", Context.MODE_PRIVATE).getInt("selectedURL", -1));
            AppConfig.screenCaptureBlocked = true;
            ApiClient.environment = "AZURE";
            Activity welcome = Host.launchTo(WelcomeActivity.class, 100);
            assertEquals("TESTING", ApiClient.environment);
            assertEquals(0, welcome.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        } finally {
            AppConfig.screenCaptureBlocked = true;
            ApiClient.environment = "AZURE";
        }
    }
}
