// Stand-in for the analytics connector's component registrar: builds a connector for the container's context.
package com.google.firebase.analytics.connector.internal;

import android.content.Context;

import components.ComponentContainer;

public final class AnalyticsConnectorRegistrar {
    /** The connector made for an application; it only knows its application context. */
    public static final class Connector {
        public final Context context;

        Connector(Context context) {
            this.context = context;
        }
    }

    public static Object createConnector(ComponentContainer container) {
        // Uses only the Context; Firebase's registrar also injects the app and an event
        // subscriber.
        return new Connector(container.get(Context.class).getApplicationContext());
    }
}
