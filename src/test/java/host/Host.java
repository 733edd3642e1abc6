package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * The host's part, for the start and the tests: the stand-in backend, the setting that points
 * the app at it, the facts a device reports, and following the screens the app opens.
 */
public final class Host {

    /** The release signing certificate, as the package manager reports it for the app. */
    public static final Signature SIGNATURE = new Signature("3082016e30820114a003020102020101");

    private static Backend backend;

    private Host() {
    }

    /** The one backend of this run; the app's base URL setting points at it. */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("app.baseUrl", backend.url());
        }
        return backend;
    }

    /** Runs the task while the backend is down, then starts it again on its port with its data. */
    public static synchronized void backendDown(Runnable task) {
        Backend down = backend();
        down.stop();
        try {
            task.run();
        } finally {
            try {
                backend = Backend.start(Integer.parseInt(down.url().replaceAll(".*:", "")));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            for (String key : down.store.keySet()) {
                backend.store.add(key, down.store.get(key));
            }
        }
    }

    /** What a production device reports: the app's signature, release build, phone ids. */
    public static void deviceFacts(Application app) {
        // the VM an Android device runs (libraries choose their Android behaviour by it, e.g.
        // Retrofit delivers callbacks on the main thread)
        System.setProperty("java.vm.name", "Dalvik");
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[] {SIGNATURE};
        ShadowBuild.setTags("release-keys");
        ShadowBuild.setType("user");
        ShadowBuild.setFingerprint("google/oriole/oriole:15/AP4A.250205.002/12821496:user/release-keys");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // each test is a new device with its own folders: drop the file provider's roots, which
        // it keeps (static) from the first device that used it
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the app has started another activity, or the time is up. */
    public static Intent nextStarted(Activity from, long millis) {
        long end = System.currentTimeMillis() + millis;
        Application app = from.getApplication();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return null;
    }

    /** Starts the activity an intent names, as the system would. */
    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the app as the launcher does and follows it to the screen that class names. */
    public static Activity launchTo(Class<? extends Activity> wanted, long millis) {
        Context context = RuntimeEnvironment.getApplication();
        Activity screen = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        return followTo(screen, wanted, millis);
    }

    /** Follows the activities the app starts from this one until one of the wanted class. */
    public static Activity followTo(Activity screen, Class<? extends Activity> wanted, long millis) {
        while (!wanted.isInstance(screen)) {
            Intent next = nextStarted(screen, millis);
            if (next == null) {
                throw new AssertionError("stopped at " + screen.getClass().getSimpleName() + ", wanted " + wanted.getSimpleName());
            }
            screen = start(next);
        }
        return screen;
    }

    /**
     * Signs in through the app's own login screen, on a device where this user has signed in
     * before (language chosen, password already changed), with remember-me ticked, and returns the
     * dashboard.
     */
    public static Activity signIn(String org, String user, String password) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("APP_LANGUAGE", Context.MODE_PRIVATE).edit().putString("APP_LANGUAGE", "en").commit();
        context.getSharedPreferences("Password_Update", Context.MODE_PRIVATE).edit().putBoolean("Password_Update", true).commit();
        Activity login = launchTo(com.zennenor.compasslearningacademy.view.LoginActivity.class, 5000);
        type(login, com.zennenor.compasslearningacademy.R.id.inputOrg, org);
        type(login, com.zennenor.compasslearningacademy.R.id.inputUserID, user);
        type(login, com.zennenor.compasslearningacademy.R.id.inputPassword, password);
        tap(login, com.zennenor.compasslearningacademy.R.id.rememberMe);
        tap(login, com.zennenor.compasslearningacademy.R.id.btnLogin);
        return followTo(login, com.zennenor.compasslearningacademy.view.UjjivanDashboardActivity.class, 8000);
    }

    /** Runs the main looper until the condition holds (the app's calls answered), or fails. */
    public static void until(java.util.function.BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The laid-out row of a list that shows the text, or null. */
    public static View row(android.view.ViewGroup list, String text) {
        int w = list.getWidth() > 0 ? list.getWidth() : 480;
        int h = list.getHeight() > 0 ? list.getHeight() : 800;
        list.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + w, list.getTop() + h);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Types into a text field of the screen, as a user would. */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps a view of the screen. */
    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        return draw(activity.getWindow().getDecorView(), name);
    }

    /** Draws a dialog's window into target/screens/NAME.png. */
    public static File screenshot(android.app.Dialog dialog, String name) throws IOException {
        return draw(dialog.getWindow().getDecorView(), name);
    }

    private static File draw(View root, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
