// Stand-in for the image library's video data source: a MediaDataSource over a ByteBuffer.
package video;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

/**
 * Reads go through a duplicate of the buffer, so the buffer's own position never moves.
 */
public final class ByteBufferDataSource extends MediaDataSource {
    private final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] bytes, int offset, int size) {
        if (position >= buffer.limit())
            return -1;
        ByteBuffer data = buffer.duplicate();
        data.position((int) position);
        int count = Math.min(size, data.remaining());
        data.get(bytes, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
