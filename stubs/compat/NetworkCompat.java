// Stand-in for the support library's network helper: registers a default-network callback.
package compat;

import android.net.ConnectivityManager;

public final class NetworkCompat {
    private NetworkCompat() {
    }

    public static void registerDefaultNetworkCallback(ConnectivityManager manager, ConnectivityManager.NetworkCallback callback) {
        manager.registerDefaultNetworkCallback(callback);
    }
}
