/*
 * Exposes a DatabaseOpenHelper through a single getter.
 */
package app.room;

import app.sqlite.DatabaseOpenHelper;

public interface RoomDatabaseProvider {
    DatabaseOpenHelper getOpenHelper();
}
