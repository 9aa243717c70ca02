/*
 * Puts four operations behind one function object chosen by kind. Two of them attach a
 * view-lifecycle observer for a fragment or swap a MediatorLiveData source. The other two load one
 * appointment or the newest menu reply message from the database. The constructor fixes a receiver
 * and two arguments, and invoke casts these and its single call argument to the types the selected
 * lambda needs. The query lambdas bind parameters, resolve every column index before stepping, map
 * at most one row into a model, and close the statement via use.
 */
package app.autoreply

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.autoreply.callbacks.CallbackDispatcher
import app.autoreply.dao.DataConverters
import app.autoreply.rulestore.BitmapStreamDecoder
import app.autoreply.rulestore.MultiHolder
import app.query.BackStackEntry
import app.sqlutil.StatementColumns
import app.storage.Database
import com.prilavex.autoreply.models.AppointmentModel
import com.prilavex.autoreply.models.MenuReplyMessageModel
import java.util.Date
import kotlin.jvm.internal.Ref

private val attachViewObserver = { parent: ProductRepository, fragment: Fragment, entry: BackStackEntry ->
    { owner: LifecycleOwner? ->
        val isFound = parent.pendingOperations.any { it.first == fragment.tag }
        if (owner != null && !isFound) {
            // The observer goes on the fragment's own viewLifecycleOwner, not on the owner passed
            // in, which only acts as a non-null gate.
            fragment.viewLifecycleOwner.lifecycle.let {
                // The factory's observer for this entry is added only once the view lifecycle is
                // at least CREATED; it is skipped in INITIALIZED or DESTROYED.
                if (it.currentState >= Lifecycle.State.CREATED) it.addObserver(parent.viewObserverFactory.invoke(entry))
            }
        }
    }
}

// Swaps the mediator's source whenever the transform yields a different LiveData.
private val switchSource = { transform: (Any?) -> Any?, current: Ref.ObjectRef<Any?>, mediator: MediatorLiveData<*>, value: Any? ->
    val next = transform(value) as LiveData<*>?
    val previous = current.element
    if (previous !== next) {
        // The check is by identity, so an equal but distinct LiveData still causes a swap; the old
        // source is removed before the new one is added, so the mediator is not fed by both.
        if (previous != null) {
            mediator.removeSource(previous as LiveData<*>)
        }
        // current persists across calls and holds the active source, so the next value can detach
        // it.
        current.element = next
        if (next != null) {
            // Each new source gets its own CallbackDispatcher over the mediator, and every value
            // the source emits is passed to it.
            val callback = CallbackDispatcher(mediator, 16)
            mediator.addSource(next, Observer<Any?> { callback.invoke(it) })
        }
    }
}

private val findLatestMenuReply = { dao: BitmapStreamDecoder, conversationName: String?, appPackage: String?, db: Database ->
    db.prepare(
        "SELECT * FROM menureplymessage where converName= ? and packageName = ? order by createDate desc limit 1"
    ).use { statement ->
        val converter = dao.parsers as DataConverters
        if (conversationName == null) statement.bindNull(1) else statement.bindText(1, conversationName)
        if (appPackage == null) statement.bindNull(2) else statement.bindText(2, appPackage)
        // Column indices are looked up by name, so the column order of SELECT * does not matter; a
        // missing column throws.
        val idIndex = StatementColumns.columnIndexOrThrow(statement, "id")
        val menuIdIndex = StatementColumns.columnIndexOrThrow(statement, "menuId")
        val parentIdIndex = StatementColumns.columnIndexOrThrow(statement, "parentId")
        val rootIdIndex = StatementColumns.columnIndexOrThrow(statement, "rootId")
        val packageNameIndex = StatementColumns.columnIndexOrThrow(statement, "packageName")
        val converNameIndex = StatementColumns.columnIndexOrThrow(statement, "converName")
        val groupNameIndex = StatementColumns.columnIndexOrThrow(statement, "groupName")
        val isFromGroupIndex = StatementColumns.columnIndexOrThrow(statement, "isFromGroup")
        val createDateIndex = StatementColumns.columnIndexOrThrow(statement, "createDate")
        val updateDateIndex = StatementColumns.columnIndexOrThrow(statement, "updateDate")
        // Only the first row is read; ordering by createDate desc with limit 1 makes it the
        // newest, and no row yields null.
        if (statement.step()) {
            MenuReplyMessageModel().apply {
                // NULL text columns become empty strings, so these ids and names are never null in
                // the model.
                id = (if (statement.isNull(idIndex)) null else statement.getText(idIndex)) ?: ""
                menuId = (if (statement.isNull(menuIdIndex)) null else statement.getText(menuIdIndex)) ?: ""
                parentId = (if (statement.isNull(parentIdIndex)) null else statement.getText(parentIdIndex)) ?: ""
                rootId = (if (statement.isNull(rootIdIndex)) null else statement.getText(rootIdIndex)) ?: ""
                packageName = (if (statement.isNull(packageNameIndex)) null else statement.getText(packageNameIndex)) ?: ""
                converName = (if (statement.isNull(converNameIndex)) null else statement.getText(converNameIndex)) ?: ""
                groupName = (if (statement.isNull(groupNameIndex)) null else statement.getText(groupNameIndex)) ?: ""
                // isFromGroup is read as an integer, and any non-zero value means true.
                fromGroup = statement.getLong(isFromGroupIndex).toInt() != 0
                // When parseDate returns null, the current time is used instead.
                createDate = converter.parseDate(if (statement.isNull(createDateIndex)) null else statement.getText(createDateIndex)) ?: Date()
                updateDate = converter.parseDate(if (statement.isNull(updateDateIndex)) null else statement.getText(updateDateIndex)) ?: Date()
            }
        } else null
    }
}

