/*
 * A navigation destination that holds an optional class name, filled in when the destination is
 * inflated from XML. equals, hashCode and toString extend the NavDestination versions with
 * className. Two destinations are therefore equal only when the base comparison passes and the
 * names match, with null counting as a name.
 */
package app.autoreply

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

/**
 * Destination that carries a class name read from its XML attributes.
 */
class ClassNameDestination constructor(navigatorHolder:
androidx.navigation.Navigator< out ClassNameDestination >) : androidx.navigation.NavDestination(navigatorHolder) {
    var className: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ClassNameDestination) return false
        return super.equals(other) && className == other.className
    }

    override fun onInflate(context: Context, attrs: AttributeSet) {
        super.onInflate(context, attrs)
        val array: TypedArray = context.resources.obtainAttributes(attrs, androidx.navigation.fragment.R.styleable.FragmentNavigator)
        // Index 0 of the FragmentNavigator attributes is read, and when it is absent the earlier
        // className is kept rather than cleared.
        val name: String? = array.getString(0)
        if (name != null) {
            className = name
        }
        // The TypedArray must be recycled once reading is done.
        array.recycle()
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + (className?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder()
        sb.append(super.toString())
        sb.append(" class=")
        if (className == null) {
            sb.append("null")
        } else {
            sb.append(className)
        }
        return sb.toString()
    }
}
