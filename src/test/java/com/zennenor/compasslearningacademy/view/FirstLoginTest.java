package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The first login's gates: terms and conditions, the forced password change, language. */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginTest {

    /** Sets learner2 as the seed has it (password never changed), with the terms as given. */
    static JsonObject learner2(boolean termsAccepted) {
        JsonObject user = Host.backend().find("users", "userId", "learner2");
        user.addProperty("password", "Welcome@1");
        user.addProperty("termsConditionsAccepted", termsAccepted);
        user.addProperty("passwordModified", false);
        return user;
    }

    /** learner2 logs in for the first time and reaches the first gate. */
    private static Activity firstLogin(boolean termsAccepted) {
        learner2(termsAccepted);
        Activity login = Host.launchTo(LoginActivity.class, 5000);
        Host.type(login, R.id.inputOrg, "compass");
        Host.type(login, R.id.inputUserID, "learner2");
        Host.type(login, R.id.inputPassword, "Welcome@1");
        Host.tap(login, R.id.btnLogin);
        return Host.followTo(login, termsAccepted ? ChangePasswordActivity.class : TermsConditionActivity.class, 8000);
    }

    private static void typePasswords(Activity change, String old, String fresh) {
        Host.type(change, R.id.oldPassword, old);
        Host.type(change, R.id.newPassword, fresh);
        Host.type(change, R.id.retypePassword, fresh);
    }

    @Test
    public void theTermsThePasswordAndTheLanguageLeadToTheDashboard() throws Exception {
        Locale before = Locale.getDefault();
        try {
            theGates();
        } finally {
            learner2(false);
            Locale.setDefault(before);
        }
    }

    private static void theGates() throws Exception {
        Activity terms = firstLogin(false);
        Host.nextStarted(terms, 1000);
        assertTrue(((TextView) terms.findViewById(R.id.termsText)).getText().toString().contains("Keep your password to yourself"));
        Host.screenshot(terms, "terms");
        Host.tap(terms, R.id.radioAccept);
        Host.tap(terms, R.id.acceptButton);
        Activity change = Host.followTo(terms, ChangePasswordActivity.class, 5000);
        JsonObject user = Host.backend().find("users", "userId", "learner2");
        assertTrue(user.get("termsConditionsAccepted").getAsBoolean());
        typePasswords(change, "Welcome@1", "Better@2025");
        assertTrue(change.findViewById(R.id.saveButton).isEnabled());
        Host.screenshot(change, "change-password");
        Host.tap(change, R.id.saveButton);
        Activity language = Host.followTo(change, ActivityLanguage.class, 5000);
        assertEquals("Better@2025", user.get("password").getAsString());
        Host.screenshot(language, "language");
        RecyclerView list = language.findViewById(R.id.recyclerLanguage);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        Activity dashboard = Host.followTo(language, UjjivanDashboardActivity.class, 5000);
        assertEquals("hi", language.getSharedPreferences("APP_LANGUAGE", Context.MODE_PRIVATE).getString("APP_LANGUAGE", ""));
        assertEquals("hi", dashboard.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void declinedTermsCloseTheScreenAndStayUnaccepted() {
        Activity terms = firstLogin(false);
        Host.tap(terms, R.id.acceptButton);
        assertNull(Host.nextStarted(terms, 1000));
        Host.tap(terms, R.id.declineButton);
        assertTrue(terms.isFinishing());
        assertFalse(Host.backend().find("users", "userId", "learner2").get("termsConditionsAccepted").getAsBoolean());
    }

    @Test
    public void aWeakNewPasswordOrAWrongCurrentOneIsRefused() {
        Activity change = firstLogin(true);
        typePasswords(change, "Welcome@1", "weakpass");
        assertFalse(change.findViewById(R.id.saveButton).isEnabled());
        typePasswords(change, "Wrong@123", "Better@2025");
        Host.tap(change, R.id.saveButton);
        assertNull(Host.nextStarted(change, 1500));
        assertEquals("The current password is not correct.", LoginTest.alert());
        assertEquals("Welcome@1", Host.backend().find("users", "userId", "learner2").get("password").getAsString());
    }
}
