// Stand-in for a firebase-auth internal (not served; a sign-in service): adds an email and password
// credential to the signed-in user; the updated user goes to the session listener and completes the
// task.
package app.auth.api;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth.zzds;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.internal.zzj;
import com.google.firebase.auth.internal.zzp;

import authcore.AuthFeatures;

final class EmailReauthCall extends AuthOperation {
    private final EmailAuthCredential credential;

    EmailReauthCall(EmailAuthCredential credential) {
        super(2);
        this.credential = credential;
    }

    @Override
    public String getOperationName() {
        return "linkEmailPasswordCredential";
    }

    @Override
    public TaskApiCall createTaskOptions() {
        return TaskApiCall.builder().setAutoResolveMissingFeatures(false)
                .setFeatures(!reauthenticate && !linking ? new Feature[]{AuthFeatures.FEATURE} : null)
                .run((client, source) -> {
                    callback = new OperationListener(this, (TaskCompletionSource) source);
                    EmailAuthCredential bound = credential.b1(user);
                    FirebaseAuthService service = ((AuthServiceProvider) client).getService();
                    if (reauthenticate) {
                        service.linkEmailCredential(bound, callbacks);
                    } else {
                        service.signInWithEmail(new zzds(bound), callbacks);
                    }
                }).build();
    }

    @Override
    public void runOperation() {
        zzp linked = AuthApiClient.buildUserInfo(app, userResponse);
        listener.updateSession(response, linked);
        setResult(new zzj(linked));
    }
}
