/*
 * Keeps one shared instance that answers several unrelated callback interfaces, plus a static
 * helper for text editing. The helper widens a delete request around a collapsed cursor, counting
 * in chars or in whole code points so a surrogate pair is never split. It then removes that range
 * together with the full extent of every emoji span it touches, in one batch edit. The interface
 * methods are small adapters for pooling, analytics, media sources, SQLite, GIF writing and module
 * selection. They keep no state, so INSTANCE can serve all of them.
 */
package app.quiz;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import components.ComponentContainer;
import config.OpenHelperConfiguration;
import encoding.Options;
import encoding.ResourceEncoder;
import engine.PooledResource;
import engine.Resource;
import factories.InstanceFactory;
import gif.GifDrawable;
import modules.ModuleVersions;
import modules.VersionPolicy;
import pool.PoolFactory;
import providers.Provider;
import sqlite.OpenHelper;
import sqlite.OpenHelperFactory;
import sqliteimpl.FrameworkOpenHelper;
import app.state.ConnectionState;
import util.ByteBufferUtil;
import video.ByteBufferDataSource;
import video.MediaInitializer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

// Shared implementation of several small callbacks and factories.
public final class EmojiKeyHandler implements InstanceFactory, PoolFactory, com.bumptech.glide.manager.l_2, MediaInitializer, ResourceEncoder, VersionPolicy, Provider, OpenHelperFactory
{
    public static final EmojiKeyHandler INSTANCE = new EmojiKeyHandler();

    // Deletes the emoji spans touching the cursor range, counted in chars or in code points.
    public static boolean deleteEmojiAroundCursor(final InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean deleteByCodePoint)
    {
        // Returns false without touching the text when there is nothing valid to do; true is
        // returned only after an actual delete.
        if (editable == null || beforeLength < 0 || afterLength < 0)
            return false;

        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // -1 means the editable has no selection at all.
        if (selectionStart == -1 || selectionEnd == -1)
            return false;

        // Only a collapsed cursor is handled; an active selection is left untouched and false is
        // returned.
        if (selectionStart != selectionEnd)
            return false;

        int deleteEnd;
        // Code point mode walks outward one char at a time so that a surrogate pair counts as one;
        // if either walk meets a broken pair, it sets its bound to -1 and the whole call returns
        // false.
        if (deleteByCodePoint)
        {
            int deleteBeforeCodePointCount = Math.max(beforeLength, 0);
            int textLength = editable.length();

            // The labels replace flags: breaking out of deleteBeforeCode keeps the computed start,
            // while breaking out of deleteBeforeImpl falls through to the -1 that marks the range
            // invalid.
            deleteBeforeCode:
            {
                if (selectionStart >= 0 && textLength >= selectionStart && deleteBeforeCodePointCount >= 0)
                {
                    deleteBeforeImpl:
                    while (true)
                    {
                        // Reset for each code point; it becomes true after a low surrogate, so the
                        // next char back must be the matching high half.
                        boolean waitingForHighSurrogate = false;
                        while (true)
                        {
                            if (deleteBeforeCodePointCount == 0)
                                break deleteBeforeCode;

                            // Running off the front clamps the start to 0 unless half a pair is
                            // still pending, which counts as invalid. Example: with "ab", cursor 2
                            // and beforeLength 5, the start becomes 0.
                            if (--selectionStart < 0)
                            {
                                if (waitingForHighSurrogate)
                                    break deleteBeforeImpl;

                                selectionStart = 0;
                                break deleteBeforeCode;
                            }

                            char atIndex = editable.charAt(selectionStart);
                            if (waitingForHighSurrogate)
                            {
                                if (!Character.isHighSurrogate(atIndex))
                                    break deleteBeforeImpl;

                                deleteBeforeCodePointCount--;
                                // Pair complete: leaving the inner loop lets the outer loop begin
                                // the next code point with the flag cleared.
                                break;
                            }

                            if (!Character.isSurrogate(atIndex))
                            {
                                deleteBeforeCodePointCount--;
                                continue;
                            }

                            // A high surrogate met first has no low half after it, so the text is
                            // malformed at this point.
                            if (Character.isHighSurrogate(atIndex))
                                break deleteBeforeImpl;

                            // Example: with 'a' followed by a surrogate pair, cursor 3 and
                            // beforeLength 1, index 2 is the low half and index 1 the high half,
                            // so the start ends at 1 and both halves are covered.
                            waitingForHighSurrogate = true;
                        }
                    }
                }

                // Reached only through an invalid surrogate break or a failed range check.
                selectionStart = -1;
            }


            int deleteAfterCodePointCount = Math.max(afterLength, 0);
            // deleteEnd starts at the text length, which is the result if the walk runs off the
            // end.
            deleteEnd = editable.length();

            deleteAfterCode:
            {
                if (selectionEnd >= 0 && deleteEnd >= selectionEnd && deleteAfterCodePointCount >= 0)
                {
                    deleteAfterImpl:
                    while (true)
                    {
                        boolean waitingForLowSurrogate = false;
                        while (true)
                        {
                            if (deleteAfterCodePointCount == 0)
                            {
                                // All requested code points are consumed; the end is the first
                                // char after them.
                                deleteEnd = selectionEnd;
                                break deleteAfterCode;
                            }

                            if (selectionEnd >= deleteEnd)
                            {
                                if (waitingForLowSurrogate)
                                    break deleteAfterImpl;

                                break deleteAfterCode;
                            }

                            char atIdx = editable.charAt(selectionEnd);
                            if (waitingForLowSurrogate)
                            {
                                if (!Character.isLowSurrogate(atIdx))
                                    break deleteAfterImpl;

                                deleteAfterCodePointCount--;
                                selectionEnd++;
                                break;
                            }

                            if (!Character.isSurrogate(atIdx))
                            {
                                deleteAfterCodePointCount--;
                                selectionEnd++;
                                continue;
                            }

                            // A low surrogate with no high half before it is malformed.
                            if (Character.isLowSurrogate(atIdx))
                                break deleteAfterImpl;

                            // Step past the high half now; the next char must be its low half.
                            selectionEnd++;
                            waitingForLowSurrogate = true;
                        }
                    }
                }

                deleteEnd = -1;
            }

            // A broken pair on either side aborts the whole call, so nothing is deleted.
            if (selectionStart == -1 || deleteEnd == -1)
                return false;
        }
        else
        {
            // Char mode only clamps both ends to the text and ignores surrogates. Example: a
            // 4-char text with cursor 3, beforeLength 5 and afterLength 2 gives the range 0 to 4.
            selectionStart = Math.max(selectionStart - beforeLength, 0);
            deleteEnd = Math.min(selectionEnd + afterLength, editable.length());
        }

        // Only emoji spans that overlap the widened range matter; if there are none, nothing is
        // deleted, even the plain chars, and false is returned.
        EmojiSpan[] spans = editable.getSpans(selectionStart, deleteEnd, EmojiSpan.class);
        if (spans != null && spans.length > 0)
        {
            for (EmojiSpan span : spans)
            {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                // The range can only grow here, so it always covers each touched span completely
                // and no emoji is partly removed.
                selectionStart = Math.min(spanStart, selectionStart);
                deleteEnd = Math.max(spanEnd, deleteEnd);
            }

            // getSpanStart and getSpanEnd return -1 for a span no longer attached, so both bounds
            // are clamped again before deleting.
            int start = Math.max(selectionStart, 0);
            int end = Math.min(deleteEnd, editable.length());
            // The delete is wrapped in a batch edit so the input connection reports it as one
            // change.
            inputConnection.beginBatchEdit();
            editable.delete(start, end);
            inputConnection.endBatchEdit();
            return true;
        }

        return false;
    }

