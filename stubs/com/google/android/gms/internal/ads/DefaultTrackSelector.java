// Stand-in for the media library's track selector: a bare type.
package com.google.android.gms.internal.ads;

public class DefaultTrackSelector {
}
