// Stand-in for the ads SDK's ad view: a blank banner, no ad network.
package J1;

import android.content.Context;

public final class i_2 extends k_2 {
    public i_2(Context context) {
        super(context);
    }
}
