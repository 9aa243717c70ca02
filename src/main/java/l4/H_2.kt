package l4

/** The timeout settings of an HTTP request; [b] is the connect timeout in milliseconds, if set. */
class H_2(@JvmField val requestTimeoutMillis: Long?, @JvmField val b: Long?, @JvmField val socketTimeoutMillis: Long?)
