/*
 * Wraps Room's TableInfo types. EntryStore builds one expected column, and ObjectPool gathers
 * columns, foreign keys and indices into a table description. read builds the same kind of
 * description from an open database, so the two can be compared with equals. Equality and hashing
 * are delegated to TableInfo, so Room's own notion of a match decides the result.
 */
package schema

import androidx.room.util.TableInfo
import app.storage.Database

/**
 * One expected column of a table (Room's TableInfo.Column): position in the primary key (0 = not
 * part of it), name, declared type, default value, NOT NULL, and where the description comes from
 * (1 = the entity).
 */
class EntryStore(
    primaryKeyPosition: Int,
    name: String,
    type: String,
    defaultValue: String?,
    notNull: Boolean,
    createdFrom: Int
) {
    /**
     * This constructor takes its arguments in a different order from Column, which expects notNull
     * before primaryKeyPosition, so they are reordered here.
     */
    @JvmField
    val column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

    override fun toString(): String = column.toString()
}

/**
 * The description of one table (Room's TableInfo): its columns, foreign keys and indices. Two
 * descriptions are equal when the table in the database matches the one expected.
 */
class ObjectPool private constructor(@JvmField val info: TableInfo) {
    /**
     * Each column entry is reduced to its Room Column. The sets must already hold Room's
     * ForeignKey and Index objects, because the unchecked cast does not check their elements.
     */
    constructor(name: String, columns: Map<String, EntryStore>, foreignKeys: Set<*>, indices: Set<*>) : this(
        @Suppress("UNCHECKED_CAST")
        TableInfo(
            name,
            columns.mapValues { it.value.column },
            foreignKeys as Set<TableInfo.ForeignKey>,
            indices as Set<TableInfo.Index>
        )
    )

    override fun equals(other: Any?): Boolean = other is ObjectPool && info == other.info

    override fun hashCode(): Int = info.hashCode()

    override fun toString(): String = info.toString()

    companion object {
        /** The description of table [name] as it is in the open database. */
        @JvmStatic
        fun read(db: Database, name: String): ObjectPool = ObjectPool(TableInfo.read((db as Y0.a_2).db, name))
    }
}
