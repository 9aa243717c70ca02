/*
 * Bundles the menu-config table's database, converters and adapters; each pair of fields (db and
 * database, converters and __converters) holds the same object, so either name reaches it.
 */
package app.autoreply.rulestore;

import app.autoreply.dao.DataConverters;

import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl;

/**
 * DAO of the "menuconfig" table: its database (also reachable as database), converters and the
 * insertion and update adapters the menu-config tasks use.
 */
public final class MenuConfigDao {
    public AutoReplyDb_Impl db;
    public AutoReplyDb_Impl database;
    public Object converters;
    public Object __converters;
    public Object insertionAdapter;
    public Object updateAdapter;

    public MenuConfigDao(AutoReplyDb_Impl db) {
        this.db = db;
        this.database = db;
        this.converters = new DataConverters();
        this.__converters = this.converters;
        // Each adapter gets this DAO and its own fixed integer.
        this.insertionAdapter = new ModelInsertionAdapter(this, 2);
        this.updateAdapter = new MultiUpdateAdapter(this, 1);
    }
}
