// Stand-in for the cloud document store: reads config documents from JSON files.
package documents;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import server.SqlEndpoint;
import tasks.CompletionListener;
import tasks.TaskResult;

public final class DocumentStore {
    private DocumentStore() {
    }

    /**
     * Reads &lt;firestore.dir&gt;/&lt;name&gt;.json (default dir stubs/firestore) and tells the listener
     * at once: a missing file gives a document without content, an unreadable one a failed task.
     * "${sql.port}" in text values becomes the SQL endpoint's port setting.
     */
    public static void get(String name, CompletionListener listener) {
        File file = new File(System.getProperty("firestore.dir", "stubs/firestore"), name + ".json");
        if (!file.exists()) {
            listener.onComplete(new TaskResult(new Document(null), null));
            return;
        }
        Map<String, Object> content = new HashMap<>();
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Nested objects and arrays stay JSONObject and JSONArray, and JSON null stays
                // JSONObject.NULL, where the document store gives maps, lists and null.
                Object value = json.get(key);
                content.put(key, value instanceof String
                        ? ((String) value).replace("${sql.port}", String.valueOf(SqlEndpoint.port())) : value);
            }
        } catch (Exception e) {
            listener.onComplete(new TaskResult(null, e));
            return;
        }
        listener.onComplete(new TaskResult(new Document(content), null));
    }
}
