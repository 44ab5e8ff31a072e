// Stand-in for the media library's track format: a bare type.
package com.google.android.gms.internal.ads;

public class j2_2 {
}
