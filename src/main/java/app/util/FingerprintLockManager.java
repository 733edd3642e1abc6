package app.util;

import android.content.Context;

import androidx.biometric.BiometricManager;

/**
 * The fingerprint app lock: whether the device can use it, and the callback through which the
 * lock dialog (FingerprintDialogBuilder) reports the outcome of an attempt.
 */
public final class FingerprintLockManager {

    /**
     * Outcome of the lock dialog. A wrong finger is onAuthenticationFailed (the dialog stays); an
     * error ends the attempt; a lockout (too many wrong fingers) is reported apart from the other
     * errors.
     */
    public interface FingerprintCallback {
        void onAuthenticationFailed();

        void onAuthenticationError();

        default void onAuthenticationSucceeded() {
        }

        default void onLockout() {
        }
    }

    private FingerprintLockManager() {
    }

    /** A strong biometric sensor is present and a fingerprint is enrolled. */
    public static boolean isFingerprintAvailable(Context context) {
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
