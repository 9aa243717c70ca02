package app.autoreply.rulestore;

import app.autoreply.dao.DataConverters;

import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl;

/**
 * DAO of the "receivemessage" table: the database it runs on, the type converters its queries
 * read dates with (under both names the query tasks use) and the insertion adapter of the table.
 * MessageRuleDao extends it, since the rule queries take their converters the same way.
 */
public class ConverterHolder {
    public AutoReplyDb_Impl db;
    public Object converters;
    public Object dataConverters;
    public Object adapter;

    public ConverterHolder(AutoReplyDb_Impl db) {
        this.db = db;
        this.converters = new DataConverters();
        this.dataConverters = this.converters;
        this.adapter = new ModelInsertionAdapter(this, 5);
    }

    /** For subclasses that bring their own adapters. */
    protected ConverterHolder(AutoReplyDb_Impl db, Object adapter) {
        this.db = db;
        this.converters = new DataConverters();
        this.dataConverters = this.converters;
        this.adapter = adapter;
    }
}
