/*
 * Reads the single newest row of the menuconfig table and copies its columns into a new
 * MenuConfigModel. The caller passes a Database connection to invoke. The DAO in holder supplies
 * the DataConverters instance that parses the two date columns, while the list and day columns go
 * through static DataConverters JSON helpers. Column positions are resolved by name first, then at
 * most one row is stepped and copied field by field, and the prepared statement is closed in a
 * finally block whatever the outcome. An empty table yields null rather than an empty model.
 */
package app.autoreply.rulestore;

import com.prilavex.autoreply.models.MenuConfigModel;
import app.autoreply.dao.DataConverters;
import dbutil.CursorUtil;
import app.storage.Database;
import app.storage.SqlStatement;

/**
 * The Function1 argument must be a Database and the return value is a MenuConfigModel or null; any
 * other argument type fails at the cast on entry.
 */
public final class MenuConfigLoader implements kotlin.jvm.functions.Function1<Object, Object> {
   public final int $kind;
   /**
    * DAO whose __converters field provides the date parser used for createDate and updateDate.
    */
   public final MenuConfigDao holder;

   public MenuConfigLoader(MenuConfigDao dao, int kind) {
      this.holder = dao;
      this.$kind = kind;
   }

   // Every kind runs the same query: the newest menu configuration, or null when none is stored.
   @Override
   public final Object invoke(Object arg) {
           Database _connection = (Database)arg;
           MenuConfigDao dao = this.holder;
           // Cast from the DAO's field and used only for parseDate; the JSON conversions below are
           // static calls that do not need this instance.
           DataConverters _converters = (DataConverters)dao.__converters;
            // When several rows share the latest createDate, the query does not fix which of them
            // comes back; an empty table makes the step below return false.
            final String _sql = "SELECT * FROM menuconfig  order by createDate desc limit 1";
            final SqlStatement _stmt = _connection.prepare(_sql);

            Object result;
            try {
               // Every column index is resolved by name before any row is read, so the per-field
               // reads below use fixed positions whatever order SELECT * returns the columns in.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "id");
               final int _cursorIndexOfWaAppType = CursorUtil.getColumnIndexOrThrow(_stmt, "waAppType");
               final int _cursorIndexOfTextStyle = CursorUtil.getColumnIndexOrThrow(_stmt, "textStyle");
               final int _cursorIndexOfMinDelayInSecond = CursorUtil.getColumnIndexOrThrow(_stmt, "minDelayInSecond");
               final int _cursorIndexOfDelayInSecond = CursorUtil.getColumnIndexOrThrow(_stmt, "delayInSecond");
               final int _cursorIndexOfReplyTo = CursorUtil.getColumnIndexOrThrow(_stmt, "replyTo");
               final int _cursorIndexOfSpecificContactsOrGroupsCompareType = CursorUtil.getColumnIndexOrThrow(_stmt,
                       "specificContactsOrGroupsCompareType");
               final int _cursorIndexOfSpecificContactsOrGroups = CursorUtil.getColumnIndexOrThrow(_stmt, "specificContactsOrGroups");
               final int _cursorIndexOfIgnoreContactsOrGroupsCompareType = CursorUtil.getColumnIndexOrThrow(_stmt,
                       "ignoreContactsOrGroupsCompareType");
               final int _cursorIndexOfIgnoreContactsOrGroups = CursorUtil.getColumnIndexOrThrow(_stmt, "ignoreContactsOrGroups");
               final int _cursorIndexOfIsSpecificTime = CursorUtil.getColumnIndexOrThrow(_stmt, "isSpecificTime");
               final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_stmt, "days");
               final int _cursorIndexOfDayStartTime = CursorUtil.getColumnIndexOrThrow(_stmt, "dayStartTime");
               final int _cursorIndexOfDayEndTime = CursorUtil.getColumnIndexOrThrow(_stmt, "dayEndTime");
               final int _cursorIndexOfGoPreviousMenuMessage = CursorUtil.getColumnIndexOrThrow(_stmt, "goPreviousMenuMessage");
               final int _cursorIndexOfIsGoToPreviousMenuMessage = CursorUtil.getColumnIndexOrThrow(_stmt, "isGoToPreviousMenuMessage");
               final int _cursorIndexOfGoRootMenuMessage = CursorUtil.getColumnIndexOrThrow(_stmt, "goRootMenuMessage");
               final int _cursorIndexOfIsGoToRootMenuMessage = CursorUtil.getColumnIndexOrThrow(_stmt, "isGoToRootMenuMessage");
               final int _cursorIndexOfMainMenuMessage = CursorUtil.getColumnIndexOrThrow(_stmt, "mainMenuMessage");
               final int _cursorIndexOfIsMainMenuMessage = CursorUtil.getColumnIndexOrThrow(_stmt, "isMainMenuMessage");
               final int _cursorIndexOfHintMessage = CursorUtil.getColumnIndexOrThrow(_stmt, "hintMessage");
               final int _cursorIndexOfIsHintMessage = CursorUtil.getColumnIndexOrThrow(_stmt, "isHintMessage");
               final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_stmt, "createDate");
               final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_stmt, "updateDate");
               final int _cursorIndexOfPauseMenuType = CursorUtil.getColumnIndexOrThrow(_stmt, "pauseMenuType");
               final int _cursorIndexOfPauseMenuTime = CursorUtil.getColumnIndexOrThrow(_stmt, "pauseMenuTime");
               final int _cursorIndexOfIsResetMenuReply = CursorUtil.getColumnIndexOrThrow(_stmt, "isResetMenuReply");
               final int _cursorIndexOfResetMenuReplyTime = CursorUtil.getColumnIndexOrThrow(_stmt, "resetMenuReplyTime");
               MenuConfigModel loaded;
               // A single step is enough because limit 1 allows at most one row; true means that
               // row is available for reading.
               if (_stmt.step()) {
                  final MenuConfigModel _result = new MenuConfigModel();
                  String text;
                  // Each text column is tested with isNull first, so a SQL NULL becomes a Java
                  // null instead of whatever getText would return. The one text variable is reused
                  // for every text column in turn, and each value reaches its setter before the
                  // next overwrite.
                  if (_stmt.isNull(_cursorIndexOfId)) {
                     text = null;
                  } else {
                     text = _stmt.getText(_cursorIndexOfId);
                  }

                  _result.setMenuId(text);
                  if (_stmt.isNull(_cursorIndexOfWaAppType)) {
                     text = null;
                  } else {
                     text = _stmt.getText(_cursorIndexOfWaAppType);
                  }

                  // The raw JSON text, or null for a NULL column, goes to the static list
                  // converter; the same converter handles dayStartTime and dayEndTime below.
                  _result.setWaAppTypes(DataConverters.fromJsonList(text));
                  // Integer settings are read as long and narrowed with an int cast, which keeps
                  // only the low 32 bits, so a stored 4294967301 would arrive as 5.
                  _result.setTextStyle((int)_stmt.getLong(_cursorIndexOfTextStyle));
                  _result.setMinDelayInSecond((int)_stmt.getLong(_cursorIndexOfMinDelayInSecond));
                  _result.setDelayInSecond((int)_stmt.getLong(_cursorIndexOfDelayInSecond));
                  _result.setReplyTo((int)_stmt.getLong(_cursorIndexOfReplyTo));
                  _result.setSpecificContactsOrGroupsCompareType((int)_stmt.getLong(_cursorIndexOfSpecificContactsOrGroupsCompareType));
                  if (_stmt.isNull(_cursorIndexOfSpecificContactsOrGroups)) {
                     text = null;
                  } else {
                     text = _stmt.getText(_cursorIndexOfSpecificContactsOrGroups);
                  }

                  _result.setSpecificContactsOrGroups(text);
                  _result.setIgnoreContactsOrGroupsCompareType((int)_stmt.getLong(_cursorIndexOfIgnoreContactsOrGroupsCompareType));
                  if (_stmt.isNull(_cursorIndexOfIgnoreContactsOrGroups)) {
                     text = null;
                  } else {
                     text = _stmt.getText(_cursorIndexOfIgnoreContactsOrGroups);
                  }

                  _result.setIgnoreContactsOrGroups(text);
                  // Flags are stored as integers: any nonzero value, such as 1 or 2, maps to true
                  // and 0 maps to false; the same rule applies to the other is-columns below.
                  int isSpecificTime = (int)_stmt.getLong(_cursorIndexOfIsSpecificTime);
                  _result.setIsSpecificTime(isSpecificTime != 0);
                  if (_stmt.isNull(_cursorIndexOfDays)) {
                     text = null;
                  } else {
                     text = _stmt.getText(_cursorIndexOfDays);
                  }

                  // days is decoded by the boolean-list converter, unlike the two time columns,
                  // which use the generic list converter.
                  _result.setDays(DataConverters.fromJsonBooleans(text));
                  if (_stmt.isNull(_cursorIndexOfDayStartTime)) {
                     text = null;
                  } else {
                     text = _stmt.getText(_cursorIndexOfDayStartTime);
                  }

                  _result.setDayStartTime(DataConverters.fromJsonList(text));
                  if (_stmt.isNull(_cursorIndexOfDayEndTime)) {
                     text = null;
                  } else {
                     text = _stmt.getText(_cursorIndexOfDayEndTime);
                  }

                  _result.setDayEndTime(DataConverters.fromJsonList(text));
                  if (_stmt.isNull(_cursorIndexOfGoPreviousMenuMessage)) {
                     text = null;
                  } else {
                     text = _stmt.getText(_cursorIndexOfGoPreviousMenuMessage);
                  }

                  _result.setGoPreviousMenuMessage(text);
                  int isGoToPreviousMenuMessage = (int)_stmt.getLong(_cursorIndexOfIsGoToPreviousMenuMessage);
                  _result.setIsGoToPreviousMenuMessage(isGoToPreviousMenuMessage != 0);
                  if (_stmt.isNull(_cursorIndexOfGoRootMenuMessage)) {
                     text = null;
                  } else {
                     text = _stmt.getText(_cursorIndexOfGoRootMenuMessage);
                  }

                  _result.setGoRootMenuMessage(text);
                  int isGoToRootMenuMessage = (int)_stmt.getLong(_cursorIndexOfIsGoToRootMenuMessage);
                  _result.setIsGoToRootMenuMessage(isGoToRootMenuMessage != 0);
                  if (_stmt.isNull(_cursorIndexOfMainMenuMessage)) {
                     text = null;
                  } else {
                     text = _stmt.getText(_cursorIndexOfMainMenuMessage);
                  }

                  _result.setMainMenuMessage(text);
                  int isMainMenuMessage = (int)_stmt.getLong(_cursorIndexOfIsMainMenuMessage);
                  _result.setIsMainMenuMessage(isMainMenuMessage != 0);
                  if (_stmt.isNull(_cursorIndexOfHintMessage)) {
                     text = null;
                  } else {
                     text = _stmt.getText(_cursorIndexOfHintMessage);
                  }

                  _result.setHintMessage(text);
                  int isHintMessage = (int)_stmt.getLong(_cursorIndexOfIsHintMessage);
                  _result.setIsHintMessage(isHintMessage != 0);
                  if (_stmt.isNull(_cursorIndexOfCreateDate)) {
                     text = null;
                  } else {
                     text = _stmt.getText(_cursorIndexOfCreateDate);
                  }

                  // Dates are stored as text and parsed by the DAO's converter instance; a NULL
                  // column passes null to parseDate.
                  _result.setCreateDate(_converters.parseDate(text));
                  if (_stmt.isNull(_cursorIndexOfUpdateDate)) {
                     text = null;
                  } else {
                     text = _stmt.getText(_cursorIndexOfUpdateDate);
                  }

                  _result.setUpdateDate(_converters.parseDate(text));
                  // pauseMenuType and pauseMenuTime follow the same long-to-int narrowing as the
                  // delay columns.
                  _result.setPauseMenuType((int)_stmt.getLong(_cursorIndexOfPauseMenuType));
                  _result.setPauseMenuTime((int)_stmt.getLong(_cursorIndexOfPauseMenuTime));
                  // Same nonzero-means-true rule as the other flags, written out as an explicit
                  // branch.
                  int resetMenuReplyFlag = (int)_stmt.getLong(_cursorIndexOfIsResetMenuReply);
                  boolean isResetMenuReply;
                  if (resetMenuReplyFlag != 0) {
                     isResetMenuReply = true;
                  } else {
                     isResetMenuReply = false;
                  }

                  _result.setIsResetMenuReply(isResetMenuReply);
                  _result.setResetMenuReplyTime((int)_stmt.getLong(_cursorIndexOfResetMenuReplyTime));
                  loaded = _result;
               } else {
                  // No row gives null, not an empty MenuConfigModel, so callers must handle a
                  // missing configuration.
                  loaded = null;
               }

               result = loaded;
            } finally {
               // Runs on both the normal and the exceptional path, so a failing converter or cast
               // still releases the statement before the exception propagates.
               _stmt.close();
            }

            return result;


   }
}
