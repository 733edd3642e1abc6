package security;

import android.os.Build;

import java.io.File;

/**
 * Looks for the traces a rooted device leaves: a build signed with test keys, or an su binary
 * (or the Superuser app) at one of the places root tools install it.
 */
public final class RootDetector {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/cache/su", "/dev/su", "/system/app/Superuser.apk"
    };

    private RootDetector() {
    }

    public static boolean isDeviceRooted() {
        return hasTestKeys() || hasSuBinary();
    }

    static boolean hasTestKeys() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    static boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
