/*
 * Connection wrapper that the query tasks use to prepare statements. Each E or prepare call
 * returns a new c_2 over a statement from the SupportConnection built in the constructor, and
 * close closes that connection.
 */
package Y0;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.storage.Database;
import app.storage.SupportConnection;

/**
 * A database connection as the DAO query tasks use it (R8 name of Room's SQLiteConnection): the
 * tasks call {@link #E(String)} to prepare a statement. It hands on to the tree's
 * {@link SupportConnection} over the served SupportSQLiteDatabase.
 */
public class a_2 implements Database {
    /** The database the connection runs on. */
    public final SupportSQLiteDatabase db;
    private final SupportConnection connection;

    public a_2(SupportSQLiteDatabase db) {
        this.db = db;
        this.connection = new SupportConnection(db);
    }

    /** prepare */
    public c_2 E(String sql) {
        return new c_2(connection.prepare(sql));
    }

    @Override
    public c_2 prepare(String sql) {
        return E(sql);
    }

    @Override
    public void close() {
        connection.close();
    }
}
