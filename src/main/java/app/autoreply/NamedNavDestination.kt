/*
 * A navigation destination that carries an optional label read from inflation attributes, with
 * equality and hash extended to include that label.
 */
package app.autoreply

import android.content.Context
import android.util.AttributeSet
import app.query.FloatingDestination
import app.query.NavDestinationEntry
import app.query.NavigatorHolder

class NamedNavDestination(navigatorHolder: NavigatorHolder) : NavDestinationEntry(navigatorHolder), FloatingDestination {
    var label: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is NamedNavDestination && super.equals(other) && label == other.label
    }

    override fun onInflate(context: Context, attrs: AttributeSet) {
        super.onInflate(context, attrs)
        context.resources.obtainAttributes(attrs, StyleableArrays.dialogDestination).run {
            // Reads index 0 of the dialogDestination attribute array; a missing attribute leaves
            // any earlier label unchanged.
            getString(0)?.let { label = it }
            recycle()
        }
    }

    override fun hashCode(): Int {
        // A null label hashes as 0.
        return super.hashCode() * 31 + label.hashCode()
    }
}
