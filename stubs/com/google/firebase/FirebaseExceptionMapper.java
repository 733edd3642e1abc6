// Stand-in for com.google.firebase.FirebaseExceptionMapper (firebase-common, not served): turns a
// failed Google API status into the exception its task fails with.
package com.google.firebase;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;

public class FirebaseExceptionMapper implements StatusExceptionMapper {
    @Override
    public Exception getException(Status status) {
        return new ApiException(status);
    }
}
