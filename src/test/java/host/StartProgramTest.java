package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app as a launcher would (the package manager's launch intent), follows
 * the screens it opens, prints each screen's class and saves a PNG of it in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgramTest {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity", launch);
        Activity screen = Host.start(launch);
        String first = screen.getClass().getName();
        for (int i = 1; screen != null; i++) {
            System.out.println("screen " + i + ": " + screen.getClass().getName() + "  " + Host.screenshot(screen, i + "-" + screen.getClass().getSimpleName()));
            Intent next = Host.nextStarted(screen, 5000);
            screen = next == null ? null : Host.start(next);
        }
        assertEquals("com.zennenor.compasslearningacademy.view.WelcomeActivity", first);
    }
}
