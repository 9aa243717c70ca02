package app.http

import java.util.LinkedHashMap

// Lambda that creates an empty LinkedHashMap
class LinkedMapFactory : Function0<LinkedHashMap<Any, Any>> {
    override fun invoke(): LinkedHashMap<Any, Any> = LinkedHashMap()
    /**
     * The factory is shared, but each invoke returns a new, insertion-ordered map.
     */
    companion object { val FACTORY = LinkedMapFactory() }
}
