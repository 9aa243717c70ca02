/*
 * Shares one database and one DataConverters between the received-message and rule queries, and
 * fills caller-owned lists with spreadsheet message rows. The public constructor also makes the
 * insertion adapter; the protected one stores whatever adapter a subclass passes.
 * loadSpreadsheetMessages builds one IN query with a placeholder per map key, binds the keys in
 * key-set order and appends each row to the list stored under its spreadsheetId.
 */
package app.autoreply.rulestore;

import app.autoreply.dao.DataConverters;

import app.storage.Database;
import app.storage.SqlStatement;

import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl;
import com.prilavex.autoreply.models.SpreadSheetMessageModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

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
        this(db, null);
        // Set after delegation, because the shared constructor stores the adapter it receives,
        // which is null here.
        this.adapter = new ModelInsertionAdapter(this, 5);
    }

    /** For subclasses that bring their own adapters. */
    protected ConverterHolder(AutoReplyDb_Impl db, Object adapter) {
        this.db = db;
        this.converters = new DataConverters();
        this.dataConverters = this.converters;
        this.adapter = adapter;
    }
    /**
     * Adds to each list of [map] the spreadsheet messages whose spreadsheetId is the list's key,
     * in rowId order. Keys with no rows keep their (empty) list.
     */
    @SuppressWarnings("unchecked")
    public void loadSpreadsheetMessages(Database connection, Map map) {
        Set<String> keys = map.keySet();
        // With no keys the IN list would be empty, so the method returns before building any SQL.
        if (keys.isEmpty()) {
            return;
        }
        DataConverters converters = (DataConverters) this.converters;
        StringBuilder sql = new StringBuilder(
                "SELECT `rowId`,`spreadsheetId`,`receiveMessage`,`replyMessage`,`id`,`createDate`,`updateDate` FROM `spreadsheetmessage` WHERE `spreadsheetId` IN (");
        // Two keys give "IN (?,?)", so the placeholder count always equals the key count.
        sql.append(String.join(",", java.util.Collections.nCopies(keys.size(), "?")));
        sql.append(") order by rowId ASC");
        SqlStatement statement = connection.prepare(sql.toString());
        try {
            // Bind positions start at 1, while the column reads below start at 0 (column 1 is
            // spreadsheetId).
            int index = 1;
            for (String key : keys) {
                // A null key binds SQL NULL, which IN never matches, so a list stored under a null
                // key stays unfilled.
                if (key == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindText(index, key);
                }
                index++;
            }
            while (statement.step()) {
                if (statement.isNull(1)) {
                    continue;
                }
                ArrayList<SpreadSheetMessageModel> list =
                        (ArrayList<SpreadSheetMessageModel>) map.get(statement.getText(1));
                if (list == null) {
                    continue;
                }
                SpreadSheetMessageModel model = new SpreadSheetMessageModel();
                model.setRowId(statement.isNull(0) ? null : statement.getText(0));
                model.setSpreadsheetId(statement.getText(1));
                model.setReceiveMessage(statement.isNull(2) ? null : statement.getText(2));
                model.setReplyMessage(statement.isNull(3) ? null : statement.getText(3));
                model.setId(statement.getLong(4));
                // Dates are read as text and passed through the holder's DataConverters, or passed
                // as null when the column is NULL.
                model.setCreateDate(converters.parseDate(statement.isNull(5) ? null : statement.getText(5)));
                model.setUpdateDate(converters.parseDate(statement.isNull(6) ? null : statement.getText(6)));
                list.add(model);
            }
        } finally {
            // finally closes the statement even when binding, stepping or parsing throws.
            statement.close();
        }
    }
}
