/*
 * Bundles what the spreadsheet table's queries need: the database, one DataConverters and three
 * adapters, each given this holder or a fixed integer.
 */
package app.autoreply.rulestore;

import app.autoreply.dao.DataConverters;

import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl;

/**
 * DAO of the "activespreadsheet" table: its database, converters and the insert, delete and
 * update adapters the spreadsheet tasks use.
 */
public final class ActiveSpreadSheetDaoHolder {
    public AutoReplyDb_Impl db;
    public Object converters;
    public Object insertAdapter;
    public Object deleteAdapter;
    public Object updateAdapter;

    /**
     * Every field is set here and nowhere else in this class, so a newly built holder is already
     * complete.
     */
    public ActiveSpreadSheetDaoHolder(AutoReplyDb_Impl db) {
        this.db = db;
        this.converters = new DataConverters();
        this.insertAdapter = new ModelInsertionAdapter(this, 0);
        this.deleteAdapter = new ModelDeletionAdapter(0);
        this.updateAdapter = new MultiUpdateAdapter(this, 0);
    }
}
