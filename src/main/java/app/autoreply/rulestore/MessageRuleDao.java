/*
 * Gives the reply-rule table its insert, update and delete adapters on top of ConverterHolder's
 * database and converters, each adapter under two field names that point to the same object. It
 * calls the protected parent constructor with null, so the inherited adapter field stays null and
 * the rule adapters live only in this class's fields.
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
        // handler is the converters object itself, not a copy.
        this.handler = this.converters;
    }
}
