/*
 * Reads every row of the activespreadsheet table into a list of ActiveSpreadSheetModel objects
 * when invoked with a Database. The holder's converters turn stored date text into the values for
 * lastSyncAt, createDate and updateDate. Both variant branches run the same query and mapping, so
 * the variant does not change the result.
 */
package app.autoreply.rulestore;

import app.autoreply.dao.DataConverters;
import dbutil.CursorUtil;
import kotlin.jvm.functions.Function1;
import app.storage.Database;
import app.storage.SqlStatement;
import com.prilavex.autoreply.models.ActiveSpreadSheetModel;

import java.util.ArrayList;

/*
  1. Retrieves all active spreadsheets, ordered by id
  2. Converts each row of the result to ActiveSpreadSheetModel
*/
public final class SpreadsheetListQuery implements Function1 {
    public final int variant;

    public final ActiveSpreadSheetDaoHolder spreadsheetDao;

    public SpreadsheetListQuery(ActiveSpreadSheetDaoHolder paramActiveSpreadSheetDaoHolder, int paramInt) {
        this.variant = paramInt;
        this.spreadsheetDao = paramActiveSpreadSheetDaoHolder;
    }

    /**
     * Returns an empty list when the table has no rows; the statement is closed in finally whether
     * the loop ends normally or a getter or converter throws.
     */
    @Override
    public final Object invoke(Object _connection) {
        Database _db = (Database) _connection;
        switch (this.variant) {
            case 0: {
                DataConverters _tmpConverters = (DataConverters) this.spreadsheetDao.converters;
                String _sql = "SELECT * FROM activespreadsheet order by id ASC";
                SqlStatement _stmt = _db.prepare(_sql);
                try {
                    // Column positions are looked up once by name before stepping, so the mapping
                    // does not rely on the order of columns in the table; every row is then read
                    // through these indexes.
                    int _columnIndexOfSpreadsheetId = CursorUtil.getColumnIndex(_stmt, "spreadsheetId");
                    int _columnIndexOfSpreadsheetTitle = CursorUtil.getColumnIndex(_stmt, "spreadsheetTitle");
                    int _columnIndexOfLastSyncAt = CursorUtil.getColumnIndex(_stmt, "lastSyncAt");
                    int _columnIndexOfId = CursorUtil.getColumnIndex(_stmt, "id");
                    int _columnIndexOfCreateDate = CursorUtil.getColumnIndex(_stmt, "createDate");
                    int _columnIndexOfUpdateDate = CursorUtil.getColumnIndex(_stmt, "updateDate");
                    ArrayList<ActiveSpreadSheetModel> _result = new ArrayList<>();
                    // Each step moves to the next row and returns false after the last one, which
                    // ends the loop.
                    while (_stmt.step()) {
                        ActiveSpreadSheetModel _item;
                        _item = new ActiveSpreadSheetModel();
                        // A NULL text column becomes a null field, not an empty string; for
                        // example, a row with no title yields a model whose spreadsheetTitle is
                        // null.
                        _item.setSpreadsheetId(_stmt.isNull(_columnIndexOfSpreadsheetId) ? null : _stmt.getText(_columnIndexOfSpreadsheetId));
                        _item.setSpreadsheetTitle(_stmt.isNull(_columnIndexOfSpreadsheetTitle) ? null : _stmt.getText(_columnIndexOfSpreadsheetTitle));
                        String _str;
                        // The same _str variable carries each date column in turn; a NULL column
                        // passes null into parseDate, and the field gets whatever the converter
                        // returns for it.
                        _str = _stmt.isNull(_columnIndexOfLastSyncAt) ? null : _stmt.getText(_columnIndexOfLastSyncAt);
                        _item.setLastSyncAt(_tmpConverters.parseDate(_str));
                        // id is read as a long with no NULL check, unlike the text columns.
                        _item.setId(_stmt.getLong(_columnIndexOfId));
                        _str = _stmt.isNull(_columnIndexOfCreateDate) ? null : _stmt.getText(_columnIndexOfCreateDate);
                        _item.setCreateDate(_tmpConverters.parseDate(_str));
                        _str = _stmt.isNull(_columnIndexOfUpdateDate) ? null : _stmt.getText(_columnIndexOfUpdateDate);
                        _item.setUpdateDate(_tmpConverters.parseDate(_str));
                        _result.add(_item);
                    } 
                    // The return sits inside try, so finally closes the statement after the list
                    // is built and before the caller receives it.
                    return _result;
                } finally {
                    _stmt.close();
                } 
            }
            // Every variant other than 0 lands here and repeats the query and row mapping of case
            // 0.
            default: {
                DataConverters _tmpConverters_ = (DataConverters) this.spreadsheetDao.converters;
                String _sql = "SELECT * FROM activespreadsheet order by id ASC";
                SqlStatement _stmt = _db.prepare(_sql);
                try {
                    int _columnIndexOfSpreadsheetId = CursorUtil.getColumnIndex(_stmt, "spreadsheetId");
                    int _columnIndexOfSpreadsheetTitle = CursorUtil.getColumnIndex(_stmt, "spreadsheetTitle");
                    int _columnIndexOfLastSyncAt = CursorUtil.getColumnIndex(_stmt, "lastSyncAt");
                    int _columnIndexOfId = CursorUtil.getColumnIndex(_stmt, "id");
                    int _columnIndexOfCreateDate = CursorUtil.getColumnIndex(_stmt, "createDate");
                    int _columnIndexOfUpdateDate = CursorUtil.getColumnIndex(_stmt, "updateDate");
                    ArrayList<ActiveSpreadSheetModel> _result = new ArrayList<>();
                    while (_stmt.step()) {
                        ActiveSpreadSheetModel _item;
                        _item = new ActiveSpreadSheetModel();
                        _item.setSpreadsheetId(_stmt.isNull(_columnIndexOfSpreadsheetId) ? null : _stmt.getText(_columnIndexOfSpreadsheetId));
                        _item.setSpreadsheetTitle(_stmt.isNull(_columnIndexOfSpreadsheetTitle) ? null : _stmt.getText(_columnIndexOfSpreadsheetTitle));
                        String _str;
                        _str = _stmt.isNull(_columnIndexOfLastSyncAt) ? null : _stmt.getText(_columnIndexOfLastSyncAt);
                        _item.setLastSyncAt(_tmpConverters_.parseDate(_str));
                        _item.setId(_stmt.getLong(_columnIndexOfId));
                        _str = _stmt.isNull(_columnIndexOfCreateDate) ? null : _stmt.getText(_columnIndexOfCreateDate);
                        _item.setCreateDate(_tmpConverters_.parseDate(_str));
                        _str = _stmt.isNull(_columnIndexOfUpdateDate) ? null : _stmt.getText(_columnIndexOfUpdateDate);
                        _item.setUpdateDate(_tmpConverters_.parseDate(_str));
                        _result.add(_item);
                    }

                    return _result;

                } finally {
                    _stmt.close();
                }
            }
        }
    }
}