private val findAppointment =
    { repo: MultiHolder, converName: String?, appointmentDate: String, db: Database ->
        db.prepare(
            "SELECT * FROM appointment WHERE converName = ? AND appointmentDate = ? LIMIT 1"
        ).use { statement ->
            val converter = repo.state as DataConverters
            if (converName == null) statement.bindNull(1) else statement.bindText(1, converName)
            // The date is bound directly, while a null converName binds NULL; = never matches
            // NULL, so that case returns null.
            statement.bindText(2, appointmentDate)
            val columnIndex = StatementColumns.columnIndexOrThrow(statement, "converName")
            val columnIndex2 = StatementColumns.columnIndexOrThrow(statement, "appointmentDate")
            val columnIndex3 = StatementColumns.columnIndexOrThrow(statement, "appointmentNumber")
            val columnIndex4 = StatementColumns.columnIndexOrThrow(statement, "id")
            val columnIndex5 = StatementColumns.columnIndexOrThrow(statement, "createDate")
            val columnIndex6 = StatementColumns.columnIndexOrThrow(statement, "updateDate")
            if (statement.step()) {
                val entity = AppointmentModel()
                // A NULL converName or appointmentDate in the row throws here, while both dates
                // keep whatever parseDate returns, with no default.
                entity.converName = (if (statement.isNull(columnIndex)) null else statement.getText(columnIndex))!!
                entity.appointmentDate = (if (statement.isNull(columnIndex2)) null else statement.getText(columnIndex2))!!
                entity.appointmentNumber = statement.getLong(columnIndex3).toInt()
                entity.id = statement.getLong(columnIndex4)
                entity.createDate = converter.parseDate(if (statement.isNull(columnIndex5)) null else statement.getText(columnIndex5))
                entity.updateDate = converter.parseDate(if (statement.isNull(columnIndex6)) null else statement.getText(columnIndex6))
                entity
            } else {
                null
            }
        }
    }

/**
 * receiver, first and second are fixed at construction and cast per kind; the call argument is the
 * LifecycleOwner, the emitted value or the Database.
 */
class ReplyQueryFunction(val receiver: Any?,
                         val kind: Int,
                         val first: Any?,
                         val second: Any?) : (Any?) -> Any? {

    // Picks the operation by kind.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                attachViewObserver(receiver as ProductRepository, first as Fragment, second as BackStackEntry)(arg as LifecycleOwner?)
                return Unit
            }
            1 -> {
                switchSource(receiver as (Any?) -> Any?, first as Ref.ObjectRef<Any?>, second as MediatorLiveData<*>, arg)
                return Unit
            }
            2 -> {
                return findAppointment(receiver as MultiHolder, first as String?, second as String, arg as Database)
            }
            else -> {
                // Every kind other than 0 to 2 runs the menu reply lookup.
                return findLatestMenuReply(receiver as BitmapStreamDecoder, first as String?, second as String?, arg as Database)
            }
        }
    }
}
