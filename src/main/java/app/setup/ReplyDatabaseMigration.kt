/*
 * Applies one step of a Room schema upgrade, picking the SQL to run from `variant` alone. The
 * start and end versions are only passed on to Room, which decides when to run the step. Later
 * variants alter tables that earlier ones create, so the steps must run in ascending variant
 * order. Examples are menuconfig from variant 0 and replymessage from variant 16. Each added NOT
 * NULL column carries a DEFAULT so that rows already in the table get a value. The resulting
 * columns, types and nullability must match what Room expects for its entities, or Room rejects
 * the migrated database.
 */
package app.setup

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// One Room migration step; `variant` selects which schema change is applied.
class ReplyDatabaseMigration(
    startVersion: Int,
    endVersion: Int,
    val variant: Int,
) : Migration(startVersion, endVersion) {

    /**
     * Any execSQL that fails throws out of migrate and aborts the upgrade. Statements after the
     * failing one in that branch do not run.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // Nothing checks `variant` against startVersion or endVersion, so the caller must pair
        // them. Running an ALTER-based variant twice fails with a duplicate-column error.
        when (variant) {
            // Menu reply tables.
            0 -> {
                // IF NOT EXISTS makes these CREATE statements harmless to repeat. It does not
                // change a table that already exists with a different shape.
                db.execSQL("CREATE TABLE IF NOT EXISTS `menureply` (`id` TEXT NOT NULL, `rootId` TEXT NOT NULL, `parentId` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `position` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `menureplymessage` (`id` TEXT NOT NULL, `menuId` TEXT NOT NULL, `parentId` TEXT NOT NULL, `rootId` TEXT NOT NULL, `packageName` TEXT NOT NULL, `converName` TEXT NOT NULL, `groupName` TEXT NOT NULL, `isFromGroup` INTEGER NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `menuconfig` (`id` TEXT NOT NULL, `waAppType` TEXT NOT NULL, `textStyle` INTEGER NOT NULL, `delayInSecond` INTEGER NOT NULL, `replyTo` INTEGER NOT NULL, `specificContactsOrGroupsCompareType` INTEGER NOT NULL, `specificContactsOrGroups` TEXT NOT NULL, `ignoreContactsOrGroupsCompareType` INTEGER NOT NULL, `ignoreContactsOrGroups` TEXT NOT NULL, `isSpecificTime` INTEGER NOT NULL, `days` TEXT NOT NULL, `dayStartTime` TEXT NOT NULL, `dayEndTime` TEXT NOT NULL, `goPreviousMenuMessage` TEXT NOT NULL, `goRootMenuMessage` TEXT NOT NULL, `mainMenuMessage` TEXT NOT NULL, `hintMessage` TEXT NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT NOT NULL, PRIMARY KEY(`id`))")
            }

            1 -> {
                // SQLite will not add a NOT NULL column without a non-null default. Here every
                // existing rule and menu config starts at 0. The statement also needs the
                // replyrule and menuconfig tables to exist already.
                db.execSQL("ALTER TABLE replyrule ADD COLUMN minDelayInSecond INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE menuconfig ADD COLUMN minDelayInSecond INTEGER NOT NULL DEFAULT 0")
            }

            2 -> {
                db.execSQL("ALTER TABLE replyrule ADD COLUMN isReplyOnly INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN onScreenOff INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN onCharging INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN onSilent INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN onVibrate INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN onRinging INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN onDoNotDisturb INTEGER NOT NULL DEFAULT 0")
            }

            3 -> {
                // Needs menuconfig to exist, so variant 0 must run earlier.
                db.execSQL("ALTER TABLE menuconfig ADD COLUMN pauseMenuType INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE menuconfig ADD COLUMN pauseMenuTime INTEGER NOT NULL DEFAULT 0")
            }

            4 -> {
                db.execSQL("ALTER TABLE replyrule ADD COLUMN isGptEnable INTEGER NOT NULL DEFAULT 0")
                // The extra space before the column name is ignored by SQLite. All of these
                // settings, including numeric-looking ones such as gptTemperature and
                // gptMaxTokens, are stored as TEXT with an empty-string default.
                db.execSQL("ALTER TABLE replyrule ADD COLUMN  gptApiKey TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN  gptModel TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN  gptTemperature TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN  gptTopP TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN  gptN TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN  gptStop TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN  gptMaxTokens TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN  gptPresencePenalty TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN  gptFrequencyPenalty TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN  gptErrorReply TEXT NOT NULL DEFAULT ''")
            }

            5 -> {
                // Existing rules get maxReply = 0.
                db.execSQL("ALTER TABLE replyrule ADD COLUMN maxReply INTEGER NOT NULL DEFAULT 0")
            }

            6 -> {
                db.execSQL("ALTER TABLE menuconfig ADD COLUMN isResetMenuReply INTEGER NOT NULL DEFAULT 0")
                // Existing rows get the flag at 0 but resetMenuReplyTime at 1, so the two defaults
                // differ.
                db.execSQL("ALTER TABLE menuconfig ADD COLUMN resetMenuReplyTime INTEGER NOT NULL DEFAULT 1")
            }

            7 -> {
                db.execSQL("ALTER TABLE replyrule ADD COLUMN isGeminiEnable INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN geminiApiKey TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN geminiModel TEXT NOT NULL DEFAULT ''")
                // As with the GPT columns, the Gemini numeric settings are TEXT columns that
                // default to an empty string.
                db.execSQL("ALTER TABLE replyrule ADD COLUMN geminiMaxTokens TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN geminiTemperature TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN geminiTopP TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN geminiTopK TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN geminiErrorReply TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN geminiPolicyViolationReply TEXT NOT NULL DEFAULT ''")
            }

            8 -> {
                db.execSQL("ALTER TABLE replyrule ADD COLUMN prompt TEXT NOT NULL DEFAULT ''")
            }

            9 -> {
                // Unlike most added columns, these four flags default to 1 for every existing menu
                // config.
                db.execSQL("ALTER TABLE menuconfig ADD COLUMN isGoToPreviousMenuMessage INTEGER NOT NULL DEFAULT 1")
                db.execSQL("ALTER TABLE menuconfig ADD COLUMN isGoToRootMenuMessage INTEGER NOT NULL DEFAULT 1")
                db.execSQL("ALTER TABLE menuconfig ADD COLUMN isMainMenuMessage INTEGER NOT NULL DEFAULT 1")
                db.execSQL("ALTER TABLE menuconfig ADD COLUMN isHintMessage INTEGER NOT NULL DEFAULT 1")
            }

            10 -> {
                // The DEFAULT of -1 fills all existing rows, and the UPDATE below sets every row
                // to -1 as well.
                db.execSQL("ALTER TABLE replyrule ADD COLUMN textStyle INTEGER NOT NULL DEFAULT -1")
                db.execSQL("UPDATE replyrule SET textStyle = -1")
            }

            // Spreadsheet tables.
            11 -> {
                // An INTEGER PRIMARY KEY without AUTOINCREMENT is SQLite's rowid alias, so an id
                // freed by a delete may be reused. The appointment table in variant 14 does not
                // allow that.
                db.execSQL("CREATE TABLE IF NOT EXISTS activespreadsheet (id INTEGER PRIMARY KEY NOT NULL, spreadsheetId TEXT NOT NULL DEFAULT '',spreadsheetTitle TEXT NOT NULL DEFAULT '',lastSyncAt TEXT NOT NULL DEFAULT '', createDate TEXT NOT NULL DEFAULT '', updateDate TEXT NOT NULL DEFAULT '')")
                db.execSQL("CREATE TABLE IF NOT EXISTS spreadsheetmessage (id INTEGER PRIMARY KEY NOT NULL, rowId TEXT NOT NULL DEFAULT '',spreadsheetId TEXT NOT NULL DEFAULT '',receiveMessage TEXT NOT NULL DEFAULT '',replyMessage TEXT NOT NULL DEFAULT '', createDate TEXT NOT NULL DEFAULT '', updateDate TEXT NOT NULL DEFAULT '')")
            }

            // Spreadsheet columns on replyrule.
            12 -> {
                db.execSQL("ALTER TABLE replyrule ADD COLUMN isSpreadsheetEnable INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN spreadsheetId TEXT NOT NULL DEFAULT ''")
            }

            // ruleLabel column.
            13 -> {
                db.execSQL("ALTER TABLE replyrule ADD COLUMN ruleLabel TEXT NOT NULL DEFAULT ''")
            }

            // Appointment table.
            14 -> {
                // AUTOINCREMENT makes SQLite never reuse the id of a deleted appointment row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `appointment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `converName` TEXT NOT NULL DEFAULT '', `appointmentDate` TEXT NOT NULL DEFAULT '', `appointmentNumber` INTEGER NOT NULL DEFAULT 0, `createDate` TEXT NOT NULL DEFAULT '', `updateDate` TEXT NOT NULL DEFAULT '')")
            }

            // SKU details table.
            15 -> {
                // Here sku is the TEXT primary key, and type, price, title, description and
                // originalJson have no NOT NULL, so they accept null.
                db.execSQL("CREATE TABLE IF NOT EXISTS augmentedSkuDetails (canPurchase INTEGER NOT NULL DEFAULT 0, sku TEXT PRIMARY KEY NOT NULL, type TEXT, price TEXT, title TEXT, description TEXT, originalJson TEXT)")
            }

            // replymessage table + mgt column.
            16 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS replymessage (id INTEGER PRIMARY KEY NOT NULL, rmid INTEGER NOT NULL DEFAULT 0, replymessageText TEXT NOT NULL DEFAULT '', createDate TEXT NOT NULL DEFAULT '', updateDate TEXT NOT NULL DEFAULT '',isFromGroup INTEGER NOT NULL DEFAULT 0)")
                // The receivemessage table must already exist when this runs.
                db.execSQL("ALTER TABLE receivemessage ADD COLUMN mgt TEXT NOT NULL DEFAULT ''")
            }

            // DF columns on replyrule.
            17 -> {
                db.execSQL("ALTER TABLE replyrule ADD COLUMN receivedMessagePatterns TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN isDfEnable INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN dfLanguage TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN dfCredential TEXT NOT NULL DEFAULT ''")
            }

            // Rule-level pause + mrid on replymessage.
            18 -> {
                // pauseRuleType defaults to 2 for existing rules, while menuconfig's pauseMenuType
                // in variant 3 defaults to 0.
                db.execSQL("ALTER TABLE replyrule ADD COLUMN pauseRuleType INTEGER NOT NULL DEFAULT 2")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN pauseRuleTime INTEGER NOT NULL DEFAULT 0")
                // Needs the replymessage table that variant 16 creates.
                db.execSQL("ALTER TABLE replymessage ADD COLUMN mrid INTEGER NOT NULL DEFAULT 0")
            }

            // Web-Server columns on replyrule.
            19 -> {
                db.execSQL("ALTER TABLE replyrule ADD COLUMN isWebServerEnable INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN webServerUrl TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN webServerHeaderKey TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE replyrule ADD COLUMN webServerHeaderValue TEXT NOT NULL DEFAULT ''")
            }

            // welcomeMessage table.
            20 -> {
                // SQLite compares table names without regard to case, so welcomeMessage cannot sit
                // beside a table named welcomemessage.
                db.execSQL("CREATE TABLE IF NOT EXISTS welcomeMessage (id INTEGER PRIMARY KEY NOT NULL, mrid INTEGER NOT NULL DEFAULT 0, converName TEXT NOT NULL DEFAULT '',packageName TEXT NOT NULL DEFAULT '', createDate TEXT NOT NULL DEFAULT '', updateDate TEXT NOT NULL DEFAULT '',isFromGroup INTEGER NOT NULL DEFAULT 0)")
            }

            // position column on replyrule, seeded from id.
            21 -> {
                db.execSQL("ALTER TABLE replyrule ADD COLUMN position INTEGER NOT NULL DEFAULT 0")
                // Copies each rule's id into position, so a rule with id 7 gets position 7 and the
                // old id order is kept. Rows added later take the column default of 0 unless a
                // value is given.
                db.execSQL("UPDATE replyrule SET position = id")
            }

            // isDfWithTitle column on replyrule.
            else -> {
                // This branch covers every variant outside 0–21, including negative ones, so 22
                // and 99 both add isDfWithTitle with 0 for existing rules.
                db.execSQL("ALTER TABLE replyrule ADD COLUMN isDfWithTitle INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
