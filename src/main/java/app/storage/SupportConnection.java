/*
 * Adapts a SupportSQLiteDatabase to the Database and SqlStatement interfaces. prepare only wraps
 * the SQL. Each Statement collects bound values in a list and hands them over when it runs:
 * queries go to db.query as a SimpleSQLiteQuery, and other statements go to execSQL. Bind before
 * the first step, because a query's cursor is built once and kept until reset() or close(). Bound
 * values stay in place across reset.
 */
package app.storage;

import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A {@link Database} over the SupportSQLiteDatabase of a Room database. Queries (SELECT, PRAGMA,
 * WITH, EXPLAIN) open a cursor on the first step or column lookup; other statements are compiled
 * and executed when stepped. The connection is borrowed: closing it leaves the database open.
 */
public final class SupportConnection implements Database {
    public final SupportSQLiteDatabase db;

    public SupportConnection(SupportSQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public SqlStatement prepare(String sql) {
        return new Statement(db, sql);
    }

    @Override
    public void close() {
    }

    /**
     * Reads the leading run of letters after trimming, uppercased with Locale.ROOT so the device
     * language cannot change it: "  select 1" gives SELECT, while "(SELECT 1)" gives an empty word
     * and counts as a non-query.
     */
    static boolean isQuery(String sql) {
        String s = sql.trim();
        int end = 0;
        while (end < s.length() && Character.isLetter(s.charAt(end))) end++;
        String word = s.substring(0, end).toUpperCase(Locale.ROOT);
        return word.equals("SELECT") || word.equals("PRAGMA") || word.equals("WITH") || word.equals("EXPLAIN");
    }

    private static final class Statement implements SqlStatement {
        private final SupportSQLiteDatabase db;
        private final String sql;
        private final boolean query;
        private final ArrayList<Object> args = new ArrayList<>();
        private Cursor cursor;

        Statement(SupportSQLiteDatabase db, String sql) {
            this.db = db;
            this.sql = sql;
            this.query = isQuery(sql);
        }

        /**
         * Pads with nulls so that index-1 exists: bind(3, v) on an empty list gives [null, null,
         * v], and unbound gaps are passed as null. An index below 1 makes set throw
         * IndexOutOfBoundsException.
         */
        private void bind(int index, Object value) {
            while (args.size() < index) args.add(null);
            args.set(index - 1, value);
        }

        @Override public void bindLong(int index, long value) { bind(index, value); }
        @Override public void bindNull(int index) { bind(index, null); }
        @Override public void bindString(int index, String value) { bind(index, value); }
        @Override public void bindText(int index, String value) { bind(index, value); }

        private Cursor cursor() {
            if (!query) throw new IllegalStateException("Not a query: " + sql);
            // Opened with the arguments as they stand now; later binds do not reach this cursor
            // until reset() drops it.
            if (cursor == null) cursor = db.query(new SimpleSQLiteQuery(sql, args.toArray()));
            return cursor;
        }

        @Override
        public boolean step() {
            if (query) return cursor().moveToNext();
            // Non-queries run again on every step and never open a cursor.
            db.execSQL(sql, args.toArray());
            return false;
        }

        @Override
        public void reset() {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }

        /**
         * Value getters need a step() that answered true, since a fresh cursor sits before its
         * first row; on a non-query every getter throws IllegalStateException.
         */
        @Override public long getLong(int column) { return cursor().getLong(column); }
        @Override public String getText(int column) { return cursor().getString(column); }
        @Override public boolean isNull(int column) { return cursor().isNull(column); }
        @Override public int getColumnCount() { return cursor().getColumnCount(); }
        @Override public String getColumnName(int column) { return cursor().getColumnName(column); }

        @Override
        public void close() {
            reset();
        }
    }
}
