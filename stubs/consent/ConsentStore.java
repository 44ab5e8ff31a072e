// Stand-in for the ads consent SDK's stored state: no consent is given, so no ads may be requested.
package consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentStore {
    public final Object lock = new Object();
    public boolean canRequestAds;
    public final Storage storage;

    public ConsentStore(Context context) {
        storage = new Storage(context.getSharedPreferences("consent_store", Context.MODE_PRIVATE));
    }

    public static final class Storage {
        public final SharedPreferences preferences;

        Storage(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
