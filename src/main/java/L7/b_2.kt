package L7

/** SLF4J's Logger under its R8 name. */
typealias b_2 = org.slf4j.Logger
