// Stand-in for a firebase-auth internal (not served): the Google API through which the auth calls
// reach the auth service in Play services.
package app.auth.api;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;

final class FirebaseAuthClient extends GoogleApi<ApiOptions> {
    @SuppressWarnings("unchecked")
    FirebaseAuthClient(Context context, Api api, ApiOptionsBase options, StatusExceptionMapper mapper) {
        super(context, (Api<ApiOptions>) api, (ApiOptions) options, mapper);
    }
}
