// Stand-in for firebase-auth's timestamp helper (not served): the service already reports times as
// milliseconds since the epoch, so the value is kept as it is.
package authinternal;

public final class TimestampUtils {
    private TimestampUtils() {
    }

    public static long toTimestamp(long millis) {
        return millis;
    }
}
