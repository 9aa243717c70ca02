package app.values

import java.util.TreeMap

/** Value lists by name, names compared without regard to case. */
class ValuesMap : TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)
