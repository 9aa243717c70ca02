package collection

import androidx.collection.SimpleArrayMap

/** Maps each framework menu to the wrapper made for it. */
class MenuMapping(capacity: Int) : SimpleArrayMap<Any?, Any?>(capacity)
