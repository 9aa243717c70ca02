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
 * DAO of the "replyrule" table. The insert (replace on conflict), update and delete adapters are
 * reachable under the names the rule tasks use, and {@link #loadSpreadsheetMessages} fills the
 * spreadsheet messages of the active rules (the relation the rule queries load with them).
 */
public final class MessageRuleDao extends ConverterHolder {
    public Object insertAdapter;
    public Object replyRuleInsertAdapter;
    public Object updateAdapter;
    public Object multiUpdateAdapter;
    public Object deleteAdapter;
    public Object modelDeletionAdapter;
    public Object handler;

    public MessageRuleDao(AutoReplyDb_Impl db) {
        super(db, null);
        this.insertAdapter = new ReplyRuleInsertAdapter(this, 0);
        this.replyRuleInsertAdapter = this.insertAdapter;
        this.updateAdapter = new MultiUpdateAdapter(this, 3);
        this.multiUpdateAdapter = this.updateAdapter;
        this.deleteAdapter = new ModelDeletionAdapter(1);
        this.modelDeletionAdapter = this.deleteAdapter;
        this.handler = this.converters;
    }

    /**
     * Adds to each list of [map] the spreadsheet messages whose spreadsheetId is the list's key,
     * in rowId order. Keys with no rows keep their (empty) list.
     */
    @SuppressWarnings("unchecked")
    public void loadSpreadsheetMessages(Database connection, Map map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        DataConverters converters = (DataConverters) this.converters;
        StringBuilder sql = new StringBuilder(
                "SELECT `rowId`,`spreadsheetId`,`receiveMessage`,`replyMessage`,`id`,`createDate`,`updateDate` FROM `spreadsheetmessage` WHERE `spreadsheetId` IN (");
        sql.append(String.join(",", java.util.Collections.nCopies(keys.size(), "?")));
        sql.append(") order by rowId ASC");
        SqlStatement statement = connection.prepare(sql.toString());
        try {
            int index = 1;
            for (String key : keys) {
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
                model.setCreateDate(converters.parseDate(statement.isNull(5) ? null : statement.getText(5)));
                model.setUpdateDate(converters.parseDate(statement.isNull(6) ? null : statement.getText(6)));
                list.add(model);
            }
        } finally {
            statement.close();
        }
    }
}
