package devicesecurity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import security.RootDetector;

/**
 * Device checks beside RootDetector: root manager apps installed on the device, and an emulator
 * in place of a device.
 */
public class DeviceSecurityChecker {

    private static final String[] ROOT_PACKAGES = {
            "com.topjohnwu.magisk",
            "eu.chainfire.supersu",
            "com.noshufou.android.su",
            "com.noshufou.android.su.elite",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser",
            "com.yellowes.su",
            "com.kingroot.kinguser",
            "com.kingo.root",
            "com.zachspong.temprootremovejb",
            "com.ramdroid.appquarantine"
    };

    private final Context context;

    public DeviceSecurityChecker(Context context) {
        this.context = context;
    }

    /** A root manager app is installed, or the build carries root traces. */
    public boolean isRootDetected() {
        PackageManager pm = context.getPackageManager();
        for (String name : ROOT_PACKAGES) {
            try {
                pm.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return RootDetector.isDeviceRooted();
    }

    /** The build reports an emulator, or a debuggable (eng/userdebug) system. */
    public boolean isSuspiciousEnvironment() {
        String fingerprint = value(Build.FINGERPRINT);
        String model = value(Build.MODEL);
        String hardware = value(Build.HARDWARE);
        String product = value(Build.PRODUCT);
        String type = value(Build.TYPE);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || fingerprint.contains("vbox") || model.contains("google_sdk")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || value(Build.MANUFACTURER).contains("Genymotion")
                || hardware.equals("goldfish") || hardware.equals("ranchu") || hardware.contains("vbox86")
                || product.startsWith("sdk") || product.contains("emulator") || product.contains("simulator")
                || type.equals("eng") || type.equals("userdebug");
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }
}
