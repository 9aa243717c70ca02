/*
 * Base for schema lifecycle hooks from create to open, plus migration validation. Each instance
 * holds a version and two untyped fields filled by one of the two constructors.
 */
package app.room;

import app.collection.ItemSet;
import app.collection.ItemSource;
import app.storage.Database;

public abstract class MigrationCallbacks {

    public int version;
    public final Object identityHash;
    public final Object openHelper;

    public abstract void onPostMigrate(Database db);
    public abstract void onPreMigrate(Database db);
    public abstract void onCreate(Database db);
    public abstract void onUpgrade(Database db);
    public abstract void onDowngrade(Database db);
    public abstract void onOpen(Database db);

    public abstract ValidationResult validateMigration(Database db);

    public MigrationCallbacks(ItemSource source) {
        this.version = 0;
        this.identityHash = new ItemSet();
        this.openHelper = source;
    }

    /**
     * Note the order: str goes to openHelper and str2 to identityHash, the reverse of their
     * positions.
     */
    public MigrationCallbacks(int i, String str, String str2) {
        this.version = i;
        this.openHelper = str;
        this.identityHash = str2;
    }


}
