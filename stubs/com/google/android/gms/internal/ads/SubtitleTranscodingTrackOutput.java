// Stand-in for the media library's wrapping track output; suppressParsingErrors marks it once the tracks have ended.
package com.google.android.gms.internal.ads;

public class SubtitleTranscodingTrackOutput implements TrackOutput {
    public boolean suppressParsingErrors;

    public SubtitleTranscodingTrackOutput(TrackOutput output, SubtitleParserFactory parserFactory) {
    }
}
