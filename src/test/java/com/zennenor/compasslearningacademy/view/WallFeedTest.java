package com.zennenor.compasslearningacademy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zennenor.compasslearningacademy.R;

import host.Host;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallFeedTest {

    /** The device's gallery: the media provider with the pictures saved on the device. */
    public static class Gallery extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = rows.size() - 1; i >= 0 && uri.getPath().contains("images"); i--) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    row[c] = rows.get(i).get(projection[c]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            values.put(MediaStore.Images.Media._ID, rows.size() + 1);
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            String path = rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.DATA);
            return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Photos taken with the camera, as the gallery lists them. */
    static void takePhotos(String... names) throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "media");
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        int shade = 0;
        for (String name : names) {
            File file = new File(dir, name);
            Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.rgb(40 + 80 * shade++, 120, 200));
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            row.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            row.put(MediaStore.Images.Media.SIZE, file.length());
            row.put(MediaStore.MediaColumns.DATA, file.getPath());
            row.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/");
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
    }

    static RecyclerView wall(Activity dashboard) {
        Host.tap(dashboard, R.id.bottom_nav_wall);
        Host.until(() -> dashboard.findViewById(R.id.recyclerFeed) != null
                && ((RecyclerView) dashboard.findViewById(R.id.recyclerFeed)).getAdapter() != null, 5000);
        return dashboard.findViewById(R.id.recyclerFeed);
    }

    /** The row of the feed that shows the text, scrolled to. */
    static View row(RecyclerView feed, String text) {
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            if (Host.row(feed, text) != null) {
                return Host.row(feed, text);
            }
        }
        return null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static JsonObject lastPost() {
        JsonArray feeds = Host.backend().table("wallFeeds");
        return feeds.get(feeds.size() - 1).getAsJsonObject();
    }

    @Test
    public void aLearnerLikesCommentsAndPostsPicturesOnTheWall() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        RecyclerView feed = wall(dashboard);
        String quarter = "Quarter results are in: thank you all.";
        Host.until(() -> row(feed, quarter) != null, 3000);
        // a video opens full screen
        row(feed, "Cash handling drill").findViewById(R.id.playButton).performClick();
        android.content.Intent video = Host.nextStarted(dashboard, 3000);
        assertEquals(ActivityWallVideoFullScreen.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("videoUri"), video.getStringExtra("videoUri").endsWith("cash-drill.mp4"));
        row(feed, quarter).findViewById(R.id.likeButton).performClick();
        Host.until(() -> text(row(feed, quarter), R.id.likesCount).startsWith("3 "), 5000);
        row(feed, quarter).findViewById(R.id.likeButton).performClick();
        Host.until(() -> text(row(feed, quarter), R.id.likesCount).startsWith("2 "), 5000);
        Host.screenshot(dashboard, "wall-feed");

        row(feed, quarter).findViewById(R.id.action_comment).performClick();
        Activity comments = Host.start(Host.nextStarted(dashboard, 3000));
        RecyclerView list = comments.findViewById(R.id.recycler_comments);
        Host.until(() -> Host.row(list, "Well done, team!") != null, 5000);
        Host.type(comments, R.id.edit_comment, "Proud of this team");
        Host.tap(comments, R.id.post_comment);
        Host.until(() -> Host.row(list, "Proud of this team") != null, 5000);
        Host.screenshot(comments, "wall-comments");

        takePhotos("branch_front.png", "branch_desk.png", "branch_team.png");
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Host.tap(dashboard, R.id.btnCreateFeed);
        Activity create = Host.start(Host.nextStarted(dashboard, 3000));
        Host.tap(create, R.id.addImage);
        android.content.Intent pickIntent = Host.nextStarted(create, 3000);
        Activity picker = Host.start(pickIntent);
        RecyclerView grid = picker.findViewById(R.id.imageList);
        Host.until(() -> { Host.row(grid, "x"); return grid.getChildCount() == 3; }, 3000);
        // the first photo is chosen; multiple selection adds the second
        Host.tap(picker, R.id.multipleSelectionView);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Host.row(grid, "x");
        grid.getChildAt(1).performClick();
        Host.screenshot(picker, "wall-picker");
        Host.tap(picker, R.id.btnEnter);
        shadowOf(create).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        android.content.Intent cropIntent = Host.nextStarted(create, 3000);
        Activity crop = Host.start(cropIntent);
        for (int i = 0; i < 2; i++) {
            Host.until(() -> ((android.widget.ImageView) crop.findViewById(R.id.cropImageView)).getDrawable() != null, 5000);
            Host.tap(crop, R.id.btnCrop);
            if (i == 0) {
                Host.screenshot(crop, "wall-crop");
            }
            Host.tap(crop, R.id.btnNext);
        }
        shadowOf(create).receiveResult(cropIntent, shadowOf(crop).getResultCode(), null);
        Host.type(create, R.id.textInput, "New counters at our branch");
        Host.screenshot(create, "wall-create");
        Host.tap(create, R.id.submitButton);
        Host.until(create::isFinishing, 5000);
        JsonObject post = lastPost();
        assertEquals("image", post.get("type").getAsString());
        assertEquals(post.toString(), 2, post.getAsJsonArray("wallFeedContents").size());

        RecyclerView updated = wall(dashboard);
        Host.row(updated, "x");
        assertEquals("New counters at our branch", text(updated.getChildAt(0), R.id.caption));
        assertEquals("1/2", text(updated.getChildAt(0), R.id.pageCounter));
        // the first picture comes back from the path the post records: the colour of the first photo chosen
        android.widget.ImageView picture = updated.getChildAt(0).findViewById(R.id.contentImage);
        Host.until(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(2, 2) == Color.rgb(200, 120, 200), 5000);
    }

    @Test
    public void turningMultipleSelectionOffAtTheCapKeepsOnePicture() throws Exception {
        String[] names = new String[11];
        for (int i = 0; i < names.length; i++) {
            names[i] = "shelf_" + i + ".png";
        }
        takePhotos(names);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Activity picker = Host.start(new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.zennenor.compasslearningacademy.create_feed.ActivitySelectMediaFeed.class));
        RecyclerView grid = picker.findViewById(R.id.imageList);
        Host.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 11, 3000);
        Host.tap(picker, R.id.multipleSelectionView);
        for (int i = 1; i < 10; i++) {
            grid.scrollToPosition(i);
            Host.row(grid, "x");
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        Host.tap(picker, R.id.multipleSelectionView);
        Host.tap(picker, R.id.btnEnter);
        assertEquals(1, shadowOf(picker).getResultIntent().getParcelableArrayListExtra("selectedMediaFiles").size());
    }

    @Test
    public void anEmptyPostAndAnEmptyCommentAreRefused() throws Exception {
        Activity dashboard = Host.signIn("compass", "learner1", "Learn@2024");
        RecyclerView feed = wall(dashboard);
        int posts = Host.backend().table("wallFeeds").size();
        int remarks = Host.backend().table("wallFeedComments").size();
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Host.tap(dashboard, R.id.btnCreateFeed);
        Activity create = Host.start(Host.nextStarted(dashboard, 3000));
        Host.tap(create, R.id.submitButton);
        Host.until(() -> create.getString(R.string.failed_to_upload).equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(create.isFinishing());

        Host.until(() -> row(feed, "Quarter results are in: thank you all.") != null, 3000);
        row(feed, "Quarter results are in: thank you all.").findViewById(R.id.action_comment).performClick();
        Activity comments = Host.start(Host.nextStarted(dashboard, 3000));
        Host.tap(comments, R.id.post_comment);
        Host.until(() -> comments.getString(R.string.something_went_wrong).equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(posts, Host.backend().table("wallFeeds").size());
        assertEquals(remarks, Host.backend().table("wallFeedComments").size());
    }
}
