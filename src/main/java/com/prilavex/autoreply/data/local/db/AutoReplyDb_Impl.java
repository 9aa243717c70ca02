/*
 * createOpenHelper adapts AutoReplyDbCallback into a RoomOpenHelper.Delegate, so creation,
 * destructive drops, migration steps, opening and schema checks all go to the callback with the
 * database passed as new Y0.a_2(db), and Room's registered callbacks hear of them afterwards.
 * internalInitCheck starts the InvalidationTracker built over the twelve table names.
 * clearAllTables empties every table in one transaction, then checkpoints and vacuums. Each DAO
 * accessor builds its DAO once, on first use.
 */
package com.prilavex.autoreply.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.autoreply.dao.AutoReplyDbCallback;
import app.autoreply.rulestore.ActionModeCallbackWrapper;
import app.autoreply.rulestore.ActiveSpreadSheetDaoHolder;
import app.autoreply.rulestore.BindingDispatcher;
import app.autoreply.rulestore.BitmapStreamDecoder;
import app.autoreply.rulestore.ConverterHolder;
import app.autoreply.rulestore.DaoHolder;
import app.autoreply.rulestore.MenuConfigDao;
import app.autoreply.rulestore.MessageRuleDao;
import app.autoreply.rulestore.MultiHolder;
import app.autoreply.rulestore.ResponseCallback;
import app.autoreply.rulestore.TagDao;
import app.autoreply.rulestore.TaggedDispatcher;
import app.room.ValidationResult;
import app.storage.Database;

import java.util.HashMap;
import java.util.List;

/**
 * Room implementation of {@link AutoReplyDb} (Room 2.6 style, written by hand). The schema, its
 * identity hashes and the validation live in {@link AutoReplyDbCallback}; this class opens the
 * file through RoomOpenHelper, tracks the twelve tables and hands out one DAO per table.
 */
