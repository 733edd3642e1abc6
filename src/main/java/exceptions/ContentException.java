package exceptions;

/**
 * A course content package that cannot be unpacked or read.
 */
public class ContentException extends Exception {

    public ContentException(String message) {
        super(message);
    }

    public ContentException(String message, Throwable cause) {
        super(message, cause);
    }
}
