// Stand-in for the media library's seek map: a bare type.
package com.google.android.gms.internal.ads;

public interface SeekMap {
}
