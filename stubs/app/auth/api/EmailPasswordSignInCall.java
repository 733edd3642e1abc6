// Stand-in for a firebase-auth internal (not served; a sign-in service): signs in with an email and
// password; the signed-in user goes to the session listener and completes the task.
package app.auth.api;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth.zzdq;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.internal.zzj;
import com.google.firebase.auth.internal.zzp;

import authcore.AuthFeatures;

final class EmailPasswordSignInCall extends AuthOperation {
    private final String email;
    private final String password;
    private final String tenantId;

    EmailPasswordSignInCall(String email, String password, String tenantId) {
        super(2);
        this.email = email;
        this.password = password;
        this.tenantId = tenantId;
    }

    @Override
    public String getOperationName() {
        return "signInWithEmailAndPassword";
    }

    @Override
    public TaskApiCall createTaskOptions() {
        return TaskApiCall.builder().setAutoResolveMissingFeatures(false)
                .setFeatures(!reauthenticate && !linking ? new Feature[]{AuthFeatures.FEATURE} : null)
                .run((client, source) -> {
                    callback = new OperationListener(this, (TaskCompletionSource) source);
                    FirebaseAuthService service = ((AuthServiceProvider) client).getService();
                    if (reauthenticate) {
                        service.signInWithTenant(email, password, tenantId, callbacks);
                    } else {
                        service.fetchSignInMethods(new zzdq(email, password, tenantId), callbacks);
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
