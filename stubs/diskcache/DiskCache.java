// Stand-in for the disk cache: a directory of entries, each with valueCount files.
package diskcache;

import java.io.File;
import java.io.IOException;

import app.browser.BrowserSessionHolder;

public final class DiskCache {
    public final File directory;
    public final int valueCount;

    public DiskCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    /**
     * Ends an edit: on success each written dirty file replaces its clean file, otherwise the
     * dirty files are deleted. A new entry missing a value is dropped as on failure.
     */
    public static void completeEdit(DiskCache cache, BrowserSessionHolder editor, boolean success) throws IOException {
        synchronized (cache) {
            CacheEntry entry = (CacheEntry) editor.first;
            if (entry.currentEditor != editor) {
                throw new IllegalStateException();
            }
            // The library's disk cache throws IllegalStateException for a new entry's unwritten
            // value instead of quietly failing the edit.
            if (success && !entry.readable) {
                boolean[] written = (boolean[]) editor.second;
                for (int i = 0; i < cache.valueCount; i++) {
                    if (!written[i] || !entry.dirtyFiles[i].exists()) {
                        success = false;
                    }
                }
            }
            for (int i = 0; i < cache.valueCount; i++) {
                File dirty = entry.dirtyFiles[i];
                if (!success) {
                    dirty.delete();
                } else if (dirty.exists()) {
                    File clean = entry.cleanFiles[i];
                    clean.delete();
                    if (!dirty.renameTo(clean)) {
                        throw new IOException("cannot publish " + dirty);
                    }
                }
            }
            // The library's disk cache also updates entry sizes, writes a journal line and may
            // schedule a trim here.
            entry.currentEditor = null;
            entry.readable |= success;
        }
    }
}
