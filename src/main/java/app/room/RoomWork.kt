/*
 * Keeps a list of entries and a work info per spec id. workSpecsFor gathers the entries of every
 * id whose string matches, and the two lookups read the info map directly.
 */
package app.room

import app.core2.WorkSpecId
import workinfo.WorkInfo

/** A counter of holders (a token the work launcher takes while it runs). */
class TokenCounter

/** The work known to a runner: its specs by id and their states. */
open class WorkDao {
    @JvmField
    val entries = HashMap<WorkSpecId?, MutableList<Any?>>()
    private val infos = HashMap<WorkSpecId?, WorkInfo>()

    /**
     * Scans every key. A null key never matches, and an unknown id gives an empty list.
     */
    fun workSpecsFor(workSpecId: String): List<*> = entries.entries.filter { it.key?.id == workSpecId }.flatMap { it.value }

    fun workInfoFor(id: WorkSpecId): WorkInfo? = infos[id]

    fun findWorkInfo(id: WorkSpecId?): WorkInfo? = infos[id]
}
