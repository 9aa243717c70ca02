package outcomes

/** A failed request. */
interface ErrorResult

/** A request that failed to run. */
interface FailureResult

/** A loaded value. */
class LoadResult<T>(@JvmField val value: T)

/** A failure described by its message. */
class MessageError(@JvmField val message: String?) : ErrorResult
