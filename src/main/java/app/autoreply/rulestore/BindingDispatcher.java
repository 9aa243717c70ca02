/*
 * Holds four loosely typed fields whose meaning depends on the constructor that built the object,
 * with kind recording that choice. The same object can serve as a view binding for a layout with a
 * close button and a message text, as a drawable transcoder, as an emoji segmenter, or as a holder
 * for a database and its converters or for a task, callback and result. Emoji segmentation walks a
 * code-point trie from the repository's root node, asks hasGlyph whether the paint can already
 * draw a match, and hands each accepted match to an EmojiCallback. Each method casts the fields to
 * the types it needs, so calling it on an instance built for another purpose throws
 * ClassCastException.
 */
package app.autoreply.rulestore;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.autoreply.dao.DataConverters;

import binding.RootBinding;
import bitmaps.BitmapRef;
import callbacks.TaskCallback;
import compat.PaintSupport;
import emoji.EmojiCallback;
import emoji.EmojiEntry;
import emoji.EmojiMatcher;
import emoji.EmojiNode;
import emoji.EmojiRangeSpan;
import emoji.GlyphTester;
import emoji.PaintGlyphTester;
import gif.AnimatedDrawable;
import loading.LoadOptions;
import media.BitmapEncoder;
import media.TextCallback;
import metadata.EmojiRepository;
import pool.BitmapStore;
import resources.EngineResult;
import resources.EngineTask;
import resources.ResourceRef;
import spans.SpanMaker;
import transcode.AnimatedBytesTranscoder;
import transcode.Transcoder;

import com.prilavex.autoreply.R;
import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl;

import java.nio.ByteBuffer;
import java.util.Set;
import androidx.viewbinding.ViewBindings;

public final class BindingDispatcher implements Transcoder, RootBinding {
    /**
     * Only getRoot reads this. It treats 3 as a ConstraintLayout root and every other value as a
     * RelativeLayout root.
     */
    public final int kind;
    /**
     * Roles by constructor. For kind 3 from bindViews: owner is the root, source the close button,
     * helper the message text. For kind 5: owner is the SpanMaker, source the EmojiRepository,
     * helper the PaintGlyphTester. For kind 0: owner is the database, helper the DataConverters,
     * source an insertion adapter. For kind 1: helper is the task, source the callback, owner the
     * result.
     */
    public final Object helper;
    public final Object source;
    public final Object owner;

