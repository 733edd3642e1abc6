package exceptions;

/**
 * A content package could not be read or unpacked.
 */
public class ContentException extends Exception {

    public ContentException(String message, Throwable cause) {
        super(message, cause);
    }
}
