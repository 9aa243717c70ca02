/*
 * Checks the Room layer through the instances that Koin's GlobalContext resolves when asked. A
 * rule saved through the repository is read back so its list and day-flag columns go through the
 * converters both ways. A version 1 file is written by hand before the test first asks for
 * AutoReplyDb, so opening it runs the migrations up to version 24. Finally, findRulesByKey is
 * checked for its filter, its order and the sheet rows it attaches.
 */
package com.prilavex.autoreply.data

import android.database.sqlite.SQLiteDatabase
import app.autoreply.dao.AutoReplyRepository
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.data.local.db.AutoReplyDb
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.SpreadSheetMessageModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The data layer as the program joins it: the repository and database that Koin hands out
 * (di.AppModules, DefinitionFactory kinds 11 and 13) over the file "autoreplydatabase".
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest : AppTest() {

    /**
     * A getter, so each use resolves the repository again from Koin.
     */
    private val repository get() = GlobalContext.get().get<AutoReplyRepository>()

    /**
     * Builds a rule that differs only in app type, active flag, position and label, the fields
     * findRulesByKey sorts and filters on.
     */
    private fun rule(app: Int, active: Boolean, position: Long, label: String) = MessageRuleModel().apply {
        waAppType = app
        this.active = active
        this.position = position
        ruleLabel = label
    }

    @Test
    fun ruleSavedThroughRepositoryReadsBackWithItsJsonLists() = runBlocking {
        val saved = MessageRuleModel().apply {
            ruleLabel = "greeting"
            // The embedded quotes check that JSON escaping survives the round trip.
            receivedPatterns = arrayListOf("hello", "hi \"there\"")
            replyMessages = arrayListOf("Hello!", "Hi, how are you?")
            webServerHeaderKeys = arrayListOf("Authorization")
            webServerHeaderValues = arrayListOf("Bearer x")
            // Seven day flags, stored together in the days column.
            days = arrayOf(true, false, true, false, false, false, true)
            dayStartTimes = arrayListOf("08:00", "09:00")
        }
        // insertRule returns the new row id.
        val id = repository.insertRule(saved)
        // findMessageRule takes the id as a string.
        val back = repository.dao.findMessageRule(id.toString())!!

        assertEquals("greeting", back.ruleLabel)
        assertEquals(listOf("hello", "hi \"there\""), back.receivedPatterns)
        assertEquals(listOf("Hello!", "Hi, how are you?"), back.replyMessages)
        assertEquals(listOf("Authorization"), back.webServerHeaderKeys)
        assertEquals(listOf("Bearer x"), back.webServerHeaderValues)
        // Arrays compare by identity with equals, so assertArrayEquals compares them element by
        // element.
        assertArrayEquals(arrayOf(true, false, true, false, false, false, true), back.days)
        assertEquals(listOf("08:00", "09:00"), back.dayStartTimes)
        // The saved rule is the only one in the table.
        assertEquals(listOf(id), repository.dao.getAutoReplyRules().map { it.id })
    }

    @Test
    fun databaseOfVersionOneMigratesTo24AndValidates() = runBlocking {
        // The version 1 schema: the tables and columns that no migration step adds.
        val file = app.getDatabasePath("autoreplydatabase").apply { parentFile?.mkdirs() }
        // Written with plain SQLite; use closes the file before Room opens it.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE replyrule (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, waAppType INTEGER NOT NULL, isActive INTEGER NOT NULL, receivedMessagePattern TEXT NOT NULL, replyOption INTEGER NOT NULL, similarityThreshhold INTEGER NOT NULL, replyMessages TEXT NOT NULL, replyType INTEGER NOT NULL, delayInSecond INTEGER NOT NULL, replyTo INTEGER NOT NULL, specificContactsOrGroupsCompareType INTEGER NOT NULL, specificContactsOrGroups TEXT NOT NULL, ignoreContactsOrGroupsCompareType INTEGER NOT NULL, ignoreContactsOrGroups TEXT NOT NULL, isSpecificTime INTEGER NOT NULL, days TEXT NOT NULL, dayStartTime TEXT NOT NULL, dayEndTime TEXT NOT NULL, repeatReply INTEGER NOT NULL, imagePath TEXT NOT NULL, createDate TEXT NOT NULL, updateDate TEXT NOT NULL)")
            db.execSQL("CREATE TABLE receivemessage (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, packageName TEXT NOT NULL, converName TEXT NOT NULL, groupName TEXT NOT NULL, isFromGroup INTEGER NOT NULL, messageType INTEGER NOT NULL, number TEXT NOT NULL, messageText TEXT NOT NULL, time INTEGER NOT NULL, createDate TEXT NOT NULL, updateDate TEXT NOT NULL)")
            db.execSQL("CREATE TABLE tags (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tagTitle TEXT NOT NULL, message TEXT NOT NULL, isActive INTEGER NOT NULL, createDate TEXT NOT NULL, updateDate TEXT NOT NULL)")
            // Rule 7 has one reply, stored as the JSON list ["It is 5"].
            db.execSQL("INSERT INTO replyrule VALUES (7, 1, 1, 'price', 0, 50, '[\"It is 5\"]', 0, 3, 0, 0, '', 0, '', 0, '[true,true,true,true,true,true,true]', '[]', '[]', 1, '', '2020-01-02 03:04:05', '2020-01-02 03:04:05')")
            db.execSQL("INSERT INTO tags VALUES (1, 'shop', 'Main street', 1, '2020-01-02 03:04:05', '2020-01-02 03:04:05')")
            // Sets the file's user_version, which Room reads to pick the migration path from 1.
            db.version = 1
        }

        // Opening the writable database is the point where the migrations run.
        val database = GlobalContext.get().get<AutoReplyDb>()
        // The migrations carried the file from 1 to 24.
        assertEquals(24, database.openHelper.writableDatabase.version)

        val rule = repository.dao.getAutoReplyRules().single()
        // The migrations kept the original id.
        assertEquals(7L, rule.id)
        assertEquals(listOf("It is 5"), rule.replyMessages)
        // The steps' defaults: position seeded from the id, text style -1, no pause (2).
        assertEquals(7L, rule.position)
        assertEquals(-1, rule.textStyle)
        assertEquals(2, rule.pauseRuleType)
        // A column added by a step with an empty default.
        assertEquals("", rule.ruleLabel)
        // The version 1 tag row is still there.
        assertEquals(listOf("shop"), repository.dao.getAllTags().map { it.tagTitle })
        // Tables the steps created take rows.
        assertEquals(1L, repository.dao.saveReceivedMessage(com.prilavex.autoreply.models.ReceiveMessageModel().apply { messageText = "hi" }))
    }

    @Test
    fun activeRulesOfOneAppComeHighestPositionFirstWithTheirSheetRows() = runBlocking {
        // Positions 10, 30 (inactive), 40 (app type 2) and 20 (with a sheet).
        repository.insertRule(rule(1, true, 10, "b"))
        repository.insertRule(rule(1, false, 30, "inactive"))
        repository.insertRule(rule(2, true, 40, "other app"))
        repository.insertRule(rule(1, true, 20, "a").apply { spreadsheetEnabled = true; spreadsheetId = "sheet1" })
        // Row ids 1 to 3; rows 1 and 3 belong to sheet1, row 2 to sheet2.
        repository.saveSpreadsheetMessages(listOf("sheet1" to "price", "sheet2" to "hours", "sheet1" to "open").mapIndexed { i, (sheet, text) ->
            SpreadSheetMessageModel().apply { rowId = (i + 1).toString(); spreadsheetId = sheet; receiveMessage = text; replyMessage = "answer $i" }
        })

        // Key "1" keeps only active rules of app type 1: "a" at position 20 and "b" at 10, highest
        // position first.
        val rules = repository.findRulesByKey("1")
        assertEquals(listOf("a", "b"), rules.map { it.messageRuleModel.ruleLabel })
        // Only sheet1 rows attach to "a", in the order they were saved; the sheet2 row does not.
        assertEquals(listOf("price", "open"), rules[0].spreadSheetMessageList.map { it.receiveMessage })
        // "b" has no sheet, so it gets an empty list rather than null.
        assertEquals(emptyList<Any>(), rules[1].spreadSheetMessageList)
    }
}
