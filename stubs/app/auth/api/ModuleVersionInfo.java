// Stand-in for a firebase-auth internal (not served): the versions of the auth module found in
// Play services (remote) and in the app (local), and the features they offer.
package app.auth.api;

import java.util.Map;

final class ModuleVersionInfo {
    final int remoteVersion;
    final int localVersion;
    final Map features;

    ModuleVersionInfo(int remoteVersion, int localVersion, Map features) {
        this.remoteVersion = remoteVersion;
        this.localVersion = localVersion;
        this.features = features;
    }
}
