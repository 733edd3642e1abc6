package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Forgot password, the OTP the backend sent, a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    /** From the login screen's link: asks for an OTP for learner1 and returns the screen. */
    private static Activity otpAsked() throws Exception {
        Activity login = Host.launchTo(LoginActivity.class, 5000);
        Host.tap(login, R.id.forgotPassword);
        Activity forgot = Host.followTo(login, ForgotPasswordActivity.class, 5000);
        Host.type(forgot, R.id.userID, "learner1");
        Host.tap(forgot, R.id.btnSubmit);
        Host.nextStarted(forgot, 1500);
        Host.screenshot(forgot, "forgot-password");
        return forgot;
    }

    private static String otp() {
        return Host.backend().find("passwordResets", "userId", "learner1").get("otp").getAsString();
    }

    private static String error(Activity screen, int id) {
        CharSequence error = ((TextView) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void aNewPasswordSetWithTheOtpReplacesTheOldOne() throws Exception {
        JsonObject user = Host.backend().find("users", "userId", "learner1");
        try {
            Activity forgot = otpAsked();
            assertEquals(forgot.getString(R.string.otpMsg) + " XXXXXX3210", ((TextView) forgot.findViewById(R.id.msg)).getText().toString());
            Host.type(forgot, R.id.otp, otp());
            Host.tap(forgot, R.id.btnSubmit);
            Activity newPassword = Host.followTo(forgot, NewPasswordActivity.class, 5000);
            Host.type(newPassword, R.id.newPassword, "Fresh@2025");
            Host.type(newPassword, R.id.reTypePassword, "Fresh@2025");
            Host.screenshot(newPassword, "new-password");
            Host.tap(newPassword, R.id.btnSubmit);
            Activity login = Host.followTo(newPassword, LoginActivity.class, 5000);
            Host.type(login, R.id.inputOrg, "compass");
            Host.type(login, R.id.inputUserID, "learner1");
            Host.type(login, R.id.inputPassword, "Learn@2024");
            Host.tap(login, R.id.btnLogin);
            assertNull(Host.nextStarted(login, 1500));
            assertEquals(login.getString(R.string.incorrect_credential), LoginTest.alert());
            ShadowDialog.getLatestDialog().dismiss();
            Host.signIn("compass", "learner1", "Fresh@2025");
        } finally {
            user.addProperty("password", "Learn@2024");
        }
    }

    @Test
    public void aWrongOrShortOtpIsRefused() throws Exception {
        Activity forgot = otpAsked();
        Host.type(forgot, R.id.otp, "12345");
        Host.tap(forgot, R.id.btnSubmit);
        assertEquals(forgot.getString(R.string.enter_valid_otp), error(forgot, R.id.otp));
        Host.type(forgot, R.id.otp, otp().equals("123456") ? "654321" : "123456");
        Host.tap(forgot, R.id.btnSubmit);
        assertNull(Host.nextStarted(forgot, 1500));
        assertEquals(forgot.getString(R.string.otp_not_correct), LoginTest.alert());
    }

    @Test
    public void newPasswordsThatDifferOrWereUsedBeforeAreRefused() throws Exception {
        Activity forgot = otpAsked();
        Host.type(forgot, R.id.otp, otp());
        Host.tap(forgot, R.id.btnSubmit);
        Activity newPassword = Host.followTo(forgot, NewPasswordActivity.class, 5000);
        Host.type(newPassword, R.id.newPassword, "Fresh@2025");
        Host.type(newPassword, R.id.reTypePassword, "Fresh@2026");
        Host.tap(newPassword, R.id.btnSubmit);
        assertEquals(newPassword.getString(R.string.enter_confirmPassword_sameError), error(newPassword, R.id.reTypePassword));
        Host.type(newPassword, R.id.newPassword, "Learn@2024");
        Host.type(newPassword, R.id.reTypePassword, "Learn@2024");
        Host.tap(newPassword, R.id.btnSubmit);
        assertNull(Host.nextStarted(newPassword, 1500));
        assertEquals(newPassword.getString(R.string.changePassFailedLast5), LoginTest.alert());
    }
}
