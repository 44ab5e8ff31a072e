/*
 * Covers several roles of EmojiKeyHandler.INSTANCE. These are deleting emoji spans around the
 * cursor, writing GIF data to a file, and feeding a ByteBuffer to media readers through a
 * MediaDataSource. Further roles are choosing a module version from remote and local numbers and
 * acting as a factory for new objects, an analytics connector and a SQLite open helper. A
 * Robolectric shadow captures the data source that the extractor receives, and helper methods
 * build the text and version inputs.
 */
package app.quiz;

import static app.quiz.EmojiKeyHandler.INSTANCE;
import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.*;
import android.media.*;
import android.text.*;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import androidx.emoji2.text.EmojiSpan;
import app.state.ConnectionState;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import config.OpenHelperConfiguration;
import encoding.Options;
import engine.Resource;
import gif.*;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import modules.ModuleVersions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowMediaExtractor;
import sqlitecallback.OpenHelperCallback;

@RunWith(RobolectricTestRunner.class)
public class EmojiKeyHandlerTest {
    /**
     * E is a single code point above the basic plane, so it takes two chars; TEXT is therefore 7
     * chars long, with the emoji at indexes 1 to 2 and 4 to 5.
     */
    static final String E = new String(Character.toChars(0x1F600)), TEXT = "a" + E + "b" + E + "c";

    // TEXT has an EmojiSpan on each emoji (1-3 and 4-6); returns the text after the delete.
    static String delete(int cursor, int before, int after, boolean byCodePoint, boolean deleted) {
        SpannableStringBuilder text = new SpannableStringBuilder(TEXT);
        text.setSpan(new EmojiSpan(), 1, 3, 0);
        text.setSpan(new EmojiSpan(), 4, 6, 0);
        Selection.setSelection(text, cursor);
        // The method's boolean result must match the expected deleted value, and the text is then
        // returned for comparison.
        assertEquals(deleted, EmojiKeyHandler.deleteEmojiAroundCursor(
                new BaseInputConnection(new View(RuntimeEnvironment.getApplication()), true), text, before, after, byCodePoint));
        return text.toString();
    }

    @Test
    public void deletesEmojiAroundCursor() {
        // With the cursor at 3, one char before falls in the first span, so the whole span from 1
        // to 3 is removed.
        assertEquals("ab" + E + "c", delete(3, 1, 0, false, true));
        assertEquals("a" + E + "bc", delete(4, 0, 1, true, true));
        // One code point on each side covers the span from 1 to 3 and the b at 3, so the deleted
        // range is 1 to 4.
        assertEquals("a" + E + "c", delete(3, 1, 1, true, true));
        // Cursor inside a surrogate pair (code points cannot be counted), or no emoji in reach.
        assertEquals(TEXT, delete(2, 1, 0, true, false));
        assertEquals(TEXT, delete(5, 0, 1, true, false));
        // At the end of the text, the char before the cursor is c, which has no span, so nothing
        // is deleted.
        assertEquals(TEXT, delete(7, 1, 0, false, false));
    }

    @Test
    public void writesGifDataToFile() throws Exception {
        ByteBuffer data = ByteBuffer.wrap("GIF89a-frames".getBytes());
        // The position is moved past six bytes to check that the output does not start from the
        // buffer's position.
        data.position(6);
        Resource gif = () -> new GifDrawable(new GifFrameLoader(data));
        File file = File.createTempFile("gif", null);
        assertTrue(INSTANCE.encode(gif, file, new Options()));
        // The file holds the whole backing array, including the six bytes before the position.
        assertArrayEquals(data.array(), Files.readAllBytes(file.toPath()));
        // The parent of this path is a regular file, so the write fails and encode returns false
        // instead of throwing.
        assertFalse(INSTANCE.encode(gif, new File(file, "x"), new Options()));
    }

    /**
     * The shadow saves the data source given to any MediaExtractor, so the test can read it
     * afterwards.
     */
    @Implements(MediaExtractor.class)
    public static class CapturingExtractor extends ShadowMediaExtractor {
        static MediaDataSource source;

        @Implementation
        protected void setDataSource(MediaDataSource dataSource) { source = dataSource; }
    }

    static void assertReadsBuffer(MediaDataSource source) throws Exception {
        byte[] out = new byte[5];
        assertEquals(5, source.getSize());
        // A read at offset 2 asks for 4 bytes but only 3 remain, so 3, 4 and 5 land in out at
        // indexes 1 to 3 and the call returns 3.
        assertEquals(3, source.readAt(2, out, 1, 4));
        assertArrayEquals(new byte[] {0, 3, 4, 5, 0}, out);
        // Reading at the size, offset 5, returns -1 to mark the end of the data.
        assertEquals(-1, source.readAt(5, out, 0, 1));
    }

    @Test
    @Config(shadows = CapturingExtractor.class)
    public void feedsMediaFromByteBuffer() throws Exception {
        byte[] bytes = {1, 2, 3, 4, 5};
        INSTANCE.initializeExtractor(new MediaExtractor(), ByteBuffer.wrap(bytes));
        assertReadsBuffer(CapturingExtractor.source);
        MediaDataSource[] given = new MediaDataSource[1];
        // The anonymous subclass captures the data source so the same read checks can run on it.
        INSTANCE.initializeRetriever(new MediaMetadataRetriever() {
            @Override
            public void setDataSource(MediaDataSource dataSource) { given[0] = dataSource; }
        }, ByteBuffer.wrap(bytes));
        assertReadsBuffer(given[0]);
    }

    static int[] choose(int remote, int local) {
        ConnectionState s = INSTANCE.selectModule(null, "m", new ModuleVersions() {
            public int getRemoteVersion(Context c, String id, boolean force) { return remote; }
            public int getLocalVersion(Context c, String id) { return local; }
        });
        return new int[] {s.stateCode, s.extraValue, s.count};
    }

    @Test
    public void choosesModuleVersion() {
        // Remote 5 and local 3 give state 0 with extra value 5 and count 1.
        assertArrayEquals(new int[] {0, 5, 1}, choose(5, 3));
        // Remote 0 and local 3 give state 3 with count -1.
        assertArrayEquals(new int[] {3, 0, -1}, choose(0, 3));
        assertArrayEquals(new int[] {0, 0, 0}, choose(0, 0));
    }

    @Test
    public void factoriesMakeTheirObjects() {
        Context app = RuntimeEnvironment.getApplication();
        // Each create call returns a new object.
        assertNotSame(INSTANCE.create(), INSTANCE.create());
        Object connector = INSTANCE.createInstance(new components.ComponentContainer() {
            public <T> T get(Class<T> type) { return type.cast(app); }
        });
        // The connector takes its context from the component container.
        assertSame(app, ((AnalyticsConnectorRegistrar.Connector) connector).context);
        String[] created = new String[1];
        OpenHelperCallback callback = new OpenHelperCallback(1) {
            public void onCreate(SQLiteDatabase db) { created[0] = db.getPath(); }
            public void onUpgrade(SQLiteDatabase db, int from, int to) { }
        };
        var config = new OpenHelperConfiguration(app, "q.db", callback, true, false);
        String path = ((SQLiteOpenHelper) INSTANCE.createOpenHelper(config)).getWritableDatabase().getPath();
        // The database is created in the no-backup files directory, and onCreate runs on that same
        // path.
        assertEquals(new File(app.getNoBackupFilesDir(), "q.db").getPath(), path);
        assertEquals(path, created[0]);
    }
}
