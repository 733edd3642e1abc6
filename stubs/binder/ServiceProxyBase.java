// Stand-in for firebase-auth's binder proxy base (not served; the copy in app/auth/api names it
// here): obtains a parcel with the interface token and sends it to the remote service through
// play-services-base's proxy base.
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.zab;

public abstract class ServiceProxyBase extends zab {
    protected ServiceProxyBase(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    protected final Parcel obtainParcel() {
        return zaa();
    }

    /** Sends the parcel under the given code; the service answers through the callback binder. */
    protected final void transact(int code, Parcel data) {
        try {
            zab(code, data);
        } catch (RemoteException e) {
            throw new IllegalStateException("auth service call " + code + " failed", e);
        }
    }
}
