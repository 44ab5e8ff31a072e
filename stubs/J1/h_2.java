// Stand-in for the ads SDK's ad size: an adaptive banner size of a given width.
package J1;

import android.content.Context;

public final class h_2 {
    private final int widthDp;

    private h_2(int widthDp) {
        this.widthDp = widthDp;
    }

    public static h_2 a(Context context, int widthDp) {
        return new h_2(widthDp);
    }
}
