// Stand-in for the measurement library's service helper: holds the service it works for.
package measurement;

import android.app.Service;

public final class ServiceHelper {
    public final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }
}
