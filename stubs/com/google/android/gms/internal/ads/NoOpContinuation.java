// Stand-in for the ads SDK's no-op continuation: sends nothing and gives null.
package com.google.android.gms.internal.ads;

import tasks.PendingResult;

public final class NoOpContinuation implements PendingResult.Continuation {
    public NoOpContinuation(int kind) {
    }

    @Override
    public Object then(PendingResult previous) {
        return null;
    }
}
