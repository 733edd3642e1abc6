// Stand-in for a firebase-auth internal (not served; a sign-in service): the base of one auth call.
// It holds what the call is bound to (app, user, listeners), builds the Play services request in
// createTaskOptions, receives the service's replies on its callbacks binder and then runs
// runOperation, which completes the call's task.
package app.auth.api;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth.zzek;
import com.google.android.gms.internal.firebase_auth.zzem;
import com.google.android.gms.internal.firebase_auth.zzeq;
import com.google.android.gms.internal.firebase_auth.zzfa;
import com.google.android.gms.internal.firebase_auth.zzff;
import com.google.android.gms.internal.firebase_auth.zzfq;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;

import authinternal.ReauthListener;
import authinternal.SessionListener;

abstract class AuthOperation implements PendingCall {
    /** What the call completes with: 1 a token, 2 a signed-in user. */
    final int resultKind;
    FirebaseApp app;
    FirebaseUser user;
    SessionListener listener;
    ReauthListener reauthListener;
    /** Send the older transaction of the service (set on the retry path). */
    boolean reauthenticate;
    /** Require no service features (set on the retry path). */
    boolean linking;
    /** Completes the task; set when the request runs. */
    OperationListener callback;
    /** Receives the service's replies. */
    final FirebaseAuthCallbacks callbacks = new Replies();
    /** The tokens the service replied with. */
    zzff response;
    /** The account the service replied with. */
    zzfa userResponse;

    AuthOperation(int resultKind) {
        this.resultKind = resultKind;
    }

    final AuthOperation withApp(FirebaseApp app) {
        this.app = app;
        return this;
    }

    final AuthOperation withUser(FirebaseUser user) {
        this.user = user;
        return this;
    }

    final AuthOperation withListener(SessionListener listener) {
        this.listener = listener;
        return this;
    }

    final AuthOperation withReauthListener(ReauthListener reauthListener) {
        this.reauthListener = reauthListener;
        return this;
    }

    public abstract String getOperationName();

    public abstract TaskApiCall createTaskOptions();

    /** Runs once the service has replied; completes the task with setResult or onFailure. */
    public abstract void runOperation();

    final void setResult(Object result) {
        callback.onSuccess(result);
    }

    final void onFailure(Status status) {
        callback.onFailure(status);
    }

    @Override
    public final AuthOperation getOperation() {
        return this;
    }

    private void unexpectedReply() {
        onFailure(new Status(CommonStatusCodes.INTERNAL_ERROR, getOperationName() + ": unexpected reply"));
    }

    private final class Replies extends FirebaseAuthCallbacksStub {
        @Override
        public void onAuthResponse(zzff tokens) {
            response = tokens;
            runOperation();
        }

        @Override
        public void onAuthAndUser(zzff tokens, zzfa account) {
            response = tokens;
            userResponse = account;
            runOperation();
        }

        @Override
        public void onStatus(Status status) {
            onFailure(status);
        }

        @Override
        public void onPhoneCredentialFailed(Status status, PhoneAuthCredential credential) {
            onFailure(status);
        }

        @Override
        public void onAccountInfo(zzem accountInfo) {
            unexpectedReply();
        }

        @Override
        public void onCodeSent() {
            unexpectedReply();
        }

        @Override
        public void onComplete() {
            unexpectedReply();
        }

        @Override
        public void onCancelled() {
            unexpectedReply();
        }

        @Override
        public void onIdToken(String idToken) {
            unexpectedReply();
        }

        @Override
        public void onEmailSent(String email) {
            unexpectedReply();
        }

        @Override
        public void onPasswordReset(String email) {
            unexpectedReply();
        }

        @Override
        public void onRecaptcha(zzek recaptcha) {
            unexpectedReply();
        }

        @Override
        public void onTokenResponse(zzfq tokenResponse) {
            unexpectedReply();
        }

        @Override
        public void onProviderInfo(zzeq providerInfo) {
            unexpectedReply();
        }

        @Override
        public void onPhoneCredential(PhoneAuthCredential credential) {
            unexpectedReply();
        }
    }
}
