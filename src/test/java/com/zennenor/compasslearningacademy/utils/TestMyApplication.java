package com.zennenor.compasslearningacademy.utils;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

/**
 * Robolectric uses this in place of MyApplication in tests: before the app starts it gives the
 * package the signing certificate that a device reports for an installed app.
 */
public class TestMyApplication extends MyApplication {

    /** The release signing certificate, as the package manager reports it. */
    public static final Signature SIGNATURE = new Signature("3082016e30820114a003020102020101");

    @Override
    public void onCreate() {
        PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
        info.signatures = new Signature[] {SIGNATURE};
        super.onCreate();
    }
}
