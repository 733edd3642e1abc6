// Stand-in for a firebase-auth internal (not served): completes the task of one started auth call
// with its result or its failure.
package app.auth.api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

final class OperationListener {
    private final TaskCompletionSource source;

    OperationListener(AuthOperation operation, TaskCompletionSource source) {
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    void onSuccess(Object result) {
        source.trySetResult(result);
    }

    void onFailure(Status status) {
        source.trySetException(AuthResultFactory.exceptionFromStatus(status));
    }
}
