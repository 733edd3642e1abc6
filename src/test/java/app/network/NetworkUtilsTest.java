package app.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    private void setActive(NetworkInfo info) {
        shadowOf(connectivity).setActiveNetworkInfo(info);
    }

    @Test
    public void noActiveNetworkCountsAsOffline() {
        setActive(null);
        assertFalse(NetworkUtils.isOnline(context));
        assertFalse(NetworkUtils.isOnWifi(context));
        assertFalse(NetworkUtils.isOnMobileData(context));
    }

    @Test
    public void wifiIsOnlineButNotMobileData() {
        setActive(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkUtils.isOnline(context));
        assertTrue(NetworkUtils.isOnWifi(context));
        assertFalse(NetworkUtils.isOnMobileData(context));
    }

    @Test
    public void aDisconnectedNetworkIsOffline() {
        setActive(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(NetworkUtils.isOnline(context));
        assertFalse(NetworkUtils.isOnMobileData(context));
    }
}
