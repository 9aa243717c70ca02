/*
 * Bundles the tags table's database, one DataConverters and its three adapters, all created in the
 * constructor; the insert and update adapters receive this DAO, the delete adapter only a fixed
 * integer.
 */
package app.autoreply.rulestore;

import app.autoreply.dao.DataConverters;

import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl;

/**
 * DAO of the "tags" table: its database, converters and the insert (replace on conflict), update
 * and delete adapters the tag tasks use.
 */
public final class TagDao {
    public AutoReplyDb_Impl db;
    public Object converters;
    public Object insertAdapter;
    public Object updateAdapter;
    public Object deleteAdapter;

    public TagDao(AutoReplyDb_Impl db) {
        this.db = db;
        this.converters = new DataConverters();
        this.insertAdapter = new TagInsertAdapter(this, 0);
        this.updateAdapter = new MultiUpdateAdapter(this, 4);
        this.deleteAdapter = new ModelDeletionAdapter(2);
    }
}
