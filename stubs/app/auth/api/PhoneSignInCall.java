// Stand-in for a firebase-auth internal (not served; a sign-in service): signs in with a phone
// credential; the signed-in user goes to the session listener and completes the task.
package app.auth.api;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth.zzdu;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.internal.zzj;
import com.google.firebase.auth.internal.zzp;

import authcore.AuthFeatures;

final class PhoneSignInCall extends AuthOperation {
    private final zzdu request;

    PhoneSignInCall(PhoneAuthCredential credential, String tenantId) {
        super(2);
        this.request = new zzdu(credential, tenantId);
    }

    @Override
    public String getOperationName() {
        return "signInWithPhoneNumber";
    }

    @Override
    public TaskApiCall createTaskOptions() {
        return TaskApiCall.builder().setAutoResolveMissingFeatures(false)
                .setFeatures(!reauthenticate && !linking ? new Feature[]{AuthFeatures.FEATURE} : null)
                .run((client, source) -> {
                    callback = new OperationListener(this, (TaskCompletionSource) source);
                    FirebaseAuthService service = ((AuthServiceProvider) client).getService();
                    if (reauthenticate) {
                        service.signInWithPhone(request.Y0(), callbacks);
                    } else {
                        service.setAccountInfo(request, callbacks);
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
