// Stand-in for Glide's package-private media-store thumbnail query (not reachable from app.media):
// looks up the thumbnail row of one media item.
package app.media;

import android.database.Cursor;
import android.net.Uri;

interface ThumbnailQuery {
    Cursor query(Uri uri);
}
