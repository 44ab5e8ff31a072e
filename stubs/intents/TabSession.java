// Stand-in for the custom-tabs session: the browser's component and the callback binder.
package intents;

import android.content.ComponentName;

import tabs.SessionBinder;

public final class TabSession {
    public final ComponentName componentName;
    public final SessionBinder callbackBinder;

    public TabSession(ComponentName componentName, SessionBinder callbackBinder) {
        this.componentName = componentName;
        this.callbackBinder = callbackBinder;
    }
}
