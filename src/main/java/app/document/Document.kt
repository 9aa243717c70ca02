/*
 * Keeps a backup as an insertion-ordered map that Gson turns to and from JSON text. parse requires
 * a top-level object and converts each JSON value recursively. toJson builds Gson's tree from
 * maps, lists and primitives before printing. Null values are written out, and HTML characters are
 * not escaped.
 */
package app.document

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

/**
 * An ordered key/value document, the in-memory form of a backup between its JSON text and its
 * binary (BSON) bytes. Values are String, Int, Long, Double, Boolean, null, Document or List.
 * toString() gives the JSON text.
 */
class Document : LinkedHashMap<String, Any?>() {

    fun toJson(): String = GSON.toJson(toJsonElement(this))

    override fun toString(): String = toJson()

    companion object {
        // serializeNulls keeps keys whose value is null, so parsing and then printing keeps them.
        // disableHtmlEscaping leaves characters like < and = as they are.
        private val GSON = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

        /** Builds a document from the text of a JSON object. */
        @JvmStatic
        fun parse(json: String): Document {
            val element = JsonParser.parseString(json)
            // A top-level array or primitive fails with IllegalArgumentException.
            require(element.isJsonObject) { "A backup must be a JSON object" }
            return fromJsonObject(element.asJsonObject)
        }

        private fun fromJsonObject(obj: JsonObject): Document {
            val document = Document()
            for ((key, value) in obj.entrySet()) document[key] = fromJson(value)
            return document
        }

        private fun fromJson(element: JsonElement): Any? = when {
            element.isJsonNull -> null
            element.isJsonObject -> fromJsonObject(element.asJsonObject)
            // An array becomes a List whose elements are converted one by one, and a nested object
            // becomes a Document.
            element.isJsonArray -> element.asJsonArray.map { fromJson(it) }
            else -> {
                val primitive = element.asJsonPrimitive
                when {
                    primitive.isBoolean -> primitive.asBoolean
                    primitive.isString -> primitive.asString
                    else -> {
                        // Each number is typed by its text. For example, "42" gives Int 42,
                        // "3000000000" gives a Long, and "1.5" or "1e3" gives a Double.
                        val text = primitive.asString
                        val whole = text.toLongOrNull()
                        when {
                            whole == null -> primitive.asDouble
                            whole in Int.MIN_VALUE..Int.MAX_VALUE -> whole.toInt()
                            else -> whole
                        }
                    }
                }
            }
        }

        private fun toJsonElement(value: Any?): JsonElement = when (value) {
            null -> JsonNull.INSTANCE
            is Map<*, *> -> JsonObject().also { obj ->
                for ((key, item) in value) obj.add(key.toString(), toJsonElement(item))
            }
            is List<*> -> JsonArray().also { array -> value.forEach { array.add(toJsonElement(it)) } }
            is Boolean -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }
    }
}
