/*
 * Invokes private methods of library classes by name through reflection. Two are Uploader methods
 * that record failed and dropped events, and one is the GrpcLoggingInterceptor method that copies
 * metadata headers into a map. Each call looks the method up again, makes it accessible and
 * invokes it. The header method is static, so it is called with null as its target.
 */
package app.ads2

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.api.gax.grpc.GrpcLoggingInterceptor
import io.grpc.Metadata
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Calls the served libraries' own compiled lambda bodies that the callback adapter stands in for
 * (they are private to their classes, so they are reached by name).
 */
internal object LibraryLambdas {
    /**
     * getDeclaredMethod finds only methods declared on the class itself, so a missing method or
     * different parameter types fail here with NoSuchMethodException.
     */
    private fun method(owner: Class<*>, name: String, vararg types: Class<*>): Method =
        owner.getDeclaredMethod(name, *types).apply { isAccessible = true }

    /**
     * An exception thrown inside the invoked method arrives wrapped in InvocationTargetException.
     * Rethrowing its target hands callers the original exception, as a direct call would.
     */
    private fun call(method: Method, target: Any?, vararg args: Any?): Any? =
        try {
            method.invoke(target, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }

    /** Uploader's record of events whose upload failed. */
    fun uploaderFailedEvents(uploader: Uploader, events: Iterable<*>): Any? =
        call(method(Uploader::class.java, "lambda\$logAndUpdateState\$5", Iterable::class.java), uploader, events)

    /** Uploader's record of events dropped per log source. */
    fun uploaderDroppedEvents(uploader: Uploader, counts: Map<*, *>): Any? =
        call(method(Uploader::class.java, "lambda\$logAndUpdateState\$7", Map::class.java), uploader, counts)

    /** GrpcLoggingInterceptor's copy of the metadata headers into a map. */
    fun grpcHeadersToMap(metadata: Metadata, map: Map<String, String>) {
        // The invoked method fills the given map, and nothing is returned.
        call(method(GrpcLoggingInterceptor::class.java, "lambda\$metadataHeadersToMap\$0", Metadata::class.java, Map::class.java), null, metadata, map)
    }
}