public final class AutoReplyDb_Impl extends AutoReplyDb {
    /**
     * Volatile so the double-checked locking in the accessors publishes fully built DAOs: a thread
     * that reads a non-null field also sees everything the constructor wrote.
     */
    private volatile MessageRuleDao _messageRuleDao;
    private volatile ConverterHolder _receiveMessageDao;
    private volatile TagDao _tagDao;
    private volatile TaggedDispatcher _augmentedSkuDao;
    private volatile ResponseCallback _replyMessageDao;
    private volatile DaoHolder _welcomeMessageDao;
    private volatile ActionModeCallbackWrapper _menuReplyDao;
    private volatile BitmapStreamDecoder _menuReplyMessageDao;
    private volatile MenuConfigDao _menuConfigDao;
    private volatile ActiveSpreadSheetDaoHolder _activeSpreadsheetDao;
    private volatile BindingDispatcher _spreadsheetMessageDao;
    private volatile MultiHolder _appointmentDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // One AutoReplyDbCallback per open helper; every delegate method below closes over it, and
        // its version, openHelper and identityHash also configure RoomOpenHelper.
        final AutoReplyDbCallback schema = new AutoReplyDbCallback(this);
        final RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(schema.version) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                schema.onCreate(new Y0.a_2(db));
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Room calls this when it falls back to a destructive migration; the schema's
                // onUpgrade does the dropping, and only afterwards are the callbacks told through
                // onDestructiveMigration.
                schema.onUpgrade(new Y0.a_2(db));
                // mCallbacks holds the callbacks added on the Room builder and may be null, which
                // the check guards against.
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Room's mDatabase is assigned first, so the database counts as open before the
                // schema and the registered callbacks see the file.
                mDatabase = db;
                schema.onOpen(new Y0.a_2(db));
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Room calls onPreMigrate before and onPostMigrate after running the migrations it
                // needs; both steps belong to the schema.
                schema.onPreMigrate(new Y0.a_2(db));
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
                schema.onPostMigrate(new Y0.a_2(db));
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // The schema's result is copied into Room's own type; an invalid one makes Room
                // throw IllegalStateException carrying the message, so the open fails.
                ValidationResult result = schema.validateMigration(new Y0.a_2(db));
                return new RoomOpenHelper.ValidationResult(result.valid, result.message);
            }
        };
        // RoomOpenHelper takes the identity hash and then the legacy hash, here schema.openHelper
        // and schema.identityHash; when the hash stored in the file matches neither, opening
        // throws IllegalStateException. The casts throw ClassCastException if those fields hold
        // anything but strings.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, delegate,
                (String) schema.openHelper, (String) schema.identityHash);
        // Name and context come from Room's configuration; the RoomOpenHelper is the callback
        // through which the SQLite helper reports create, upgrade and open.
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(openCallback).build();
        // The factory from Room's builder makes the real helper; the file is not opened until a
        // database is first requested from it.
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    /** Called by the schema callback once the file is open: starts tracking table changes. */
    public void internalInitCheck(Database db) {
        // The cast requires db to be a Y0.a_2, otherwise ClassCastException; its db field supplies
        // the SupportSQLiteDatabase the tracker is started with.
        internalInitInvalidationTracker(((Y0.a_2) db).db);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so both maps stay empty and each name below is
        // tracked as itself.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, java.util.Set<String>> viewTables = new HashMap<String, java.util.Set<String>>(0);
        // These names must match the schema's table names; an observer naming any table missing
        // from this list makes InvalidationTracker throw IllegalArgumentException.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "replyrule", "receivemessage", "tags",
                "augmentedSkuDetails", "replymessage", "welcomeMessage", "menureply", "menureplymessage",
                "menuconfig", "activespreadsheet", "spreadsheetmessage", "appointment");
    }

    @Override
    public void clearAllTables() {
        // Throws IllegalStateException on the main thread unless the Room builder allowed
        // main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Beginning the transaction through Room rather than on db lets the invalidation
            // tracker notice the deletes and notify observers once it ends.
            super.beginTransaction();
            db.execSQL("DELETE FROM `replyrule`");
            db.execSQL("DELETE FROM `receivemessage`");
            db.execSQL("DELETE FROM `tags`");
            db.execSQL("DELETE FROM `augmentedSkuDetails`");
            db.execSQL("DELETE FROM `replymessage`");
            db.execSQL("DELETE FROM `welcomeMessage`");
            db.execSQL("DELETE FROM `menureply`");
            db.execSQL("DELETE FROM `menureplymessage`");
            db.execSQL("DELETE FROM `menuconfig`");
            db.execSQL("DELETE FROM `activespreadsheet`");
            db.execSQL("DELETE FROM `spreadsheetmessage`");
            db.execSQL("DELETE FROM `appointment`");
            // Marked successful only after all twelve deletes; if any throws, endTransaction rolls
            // every one of them back.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when the deletes failed; the full WAL checkpoint writes the cleared pages
            // back to the main file, and its cursor is closed at once because only the side effect
            // matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open, as when clearAllTables runs within runInTransaction.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked locking: the unlocked read answers fast once the field is set, and the second
     * check inside the lock stops two threads that both saw null from building two DAOs. All
     * twelve accessors lock on this same database object.
     */
    @Override
    public MessageRuleDao messageRuleDao() {
        if (_messageRuleDao == null) {
            synchronized (this) {
                if (_messageRuleDao == null) _messageRuleDao = new MessageRuleDao(this);
            }
        }
        return _messageRuleDao;
    }

    @Override
    public ConverterHolder receiveMessageDao() {
        if (_receiveMessageDao == null) {
            synchronized (this) {
                if (_receiveMessageDao == null) _receiveMessageDao = new ConverterHolder(this);
            }
        }
        return _receiveMessageDao;
    }

    @Override
    public TagDao tagDao() {
        if (_tagDao == null) {
            synchronized (this) {
                if (_tagDao == null) _tagDao = new TagDao(this);
            }
        }
        return _tagDao;
    }

    @Override
    public TaggedDispatcher augmentedSkuDao() {
        if (_augmentedSkuDao == null) {
            synchronized (this) {
                if (_augmentedSkuDao == null) _augmentedSkuDao = new TaggedDispatcher(this);
            }
        }
        return _augmentedSkuDao;
    }

    @Override
    public ResponseCallback replyMessageDao() {
        if (_replyMessageDao == null) {
            synchronized (this) {
                if (_replyMessageDao == null) _replyMessageDao = new ResponseCallback(this);
            }
        }
        return _replyMessageDao;
    }

    @Override
    public DaoHolder welcomeMessageDao() {
        if (_welcomeMessageDao == null) {
            synchronized (this) {
                if (_welcomeMessageDao == null) _welcomeMessageDao = new DaoHolder(this);
            }
        }
        return _welcomeMessageDao;
    }

    @Override
    public ActionModeCallbackWrapper menuReplyDao() {
        if (_menuReplyDao == null) {
            synchronized (this) {
                if (_menuReplyDao == null) _menuReplyDao = new ActionModeCallbackWrapper(this);
            }
        }
        return _menuReplyDao;
    }

    @Override
    public BitmapStreamDecoder menuReplyMessageDao() {
        if (_menuReplyMessageDao == null) {
            synchronized (this) {
                if (_menuReplyMessageDao == null) _menuReplyMessageDao = new BitmapStreamDecoder(this);
            }
        }
        return _menuReplyMessageDao;
    }

    @Override
    public MenuConfigDao menuConfigDao() {
        if (_menuConfigDao == null) {
            synchronized (this) {
                if (_menuConfigDao == null) _menuConfigDao = new MenuConfigDao(this);
            }
        }
        return _menuConfigDao;
    }

    @Override
    public ActiveSpreadSheetDaoHolder activeSpreadsheetDao() {
        if (_activeSpreadsheetDao == null) {
            synchronized (this) {
                if (_activeSpreadsheetDao == null) _activeSpreadsheetDao = new ActiveSpreadSheetDaoHolder(this);
            }
        }
        return _activeSpreadsheetDao;
    }

    @Override
    public BindingDispatcher spreadsheetMessageDao() {
        if (_spreadsheetMessageDao == null) {
            synchronized (this) {
                if (_spreadsheetMessageDao == null) _spreadsheetMessageDao = new BindingDispatcher(this);
            }
        }
        return _spreadsheetMessageDao;
    }

    @Override
    public MultiHolder appointmentDao() {
        if (_appointmentDao == null) {
            synchronized (this) {
                if (_appointmentDao == null) _appointmentDao = new MultiHolder(this);
            }
        }
        return _appointmentDao;
    }
}
