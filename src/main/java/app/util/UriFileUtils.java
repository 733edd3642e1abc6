package app.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The picked Uri as a File (see FileUtils.getPath); null when its content cannot be read.
 */
public final class UriFileUtils {

    private UriFileUtils() {
    }

    public static File getFile(Context context, Uri uri) {
        String path = FileUtils.getPath(context, uri);
        return path == null ? null : new File(path);
    }
}
