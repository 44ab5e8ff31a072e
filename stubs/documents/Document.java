// Stand-in for the cloud document store's document snapshot.
package documents;

import java.util.Map;

public final class Document {
    /** The fields, or null when the document does not exist. */
    public final Map<String, Object> content;

    public Document(Map<String, Object> content) {
        this.content = content;
    }

    public Map<String, Object> getData() {
        return content;
    }
}
