/*
 * Gathers many unrelated one-method callbacks into one class whose behaviour is picked by the
 * integer kind fixed at construction, next to a companion of standalone byte, path and logging
 * helpers. Each overridden method switches on kind, so one instance answers every interface at
 * once but only the branch for its kind is meaningful. Branches cast their argument to the type
 * they expect, so a mismatched value fails with ClassCastException. The companion helpers share no
 * state with instances and are called directly.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Log
import bytes.Bounds
import bytes.ByteBlock
import bytes.DataBuffer
import bytes.FilePath
import codec.HexDigits
import codec.PathCodec
import com.bumptech.glide.manager.RequestManagerRetriever
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.cloud.dialogflow.v2beta1.stub.z_2
import com.google.firebase.inappmessaging.internal.InstallationIdResult
import com.google.firebase.installations.InstallationTokenResult
import encoding.TextEncoding
import errors.ErrorHandler
import errors.HandledException
import failures.UnhandledErrorException
import functions.ValueConsumer
import functions.ValueMapper
import functions.ValueTest
import functions.VoidAction
import app.glide.options.CustomRequestManager as ImageRequests
import org.greenrobot.eventbus.Logger as EventLogger
import com.bumptech.glide.manager.Lifecycle as LifecycleSource
import manager.OptionsFactory
import com.bumptech.glide.manager.RequestManagerTreeNode as RequestTreeNode
import plugins.ErrorHooks
import records.Record
import request.RequestSettings
import styling.StyledText
import java.io.File
import java.nio.file.Path
import java.util.logging.Level

class FunctionSwitch(@JvmField val kind: Int) : ValueConsumer, ValueMapper, VoidAction, ValueTest, OptionsFactory,
    RequestManagerRetriever.RequestManagerFactory, ErrorHandler, EventLogger {

    /**
     * The stub is not kept; this constructor only selects kind 1, the array mapping in apply.
     */
    constructor(stub: z_2) : this(1)

    private fun discard(value: Any?) {
    }

    /**
     * Rethrows the given exception unchanged, so the caller of this handler sees the original
     * failure propagate.
     */
    override fun handle(error: HandledException): Any? {
        throw error
    }

    /**
     * Kind 3 ignores the value; every other kind casts it to Throwable, wraps it in
     * UnhandledErrorException and hands it to ErrorHooks.onError.
     */
    override fun accept(value: Any?) {
        when (kind) {
            3 -> {
            }
            else -> {
                val error = value as Throwable
                ErrorHooks.onError(UnhandledErrorException(error))
            }
        }
    }

    /**
     * Kind 1 turns a two-element array into an InstallationIdResult, the first element as the
     * String and the second as the token result, either possibly null, and any other size throws
     * IllegalArgumentException; other kinds return the value unchanged.
     */
    override fun apply(value: Any?): Any? {
        return when (kind) {
            1 -> {
                val values = value as Array<*>
                if (values.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got " + values.size)
                }
                val first = values[0]
                val second = values[1]
                InstallationIdResult.create(first as String?, second as InstallationTokenResult?)
            }
            else -> value
        }
    }

    override fun build(): RequestSettings {
        return RequestSettings()
    }

    /**
     * Makes a new ImageRequests for the given Glide, lifecycle, tree node and context on each
     * call, whatever the kind.
     */
    override fun build(glide: Glide, lifecycle: LifecycleSource, treeNode: RequestTreeNode, context: Context): RequestManager {
        return ImageRequests(glide, lifecycle, treeNode, context)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun signaturesOf(
        manager: PackageManager,
        packageName: String
    ): Array<out Signature?>? {

        // getPackageInfo throws NameNotFoundException when the package isn't installed, and the
        // signatures array it returns may be null.
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    fun isStyled(sequence: CharSequence): Boolean {
        return sequence is StyledText
    }

    /**
     * Kind 12 writes to standard output with the level in brackets; other kinds send to Android's
     * log under the tag EventBus, skipping Level.OFF, whose intValue would otherwise map to error
     * priority.
     */
    override fun log(level: Level, message: String) {
        when (kind) {
            12 -> println("[$level] $message")
            else -> if (level != Level.OFF) {
                Log.println(toAndroidPriority(level), "EventBus", message)
            }
        }
    }

    /**
     * Same routing as the two-argument log, with the throwable's stack trace printed after the
     * message on standard output, or appended after a newline for Android's log.
     */
    override fun log(level: Level, message: String, error: Throwable) {
        when (kind) {
            12 -> {
                println("[$level] $message")
                error.printStackTrace(System.out)
            }
            else -> if (level != Level.OFF) {
                Log.println(
                    toAndroidPriority(level),
                    "EventBus",
                    message + '\n' + Log.getStackTraceString(error)
                )
            }
        }
    }

    override fun run() {
    }

    /**
     * Kind 0 passes only records whose payload is non-null; every other kind accepts any value.
     */
    override fun test(value: Any?): Boolean {
        return when (kind) {
            0 -> (value as Record).payload != null
            else -> true
        }
    }

    /**
     * Kinds 2, 3 and 4 report fixed names; others fall back to the default identity string.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> "EmptyAction"
            3 -> "EmptyConsumer"
            4 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun decodeBase64(str: String): ByteBlock? {
            // Ignore padding
            var limit = str.length
            // Walks back from the end past '=' and whitespace so limit stops after the last real
            // character; an '=' inside the text is not skipped and later makes the method return
            // null.
            while (limit > 0) {
                val c = str[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }

            // Sizes the output for limit characters at 6 bits each, rounded down, computed in Long
            // so limit times 6 cannot overflow; inner whitespace makes it larger than needed,
            // which the final copy trims. Example: "TWE=" gives limit 3 and 3*6/8 = 2 bytes.
            val out = ByteArray((limit.toLong() * 6 / 8).toInt())
            var outCount = 0
            var inCount = 0

            var word = 0
            for (pos in 0 until limit) {
                val c = str[pos]
                val bits: Int
                val charValue = c.code
                // Maps A-Z to 0-25, a-z to 26-51 and digits to 52-61; '+' and '-' both give 62 and
                // '/' and '_' both give 63, so standard and URL-safe text decode alike, while any
                // character outside these and whitespace returns null.
                bits = if (charValue in 65..90) {
                    charValue - 65
                } else if (charValue in 97..122) {
                    charValue - 97 + 26
                } else if (charValue in 48..57) {
                    charValue - 48 + 52
                } else if (c == '+' || c == '-') {
                    62
                } else if (c == '/' || c == '_') {
                    63
                } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                    continue
                } else {
                    return null
                }

                // Append this char's 6 bits to the word.
                word = (word shl 6) or bits

                // Only real digits are counted, so skipped whitespace never shifts the
                // four-character grouping.
                inCount++

                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }

            // Example: "TWE" leaves 3 chars with word 19<<12 | 22<<6 | 4 = 79236; shifting by 6
            // aligns it as a full 24-bit group, and the two emitted bytes are 77 and 97.
            val lastWordChars = inCount % 4
            when (lastWordChars) {
                0 -> {} // No more in-chars. Keep going.
                1 -> return null // We read 1 char followed by "===". But 6 bits is a truncated byte!
                2 -> {
                    // Emit 1 output byte for 2 trailing in-chars. There are 4 unused bits.
                    word = word shl 12
                    out[outCount++] = (word shr 16).toByte()
                }
                3 -> {
                    // Emit 2 output bytes for 3 trailing in-chars. There are 2 unused bits.
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
            }

            // If we sized our out ByteArray perfectly, we're done.
            if (outCount == out.size) return ByteBlock(out)

            // Copy the decoded bytes to a new, right-sized ByteArray.
            return ByteBlock(out.copyOf(outCount))
        }

        @JvmStatic
        fun decodeHex(source: String): ByteBlock {
            // Odd length fails fast with IllegalArgumentException naming the input, since each
            // output byte takes two characters, high digit first.
            require(source.length % 2 == 0) { "Unexpected hex string: $source" }

            val result = ByteArray(source.length / 2)
            for (i in result.indices) {
                val d1 = HexDigits.decode(source[i * 2]) shl 4
                val d2 = HexDigits.decode(source[i * 2 + 1])
                // Example: digits decoding to 10 and 5 give 160 + 5 = 165, stored as the byte -91.
                result[i] = (d2 + d1).toByte()
            }
            return ByteBlock(result)
        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteBlock {
            // Encodes with TextEncoding.charset and keeps the source string in the block's utf8
            // field alongside the bytes.
            val m = ByteBlock(s.toByteArray(TextEncoding.charset))
            m.utf8 = s
            return m
        }

        @JvmStatic
        fun sourceOf(str: String, normalize: Boolean): FilePath {
            // Writes the string into a fresh DataBuffer and lets PathCodec build the path from it,
            // passing normalize through.
            val buffer = DataBuffer()
            buffer.writeText(str)
            return PathCodec.toPath(buffer, normalize)
        }

        @JvmStatic
        fun fromFile(file: File): FilePath {
            // Both wrappers pass normalize as false, so the path keeps the exact string form that
            // File or Path produced.
            return sourceOf(file.toString(), false)
        }

        @JvmStatic
        fun fromPath(path: Path): FilePath {
            return sourceOf(path.toString(), false)
        }

        @JvmStatic
        fun modelNames(): List<String> {
            // Returns a new list of the same six model identifiers, in this order, on every call.
            return listOf(
                "gemini-2.5-flash", "gemini-2.5-flash-lite", "gemini-2.0-flash",
                "gemini-2.0-flash-lite", "gemini-1.5-pro", "gemini-1.5-flash"
            )
        }

        @JvmStatic
        fun toAndroidPriority(level: Level): Int {
            // Splits java.util.logging levels by intValue: FINER (400) gives 2, FINE (500) and
            // CONFIG (700) give 3, INFO (800) 4, WARNING (900) 5, and SEVERE (1000) or higher 6.
            val value = level.intValue()
            return if (value < 800) {
                if (value < 500) {
                    2 // Log.VERBOSE
                } else {
                    3 // Log.DEBUG
                }
            } else if (value < 900) {
                4 // Log.INFO
            } else if (value < 1000) {
                5 // Log.WARN
            } else {
                6 // Log.ERROR
            }
        }

        @JvmStatic
        fun bytesRange(byteCount: Int, array: ByteArray): ByteBlock {
            var count = byteCount
            // -1234567890 stands for "use the whole array"
            if (count == -1234567890) {
                count = array.size
            }
            // Checks 0 to count against the array size before copying, and the copy means the
            // block never shares the caller's array.
            Bounds.checkRange(array.size, 0, count)
            return ByteBlock(array.copyOfRange(0, count))
        }

        @JvmStatic
        fun of(vararg data: Byte): ByteBlock {
            // Copies the vararg array so the block is not tied to an array the caller spread in.
            return ByteBlock(data.copyOf())
        }
    }
}
