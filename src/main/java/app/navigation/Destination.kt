/*
 * Builds a tree of navigation destinations and scores how well each matches a deep link. A
 * destination tests its own link patterns, where a null field matches anything. A graph also
 * consults its children through its BillingCallback, and matches compare by score so that the most
 * specific one can be picked.
 */
package app.navigation

import android.os.Bundle
import app.adapter.BillingCallback
import app.common.LinkRequest

/** A navigation destination: its id, its graph, and how a deep link matches it. */
open class Destination(@JvmField val id: Int) {
    @JvmField
    var parent: DestinationGraph? = null

    /** Patterns of the deep links this destination answers. */
    @JvmField
    val links: MutableList<LinkRequest> = ArrayList()

    /** The match of [request] on this destination itself, or null. */
    open fun matchLink(request: LinkRequest): DestinationMatch? {
        // The first pattern that matches is returned, even if a later one would score higher.
        for (link in links) {
            val uriOk = link.uri == null || link.uri == request.uri
            val actionOk = link.action == null || link.action == request.action
            val mimeOk = link.mimeType == null || link.mimeType == request.mimeType
            if (uriOk && actionOk && mimeOk) {
                // The weights are uri 4, action 2 and mime type 1, so a uri match alone beats
                // action and mime together. For example, uri plus mime gives 5, and action plus
                // mime gives 3.
                val score = (if (link.uri != null) 4 else 0) + (if (link.action != null) 2 else 0) +
                    (if (link.mimeType != null) 1 else 0)
                // The bundle is always empty; no arguments are taken from the uri here.
                return DestinationMatch(this, Bundle(), score)
            }
        }
        return null
    }

    /** The best match of [request] here or below, leaving out the [excluded] child graph. */
    open fun matchLinkExcluding(request: LinkRequest, excluded: Destination?): DestinationMatch? =
        matchLink(request)
}

/** A destination that holds child destinations. */
open class DestinationGraph(id: Int) : Destination(id), Iterable<Destination> {
    @JvmField
    val children: BillingCallback = BillingCallback(this)

    override fun iterator(): Iterator<Destination> {
        @Suppress("UNCHECKED_CAST")
        val nodes = children.owner as app.sparse.IntKeyMap<Destination>
        // children.owner is cast to an IntKeyMap without a check. The values are copied into a new
        // list, so changes made after iterator() are not seen.
        return (0 until nodes.size()).map { nodes.valueAt(it) }.iterator()
    }

    override fun matchLinkExcluding(request: LinkRequest, excluded: Destination?): DestinationMatch? =
        children.resolveEntry(matchLink(request), request, true, excluded)
}

/** A destination that matched a deep link, with the arguments taken from it; better matches compare greater. */
class DestinationMatch(
    @JvmField val destination: Destination,
    @JvmField val arguments: Bundle?,
    @JvmField val score: Int
) : Comparable<DestinationMatch> {
    /**
     * Equal scores compare as 0, so the caller's selection decides between ties.
     */
    override fun compareTo(other: DestinationMatch): Int = score.compareTo(other.score)
}

/** A back-stack entry: its id and the holder of its arguments and saved state. */
class BackStackEntry(@JvmField val id: String, @JvmField val stateHolder: EntryStateHolder)

/** Arguments and saved state of a back-stack entry. */
class EntryStateHolder(private val arguments: Bundle?, @JvmField val savedState: androidx.savedstate.SavedStateRegistryController) {
    /**
     * Returns a fresh Bundle each time, a shallow copy when arguments exist, so callers can change
     * it freely.
     */
    fun copyArguments(): Bundle = if (arguments == null) Bundle() else Bundle(arguments)
}
