/*
 * Bridges flat values to WorkManager types. c_2 holds a content URI trigger with value equality,
 * and d_2 rebuilds Constraints from its arguments. d_2 uses the builder only when a network
 * request is present on API 28 or later, and the plain constructor otherwise.
 */
package n1

import android.net.Uri
import androidx.work.Constraints
import androidx.work.NetworkType
import android.net.NetworkRequest
import android.os.Build
import java.util.concurrent.TimeUnit

// R8 names of WorkManager's public classes (androidx.work).

/** Data */
typealias i_2 = androidx.work.Data

/** Constraints.ContentUriTrigger: [a] the uri, [b] whether descendants trigger too. */
class c_2(@JvmField val a: Uri, @JvmField val b: Boolean) {
    fun toTrigger() = Constraints.ContentUriTrigger(a, b)

    /**
     * Equality and the hash both use the uri and the descendants flag, so a set keeps one entry
     * for each distinct pair.
     */
    override fun equals(other: Any?) = other is c_2 && a == other.a && b == other.b

    override fun hashCode() = 31 * a.hashCode() + b.hashCode()
}

/**
 * Constraints(networkRequest, networkType, charging, deviceIdle, batteryNotLow, storageNotLow,
 * triggerUpdateDelay, triggerMaxDelay, contentUriTriggers). The network type is an int, the
 * type's position plus one (1 not required, 2 connected, ...).
 */
fun d_2(
    networkRequest: x1.f_2,
    networkType: Int,
    requiresCharging: Boolean,
    requiresDeviceIdle: Boolean,
    requiresBatteryNotLow: Boolean,
    requiresStorageNotLow: Boolean,
    contentTriggerUpdateDelayMillis: Long,
    contentTriggerMaxDelayMillis: Long,
    contentUriTriggers: Set<*>,
): Constraints {
    // For example, networkType 1 gives index 0, the first NetworkType value. A value of 0 or one
    // past the last type throws ArrayIndexOutOfBoundsException.
    val type = NetworkType.values()[networkType - 1]
    // Every element must be a c_2 or the cast throws, and equal triggers collapse into one in the
    // resulting set.
    val triggers = contentUriTriggers.map { (it as c_2).toTrigger() }.toSet()
    // A value that is not a NetworkRequest is treated as no request at all.
    val request = networkRequest.a as? NetworkRequest
    // The builder can only accept a network request from API 28 on, so below that the request is
    // dropped and only the network type is kept.
    if (request == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        return Constraints(
            type, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow,
            contentTriggerUpdateDelayMillis, contentTriggerMaxDelayMillis, triggers,
        )
    }
    // The network request itself can only be given through the builder.
    val builder = Constraints.Builder()
        .setRequiredNetworkRequest(request, type)
        .setRequiresCharging(requiresCharging)
        .setRequiresDeviceIdle(requiresDeviceIdle)
        .setRequiresBatteryNotLow(requiresBatteryNotLow)
        .setRequiresStorageNotLow(requiresStorageNotLow)
    // Negative delays are not passed on, so the builder keeps its defaults for them.
    if (contentTriggerUpdateDelayMillis >= 0) builder.setTriggerContentUpdateDelay(contentTriggerUpdateDelayMillis, TimeUnit.MILLISECONDS)
    if (contentTriggerMaxDelayMillis >= 0) builder.setTriggerContentMaxDelay(contentTriggerMaxDelayMillis, TimeUnit.MILLISECONDS)
    // Each trigger is added from the converted set, so duplicates have already been removed.
    for (trigger in triggers) builder.addContentUriTrigger(trigger.uri, trigger.isTriggeredForDescendants)
    return builder.build()
}
