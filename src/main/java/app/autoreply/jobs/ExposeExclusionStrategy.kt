/*
 * A Gson exclusion strategy that never skips a class and, for every kind value, skips each field
 * annotated with @Expose.
 */
package app.autoreply.jobs

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.annotations.Expose

class ExposeExclusionStrategy(private val kind: Int) : ExclusionStrategy {
    override fun shouldSkipClass(clazz: Class<*>): Boolean = when (kind) {
        else -> false
    }

    override fun shouldSkipField(f: FieldAttributes): Boolean = when (kind) {
        0, 1, 2 -> f.getAnnotation(Expose::class.java) != null
        else    -> f.getAnnotation(Expose::class.java) != null
    }
}
