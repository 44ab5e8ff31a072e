/*
 * Exercises BrowserSessionHolder, which is built through many constructor shapes and takes a
 * different role with each. Every test builds its own holder through one shape, then checks the
 * results through the public fields first, second, third and flag or through that role's methods.
 * Roles covered include custom tab intents, toString building, table observation counts, a cached
 * preference value, disk cache commits, network callbacks, queued report uploads, a rescheduling
 * collector, track output wrapping, audio track infos, spatializer state and header map and list
 * conversion. Robolectric supplies the application context, the shadowed system services and the
 * main looper.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Spatializer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;

import com.google.android.gms.internal.ads.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import async.TaskQueue;
import diskcache.CacheEntry;
import diskcache.DiskCache;
import gc.GarbageCollector;
import http.Header;
import intents.IntentRequest;
import intents.TabSession;
import network.NetworkCallbackImpl;
import suppliers.LazySupplier;
import tabs.SessionBinder;
import tasks.PendingResult;

@RunWith(RobolectricTestRunner.class)
public class BrowserSessionHolderTest {
    /**
     * This extra name is used both to check that the session key is present and to read the binder
     * stored under it.
     */
    private static final String SESSION = "android.support.customtabs.extra.SESSION";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void buildsCustomTabIntent() {
        // The default locale is set first because the holder with no headers derives
        // Accept-Language from it, giving "fr-FR".
        LocaleList.setDefault(new LocaleList(Locale.FRANCE));
        IntentRequest plain = new BrowserSessionHolder((TabSession) null).build();
        assertEquals(Intent.ACTION_VIEW, plain.intent.getAction());
        assertNull(plain.intent.getPackage());
        assertTrue(plain.intent.hasExtra(SESSION));
        // With a null session the session key is still present but maps to a null binder.
        assertNull(plain.intent.getExtras().getBinder(SESSION));
        assertTrue(plain.intent.getBooleanExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", false));
        assertEquals("fr-FR", plain.intent.getBundleExtra("com.android.browser.headers").getString("Accept-Language"));
        // The built options leave share identity disabled.
        assertFalse(ActivityOptions.fromBundle(plain.options).isShareIdentityEnabled());

        SessionBinder binder = new SessionBinder();
        BrowserSessionHolder tab = new BrowserSessionHolder(new TabSession(new ComponentName("org.web", "org.web.Tabs"), binder));
        Bundle headers = new Bundle();
        headers.putString("Accept-Language", "de");
        ((Intent) tab.first).putExtra("com.android.browser.headers", headers);
        Intent intent = tab.build().intent;
        assertEquals("org.web", intent.getPackage());
        // The binder must be the same object that was given to the session.
        assertSame(binder, intent.getExtras().getBinder(SESSION));
        assertEquals("de", intent.getBundleExtra("com.android.browser.headers").getString("Accept-Language"));
    }

    @Test
    public void toStringListsValues() {
        BrowserSessionHolder helper = new BrowserSessionHolder("Cls");
        helper.putObject("a", null);
        helper.putString("b", null);
        helper.putLong("n", 5);
        helper.putBoolean("t", true);
        helper.putObject("arr", new int[] {1, 2});
        helper.putObject(null, "v");
        // Entries appear in insertion order as name=value. An entry with a null name prints only
        // its value, and an array prints its contents.
        assertEquals("Cls{a=null, b=null, n=5, t=true, arr=[1, 2], v}", helper.toString());
        helper.flag = true;
        // Once flag is set, the null added through putObject is left out, but the null added
        // through putString is still printed.
        assertEquals("Cls{b=null, n=5, t=true, arr=[1, 2], v}", helper.toString());
    }

    @Test
    public void observedTablesReportCrossings() {
        BrowserSessionHolder tables = new BrowserSessionHolder(3);
        assertNull(tables.getTableStateChanges());
        // acquire returns true when some table goes from unobserved to observed; here table 0
        // reaches count 2 and table 2 reaches count 1.
        assertTrue(tables.acquire(0, 0, 2));
        // Table 0 only moves from 2 to 3, so nothing crosses zero and the result is false.
        assertFalse(tables.acquire(0));
        // The change array uses 1 for a table that became observed and 0 for no change, and
        // reading it clears it, so the next read gives null.
        assertArrayEquals(new int[] {1, 0, 1}, tables.getTableStateChanges());
        assertNull(tables.getTableStateChanges());
        // Table 0 drops from 3 to 1, which stays above zero and returns false.
        assertFalse(tables.release(0, 0));
        assertTrue(tables.release(0, 2));
        // Both tables reached zero, which is reported as 2 for each.
        assertArrayEquals(new int[] {2, 0, 2}, tables.getTableStateChanges());
        // Table 1 is counted before index 3 throws, so the change for table 1 remains after the
        // exception.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> tables.acquire(1, 3));
        assertArrayEquals(new int[] {0, 1, 0}, tables.getTableStateChanges());
        // A null id array throws rather than being treated as empty.
        assertThrows(NullPointerException.class, () -> tables.release((int[]) null));
    }

    @Test
    public void preferenceValueIsReadOnceAndWritten() {
        PreferenceStore store = new PreferenceStore(context, "prefs");
        BrowserSessionHolder first = new BrowserSessionHolder(store, "key");
        // The first read finds no stored value and caches that absence.
        assertNull(first.read());
        new BrowserSessionHolder(store, "key").write("v1");
        assertEquals("v1", store.getPreferences().getString("key", null));
        // A write made through another holder does not refresh this holder's cached value.
        assertNull(first.read());
        assertEquals("v1", new BrowserSessionHolder(store, "key").read());
        first.write("v2");
        // A write through the same holder updates both the file and this holder's cache.
        assertEquals("v2", first.read());
        // An empty key is rejected when the holder is built.
        assertThrows(IllegalArgumentException.class, () -> new BrowserSessionHolder(store, ""));
    }

    @Test
    public void diskCacheEditCommitsItsFile() throws IOException {
        DiskCache cache = new DiskCache(new File(folder.getRoot(), "cache"), 1);
        CacheEntry entry = new CacheEntry(cache, "k");
        BrowserSessionHolder editor = new BrowserSessionHolder(cache, entry);
        // getFile throws until the entry's currentEditor is this editor.
        assertThrows(IllegalStateException.class, editor::getFile);
        entry.currentEditor = editor;
        Files.write(editor.getFile().toPath(), "data".getBytes());
        editor.commit();
        // Committing moves the dirty file into the clean slot, so the written bytes appear there
        // and the dirty file is gone.
        assertEquals("data", new String(Files.readAllBytes(entry.cleanFiles[0].toPath())));
        assertFalse(entry.dirtyFiles[0].exists());
        assertTrue(entry.readable);
        // A second commit on the same editor throws.
        assertThrows(IllegalStateException.class, editor::commit);
    }

    @Test
    public void connectivityMonitorTellsListener() {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        List<Boolean> heard = new ArrayList<>();
        BrowserSessionHolder monitor = new BrowserSessionHolder(new LazySupplier<>(() -> manager), heard::add);
        // register returns true and sets flag, matching the connected network that the shadow
        // reports.
        assertTrue(monitor.register());
        assertTrue(monitor.flag);
        NetworkCallbackImpl callback = (NetworkCallbackImpl) monitor.third;
        assertTrue(shadowOf(manager).getNetworkCallbacks().contains(callback));
        callback.onLost(manager.getActiveNetwork());
        // The second loss repeats the first and is expected to produce no extra report.
        callback.onLost(manager.getActiveNetwork());
        callback.onAvailable(manager.getActiveNetwork());
        // The listener is expected to be called through the main looper, so it hears nothing until
        // that looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // Only actual changes reach the listener: one false for the losses and then true.
        assertEquals(Arrays.asList(false, true), heard);
        assertTrue(monitor.flag);
        // Unregistering removes the callback that register added to the manager.
        monitor.unregister();
        assertTrue(shadowOf(manager).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void reportsReachUploaderInOrder() {
        Deque<Runnable> queue = new ArrayDeque<>();
        // Tasks are only collected into the queue here; the executor runs nothing until the loop
        // below drains it.
        BrowserSessionHolder reports = BrowserSessionHolder.create(context, queue::add, true);
        reports.reportEvent(5, 42L);
        reports.reportError(6, 1L, new IOException("outer", new IllegalStateException("inner")));
        PendingResult last = reports.uploadReport(7, 3L, null, "detail", "extra");
        while (!queue.isEmpty()) {
            queue.poll().run();
        }
        // The uploader is the result of the pending value held in third, which is set by the
        // queued work.
        ReportUploader uploader = (ReportUploader) ((PendingResult) reports.third).result;
        // The three reports reach the uploader in the order they were made.
        assertEquals(Arrays.asList(5, 6, 7), uploader.eventIds);
        ErrorReport event = uploader.reports.get(0);
        assertEquals(context.getPackageName(), event.packageName);
        assertEquals(42L, event.value);
        assertEquals(BrowserSessionHolder.reportVersion, event.version);
        ErrorReport error = uploader.reports.get(1);
        assertEquals("java.io.IOException", error.exceptionClass);
        // The stack trace includes the cause, so the inner exception's message appears in it.
        assertTrue(error.stackTrace.contains("inner"));
        // The returned pending result resolves to the same object the uploader holds.
        assertSame(uploader.reports.get(2), last.result);
        assertEquals("detail", ((ErrorReport) last.result).detail);
        assertEquals("extra", ((ErrorReport) last.result).extra);

        BrowserSessionHolder off = BrowserSessionHolder.create(context, Runnable::run, false);
        PendingResult none = off.uploadReport(1, 1L, null, null, null);
        // With reporting disabled, uploadReport still returns a pending result, but its result is
        // null.
        assertNull(none.result);
    }

    @Test
    public void garbageCollectionRunsAndReschedules() {
        int[] runs = {0};
        BrowserSessionHolder scheduler = new BrowserSessionHolder(new GarbageCollector(),
                new TaskQueue(Looper.getMainLooper()), () -> ++runs[0]);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        scheduler.start();
        // No run happens before initialDelayMs has passed.
        looper.idleFor(Duration.ofMillis(GarbageCollector.initialDelayMs - 1));
        assertEquals(0, runs[0]);
        looper.idleFor(Duration.ofMillis(1));
        // The first run happens exactly at initialDelayMs.
        assertEquals(1, runs[0]);
        assertTrue(scheduler.flag);
        looper.idleFor(Duration.ofMillis(GarbageCollector.regularDelayMs));
        // After the first run, each further run comes regularDelayMs later.
        assertEquals(2, runs[0]);
    }

    @Test
    public void trackOutputsAreWrappedAndMarked() {
        List<Object> calls = new ArrayList<>();
        ExtractorOutput delegate = new ExtractorOutput() {
            public TrackOutput track(int id, int type) {
                calls.add("track" + id + "/" + type);
                return new TrackOutput() { };
            }

            public void endTracks() {
                calls.add("endTracks");
            }

            public void seekMap(SeekMap seekMap) {
                calls.add(seekMap);
            }
        };
        BrowserSessionHolder outputs = new BrowserSessionHolder(delegate, new SubtitleParserFactory());
        // Track id 1 with type 3 comes back wrapped in a SubtitleTranscodingTrackOutput.
        TrackOutput wrapped = outputs.track(1, 3);
        assertTrue(wrapped instanceof SubtitleTranscodingTrackOutput);
        // A second request for the same id returns the cached wrapper without calling the delegate
        // again, so "track1/3" is recorded only once.
        assertSame(wrapped, outputs.track(1, 3));
        outputs.endTracks();
        // After the first endTracks, the wrapper still reports parsing errors.
        assertFalse(((SubtitleTranscodingTrackOutput) wrapped).suppressParsingErrors);
        // Track id 2 with type 1 is returned without a wrapper.
        assertFalse(outputs.track(2, 1) instanceof SubtitleTranscodingTrackOutput);
        outputs.endTracks();
        // The second endTracks sets suppressParsingErrors on the existing wrapper.
        assertTrue(((SubtitleTranscodingTrackOutput) wrapped).suppressParsingErrors);
        SeekMap seekMap = new SeekMap() { };
        outputs.seekMap(seekMap);
        // The delegate receives each call once, in call order, and the seek map is passed through
        // as the same object.
        assertEquals(Arrays.asList("track1/3", "endTracks", "track2/1", "endTracks", seekMap), calls);
    }

    @Test
    public void trackListHasOneInfoPerPosition() {
        BrowserSessionHolder tracks = new BrowserSessionHolder(new DefaultTrackSelector(), new TrackSelectionParameters(), true, new int[] {0, 4});
        // A group of 6 tracks with one support value each yields one info per position; each info
        // takes the support value at the same index.
        List<?> infos = tracks.create(1, new TrackGroup(6), new int[] {10, 11, 12, 13, 14, 15});
        assertEquals(6, infos.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(i, ((AudioTrackInfo) infos.get(i)).position);
            assertEquals(10 + i, ((AudioTrackInfo) infos.get(i)).support);
            assertTrue(((AudioTrackInfo) infos.get(i)).enabled);
        }
        // The returned list cannot be changed.
        assertThrows(UnsupportedOperationException.class, () -> infos.remove(0));
    }

    @Test
    public void spatializerStateFollowsDevice() {
        BrowserSessionHolder state = new BrowserSessionHolder(context, new DefaultTrackSelector());
        Spatializer spatializer = (Spatializer) state.first;
        assertNotNull(spatializer);
        // flag reflects whether the device's spatializer reports a nonzero immersive audio level.
        assertEquals(spatializer.getImmersiveAudioLevel() != 0, state.flag);
        assertTrue(state.second instanceof Handler);

        // A null context gives no spatializer.
        BrowserSessionHolder none = new BrowserSessionHolder(null, new DefaultTrackSelector());
        assertNull(none.first);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_AUTOMOTIVE, true);
        BrowserSessionHolder car = new BrowserSessionHolder(context, new DefaultTrackSelector());
        // With the automotive feature present, the spatializer, the handler and the flag are all
        // left unset.
        assertNull(car.first);
        assertNull(car.second);
        assertFalse(car.flag);
    }

    @Test
    public void headersMapAndListBuildEachOther() {
        List<Header> list = Arrays.asList(new Header("Content-Type", "a"), new Header("content-type", "b"), new Header("X", "1"));
        BrowserSessionHolder fromList = new BrowserSessionHolder(new byte[0], true, list);
        Map<?, ?> map = (Map<?, ?>) fromList.second;
        // The map is keyed without regard to case, so "Content-Type" and "content-type" merge into
        // one entry; the later value "b" wins.
        assertEquals(2, map.size());
        assertEquals("b", map.get("CONTENT-TYPE"));
        // The header list held in third cannot be changed.
        assertThrows(UnsupportedOperationException.class, () -> ((List<?>) fromList.third).clear());

        Map<String, String> source = new LinkedHashMap<>();
        source.put("A", "1");
        source.put("B", "2");
        BrowserSessionHolder fromMap = new BrowserSessionHolder(new byte[0], source);
        List<?> headers = (List<?>) fromMap.third;
        // Headers built from the map follow its insertion order, so index 1 is B=2.
        assertEquals("B", ((Header) headers.get(1)).name);
        assertEquals("2", ((Header) headers.get(1)).value);
        // An empty header list gives the shared empty map instance itself.
        assertSame(Collections.EMPTY_MAP, new BrowserSessionHolder(new byte[0], true, new ArrayList<>()).second);
        // A null list with false gives no map at all.
        assertNull(new BrowserSessionHolder(new byte[0], false, null).second);
    }
}
