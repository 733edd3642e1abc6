// Stand-in for firebase-auth's executor holder (not served): the one background thread on which
// the auth module is loaded.
package authcore;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final ExecutorService executor =
            Executors.newSingleThreadExecutor(new NamedThreadFactory("firebase-auth"));

    private ExecutorHolder() {
    }
}
