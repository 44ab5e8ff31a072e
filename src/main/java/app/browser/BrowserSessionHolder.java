/*
 * Packs many unrelated behaviours into one class. Each constructor sets kind, and the fields
 * first, second, third and flag then hold different state for each kind. Examples: kind 6 tracks
 * the default network; kind 7 wraps an extractor output and caches one subtitle wrapper per track
 * id; kind 14 builds a custom-tab view intent; kind 15 counts table observers and reports changes
 * in which tables are observed; kind 13 builds a "name{key=value}" string from a chain of holders;
 * kind 4 edits a disk cache entry. The methods never check kind, so each one must only be called
 * on an instance built for the kind it casts its fields to.
 */
package app.browser;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.Spatializer;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Browser;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.bumptech.glide.manager.ConnectivityListener;
import com.bumptech.glide.manager.FrameworkConnectivityMonitor;
import com.google.android.gms.internal.ads.TrackSelectionParameters;
import com.google.android.gms.internal.ads.SpatializerStateListener;
import com.google.android.gms.internal.ads.CollectPreconditions;
import com.google.android.gms.internal.ads.TrackInfoFactory;
import com.google.android.gms.internal.ads.DefaultTrackSelector;
import com.google.android.gms.internal.ads.AudioManagerCompat;
import com.google.android.gms.internal.ads.HandlerExecutor;
import com.google.android.gms.internal.ads.DisabledReportStartup;
import com.google.android.gms.internal.ads.ImmutableList;
import com.google.android.gms.internal.ads.ExtractorOutput;
import com.google.android.gms.internal.ads.NoOpContinuation;
import com.google.android.gms.internal.ads.TrackGroup;
import com.google.android.gms.internal.ads.ReportBuilder;
import com.google.android.gms.internal.ads.Assertions;
import com.google.android.gms.internal.ads.SubtitleParserFactory;
import com.google.android.gms.internal.ads.SeekMap;
import com.google.android.gms.internal.ads.SubtitleTranscodingTrackOutput;
import com.google.android.gms.internal.ads.Util;
import com.google.android.gms.internal.ads.ReportUploader;
import com.google.android.gms.internal.ads.ErrorReport;
import com.google.android.gms.internal.ads.TrackOutput;
import com.google.android.gms.internal.ads.AudioFormatCheck;
import com.google.android.gms.internal.ads.AudioTrackInfo;
import com.google.android.gms.internal.ads.ImmutableCollection;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import async.TaskQueue;
import async.TimerId;
import checks.Checks;
import colors.ColorSchemeBuilder;
import common.DelegatingRunnable;
import compat.NetworkCompat;
import diskcache.CacheEntry;
import diskcache.DiskCache;
import gc.CollectorTarget;
import gc.GarbageCollector;
import gc.Scheduler;
import holders.UnconditionalHolder;
import http.Header;
import intents.IntentRequest;
import intents.TabSession;
import metadata.MetadataStore;
import network.NetworkCallbackImpl;
import objects.ValueHolder;
import reports.KeyMap;
import reports.ReportContinuation;
import suppliers.LazySupplier;
import tabs.ActivityOptionsUtil;
import tabs.LocaleUtil;
import tabs.SessionBinder;
import tabs.ShareIdentityUtil;
import tasks.PendingResult;
import tasks.ResultSource;
import validation.Validate;

