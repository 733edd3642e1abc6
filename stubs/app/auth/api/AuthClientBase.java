// Stand-in for a firebase-auth internal (not served; a sign-in service): starts an auth call on the
// clients of the loaded auth module. The first attempt goes to Play services' module; the retry
// path goes to the bundled module when there is one, with the older transaction and no required
// features.
package app.auth.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

abstract class AuthClientBase {
    /** The pending or finished load of the auth module; its result is a ModuleLoadResult. */
    abstract Future loadAuthModule();

    final Task startOperation(PendingCall call) {
        return start(call.getOperation(), false);
    }

    final Task startRetryOperation(PendingCall call) {
        return start(call.getOperation(), true);
    }

    private Task start(AuthOperation operation, boolean retry) {
        ModuleLoadResult modules;
        try {
            modules = (ModuleLoadResult) loadAuthModule().get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            return Tasks.forException(cause instanceof Exception ? (Exception) cause : e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Tasks.forException(e);
        }
        GoogleApi client = modules.remote;
        if (retry) {
            operation.reauthenticate = true;
            operation.linking = true;
            if (modules.local != null) {
                client = modules.local;
            }
        }
        if (client == null) {
            client = modules.local;
        }
        if (client == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED,
                    operation.getOperationName() + ": no auth module")));
        }
        return client.doWrite(operation.createTaskOptions());
    }
}
