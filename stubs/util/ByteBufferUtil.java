// Stand-in for the image library's byte buffer helper: writes a buffer to a file.
package util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class ByteBufferUtil {
    private ByteBufferUtil() {
    }

    /** Writes the buffer's bytes, from 0 to its limit, to the file (replacing it); the buffer is left as it was. */
    public static void toFile(ByteBuffer buffer, File file) throws IOException {
        // Glide's version instead moves the caller's buffer and forces the write.
        ByteBuffer data = buffer.duplicate();
        data.position(0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            FileChannel channel = out.getChannel();
            while (data.hasRemaining())
                channel.write(data);
        }
    }
}
