/*
 * Base activity that watches connectivity and steers the user between online and offline flows,
 * and shows a fingerprint app lock when the app-wide flag asks for it. A ConnectivityReceiver is
 * registered in onCreate and onResume and dropped in onPause, and it calls checkConnectivity.
 * checkConnectivity reads login flags from the offlinePreference file and picks one of three
 * dialogs. Those dialogs restart the app at login, the offline screen or the dashboard, or record
 * that online mode was declined. The lock check runs in onCreate and onResume, and a failed
 * fingerprint leads to an error dialog whose OK reopens the lock.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.utils.MyApplication;

import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.FingerprintDialogBuilder;
import app.util.FingerprintLockManager;
import app.util.UserSession;

/**
 * Master activity  is the base class for the activity.
 * Below are things implemented all the activity which extend this class
 * - Check the online and offline mode
 * - Check for fingure print
 *
 *
 */


public class ActivityBase extends AppCompatActivity {
    /**
     * Replaced by each showAppLockDialog call; the previous dialog object is not dismissed here.
     */
    private FingerprintDialogBuilder appLockDialog;
    private ConnectivityReceiver connectivityReceiver;
    private boolean fingerprintLockEnabled;
    private boolean isConnected = false;
    /**
     * These three cache offlinePreference values and serve as the defaults for their getBoolean
     * reads, so a missing key keeps the last value seen (false at first).
     */
    private boolean isOfflineLoginSaved = false;
    private boolean isOnlineLoginSaved = false;
    private boolean isOnlineModeDeclined = false;
    /**
     * Tracks whether this class has the receiver registered; onResume registers only when it is
     * false.
     */
    private boolean isReceiverRegistered = false;
    /**
     * The myPreference file, read for the FINGERPRINT_LOCK key.
     */
    private SharedPreferences myPreferences;
    private SharedPreferences.Editor myPreferencesEditor;
    SharedPreferences offlinePreferences;
    /**
     * One editor shared by the dialog handlers; they write with commit, which saves synchronously.
     */
    SharedPreferences.Editor offlinePreferencesEditor;

