package com.zennenor.compasslearningacademy.view;

import static com.zennenor.compasslearningacademy.view.CoursePlayerTest.details;
import static com.zennenor.compasslearningacademy.view.CoursePlayerTest.moduleRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** The players CoursePlayerTest leaves out: audio and image, the own PDF screen, authored pages. */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayerMoreTest {

    /** The user's progress status of the module on the server. */
    static String progress(int moduleId) {
        for (JsonElement e : Host.backend().table("moduleProgress")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("userId").getAsString().equals("learner1") && p.get("moduleId").getAsInt() == moduleId) {
                return p.get("status").getAsString();
            }
        }
        return null;
    }

    static OpenMediaActivity open(Activity dashboard, int courseId, String module) {
        Activity details = details(dashboard, courseId);
        moduleRow(details, module).findViewById(R.id.cardCourseModule).performClick();
        return (OpenMediaActivity) Host.start(Host.nextStarted(details, 5000));
    }

    @Test
    public void audioAndImageModulesShowTheServersFileAndAudioCountsAsCompleted() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        // the device's decoder knows the server's sound file as one minute long
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Host.backend().url() + "/org-content/prod-content/content/alarms.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        OpenMediaActivity audio = open(dashboard, 2, "Alarm sounds");
        assertEquals("Alarm sounds", ((TextView) audio.findViewById(R.id.audioName)).getText().toString());
        Host.screenshot(audio, "audio_player");
        MediaPlayer player = org.robolectric.util.ReflectionHelpers.getField(audio, "mediaPlayer");
        assertTrue(player.isPlaying());
        Host.tap(audio, R.id.btnPlayPause);
        assertFalse(player.isPlaying());
        Host.until(() -> "completed".equals(progress(22)), 5000);
        // switched away and back, the sound plays again
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(audio);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(audio);
        Host.until(() -> ((MediaPlayer) org.robolectric.util.ReflectionHelpers.getField(audio, "mediaPlayer")).isPlaying(), 5000);

        OpenMediaActivity image = open(dashboard, 1, "Branch layout");
        ImageView view = image.findViewById(R.id.imageType);
        // the colour the server gave this module's picture
        int colour = 0xFF000000 | 0x1E88E5 ^ ("Branch layout".hashCode() & 0x3F3F3F);
        Host.until(() -> view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(2, 2) == colour, 5000);
        Host.screenshot(image, "image_viewer");
    }


    /** Opens the course's details and launches the downloaded Service charter. */
    private static Intent launchCharter(Activity dashboard) {
        Activity details = details(dashboard, 1);
        moduleRow(details, "Service charter").findViewById(R.id.btnLaunch).performClick();
        return Host.nextStarted(details, 5000);
    }

    private static String page(Activity reader) {
        return ((TextView) reader.findViewById(R.id.pagecount)).getText().toString();
    }

    @Test
    public void aDownloadedPdfIsReadPageByPageResumedAndCompletedAndClosesWhenItsFileIsGone() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        // the learner has not opened the charter yet
        com.google.gson.JsonArray progress = Host.backend().table("moduleProgress");
        for (int i = progress.size() - 1; i >= 0; i--) {
            if (progress.get(i).getAsJsonObject().get("moduleId").getAsInt() == 12) {
                progress.remove(i);
            }
        }
        // openDocument goes on only where the device has a PDF viewer
        ComponentName viewer = new ComponentName("org.pdf.viewer", "org.pdf.viewer.View");
        shadowOf(dashboard.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("application/pdf");
        shadowOf(dashboard.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        Activity details = details(dashboard, 1);
        File pdf = new File(details.getFilesDir(), "Document/1_12.pdf");
        pdf.delete();
        moduleRow(details, "Service charter").findViewById(R.id.btnDownload).performClick();
        Host.until(() -> pdf.length() > 0, 8000);
        Intent open = launchCharter(dashboard);
        assertEquals(PDFOpenerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1_12.pdf", open.getStringExtra("FileName"));
        ActivityController<PDFOpenerActivity> reader = Robolectric.buildActivity(PDFOpenerActivity.class, open).setup();
        assertEquals("1/3", page(reader.get()));
        Host.screenshot(reader.get(), "pdf_reader");
        Host.tap(reader.get(), R.id.next);
        assertEquals("2/3", page(reader.get()));
        reader.pause().stop();
        Host.until(() -> "inprogress".equals(progress(12)), 5000);

        // reopened, it offers to go on from the page it was left at
        Intent again = launchCharter(dashboard);
        assertEquals("2", again.getStringExtra("pdfLastLocation"));
        reader = Robolectric.buildActivity(PDFOpenerActivity.class, again).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertEquals("2/3", page(reader.get()));
        Host.tap(reader.get(), R.id.next);
        assertEquals("3/3", page(reader.get()));
        assertFalse(reader.get().findViewById(R.id.next).isEnabled());
        reader.pause().stop();
        Host.until(() -> "completed".equals(progress(12)), 5000);
        // left and come back to, it shows its page again and can be left again
        reader.restart().resume();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertEquals("2/3", page(reader.get()));
        reader.pause().stop();

        // the file is removed before the screen opens it
        Intent last = launchCharter(dashboard);
        assertTrue(pdf.delete());
        Activity screen = Host.start(last);
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.unsupported_file), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAuthoredModuleTurnsItsPagesAndStopsAtTheLast() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        // a page whose text has a percent and a hash sign reaches the WebView as written
        JsonObject foam = Host.backend().table("authoringPages").get(1).getAsJsonObject();
        String text = foam.get("content").getAsString();
        foam.addProperty("content", text + "<p>Foam is 94% water; see chart #2.</p>");
        // the intent the details screen builds for an interactive (authored) module
        Intent i = new Intent(dashboard, AuthoringCoursePlayer.class);
        i.putExtra("pageCount", 2);
        i.putExtra("authoringId", 2401);
        i.putExtra("moduleId", 24);
        i.putExtra("courseId", 2);
        Activity player = Host.start(i);
        WebView web = player.findViewById(R.id.webView);
        Host.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Water"));
        assertFalse(player.findViewById(R.id.buttonPrev).isEnabled());
        Host.tap(player, R.id.buttonnext);
        Host.until(() -> shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Foam"), 5000);
        assertEquals(foam.get("content").getAsString(), shadowOf(web).getLastLoadDataWithBaseURL().data);
        foam.addProperty("content", text);
        assertFalse(player.findViewById(R.id.buttonnext).isEnabled());
        assertTrue(player.findViewById(R.id.buttonPrev).isEnabled());
        Host.screenshot(player, "authoring_player");
        Host.tap(player, R.id.buttonPrev);
        Host.until(() -> shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Water"), 5000);
    }
}
