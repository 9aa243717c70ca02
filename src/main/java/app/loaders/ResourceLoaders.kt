/*
 * Opening and closing are paired per data class: open turns a resource id, an optional theme and
 * Resources into data, and close releases that data. The loaders hold a context plus a source or a
 * kind.
 */
package app.loaders

import android.content.Context
import android.content.res.Resources

/** Opens a resource by id as its data class (a drawable, a file descriptor). */
interface ResourceOpener {
    fun dataClass(): Class<*>
    fun open(id: Int, theme: Resources.Theme?, resources: Resources): Any?
    fun close(data: Any?)
}

/** Loads a model from the app's own resources through [source]. */
class ResourceLoader(val context: Context, val source: Any?) : Target

/** Loads a model through the app context (kind 0: content URIs, 1: file paths). */
class ContextLoader(val context: Context, val kind: Int) : Target
