// Stand-in for a firebase-auth internal (not served): the auth API clients made when the module
// was loaded (either may be null) and the module versions.
package app.auth.api;

import com.google.android.gms.common.api.GoogleApi;

final class ModuleLoadResult {
    final GoogleApi remote;
    final GoogleApi local;
    final ModuleVersionInfo versionInfo;

    ModuleLoadResult(GoogleApi remote, GoogleApi local, ModuleVersionInfo versionInfo) {
        this.remote = remote;
        this.local = local;
        this.versionInfo = versionInfo;
    }
}
