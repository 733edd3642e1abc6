package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Debug;
import android.os.Process;
import android.view.WindowManager;

import java.util.List;

/**
 * Counter-measures the start screen applies on a rooted or suspicious device, before it shows
 * the exit dialog.
 */
public final class SecurityEnforcer {

    private SecurityEnforcer() {
    }

    /** Keeps the screen out of screenshots, recordings and the recent-apps thumbnail. */
    public static void blockScreenshotsAndBackup(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * A crash does not leave the app in a half-torn state: the launch screen is started afresh
     * and the crashed process ends.
     */
    public static void setUpAppRestarter(final Activity activity) {
        final Context app = activity.getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                AppLogger.logError("SecurityEnforcer", "restart after " + throwable);
                Intent restart = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                if (restart != null) {
                    restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    app.startActivity(restart);
                }
                Process.killProcess(Process.myPid());
            }
        });
    }

    /** Closes the app's other tasks, so no screen of it stays open behind this one. */
    public static void killBackgroundTasks(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            try {
                if (task.getTaskInfo().id != activity.getTaskId()) {
                    task.finishAndRemoveTask();
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    /** An attached or awaited debugger closes the app. */
    public static void blockDebuggingAndTampering(Activity activity) {
        if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
            activity.finishAffinity();
        }
    }

    /** A second instance of the start screen on top of a running task closes itself. */
    public static void enforceSingleInstance(Activity activity) {
        if (!activity.isTaskRoot()) {
            Intent intent = activity.getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(intent.getAction())) {
                activity.finish();
            }
        }
    }

    /** Traffic routed through a VPN or a proxy, where it can be read, closes the app. */
    public static void monitorNetworkTraffic(Activity activity) {
        boolean intercepted = System.getProperty("http.proxyHost") != null
                && !System.getProperty("http.proxyHost").isEmpty();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                intercepted = true;
            }
        }
        if (intercepted) {
            AppLogger.logError("SecurityEnforcer", "network traffic is intercepted");
            activity.finishAffinity();
        }
    }
}
