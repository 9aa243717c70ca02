/*
 * Reads rows of the receivemessage table and turns each into a ReceiveMessageModel, acting as a
 * one-argument function whose argument is the connection object. The kind field is fixed by
 * whichever constructor runs, and it picks the query. Kind 0 looks up at most one row whose mgt,
 * messageText and time all equal the given values, and returns that model or null. Any other kind
 * returns an ArrayList of every row with a matching number and messageText and a time at or after
 * the given one. Both branches map the same twelve columns the same way, passing the two date
 * columns through the DataConverters held by converters.
 */
package app.autoreply.rulestore;

import com.prilavex.autoreply.models.ReceiveMessageModel;

import app.autoreply.dao.DataConverters;

import java.util.ArrayList;
import java.util.Date;

/**
 * Every field is final and set once in a constructor, so the same instance can be invoked again
 * and runs the same query with the same values.
 */
public final class ReceiveMessageQuery implements kotlin.jvm.functions.Function1<Object, Object> {
  /**
   * Selects the branch in invoke: 0 for the single-row lookup, 1 for the list query. Only the two
   * constructors set it, and their parameter order is the sole thing that tells them apart.
   */
  public final int kind;

  /**
   * Its dataConverters member is cast to DataConverters at the start of each branch, before the
   * SQL text is handed to the connection.
   */
  public final ConverterHolder converters;

  /**
   * Bound to the first placeholder in both queries, where it is compared against mgt for kind 0
   * and against number for kind 1.
   */
  public final String key;

  /**
   * Compared with equality for kind 0, but used as an inclusive lower bound (time >= value) for
   * kind 1.
   */
  public final long time;

  /**
   * Matched by equality against the messageText column in both queries.
   */
  public final String messageText;

  /**
   * The (time, messageText) parameter order selects kind 1, the list query.
   */
  public ReceiveMessageQuery(final ConverterHolder converters, final String key, final long time,
      final String messageText) {
    this.kind = 1;
    this.converters = converters;
    this.key = key;
    this.time = time;
    this.messageText = messageText;
  }

  /**
   * The (messageText, time) parameter order selects kind 0, the single-row lookup. Swapping those
   * two arguments at a call site still compiles but runs the other query.
   */
  public ReceiveMessageQuery(final ConverterHolder converters, final String key,
      final String messageText, final long time) {
    this.kind = 0;
    this.converters = converters;
    this.key = key;
    this.messageText = messageText;
    this.time = time;
  }

