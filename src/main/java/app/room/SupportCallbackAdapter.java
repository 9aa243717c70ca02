/*
 * Adapts OpenHelperCallback events to an OpenDelegate, wrapping the SqlConnection in a new
 * ConnectionDatabase on each call. Downgrades are routed through onUpgrade.
 */
package app.room;

import app.callbacks.OpenDelegate;
import app.sqlite.SqlConnection;
import app.dbwrap.ConnectionDatabase;

import app.sqlite.OpenHelperCallback;

public final class SupportCallbackAdapter extends OpenHelperCallback {
    public final OpenDelegate callback;

    public SupportCallbackAdapter(OpenDelegate callback, int version) {
        super(version);
        this.callback = callback;
    }

    @Override
    public final void onCreate(SqlConnection connection) {
        ConnectionDatabase supportSQLiteDatabase = new ConnectionDatabase(connection);
        this.callback.onCreate(supportSQLiteDatabase);
    }

    @Override
    public final void onDowngrade(SqlConnection connection, int oldVersion, int newVersion) {
        // The delegate's onUpgrade must therefore accept a newVersion below oldVersion, for
        // example 5 to 3.
        onUpgrade(connection, oldVersion, newVersion);
    }

    @Override
    public final void onOpen(SqlConnection connection) {
        ConnectionDatabase supportSQLiteDatabase = new ConnectionDatabase(connection);
        OpenDelegate delegate = this.callback;
        delegate.onOpen(supportSQLiteDatabase);
        // This assignment follows delegate.onOpen, so while onOpen runs the delegate still holds
        // its earlier connection.
        delegate.connection = connection;
    }

    @Override
    public final void onUpgrade(SqlConnection connection, int oldVersion, int newVersion) {
        ConnectionDatabase supportSQLiteDatabase = new ConnectionDatabase(connection);
        this.callback.onUpgrade(supportSQLiteDatabase, oldVersion, newVersion);
    }
}
