/*
 * Builds a SemaphoreSegment from an id and the previous segment, always passing 0 as the last
 * argument.
 */
package app.sync

object SemaphoreSegmentFactory : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
