// Stand-in for the media library's audio format check in track selection: a bare type.
package com.google.android.gms.internal.ads;

public class AudioFormatCheck {
    public AudioFormatCheck(DefaultTrackSelector selector, TrackSelectionParameters parameters) {
    }
}
