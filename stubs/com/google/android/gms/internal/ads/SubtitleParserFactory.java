// Stand-in for the media library's subtitle parser factory: a bare type.
package com.google.android.gms.internal.ads;

public class SubtitleParserFactory {
}
