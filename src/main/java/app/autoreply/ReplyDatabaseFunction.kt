/*
 * Puts a set of fixed database statements and two small text helpers behind one function object,
 * selected by an integer kind. Each ReplyDatabaseFunction holds one text argument and passes it,
 * with the call argument, to the chosen lambda. invoke returns that lambda's result, or Unit for
 * deletes. The database lambdas prepare a statement, bind the text, step once and close the
 * statement through use. A null text is bound as NULL everywhere except in the appointment query.
 */
package app.autoreply

import app.storage.Database
import app.text.passesCheck
import app.textjoin.combine

/**
 * Returns the highest appointment number for a date, or null when no row matches, because MAX over
 * no rows is NULL; a null date throws before binding.
 */
private val maxAppointmentNumber = { appointmentDate: String?, db: Database ->
    db.prepare("SELECT MAX(appointmentNumber) FROM appointment WHERE appointmentDate = ?")
        .use { statement ->
            statement.bindText(1, appointmentDate!!)
            if (statement.step() && !statement.isNull(0)) statement.getLong(0).toInt() else null
        }
}

/**
 * Curried predicate: a key yields a test that is true when a pair's first element equals it, null
 * matching null.
 */
private val matchesKey = { key: String? ->
    { entry: Pair<*, *> ->
        entry.first == key
    }
}

private val mergeText: (String?) -> (String) -> String = { prefix: String? ->
    { value: String ->
        if (value.passesCheck()) {
            // For a value that passes the check, keeps the longer of the two strings, and value
            // wins a tie: a prefix of length 5 and a value of length 3 give the prefix. A failing
            // value is combined onto the prefix instead, and a null prefix throws on either path.
            if (value.length < prefix!!.length) prefix else value
        } else prefix!!.combine(value)
    }
}

private val deleteSpreadsheetMessages = { spreadsheetId: String?, db: Database ->
    db.prepare("DELETE FROM spreadsheetmessage where spreadsheetId = ? ").use { statement ->
        if (spreadsheetId == null) statement.bindNull(1) else statement.bindText(1, spreadsheetId)
        // One step runs the delete; the Boolean it returns is dropped by invoke, which returns
        // Unit.
        statement.step()
    }
}

private val deleteReplyRules = { spreadsheetId: String?, db: Database ->
    db.prepare("DELETE FROM replyrule WHERE spreadsheetId = ?").use { statement ->
        if (spreadsheetId == null) statement.bindNull(1) else statement.bindText(1, spreadsheetId)
        statement.step()
    }
}

private val countRepliesByGroup = { groupName: String?, db: Database ->
    db.prepare("select count(*) from replymessage where rmid in (select id from receivemessage where groupName = ?)")
        .use { statement ->
            if (groupName == null) statement.bindNull(1) else statement.bindText(1, groupName)
            // count(*) returns one row even with no matches, so a group with no replies gives 0
            // rather than null.
            if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
        }
}

private val countRepliesByConversation = { converName: String?, db: Database ->
    db.prepare("select count(*) from replymessage where rmid in (select id from receivemessage where converName = ?)")
        .use { statement ->
            if (converName == null) statement.bindNull(1) else statement.bindText(1, converName)
            if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
        }
}

/**
 * The received-message counts differ only in the column compared; a null name binds NULL, which =
 * never matches, so the count is 0.
 */
private val countReceivedByConversation = { converName: String?, db: Database ->
    db.prepare("select count(*) from receivemessage where  converName=?").use { statement ->
        if (converName == null) statement.bindNull(1) else statement.bindText(1, converName)
        if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
    }
}

private val countReceivedByGroup = { groupName: String?, db: Database ->
    db.prepare("select count(*) from receivemessage where  groupName=?").use { statement ->
        if (groupName == null) statement.bindNull(1) else statement.bindText(1, groupName)
        if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
    }
}

private val countMenuReplyChildren = { parentId: String?, db: Database ->
    db.prepare("SELECT count(*) FROM menureply WHERE parentId = ?  and id != parentId")
        .use { statement ->
            if (parentId == null) statement.bindNull(1) else statement.bindText(1, parentId)
            // The id != parentId test keeps a row that names itself as its parent out of its own
            // child count.
            if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
        }
}

private val deleteMenuReplyTree = { menuId: String?, db: Database ->
    db.prepare("DELETE FROM menureply where id = ? OR parentId = ? OR rootId = ? ").use { statement ->
        if (menuId == null) statement.bindNull(1) else statement.bindText(1, menuId)
        // The same id fills all three placeholders, so one statement removes the row itself, rows
        // naming it as parent and rows naming it as root.
        if (menuId == null) statement.bindNull(2) else statement.bindText(2, menuId)
        if (menuId == null) statement.bindNull(3) else statement.bindText(3, menuId)
        statement.step()
    }
}

/**
 * text is fixed for every kind; the call argument must be the Pair, String or Database that kind
 * expects, or the cast throws ClassCastException.
 */
class ReplyDatabaseFunction(val text: String?, val kind: Int) : (Any?) -> Any? {

    // Picks the operation by kind.
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                return matchesKey(text)(arg as Pair<*, *>)
            }
            1 -> {
                return mergeText(text)(arg as String)
            }
            2 -> {
                return maxAppointmentNumber(text, arg as Database)
            }
            3 -> {
                deleteMenuReplyTree(text, arg as Database)
                return Unit
            }
            4 -> {
                return countMenuReplyChildren(text, arg as Database)
            }
            5 -> {
                return countReceivedByGroup(text, arg as Database)
            }
            6 -> {
                return countReceivedByConversation(text, arg as Database)
            }
            7 -> {
                return countRepliesByConversation(text, arg as Database)
            }
            8 -> {
                return countRepliesByGroup(text, arg as Database)
            }
            9 -> {
                deleteReplyRules(text, arg as Database)
                return Unit
            }
            else -> {
                // Every kind outside 0 to 9 falls through to the spreadsheet-message delete.
                deleteSpreadsheetMessages(text, arg as Database)
                return Unit
            }
        }
    }
}
