/*
 * Declares the tap and long-press callbacks the media grid uses to report items.
 */
package app.mediapicker;

import com.zennenor.compasslearningacademy.create_feed.FileMediaDetails;

public interface MediaItemListener {

    void onItemTap(FileMediaDetails item);

    void onItemLongPress(FileMediaDetails item);
}
