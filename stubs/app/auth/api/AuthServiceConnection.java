// Stand-in for a firebase-auth internal (not served; a sign-in service): the Play services client
// that binds the remote auth service and hands out its proxy. Without Play services on the device
// the connection fails and the auth calls fail with that status.
package app.auth.api;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

final class AuthServiceConnection extends GmsClient<FirebaseAuthService> implements AuthServiceProvider {
    private static final int SERVICE_ID = 112;
    private static final String DESCRIPTOR = "com.google.firebase.auth.api.internal.IFirebaseAuthService";

    AuthServiceConnection(Context context, Looper looper, ClientSettings clientSettings, ApiOptions options,
                          ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        super(context, looper, SERVICE_ID, clientSettings, connectionCallbacks, failedListener);
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.firebase.auth.api.gms.service.START";
    }

    @Override
    protected String getServiceDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    protected FirebaseAuthService createServiceInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof FirebaseAuthService ? (FirebaseAuthService) local : new FirebaseAuthServiceProxy(binder);
    }

    @Override
    public int getMinApkVersion() {
        return 12451000;
    }
}