public final class BrowserSessionHolder implements FrameworkConnectivityMonitor, ExtractorOutput, TrackInfoFactory, Scheduler {
    /**
     * Read once per report in uploadReport. Because it is volatile, a new value written from
     * another thread is used by the next report.
     */
    public static volatile int reportVersion = 1;
    // Selects which of the merged behaviours this instance carries.
    public int kind;
    /**
     * Its meaning depends on kind: the listener for kind 6, the Intent for kind 14, the per-table
     * observer counts for kind 15, the cache entry for kind 4, the preference key for kind 0, and
     * the context for kind 9.
     */
    public final Object first;
    /**
     * For kind 0 this caches the preference value once read() has loaded it. For kind 15 it holds
     * the last reported observed state of each table. For kind 13 it stays the head of the holder
     * chain.
     */
    public Object second;
    /**
     * Its meaning also depends on kind. For kind 7 it is set once a non-subtitle track is
     * requested. For kind 15 it means the counts changed since the last getTableStateChanges. For
     * kind 0 it means the value was loaded. For kind 9 it means reporting is enabled. For kind 13
     * it means null values are omitted.
     */
    public boolean flag;
    /**
     * For kind 13 this is the tail of the holder chain, which each put method advances. For kind 9
     * it is the pending startup result that reports are chained onto.
     */
    public Object third;

    /**
     * Kind 6. second supplies the ConnectivityManager and third is the callback registered in register()
     * and removed in unregister(). flag holds whether a network was active at registration.
     */
    public BrowserSessionHolder(LazySupplier connectivityManagerSupplier, ConnectivityListener listener) {
        this.kind = 6;
        this.third = new NetworkCallbackImpl(3, this);
        this.second = connectivityManagerSupplier;
        this.first = listener;
    }


    /**
     * Kind 11. With no context, no AudioManager, or when Util.isAutomotive(context) is true, every
     * field stays null or false, and no listener is added.
     */
    public BrowserSessionHolder(Context context, DefaultTrackSelector selector) {
        this.kind = 11;
        AudioManager manager = context == null ? null : AudioManagerCompat.getAudioManager(context);
        if (manager == null || Util.isAutomotive(context)) {
            this.first = null;
            this.flag = false;
            this.second = null;
            this.third = null;
        } else {
            Spatializer spatializer = manager.getSpatializer();
            this.first = spatializer;
            // flag is true for any immersive audio level other than none.
            this.flag = spatializer.getImmersiveAudioLevel() != Spatializer.SPATIALIZER_IMMERSIVE_LEVEL_NONE;
            SpatializerStateListener listener = new SpatializerStateListener(this, selector);
            this.third = listener;
            // The calling thread must have a Looper. Spatializer state changes are then delivered
            // through a Handler on that same thread.
            Looper myLooper = Looper.myLooper();
            Assertions.checkNotNull(myLooper);
            Handler handler = new Handler(myLooper);
            this.second = handler;
            spatializer.addOnSpatializerStateChangedListener(new HandlerExecutor(handler, 2), listener);
        }
    }

    /**
     * Kind 10. third holds one entry per group index passed to create().
     */
    public BrowserSessionHolder(DefaultTrackSelector selector, TrackSelectionParameters parameters, boolean enabled, int[] indices) {
        this.kind = 10;
        this.first = selector;
        this.second = parameters;
        this.flag = enabled;
        this.third = indices;
    }

    /**
     * Kind 13. second and third both start at the same empty sentinel holder. second stays as the
     * head that toString walks from, while third moves to each new tail. With flag false, null
     * values are printed.
     */
    public BrowserSessionHolder(String className) {
            this.kind = 13;
            ValueHolder holder = new ValueHolder(13);
            this.third = holder;
            this.second = holder;
            this.flag = false;
            this.first = className;
        }

         /**
          * Kind 14 with a session. It targets the intent at the session's package and attaches the
          * session's callback binder under the session key, which build() then leaves in place.
          * flag starts true, so the built intent enables instant apps.
          */
         public BrowserSessionHolder(TabSession session) {
        this.kind = 14;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        this.first = intent;
        this.second = new ColorSchemeBuilder();
        this.flag = true;
        if (session != null) {
            intent.setPackage(session.componentName.getPackageName());
            SessionBinder binder = session.callbackBinder;
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", binder);
            intent.putExtras(bundle);
        }
            }

        /**
         * Kind 15. Holds three parallel arrays indexed by table id: observer counts, the last
         * reported observed state, and reusable change codes. Any table id passed to acquire or
         * release must be below tableCount.
         */
        public BrowserSessionHolder(int tableCount) {
        this.kind = 15;
        this.first = new long[tableCount];
        this.second = new boolean[tableCount];
        this.third = new int[tableCount];
    }

