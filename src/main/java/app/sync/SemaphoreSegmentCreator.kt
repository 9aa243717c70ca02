/*
 * Creates a SemaphoreSegment from an id and a previous segment, passing 0 as the third argument.
 */
package app.sync

object SemaphoreSegmentCreator : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev, 0)
}
