// Stand-in for a firebase-auth internal (not served; a sign-in service): signs in with an email
// credential; the signed-in user goes to the session listener and completes the task.
package app.auth.api;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth.zzds;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.internal.zzj;
import com.google.firebase.auth.internal.zzp;

import authcore.AuthFeatures;

final class EmailSignInCall extends AuthOperation {
    private final zzds request;

    EmailSignInCall(EmailAuthCredential credential) {
        super(2);
        this.request = new zzds(credential);
    }

    @Override
    public String getOperationName() {
        return "signInWithEmailLink";
    }

    @Override
    public TaskApiCall createTaskOptions() {
        return TaskApiCall.builder().setAutoResolveMissingFeatures(false)
                .setFeatures(!reauthenticate && !linking ? new Feature[]{AuthFeatures.FEATURE} : null)
                .run((client, source) -> {
                    callback = new OperationListener(this, (TaskCompletionSource) source);
                    FirebaseAuthService service = ((AuthServiceProvider) client).getService();
                    if (reauthenticate) {
                        service.linkEmailCredential(request.Y0(), callbacks);
                    } else {
                        service.signInWithEmail(request, callbacks);
                    }
                }).build();
    }

    @Override
    public void runOperation() {
        zzp signedIn = AuthApiClient.buildUserInfo(app, userResponse);
        listener.updateSession(response, signedIn);
        setResult(new zzj(signedIn));
    }
}
