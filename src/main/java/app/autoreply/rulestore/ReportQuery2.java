/*
 * Runs report queries that join received messages with their replies and returns an ArrayList of
 * ReportModel, acting as a one-argument function whose argument is the connection object. The kind
 * field selects the SQL. Kind 0 reports messages from a named group, and kind 1 reports messages
 * from a named conversation outside groups. Any other kind runs SQL text supplied in name, binding
 * limit and offset first and then the Long values from a list. All three branches read six columns
 * by position into the same model fields, keeping createDate as raw text.
 */
package app.autoreply.rulestore;

import com.prilavex.autoreply.models.ReportModel;

import java.util.ArrayList;
import java.util.List;

public final class ReportQuery2 implements kotlin.jvm.functions.Function1<Object, Object> {
  /**
   * Set to 2 by the list constructor and to the caller's value by the other. Only 0 and 1 have
   * dedicated SQL.
   */
  public final int kind;

  /**
   * Holds the group name for kind 0, the conversation name for kind 1, and the full SQL text for
   * the default branch.
   */
  public final String name;

  /**
   * Typed as Object because it holds either a String search term (kinds 0 and 1) or a List of Long
   * values (default branch). Each branch casts it to the form it expects.
   */
  public final Object filter;

  /**
   * Caps the number of rows. It is bound to the LIMIT placeholder, which is index 9 for kinds 0
   * and 1 and index 1 in the default branch.
   */
  public final int limit;

  /**
   * Rows skipped before the limit applies, e.g. limit 20 with offset 40 returns rows 41 to 60 of
   * the ordered result.
   */
  public final int offset;

  /**
   * Sets kind 2, so invoke runs name as SQL text and binds the list's elements after limit and
   * offset.
   */
  public ReportQuery2(String name, int limit, int offset, ArrayList filter) {
    this.kind = 2;
    this.name = name;
    this.limit = limit;
    this.offset = offset;
    this.filter = filter;
  }

  /**
   * Any kind other than 0 or 1 reaches the default branch, which casts filter to a List, so a
   * String filter then throws ClassCastException.
   */
  public ReportQuery2(int limit, int offset, int kind, String name, String filter) {
    this.kind = kind;
    this.name = name;
    this.filter = filter;
    this.limit = limit;
    this.offset = offset;
  }

