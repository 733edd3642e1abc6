/*
 * Process-wide singleton that carries the current media selection and per-item thumbnail bitmaps
 * between screens. getInstance creates it lazily, and reset drops it so the next getInstance
 * starts empty. Thumbnails are keyed by the item's path, so two items with the same path share one
 * entry.
 */
package app.mediapicker;

import android.graphics.Bitmap;

import com.zennenor.compasslearningacademy.create_feed.FileMediaDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectionHolder {

    private static SelectionHolder instance;
    private ArrayList selected;
    private Map thumbnails = new HashMap();

    private SelectionHolder() {

    }

    public static SelectionHolder getInstance() {
        if (instance == null) {
            instance = new SelectionHolder();
        }

        return instance;
    }

    public static void reset() {
        if (instance != null) {
            instance.thumbnails = null;
            instance.selected = null;
            instance = null;
        }
    }

    public void putThumbnail(FileMediaDetails media, Bitmap bitmap) {
        // A second put for the same path replaces the earlier bitmap.
        thumbnails.put(media.getPath(), bitmap);
    }

    public Bitmap getThumbnail(FileMediaDetails media) {
        // A stored null bitmap and a missing path both yield null.
        if (thumbnails.containsKey(media.getPath())) {
            return (Bitmap) thumbnails.get(media.getPath());
        }

        return null;
    }

    public ArrayList getSelected() {
        return instance.selected;
    }

    /**
     * True when every selected item has a thumbnail entry under its path; an empty selection gives
     * true.
     */
    public boolean allThumbnailsReady() {
        boolean allReady = true;

        for (FileMediaDetails media : (ArrayList<FileMediaDetails>) selected) {
            if (!thumbnails.containsKey(media.getPath())) {
                allReady = false;
                break;
            }
        }

        return allReady;
    }

    public void setSelected(ArrayList selected) {
        // Stored on the shared instance, so getSelected on any reference returns it.
        instance.selected = selected;
    }
}
