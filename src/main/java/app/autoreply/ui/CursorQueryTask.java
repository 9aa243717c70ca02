/*
 * A Callable with two jobs chosen by variant. Variant 0 wraps the argument's text in a
 * ClickableLinkSpan for that URL, and any other variant runs a Room query against the pool's
 * database and answers a Boolean from its first row. For variant 1, finalize releases the query
 * once the object is collected.
 */
package app.autoreply.ui;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import app.core2.ObjectPool;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class CursorQueryTask implements Callable {
    public final int variant;
    public final Object argument;
    public final Object source;

    public CursorQueryTask(int variant, Object source, Object argument) {
        this.variant = variant;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0:
                String url = ((CharSequence) this.argument).toString();
                // Passing this lets the span read source when it draws, so for variant 0 source
                // has to be a TypingNotifier.
                return new ClickableLinkSpan(this, url);
            default:
                // source must be an ObjectPool and argument a RoomSQLiteQuery.
                WorkDatabase_Impl roomDatabase = ((ObjectPool) this.source).database;
                RoomSQLiteQuery sqlQuery = (RoomSQLiteQuery) this.argument;
                Cursor cursor = com.bumptech.glide.e_2.I(
                        roomDatabase
                        , sqlQuery
                        , false
                );
                try {
                    // True only when the first row exists and its first column is non-zero
                    boolean result = cursor.moveToFirst();
                    if (result) {
                        result = cursor.getInt(0) != 0;
                    }
                    // A first row holding 3 gives TRUE; an empty result or a first value of 0
                    // gives FALSE.
                    Boolean value = Boolean.valueOf(result);
                    return value;
                } finally {
                    // Closing in finally frees the cursor even when moveToFirst or getInt throws.
                    cursor.close();
                }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.variant) {
            // The query is released only for variant 1, and only when the collector finalizes this
            // object, not at the end of call.
            case 1:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