  @Override
  public final Object invoke(final Object _connection) {
    // The argument is cast to Y0.a_2 in every branch, so any other object throws
    // ClassCastException.
    switch (kind) {
      case 0:
        final ReportQuery2 query = this;
        final Y0.a_2 _connection_1 = (Y0.a_2) _connection;
        // The left join keeps messages without a reply, with replyMessageText null, and repeats a
        // message once per matching reply row. Each date clause is true when its first placeholder
        // is NULL or an empty string, which disables that bound. Rows come newest id first.
        final String _tmp = "select rm.converName,rm.groupName,rm.messageText as receiveMessage, rp.replymessageText as replyMessageText,  rm.createDate, rm.packageName as packageName from receivemessage rm left join replymessage rp ON rm.id = rp.rmid where rm.groupName = ? and rm.isFromGroup = 1 and (? IS NULL OR ? = '' OR rm.createDate >= ?) AND (? IS NULL OR ? = '' OR rm.createDate <= ?) and receiveMessage LIKE '%' || ? || '%' order by rm.id desc limit ? offset ? ";
        final Y0.c_2 _stmt = _connection_1.E(_tmp);
        try {
          // Placeholders count left to right: 1 group name, 2 to 4 lower date bound, 5 to 7 upper
          // date bound, 8 search term, 9 limit, 10 offset.
          int _argIndex = 1;
          if (query.name == null) {
            _stmt.c(_argIndex);
          } else {
            _stmt.N(_argIndex, query.name);
          }
          // The date range parameters are always bound as null
          _argIndex = 2;
          _stmt.c(_argIndex);
          _argIndex = 3;
          _stmt.c(_argIndex);
          _argIndex = 4;
          _stmt.c(_argIndex);
          _argIndex = 5;
          _stmt.c(_argIndex);
          _argIndex = 6;
          _stmt.c(_argIndex);
          _argIndex = 7;
          _stmt.c(_argIndex);
          // The term is wrapped as '%' || term || '%'. So "hi" matches any receiveMessage
          // containing hi, and an empty term matches every non-null message. A NULL term makes the
          // concatenation NULL under SQL rules, so no row matches.
          _argIndex = 8;
          if (((String)query.filter) == null) {
            _stmt.c(_argIndex);
          } else {
            _stmt.N(_argIndex, ((String)query.filter));
          }
          _argIndex = 9;
          _stmt.a(_argIndex, query.limit);
          _argIndex = 10;
          _stmt.a(_argIndex, query.offset);
          final ArrayList<ReportModel> _result = new ArrayList<ReportModel>();
          // Columns are read by position 0 to 5, following the SELECT list: converName, groupName,
          // receiveMessage, replyMessageText, createDate, packageName. Changing the SELECT order
          // without these indices would put values in the wrong fields.
          while (_stmt.C()) {
            final ReportModel _item;
            _item = new ReportModel();
            final String _tmpConverName;
            if (_stmt.isNull(0)) {
              _tmpConverName = null;
            } else {
              _tmpConverName = _stmt.getText(0);
            }
            _item.setConverName(_tmpConverName);
            final String _tmpGroupName;
            if (_stmt.isNull(1)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _stmt.getText(1);
            }
            _item.setGroupName(_tmpGroupName);
            final String _tmpReceiveMessage;
            if (_stmt.isNull(2)) {
              _tmpReceiveMessage = null;
            } else {
              _tmpReceiveMessage = _stmt.getText(2);
            }
            _item.setReceiveMessage(_tmpReceiveMessage);
            final String _tmpReplyMessageText;
            if (_stmt.isNull(3)) {
              _tmpReplyMessageText = null;
            } else {
              _tmpReplyMessageText = _stmt.getText(3);
            }
            _item.setReplyMessageText(_tmpReplyMessageText);
            final String _tmpCreateDate;
            if (_stmt.isNull(4)) {
              _tmpCreateDate = null;
            } else {
              _tmpCreateDate = _stmt.getText(4);
            }
            // createDate is stored as the raw text from the row, with no date parsing.
            _item.setCreateDate(_tmpCreateDate);
            final String _tmpPackageName;
            if (_stmt.isNull(5)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _stmt.getText(5);
            }
            _item.setPackageName(_tmpPackageName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally block closes the statement whether the loop completes or a read throws.
          _stmt.close();
        }
      // Same shape as kind 0, except rows are chosen by converName with isFromGroup = 0, so group
      // messages are excluded.
      case 1:
        final ReportQuery2 query1 = this;
        final Y0.a_2 _connection_2 = (Y0.a_2) _connection;
        final String _tmp_1 = "select rm.converName,rm.groupName,rm.messageText as receiveMessage, rp.replymessageText as replyMessageText,  rm.createDate, rm.packageName as packageName from receivemessage rm left join replymessage rp ON rm.id = rp.rmid where rm.converName = ? and rm.isFromGroup = 0 and (? IS NULL OR ? = '' OR rm.createDate >= ?) AND (? IS NULL OR ? = '' OR rm.createDate <= ?)  and receiveMessage LIKE '%' || ? || '%'  order by rm.id desc limit ? offset ? ";
        final Y0.c_2 _stmt_1 = _connection_2.E(_tmp_1);
        try {
          // Same numbering as kind 0, with placeholder 1 now matched against converName.
          int _argIndex = 1;
          if (query1.name == null) {
            _stmt_1.c(_argIndex);
          } else {
            _stmt_1.N(_argIndex, query1.name);
          }
          // The date range parameters are always bound as null
          _argIndex = 2;
          _stmt_1.c(_argIndex);
          _argIndex = 3;
          _stmt_1.c(_argIndex);
          _argIndex = 4;
          _stmt_1.c(_argIndex);
          _argIndex = 5;
          _stmt_1.c(_argIndex);
          _argIndex = 6;
          _stmt_1.c(_argIndex);
          _argIndex = 7;
          _stmt_1.c(_argIndex);
          _argIndex = 8;
          if (((String)query1.filter) == null) {
            _stmt_1.c(_argIndex);
          } else {
            _stmt_1.N(_argIndex, ((String)query1.filter));
          }
          _argIndex = 9;
          _stmt_1.a(_argIndex, query1.limit);
          _argIndex = 10;
          _stmt_1.a(_argIndex, query1.offset);
          final ArrayList<ReportModel> _result_1 = new ArrayList<ReportModel>();
          while (_stmt_1.C()) {
            final ReportModel _item_1;
            _item_1 = new ReportModel();
            final String _tmpConverName_1;
            if (_stmt_1.isNull(0)) {
              _tmpConverName_1 = null;
            } else {
              _tmpConverName_1 = _stmt_1.getText(0);
            }
            _item_1.setConverName(_tmpConverName_1);
            final String _tmpGroupName_1;
            if (_stmt_1.isNull(1)) {
              _tmpGroupName_1 = null;
            } else {
              _tmpGroupName_1 = _stmt_1.getText(1);
            }
            _item_1.setGroupName(_tmpGroupName_1);
            final String _tmpReceiveMessage_1;
            if (_stmt_1.isNull(2)) {
              _tmpReceiveMessage_1 = null;
            } else {
              _tmpReceiveMessage_1 = _stmt_1.getText(2);
            }
            _item_1.setReceiveMessage(_tmpReceiveMessage_1);
            final String _tmpReplyMessageText_1;
            if (_stmt_1.isNull(3)) {
              _tmpReplyMessageText_1 = null;
            } else {
              _tmpReplyMessageText_1 = _stmt_1.getText(3);
            }
            _item_1.setReplyMessageText(_tmpReplyMessageText_1);
            final String _tmpCreateDate_1;
            if (_stmt_1.isNull(4)) {
              _tmpCreateDate_1 = null;
            } else {
              _tmpCreateDate_1 = _stmt_1.getText(4);
            }
            _item_1.setCreateDate(_tmpCreateDate_1);
            final String _tmpPackageName_1;
            if (_stmt_1.isNull(5)) {
              _tmpPackageName_1 = null;
            } else {
              _tmpPackageName_1 = _stmt_1.getText(5);
            }
            _item_1.setPackageName(_tmpPackageName_1);
            _result_1.add(_item_1);
          }
          return _result_1;
        } finally {
          _stmt_1.close();
        }
      // Reached for kind 2 from the list constructor and for any other unmatched kind.
      default:
        final ReportQuery2 query2 = this;
        final Y0.a_2 _connection_3 = (Y0.a_2) _connection;
        // Here the name field holds the SQL text itself
        final String _tmp_2 = query2.name;
        // The supplied SQL must use placeholder 1 for the limit, placeholder 2 for the offset,
        // then one placeholder per filter element in list order. It must also select the six
        // report columns in the order read below.
        final Y0.c_2 _stmt_2 = _connection_3.E(_tmp_2);
        try {
          int _argIndex = 1;
          _stmt_2.a(_argIndex, query2.limit);
          _argIndex = 2;
          _stmt_2.a(_argIndex, query2.offset);
          _argIndex = 3;
          // Elements bind from index 3 upward, e.g. [5, null, 9] goes to 3, 4 and 5, with the null
          // taking the c branch. An empty list binds nothing after the offset.
          for (final Long _item_2 : ((List<Long>)query2.filter)) {
            if (_item_2 == null) {
              _stmt_2.c(_argIndex);
            } else {
              _stmt_2.a(_argIndex, _item_2);
            }
            _argIndex++;
          }
          final ArrayList<ReportModel> _result_2 = new ArrayList<ReportModel>();
          // Rows map by the same fixed positions 0 to 5 as kinds 0 and 1.
          while (_stmt_2.C()) {
            final ReportModel _item_3;
            _item_3 = new ReportModel();
            final String _tmpConverName_2;
            if (_stmt_2.isNull(0)) {
              _tmpConverName_2 = null;
            } else {
              _tmpConverName_2 = _stmt_2.getText(0);
            }
            _item_3.setConverName(_tmpConverName_2);
            final String _tmpGroupName_2;
            if (_stmt_2.isNull(1)) {
              _tmpGroupName_2 = null;
            } else {
              _tmpGroupName_2 = _stmt_2.getText(1);
            }
            _item_3.setGroupName(_tmpGroupName_2);
            final String _tmpReceiveMessage_2;
            if (_stmt_2.isNull(2)) {
              _tmpReceiveMessage_2 = null;
            } else {
              _tmpReceiveMessage_2 = _stmt_2.getText(2);
            }
            _item_3.setReceiveMessage(_tmpReceiveMessage_2);
            final String _tmpReplyMessageText_2;
            if (_stmt_2.isNull(3)) {
              _tmpReplyMessageText_2 = null;
            } else {
              _tmpReplyMessageText_2 = _stmt_2.getText(3);
            }
            _item_3.setReplyMessageText(_tmpReplyMessageText_2);
            final String _tmpCreateDate_2;
            if (_stmt_2.isNull(4)) {
              _tmpCreateDate_2 = null;
            } else {
              _tmpCreateDate_2 = _stmt_2.getText(4);
            }
            _item_3.setCreateDate(_tmpCreateDate_2);
            final String _tmpPackageName_2;
            if (_stmt_2.isNull(5)) {
              _tmpPackageName_2 = null;
            } else {
              _tmpPackageName_2 = _stmt_2.getText(5);
            }
            _item_3.setPackageName(_tmpPackageName_2);
            _result_2.add(_item_3);
          }
          // The list keeps the row order of the supplied SQL and is empty, not null, when nothing
          // matches.
          return _result_2;
        } finally {
          _stmt_2.close();
        }
    }
    }
}
