// Stand-in for the custom-tabs intent: the intent to start and its activity options.
package intents;

import android.content.Intent;
import android.os.Bundle;

public final class IntentRequest {
    public final Intent intent;
    public final Bundle options;

    public IntentRequest(int kind, Intent intent, Bundle options, boolean unused) {
        this.intent = intent;
        this.options = options;
    }
}