    @Override
    public Object create()
    {
        return new PooledResource();
    }

    @Override
    public Object createInstance(ComponentContainer container)
    {
        return AnalyticsConnectorRegistrar.createConnector(container);
    }

    @Override
    public int getEncodeStrategy(Options options)
    {
        return 1;
    }

    @Override
    public void initializeExtractor(MediaExtractor mediaExtractor, Object o)
    throws IOException
    {
        // The object must be a ByteBuffer or the cast throws ClassCastException; an IOException
        // from setDataSource goes to the caller.
        mediaExtractor.setDataSource(new ByteBufferDataSource((ByteBuffer) o));
    }

    @Override
    public void initializeRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object o)
    {
        mediaMetadataRetriever.setDataSource(new ByteBufferDataSource((ByteBuffer) o));
    }

    @Override
    public OpenHelper createOpenHelper(OpenHelperConfiguration params)
    {
        // Every configuration field is passed through as it is; no defaults are filled in here.
        return new FrameworkOpenHelper(params.context, params.name, params.callback, params.noBackupDirectory, params.allowDataLoss);
    }

    @Override
    public boolean encode(Object o, File file, Options options)
    {
        // Expects a Resource that wraps a GifDrawable; the decoder's raw source bytes are written
        // out as they are, not re-encoded frames.
        GifDrawable drawable = (GifDrawable) ((Resource) o).get();
        try
        {
            // asReadOnlyBuffer gives the write its own position, so the decoder's buffer position
            // is left unchanged.
            ByteBufferUtil.toFile(drawable.state.frameLoader.decoder.data.asReadOnlyBuffer(), file);
            return true;
        }
        catch (IOException e)
        {
            // A write failure is not thrown: it is logged only when warnings are loggable for the
            // tag, and reported as false.
            if (Log.isLoggable("GifEncoder", Log.WARN))
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);

            return false;
        }
    }

    @Override
    public ConnectionState selectModule(Context context, String moduleId, ModuleVersions versions)
    {
        // The remote version wins: if it is non-zero, count is 1 and the local version is never
        // queried. Otherwise stateCode takes the local version, and count is -1 when that is
        // non-zero. Example: remote 0 and local 3 give stateCode 3, extraValue 0, count -1; if
        // both are 0, all fields stay 0.
        ConnectionState currentState = new ConnectionState();
        currentState.extraValue = versions.getRemoteVersion(context, moduleId, true);

        if (currentState.extraValue != 0)
        {
            currentState.count = 1;
            return currentState;
        }

        currentState.stateCode = versions.getLocalVersion(context, moduleId);
        if (currentState.stateCode != 0)
            currentState.count = -1;

        return currentState;
    }
}
