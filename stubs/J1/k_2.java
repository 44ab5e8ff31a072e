// Stand-in for the ads SDK's banner view: a blank view, no ad network.
package J1;

import android.content.Context;
import android.widget.FrameLayout;

public class k_2 extends FrameLayout {
    public k_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(h_2 adSize) {
    }

    /** Loads an ad: there is none, so the view stays blank. */
    public void a(g request) {
    }
}
