// Stand-in for the image library's connectivity listener: told when the network comes or goes.
package com.bumptech.glide.manager;

public interface n_2 {
    void a(boolean isConnected);
}
