/*
 * Runs read queries against the menureply table and copies each result row into a MenuReplyModel.
 * The kind given to the constructor picks one of four branches in invoke. Two branches return a
 * list of child rows ordered by position for the parent id held in lookupId, and two return the
 * single row whose id equals lookupId, or null. Every branch casts the argument to Database,
 * prepares its SQL, binds lookupId as the one parameter, resolves column positions by name, maps
 * rows the same null-aware way and closes the statement in a finally block. Dates are parsed by
 * the DataConverters instance taken from the holder's queue field.
 */
package app.autoreply.rulestore;

import com.prilavex.autoreply.models.MenuReplyModel;
import app.autoreply.dao.DataConverters;
import dbutil.CursorUtil;
import app.storage.Database;
import app.storage.SqlStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The argument to invoke must be a Database. The return is a List of MenuReplyModel for kinds 0
 * and 2, and a MenuReplyModel or null for the other kinds.
 */
public final class MenuReplyQuery implements kotlin.jvm.functions.Function1<Object, Object> {

   /**
    * Object whose queue field supplies the DataConverters used for createDate and updateDate.
    */
   public final ActionModeCallbackWrapper holder;
   /**
    * Used as the parent id in the list branches and as the row id in the lookup branches.
    */
   public final String lookupId;
   /**
    * Branch selector read by the switch in invoke; any value outside 0 to 2 falls into the default
    * by-id lookup.
    */
   public final int kind;

   public MenuReplyQuery(ActionModeCallbackWrapper dao, String id, int kind) {
      this.kind = kind;
      this.holder = dao;
      this.lookupId = id;
   }

   // kind 0 and 2 list the children of a parent menu, kind 1 and the rest load one menu reply by id.
   @Override
   public final Object invoke(Object arg) {
        // Branches 0 and 2 select the same rows for a non-null lookupId, their two conditions
        // being the same but written in swapped order. Branch 1 and the default branch run the
        // same lookup, their SQL differing only in keyword case.
        switch (this.kind) {
            case 0: {
                Database _connection = (Database) arg;
                ActionModeCallbackWrapper dao = holder;
                // id != parentId drops a row that names itself as its own parent: for lookupId A,
                // a row with id A and parentId A is skipped, while a row with id B and parentId A
                // is returned. Rows come back sorted by position ascending.
                final String _sql = "SELECT * FROM menureply where parentId = ? and id != parentId order by position";
                DataConverters _converters = (DataConverters) dao.queue;
                // The prepared statement belongs to this branch and must be closed; the try that
                // follows guarantees it.
                final SqlStatement _stmt = _connection.prepare(_sql);

                Object result;
                try {
                    // In this branch lookupId is a parent id, not a row id.
                    String parentId = this.lookupId;
                    // The single placeholder is parameter 1, and the value is bound as text rather
                    // than spliced into the SQL string.
                    _stmt.bindText(1, parentId);
                    // Column positions are looked up by name once, before the loop, so each row
                    // reuses them and the mapping does not depend on the table's column order.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "id");
                    final int _cursorIndexOfRootId = CursorUtil.getColumnIndexOrThrow(_stmt, "rootId");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_stmt, "parentId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_stmt, "title");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_stmt, "message");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_stmt, "position");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_stmt, "isActive");
                    final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_stmt, "createDate");
                    final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_stmt, "updateDate");
                    // Starts empty and is returned empty, not null, when no child row matches.
                    final List<MenuReplyModel> _result = new ArrayList<>();

                    // Each step advances to the next matching row until none remain, and every row
                    // gets its own new model instance.
                    while (_stmt.step()) {
                        final MenuReplyModel _item = new MenuReplyModel();
                        String text;
                        // isNull is checked first so that a SQL NULL column yields a Java null.
                        // The text variable is reused across columns, and each value is handed to
                        // its setter before it is overwritten.
                        if (_stmt.isNull(_cursorIndexOfId)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfId);
                        }

                        _item.setId(text);
                        if (_stmt.isNull(_cursorIndexOfRootId)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfRootId);
                        }

                        _item.setRootId(text);
                        if (_stmt.isNull(_cursorIndexOfParentId)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfParentId);
                        }

