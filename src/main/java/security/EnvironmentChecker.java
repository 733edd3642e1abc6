package security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Debug;

import java.io.File;

import devicesecurity.DeviceSecurityChecker;

/**
 * Checks that the app runs as it was released: signed with the release certificate, with no
 * hooking framework (Xposed, Substrate, Frida) and no debugger attached, on a device that is not
 * rooted.
 */
public class EnvironmentChecker {

    /** SHA-256 of the release signing certificate, as SigningHashHelper reports it. */
    static final String RELEASE_CERT_SHA256 = "571789C86D363FBB36B9BCD4BC00BF103F7105399DD018D312CCF855844AC830";

    private static final String[] HOOK_CLASSES = {
            "de.robv.android.xposed.XposedBridge",
            "de.robv.android.xposed.XposedHelpers",
            "com.saurik.substrate.MS$2",
            "re.frida.Gadget"
    };

    private static final String[] HOOK_PACKAGES = {
            "de.robv.android.xposed.installer",
            "org.lsposed.manager",
            "com.saurik.substrate",
            "re.frida.server"
    };

    private static final String[] HOOK_FILES = {
            "/data/local/tmp/frida-server",
            "/data/local/tmp/re.frida.server",
            "/system/framework/XposedBridge.jar",
            "/system/lib/libsubstrate.so"
    };

    public boolean isSignatureValid(Context context) {
        return new SigningHashHelper(context).getSha256Hashes().contains(RELEASE_CERT_SHA256);
    }

    public boolean isHookDetected(Context context) {
        for (String name : HOOK_CLASSES) {
            try {
                Class.forName(name, false, EnvironmentChecker.class.getClassLoader());
                return true;
            } catch (ClassNotFoundException | LinkageError e) {
                // not present
            }
        }
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (element.getClassName().startsWith("de.robv.android.xposed")
                    || element.getClassName().startsWith("com.saurik.substrate")) {
                return true;
            }
        }
        PackageManager pm = context.getPackageManager();
        for (String name : HOOK_PACKAGES) {
            try {
                pm.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        for (String path : HOOK_FILES) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public boolean isDebuggerAttached() {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }

    /** Release signature, no hooks, no debugger. */
    public boolean isTrusted(Context context) {
        return isSignatureValid(context) && !isHookDetected(context) && !isDebuggerAttached();
    }

    /** Rooted, hooked or under a debugger. */
    public boolean isCompromised(Context context) {
        return RootDetector.isDeviceRooted() || new DeviceSecurityChecker(context).isRootDetected()
                || isHookDetected(context) || isDebuggerAttached();
    }

    /** Release signature on a device that is neither compromised nor an emulator. */
    public boolean isSafeDevice(Context context) {
        return isSignatureValid(context) && !isCompromised(context)
                && !new DeviceSecurityChecker(context).isSuspiciousEnvironment();
    }
}
