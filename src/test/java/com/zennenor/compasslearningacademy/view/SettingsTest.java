package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;

import app.util.UserSession;

import host.Host;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static void biometrics(boolean enrolled) {
        BiometricManager manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ShadowBiometricManager shadow = Shadow.extract(manager);
        shadow.setCanAuthenticate(enrolled);
        shadow.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        Host.until(() -> true, 0);
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void settingsTurnTheFingerprintLockOnAndLogOutHelpAndSuggestionsOpen() throws Exception {
        Activity dashboard = DashboardTest.home(Host.signIn("compass", "learner1", "Learn@2024"));
        Host.tap(dashboard, R.id.layoutHelp);
        Activity help = Host.start(Host.nextStarted(dashboard, 2000));
        WebView faq = help.findViewById(R.id.webview_help);
        assertEquals(View.VISIBLE, faq.getVisibility());
        assertEquals("https://www.faq-portal.example/assets/faq/faq.html", shadowOf(faq).getLastLoadedUrl());

        // my suggestions: the list, then a new one posted from the add screen shows in it
        Activity mine = Host.start(new Intent(dashboard, MySuggestionActivity.class));
        RecyclerView list = mine.findViewById(R.id.recycleMySuggestion);
        Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 5000);
        Host.tap(mine, R.id.action_filter);
        Activity add = Host.start(Host.nextStarted(mine, 2000));
        Host.type(add, R.id.suggestionArea, "Training");
        Host.type(add, R.id.suggestionDescription, "Short videos for the new loan products.");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, (byte) 0xFF};
        File file = new File(add.getCacheDir(), "loan-videos.png");
        Files.write(file.toPath(), bytes);
        Host.tap(add, R.id.suggestionAttach);
        Intent picker = Host.nextStarted(add, 2000);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Host.tap(add, R.id.suggestionSubmit);
        Activity again = Host.start(Host.nextStarted(add, 5000));
        RecyclerView updated = again.findViewById(R.id.recycleMySuggestion);
        Host.until(() -> updated.getAdapter() != null && updated.getAdapter().getItemCount() == 2, 5000);
        assertNotNull(Host.row(updated, android.text.Html.fromHtml(again.getString(R.string.contextual_area_of_business, "Training")).toString()));
        Host.screenshot(again, "my_suggestions");
        // the attached file comes back byte for byte from the path that the store records
        com.google.gson.JsonArray stored = Host.backend().table("suggestions");
        URL attached = new URL(Host.backend().url() + "/" + stored.get(stored.size() - 1).getAsJsonObject().get("filePath").getAsString());
        file.delete();
        Files.copy(attached.openStream(), file.toPath());
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));

        biometrics(true);
        // a dashboard that the to-do list asked to refresh skips the lock once: none asked here
        TODOListActivity.shouldRefreshDashboard = false;
        DashboardTest.menu(dashboard, 114);
        Activity settings = Host.start(Host.nextStarted(dashboard, 2000));
        Host.screenshot(settings, "settings");
        String token = UserSession.loginResponse.getAccess_token();
        ((CompoundButton) settings.findViewById(R.id.radiofingerprint)).performClick();
        confirm();
        assertTrue(prefs("myPreference").getBoolean("FINGERPRINT_LOCK", false));
        Intent login = Host.nextStarted(settings, 5000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals(401, DashboardTest.call("GET", "/api/Notification/tlsnotification/count", token));
        // the next start of the dashboard is locked behind the fingerprint prompt
        androidx.fragment.app.FragmentActivity locked = (androidx.fragment.app.FragmentActivity) Host.launchTo(UjjivanDashboardActivity.class, 8000);
        Host.until(() -> locked.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment") != null, 3000);
    }

    @Test
    public void withoutAnEnrolledFingerTheLockStaysOffAndOtherChoicesAreKept() {
        Activity dashboard = DashboardTest.home(Host.signIn("compass", "learner1", "Learn@2024"));
        biometrics(false);
        Activity settings = Host.start(new Intent(dashboard, ActivitySetting.class));
        CompoundButton lock = settings.findViewById(R.id.radiofingerprint);
        lock.performClick();
        assertEquals(settings.getString(R.string.device_not_support_fingerprint), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs("myPreference").getBoolean("FINGERPRINT_LOCK", false));
        assertNull(Host.nextStarted(settings, 200));

        Host.tap(settings, R.id.radioWiFi);
        confirm();
        assertEquals("wifi", prefs("myPreference").getString("DATA_SELECTION", ""));
        // a language change asks twice, then stores the language and signs out
        Host.tap(settings, R.id.hindiLayout);
        confirm();
        confirm();
        assertEquals("hi", prefs("APP_LANGUAGE").getString("APP_LANGUAGE", ""));
        assertEquals(LoginActivity.class.getName(), Host.nextStarted(settings, 5000).getComponent().getClassName());
        prefs("APP_LANGUAGE").edit().putString("APP_LANGUAGE", "en").commit();
    }

    @Test
    public void anEmptySuggestionIsRefusedAndNotStored() {
        Activity dashboard = DashboardTest.home(Host.signIn("compass", "learner1", "Learn@2024"));
        int stored = Host.backend().table("suggestions").size();
        Activity add = Host.start(new Intent(dashboard, AddSuggestionActivity.class));
        Host.type(add, R.id.suggestionArea, "Training");
        Host.tap(add, R.id.suggestionSubmit);
        assertEquals(add.getString(R.string.plz_fill_all_info), ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted(add, 500));
        assertEquals(stored, Host.backend().table("suggestions").size());
    }
}