                        _item.setParentId(text);
                        if (_stmt.isNull(_cursorIndexOfTitle)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfTitle);
                        }

                        _item.setTitle(text);
                        if (_stmt.isNull(_cursorIndexOfMessage)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfMessage);
                        }

                        _item.setMessage(text);
                        // position is kept as a long without narrowing, unlike the flag below,
                        // which is cast to int before the test.
                        _item.setPosition(_stmt.getLong(_cursorIndexOfPosition));
                        // Any nonzero stored value, such as 1 or 5, makes the reply active; only 0
                        // makes it inactive.
                        int activeFlag = (int) _stmt.getLong(_cursorIndexOfIsActive);
                        boolean isActive;
                        if (activeFlag != 0) {
                            isActive = true;
                        } else {
                            isActive = false;
                        }

                        _item.setActive(isActive);
                        if (_stmt.isNull(_cursorIndexOfCreateDate)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfCreateDate);
                        }

                        // Both dates are stored as text and parsed by the converter; a NULL column
                        // passes null to parseDate.
                        _item.setCreateDate(_converters.parseDate(text));
                        if (_stmt.isNull(_cursorIndexOfUpdateDate)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfUpdateDate);
                        }

                        _item.setUpdateDate(_converters.parseDate(text));
                        _result.add(_item);
                    }

                    result = _result;
                } finally {
                    _stmt.close();
                }

                return result;
            }
            case 1: {
                Database _connection = (Database) arg;
                ActionModeCallbackWrapper dao = holder;
                DataConverters _converters = (DataConverters) dao.queue;
                // Matches on id, so here lookupId is the row's own id, and only the first row
                // stepped is read.
                final String _sql = "SELECT * FROM menureply where id = ?";
                final SqlStatement _stmt = _connection.prepare("SELECT * FROM menureply where id = ?");

                Object result;
                try {
                    String id = this.lookupId;
                    // A null lookupId is bound as SQL NULL; since id = NULL is never true in SQL,
                    // no row matches and this branch returns null.
                    if (id == null) {
                        _stmt.bindNull(1);
                    } else {
                        _stmt.bindText(1, id);
                    }

                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "id");
                    final int _cursorIndexOfRootId = CursorUtil.getColumnIndexOrThrow(_stmt, "rootId");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_stmt, "parentId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_stmt, "title");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_stmt, "message");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_stmt, "position");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_stmt, "isActive");
                    final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_stmt, "createDate");
                    final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_stmt, "updateDate");
                    MenuReplyModel loaded;
                    // step is called once: true means a row was found and is mapped, false leads
                    // to a null result.
                    if (_stmt.step()) {
                        MenuReplyModel _result = new MenuReplyModel();
                        String text;
                        if (_stmt.isNull(_cursorIndexOfId)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfId);
                        }

                        _result.setId(text);
                        if (_stmt.isNull(_cursorIndexOfRootId)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfRootId);
                        }

                        _result.setRootId(text);
                        if (_stmt.isNull(_cursorIndexOfParentId)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfParentId);
                        }

                        _result.setParentId(text);
                        if (_stmt.isNull(_cursorIndexOfTitle)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfTitle);
                        }

                        _result.setTitle(text);
                        if (_stmt.isNull(_cursorIndexOfMessage)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfMessage);
                        }

                        _result.setMessage(text);
                        _result.setPosition(_stmt.getLong(_cursorIndexOfPosition));
                        int activeFlag = (int) _stmt.getLong(_cursorIndexOfIsActive);
                        boolean isActive;
                        // Same rule as in the list branches with the test inverted: 0 gives false
                        // and any other value gives true.
                        if (activeFlag == 0) {
                            isActive = false;
                        } else {
                            isActive = true;
                        }

                        _result.setActive(isActive);
                        if (_stmt.isNull(_cursorIndexOfCreateDate)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfCreateDate);
                        }

                        _result.setCreateDate(_converters.parseDate(text));
                        if (_stmt.isNull(_cursorIndexOfUpdateDate)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfUpdateDate);
                        }

                        _result.setUpdateDate(_converters.parseDate(text));
                        loaded = _result;
                    } else {
                        // No matching row gives null, not an empty model.
                        loaded = null;
                    }

                    result = loaded;
                } finally {
                    _stmt.close();
                }

                return result;
            }
            case 2: {
                Database _connection = (Database) arg;
                ActionModeCallbackWrapper dao = holder;
                // Same filter and order as branch 0, with the two conditions written in the other
                // order, which does not change which rows match.
                final String _sql = "SELECT * FROM menureply where id != parentId and parentId = ? order by position";
                DataConverters _converters = (DataConverters) dao.queue;
                final SqlStatement _stmt = _connection.prepare(_sql);

                Object result;
                try {
                    String parentId = this.lookupId;
                    // A null parent id is bound as SQL NULL; parentId = NULL is never true, so the
                    // loop does not run and an empty list comes back.
                    if (parentId == null) {
                        _stmt.bindNull(1);
                    } else {
                        _stmt.bindText(1, parentId);
                    }
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "id");
                    final int _cursorIndexOfRootId = CursorUtil.getColumnIndexOrThrow(_stmt, "rootId");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_stmt, "parentId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_stmt, "title");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_stmt, "message");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_stmt, "position");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_stmt, "isActive");
                    final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_stmt, "createDate");
                    final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_stmt, "updateDate");
                    // Empty, not null, when the parent has no child rows.
                    final List<MenuReplyModel> _result = new ArrayList<>();

                    while (_stmt.step()) {
                        final MenuReplyModel _item = new MenuReplyModel();
                        String text;
                        if (_stmt.isNull(_cursorIndexOfId)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfId);
                        }

                        _item.setId(text);
                        if (_stmt.isNull(_cursorIndexOfRootId)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfRootId);
                        }

                        _item.setRootId(text);
                        if (_stmt.isNull(_cursorIndexOfParentId)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfParentId);
                        }

                        _item.setParentId(text);
                        if (_stmt.isNull(_cursorIndexOfTitle)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfTitle);
                        }

                        _item.setTitle(text);
                        if (_stmt.isNull(_cursorIndexOfMessage)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfMessage);
                        }

                        _item.setMessage(text);
                        _item.setPosition(_stmt.getLong(_cursorIndexOfPosition));
                        int activeFlag = (int) _stmt.getLong(_cursorIndexOfIsActive);
                        boolean isActive;
                        if (activeFlag != 0) {
                            isActive = true;
                        } else {
                            isActive = false;
                        }

                        _item.setActive(isActive);
                        if (_stmt.isNull(_cursorIndexOfCreateDate)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfCreateDate);
                        }

                        _item.setCreateDate(_converters.parseDate(text));
                        if (_stmt.isNull(_cursorIndexOfUpdateDate)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfUpdateDate);
                        }

                        _item.setUpdateDate(_converters.parseDate(text));
                        // Rows are appended in step order, which the order by position clause
                        // makes ascending by position.
                        _result.add(_item);
                    }

                    result = _result;
                } finally {
                    _stmt.close();
                }

                return result;
            }
            // Reached for every kind other than 0, 1 and 2, for example 3 or -1, and runs the same
            // by-id lookup as branch 1.
            default: {
                Database _connection = (Database) arg;
                ActionModeCallbackWrapper dao = holder;
                DataConverters _converters = (DataConverters) dao.queue;
                final String _sql = "SELECT * FROM menureply WHERE id = ?";
                final SqlStatement _stmt = _connection.prepare("SELECT * FROM menureply WHERE id = ?");

                Object result;
                try {
                    String id = this.lookupId;
                    // Null handling matches branch 1: a null id is bound as NULL and therefore
                    // finds no row.
                    if (id == null) {
                        _stmt.bindNull(1);
                    } else {
                        _stmt.bindText(1, id);
                    }

                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "id");
                    final int _cursorIndexOfRootId = CursorUtil.getColumnIndexOrThrow(_stmt, "rootId");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_stmt, "parentId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_stmt, "title");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_stmt, "message");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_stmt, "position");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_stmt, "isActive");
                    final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_stmt, "createDate");
                    final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_stmt, "updateDate");
                    MenuReplyModel loaded;
                    // Only the first matching row is mapped; if id values repeat in the table,
                    // later matches are never read.
                    if (_stmt.step()) {
                        MenuReplyModel _result = new MenuReplyModel();
                        String text;
                        if (_stmt.isNull(_cursorIndexOfId)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfId);
                        }

                        _result.setId(text);
                        if (_stmt.isNull(_cursorIndexOfRootId)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfRootId);
                        }

                        _result.setRootId(text);
                        if (_stmt.isNull(_cursorIndexOfParentId)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfParentId);
                        }

                        _result.setParentId(text);
                        if (_stmt.isNull(_cursorIndexOfTitle)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfTitle);
                        }

                        _result.setTitle(text);
                        if (_stmt.isNull(_cursorIndexOfMessage)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfMessage);
                        }

                        _result.setMessage(text);
                        _result.setPosition(_stmt.getLong(_cursorIndexOfPosition));
                        int activeFlag = (int) _stmt.getLong(_cursorIndexOfIsActive);
                        boolean isActive;
                        // Zero means inactive and anything else means active, matching branch 1.
                        if (activeFlag == 0) {
                            isActive = false;
                        } else {
                            isActive = true;
                        }

                        _result.setActive(isActive);
                        if (_stmt.isNull(_cursorIndexOfCreateDate)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfCreateDate);
                        }

                        _result.setCreateDate(_converters.parseDate(text));
                        if (_stmt.isNull(_cursorIndexOfUpdateDate)) {
                            text = null;
                        } else {
                            text = _stmt.getText(_cursorIndexOfUpdateDate);
                        }

                        _result.setUpdateDate(_converters.parseDate(text));
                        loaded = _result;
                    } else {
                        // Missing row: the caller gets null.
                        loaded = null;
                    }

                    result = loaded;
                } finally {
                    // Closed even when mapping throws, as in the other branches.
                    _stmt.close();
                }

                return result;

            }

        }
    }

}