  /**
   * The argument is cast to Y0.a_2, so any other object makes invoke throw ClassCastException
   * before any SQL runs.
   */
  @Override
  public final Object invoke(final Object _connection) {
    // Only 0 is matched explicitly; 1 and every other value fall to default.
    switch (kind) {
      case 0:
        final ReceiveMessageQuery query = this;
        final Y0.a_2 _connection_1 = (Y0.a_2) _connection;
        final DataConverters _dataConverters = (DataConverters) query.converters.dataConverters;
        // LIMIT 1 caps the result at one row. With no ORDER BY, if several rows share mgt,
        // messageText and time, which one is returned is left to the database.
        final String _tmp = "SELECT * FROM receivemessage where mgt=? and messageText=? and time=? LiMIT 1";
        final Y0.c_2 _stmt = _connection_1.E(_tmp);
        // The finally block closes the statement on every exit: a returned model, a returned null,
        // or an exception during binding or reading.
        try {
          int _argIndex = 1;
          // Placeholders count from 1 in the order they appear in the SQL: 1 is mgt, 2 is
          // messageText, 3 is time. Reordering the WHERE clause without renumbering these indices
          // would compare values against the wrong columns.
          if (query.key == null) {
            _stmt.c(_argIndex);
          } else {
            _stmt.N(_argIndex, query.key);
          }
          _argIndex = 2;
          if (query.messageText == null) {
            _stmt.c(_argIndex);
          } else {
            _stmt.N(_argIndex, query.messageText);
          }
          _argIndex = 3;
          // time is a primitive long, so it has no null branch.
          _stmt.a(_argIndex, query.time);
          // The twelve indices are kept in locals and reused for each field read below. A column
          // added to the model needs both an entry here and a matching read.
          final int _columnIndexOfPackageName = B1.a_2.r0(_stmt, "packageName");
          final int _columnIndexOfConverName = B1.a_2.r0(_stmt, "converName");
          final int _columnIndexOfGroupName = B1.a_2.r0(_stmt, "groupName");
          final int _columnIndexOfIsFromGroup = B1.a_2.r0(_stmt, "isFromGroup");
          final int _columnIndexOfMessageType = B1.a_2.r0(_stmt, "messageType");
          final int _columnIndexOfNumber = B1.a_2.r0(_stmt, "number");
          final int _columnIndexOfMessageText = B1.a_2.r0(_stmt, "messageText");
          final int _columnIndexOfTime = B1.a_2.r0(_stmt, "time");
          final int _columnIndexOfMgt = B1.a_2.r0(_stmt, "mgt");
          final int _columnIndexOfId = B1.a_2.r0(_stmt, "id");
          final int _columnIndexOfCreateDate = B1.a_2.r0(_stmt, "createDate");
          final int _columnIndexOfUpdateDate = B1.a_2.r0(_stmt, "updateDate");
          final ReceiveMessageModel _result;
          // An if rather than a loop, so at most one row is read. When C() returns false the
          // method returns null, not an empty model.
          if (_stmt.C()) {
            final ReceiveMessageModel _item;
            _item = new ReceiveMessageModel();
            final String _tmpPackageName;
            // Text columns holding SQL NULL stay null in the model instead of going through
            // getText.
            if (_stmt.isNull(_columnIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _stmt.getText(_columnIndexOfPackageName);
            }
            _item.setPackageName(_tmpPackageName);
            final String _tmpConverName;
            if (_stmt.isNull(_columnIndexOfConverName)) {
              _tmpConverName = null;
            } else {
              _tmpConverName = _stmt.getText(_columnIndexOfConverName);
            }
            _item.setConverName(_tmpConverName);
            final String _tmpGroupName;
            if (_stmt.isNull(_columnIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _stmt.getText(_columnIndexOfGroupName);
            }
            _item.setGroupName(_tmpGroupName);
            final boolean _tmpIsFromGroup;
            // isFromGroup is stored as an integer: 0 becomes false and any other value true, e.g.
            // 1 gives true and 2 also gives true.
            final int _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsFromGroup));
            _tmpIsFromGroup = _tmp_1 != 0;
            _item.setFromGroup(_tmpIsFromGroup);
            final int _tmpMessageType;
            // messageType is read as a long and narrowed to int, so a stored value outside the int
            // range keeps only its low 32 bits, e.g. 4294967297 becomes 1.
            _tmpMessageType = (int) (_stmt.getLong(_columnIndexOfMessageType));
            _item.setMessageType(_tmpMessageType);
            final String _tmpNumber;
            if (_stmt.isNull(_columnIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _stmt.getText(_columnIndexOfNumber);
            }
            _item.setNumber(_tmpNumber);
            final String _tmpMessageText;
            if (_stmt.isNull(_columnIndexOfMessageText)) {
              _tmpMessageText = null;
            } else {
              _tmpMessageText = _stmt.getText(_columnIndexOfMessageText);
            }
            _item.setMessageText(_tmpMessageText);
            final long _tmpTime;
            // time and id are read with getLong without an isNull check, since these locals are
            // primitive longs.
            _tmpTime = _stmt.getLong(_columnIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpMgt;
            if (_stmt.isNull(_columnIndexOfMgt)) {
              _tmpMgt = null;
            } else {
              _tmpMgt = _stmt.getText(_columnIndexOfMgt);
            }
            _item.setMgt(_tmpMgt);
            final long _tmpId;
            _tmpId = _stmt.getLong(_columnIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCreateDate;
            if (_stmt.isNull(_columnIndexOfCreateDate)) {
              _tmpCreateDate = null;
            } else {
              _tmpCreateDate = _stmt.getText(_columnIndexOfCreateDate);
            }
            final Date _tmp_2;
            // The text, null included, goes to parseDate, and the model stores whatever Date
            // parseDate returns for it.
            _tmp_2 = _dataConverters.parseDate(_tmpCreateDate);
            _item.setCreateDate(_tmp_2);
            final String _tmpUpdateDate;
            if (_stmt.isNull(_columnIndexOfUpdateDate)) {
              _tmpUpdateDate = null;
            } else {
              _tmpUpdateDate = _stmt.getText(_columnIndexOfUpdateDate);
            }
            final Date _tmp_3;
            _tmp_3 = _dataConverters.parseDate(_tmpUpdateDate);
            _item.setUpdateDate(_tmp_3);
            _result = _item;
          } else {
            _result = null;
          }
          // Null here means no row matched all three values.
          return _result;
        } finally {
          _stmt.close();
        }
      // Handles kind 1 and any other kind. It returns a new list that is empty when nothing
      // matches, never null.
      default:
        final ReceiveMessageQuery query1 = this;
        final Y0.a_2 _connection_2 = (Y0.a_2) _connection;
        final DataConverters _dataConverters_1 = (DataConverters) query1.converters.dataConverters;
        // Unlike kind 0 there is no LIMIT, and time uses >=, so every matching message at or after
        // the given time is returned. For example, time 1000 matches rows with time 1000 and 1500
        // but not 999. Here placeholder 2 is time and 3 is messageText, the reverse of kind 0.
        final String _tmp_4 = "SELECT * FROM receivemessage where number= ? and time >= ? and messageText = ? ";
        final Y0.c_2 _stmt_1 = _connection_2.E(_tmp_4);
        try {
          int _argIndex = 1;
          if (query1.key == null) {
            _stmt_1.c(_argIndex);
          } else {
            _stmt_1.N(_argIndex, query1.key);
          }
          _argIndex = 2;
          // Index 2 carries time in this query, matching the order of the WHERE clause above.
          _stmt_1.a(_argIndex, query1.time);
          _argIndex = 3;
          if (query1.messageText == null) {
            _stmt_1.c(_argIndex);
          } else {
            _stmt_1.N(_argIndex, query1.messageText);
          }
          final int _columnIndexOfPackageName_1 = B1.a_2.r0(_stmt_1, "packageName");
          final int _columnIndexOfConverName_1 = B1.a_2.r0(_stmt_1, "converName");
          final int _columnIndexOfGroupName_1 = B1.a_2.r0(_stmt_1, "groupName");
          final int _columnIndexOfIsFromGroup_1 = B1.a_2.r0(_stmt_1, "isFromGroup");
          final int _columnIndexOfMessageType_1 = B1.a_2.r0(_stmt_1, "messageType");
          final int _columnIndexOfNumber_1 = B1.a_2.r0(_stmt_1, "number");
          final int _columnIndexOfMessageText_1 = B1.a_2.r0(_stmt_1, "messageText");
          final int _columnIndexOfTime_1 = B1.a_2.r0(_stmt_1, "time");
          final int _columnIndexOfMgt_1 = B1.a_2.r0(_stmt_1, "mgt");
          final int _columnIndexOfId_1 = B1.a_2.r0(_stmt_1, "id");
          final int _columnIndexOfCreateDate_1 = B1.a_2.r0(_stmt_1, "createDate");
          final int _columnIndexOfUpdateDate_1 = B1.a_2.r0(_stmt_1, "updateDate");
          final ArrayList<ReceiveMessageModel> _result_1 = new ArrayList<ReceiveMessageModel>();
          // Loops once per matched row. Each iteration builds a fresh model, so list entries never
          // share an instance.
          while (_stmt_1.C()) {
            final ReceiveMessageModel _item_1;
            _item_1 = new ReceiveMessageModel();
            final String _tmpPackageName_1;
            if (_stmt_1.isNull(_columnIndexOfPackageName_1)) {
              _tmpPackageName_1 = null;
            } else {
              _tmpPackageName_1 = _stmt_1.getText(_columnIndexOfPackageName_1);
            }
            _item_1.setPackageName(_tmpPackageName_1);
            final String _tmpConverName_1;
            if (_stmt_1.isNull(_columnIndexOfConverName_1)) {
              _tmpConverName_1 = null;
            } else {
              _tmpConverName_1 = _stmt_1.getText(_columnIndexOfConverName_1);
            }
            _item_1.setConverName(_tmpConverName_1);
            final String _tmpGroupName_1;
            if (_stmt_1.isNull(_columnIndexOfGroupName_1)) {
              _tmpGroupName_1 = null;
            } else {
              _tmpGroupName_1 = _stmt_1.getText(_columnIndexOfGroupName_1);
            }
            _item_1.setGroupName(_tmpGroupName_1);
            final boolean _tmpIsFromGroup_1;
            // Same integer-to-boolean rule as the single-row branch: 0 is false, anything else is
            // true.
            final int _tmp_5 = (int) (_stmt_1.getLong(_columnIndexOfIsFromGroup_1));
            _tmpIsFromGroup_1 = _tmp_5 != 0;
            _item_1.setFromGroup(_tmpIsFromGroup_1);
            final int _tmpMessageType_1;
            _tmpMessageType_1 = (int) (_stmt_1.getLong(_columnIndexOfMessageType_1));
            _item_1.setMessageType(_tmpMessageType_1);
            final String _tmpNumber_1;
            if (_stmt_1.isNull(_columnIndexOfNumber_1)) {
              _tmpNumber_1 = null;
            } else {
              _tmpNumber_1 = _stmt_1.getText(_columnIndexOfNumber_1);
            }
            _item_1.setNumber(_tmpNumber_1);
            final String _tmpMessageText_1;
            if (_stmt_1.isNull(_columnIndexOfMessageText_1)) {
              _tmpMessageText_1 = null;
            } else {
              _tmpMessageText_1 = _stmt_1.getText(_columnIndexOfMessageText_1);
            }
            _item_1.setMessageText(_tmpMessageText_1);
            final long _tmpTime_1;
            _tmpTime_1 = _stmt_1.getLong(_columnIndexOfTime_1);
            _item_1.setTime(_tmpTime_1);
            final String _tmpMgt_1;
            if (_stmt_1.isNull(_columnIndexOfMgt_1)) {
              _tmpMgt_1 = null;
            } else {
              _tmpMgt_1 = _stmt_1.getText(_columnIndexOfMgt_1);
            }
            _item_1.setMgt(_tmpMgt_1);
            final long _tmpId_1;
            _tmpId_1 = _stmt_1.getLong(_columnIndexOfId_1);
            _item_1.setId(_tmpId_1);
            final String _tmpCreateDate_1;
            if (_stmt_1.isNull(_columnIndexOfCreateDate_1)) {
              _tmpCreateDate_1 = null;
            } else {
              _tmpCreateDate_1 = _stmt_1.getText(_columnIndexOfCreateDate_1);
            }
            final Date _tmp_6;
            // Both date columns go through the same parseDate call as in kind 0, so the two
            // branches produce identical models for the same row.
            _tmp_6 = _dataConverters_1.parseDate(_tmpCreateDate_1);
            _item_1.setCreateDate(_tmp_6);
            final String _tmpUpdateDate_1;
            if (_stmt_1.isNull(_columnIndexOfUpdateDate_1)) {
              _tmpUpdateDate_1 = null;
            } else {
              _tmpUpdateDate_1 = _stmt_1.getText(_columnIndexOfUpdateDate_1);
            }
            final Date _tmp_7;
            _tmp_7 = _dataConverters_1.parseDate(_tmpUpdateDate_1);
            _item_1.setUpdateDate(_tmp_7);
            _result_1.add(_item_1);
          }
          // Rows appear in the order the database yields them, since the SQL has no ORDER BY.
          return _result_1;
        } finally {
          _stmt_1.close();
        }
    }
    }
}