    public BindingDispatcher(Object owner, int kind, Object source, Object helper) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.helper = helper;
    }

    /**
     * The fields are assigned before the loop because segmentText reads source as the repository,
     * and hasGlyph would read helper. Each array is segmented with a limit of one match and
     * replaceAll set to true, so hasGlyph is never called here, and the returned results are
     * discarded.
     */
    public BindingDispatcher(EmojiRepository repository, SpanMaker spanMaker, PaintGlyphTester glyphTester, Set set) {
        this.kind = 5;
        this.owner = spanMaker;
        this.source = repository;
        this.helper = glyphTester;
        if (set.isEmpty()) {
            return;
        }
        // Each element must be a non-empty int[] of code points. An empty array yields an empty
        // string, and segmentText reads the code point at index 0 before it checks the end.
        for (int[] codePoints : (Set<int[]>) set) {
            String text = new String(codePoints, 0, codePoints.length);
            segmentText(text, 0, text.length(), 1, true, new TextCallback(text, 5));
        }
    }

    /**
     * Looks up ivClose and then tvMsg under the given view. The id variable follows the lookup in
     * progress, so the exception names the first view that was not found. The view itself must be
     * a ConstraintLayout or the cast fails.
     */
    public static BindingDispatcher bindViews(View view) {
        int id = R.id.ivClose;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.ivClose);
        if (appCompatImageButton != null) {
            id = R.id.tvMsg;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvMsg);
            if (appCompatTextView != null) {
                return new BindingDispatcher((ConstraintLayout) view, 3, appCompatImageButton, appCompatTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Deletes a whole EmojiRangeSpan in one key press and returns true so the caller can consume
     * the key. Forward deletion removes a span that starts at the cursor, and backward deletion
     * removes one that ends there. A cursor strictly inside a span removes it in either direction.
     * For example, with a span at [3,5) and the cursor at 5 moving backward, characters 3 to 5 are
     * deleted. Only the first matching span is removed.
     */
    public static boolean deleteSpanOnKey(Editable editable, KeyEvent keyEvent, boolean forward) {
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // A value of -1 means there is no selection. A non-empty range is left to normal editing,
        // so only a collapsed cursor is handled.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        EmojiRangeSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiRangeSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        for (EmojiRangeSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            if ((forward && spanStart == selectionStart) || ((!forward && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd))) {
                editable.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }

    @Override
    public ResourceRef transform(ResourceRef resource, LoadOptions options) {
        // The resource must hold a Drawable. A bitmap is wrapped with owner as the store and
        // passed to source's encoder, an animated drawable goes to helper, and any other drawable
        // yields null.
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapEncoder) this.source).transform(BitmapRef.wrap((BitmapStore) this.owner, ((BitmapDrawable) drawable).getBitmap()), options);
        }
        if (drawable instanceof AnimatedDrawable) {
            return ((AnimatedBytesTranscoder) this.helper).transform(resource, options);
        }
        return null;
    }

    /**
     * The low two bits of glyphFlags cache the answer: 0 means not yet tested, 1 means no glyph, 2
     * means a glyph exists. Bit 4 is kept through updates. Only the first call per entry measures
     * text with the paint.
     */
    public boolean hasGlyph(CharSequence charSequence, int start, int end, EmojiEntry entry) {
        if ((entry.glyphFlags & 3) == 0) {
            GlyphTester glyphTester = (GlyphTester) this.helper;
            androidx.core.view.I_2 metadata = entry.getMetadata();
            int offset = metadata.a(8);
            if (offset != 0) {
                ((ByteBuffer) metadata.d).getShort(offset + metadata.a);
            }
            PaintGlyphTester paintGlyphTester = (PaintGlyphTester) glyphTester;
            ThreadLocal threadLocal = PaintGlyphTester.builderCache;
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            // The thread-local builder gives each thread its own buffer, so it is reused without
            // sharing one StringBuilder across threads. It is cleared before each use.
            StringBuilder sb = (StringBuilder) threadLocal.get();
            sb.setLength(0);
            while (start < end) {
                sb.append(charSequence.charAt(start));
                start++;
            }
            int supportMarker = PaintSupport.marker;
            boolean hasGlyph = paintGlyphTester.paint.hasGlyph(sb.toString());
            int keptFlags = entry.glyphFlags & 4;
            // Example: flags 4 and no glyph give 4|1 = 5. Later calls skip the test, and the
            // method returns false because 5&3 is 1.
            entry.glyphFlags = hasGlyph ? keptFlags | 2 : keptFlags | 1;
        }
        return (entry.glyphFlags & 3) == 2;
    }

    /**
     * Scans [start, end) for emoji sequences in the repository's trie and passes each one to the
     * callback, up to maxEmojiCount or until handle returns false. With replaceAll false,
     * sequences the paint can already draw are skipped. The code point at start is read before end
     * is checked, so start must be a valid index.
     */
    public Object segmentText(CharSequence charSequence, int start, int end, int maxEmojiCount, boolean replaceAll, EmojiCallback callback) {
        EmojiMatcher matcher = new EmojiMatcher((EmojiNode) ((EmojiRepository) this.source).rootNode);
        int codePointAt = Character.codePointAt(charSequence, start);
        boolean keepGoing = true;
        int emojiCount = 0;
        int index = start;
        int emojiStart = start;
        // index moves past each matched code point. emojiStart marks where the current candidate
        // begins, and after a failed match it moves one code point ahead of where it was.
        while (index < end && emojiCount < maxEmojiCount && keepGoing) {
            EmojiNode node = matcher.currentNode;
            SparseArray children = node.children;
            EmojiNode child = children == null ? null : (EmojiNode) children.get(codePointAt);
            // 1: no match, 2: keep matching, 3: emoji sequence complete
            int action = 1;
            if (matcher.state == 2) {
                if (child != null) {
                    matcher.currentNode = child;
                    matcher.matchedCount++;
                    action = 2;
                } else if (codePointAt == 65038) {
                    matcher.reset();
                } else if (codePointAt != 65039) {
                    if (node.entry != null) {
                        // A match of two or more code points is emitted whenever its node has an
                        // entry. A single code point is emitted only when isEmojiPresentation
                        // accepts it, which keeps default-text symbols unchanged.
                        if (matcher.matchedCount != 1) {
                            matcher.flushNode = matcher.currentNode;
                            matcher.reset();
                            action = 3;
                        } else if (matcher.isEmojiPresentation()) {
                            matcher.flushNode = matcher.currentNode;
                            matcher.reset();
                            action = 3;
                        } else {
                            matcher.reset();
                        }
                    } else {
                        matcher.reset();
                    }
                } else {
                    action = 2;
                }
            } else if (child != null) {
                matcher.state = 2;
                matcher.currentNode = child;
                matcher.matchedCount = 1;
                action = 2;
            } else {
                matcher.reset();
            }
            matcher.lastCodePoint = codePointAt;
            if (action == 2) {
                index += Character.charCount(codePointAt);
                if (index < end) {
                    codePointAt = Character.codePointAt(charSequence, index);
                }
            } else if (action == 3) {
                // On completion, index still points at the code point that ended the match. It is
                // not advanced, so the next pass starts a fresh match there. For example, two
                // matched code points followed by a letter emit [emojiStart, index), then the
                // letter is examined again.
                if (replaceAll || !hasGlyph(charSequence, emojiStart, index, matcher.flushNode.entry)) {
                    keepGoing = callback.handle(charSequence, emojiStart, index, matcher.flushNode.entry);
                    emojiCount++;
                }
                emojiStart = index;
            } else {
                // No match: the scan moves one code point past the old candidate start and
                // restarts matching there. For example, "ab" with no trie children moves
                // emojiStart and index from 0 to 1.
                emojiStart += Character.charCount(Character.codePointAt(charSequence, emojiStart));
                if (emojiStart < end) {
                    codePointAt = Character.codePointAt(charSequence, emojiStart);
                }
                index = emojiStart;
            }
        }
        // The loop also ends when index reaches end in the middle of a match. A pending sequence
        // is emitted here under the same rules, unless the count limit or the callback has already
        // stopped the scan.
        if (matcher.state == 2 && matcher.currentNode.entry != null && (matcher.matchedCount > 1 || matcher.isEmojiPresentation())) {
            if (emojiCount < maxEmojiCount && keepGoing) {
                if (!replaceAll) {
                    if (hasGlyph(charSequence, emojiStart, index, matcher.currentNode.entry)) {
                        return callback.getResult();
                    }
                }
            } else {
                return callback.getResult();
            }
            callback.handle(charSequence, emojiStart, index, matcher.currentNode.entry);
        }
        return callback.getResult();
    }

    @Override
    public View getRoot() {
        // Uses the root that bindViews stored for kind 3. Any other kind assumes a RelativeLayout
        // owner.
        switch (this.kind) {
            case 3:
                return (ConstraintLayout) this.owner;
            default:
                return (RelativeLayout) this.owner;
        }
    }

    /**
     * helper and owner are set before this is handed to the ModelInsertionAdapter constructor.
     * That adapter receives a partly built object in which only source is still unset.
     */
    public BindingDispatcher(AutoReplyDb_Impl database) {
        this.kind = 0;
        this.helper = new DataConverters();
        this.owner = database;
        this.source = new ModelInsertionAdapter(this, 7);
    }

    /**
     * Stores the task in helper, the callback in source and the result in owner, with kind 1.
     */
    public BindingDispatcher(EngineTask task, TaskCallback taskCallback, EngineResult result) {
        this.kind = 1;
        this.helper = task;
        this.source = taskCallback;
        this.owner = result;
    }

    /** The database of the spreadsheet-message DAO (kind 0). */
    public AutoReplyDb_Impl getDb() {
        return (AutoReplyDb_Impl) this.owner;
    }

    /** The type converters of the spreadsheet-message DAO (kind 0). */
    public Object getConverters() {
        return this.helper;
    }
}
