package com.zennenor.compasslearningacademy.utils;

import host.Host;

/**
 * Robolectric uses this in place of MyApplication in tests and in the start: before the app
 * starts, the host reports the device's facts and points the app at the stand-in backend.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        Host.deviceFacts(this);
        Host.backend();
        super.onCreate();
    }
}
