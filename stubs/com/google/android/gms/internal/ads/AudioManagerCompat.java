// Stand-in for the media library's audio manager lookup.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.media.AudioManager;

public final class AudioManagerCompat {
    private AudioManagerCompat() {
    }

    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
