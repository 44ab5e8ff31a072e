// Stand-in for the image library's connectivity monitor: start and stop watching the network.
package com.bumptech.glide.manager;

public interface FrameworkConnectivityMonitor {
    /** Starts watching; returns whether the watch could be registered. */
    boolean register();

    void unregister();
}
