/*
 * Application class that applies a saved language on start and keeps it across configuration
 * changes. It also registers itself as an observer of the process lifecycle, whose pause and
 * resume handlers are empty. onCreate reads the language code from the APP_LANGUAGE preference and
 * stores the resulting locale in selectedLocale, and onConfigurationChanged writes it back into
 * each new configuration.
 */
package com.zennenor.compasslearningacademy.utils;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import security.SigningHashHelper;

import java.util.Locale;

public class MyApplication extends Application implements LifecycleObserver {
    /**
     * Read and reset by ActivityBase in onCreate and onResume, which shows the fingerprint lock
     * when it is set.
     */
    public static boolean fingerprintCheckNeeded = false;
    private Locale selectedLocale = null;

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void appInPauseState() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void appInResumeState() {
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Without this, a configuration change would bring back the device language;
        // selectedLocale stays null when no override was applied.
        if (this.selectedLocale != null) {
            configuration.locale = this.selectedLocale;
            Locale.setDefault(this.selectedLocale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences sharedPreferences = getSharedPreferences("APP_LANGUAGE", 0);
        Configuration configuration = getBaseContext().getResources().getConfiguration();
        String hash = new SigningHashHelper(this).getSha256Hashes().get(0);
        new StringBuilder().append("Sha256--> ").append(hash);
        String string = sharedPreferences.getString("APP_LANGUAGE", "");
        // An empty value means no saved language, and a value equal to the current language needs
        // no update; e.g. a saved fr on a device in en makes fr the default and resource locale.
        if (!"".equals(string) && !configuration.locale.getLanguage().equals(string)) {
            this.selectedLocale = new Locale(string);
            Locale.setDefault(this.selectedLocale);
            configuration.locale = this.selectedLocale;
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
}
