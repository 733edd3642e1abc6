/*
 * Works out which auth module builds are available and creates an API client for each one. The
 * versions are computed once per process into the static DynamiteVersions fields and reused by
 * later calls. Each client gets its own clone of the options, with the enabled flag set to true
 * only for the local one. The result packs the remote client, the local client and both versions
 * into a ModuleLoadResult, with a client left null when its version is 0.
 */
package app.auth.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.dynamite.DynamiteModule;

import java.util.Collections;
import java.util.concurrent.Callable;

import com.google.android.gms.common.api.GoogleApi;

import com.google.firebase.FirebaseExceptionMapper;

final class ModuleLoaderCallable implements Callable {
  private final ApiOptions settings;
  private final Context context;

  public ModuleLoaderCallable(ApiOptions settings, Context context) {
    this.settings = settings;
    this.context = context;
  }

  private final GoogleApi createClient(boolean local, Context context) {
    // Cloning keeps the shared settings unchanged while enabled is set for one client.
    ApiOptionsBase options = (ApiOptions)this.settings.clone();
    options.enabled = local;
    return new FirebaseAuthClient(context, FirebaseAuthApi.firebaseAuthApi, options, new FirebaseExceptionMapper());
  }

  @Override
  public final Object call()  {
    // Both values are recomputed together if either one is still unset.
    if (DynamiteVersions.loadSource == -1 || DynamiteVersions.localVersion == -1) {
      int localVersion = DynamiteModule.getLocalVersion(this.context, "com.google.firebase.auth");
      int remoteVersion;

      // When there is no local module (version 0), the remote value is set to 1 without asking
      // Play services, so a remote client is still built below.
      if(localVersion == 0) {
        remoteVersion = 1;
      } else {
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        Context context = this.context;

        // Only SUCCESS and SERVICE_VERSION_UPDATE_REQUIRED lead to a remote version lookup. Any
        // other availability result stores 0, so no remote client is created.
        int availability = instance.isGooglePlayServicesAvailable(context, 12451000);

        if (availability == ConnectionResult.SUCCESS) {
          remoteVersion = DynamiteModule.getRemoteVersion(context, "com.google.android.gms.firebase_auth");
        } else if (availability == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
          remoteVersion = DynamiteModule.getRemoteVersion(context, "com.google.android.gms.firebase_auth");
        } else {
          remoteVersion = 0;
        }
      }

      DynamiteVersions.loadSource = remoteVersion;
      DynamiteVersions.localVersion = localVersion;
    }

    GoogleApi local = null;
    // For example, local 0 gives remote 1 and only a remote client, while local 5 with Play
    // services unavailable gives remote 0 and only a local client.
    if (DynamiteVersions.localVersion != 0) {
      local = this.createClient(true, this.context);
    }

    GoogleApi remote = null;
    if (DynamiteVersions.loadSource != 0) {
      remote = this.createClient(false, this.context);
    }

    // No feature map is collected; an empty map is passed.
    ModuleVersionInfo versionInfo = new ModuleVersionInfo(
      DynamiteVersions.loadSource,
      DynamiteVersions.localVersion,
      Collections.emptyMap()
    );
    return new ModuleLoadResult(remote, local, versionInfo);
  }

}
