/*
 * Gathers thin static helpers that forward to AndroidX, Kotlin and serialization library calls,
 * each one a single expression with no shared state. The lazy helper maps LazyMode to
 * LazyThreadSafetyMode by constant name, so a LazyMode name with no matching mode throws
 * IllegalArgumentException. Only the resource-name helper has logic of its own.
 */
package android.support.v4.media.session

import android.content.Context
import android.content.res.Resources
import android.widget.TextView
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId
import app.util3.LazyMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

/** Small library helpers the code reaches under this name. */
object a_2 {
    /** The text of [view] as a String ("null" when it has none, as String.valueOf gives). */
    @JvmStatic
    fun t(view: TextView): String = view.text.toString()

    /** A lazy value of [initializer] with the thread-safety [mode]. */
    @JvmStatic
    fun <T> z(mode: LazyMode, initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.valueOf(mode.name), initializer)

    /** The emoji config of the device's downloadable-font provider, or null when there is none. */
    @JvmStatic
    fun j(context: Context): FontRequestEmojiCompatConfig? = DefaultEmojiCompatConfig.create(context)

    /** The id of [workSpec] with its generation. */
    @JvmStatic
    fun r(workSpec: WorkSpec): WorkGenerationalId = workSpec.generationalId()

    /** The serializer that also accepts null. */
    @JvmStatic
    fun <T : Any> u(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable

    /** A readable name for a resource [id] (NavDestination.getDisplayName): the number itself when [names] has none. */
    @JvmStatic
    fun s(names: (Int) -> String, id: Int): String {
        // Android resource ids carry a package id in their top byte, so values up to 0x00FFFFFF,
        // and negative ones, cannot be resources. For example, 5 gives "5" without ever calling
        // names.
        if (id <= 0x00FFFFFF) return id.toString()
        return try {
            names(id)
        } catch (e: Resources.NotFoundException) {
            // An id with no resource falls back to its decimal text, so 2131230721 gives
            // "2131230721".
            id.toString()
        }
    }
}
