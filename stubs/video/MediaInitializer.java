// Stand-in for the image library's video decoder initializer: points an extractor or retriever at the data.
package video;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaInitializer {
    void initializeExtractor(MediaExtractor extractor, Object data) throws IOException;

    void initializeRetriever(MediaMetadataRetriever retriever, Object data);
}
