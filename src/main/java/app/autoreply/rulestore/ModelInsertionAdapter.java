/*
 * Supplies upsert statements for nine entity tables and fills their placeholders from a model
 * object. The integer tableType, fixed at construction, picks both the SQL text returned by m()
 * and the branch of c() that casts the value and binds its fields. The two switches must therefore
 * keep the same numbering and the same column order. The owner object supplies a DataConverters
 * instance that formats dates, read from a different field for each table, while list and array
 * fields go through static DataConverters methods. Every statement uses INSERT OR REPLACE, so a
 * row that collides on a unique key replaces the existing one.
 */
package app.autoreply.rulestore;

import com.prilavex.autoreply.models.ActiveSpreadSheetModel;
import com.prilavex.autoreply.models.AppointmentModel;
import com.prilavex.autoreply.models.MenuConfigModel;
import com.prilavex.autoreply.models.MenuReplyMessageModel;
import com.prilavex.autoreply.models.MenuReplyModel;
import com.prilavex.autoreply.models.ReceiveMessageModel;
import com.prilavex.autoreply.models.ReplyMessageModel;
import com.prilavex.autoreply.models.SpreadSheetMessageModel;
import com.prilavex.autoreply.models.WelcomeMessageModel;

import app.autoreply.dao.DataConverters;
import app.storage.SqlStatement;

import java.util.ArrayList;

public final class ModelInsertionAdapter extends com.bumptech.glide.e_2 {
    // Selects which entity table this adapter inserts into.
    public final int tableType;
    // DAO that holds the type converters for the selected table.
    public final Object owner;

    /**
     * owner must be the holder type that c() casts to for the given type, such as an
     * ActiveSpreadSheetDaoHolder for type 0 or a MultiHolder for type 1. A mismatch shows up only
     * when c() runs, as a ClassCastException.
     */
    public ModelInsertionAdapter(Object owner, int type) {
        super();
        this.tableType = type;
        this.owner = owner;
    }

    @Override
    public final String m() {
        // Any type above 7 or below 0 falls to the welcomeMessage statement, which matches the
        // default branch in c().
        switch (tableType) {
            case 0:
                // nullif(?, 0) turns a bound id of 0 into NULL, so a model whose id is still 0 is
                // written without an explicit id rather than with key 0. The id is the fourth
                // column here, so c() binds it at index 4.
                return "INSERT OR REPLACE INTO `activespreadsheet` (`spreadsheetId`,`spreadsheetTitle`,`lastSyncAt`,`id`,`createDate`,`updateDate`) VALUES (?,?,?,nullif(?, 0),?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `appointment` (`converName`,`appointmentDate`,`appointmentNumber`,`id`,`createDate`,`updateDate`) VALUES (?,?,?,nullif(?, 0),?,?)";
            case 2:
                // Unlike the nullif tables, menuconfig takes its id as a plain placeholder bound
                // from a string, so the caller supplies the key. The 28 columns here must stay in
                // step with the 28 bind calls in case 2.
                return "INSERT OR REPLACE INTO `menuconfig` (`id`,`waAppType`,`textStyle`,`minDelayInSecond`,`delayInSecond`,`replyTo`,`specificContactsOrGroupsCompareType`,`specificContactsOrGroups`,`ignoreContactsOrGroupsCompareType`,`ignoreContactsOrGroups`,`isSpecificTime`,`days`,`dayStartTime`,`dayEndTime`,`goPreviousMenuMessage`,`isGoToPreviousMenuMessage`,`goRootMenuMessage`,`isGoToRootMenuMessage`,`mainMenuMessage`,`isMainMenuMessage`,`hintMessage`,`isHintMessage`,`createDate`,`updateDate`,`pauseMenuType`,`pauseMenuTime`,`isResetMenuReply`,`resetMenuReplyTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                // menureply and menureplymessage also take string ids directly, without nullif.
                return "INSERT OR REPLACE INTO `menureply` (`id`,`rootId`,`parentId`,`title`,`message`,`position`,`isActive`,`createDate`,`updateDate`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `menureplymessage` (`id`,`menuId`,`parentId`,`rootId`,`packageName`,`converName`,`groupName`,`isFromGroup`,`createDate`,`updateDate`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 5:
                // Here the id is the tenth of twelve columns, so c() binds it at index 10, after
                // the message fields.
                return "INSERT OR REPLACE INTO `receivemessage` (`packageName`,`converName`,`groupName`,`isFromGroup`,`messageType`,`number`,`messageText`,`time`,`mgt`,`id`,`createDate`,`updateDate`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `replymessage` (`rmid`,`mrid`,`replymessageText`,`isFromGroup`,`id`,`createDate`,`updateDate`) VALUES (?,?,?,?,nullif(?, 0),?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `spreadsheetmessage` (`rowId`,`spreadsheetId`,`receiveMessage`,`replyMessage`,`id`,`createDate`,`updateDate`) VALUES (?,?,?,?,nullif(?, 0),?,?)";
            default:
                return "INSERT OR REPLACE INTO `welcomeMessage` (`mrid`,`converName`,`packageName`,`isFromGroup`,`id`,`createDate`,`updateDate`) VALUES (?,?,?,?,nullif(?, 0),?,?)";
        }
    }

