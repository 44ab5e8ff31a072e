// Stand-in for the media library's audio manager lookup.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.media.AudioManager;

public final class Kf {
    private Kf() {
    }

    public static AudioManager r(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
