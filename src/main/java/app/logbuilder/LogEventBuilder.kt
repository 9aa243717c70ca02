/*
 * addAttribute returns the builder for chaining, and log ends the chain with the message.
 */
package app.logbuilder

/** Builds one log record: key/value pairs, then the message that logs it. */
interface LogEventBuilder {
    fun addAttribute(what: Any?, where: String?): LogEventBuilder

    fun log(message: String?)
}
