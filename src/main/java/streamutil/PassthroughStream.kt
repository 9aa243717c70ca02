package streamutil

/** An input stream under the name the code uses (Kotlin only). */
typealias PassthroughStream = java.io.InputStream
