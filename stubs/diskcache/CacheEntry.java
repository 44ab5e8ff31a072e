// Stand-in for the disk cache's entry: its clean (published) and dirty (being edited) files.
package diskcache;

import java.io.File;

public final class CacheEntry {
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    /** True once a first edit has been committed. */
    public boolean readable;
    /** The editor working on this entry, or null. */
    public Object currentEditor;

    public CacheEntry(DiskCache cache, String key) {
        cleanFiles = new File[cache.valueCount];
        dirtyFiles = new File[cache.valueCount];
        for (int i = 0; i < cache.valueCount; i++) {
            cleanFiles[i] = new File(cache.directory, key + "." + i);
            dirtyFiles[i] = new File(cache.directory, key + "." + i + ".tmp");
        }
    }
}
