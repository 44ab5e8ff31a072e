package app.browser;

import android.content.Intent;

/** What a service doing wakeful work offers its helper. */
public interface ServiceCallbacks {
    /** Stops the service if startId is its latest start; returns whether it stopped (as Service.stopSelfResult). */
    boolean stopForStartId(int startId);

    /** Releases the wake hold of the intent that started the work. */
    void completeIntent(Intent intent);
}
