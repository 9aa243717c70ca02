/*
 * Loads every row of the tags table, highest id first, into a list of TagModel objects when
 * invoked with a Database. The holder's converters parse the stored date text, and the integer
 * isActive column becomes a boolean. Both variant branches run the same query and mapping, so the
 * variant does not change the result.
 */
package app.autoreply.rulestore;

import app.autoreply.dao.DataConverters;
import dbutil.CursorUtil;
import kotlin.jvm.functions.Function1;
import app.storage.Database;
import app.storage.SqlStatement;
import com.prilavex.autoreply.models.TagModel;

import java.util.ArrayList;

public final class TagListQuery implements Function1 {
  public final int variant;

  public final TagDao tagDao;

  public TagListQuery(TagDao paramTagDao, int paramInt) {
      this.variant = paramInt;
      this.tagDao = paramTagDao;
  }

  /**
   * Produces an empty list for an empty table; the finally block closes the statement whether
   * mapping completes or throws.
   */
  @Override
  public final Object invoke(Object _connection) {
      Database _db = (Database) _connection;
      switch (this.variant) {
          case 0: {
              DataConverters _tmpConverters = (DataConverters) this.tagDao.converters;
              // Ordering by id DESC puts the largest id first, so rows with ids 3, 7 and 5 come
              // back as 7, 5, 3.
              String _sql = "SELECT * FROM tags order by id DESC";
              SqlStatement _stmt = _db.prepare(_sql);
              try {
                  // Indexes are fetched by column name once, before the loop, so the reads below
                  // do not depend on the order of columns in the table.
                  int _columnIndexOfTagTitle = CursorUtil.getColumnIndex(_stmt, "tagTitle");
                  int _columnIndexOfMessage = CursorUtil.getColumnIndex(_stmt, "message");
                  int _columnIndexOfIsActive = CursorUtil.getColumnIndex(_stmt, "isActive");
                  int _columnIndexOfId = CursorUtil.getColumnIndex(_stmt, "id");
                  int _columnIndexOfCreateDate = CursorUtil.getColumnIndex(_stmt, "createDate");
                  int _columnIndexOfUpdateDate = CursorUtil.getColumnIndex(_stmt, "updateDate");
                  ArrayList<TagModel> _result = new ArrayList<>();
                  while (_stmt.step()) {
                      TagModel _item;
                      _item = new TagModel();
                      // A NULL title or message stays null in the model.
                      _item.setTagTitle(_stmt.isNull(_columnIndexOfTagTitle) ? null : _stmt.getText(_columnIndexOfTagTitle));
                      _item.setMessage(_stmt.isNull(_columnIndexOfMessage) ? null : _stmt.getText(_columnIndexOfMessage));
                      // Any nonzero stored value reads as active: 1 gives true and 0 gives false.
                      _item.setActive((int) _stmt.getLong(_columnIndexOfIsActive) != 0);
                      _item.setId(_stmt.getLong(_columnIndexOfId));
                      String _str;
                      // Both date columns go through _str in turn; a NULL value passes null into
                      // parseDate.
                      _str = _stmt.isNull(_columnIndexOfCreateDate) ? null : _stmt.getText(_columnIndexOfCreateDate);
                      _item.setCreateDate(_tmpConverters.parseDate(_str));
                      _str = _stmt.isNull(_columnIndexOfUpdateDate) ? null : _stmt.getText(_columnIndexOfUpdateDate);
                      _item.setUpdateDate(_tmpConverters.parseDate(_str));
                      _result.add(_item);
                  }
                  // Returned from inside try, so the statement is closed before the list reaches
                  // the caller.
                  return _result;
              } finally {
                  _stmt.close();
              }
          }
          // Every variant other than 0 runs this copy, which matches case 0 line for line.
          default: {
              DataConverters _tmpConverters_ = (DataConverters) this.tagDao.converters;
              String _sql = "SELECT * FROM tags order by id DESC";
              SqlStatement _stmt = _db.prepare(_sql);
              try {
                  int _columnIndexOfTagTitle = CursorUtil.getColumnIndex(_stmt, "tagTitle");
                  int _columnIndexOfMessage = CursorUtil.getColumnIndex(_stmt, "message");
                  int _columnIndexOfIsActive = CursorUtil.getColumnIndex(_stmt, "isActive");
                  int _columnIndexOfId = CursorUtil.getColumnIndex(_stmt, "id");
                  int _columnIndexOfCreateDate = CursorUtil.getColumnIndex(_stmt, "createDate");
                  int _columnIndexOfUpdateDate = CursorUtil.getColumnIndex(_stmt, "updateDate");
                  ArrayList<TagModel> _result = new ArrayList<>();
                  while (_stmt.step()) {
                      TagModel _item;
                      _item = new TagModel();
                      _item.setTagTitle(_stmt.isNull(_columnIndexOfTagTitle) ? null : _stmt.getText(_columnIndexOfTagTitle));
                      _item.setMessage(_stmt.isNull(_columnIndexOfMessage) ? null : _stmt.getText(_columnIndexOfMessage));
                      _item.setActive((int) _stmt.getLong(_columnIndexOfIsActive) != 0);
                      _item.setId(_stmt.getLong(_columnIndexOfId));
                      String _str;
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
