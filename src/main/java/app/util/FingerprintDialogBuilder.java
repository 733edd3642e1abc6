package app.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * The app-lock dialog: the system fingerprint prompt, built in steps (title, cancelable,
 * negative button, callback) and shown with show(). The prompt closes itself on success. When
 * it is not cancelable, dismissing it (back, touch outside) shows it again; only the negative
 * button leaves it, through its listener.
 */
public class FingerprintDialogBuilder {

    private final Activity activity;
    private String title = "";
    private boolean cancelable = true;
    private String negativeText = "Cancel";
    private DialogInterface.OnClickListener negativeListener;
    private FingerprintLockManager.FingerprintCallback callback;

    public FingerprintDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public FingerprintDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public FingerprintDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public FingerprintDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public FingerprintDialogBuilder setCallback(FingerprintLockManager.FingerprintCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setNegativeButtonText(negativeText)
                .setConfirmationRequired(false)
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build();
        final BiometricPrompt[] prompt = new BiometricPrompt[1];
        prompt[0] = new BiometricPrompt((FragmentActivity) activity, ContextCompat.getMainExecutor(activity),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                            if (negativeListener != null) {
                                negativeListener.onClick(null, DialogInterface.BUTTON_NEGATIVE);
                            }
                        } else if (errorCode == BiometricPrompt.ERROR_USER_CANCELED && !cancelable) {
                            prompt[0].authenticate(promptInfo);
                        } else if (errorCode == BiometricPrompt.ERROR_LOCKOUT
                                || errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
                            if (callback != null) {
                                callback.onLockout();
                            }
                        } else if (callback != null) {
                            callback.onAuthenticationError();
                        }
                    }

                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        if (callback != null) {
                            callback.onAuthenticationSucceeded();
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        if (callback != null) {
                            callback.onAuthenticationFailed();
                        }
                    }
                });
        prompt[0].authenticate(promptInfo);
    }
}
