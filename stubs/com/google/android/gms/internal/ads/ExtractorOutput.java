// Stand-in for the media library's extractor output: hands out track outputs and takes the seek map.
package com.google.android.gms.internal.ads;

public interface ExtractorOutput {
    TrackOutput track(int id, int type);

    /** Called once all tracks are known. */
    void endTracks();

    void seekMap(SeekMap seekMap);
}
