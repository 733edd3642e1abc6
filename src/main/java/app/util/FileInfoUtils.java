package app.util;

import android.webkit.MimeTypeMap;

import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * What kind of file a name or a MIME type stands for. getTypeCategory (also under the names
 * getFileType and getExtension) reduces a MIME type ("image/png") to its top-level type ("image")
 * and a file name ("clip.MP4") to its extension ("mp4"); the is* checks accept either.
 */
public final class FileInfoUtils {

    private static final Set<String> TOP_LEVEL_TYPES = new HashSet<>(Arrays.asList(
            "image", "video", "audio", "application", "text"));
    private static final Set<String> IMAGE = new HashSet<>(Arrays.asList(
            "image", "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"));
    private static final Set<String> VIDEO = new HashSet<>(Arrays.asList(
            "video", "mp4", "3gp", "mkv", "webm", "avi", "mov", "m4v", "m3u8"));
    private static final Set<String> AUDIO = new HashSet<>(Arrays.asList(
            "audio", "mp3", "wav", "aac", "m4a", "ogg", "amr", "flac"));
    private static final Set<String> DOCUMENT = new HashSet<>(Arrays.asList(
            "application", "text", "pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt", "csv", "rtf"));

    private FileInfoUtils() {
    }

    public static String getTypeCategory(String nameOrMimeType) {
        if (nameOrMimeType == null) {
            return "";
        }
        String value = nameOrMimeType.trim().toLowerCase(Locale.ROOT);
        int slash = value.indexOf('/');
        if (slash > 0 && TOP_LEVEL_TYPES.contains(value.substring(0, slash))) {
            return value.substring(0, slash);
        }
        String name = value.substring(value.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    public static String getFileType(String nameOrMimeType) {
        return getTypeCategory(nameOrMimeType);
    }

    public static String getExtension(String nameOrMimeType) {
        return getTypeCategory(nameOrMimeType);
    }

    public static boolean isImage(String category) {
        return category != null && IMAGE.contains(category.toLowerCase(Locale.ROOT));
    }

    public static boolean isVideo(String category) {
        return category != null && VIDEO.contains(category.toLowerCase(Locale.ROOT));
    }

    public static boolean isAudio(String category) {
        return category != null && AUDIO.contains(category.toLowerCase(Locale.ROOT));
    }

    public static boolean isImageType(String category) {
        return isImage(category);
    }

    public static boolean isVideoType(String category) {
        return isVideo(category);
    }

    public static boolean isDocumentType(String category) {
        return category != null && DOCUMENT.contains(category.toLowerCase(Locale.ROOT));
    }

    /** The MIME type of a file path, from its extension; null when it is not known. */
    public static String getMimeType(String path) {
        String extension = getTypeCategory(path);
        String type = extension.isEmpty() ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : URLConnection.guessContentTypeFromName(path);
    }

    /** The file name of a path, without its folders. */
    public static String getDisplayName(String path) {
        if (path == null) {
            return null;
        }
        String normalized = path.replace('\\', '/');
        return normalized.substring(normalized.lastIndexOf('/') + 1);
    }
}
