// Stand-in for the image library's network callback: keeps the monitor's state and tells its listener of changes.
package network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import app.browser.BrowserSessionHolder;
import com.bumptech.glide.manager.ConnectivityListener;

public final class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
    private final BrowserSessionHolder monitor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** kind 3: monitor is a connectivity monitor (kind 6) whose first is the listener. */
    public NetworkCallbackImpl(int kind, BrowserSessionHolder monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onAvailable(Network network) {
        mainHandler.post(() -> update(true));
    }

    @Override
    public void onLost(Network network) {
        mainHandler.post(() -> update(false));
    }

    // On the main thread; the listener hears only real changes.
    private void update(boolean connected) {
        boolean was = monitor.flag;
        monitor.flag = connected;
        if (was != connected) {
            ((ConnectivityListener) monitor.first).onConnectivityChanged(connected);
        }
    }
}
