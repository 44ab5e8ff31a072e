// Stand-in for the image library's GIF frame loader: only its decoder holding the raw GIF data.
package gif;

import java.nio.ByteBuffer;

public final class GifFrameLoader {
    public static final class Decoder {
        public final ByteBuffer data;

        Decoder(ByteBuffer data) {
            this.data = data;
        }
    }

    public final Decoder decoder;

    public GifFrameLoader(ByteBuffer data) {
        decoder = new Decoder(data);
    }
}
