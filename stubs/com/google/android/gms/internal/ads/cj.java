// Stand-in for the ads SDK's no-op continuation: sends nothing and gives null.
package com.google.android.gms.internal.ads;

import tasks.PendingResult;

public final class cj implements PendingResult.Continuation {
    public cj(int kind) {
    }

    @Override
    public Object then(PendingResult previous) {
        return null;
    }
}
