/*
 * A shared set of file names kept in insertion order; synchronize on lock before reading or
 * changing cache.
 */
package storage

/** The files currently open by a file-backed store; [lock] guards [cache] (DependencyProvider). */
object RuleViewModel {
    @JvmField
    val lock = Any()

    @JvmField
    val cache: MutableSet<String> = LinkedHashSet()
}