    @Override
    public final void c(SqlStatement statement, Object value) {
        // Placeholder indices are 1-based and follow the column order of the matching m()
        // statement. Nullable strings go through bindNull, booleans become 1 or 0, and each branch
        // formats dates through the owner's converters.
        switch (tableType) {
            case 0:
                // Case 0 writes an ActiveSpreadSheetModel and expects the owner to be an
                // ActiveSpreadSheetDaoHolder.
                ActiveSpreadSheetModel mainObj = (ActiveSpreadSheetModel) value;
                ActiveSpreadSheetDaoHolder type0Holder = (ActiveSpreadSheetDaoHolder) owner;
                // Each nullable string is checked before binding so that null is stored as SQL
                // NULL; for example, a spreadsheet with no title binds NULL to placeholder 2.
                if (mainObj.getSpreadsheetId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, mainObj.getSpreadsheetId());
                }
                if (mainObj.getSpreadsheetTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, mainObj.getSpreadsheetTitle());
                }
                // The same converters instance formats lastSyncAt, createDate and updateDate, each
                // as a text column.
                DataConverters context = (DataConverters) type0Holder.converters;
                statement.bindString(3, context.formatDate(mainObj.getLastSyncAt()));
                // Passing 0 here makes nullif in the SQL store NULL for the id.
                statement.bindLong(4, mainObj.getId());
                statement.bindString(5, context.formatDate(mainObj.getCreateDate()));
                statement.bindString(6, context.formatDate(mainObj.getUpdateDate()));
                break;
            case 1:
                AppointmentModel mainObj2 = (AppointmentModel) value;
                // For appointments the converters come from the holder's state field rather
                // than a field named converters.
                DataConverters context2 = (DataConverters) ((MultiHolder) this.owner).state;
                String tempStr3 = mainObj2.converName;
                if (tempStr3 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, tempStr3);
                }
                String tempStr4 = mainObj2.appointmentDate;
                if (tempStr4 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tempStr4);
                }
                // appointmentNumber is a primitive field read directly and bound as a long, so it
                // needs no null branch.
                statement.bindLong(3, mainObj2.appointmentNumber);
                statement.bindLong(4, mainObj2.getId());
                statement.bindString(5, context2.formatDate(mainObj2.getCreateDate()));
                statement.bindString(6, context2.formatDate(mainObj2.getUpdateDate()));
                break;
            case 2:
                // A menu config carries 28 bound values, one per column of the case 2 statement,
                // and its owner must be a MenuConfigDao.
                MenuConfigModel mainObj3 = (MenuConfigModel) value;
                MenuConfigDao type2Holder = (MenuConfigDao) owner;
                // getMenuId fills the id column, so a config with a null menu id binds NULL as its
                // key.
                if (mainObj3.getMenuId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, mainObj3.getMenuId());
                }
                DataConverters context3 = (DataConverters) type2Holder.converters;
                // toJsonList is static and turns the waAppTypes list into one string column;
                // context3 is used only for createDate and updateDate.
                ArrayList tempStrArrayList10 = mainObj3.getWaAppTypes();
                statement.bindString(2, DataConverters.toJsonList(tempStrArrayList10));
                statement.bindLong(3, mainObj3.getTextStyle());
                statement.bindLong(4, mainObj3.getMinDelayInSecond());
                statement.bindLong(5, mainObj3.getDelayInSecond());
                statement.bindLong(6, mainObj3.getReplyTo());
                statement.bindLong(7, mainObj3.getSpecificContactsOrGroupsCompareType());
                if (mainObj3.getSpecificContactsOrGroups() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, mainObj3.getSpecificContactsOrGroups());
                }
                statement.bindLong(9, mainObj3.getIgnoreContactsOrGroupsCompareType());
                if (mainObj3.getIgnoreContactsOrGroups() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, mainObj3.getIgnoreContactsOrGroups());
                }
                // Boolean flags are stored as integers, 1 for true and 0 for false; for example,
                // isSpecificTime true binds 1 to placeholder 11.
                statement.bindLong(11, (long) (mainObj3.isSpecificTime() ? 1 : 0));
                // days is a Boolean array serialized by toJsonBooleans, while the start and end
                // times are lists serialized by toJsonList, each into a single text column.
                Boolean[] tempBoolArray11 = mainObj3.getDays();
                statement.bindString(12, DataConverters.toJsonBooleans(tempBoolArray11));
                statement.bindString(13, DataConverters.toJsonList(mainObj3.getDayStartTime()));
                statement.bindString(14, DataConverters.toJsonList(mainObj3.getDayEndTime()));
                if (mainObj3.getGoPreviousMenuMessage() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, mainObj3.getGoPreviousMenuMessage());
                }
                statement.bindLong(16, (long) (mainObj3.isGoToPreviousMenuMessage() ? 1 : 0));
                if (mainObj3.getGoRootMenuMessage() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, mainObj3.getGoRootMenuMessage());
                }
                statement.bindLong(18, (long) (mainObj3.isGoToRootMenuMessage() ? 1 : 0));
                if (mainObj3.getMainMenuMessage() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, mainObj3.getMainMenuMessage());
                }
                statement.bindLong(20, (long) (mainObj3.isMainMenuMessage() ? 1 : 0));
                if (mainObj3.getHintMessage() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, mainObj3.getHintMessage());
                }
                statement.bindLong(22, (long) (mainObj3.isHintMessage() ? 1 : 0));
                // The dates sit at placeholders 23 and 24, in the middle of the column list, so
                // the pause and reset settings after them bind at 25 through 28.
                statement.bindString(23, context3.formatDate(mainObj3.getCreateDate()));
                statement.bindString(24, context3.formatDate(mainObj3.getUpdateDate()));
                statement.bindLong(25, mainObj3.getPauseMenuType());
                statement.bindLong(26, mainObj3.getPauseMenuTime());
                statement.bindLong(27, (long) (mainObj3.isResetMenuReply() ? 1 : 0));
                statement.bindLong(28, mainObj3.getResetMenuReplyTime());
                break;
            case 3:
                MenuReplyModel mainObj4 = (MenuReplyModel) value;
                // For menu replies the converters come from the owner's queue field, so the owner
                // must be an ActionModeCallbackWrapper.
                DataConverters context4 = (DataConverters) ((ActionModeCallbackWrapper) this.owner).queue;
                // The string id is bound as it is, with no nullif, so a null id binds NULL.
                if (mainObj4.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, mainObj4.getId());
                }
                if (mainObj4.getRootId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, mainObj4.getRootId());
                }
                if (mainObj4.getParentId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, mainObj4.getParentId());
                }
                if (mainObj4.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, mainObj4.getTitle());
                }
                if (mainObj4.getMessage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, mainObj4.getMessage());
                }
                // position and the active flag are primitives, so they are bound as numbers with
                // no null branch.
                statement.bindLong(6, mainObj4.getPosition());
                statement.bindLong(7, (long) (mainObj4.isActive() ? 1 : 0));
                statement.bindString(8, context4.formatDate(mainObj4.getCreateDate()));
                statement.bindString(9, context4.formatDate(mainObj4.getUpdateDate()));
                break;
            case 4:
                MenuReplyMessageModel mainObj5 = (MenuReplyMessageModel) value;
                // Here the converters come from the owner's parsers field, so the owner must be a
                // BitmapStreamDecoder.
                DataConverters context5 = (DataConverters) ((BitmapStreamDecoder) this.owner).parsers;
                if (mainObj5.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, mainObj5.getId());
                }
                if (mainObj5.getMenuId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, mainObj5.getMenuId());
                }
                if (mainObj5.getParentId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, mainObj5.getParentId());
                }
                if (mainObj5.getRootId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, mainObj5.getRootId());
                }
                if (mainObj5.getPackageName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, mainObj5.getPackageName());
                }
                if (mainObj5.getConverName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, mainObj5.getConverName());
                }
                if (mainObj5.getGroupName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, mainObj5.getGroupName());
                }
                // isFromGroup is bound as 1 or 0 at placeholder 8, ahead of the two formatted
                // dates.
                statement.bindLong(8, (long) (mainObj5.isFromGroup() ? 1 : 0));
                statement.bindString(9, context5.formatDate(mainObj5.getCreateDate()));
                statement.bindString(10, context5.formatDate(mainObj5.getUpdateDate()));
                break;
            case 5:
                ReceiveMessageModel mainObj6 = (ReceiveMessageModel) value;
                // The owner must be a ConverterHolder whose converters field holds the
                // DataConverters instance.
                DataConverters context6 = (DataConverters) ((ConverterHolder) this.owner).converters;
                if (mainObj6.getPackageName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, mainObj6.getPackageName());
                }
                if (mainObj6.getConverName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, mainObj6.getConverName());
                }
                if (mainObj6.getGroupName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, mainObj6.getGroupName());
                }
                statement.bindLong(4, (long) (mainObj6.isFromGroup() ? 1 : 0));
                statement.bindLong(5, mainObj6.getMessageType());
                if (mainObj6.getNumber() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, mainObj6.getNumber());
                }
                if (mainObj6.getMessageText() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, mainObj6.getMessageText());
                }
                // time is bound as a long, while mgt, which follows it, is a nullable string.
                statement.bindLong(8, mainObj6.getTime());
                if (mainObj6.getMgt() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, mainObj6.getMgt());
                }
                // An id of 0 becomes NULL through nullif at the tenth placeholder.
                statement.bindLong(10, mainObj6.getId());
                statement.bindString(11, context6.formatDate(mainObj6.getCreateDate()));
                statement.bindString(12, context6.formatDate(mainObj6.getUpdateDate()));
                break;
            case 6:
                ReplyMessageModel mainObj7 = (ReplyMessageModel) value;
                // Reply messages read the converters from the owner's source field, which requires
                // a ResponseCallback owner.
                DataConverters context7 = (DataConverters) ((ResponseCallback) this.owner).source;
                // rmid and mrid are bound as numbers with no null check, ahead of the nullable
                // message text.
                statement.bindLong(1, mainObj7.getRmid());
                statement.bindLong(2, mainObj7.getMrid());
                if (mainObj7.getReplyMessageText() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, mainObj7.getReplyMessageText());
                }
                statement.bindLong(4, (long) (mainObj7.isFromGroup() ? 1 : 0));
                statement.bindLong(5, mainObj7.getId());
                statement.bindString(6, context7.formatDate(mainObj7.getCreateDate()));
                statement.bindString(7, context7.formatDate(mainObj7.getUpdateDate()));
                break;
            case 7:
                SpreadSheetMessageModel mainObj8 = (SpreadSheetMessageModel) value;
                // Spreadsheet messages take the converters from the owner's helper field, which
                // requires a BindingDispatcher owner.
                DataConverters context8 = (DataConverters) ((BindingDispatcher) this.owner).helper;
                // rowId and spreadsheetId are strings here, bound as text or as NULL.
                if (mainObj8.getRowId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, mainObj8.getRowId());
                }
                if (mainObj8.getSpreadsheetId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, mainObj8.getSpreadsheetId());
                }
                if (mainObj8.getReceiveMessage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, mainObj8.getReceiveMessage());
                }
                if (mainObj8.getReplyMessage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, mainObj8.getReplyMessage());
                }
                statement.bindLong(5, mainObj8.getId());
                statement.bindString(6, context8.formatDate(mainObj8.getCreateDate()));
                statement.bindString(7, context8.formatDate(mainObj8.getUpdateDate()));
                break;
            default:
                WelcomeMessageModel mainObj9 = (WelcomeMessageModel) value;
                // Every tableType not matched above reaches this branch. The value must be a
                // WelcomeMessageModel and the owner a DaoHolder whose second field holds the
                // converters.
                DataConverters context9 = (DataConverters) ((DaoHolder) this.owner).second;
                // mrid fills placeholder 1; the id, bound at 5, is turned into NULL by nullif when
                // it is 0.
                statement.bindLong(1, mainObj9.getMrid());
                if (mainObj9.getConverName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, mainObj9.getConverName());
                }
                if (mainObj9.getPackageName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, mainObj9.getPackageName());
                }
                statement.bindLong(4, (long) (mainObj9.isFromGroup() ? 1 : 0));
                statement.bindLong(5, mainObj9.getId());
                statement.bindString(6, context9.formatDate(mainObj9.getCreateDate()));
                statement.bindString(7, context9.formatDate(mainObj9.getUpdateDate()));
                break;
        }
    }
}
