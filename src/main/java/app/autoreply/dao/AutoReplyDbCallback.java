/*
 * Creates, drops and checks the schema of a twelve-table SQLite database through lifecycle hooks
 * that the base class calls with a Database handle. onCreate runs one CREATE TABLE IF NOT EXISTS
 * per table and then writes a fixed identity hash into room_master_table. onUpgrade drops the
 * twelve data tables, and onOpen passes the open handle to the owning database object.
 * validateMigration builds the expected column description of each table by hand, reads the live
 * description under the same name, and stops at the first table where the two differ. The SQL in
 * onCreate and the column maps in validateMigration describe the same tables, so they have to be
 * edited together.
 */
package app.autoreply.dao;

import app.room.MigrationCallbacks;
import app.room.ValidationResult;

import app.storage.Database;

import schema.EntryStore;
import schema.ObjectPool;

import util.NavigationHelper;

import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The only state is the owning database object. The Database handle arrives as an argument on
 * every hook and is never stored, so no hook depends on data left behind by an earlier call.
 */
public final class AutoReplyDbCallback extends MigrationCallbacks {

    /**
     * Set once by the constructor and used only in onOpen. A null passed to the constructor
     * therefore goes unnoticed until onOpen runs, where it throws a NullPointerException.
     */
    public final AutoReplyDb_Impl database;

    public AutoReplyDbCallback(final AutoReplyDb_Impl autoreplyDb_Impl) {
        // The first hash string must stay equal to the literal that onCreate writes into
        // room_master_table. If one is changed without the other, the two fall out of step. The
        // number and the second string are passed to the base class unchanged.
        super(24, "060b6231df4dec0cc63ba8ba213337c4", "699dfdee5bb1d14b73ac2c11c5a98269");
        // Java runs the super call first, so the field is assigned only after the base constructor
        // returns, and the base constructor never sees it.
        this.database = autoreplyDb_Impl;
    }

