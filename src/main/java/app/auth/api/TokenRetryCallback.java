/*
 * Continuation that decides whether a finished auth task is started again.
 */
package app.auth.api;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.ApiException;

final class TokenRetryCallback implements Continuation {
   private final AuthApiClient client;

   private final PendingCall request;

   TokenRetryCallback(AuthApiClient client, PendingCall request) {
      this.client = client;
      this.request = request;
   }

   @Override
   public final Object then(Task task) {
      // Only an ApiException triggers a retry, which restarts the request's operation through
      // startRetryOperation. A success or any other failure returns the original task unchanged.
      return task.getException() instanceof ApiException ? this.client.startRetryOperation(this.request.getOperation()) : task;
   }
}
