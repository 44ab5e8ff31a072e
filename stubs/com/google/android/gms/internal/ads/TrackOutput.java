// Stand-in for the media library's track output: a bare type.
package com.google.android.gms.internal.ads;

public interface TrackOutput {
}
