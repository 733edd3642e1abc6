// Stand-in for Glide's package-private thumbnail stream opener (not reachable from app.media):
// opens the thumbnail file that a ThumbnailQuery names and reads the image's EXIF orientation.
package app.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

class ThumbnailLoader {
    private final List<ImageHeaderParser> parsers;
    private final ThumbnailQuery query;
    private final ArrayPool arrayPool;
    private final ContentResolver contentResolver;

    ThumbnailLoader(List<ImageHeaderParser> parsers, ThumbnailQuery query, ArrayPool arrayPool,
                    ContentResolver contentResolver) {
        this.parsers = parsers;
        this.query = query;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
    }

    /** The thumbnail's stream, or null when the media store holds no non-empty thumbnail file. */
    InputStream open(Uri uri) throws FileNotFoundException {
        String path = null;
        Cursor cursor = query.query(uri);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        if (!file.exists() || file.length() <= 0) {
            return null;
        }
        return contentResolver.openInputStream(Uri.fromFile(file));
    }

    /** The EXIF orientation of the media item, or -1 when it is unknown or can't be read. */
    int getOrientation(Uri uri) {
        InputStream in = null;
        try {
            in = contentResolver.openInputStream(uri);
            return in == null ? -1 : ImageHeaderParserUtils.getOrientation(parsers, in, arrayPool);
        } catch (IOException | RuntimeException e) {
            return -1;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
