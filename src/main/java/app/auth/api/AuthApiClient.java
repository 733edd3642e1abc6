/*
 * Front end for authentication requests. Each public method wraps its arguments in a call or
 * operation object and binds it to the FirebaseApp, the optional user and the listeners through
 * chained withX setters. It then starts the object and passes the started task through
 * attachRetry. The constructor starts loading the auth module on a background executor and keeps
 * that Future, so later loadAuthModule calls reuse the same load. buildUserInfo is shared with the
 * link calls, which use it to turn a returned account record into a user before updating the
 * session.
 */
package app.auth.api;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzfa;
import com.google.android.gms.internal.firebase_auth.zzfj;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.internal.zzl;
import com.google.firebase.auth.internal.zzp;
import com.google.firebase.auth.internal.zzr;

import authinternal.ReauthListener;
import authinternal.SessionListener;
import authinternal.TimestampUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import authcore.ExecutorHolder;
import authcore.TaskExecutor;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;

public final class AuthApiClient extends AuthClientBase {
  private final Context context;
  private final ApiOptions settings;
  /**
   * Module-loading Future, written once in the constructor and read back by loadAuthModule.
   */
  private final Future initFuture;

  AuthApiClient(Context context, ApiOptions settings) {
    this.context = context;
    this.settings = settings;
    // loadAuthModule still sees initFuture as null here, so this call always submits a new
    // ModuleLoaderCallable; the field is only set after it returns.
    this.initFuture = loadAuthModule();
  }

  // Chains a continuation that retries the call when the task failed with an ApiException.
  private final Task attachRetry(Task task, PendingCall call) {
    return task.continueWithTask(new TokenRetryCallback(this, call));
  }

  /**
   * Builds a user from an account record. The list always starts with an entry tagged "firebase",
   * followed by one zzl per element of h1(); for example, a record whose h1() has two elements
   * yields three entries. Both arguments must be non-null, or Preconditions throws before any work
   * is done.
   */
  static zzp buildUserInfo(FirebaseApp app, zzfa accountInfo) {
    Preconditions.checkNotNull(app);
    Preconditions.checkNotNull(accountInfo);
    List userInfos = new ArrayList();
    userInfos.add(new zzl(accountInfo, "firebase"));
    List providerInfos = accountInfo.h1();
    // A null or empty h1() list is allowed and leaves only the "firebase" entry.
    if (providerInfos != null && !providerInfos.isEmpty()) {
      for(int i = 0; i < providerInfos.size(); ++i) {
        userInfos.add(new zzl((zzfj)providerInfos.get(i)));
      }
    }

    zzp user = new zzp(app, userInfos);
    // The remaining setters copy values from the record onto the user in this order; j1() is first
    // converted through TimestampUtils.
    user.o1(new zzr(accountInfo.f1(), accountInfo.e1()));
    user.q1(accountInfo.g1());
    user.p1(accountInfo.i1());
    user.h1(TimestampUtils.toTimestamp(accountInfo.j1()));
    return user;
  }

  @Override
  final Future loadAuthModule() {
    // Returns the stored Future when there is one, so after construction the module load is not
    // submitted again.
    Future future = this.initFuture;
    if (future != null) {
      return future;
    }
    Context context = this.context;
    ApiOptions settings = this.settings;
    ModuleLoaderCallable callable = new ModuleLoaderCallable(settings, context);
    // The callable runs on ExecutorHolder.executor, and the Future yields the ModuleLoadResult
    // built by ModuleLoaderCallable.call.
    return TaskExecutor.getInstance().withExecutor(ExecutorHolder.executor).submit(callable);
  }

  public final Task signInWithCredential(FirebaseApp app, AuthCredential credential, String tenant, SessionListener listener) {
    CredentialSignInCall call = new CredentialSignInCall(credential, tenant);
    // The configured call is cast back to its concrete type so that the same object is both
    // started and handed to the retry continuation.
    call = (CredentialSignInCall) call.withApp(app).withListener(listener);
    return attachRetry(startOperation(call), call);
  }

  public final Task signInWithEmail(FirebaseApp app, EmailAuthCredential credential, SessionListener listener) {
    EmailSignInCall call = new EmailSignInCall(credential);
    call = (EmailSignInCall) call.withApp(app).withListener(listener);
    return attachRetry(startOperation(call), call);
  }

