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
import android.content.pm.Signature;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.UpdateDialog;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's version check, device checks and silent re-login with a saved login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return Host.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    private static String next(Activity from, long millis) {
        Intent next = Host.nextStarted(from, millis);
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void aSavedLoginSignsInSilentlyToTheDashboard() throws Exception {
        Host.signIn("compass", "learner1", "Learn@2024");
        Activity welcome = launch();
        Host.screenshot(welcome, "welcome");
        assertEquals(".view.UjjivanDashboardActivity", next(welcome, 8000));
    }

    @Test
    public void anOnPremiseOrganisationsSavedLoginSignsInAgain() {
        JsonObject org = Host.backend().find("organisations", "orgCode", "compass");
        org.addProperty("onPremise", true);
        try {
            Host.signIn("compass", "learner1", "Learn@2024");
            assertEquals(".view.UjjivanDashboardActivity", next(launch(), 8000));
        } finally {
            org.addProperty("onPremise", false);
        }
    }

    @Test
    public void aSavedLoginWhoseTermsAreOpenGoesToTheTerms() {
        FirstLoginTest.learner2(false);
        Activity login = Host.launchTo(LoginActivity.class, 5000);
        Host.type(login, R.id.inputOrg, "compass");
        Host.type(login, R.id.inputUserID, "learner2");
        Host.type(login, R.id.inputPassword, "Welcome@1");
        Host.tap(login, R.id.rememberMe);
        Host.tap(login, R.id.btnLogin);
        Host.followTo(login, TermsConditionActivity.class, 8000);
        assertEquals(".view.TermsConditionActivity", next(launch(), 8000));
    }

    @Test
    public void aNewerVersionOfPriorityOneStopsTheStartAtTheUpdateDialog() throws Exception {
        JsonObject version = Host.backend().find("versions", "orgCode", "COMPASSENTHRAL");
        Host.signIn("compass", "learner1", "Learn@2024");
        try {
            version.addProperty("versionCode", "2");
            version.addProperty("priorityLevel", 0);
            assertEquals(".view.UjjivanDashboardActivity", next(launch(), 8000));
            version.addProperty("priorityLevel", 1);
            Activity welcome = launch();
            assertNull(next(welcome, 2000));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
            assertFalse(shadowOf(dialog).isCancelable());
            Host.screenshot(dialog, "update-dialog");
        } finally {
            version.addProperty("versionCode", "1");
            version.addProperty("priorityLevel", 0);
        }
    }

    @Test
    public void aRootedHostGetsOnlyTheExitDialog() throws Exception {
        ShadowBuild.setTags("test-keys");
        Activity welcome = launch();
        assertNull(next(welcome, 2000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Host.screenshot(dialog, "root-exit-dialog");
        assertEquals(welcome.getString(R.string.root_detect), ((TextView) dialog.findViewById(R.id.dialogMsg)).getText().toString());
        dialog.findViewById(R.id.btnPositive).performClick();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aForeignSignatureClosesTheStart() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature("3082016e30820114a003020102020102")};
        Activity welcome = launch();
        assertTrue(welcome.isFinishing());
        assertNull(next(welcome, 2000));
    }

    @Test
    public void anUnreachableBackendOpensTheLoginScreen() {
        Host.signIn("compass", "learner1", "Learn@2024");
        Host.backendDown(() -> assertEquals(".view.LoginActivity", next(launch(), 8000)));
    }
}
