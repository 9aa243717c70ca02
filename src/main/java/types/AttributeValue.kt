package types

/** The value a request carries under the value attribute (the type information of its body). */
class AttributeValue(val type: Class<*>)
