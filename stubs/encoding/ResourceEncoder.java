// Stand-in for the image library's resource encoder: writes a resource to a file.
package encoding;

import java.io.File;

public interface ResourceEncoder {
    boolean encode(Object resource, File file, Options options);

    int getEncodeStrategy(Options options);
}
