// Stand-in for the media library's track-selection parameters: a bare type.
package com.google.android.gms.internal.ads;

public class TrackSelectionParameters {
}
