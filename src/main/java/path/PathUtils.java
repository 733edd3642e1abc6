package path;

/**
 * Joins server paths to base URLs. The separator is "/" for URL paths and "\\" for the
 * Windows-style paths some records hold.
 */
public abstract class PathUtils {

    /**
     * Removes the separator from both ends, so a base URL and a relative path meet without a
     * doubled separator: "/a/b.png" gives "a/b.png" and "https://host/" gives "https://host".
     */
    public static String joinPath(String path, String separator) {
        if (path == null || separator == null || separator.isEmpty()) {
            return path;
        }
        int start = 0;
        int end = path.length();
        while (path.startsWith(separator, start) && start < end) {
            start += separator.length();
        }
        while (end - separator.length() >= start && path.startsWith(separator, end - separator.length())) {
            end -= separator.length();
        }
        return path.substring(start, end);
    }

    /**
     * The part after the last separator, or the whole path when it holds none: "a\\b\\c.png" with
     * "\\" gives "c.png".
     */
    public static String lastSegment(String path, String separator) {
        if (path == null || separator == null || separator.isEmpty()) {
            return path;
        }
        int index = path.lastIndexOf(separator);
        return index < 0 ? path : path.substring(index + separator.length());
    }
}