    /**
     * IF NOT EXISTS on every statement means a repeat call leaves existing tables and their rows
     * untouched, even when their layout differs from the text here. Any such difference is left
     * for validateMigration to find.
     */
    @Override
    public final void onCreate( Database db) {
        // This is the widest table, with 68 columns, all NOT NULL, keyed on an AUTOINCREMENT
        // INTEGER id. On/off style columns such as isActive or onCharging are INTEGER, while
        // number-like settings such as gptTemperature or geminiTopK are TEXT. The list must match
        // the 68 entries put into replyRuleColumns, or a freshly created database fails its own
        // validation.
        NavigationHelper.execSql(db, "CREATE TABLE IF NOT EXISTS `replyrule` (`ruleLabel` TEXT NOT NULL, `waAppType` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `receivedMessagePattern` TEXT NOT NULL, `receivedMessagePatterns` TEXT NOT NULL, `replyOption` INTEGER NOT NULL, `similarityThreshhold` INTEGER NOT NULL, `replyMessages` TEXT NOT NULL, `textStyle` INTEGER NOT NULL, `replyType` INTEGER NOT NULL, `minDelayInSecond` INTEGER NOT NULL, `delayInSecond` INTEGER NOT NULL, `replyTo` INTEGER NOT NULL, `specificContactsOrGroupsCompareType` INTEGER NOT NULL, `specificContactsOrGroups` TEXT NOT NULL, `ignoreContactsOrGroupsCompareType` INTEGER NOT NULL, `ignoreContactsOrGroups` TEXT NOT NULL, `isSpecificTime` INTEGER NOT NULL, `days` TEXT NOT NULL, `dayStartTime` TEXT NOT NULL, `dayEndTime` TEXT NOT NULL, `repeatReply` INTEGER NOT NULL, `imagePath` TEXT NOT NULL, `isDfEnable` INTEGER NOT NULL, `isDfWithTitle` INTEGER NOT NULL, `dfLanguage` TEXT NOT NULL, `dfCredential` TEXT NOT NULL, `isWebServerEnable` INTEGER NOT NULL, `isReplyOnly` INTEGER NOT NULL, `onScreenOff` INTEGER NOT NULL, `onCharging` INTEGER NOT NULL, `onSilent` INTEGER NOT NULL, `onVibrate` INTEGER NOT NULL, `onRinging` INTEGER NOT NULL, `onDoNotDisturb` INTEGER NOT NULL, `webServerUrl` TEXT NOT NULL, `webServerHeaderKey` TEXT NOT NULL, `webServerHeaderValue` TEXT NOT NULL, `pauseRuleType` INTEGER NOT NULL, `pauseRuleTime` INTEGER NOT NULL, `maxReply` INTEGER NOT NULL, `position` INTEGER NOT NULL, `isGptEnable` INTEGER NOT NULL, `gptApiKey` TEXT NOT NULL, `gptModel` TEXT NOT NULL, `gptTemperature` TEXT NOT NULL, `gptTopP` TEXT NOT NULL, `gptN` TEXT NOT NULL, `gptStop` TEXT NOT NULL, `gptMaxTokens` TEXT NOT NULL, `gptPresencePenalty` TEXT NOT NULL, `gptFrequencyPenalty` TEXT NOT NULL, `gptErrorReply` TEXT NOT NULL, `isGeminiEnable` INTEGER NOT NULL, `geminiApiKey` TEXT NOT NULL, `geminiModel` TEXT NOT NULL, `geminiMaxTokens` TEXT NOT NULL, `geminiTemperature` TEXT NOT NULL, `geminiTopP` TEXT NOT NULL, `geminiTopK` TEXT NOT NULL, `geminiErrorReply` TEXT NOT NULL, `geminiPolicyViolationReply` TEXT NOT NULL, `prompt` TEXT NOT NULL, `isSpreadsheetEnable` INTEGER NOT NULL, `spreadsheetId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT NOT NULL)");
        // Twelve NOT NULL columns. Only isFromGroup, messageType, time and id are INTEGER; every
        // other column, including number, is TEXT.
        NavigationHelper.execSql(db, "CREATE TABLE IF NOT EXISTS `receivemessage` (`packageName` TEXT NOT NULL, `converName` TEXT NOT NULL, `groupName` TEXT NOT NULL, `isFromGroup` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, `number` TEXT NOT NULL, `messageText` TEXT NOT NULL, `time` INTEGER NOT NULL, `mgt` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT NOT NULL)");
        // Six NOT NULL columns: the smallest layout here, together with activespreadsheet and
        // appointment.
        NavigationHelper.execSql(db, "CREATE TABLE IF NOT EXISTS `tags` (`tagTitle` TEXT NOT NULL, `message` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT NOT NULL)");
        // Keyed on the TEXT column sku instead of an id column. This is the only table with
        // nullable columns: type, price, title, description and originalJson lack NOT NULL, which
        // is why their expected entries carry false.
        NavigationHelper.execSql(db, "CREATE TABLE IF NOT EXISTS `augmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
        // rmid and mrid are plain INTEGER columns with no FOREIGN KEY clause, which matches the
        // empty foreign-key set that validateMigration expects for this table.
        NavigationHelper.execSql(db, "CREATE TABLE IF NOT EXISTS `replymessage` (`rmid` INTEGER NOT NULL, `mrid` INTEGER NOT NULL, `replymessageText` TEXT NOT NULL, `isFromGroup` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT NOT NULL)");
        // The mixed-case name welcomeMessage is repeated letter for letter in onUpgrade and
        // validateMigration; all three places must agree.
        NavigationHelper.execSql(db, "CREATE TABLE IF NOT EXISTS `welcomeMessage` (`mrid` INTEGER NOT NULL, `converName` TEXT NOT NULL, `packageName` TEXT NOT NULL, `isFromGroup` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT NOT NULL)");
        // id is a TEXT PRIMARY KEY with NOT NULL and no AUTOINCREMENT. SQLite generates no value
        // for it, so every insert must supply one. rootId and parentId use the same TEXT type as
        // id.
        NavigationHelper.execSql(db, "CREATE TABLE IF NOT EXISTS `menureply` (`id` TEXT NOT NULL, `rootId` TEXT NOT NULL, `parentId` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `position` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Ten NOT NULL columns with a TEXT key. menuId, parentId and rootId are TEXT, like the
        // keys of menureply.
        NavigationHelper.execSql(db, "CREATE TABLE IF NOT EXISTS `menureplymessage` (`id` TEXT NOT NULL, `menuId` TEXT NOT NULL, `parentId` TEXT NOT NULL, `rootId` TEXT NOT NULL, `packageName` TEXT NOT NULL, `converName` TEXT NOT NULL, `groupName` TEXT NOT NULL, `isFromGroup` INTEGER NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // 28 columns. Here waAppType is TEXT, while the column of the same name in replyrule is
        // INTEGER, and the expected maps follow each table's own type. createDate and updateDate
        // come before the four pause and reset columns instead of last.
        NavigationHelper.execSql(db, "CREATE TABLE IF NOT EXISTS `menuconfig` (`id` TEXT NOT NULL, `waAppType` TEXT NOT NULL, `textStyle` INTEGER NOT NULL, `minDelayInSecond` INTEGER NOT NULL, `delayInSecond` INTEGER NOT NULL, `replyTo` INTEGER NOT NULL, `specificContactsOrGroupsCompareType` INTEGER NOT NULL, `specificContactsOrGroups` TEXT NOT NULL, `ignoreContactsOrGroupsCompareType` INTEGER NOT NULL, `ignoreContactsOrGroups` TEXT NOT NULL, `isSpecificTime` INTEGER NOT NULL, `days` TEXT NOT NULL, `dayStartTime` TEXT NOT NULL, `dayEndTime` TEXT NOT NULL, `goPreviousMenuMessage` TEXT NOT NULL, `isGoToPreviousMenuMessage` INTEGER NOT NULL, `goRootMenuMessage` TEXT NOT NULL, `isGoToRootMenuMessage` INTEGER NOT NULL, `mainMenuMessage` TEXT NOT NULL, `isMainMenuMessage` INTEGER NOT NULL, `hintMessage` TEXT NOT NULL, `isHintMessage` INTEGER NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT NOT NULL, `pauseMenuType` INTEGER NOT NULL, `pauseMenuTime` INTEGER NOT NULL, `isResetMenuReply` INTEGER NOT NULL, `resetMenuReplyTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same id, createDate and updateDate pattern as most tables. lastSyncAt is TEXT, not
        // INTEGER.
        NavigationHelper.execSql(db, "CREATE TABLE IF NOT EXISTS `activespreadsheet` (`spreadsheetId` TEXT NOT NULL, `spreadsheetTitle` TEXT NOT NULL, `lastSyncAt` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT NOT NULL)");
        // rowId is an ordinary TEXT column separate from the INTEGER id key. spreadsheetId repeats
        // a column name used in replyrule and activespreadsheet, with no FOREIGN KEY linking them.
        NavigationHelper.execSql(db, "CREATE TABLE IF NOT EXISTS `spreadsheetmessage` (`rowId` TEXT NOT NULL, `spreadsheetId` TEXT NOT NULL, `receiveMessage` TEXT NOT NULL, `replyMessage` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT NOT NULL)");
        // appointmentNumber is the only INTEGER column apart from id; appointmentDate is TEXT.
        NavigationHelper.execSql(db, "CREATE TABLE IF NOT EXISTS `appointment` (`converName` TEXT NOT NULL, `appointmentDate` TEXT NOT NULL, `appointmentNumber` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT NOT NULL)");
        // This table is outside the twelve dropped in onUpgrade and checked in validateMigration,
        // so it and its row survive an upgrade.
        NavigationHelper.execSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps a single row: a repeat onCreate overwrites
        // the stored hash instead of failing on a duplicate key. The hash literal is the same as
        // the first string passed to super.
        NavigationHelper.execSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '060b6231df4dec0cc63ba8ba213337c4')");
    }

    /**
     * Drops the same twelve tables that onCreate builds, together with their rows. Nothing in this
     * method recreates them.
     */
    @Override
    public final void onUpgrade( Database db) {
        // IF EXISTS keeps each drop from failing when the table is absent, so the sequence runs to
        // the end even on a partly built database.
        NavigationHelper.execSql(db, "DROP TABLE IF EXISTS `replyrule`");
        // No table declares a foreign key, so the order of these drops does not matter.
        NavigationHelper.execSql(db, "DROP TABLE IF EXISTS `receivemessage`");
        NavigationHelper.execSql(db, "DROP TABLE IF EXISTS `tags`");
        NavigationHelper.execSql(db, "DROP TABLE IF EXISTS `augmentedSkuDetails`");
        NavigationHelper.execSql(db, "DROP TABLE IF EXISTS `replymessage`");
        // The mixed-case name must match the one used in onCreate.
        NavigationHelper.execSql(db, "DROP TABLE IF EXISTS `welcomeMessage`");
        NavigationHelper.execSql(db, "DROP TABLE IF EXISTS `menureply`");
        NavigationHelper.execSql(db, "DROP TABLE IF EXISTS `menureplymessage`");
        NavigationHelper.execSql(db, "DROP TABLE IF EXISTS `menuconfig`");
        NavigationHelper.execSql(db, "DROP TABLE IF EXISTS `activespreadsheet`");
        NavigationHelper.execSql(db, "DROP TABLE IF EXISTS `spreadsheetmessage`");
        // appointment is the last of the twelve; room_master_table is deliberately not in this
        // list.
        NavigationHelper.execSql(db, "DROP TABLE IF EXISTS `appointment`");
    }

    /**
     * Empty, so a downgrade call leaves every table and row as it is.
     */
    @Override
    public final void onDowngrade( Database db) {
    }

    /**
     * This is the only hook that uses the stored database field. It receives the handle that was
     * just opened.
     */
    @Override
    public final void onOpen( Database db) {
        // Depends on the constructor having stored a non-null object; no other work happens on
        // open.
        database.internalInitCheck(db);
    }

    /**
     * Empty, so nothing runs before a migration starts.
     */
    @Override
    public final void onPreMigrate( Database db) {
    }

    /**
     * The only work after a migration is one static call that receives the same handle.
     */
    @Override
    public final void onPostMigrate( Database db) {
        com.bumptech.glide.e_2.p(db);
    }

    // Compares the expected schema of every table with the one found in the database.
    @Override
    public final ValidationResult validateMigration( Database db) {
        // Capacity 68 equals the number of puts below. HashMap rounds it up to 128 with a
        // threshold of 96, so the 68 entries never cause a resize. The map is keyed by column
        // name, so a duplicate name would overwrite the earlier entry rather than add one.
        HashMap<String, EntryStore> replyRuleColumns = new HashMap(68);
        // Argument pattern used in every entry. The first int is 1 only for the column declared
        // PRIMARY KEY in onCreate and 0 otherwise, the type string matches the DDL, and null
        // appears where no DEFAULT is given. The boolean is true for NOT NULL columns, and the
        // final int is 1 in every entry.
        replyRuleColumns.put("ruleLabel", new EntryStore( 0, "ruleLabel", "TEXT", null, true, 1));
        replyRuleColumns.put("waAppType", new EntryStore( 0, "waAppType", "INTEGER", null, true, 1));
        replyRuleColumns.put("isActive", new EntryStore( 0, "isActive", "INTEGER", null, true, 1));
        replyRuleColumns.put("receivedMessagePattern", new EntryStore( 0, "receivedMessagePattern", "TEXT", null, true, 1));
        // receivedMessagePattern and receivedMessagePatterns are two separate columns that differ
        // by one letter; both must be present.
        replyRuleColumns.put("receivedMessagePatterns", new EntryStore( 0, "receivedMessagePatterns", "TEXT", null, true, 1));
        replyRuleColumns.put("replyOption", new EntryStore( 0, "replyOption", "INTEGER", null, true, 1));
        // The name keeps the spelling used in the DDL. Correcting it here alone would describe a
        // column that the live table does not have.
        replyRuleColumns.put("similarityThreshhold", new EntryStore( 0, "similarityThreshhold", "INTEGER", null, true, 1));
        replyRuleColumns.put("replyMessages", new EntryStore( 0, "replyMessages", "TEXT", null, true, 1));
        replyRuleColumns.put("textStyle", new EntryStore( 0, "textStyle", "INTEGER", null, true, 1));
        replyRuleColumns.put("replyType", new EntryStore( 0, "replyType", "INTEGER", null, true, 1));
        replyRuleColumns.put("minDelayInSecond", new EntryStore( 0, "minDelayInSecond", "INTEGER", null, true, 1));
        replyRuleColumns.put("delayInSecond", new EntryStore( 0, "delayInSecond", "INTEGER", null, true, 1));
        replyRuleColumns.put("replyTo", new EntryStore( 0, "replyTo", "INTEGER", null, true, 1));
        replyRuleColumns.put("specificContactsOrGroupsCompareType", new EntryStore( 0, "specificContactsOrGroupsCompareType", "INTEGER", null, true, 1));
        replyRuleColumns.put("specificContactsOrGroups", new EntryStore( 0, "specificContactsOrGroups", "TEXT", null, true, 1));
        replyRuleColumns.put("ignoreContactsOrGroupsCompareType", new EntryStore( 0, "ignoreContactsOrGroupsCompareType", "INTEGER", null, true, 1));
        replyRuleColumns.put("ignoreContactsOrGroups", new EntryStore( 0, "ignoreContactsOrGroups", "TEXT", null, true, 1));
        replyRuleColumns.put("isSpecificTime", new EntryStore( 0, "isSpecificTime", "INTEGER", null, true, 1));
        replyRuleColumns.put("days", new EntryStore( 0, "days", "TEXT", null, true, 1));
        replyRuleColumns.put("dayStartTime", new EntryStore( 0, "dayStartTime", "TEXT", null, true, 1));
        replyRuleColumns.put("dayEndTime", new EntryStore( 0, "dayEndTime", "TEXT", null, true, 1));
        replyRuleColumns.put("repeatReply", new EntryStore( 0, "repeatReply", "INTEGER", null, true, 1));
        replyRuleColumns.put("imagePath", new EntryStore( 0, "imagePath", "TEXT", null, true, 1));
        // The Df, WebServer, Gpt, Gemini and Spreadsheet flags all follow this pattern: an INTEGER
        // switch next to TEXT settings.
        replyRuleColumns.put("isDfEnable", new EntryStore( 0, "isDfEnable", "INTEGER", null, true, 1));
        replyRuleColumns.put("isDfWithTitle", new EntryStore( 0, "isDfWithTitle", "INTEGER", null, true, 1));
        replyRuleColumns.put("dfLanguage", new EntryStore( 0, "dfLanguage", "TEXT", null, true, 1));
        replyRuleColumns.put("dfCredential", new EntryStore( 0, "dfCredential", "TEXT", null, true, 1));
        replyRuleColumns.put("isWebServerEnable", new EntryStore( 0, "isWebServerEnable", "INTEGER", null, true, 1));
        replyRuleColumns.put("isReplyOnly", new EntryStore( 0, "isReplyOnly", "INTEGER", null, true, 1));
        replyRuleColumns.put("onScreenOff", new EntryStore( 0, "onScreenOff", "INTEGER", null, true, 1));
        replyRuleColumns.put("onCharging", new EntryStore( 0, "onCharging", "INTEGER", null, true, 1));
        replyRuleColumns.put("onSilent", new EntryStore( 0, "onSilent", "INTEGER", null, true, 1));
        replyRuleColumns.put("onVibrate", new EntryStore( 0, "onVibrate", "INTEGER", null, true, 1));
        replyRuleColumns.put("onRinging", new EntryStore( 0, "onRinging", "INTEGER", null, true, 1));
        replyRuleColumns.put("onDoNotDisturb", new EntryStore( 0, "onDoNotDisturb", "INTEGER", null, true, 1));
        replyRuleColumns.put("webServerUrl", new EntryStore( 0, "webServerUrl", "TEXT", null, true, 1));
        replyRuleColumns.put("webServerHeaderKey", new EntryStore( 0, "webServerHeaderKey", "TEXT", null, true, 1));
        replyRuleColumns.put("webServerHeaderValue", new EntryStore( 0, "webServerHeaderValue", "TEXT", null, true, 1));
        replyRuleColumns.put("pauseRuleType", new EntryStore( 0, "pauseRuleType", "INTEGER", null, true, 1));
        replyRuleColumns.put("pauseRuleTime", new EntryStore( 0, "pauseRuleTime", "INTEGER", null, true, 1));
        replyRuleColumns.put("maxReply", new EntryStore( 0, "maxReply", "INTEGER", null, true, 1));
        replyRuleColumns.put("position", new EntryStore( 0, "position", "INTEGER", null, true, 1));
        replyRuleColumns.put("isGptEnable", new EntryStore( 0, "isGptEnable", "INTEGER", null, true, 1));
        replyRuleColumns.put("gptApiKey", new EntryStore( 0, "gptApiKey", "TEXT", null, true, 1));
        replyRuleColumns.put("gptModel", new EntryStore( 0, "gptModel", "TEXT", null, true, 1));
        // The gpt tuning values are expected as TEXT because onCreate declares them TEXT. Writing
        // INTEGER or REAL here would break the match.
        replyRuleColumns.put("gptTemperature", new EntryStore( 0, "gptTemperature", "TEXT", null, true, 1));
        replyRuleColumns.put("gptTopP", new EntryStore( 0, "gptTopP", "TEXT", null, true, 1));
        replyRuleColumns.put("gptN", new EntryStore( 0, "gptN", "TEXT", null, true, 1));
        replyRuleColumns.put("gptStop", new EntryStore( 0, "gptStop", "TEXT", null, true, 1));
        replyRuleColumns.put("gptMaxTokens", new EntryStore( 0, "gptMaxTokens", "TEXT", null, true, 1));
        replyRuleColumns.put("gptPresencePenalty", new EntryStore( 0, "gptPresencePenalty", "TEXT", null, true, 1));
        replyRuleColumns.put("gptFrequencyPenalty", new EntryStore( 0, "gptFrequencyPenalty", "TEXT", null, true, 1));
        replyRuleColumns.put("gptErrorReply", new EntryStore( 0, "gptErrorReply", "TEXT", null, true, 1));
        replyRuleColumns.put("isGeminiEnable", new EntryStore( 0, "isGeminiEnable", "INTEGER", null, true, 1));
        replyRuleColumns.put("geminiApiKey", new EntryStore( 0, "geminiApiKey", "TEXT", null, true, 1));
        replyRuleColumns.put("geminiModel", new EntryStore( 0, "geminiModel", "TEXT", null, true, 1));
        replyRuleColumns.put("geminiMaxTokens", new EntryStore( 0, "geminiMaxTokens", "TEXT", null, true, 1));
        replyRuleColumns.put("geminiTemperature", new EntryStore( 0, "geminiTemperature", "TEXT", null, true, 1));
        replyRuleColumns.put("geminiTopP", new EntryStore( 0, "geminiTopP", "TEXT", null, true, 1));
        replyRuleColumns.put("geminiTopK", new EntryStore( 0, "geminiTopK", "TEXT", null, true, 1));
        replyRuleColumns.put("geminiErrorReply", new EntryStore( 0, "geminiErrorReply", "TEXT", null, true, 1));
        replyRuleColumns.put("geminiPolicyViolationReply", new EntryStore( 0, "geminiPolicyViolationReply", "TEXT", null, true, 1));
        replyRuleColumns.put("prompt", new EntryStore( 0, "prompt", "TEXT", null, true, 1));
        replyRuleColumns.put("isSpreadsheetEnable", new EntryStore( 0, "isSpreadsheetEnable", "INTEGER", null, true, 1));
        replyRuleColumns.put("spreadsheetId", new EntryStore( 0, "spreadsheetId", "TEXT", null, true, 1));
        // This is the only replyrule entry with 1 in the first slot, marking id as the key, as
        // PRIMARY KEY does in onCreate.
        replyRuleColumns.put("id", new EntryStore( 1, "id", "INTEGER", null, true, 1));
        replyRuleColumns.put("createDate", new EntryStore( 0, "createDate", "TEXT", null, true, 1));
        replyRuleColumns.put("updateDate", new EntryStore( 0, "updateDate", "TEXT", null, true, 1));
        // Both sets are empty because onCreate declares no FOREIGN KEY and creates no index for
        // replyrule. The same holds for every table below.
        HashSet replyRuleForeignKeys = new HashSet(0);
        HashSet replyRuleIndices = new HashSet(0);
        // The expected side is built only from the literals above, never from the database.
        ObjectPool replyRuleExpected = new ObjectPool("replyrule", replyRuleColumns, replyRuleForeignKeys, replyRuleIndices);
        // Reads the live description for the same table name, so both sides describe one table.
        ObjectPool replyRuleFound = ObjectPool.read(db, "replyrule");
        // Declared once and reused by all twelve checks; it is assigned only when a check fails.
        String message;
        // The first mismatch returns at once. A database with two broken tables reports only the
        // one checked earlier in this order, which follows the order of onCreate.
        if (!replyRuleExpected.equals(replyRuleFound)) {
            // The message reads: table name, mapped model class in parentheses, then "Expected:"
            // and "Found:" sections, each on its own lines.
            message = "replyrule(com.prilavex.autoreply.models.MessageRuleModel).\n Expected:\n";
            // Both descriptions are appended through their string form, so the message shows the
            // full expected and found layouts side by side.
            message = message + replyRuleExpected + "\n Found:\n" + replyRuleFound;
            // A failed result carries the message; a successful one carries null, as the final
            // return shows.
            return new ValidationResult(false, message);
        }
        // Capacity 12 rounds to 16 with a threshold of 12, so the twelve puts fit exactly and a
        // thirteenth would resize.
        HashMap<String, EntryStore> receiveMessageColumns = new HashMap(12);
        receiveMessageColumns.put("packageName", new EntryStore( 0, "packageName", "TEXT", null, true, 1));
        receiveMessageColumns.put("converName", new EntryStore( 0, "converName", "TEXT", null, true, 1));
        receiveMessageColumns.put("groupName", new EntryStore( 0, "groupName", "TEXT", null, true, 1));
        receiveMessageColumns.put("isFromGroup", new EntryStore( 0, "isFromGroup", "INTEGER", null, true, 1));
        receiveMessageColumns.put("messageType", new EntryStore( 0, "messageType", "INTEGER", null, true, 1));
        receiveMessageColumns.put("number", new EntryStore( 0, "number", "TEXT", null, true, 1));
        receiveMessageColumns.put("messageText", new EntryStore( 0, "messageText", "TEXT", null, true, 1));
        // time is expected as INTEGER, unlike the TEXT createDate and updateDate.
        receiveMessageColumns.put("time", new EntryStore( 0, "time", "INTEGER", null, true, 1));
        receiveMessageColumns.put("mgt", new EntryStore( 0, "mgt", "TEXT", null, true, 1));
        // The id entry is the key, exactly as in replyrule.
        receiveMessageColumns.put("id", new EntryStore( 1, "id", "INTEGER", null, true, 1));
        receiveMessageColumns.put("createDate", new EntryStore( 0, "createDate", "TEXT", null, true, 1));
        receiveMessageColumns.put("updateDate", new EntryStore( 0, "updateDate", "TEXT", null, true, 1));
        HashSet receiveMessageForeignKeys = new HashSet(0);
        HashSet receiveMessageIndices = new HashSet(0);
        ObjectPool receiveMessageExpected = new ObjectPool("receivemessage", receiveMessageColumns, receiveMessageForeignKeys, receiveMessageIndices);
        // Reads the live receivemessage layout under the lowercase name used in onCreate.
        ObjectPool receiveMessageFound = ObjectPool.read(db, "receivemessage");
        // Checked only after replyrule matched.
        if (!receiveMessageExpected.equals(receiveMessageFound)) {
            message = "receivemessage(com.prilavex.autoreply.models.ReceiveMessageModel).\n Expected:\n";
            message = message + receiveMessageExpected + "\n Found:\n" + receiveMessageFound;
            return new ValidationResult(false, message);
        }
        // Capacity 6 rounds to 8 with a threshold of 6, so the six puts fit without a resize.
        HashMap<String, EntryStore> tagColumns = new HashMap(6);
        tagColumns.put("tagTitle", new EntryStore( 0, "tagTitle", "TEXT", null, true, 1));
        tagColumns.put("message", new EntryStore( 0, "message", "TEXT", null, true, 1));
        tagColumns.put("isActive", new EntryStore( 0, "isActive", "INTEGER", null, true, 1));
        tagColumns.put("id", new EntryStore( 1, "id", "INTEGER", null, true, 1));
        tagColumns.put("createDate", new EntryStore( 0, "createDate", "TEXT", null, true, 1));
        tagColumns.put("updateDate", new EntryStore( 0, "updateDate", "TEXT", null, true, 1));
        HashSet tagForeignKeys = new HashSet(0);
        HashSet tagIndices = new HashSet(0);
        // The table name is tags, plural, as in onCreate and onUpgrade.
        ObjectPool tagExpected = new ObjectPool("tags", tagColumns, tagForeignKeys, tagIndices);
        ObjectPool tagFound = ObjectPool.read(db, "tags");
        // On mismatch the message names tags and its model class.
        if (!tagExpected.equals(tagFound)) {
            message = "tags(com.prilavex.autoreply.models.TagModel).\n Expected:\n";
            message = message + tagExpected + "\n Found:\n" + tagFound;
            return new ValidationResult(false, message);
        }
        // Capacity 7 rounds to 8 with a threshold of 6, so the seventh put resizes the map once;
        // the contents are the same either way.
        HashMap<String, EntryStore> skuColumns = new HashMap(7);
        skuColumns.put("canPurchase", new EntryStore( 0, "canPurchase", "INTEGER", null, true, 1));
        // sku carries the key flag here because it, not id, is the PRIMARY KEY of
        // augmentedSkuDetails.
        skuColumns.put("sku", new EntryStore( 1, "sku", "TEXT", null, true, 1));
        // false in the NOT NULL slot matches the nullable type column; the same applies to the
        // four entries below.
        skuColumns.put("type", new EntryStore( 0, "type", "TEXT", null, false, 1));
        skuColumns.put("price", new EntryStore( 0, "price", "TEXT", null, false, 1));
        skuColumns.put("title", new EntryStore( 0, "title", "TEXT", null, false, 1));
        skuColumns.put("description", new EntryStore( 0, "description", "TEXT", null, false, 1));
        skuColumns.put("originalJson", new EntryStore( 0, "originalJson", "TEXT", null, false, 1));
        HashSet skuForeignKeys = new HashSet(0);
        HashSet skuIndices = new HashSet(0);
        // Unlike the other tables, two kinds of column are expected here: NOT NULL ones and
        // nullable ones.
        ObjectPool skuExpected = new ObjectPool("augmentedSkuDetails", skuColumns, skuForeignKeys, skuIndices);
        ObjectPool skuFound = ObjectPool.read(db, "augmentedSkuDetails");
        // Nullability counts: if a nullable column were declared NOT NULL in onCreate, this check
        // would need the matching true.
        if (!skuExpected.equals(skuFound)) {
            message = "augmentedSkuDetails(com.prilavex.autoreply.models.AugmentedSkuDetails).\n Expected:\n";
            message = message + skuExpected + "\n Found:\n" + skuFound;
            return new ValidationResult(false, message);
        }
        HashMap<String, EntryStore> replyMessageColumns = new HashMap(7);
        // rmid and mrid are expected as plain INTEGER columns with no link recorded, as the empty
        // sets below show.
        replyMessageColumns.put("rmid", new EntryStore( 0, "rmid", "INTEGER", null, true, 1));
        replyMessageColumns.put("mrid", new EntryStore( 0, "mrid", "INTEGER", null, true, 1));
        replyMessageColumns.put("replymessageText", new EntryStore( 0, "replymessageText", "TEXT", null, true, 1));
        replyMessageColumns.put("isFromGroup", new EntryStore( 0, "isFromGroup", "INTEGER", null, true, 1));
        replyMessageColumns.put("id", new EntryStore( 1, "id", "INTEGER", null, true, 1));
        replyMessageColumns.put("createDate", new EntryStore( 0, "createDate", "TEXT", null, true, 1));
        replyMessageColumns.put("updateDate", new EntryStore( 0, "updateDate", "TEXT", null, true, 1));
        HashSet replyMessageForeignKeys = new HashSet(0);
        HashSet replyMessageIndices = new HashSet(0);
        // Built under the lowercase name replymessage.
        ObjectPool replyMessageExpected = new ObjectPool("replymessage", replyMessageColumns, replyMessageForeignKeys, replyMessageIndices);
        ObjectPool replyMessageFound = ObjectPool.read(db, "replymessage");
        // Checked only after augmentedSkuDetails matched.
        if (!replyMessageExpected.equals(replyMessageFound)) {
            message = "replymessage(com.prilavex.autoreply.models.ReplyMessageModel).\n Expected:\n";
            message = message + replyMessageExpected + "\n Found:\n" + replyMessageFound;
            return new ValidationResult(false, message);
        }
        HashMap<String, EntryStore> welcomeColumns = new HashMap(7);
        // mrid appears here as well as in replymessage, again with no foreign key.
        welcomeColumns.put("mrid", new EntryStore( 0, "mrid", "INTEGER", null, true, 1));
        welcomeColumns.put("converName", new EntryStore( 0, "converName", "TEXT", null, true, 1));
        welcomeColumns.put("packageName", new EntryStore( 0, "packageName", "TEXT", null, true, 1));
        welcomeColumns.put("isFromGroup", new EntryStore( 0, "isFromGroup", "INTEGER", null, true, 1));
        welcomeColumns.put("id", new EntryStore( 1, "id", "INTEGER", null, true, 1));
        welcomeColumns.put("createDate", new EntryStore( 0, "createDate", "TEXT", null, true, 1));
        welcomeColumns.put("updateDate", new EntryStore( 0, "updateDate", "TEXT", null, true, 1));
        HashSet welcomeForeignKeys = new HashSet(0);
        HashSet welcomeIndices = new HashSet(0);
        // The mixed-case name must match onCreate exactly, or read looks up a different table.
        ObjectPool welcomeExpected = new ObjectPool("welcomeMessage", welcomeColumns, welcomeForeignKeys, welcomeIndices);
        ObjectPool welcomeFound = ObjectPool.read(db, "welcomeMessage");
        // On mismatch the message begins with welcomeMessage.
        if (!welcomeExpected.equals(welcomeFound)) {
            message = "welcomeMessage(com.prilavex.autoreply.models.WelcomeMessageModel).\n Expected:\n";
            message = message + welcomeExpected + "\n Found:\n" + welcomeFound;
            return new ValidationResult(false, message);
        }
        HashMap<String, EntryStore> menuReplyColumns = new HashMap(9);
        // id is TEXT here, not INTEGER, yet it still carries the key flag, matching the TEXT
        // PRIMARY KEY in onCreate.
        menuReplyColumns.put("id", new EntryStore( 1, "id", "TEXT", null, true, 1));
        menuReplyColumns.put("rootId", new EntryStore( 0, "rootId", "TEXT", null, true, 1));
        menuReplyColumns.put("parentId", new EntryStore( 0, "parentId", "TEXT", null, true, 1));
        menuReplyColumns.put("title", new EntryStore( 0, "title", "TEXT", null, true, 1));
        menuReplyColumns.put("message", new EntryStore( 0, "message", "TEXT", null, true, 1));
        // position is INTEGER, like the position column of replyrule.
        menuReplyColumns.put("position", new EntryStore( 0, "position", "INTEGER", null, true, 1));
        menuReplyColumns.put("isActive", new EntryStore( 0, "isActive", "INTEGER", null, true, 1));
        menuReplyColumns.put("createDate", new EntryStore( 0, "createDate", "TEXT", null, true, 1));
        menuReplyColumns.put("updateDate", new EntryStore( 0, "updateDate", "TEXT", null, true, 1));
        HashSet menuReplyForeignKeys = new HashSet(0);
        HashSet menuReplyIndices = new HashSet(0);
        // Nine entries, matching the nine columns of menureply.
        ObjectPool menuReplyExpected = new ObjectPool("menureply", menuReplyColumns, menuReplyForeignKeys, menuReplyIndices);
        ObjectPool menuReplyFound = ObjectPool.read(db, "menureply");
        // Checked only after welcomeMessage matched.
        if (!menuReplyExpected.equals(menuReplyFound)) {
            message = "menureply(com.prilavex.autoreply.models.MenuReplyModel).\n Expected:\n";
            message = message + menuReplyExpected + "\n Found:\n" + menuReplyFound;
            return new ValidationResult(false, message);
        }
        HashMap<String, EntryStore> menuReplyMessageColumns = new HashMap(10);
        // Another TEXT key, as in menureply.
        menuReplyMessageColumns.put("id", new EntryStore( 1, "id", "TEXT", null, true, 1));
        menuReplyMessageColumns.put("menuId", new EntryStore( 0, "menuId", "TEXT", null, true, 1));
        menuReplyMessageColumns.put("parentId", new EntryStore( 0, "parentId", "TEXT", null, true, 1));
        menuReplyMessageColumns.put("rootId", new EntryStore( 0, "rootId", "TEXT", null, true, 1));
        menuReplyMessageColumns.put("packageName", new EntryStore( 0, "packageName", "TEXT", null, true, 1));
        menuReplyMessageColumns.put("converName", new EntryStore( 0, "converName", "TEXT", null, true, 1));
        menuReplyMessageColumns.put("groupName", new EntryStore( 0, "groupName", "TEXT", null, true, 1));
        // isFromGroup keeps the INTEGER type it has in receivemessage, replymessage and
        // welcomeMessage.
        menuReplyMessageColumns.put("isFromGroup", new EntryStore( 0, "isFromGroup", "INTEGER", null, true, 1));
        menuReplyMessageColumns.put("createDate", new EntryStore( 0, "createDate", "TEXT", null, true, 1));
        menuReplyMessageColumns.put("updateDate", new EntryStore( 0, "updateDate", "TEXT", null, true, 1));
        HashSet menuReplyMessageForeignKeys = new HashSet(0);
        HashSet menuReplyMessageIndices = new HashSet(0);
        // Ten entries, matching the ten columns in onCreate.
        ObjectPool menuReplyMessageExpected = new ObjectPool("menureplymessage", menuReplyMessageColumns, menuReplyMessageForeignKeys, menuReplyMessageIndices);
        ObjectPool menuReplyMessageFound = ObjectPool.read(db, "menureplymessage");
        // Checked only after menureply matched.
        if (!menuReplyMessageExpected.equals(menuReplyMessageFound)) {
            message = "menureplymessage(com.prilavex.autoreply.models.MenuReplyMessageModel).\n Expected:\n";
            message = message + menuReplyMessageExpected + "\n Found:\n" + menuReplyMessageFound;
            return new ValidationResult(false, message);
        }
        // Capacity 28 rounds to 32 with a threshold of 24, so the map resizes once while the 28
        // columns are added.
        HashMap<String, EntryStore> menuConfigColumns = new HashMap(28);
        menuConfigColumns.put("id", new EntryStore( 1, "id", "TEXT", null, true, 1));
        // TEXT, not INTEGER as in replyrule, because menuconfig declares waAppType as TEXT.
        menuConfigColumns.put("waAppType", new EntryStore( 0, "waAppType", "TEXT", null, true, 1));
        menuConfigColumns.put("textStyle", new EntryStore( 0, "textStyle", "INTEGER", null, true, 1));
        menuConfigColumns.put("minDelayInSecond", new EntryStore( 0, "minDelayInSecond", "INTEGER", null, true, 1));
        menuConfigColumns.put("delayInSecond", new EntryStore( 0, "delayInSecond", "INTEGER", null, true, 1));
        menuConfigColumns.put("replyTo", new EntryStore( 0, "replyTo", "INTEGER", null, true, 1));
        menuConfigColumns.put("specificContactsOrGroupsCompareType", new EntryStore( 0, "specificContactsOrGroupsCompareType", "INTEGER", null, true, 1));
        menuConfigColumns.put("specificContactsOrGroups", new EntryStore( 0, "specificContactsOrGroups", "TEXT", null, true, 1));
        menuConfigColumns.put("ignoreContactsOrGroupsCompareType", new EntryStore( 0, "ignoreContactsOrGroupsCompareType", "INTEGER", null, true, 1));
        menuConfigColumns.put("ignoreContactsOrGroups", new EntryStore( 0, "ignoreContactsOrGroups", "TEXT", null, true, 1));
        menuConfigColumns.put("isSpecificTime", new EntryStore( 0, "isSpecificTime", "INTEGER", null, true, 1));
        menuConfigColumns.put("days", new EntryStore( 0, "days", "TEXT", null, true, 1));
        menuConfigColumns.put("dayStartTime", new EntryStore( 0, "dayStartTime", "TEXT", null, true, 1));
        menuConfigColumns.put("dayEndTime", new EntryStore( 0, "dayEndTime", "TEXT", null, true, 1));
        // Each menu message is a TEXT value paired with an INTEGER switch on the next line, four
        // pairs in all.
        menuConfigColumns.put("goPreviousMenuMessage", new EntryStore( 0, "goPreviousMenuMessage", "TEXT", null, true, 1));
        menuConfigColumns.put("isGoToPreviousMenuMessage", new EntryStore( 0, "isGoToPreviousMenuMessage", "INTEGER", null, true, 1));
        menuConfigColumns.put("goRootMenuMessage", new EntryStore( 0, "goRootMenuMessage", "TEXT", null, true, 1));
        menuConfigColumns.put("isGoToRootMenuMessage", new EntryStore( 0, "isGoToRootMenuMessage", "INTEGER", null, true, 1));
        menuConfigColumns.put("mainMenuMessage", new EntryStore( 0, "mainMenuMessage", "TEXT", null, true, 1));
        menuConfigColumns.put("isMainMenuMessage", new EntryStore( 0, "isMainMenuMessage", "INTEGER", null, true, 1));
        menuConfigColumns.put("hintMessage", new EntryStore( 0, "hintMessage", "TEXT", null, true, 1));
        menuConfigColumns.put("isHintMessage", new EntryStore( 0, "isHintMessage", "INTEGER", null, true, 1));
        menuConfigColumns.put("createDate", new EntryStore( 0, "createDate", "TEXT", null, true, 1));
        menuConfigColumns.put("updateDate", new EntryStore( 0, "updateDate", "TEXT", null, true, 1));
        // The pause and reset columns come after the date columns here too; map order does not
        // matter because entries are looked up by name.
        menuConfigColumns.put("pauseMenuType", new EntryStore( 0, "pauseMenuType", "INTEGER", null, true, 1));
        menuConfigColumns.put("pauseMenuTime", new EntryStore( 0, "pauseMenuTime", "INTEGER", null, true, 1));
        menuConfigColumns.put("isResetMenuReply", new EntryStore( 0, "isResetMenuReply", "INTEGER", null, true, 1));
        menuConfigColumns.put("resetMenuReplyTime", new EntryStore( 0, "resetMenuReplyTime", "INTEGER", null, true, 1));
        HashSet menuConfigForeignKeys = new HashSet(0);
        HashSet menuConfigIndices = new HashSet(0);
        // Key flag on the TEXT id, and no foreign keys or indices.
        ObjectPool menuConfigExpected = new ObjectPool("menuconfig", menuConfigColumns, menuConfigForeignKeys, menuConfigIndices);
        ObjectPool menuConfigFound = ObjectPool.read(db, "menuconfig");
        // Checked only after menureplymessage matched.
        if (!menuConfigExpected.equals(menuConfigFound)) {
            message = "menuconfig(com.prilavex.autoreply.models.MenuConfigModel).\n Expected:\n";
            message = message + menuConfigExpected + "\n Found:\n" + menuConfigFound;
            return new ValidationResult(false, message);
        }
        HashMap<String, EntryStore> spreadsheetColumns = new HashMap(6);
        // spreadsheetId is an ordinary TEXT column; the key is the INTEGER id below.
        spreadsheetColumns.put("spreadsheetId", new EntryStore( 0, "spreadsheetId", "TEXT", null, true, 1));
        spreadsheetColumns.put("spreadsheetTitle", new EntryStore( 0, "spreadsheetTitle", "TEXT", null, true, 1));
        // lastSyncAt is expected as TEXT, matching onCreate.
        spreadsheetColumns.put("lastSyncAt", new EntryStore( 0, "lastSyncAt", "TEXT", null, true, 1));
        spreadsheetColumns.put("id", new EntryStore( 1, "id", "INTEGER", null, true, 1));
        spreadsheetColumns.put("createDate", new EntryStore( 0, "createDate", "TEXT", null, true, 1));
        spreadsheetColumns.put("updateDate", new EntryStore( 0, "updateDate", "TEXT", null, true, 1));
        HashSet spreadsheetForeignKeys = new HashSet(0);
        HashSet spreadsheetIndices = new HashSet(0);
        // Built under the name activespreadsheet, although the maps are named spreadsheet.
        ObjectPool spreadsheetExpected = new ObjectPool("activespreadsheet", spreadsheetColumns, spreadsheetForeignKeys, spreadsheetIndices);
        ObjectPool spreadsheetFound = ObjectPool.read(db, "activespreadsheet");
        // Checked only after menuconfig matched.
        if (!spreadsheetExpected.equals(spreadsheetFound)) {
            message = "activespreadsheet(com.prilavex.autoreply.models.ActiveSpreadSheetModel).\n Expected:\n";
            message = message + spreadsheetExpected + "\n Found:\n" + spreadsheetFound;
            return new ValidationResult(false, message);
        }
        HashMap<String, EntryStore> spreadsheetMessageColumns = new HashMap(7);
        // rowId is TEXT and not a key; only id carries the key flag in this table.
        spreadsheetMessageColumns.put("rowId", new EntryStore( 0, "rowId", "TEXT", null, true, 1));
        spreadsheetMessageColumns.put("spreadsheetId", new EntryStore( 0, "spreadsheetId", "TEXT", null, true, 1));
        spreadsheetMessageColumns.put("receiveMessage", new EntryStore( 0, "receiveMessage", "TEXT", null, true, 1));
        spreadsheetMessageColumns.put("replyMessage", new EntryStore( 0, "replyMessage", "TEXT", null, true, 1));
        spreadsheetMessageColumns.put("id", new EntryStore( 1, "id", "INTEGER", null, true, 1));
        spreadsheetMessageColumns.put("createDate", new EntryStore( 0, "createDate", "TEXT", null, true, 1));
        spreadsheetMessageColumns.put("updateDate", new EntryStore( 0, "updateDate", "TEXT", null, true, 1));
        HashSet spreadsheetMessageForeignKeys = new HashSet(0);
        HashSet spreadsheetMessageIndices = new HashSet(0);
        // Seven entries; HashMap(7) resizes once at the seventh, as for augmentedSkuDetails.
        ObjectPool spreadsheetMessageExpected = new ObjectPool("spreadsheetmessage", spreadsheetMessageColumns, spreadsheetMessageForeignKeys, spreadsheetMessageIndices);
        ObjectPool spreadsheetMessageFound = ObjectPool.read(db, "spreadsheetmessage");
        // Checked only after activespreadsheet matched.
        if (!spreadsheetMessageExpected.equals(spreadsheetMessageFound)) {
            message = "spreadsheetmessage(com.prilavex.autoreply.models.SpreadSheetMessageModel).\n Expected:\n";
            message = message + spreadsheetMessageExpected + "\n Found:\n" + spreadsheetMessageFound;
            return new ValidationResult(false, message);
        }
        // Capacity 6 holds the six entries below without a resize.
        HashMap<String, EntryStore> appointmentColumns = new HashMap(6);
        appointmentColumns.put("converName", new EntryStore( 0, "converName", "TEXT", null, true, 1));
        appointmentColumns.put("appointmentDate", new EntryStore( 0, "appointmentDate", "TEXT", null, true, 1));
        // appointmentNumber is expected as INTEGER and appointmentDate as TEXT, as in onCreate.
        appointmentColumns.put("appointmentNumber", new EntryStore( 0, "appointmentNumber", "INTEGER", null, true, 1));
        appointmentColumns.put("id", new EntryStore( 1, "id", "INTEGER", null, true, 1));
        appointmentColumns.put("createDate", new EntryStore( 0, "createDate", "TEXT", null, true, 1));
        appointmentColumns.put("updateDate", new EntryStore( 0, "updateDate", "TEXT", null, true, 1));
        HashSet appointmentForeignKeys = new HashSet(0);
        HashSet appointmentIndices = new HashSet(0);
        // The last of the twelve expected layouts; it follows the same empty-set pattern as the
        // others.
        ObjectPool appointmentExpected = new ObjectPool("appointment", appointmentColumns, appointmentForeignKeys, appointmentIndices);
        ObjectPool appointmentFound = ObjectPool.read(db, "appointment");
        // Checked only after spreadsheetmessage matched; a mismatch here means all eleven earlier
        // tables passed.
        if (!appointmentExpected.equals(appointmentFound)) {
            message = "appointment(com.prilavex.autoreply.models.AppointmentModel).\n Expected:\n";
            message = message + appointmentExpected + "\n Found:\n" + appointmentFound;
            return new ValidationResult(false, message);
        }
        // Reached only when all twelve comparisons match, and the success result carries no
        // message.
        return new ValidationResult(true, null);
    }
}
