/*
 * Maps each target class to a parser. The only entry reads a StringInput's text as a JSON object
 * into a Document and ignores the options.
 */
package app.document

import app.options.ParserOptions
import app.reader.StringInput

/** Turns input text into a value of the class it is registered under. */
fun interface DocumentParser {
    fun parse(input: StringInput, options: ParserOptions): Any
}

/** The registry of parsers by target class; Document reads JSON text. */
object DocumentParsers {
    @JvmField
    val parsers: Map<Class<*>, DocumentParser> = mapOf(
        Document::class.java to DocumentParser { input, _ -> Document.parse(input.text) }
    )
}
