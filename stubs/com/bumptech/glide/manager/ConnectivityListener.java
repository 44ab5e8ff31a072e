// Stand-in for the image library's connectivity listener: told when the network comes or goes.
package com.bumptech.glide.manager;

public interface ConnectivityListener {
    void onConnectivityChanged(boolean isConnected);
}