    /**
     * Non-static inner class, so each broadcast runs checkConnectivity on the activity that
     * registered it; exceptions are logged instead of escaping onReceive.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        public ConnectivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ActivityBase.this.checkConnectivity(context);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    /**
     * The dialog cannot be dismissed with Back. Cancel finishes this activity, and a failed
     * attempt goes through showErrorDialog, whose OK calls this method again, so the user loops
     * until success or Cancel. The success and error callbacks add no action here.
     */
    private void showAppLockDialog() {
        this.appLockDialog = new FingerprintDialogBuilder(this).setTitle("App Locked").setCancelable(false).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ActivityBase.this.finish();
            }
        }).setCallback(new FingerprintLockManager.FingerprintCallback() {
            @Override
            public void onAuthenticationFailed() {
                ActivityBase.this.showErrorDialog("Please Try Again");
            }

            @Override
            public void onAuthenticationSucceeded() {
            }

            @Override
            public void onAuthenticationError() {
            }
        });
        this.appLockDialog.show();
    }

    /**
     * Shows a single-button, non-cancelable message with an empty title; its OK always leads back
     * to the lock dialog, so any caller also triggers the lock.
     */
    public void showErrorDialog(String message) {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(message);
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        // The transparent background lets the dialog's own layout define its shape.
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                customAlertDialog.dismiss();
                ActivityBase.this.showAppLockDialog();
            }
        });
        customAlertDialog.show();
    }

    /**
     * Returns true when online. When online, it offers online mode if the user has neither logged
     * in online nor declined online mode. Otherwise, if an online login is saved and the running
     * class name contains ActivityOffline, it offers to return to online login. When offline, the
     * condition reduces to the class name not containing ActivityOffline, so isOfflineLoginSaved
     * does not change the outcome; e.g. losing the network on the learning path screen shows the
     * offline dialog, while ActivityOffline shows nothing.
     */
    public boolean checkConnectivity(Context context) {
        if (NetworkUtils.isOnline(context)) {
            this.isConnected = true;
            this.isOnlineLoginSaved = this.offlinePreferences.getBoolean("isOnlineLogin", this.isOnlineLoginSaved);
            this.isOnlineModeDeclined = this.offlinePreferences.getBoolean("isOnlineModeDeclined", this.isOnlineModeDeclined);
            if (!this.isOnlineLoginSaved && !this.isOnlineModeDeclined) {
                showOnlineModeDialog(context, context.getResources().getString(R.string.title_online_mode), context.getResources().getString(R.string.alert_navigate_online_mode));
            } else if (this.isOnlineLoginSaved && getClass().getName().contains("ActivityOffline")) {
                // getClass() gives the runtime subclass, so this matches the offline screen and
                // any class whose full name contains that text.
                showOnlineLoginDialog(context, context.getResources().getString(R.string.title_online_mode), context.getResources().getString(R.string.alert_online_mode));
            }
            return true;
        }
        this.isConnected = false;
        this.isOfflineLoginSaved = this.offlinePreferences.getBoolean("isOfflineLogin", this.isOfflineLoginSaved);
        if ((!this.isOfflineLoginSaved && !getClass().getName().contains("ActivityOffline")) || (this.isOfflineLoginSaved && !getClass().getName().contains("ActivityOffline"))) {
            showOfflineModeDialog(context, context.getResources().getString(R.string.noAccountTitle), context.getResources().getString(R.string.alert_oofline_mode));
        }
        return false;
    }

    /**
     * Offered when online with no online login and no earlier refusal. OK wipes the in-memory
     * session and the whole offlinePreference file, including isOnlineModeDeclined, then starts
     * LoginActivity and finishes. Cancel records the refusal, so later connectivity changes skip
     * this dialog until that file is cleared.
     */
    public void showOnlineModeDialog(Context context, String title, String message) {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(title);
        modelAlertDialog.setAlertMsg(message);
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(context.getResources().getString(R.string.ok));
        modelAlertDialog.setTextNegativeBtn(context.getResources().getString(R.string.cancel));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(false);
        customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                customAlertDialog.dismiss();
                UserSession.loginResponse = null;
                UserSession.userId = null;
                UserSession.userDetails = null;
                // A fresh editor with apply saves in the background; clearing every key means the
                // next check sees no login and no refusal.
                SharedPreferences.Editor edit = ActivityBase.this.getSharedPreferences("offlinePreference", Context.MODE_PRIVATE).edit();
                edit.clear();
                edit.apply();
                Intent intent = new Intent(ActivityBase.this, LoginActivity.class);
                // The task is emptied, so Back cannot return to a logged-in screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ActivityBase.this.startActivity(intent);
                ActivityBase.this.finish();
            }
        });
        customAlertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                ActivityBase.this.offlinePreferencesEditor.putBoolean("isOnlineModeDeclined", true);
                ActivityBase.this.offlinePreferencesEditor.commit();
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

    /**
     * Subclasses call this before their own setContentView, which replaces the base layout set
     * here.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_master_base);
        if (AppConfig.screenCaptureBlocked) {
            // Screenshots and non-secure displays show a blank window.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // This file holds isOnlineLogin, isOfflineLogin and isOnlineModeDeclined.
        this.offlinePreferences = getSharedPreferences("offlinePreference", Context.MODE_PRIVATE);
        this.offlinePreferencesEditor = this.offlinePreferences.edit();
        // If registration throws, isReceiverRegistered stays false and onResume tries again.
        try {
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            this.connectivityReceiver = new ConnectivityReceiver();
            // The receiver is registered here, unregistered in every onPause and registered
            // again in onResume.
            registerReceiver(this.connectivityReceiver, intentFilter);
            this.isReceiverRegistered = true;
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        this.myPreferences = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        this.myPreferencesEditor = this.myPreferences.edit();
        // Consumes the app-wide flag and shows the lock here when enabled. Because it is cleared
        // here, the onResume that follows sees false and does not show the lock a second time.
        if (MyApplication.fingerprintCheckNeeded) {
            MyApplication.fingerprintCheckNeeded = false;
            // A missing key counts as disabled.
            this.fingerprintLockEnabled = this.myPreferences.getBoolean("FINGERPRINT_LOCK", false);
            if (this.fingerprintLockEnabled) {
                showAppLockDialog();
            }
        }
    }

    /**
     * Only delegates; the receiver is already dropped in onPause, which runs before destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is cleared before the call, so onResume still registers again even when
        // unregister throws.
        try {
            // This throws IllegalArgumentException when the receiver is not registered. That
            // happens when registration failed, and the catch absorbs it.
            this.isReceiverRegistered = false;
            unregisterReceiver(this.connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the receiver again whenever the flag is false, whether from onPause or a failed
     * onCreate, then repeats the lock check, so a flag set after onCreate is handled on the next
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!this.isReceiverRegistered) {
            try {
                // A new filter is built here, while the receiver object from onCreate is reused.
                registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                this.isReceiverRegistered = true;
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        if (MyApplication.fingerprintCheckNeeded) {
            MyApplication.fingerprintCheckNeeded = false;
            this.fingerprintLockEnabled = this.myPreferences.getBoolean("FINGERPRINT_LOCK", false);
            if (this.fingerprintLockEnabled) {
                showAppLockDialog();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Shown when the network drops outside the offline screen. It has only OK and cannot be
     * cancelled, so the user must move to ActivityOffline. NEW_TASK with CLEAR_TASK clears the
     * task it starts in, and NEW_TASK also lets the passed context start it even when that context
     * is not an activity.
     */
    public void showOfflineModeDialog(Context context, String title, String message) {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(title);
        modelAlertDialog.setAlertMsg(message);
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(context.getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(false);
        customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                customAlertDialog.dismiss();
                Intent intent = new Intent(ActivityBase.this, ActivityOffline.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        });
        customAlertDialog.show();
    }

    /**
     * Shown when online on the offline screen with an online login saved. OK saves isOnlineLogin,
     * opens UjjivanDashboardActivity in a cleared task with the same flag as an extra, and
     * finishes. Cancel saves isOnlineModeDeclined, but checkConnectivity reaches this dialog
     * without reading that flag, so the dialog can appear again on the next connectivity change.
     */
    public void showOnlineLoginDialog(Context context, String title, String message) {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(title);
        modelAlertDialog.setAlertMsg(message);
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(context.getResources().getString(R.string.ok));
        modelAlertDialog.setTextNegativeBtn(context.getResources().getString(R.string.cancel));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(false);
        customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                customAlertDialog.dismiss();
                Intent intent = new Intent(ActivityBase.this, UjjivanDashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("isOnlineLogin", true);
                // commit runs before startActivity, so the saved flag is on disk by the time the
                // dashboard starts.
                ActivityBase.this.offlinePreferencesEditor.putBoolean("isOnlineLogin", true);
                ActivityBase.this.offlinePreferencesEditor.commit();
                ActivityBase.this.startActivity(intent);
                ActivityBase.this.finish();
            }
        });
        customAlertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                ActivityBase.this.offlinePreferencesEditor.putBoolean("isOnlineModeDeclined", true);
                ActivityBase.this.offlinePreferencesEditor.commit();
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }
}
