// Stand-in for firebase-auth's binder stub base (not served; the copy in app/auth/api names it
// here): receives the remote side's transactions through play-services-base's stub base and hands
// each one to dispatchTransaction.
package authcore;

import android.os.Parcel;

import com.google.android.gms.internal.base.zaa;

public abstract class RpcStub extends zaa {
    protected RpcStub(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zaa(int code, Parcel data, Parcel reply, int flags) {
        return dispatchTransaction(code, data, reply, flags);
    }

    protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