    /**
     * Kind 7. For type 3 it returns the wrapper cached for that id and creates it only on the
     * first request. Repeated calls for the same id therefore reuse one wrapper, and the delegate
     * is asked for that track only once.
     */
    @Override
    public TrackOutput track(int id, int type) {
        ExtractorOutput delegate = (ExtractorOutput) this.first;
        // Any request for a type other than 3 is passed through and sets flag. endTracks() then marks
        // every cached wrapper.
        if (type != 3) {
            this.flag = true;
            return delegate.track(id, type);
        }
        SparseArray outputs = (SparseArray) this.third;
        SubtitleTranscodingTrackOutput existing = (SubtitleTranscodingTrackOutput) outputs.get(id);
        if (existing != null) {
            return existing;
        }
        SubtitleTranscodingTrackOutput created = new SubtitleTranscodingTrackOutput(delegate.track(id, 3), (SubtitleParserFactory) this.second);
        outputs.put(id, created);
        return created;
    }

    @Override
    public ImmutableList create(int index, TrackGroup group, int[] support) {
        TrackSelectionParameters parameters = (TrackSelectionParameters) this.second;
        AudioFormatCheck helper = new AudioFormatCheck((DefaultTrackSelector) this.first, parameters);
        int selected = ((int[]) this.third)[index];
        CollectPreconditions.checkNonnegative(4, "initialCapacity");
        // Starts at capacity 4 and grows only when ImmutableCollection.expandedCapacity returns more than the current length.
        Object[] items = new Object[4];
        int count = 0;
        // Builds one AudioTrackInfo per position of the group, using that position's support value.
        for (int position = 0; position < group.length; position++) {
            AudioTrackInfo item = new AudioTrackInfo(index, group, position, parameters, support[position], this.flag, helper);
            int newCount = count + 1;
            int capacity = ImmutableCollection.expandedCapacity(items.length, newCount);
            if (capacity > items.length) {
                items = Arrays.copyOf(items, capacity);
            }
            items[count] = item;
            count = newCount;
        }
        // count, not items.length, gives the number of filled slots, since items may have spare
        // capacity.
        return ImmutableList.asImmutableList(count, items);
    }


