package app.util;

/**
 * The media kinds of the media picker: 2 picks pictures, 3 picks videos.
 */
public final class MediaTypeUtil {

    public static final int IMAGE = 2;
    public static final int VIDEO = 3;

    private MediaTypeUtil() {
    }

    public static boolean isImage(int mediaType) {
        return mediaType == IMAGE;
    }
}