  /**
   * Chooses the link request by credential type. An already-linked provider fails at once, email
   * credentials split on f1(), phone credentials use LinkPhoneCredentialCall, and any other
   * credential goes through LinkFederatedCredentialCall. All four arguments are checked for null
   * first.
   */
  public final Task linkCredential(FirebaseApp app, FirebaseUser user, AuthCredential credential, ReauthListener reauthListener) {
    Preconditions.checkNotNull(app);
    Preconditions.checkNotNull(credential);
    Preconditions.checkNotNull(user);
    Preconditions.checkNotNull(reauthListener);
    // A null e1() list skips the already-linked check and falls through to the type dispatch.
    List providerIds = user.e1();
    // The user is already linked to this credential's provider.
    if (providerIds != null && providerIds.contains(credential.Y0())) {
      // No service call is made: the returned Task has already failed with the exception built
      // from status 17015, and no retry continuation is attached.
      return Tasks.forException(AuthResultFactory.exceptionFromStatus(new Status(17015)));
    } else if (credential instanceof EmailAuthCredential) {
      EmailAuthCredential emailCredential = (EmailAuthCredential) credential;
      // When f1() is false the request goes through EmailReauthCall; only when it is true is
      // LinkEmailCredentialCall used.
      if (!emailCredential.f1()) {
        EmailReauthCall reauthCall = new EmailReauthCall(emailCredential);
        // The same ReauthListener is registered both as the general listener and as the reauth
        // listener, as in every user-bound method below.
        reauthCall = (EmailReauthCall) reauthCall.withApp(app).withUser(user).withListener(reauthListener).withReauthListener(reauthListener);
        return attachRetry(startOperation(reauthCall), reauthCall);
      } else {
        LinkEmailCredentialCall linkEmailCall = new LinkEmailCredentialCall(emailCredential);
        linkEmailCall = (LinkEmailCredentialCall) linkEmailCall.withApp(app).withUser(user).withListener(reauthListener).withReauthListener(reauthListener);
        return attachRetry(startOperation(linkEmailCall), linkEmailCall);
      }
    } else if (credential instanceof PhoneAuthCredential) {
      PhoneAuthCredential phoneCredential = (PhoneAuthCredential) credential;
      LinkPhoneCredentialCall linkPhoneCall = new LinkPhoneCredentialCall(phoneCredential);
      linkPhoneCall = (LinkPhoneCredentialCall) linkPhoneCall.withApp(app).withUser(user).withListener(reauthListener).withReauthListener(reauthListener);
      return attachRetry(startOperation(linkPhoneCall), linkPhoneCall);
    } else {
      Preconditions.checkNotNull(app);
      Preconditions.checkNotNull(credential);
      Preconditions.checkNotNull(user);
      Preconditions.checkNotNull(reauthListener);
      LinkFederatedCredentialCall federatedCall = new LinkFederatedCredentialCall(credential);
      federatedCall = (LinkFederatedCredentialCall) federatedCall.withApp(app).withUser(user).withListener(reauthListener).withReauthListener(reauthListener);
      return attachRetry(startOperation(federatedCall), federatedCall);
    }
  }

  public final Task refreshAccessToken(FirebaseApp app, FirebaseUser user, String refreshToken, ReauthListener reauthListener) {
    GetAccessTokenCall call = new GetAccessTokenCall(refreshToken);
    call = (GetAccessTokenCall) call.withApp(app).withUser(user).withListener(reauthListener).withReauthListener(reauthListener);
    // Unlike the other methods, this one starts through startRetryOperation, the same entry point
    // TokenRetryCallback uses for a retry.
    return attachRetry(startRetryOperation(call), call);
  }

  public final Task signInWithPhone(FirebaseApp app, PhoneAuthCredential credential, String tenant, SessionListener listener) {
    PhoneSignInCall call = new PhoneSignInCall(credential, tenant);
    call = (PhoneSignInCall) call.withApp(app).withListener(listener);
    return attachRetry(startOperation(call), call);
  }

  /**
   * This method and the three after it build ReauthenticateWith operations rather than the Link
   * calls chosen by linkCredential, and they skip linkCredential's null checks and already-linked
   * check.
   */
  public final Task linkWithProvider(FirebaseApp app, FirebaseUser user, AuthCredential credential, String tenant, ReauthListener reauthListener) {
    ReauthenticateWithCredentialOperation operation = new ReauthenticateWithCredentialOperation(credential, tenant);
    operation = (ReauthenticateWithCredentialOperation) operation.withApp(app).withUser(user).withListener(reauthListener).withReauthListener(reauthListener);
    return attachRetry(startOperation(operation), operation);
  }

  public final Task linkWithEmail(FirebaseApp app, FirebaseUser user, EmailAuthCredential credential, ReauthListener reauthListener) {
    ReauthenticateWithEmailLinkOperation operation = new ReauthenticateWithEmailLinkOperation(credential);
    operation = (ReauthenticateWithEmailLinkOperation) operation.withApp(app).withUser(user).withListener(reauthListener).withReauthListener(reauthListener);
    return attachRetry(startOperation(operation), operation);
  }

  public final Task linkWithPhone(FirebaseApp app, FirebaseUser user, PhoneAuthCredential credential, String tenant, ReauthListener reauthListener) {
    ReauthenticateWithPhoneOperation operation = new ReauthenticateWithPhoneOperation(credential, tenant);
    operation = (ReauthenticateWithPhoneOperation) operation.withApp(app).withUser(user).withListener(reauthListener).withReauthListener(reauthListener);
    return attachRetry(startOperation(operation), operation);
  }

  public final Task linkWithEmailPassword(FirebaseApp app, FirebaseUser user, String email, String password, String tenant, ReauthListener reauthListener) {
    ReauthenticateWithEmailPasswordOperation operation = new ReauthenticateWithEmailPasswordOperation(email, password, tenant);
    operation = (ReauthenticateWithEmailPasswordOperation) operation.withApp(app).withUser(user).withListener(reauthListener).withReauthListener(reauthListener);
    return attachRetry(startOperation(operation), operation);
  }

  /**
   * This method does no argument checks of its own; email, password and tenant go straight into
   * the call object.
   */
  public final Task signInWithEmailPassword(FirebaseApp app, String email, String password, String tenant, SessionListener listener) {
    EmailPasswordSignInCall call = new EmailPasswordSignInCall(email, password, tenant);
    call = (EmailPasswordSignInCall) call.withApp(app).withListener(listener);
    return attachRetry(startOperation(call), call);
  }

}