    /**
     * Kind 14. Fills the intent with custom-tab extras and returns it together with any activity
     * options as a bundle.
     */
    public IntentRequest build() {
        Intent intent = (Intent) this.first;
        // Without a session, a null binder is still stored under the session key, so the built
        // intent always carries that extra.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.flag);
        ((ColorSchemeBuilder) this.second).getClass();
        intent.putExtras(new Bundle());
        // The share state is always written as 0.
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        // On API 24 and later, adds an Accept-Language header from the current language tags.
        // Existing headers are kept, and a caller-supplied Accept-Language is never replaced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String languages = LocaleUtil.getLanguageTags();
            if (!TextUtils.isEmpty(languages)) {
                Bundle bundleExtra = intent.hasExtra(Browser.EXTRA_HEADERS) ? intent.getBundleExtra(Browser.EXTRA_HEADERS) : new Bundle();
                if (!bundleExtra.containsKey("Accept-Language")) {
                    bundleExtra.putString("Accept-Language", languages);
                    intent.putExtra(Browser.EXTRA_HEADERS, bundleExtra);
                }
            }
        }
        // On API 34 and later, creates basic options if none were set and turns identity sharing
        // off. On those versions third is therefore never null when the request is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (this.third == null) {
                this.third = ActivityOptionsUtil.makeBasic();
            }
            ShareIdentityUtil.setShareIdentityEnabled((ActivityOptions) this.third, false);
        }
        ActivityOptions activityOptions = (ActivityOptions) this.third;
        // The options become a bundle, or null when third is still null.
        return new IntentRequest(18, intent, activityOptions != null ? activityOptions.toBundle() : null, false);
    }

    /**
     * Kind 9. When disabled, it only chains a no-op continuation onto the pending startup result.
     * Otherwise it builds an ErrorReport with the package name, the value and the current
     * reportVersion, and chains a ReportContinuation carrying that builder and eventId, run on the
     * stored executor.
     */
    public PendingResult uploadReport(int eventId, long value, Exception exception, String detail, String extra) {
        if (!this.flag) {
            return ((PendingResult) this.third).continueWith((Executor) this.second, new NoOpContinuation(29));
        }
        Context context = (Context) this.first;
        ReportBuilder builder = ErrorReport.newBuilder();
        String packageName = context.getPackageName();
        builder.copyOnWrite();
        ErrorReport.setPackageName(builder.instance, packageName);
        builder.copyOnWrite();
        ErrorReport.setValue(builder.instance, value);
        int version = reportVersion;
        builder.copyOnWrite();
        ErrorReport.setVersion(builder.instance, version);
        // The stack trace and exception class are set only for a non-null exception, and extra and
        // detail only when they are non-null. As a result, reportEvent sends just the package,
        // value and version.
        if (exception != null) {
            StringWriter stringWriter = new StringWriter();
            exception.printStackTrace(new PrintWriter(stringWriter));
            String stackTrace = stringWriter.toString();
            builder.copyOnWrite();
            ErrorReport.setStackTrace(builder.instance, stackTrace);
            String name = exception.getClass().getName();
            builder.copyOnWrite();
            ErrorReport.setExceptionClass(builder.instance, name);
        }
        if (extra != null) {
            builder.copyOnWrite();
            ErrorReport.setExtra(builder.instance, extra);
        }
        if (detail != null) {
            builder.copyOnWrite();
            ErrorReport.setDetail(builder.instance, detail);
        }
        return ((PendingResult) this.third).continueWith((Executor) this.second, new ReportContinuation(builder, eventId, 14));
    }

    /**
     * Kind 14 with no session, so build() adds a null session binder.
     */
    public BrowserSessionHolder() {
        this.kind = 14;
        this.first = new Intent(Intent.ACTION_VIEW);
        this.second = new ColorSchemeBuilder();
        this.flag = true;
    }
    /**
     * Holds only an exception, under a caller-chosen kind, with first and second left null.
     */
    public BrowserSessionHolder(int kind, Exception exception) {
        this.kind = kind;
        this.flag = false;
        this.first = null;
        this.second = null;
        this.third = exception;
    }

    /**
     * Generic constructor. create() uses it for kind 9 with the context, executor, pending startup
     * result and enabled flag.
     */
    public BrowserSessionHolder(int kind, Object firstValue, Object secondValue, Object thirdValue, boolean enabled) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
        this.third = thirdValue;
        this.flag = enabled;
    }
    
    /**
     * Kind 0. The store supplies SharedPreferences, and the key must be non-empty. second stays
     * unset until read() loads the value.
     */
    public BrowserSessionHolder(PreferenceStore store, String key) {
        this.kind = 0;
        this.third = store;
        Validate.notEmpty(key);
        this.first = key;
    }
    /**
     * Kind 7. third maps track ids to subtitle wrappers and starts empty.
     */
    public BrowserSessionHolder(ExtractorOutput delegate, SubtitleParserFactory parserFactory) {
        this.kind = 7;
        this.first = delegate;
        this.second = parserFactory;
        this.third = new SparseArray<>();
    }
    public BrowserSessionHolder(Object firstValue, int kind, Object secondValue) {
        this.kind = kind;
        this.flag = false;
        this.first = firstValue;
        this.second = secondValue;
        this.third = null;
    }
    /**
     * Kind 4. second tracks which values were written, and it exists only for an entry that is not
     * yet readable. For a readable entry it stays null, and getFile only touches it when the entry
     * is not readable.
     */
    public BrowserSessionHolder(DiskCache cache, CacheEntry entry) {
        this.kind = 4;
        this.third = cache;
        this.first = entry;
        this.second = entry.readable ? null : new boolean[cache.valueCount];
    }

    /**
     * Kind 1. The key map is sized 8192 when internal and 1024 otherwise, and starts unmarked.
     * second starts as an empty reference.
     */
    public BrowserSessionHolder(MetadataStore store, boolean internal) {
        this.kind = 1;
        this.third = store;
        this.second = new AtomicReference<>(null);
        this.flag = internal;
        KeyMap keyMap = new KeyMap(internal ? 8192 : 1024);
        this.first = new AtomicMarkableReference<>(keyMap, false);
    }

    /**
     * Starts the startup work on the executor: ReportUploader when enabled, DisabledReportStartup
     * otherwise. It returns a kind 9 instance whose third is that work's pending result, so every
     * later report continuation is chained onto it.
     */
    public static BrowserSessionHolder create(Context context, Executor executor, boolean enabled) {
        ResultSource source = new ResultSource();
        if (enabled) {
            executor.execute(new ReportUploader(context, 15, source));
        } else {
            executor.execute(new DisabledReportStartup(21, source));
        }
        return new BrowserSessionHolder(9, context, executor, source.pending, enabled);
    }
    
    @Override
    public void endTracks() {
        ((ExtractorOutput) this.first).endTracks();
        // Applies only when a type other than 3 was requested through track().
        if (this.flag) {
            for (int i = 0; i < ((SparseArray) this.third).size(); i++) {
                ((SubtitleTranscodingTrackOutput) ((SparseArray) this.third).valueAt(i)).suppressParsingErrors = true;
            }
        }
    }

    
    /**
     * Reports with no exception, detail or extra.
     */
    public void reportEvent(int eventId, long value) {
        uploadReport(eventId, value, null, null, null);
    }

    
    @Override
    public void seekMap(SeekMap seekMap) {
        ((ExtractorOutput) this.first).seekMap(seekMap);
    }

    /**
     * Reports with an exception and no detail or extra.
     */
    public void reportError(int eventId, long value, Exception exception) {
        uploadReport(eventId, value, exception, null, null);
    }

   



    /**
     * Kind 4. Only the entry's current editor may call this; any other instance gets an
     * IllegalStateException. For an entry that is not yet readable it marks value 0 as written,
     * then returns dirty file 0 and creates the cache directory so the caller can write the file.
     * The whole step holds the cache object's monitor.
     */
    public File getFile() {
        File file;
        synchronized (this.third) {

            CacheEntry entry = (CacheEntry) this.first;
            if (entry.currentEditor == this) {
                if (!entry.readable) {
                    ((boolean[]) this.second)[0] = true;
                }
                file = entry.dirtyFiles[0];
                ((DiskCache) this.third).directory.mkdirs();
            } else {
                throw new IllegalStateException();
            }
        }        
        return file;


    }

     @Override
     public boolean register() {
        LazySupplier supplier = (LazySupplier) this.second;
        this.flag = ((ConnectivityManager) supplier.get()).getActiveNetwork() != null;
        try {
            NetworkCompat.registerDefaultNetworkCallback((ConnectivityManager) supplier.get(), (NetworkCallbackImpl) this.third);
            return true;
        } catch (RuntimeException e) {
            if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                Log.w("ConnectivityMonitor", "Failed to register callback", e);
            }
            return false;
        }
    }

    @Override
    public void unregister() {
        ((ConnectivityManager) ((LazySupplier) this.second).get()).unregisterNetworkCallback((NetworkCallbackImpl) this.third);
    }

    
    // 1 = became observed, 2 = stopped being observed, 0 = unchanged; null when nothing changed.
    public int[] getTableStateChanges() {
        // Kind 15. Returns null unless acquire or release changed a table's observed state since
        // the last call. Otherwise it compares count > 0 with each table's last reported state,
        // writes 1, 2 or 0, stores the new state, clears flag, and returns a copy so callers can't
        // alter the reused array. Example: counts {1,0} with states {false,true} give {1,2}.
        synchronized (this) {
            if (!this.flag) {
                return null;
            }
            long[] counts = (long[]) this.first;
            int length = counts.length;
            int table = 0;
            int position = 0;
            while (position < length) {
                int nextTable = table + 1;
                boolean observed = counts[position] > 0;
                boolean[] states = (boolean[]) this.second;
                if (observed != states[table]) {
                    int[] changes = (int[]) this.third;
                    changes[table] = observed ? 1 : 2;
                } else {
                    ((int[]) this.third)[table] = 0;
                }
                states[table] = observed;
                position++;
                table = nextTable;
            }
            this.flag = false;
            return ((int[]) this.third).clone();
        }
    }

    
    /**
     * Kind 13. Appends a named value by linking a new holder after the tail and making it the new
     * tail. toString skips this holder when its value is null and flag is set.
     */
    public void putObject(String name, Object value) {
        ValueHolder holder = new ValueHolder(13);
        ((ValueHolder) this.third).next = holder;
        this.third = holder;
        holder.value = value;
        holder.name = name;
    }

    /**
     * Stored as text through putString, so it is never omitted.
     */
    public void putLong(String name, long value) {
        putString(name, String.valueOf(value));
    }
    
    public void putBoolean(String name, boolean value) {
        putString(name, String.valueOf(value));
    }
    
    /**
     * Uses UnconditionalHolder, which toString prints even when the value is null and nulls are
     * omitted.
     */
    public void putString(String name, String value) {
        ValueHolder holder = new UnconditionalHolder(13);
        ((ValueHolder) this.third).next = holder;
        this.third = holder;
        holder.value = value;
        holder.name = name;
    }

    /**
     * Kind 15. Increments each listed table's count under the instance lock. It returns true and
     * sets flag when any count rises from 0, so getTableStateChanges will report it. A table
     * listed twice counts twice. Example: counts {0,2} with acquire(0,1) become {1,3} and return
     * true.
     */
    public boolean acquire(int... tableIds) {
        Checks.notNull("tableIds", tableIds);
        synchronized (this) {
            boolean changed = false;
            for (int tableId : tableIds) {
                long[] counts = (long[]) this.first;
                long count = counts[tableId];
                counts[tableId] = count + 1;
                if (count == 0) {
                    changed = true;
                    this.flag = true;
                }
            }
            return changed;
        }
    }
    
    /**
     * Kind 15. Decrements each listed table's count. A change happens only when a count falls from
     * 1 to 0, which sets flag and makes the result true. Example: counts {1,3} with release(0,1)
     * become {0,2} and return true.
     */
    public boolean release(int... tableIds) {
        Checks.notNull("tableIds", tableIds);
        boolean changed;
        synchronized (this) {
            changed = false;
            for (int tableId : tableIds) {
                long[] counts = (long[]) this.first;
                long count = counts[tableId];
                counts[tableId] = count - 1;
                if (count == 1) {
                    changed = true;
                    this.flag = true;
                }
            }
        }
        return changed;
    }
    
    /**
     * For kind 13 it produces the class name, then braces around comma-separated entries, for
     * example "Name{a=1, b=null}".
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 13:
                boolean omitNulls = this.flag;
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.first);
                sb.append('{');
                String separator = "";
                ValueHolder holder = ((ValueHolder) this.second).next;
                while (holder != null) {
                    Object value = holder.value;
                    // A holder is printed when it is unconditional, has a value, or nulls are not
                    // omitted. The separator only goes between printed entries.
                    if (holder instanceof UnconditionalHolder || value != null || !omitNulls) {
                        sb.append(separator);
                        String name = holder.name;
                        // A holder without a name prints only its value.
                        if (name != null) {
                            sb.append(name);
                            sb.append('=');
                        }
                        // An array is wrapped in a one-element array for deepToString, and the
                        // outer brackets are cut off. Nested arrays therefore show their contents:
                        // int[]{1,2} prints as "[1, 2]".
                        if (value == null || !value.getClass().isArray()) {
                            sb.append(value);
                        } else {
                            String deepToString = Arrays.deepToString(new Object[]{value});
                            sb.append(deepToString, 1, deepToString.length() - 1);
                        }
                        separator = ", ";
                    }
                    holder = holder.next;
                }
                sb.append('}');
                return sb.toString();
            // Every kind other than 13 uses the default Object string.
            default:
                return super.toString();
        }
    }

    /**
     * Kind 0. Loads the preference once and caches it. Later calls return the cached value even
     * when it is null, because flag, not the value, marks it as loaded.
     */
    public String read() {
        if (!this.flag) {
            this.flag = true;
            this.second = ((PreferenceStore) this.third).getPreferences().getString((String) this.first, null);
        }
        return (String) this.second;
    }
    /**
     * Kind 0. apply() writes the preference in the background, and the cache is updated at once so
     * read() returns the new value.
     */
    public void write(String value) {
        SharedPreferences.Editor editor = ((PreferenceStore) this.third).getPreferences().edit();
        editor.putString((String) this.first, value);
        editor.apply();
        this.second = value;
    }

   
    /**
     * Kind 4. Completes this edit through the cache with success set to true.
     */
    public void commit() throws IOException {
        DiskCache.completeEdit((DiskCache) this.third, this, true);
    }

    /**
     * Kind 12. flag starts false, so the first start() uses the initial delay.
     */
    public BrowserSessionHolder(GarbageCollector collector, TaskQueue queue, CollectorTarget target) {
        this.kind = 12;
        this.third = collector;
        this.flag = false;
        this.first = queue;
        this.second = target;
    }

    /**
     * Queues the runnable under the garbage-collection timer id. It waits initialDelayMs while
     * flag is false and regularDelayMs once flag is true.
     */
    @Override
    public void start() {
        long delay = this.flag ? GarbageCollector.regularDelayMs : GarbageCollector.initialDelayMs;
        TaskQueue queue = (TaskQueue) this.first;
        DelegatingRunnable runnable = new DelegatingRunnable(22, this);
        queue.enqueueAfterDelay(TimerId.GARBAGE_COLLECTION, delay, runnable);
    }

    /**
     * Kind 2. Holds data with headers in both map and list form. A non-null list is wrapped as
     * unmodifiable, and a null list stays null.
     */
    public BrowserSessionHolder(byte[] data, Map headers, List headerList, boolean enabled) {
        this.kind = 2;
        this.first = data;
        this.second = headers;
        if (headerList == null) {
            this.third = null;
        } else {
            this.third = Collections.unmodifiableList(headerList);
        }
        this.flag = enabled;
    }

    /**
     * Derives the header map from the list.
     */
    public BrowserSessionHolder(byte[] data, boolean enabled, List headerList) {
        this(data, toHeaderMap(headerList), headerList, enabled);
    }

    /**
     * Derives the header list from the map, with flag false.
     */
    public BrowserSessionHolder(byte[] data, Map headers) {
        this(data, headers, toHeaderList(headers), false);
    }

    // Header names are matched without regard to case.
    private static Map toHeaderMap(List headerList) {
        // Null gives null, and an empty list gives the shared empty map. For duplicate names the
        // later value wins but the first spelling is kept: "Accept: a" then "accept: b" leave
        // Accept=b.
        if (headerList == null) {
            return null;
        }
        if (headerList.isEmpty()) {
            return Collections.EMPTY_MAP;
        }
        TreeMap<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Header header : (List<Header>) headerList) {
            map.put(header.name, header.value);
        }
        return map;
    }

    /**
     * Null gives null, and an empty map gives the shared empty list. Otherwise it makes one Header
     * per entry, in the map's iteration order.
     */
    private static List toHeaderList(Map headers) {
        if (headers == null) {
            return null;
        }
        if (headers.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        ArrayList<Header> list = new ArrayList<>(headers.size());
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            list.add(new Header((String) entry.getKey(), (String) entry.getValue()));
        }
        return list;
    }


}
