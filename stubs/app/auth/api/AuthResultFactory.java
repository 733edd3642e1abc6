// Stand-in for a firebase-auth internal (not served; a sign-in service): turns a failure status of
// the auth service into the exception its task fails with.
package app.auth.api;

import com.google.android.gms.common.api.Status;

final class AuthResultFactory {
    private AuthResultFactory() {
    }

    static Exception exceptionFromStatus(Status status) {
        return new AuthException(status);
    }

    /** A failure reported by the auth service itself (not by Play services), so it is not retried. */
    static final class AuthException extends Exception {
        private final Status status;

        AuthException(Status status) {
            super(status.getStatusCode() + ": " + status.getStatusMessage());
            this.status = status;
        }

        Status getStatus() {
            return status;
        }
    }
}
