/*
 * Collects stateless helpers in the companion object of an abstract class whose subclasses supply
 * onFailure and onResult callbacks. The groups barely call each other: they cover byte copying
 * from streams and packets, binary encoding of network requests and triggers with
 * ObjectOutputStream and ObjectInputStream, two-way int code mappings, focus-search geometry on
 * Rects, placeholder message formatting, and toolbar and navigation updates on MainActivity, plus
 * small formatting, CSV and credential-error mappers. The companion holds no fields; outside state
 * comes from the application instance's string arrays and the host MainActivity's binding and
 * prefs. Each deserializer reads fields in exactly the order its serializer writes them, so the
 * two sides of a pair must change together.
 */
package app.util2

import com.prilavex.autoreply.AppAutoReply
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.ReportModel
import com.prilavex.autoreply.models.TagModel
import com.prilavex.autoreply.ui.MainActivity
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.View.FOCUS_DOWN
import android.view.View.FOCUS_LEFT
import android.view.View.FOCUS_RIGHT
import android.view.View.FOCUS_UP
import android.view.inputmethod.InputMethodManager
import android.widget.EdgeEffect
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.coroutineContext
import org.xmlpull.v1.XmlPullParserException
import org.greenrobot.eventbus.EventBus
import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.core.readFully
import app.services.WebRequestHandler
import app.ui.callbacks2.NavDestinationFabListener
import utils.NavigationUtils
import kotlin.time.toTimeUnit

/**
 * Subclasses supply onFailure and onResult; every helper lives in the companion object, so callers
 * use them without an instance.
 */
abstract class AppUtils {

    abstract fun onFailure(error: Throwable)

    abstract fun onResult(result: androidx.work.ListenableWorker.Result)

    companion object {

        // Looper and getMainLooper are resolved by reflection, so on a runtime without
        // android.os.Looper the ClassNotFoundException branch returns false instead of a link
        // error. A null main looper, or an exception thrown inside the reflective call (wrapped in
        // InvocationTargetException), also gives false; exception types not listed propagate.
        fun hasMainLooper(): Boolean {
            return try {
                val looperClass = Class.forName("android.os.Looper")
                val getMainLooperMethod = looperClass.getDeclaredMethod("getMainLooper")
                val mainLooper = getMainLooperMethod.invoke(null)
                mainLooper != null
            } catch (e: ClassNotFoundException) {
                false
            } catch (e: NoSuchMethodException) {
                false
            } catch (e: IllegalAccessException) {
                false
            } catch (e: InvocationTargetException) {
                false
            }
        }

        // Accepts the bounds in either order and draws from the inclusive range: randomBetween(10,
        // 3) swaps them and draws from 3..10, so both 3 and 10 can come back. Any exception from
        // the draw becomes 0.
        fun randomBetween(min: Int, max: Int): Int {
            // Ensure that min is less than or equal to max
            val lowerBound = if (min > max) max else min
            val upperBound = if (min > max) min else max

            // Generate a random number between the bounds
            return try {
                (lowerBound..upperBound).random()
            } catch (_: Exception) {
                0
            }
        }

        // Reads colorControlNormal from the context's styled attributes; colorPrimary is requested
        // too, but only index 0 is read. When the attribute does not resolve, the app's white
        // color is the fallback. The TypedArray is recycled once the color is read, so it must not
        // be used afterwards.
        @JvmStatic
        fun getAttributeColor(context: Context): Int {
            val typedValue = TypedValue()
            val typedArray = context.obtainStyledAttributes(
                typedValue.data, intArrayOf(
                    com.google.android.material.R.attr.colorControlNormal,
                    com.google.android.material.R.attr.colorPrimary
                )
            )
            val color = typedArray.getColor(0, ContextCompat.getColor(context, R.color.white))
            typedArray.recycle()

            return color
        }

        // Rewrites each ASCII letter of message through one entry of loadResourceStrings(), picked
        // by messageVariant. That entry is treated as 52 equal slices in a–z then A–Z order, and
        // every non-letter is copied unchanged. An index at or past the list size returns the
        // original message. Any exception also returns the original, for example from a negative
        // index or from a missing application instance. Entries shorter than 52 characters give
        // zero-width slices, so their letters vanish.
        fun mapMessageVariant(messageVariant: Int, message: String): String {
            try {
                val resourceStringList = loadResourceStrings()

                return if (resourceStringList.size > messageVariant) {
                    var result = ""
                    var index: Int
                    for (i in message.indices) {
                        val chr = message[i]

                        index =
                            ("abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ").indexOf(chr)

                        if (index >= 0) {
                            // Integer division sets the slice width. An entry of length 104 gives
                            // width 2, so 'c' (position 2) maps to characters 4 to 6. When the
                            // length is not a multiple of 52, the leftover tail is never used.
                            val startIndex =
                                (index * (resourceStringList[messageVariant].length / 52))
                            val endIndex =
                                (startIndex + resourceStringList[messageVariant].length / 52)

                            // Use the calculated start and end index to extract the substring
                            result += resourceStringList[messageVariant].substring(
                                startIndex,
                                endIndex
                            )
                        } else {
                            result += message[i]
                        }
                    }

                    result
                } else {
                    message
                }
            } catch (_: Exception) {
            }

            return message
        }

        // Builds one list holding every entry of androidStringsV2 followed by every entry of
        // androidStringsV2Original, so mapMessageVariant's index runs across both arrays in that
        // order. The arrays are read again on each call, and a null application instance ends in a
        // NullPointerException from the !! operator.
        fun loadResourceStrings(): ArrayList<String> {
            val androidStringsV2: Array<String> =
                AppAutoReply.instance!!.resources.getStringArray(R.array.androidStringsV2)
            val androidStringsV2Original: Array<String> =
                AppAutoReply.instance!!.resources.getStringArray(R.array.androidStringsV2Original)

            val outputList = ArrayList<String>()

            // add android string v2 android
            val androidStringsV2List = mutableListOf<String>()
            androidStringsV2List.addAll(androidStringsV2)
            outputList.addAll(androidStringsV2List)


            // add android string v2 original
            val androidStringsV2OriginalList = mutableListOf<String>()
            androidStringsV2OriginalList.addAll(androidStringsV2Original)
            outputList.addAll(androidStringsV2OriginalList)

            return outputList
        }

        // Reads input to its end into a byte array, sizing the buffer first at the larger of
        // DEFAULT_BUFFER_SIZE and input.available(); the buffer grows as needed. The stream is
        // left open for the caller to close.
        fun readAllBytes(input: InputStream): ByteArray {
            val bout = ByteArrayOutputStream(DEFAULT_BUFFER_SIZE.coerceAtLeast(input.available()))
            copyStream(input, bout)
            return bout.toByteArray()
        }

        // Copies in DEFAULT_BUFFER_SIZE pieces until read returns -1; neither stream is flushed or
        // closed here.
        fun copyStream(input: InputStream, output: OutputStream) {
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var bytesRead = input.read(buffer)
            while (bytesRead >= 0) {
                output.write(buffer, 0, bytesRead)
                bytesRead = input.read(buffer)
            }
        }

        // Copies every remaining byte of packet into a new array of exact size, chunk by chunk,
        // starting from the chunk G4.c_2.d returns. Sizes above Int.MAX_VALUE are rejected, and an
        // empty packet returns G4.c_2.a without reading. If the chunks run out before the count is
        // met, EOFException reports the shortfall.
        fun readPacketBytes(packet: ByteReadPacket): ByteArray {
            val size = packet.remaining
            if (size > Int.MAX_VALUE) {
                throw IllegalArgumentException("Unable to convert to a ByteArray: packet is too big")
            }
            var remaining = size.toInt()
            if (remaining == 0) {
                return G4.c_2.a
            }
            val bytes = ByteArray(remaining)
            var offset = 0
            val first: ChunkBuffer? = G4.c_2.d(packet, 1)
            if (first != null) {
                var chunk: ChunkBuffer = first
                // The current chunk is released unless fetching the next one failed or ran out
                var release = true
                try {
                    while (true) {
                        // Takes only what this chunk still holds, capped at what is missing. With
                        // 10 bytes to go and a chunk holding 6, this copies 6; a next chunk
                        // holding 8 then gives 4, and the loop stops with 4 bytes left unread in
                        // that chunk.
                        val count = minOf(remaining, chunk.writePosition - chunk.readPosition)
                        chunk.readFully(bytes, offset, count)
                        remaining -= count
                        offset += count
                        if (remaining <= 0) {
                            break
                        }
                        release = false
                        chunk = G4.c_2.e(packet, chunk) ?: break
                        // Set again only after a next chunk has arrived, so the finally block
                        // always acts on the newest chunk.
                        release = true
                    }
                } finally {
                    if (release) {
                        G4.c_2.a(packet, chunk)
                    }
                }
            }
            // Reached when the chunk chain ended early, or when G4.c_2.d gave null for a non-empty
            // packet; the message states how many bytes are still missing.
            if (remaining > 0) {
                throw EOFException("Premature end of stream: expected $remaining bytes")
            }
            return bytes
        }

        // A fresh decoder comes from charset on each call, so no decoder state carries over from
        // one packet to the next.
        fun readPacketText(packet: ByteReadPacket, charset: Charset): String {
            return a.a_2.k(charset.newDecoder(), packet)
        }

        // Creates the album folder under the shared public Pictures directory, along with any
        // missing parents. An existing folder is left alone, and the result of mkdirs is not
        // checked.
        fun createPicturesDir(albumName: String) {
            val picturesDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                albumName
            )
            if (!picturesDir.exists()) {
                picturesDir.mkdirs()
            }
        }

        // Joins a random UUID and the current epoch milliseconds with a hyphen: the 36-character
        // UUID text, then '-', then the millisecond digits.
        fun generateUniqueId(): String {
            val randomUUID = UUID.randomUUID()
            val timestamp = System.currentTimeMillis()

            return "$randomUUID-$timestamp"
        }

        // Returns the current local time as 12-hour text with an English AM/PM marker whatever the
        // device language, such as "03:07 PM". A new SimpleDateFormat is built per call, so no
        // formatter is shared between threads.
        @JvmStatic
        fun currentTime(): String {
            val sdf = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            return sdf.format(Date())
        }

        // Returns only the hour of the current time: "HH" gives 00 to 23 and "hh" gives 01 to 12,
        // so 15:00 reads "15" or "03".
        fun formatHour(is24HourFormat: Boolean): String {
            val sdf: SimpleDateFormat = if (is24HourFormat) {
                SimpleDateFormat("HH", Locale.ENGLISH) // 24-hour format
            } else {
                SimpleDateFormat("hh", Locale.ENGLISH) // 12-hour format
            }
            return sdf.format(Date())
        }


        // true gives the current month as two digits ("03"), and false gives the full English name
        // ("March"). Any exception gives an empty string.
        fun formatMonth(is24HourFormat: Boolean): String {
            return try {
                val sdf: SimpleDateFormat = if (is24HourFormat) {
                    SimpleDateFormat("MM", Locale.ENGLISH)
                } else {
                    SimpleDateFormat("MMMM", Locale.ENGLISH)
                }
                sdf.format(Date())
            } catch (e: Exception) {
                ""
            }
        }

        // Posts to the default EventBus instance, so only subscribers registered on that same
        // default bus receive the object.
        fun postEvent(`object`: Any?) {
            EventBus.getDefault().post(`object`)
        }

        // Hides the soft keyboard for the window that holds view. A missing input method service
        // ends in a NullPointerException from the !! operator.
        @JvmStatic
        fun hideKeyboard(view: View) {
            val inputMethodManager =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager!!.hideSoftInputFromWindow(view.windowToken, 0)
        }

        // Shifts the stored code up by one, so 0 gives 1 and 1 gives 2. Any other value throws an
        // IllegalArgumentException naming BackoffPolicy.
        fun convertBackoffPolicy(value: Int): Int {
            return when (value) {
                0 -> 1
                1 -> 2
                else -> throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
            }
        }

        // Maps codes 0 to 4 onto 1 to 5. Code 5 maps to 6 only on API 30 (R) and later; on older
        // devices it throws like any unknown value. networkTypeToInt applies the reverse mapping,
        // so 3 becomes 4 here and 4 becomes 3 there.
        fun convertNetworkType(networkType: Int): Int {
            return when (networkType) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && networkType == 5) {
                        6
                    } else {
                        throw IllegalArgumentException("Could not convert $networkType to NetworkType")
                    }
                }
            }
        }

        // Uses the same one-up shift as convertBackoffPolicy: 0 gives 1, 1 gives 2, and anything
        // else throws.
        fun convertOutOfQuotaPolicy(value: Int): Int {
            return when (value) {
                0 -> 1
                1 -> 2
                else -> throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
            }
        }

        // Maps 0 to 5 onto 1 to 6, and stateToInt undoes it: convertState(2) is 3 and
        // stateToInt(3) is 2. Values outside 0 to 5 throw IllegalArgumentException.
        fun convertState(value: Int): Int {
            return when (value) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                else -> throw IllegalArgumentException("Could not convert $value to State")
            }
        }

        // Reverses convertNetworkType: 1 to 5 become 0 to 4, and 6 becomes 5 only on API 30 and
        // later. Every other value throws IllegalArgumentException.
        fun networkTypeToInt(networkType: Int): Int {
            return when (networkType) {
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 4
                else -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && networkType == 6) {
                        5
                    } else {
                        throw IllegalArgumentException(
                            "Could not convert " + com.google.cloud.dialogflow.v2beta1.a_2.x(networkType) + " to int"
                        )
                    }
                }
            }
        }

        // Reverses convertState for 1 to 6; any other value throws NoWhenBranchMatchedException
        // rather than IllegalArgumentException.
        fun stateToInt(state: Int): Int {
            return when (state) {
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 4
                6 -> 5
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Reads the layout serializeNetworkRequest writes: a count and that many transport ints,
        // then a count and that many capability ints. Both arrays go to x1.g_2.c, capabilities
        // first. Below API 28 (P), or for an empty array, it returns x1.f_2(null) without reading.
        // Malformed bytes surface as an IOException from ObjectInputStream, and a negative count
        // throws when the IntArray is created.
        fun deserializeNetworkRequest(bytes: ByteArray): x1.f_2 {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && bytes.isNotEmpty()) {

                val byteArrayInputStream = ByteArrayInputStream(bytes)
                return byteArrayInputStream.use { input ->
                    ObjectInputStream(input).use { stream ->

                        // Deserialize transport types
                        val transportTypesSize = stream.readInt()
                        val transportTypes = IntArray(transportTypesSize)
                        for (i in 0 until transportTypesSize) {
                            transportTypes[i] = stream.readInt()
                        }

                        // Deserialize capabilities
                        val capabilitiesSize = stream.readInt()
                        val capabilities = IntArray(capabilitiesSize)
                        for (i in 0 until capabilitiesSize) {
                            capabilities[i] = stream.readInt()
                        }

                        x1.g_2.c(
                            capabilities,
                            transportTypes
                        )
                    }
                }
            } else {
                return x1.f_2(null)
            }
        }

        // Writes the trigger count, then each trigger's a as UTF text followed by its b flag, in
        // the set's iteration order; deserializeTriggers reads the same sequence. An empty set
        // gives a zero-length array, which deserializeTriggers turns back into an empty set.
        // writeUTF throws UTFDataFormatException for text that encodes to more than 65535 bytes.
        fun serializeTriggers(triggers: Set<n1.c_2>): ByteArray {
            if (!triggers.isEmpty()) {
                val out = ByteArrayOutputStream()
                ObjectOutputStream(out).use { output ->
                    output.writeInt(triggers.size)
                    for (trig in triggers) {
                        output.writeUTF(trig.a.toString())
                        output.writeBoolean(trig.b)
                    }
                }
                // By this point use has closed the ObjectOutputStream, which flushes its buffered
                // block data into out. Closing a ByteArrayOutputStream leaves its contents
                // readable.
                out.close()
                return out.toByteArray()
            }
            return ByteArray(0)
        }

        // Rebuilds the triggers in stored order in a LinkedHashSet, parsing each text back with
        // Uri.parse. An IOException is printed, and the triggers read before it are still
        // returned; an empty array returns an empty set.
        fun deserializeTriggers(bytes: ByteArray): LinkedHashSet<n1.c_2> {
            val triggers = LinkedHashSet<n1.c_2>()
            if (bytes.isNotEmpty()) {
                val bis = ByteArrayInputStream(bytes)
                try {
                    ObjectInputStream(bis).use { objectInputStream ->
                        val size = objectInputStream.readInt()
                        for (i in 0 until size) {
                            triggers.add(
                                n1.c_2(
                                    Uri.parse(objectInputStream.readUTF()),
                                    objectInputStream.readBoolean()
                                )
                            )
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                bis.close()
            }
            return triggers
        }

        // Produces the bytes deserializeNetworkRequest reads. Below API 28, or when
        // requestCompat.a is null, the result is an empty array, which deserializes to
        // x1.f_2(null).
        fun serializeNetworkRequest(requestCompat: x1.f_2): ByteArray {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return ByteArray(0)
            val networkRequest =
                requestCompat.a as NetworkRequest? ?: return ByteArray(0)

            val byteArrayOutputStream = ByteArrayOutputStream()
            // From API 31 (S) the request reports its own transports and capabilities. Earlier
            // releases lack those getters, so each value in a fixed candidate list is tested with
            // hasTransport or hasCapability. The matches keep the list's order rather than numeric
            // order.
            ObjectOutputStream(byteArrayOutputStream).use { stream ->
                val transportTypes =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) networkRequest.transportTypes else intArrayOf(
                        2, 0, 3, 6, 10, 9, 8, 4, 1, 5
                    ).filter { networkRequest.hasTransport(it) }.toIntArray()

                val capabilities =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) networkRequest.capabilities else intArrayOf(
                        17, 5, 2, 10, 29, 19, 3, 32, 7, 4, 12, 36, 23, 0, 33, 20, 11, 13, 18, 21, 15, 35,
                        34, 8, 1, 25, 14, 16, 6, 9
                    ).filter { networkRequest.hasCapability(it) }.toIntArray()

                // Serialize transport types
                stream.writeInt(transportTypes.size)
                for (transportType in transportTypes) {
                    stream.writeInt(transportType)
                }

                // Serialize capabilities
                stream.writeInt(capabilities.size)
                for (capability in capabilities) {
                    stream.writeInt(capability)
                }
            }

            // Read only after use has closed the ObjectOutputStream, so all the ints written are
            // already flushed into the byte array.
            byteArrayOutputStream.close()
            return byteArrayOutputStream.toByteArray()
        }

        // Tells whether destRect lies in direction from srcRect. For FOCUS_LEFT, a src spanning x
        // 100 to 200 and a dest spanning 0 to 50 give true: src.left (100) is at or past
        // dest.right (50) and past dest.left (0). A dest whose left edge is not left of src's left
        // edge gives false, and an unknown direction throws.
        fun isCandidateInDirection(direction: Int, srcRect: Rect, destRect: Rect): Boolean {
            return when (direction) {
                FOCUS_LEFT -> (srcRect.right > destRect.right || srcRect.left >= destRect.right) && srcRect.left > destRect.left
                FOCUS_RIGHT -> (srcRect.left < destRect.left || srcRect.right <= destRect.left) && srcRect.right < destRect.right
                FOCUS_UP -> (srcRect.bottom > destRect.bottom || srcRect.top >= destRect.bottom) && srcRect.top > destRect.top
                FOCUS_DOWN -> (srcRect.top < destRect.top || srcRect.bottom <= destRect.top) && srcRect.bottom < destRect.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        // Writes a 1 marker followed by the value's own fields with flags 0, or writes just a 0
        // for null. A reader must check this marker before reading a value.
        fun writeNullableParcelable(
            out: Parcel,
            value: Parcelable?
        ) {
            if (value != null) {
                out.writeInt(1)
                value.writeToParcel(out, 0)
            } else {
                out.writeInt(0)
            }
        }

        // Switches the MainActivity toolbar between a back mode and a top-level mode, and does
        // nothing unless fragment is attached to a MainActivity. Back mode locks the drawer
        // closed, shows the back button, makes the menu button INVISIBLE so it keeps its space,
        // and removes the switch and both action buttons. Top-level mode reverses each of these.
        @JvmStatic
        fun setToolbarTitle(fragment: Fragment?, title: String, isBackVisible: Boolean) {
            val mainActivity = fragment?.activity as? MainActivity

            mainActivity?.apply {
                binding.apply {
                    drawerLayout.setDrawerLockMode(if (isBackVisible) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED)
                    mainActivity.updateBannerMargin(isBackVisible)
                    (toolbarContent.titleText as AppCompatTextView).text = title
                    toolbarContent.backButton.visibility =
                        if (isBackVisible) View.VISIBLE else View.GONE
                    toolbarContent.menuButton.visibility =
                        if (isBackVisible) View.INVISIBLE else View.VISIBLE
                    toolbarContent.switchView.visibility =
                        if (!isBackVisible) View.VISIBLE else View.GONE
                    toolbarContent.actionButton1.visibility =
                        if (!isBackVisible) View.VISIBLE else View.GONE
                    toolbarContent.actionButton2.visibility =
                        if (!isBackVisible) View.VISIBLE else View.GONE
                    // The remove-ads (billing) row stays hidden for Pro, as MainActivity.setupViews set it.
                    toolbarContent.containerLayout.visibility =
                        if (!isBackVisible && !prefs.isPurchased) View.VISIBLE else View.GONE

                    // The title is compared to two string resources. On those screens the bottom
                    // bar stays shown and the fab stays hidden even in back mode. A title that
                    // differs from the resource text in any way falls through to the later
                    // branches.
                    if (title == getString(R.string.duplicate) || title == getString(R.string.credits)) {
                        bottomAppBar.performShow()
                        fab.hide()
                    } else if (isBackVisible) {
                        bottomAppBar.performHide()
                        fab.hide()
                    } else {
                        // The fab is not shown directly: the current destination goes to
                        // NavDestinationFabListener as if navigation had just reached it, so the
                        // fab follows the same per-destination rule as during navigation. With no
                        // current destination, the fab is left as it was.
                        bottomAppBar.performShow()
                        // The tabs with their own add button (Menu Reply, Tags) keep the fab hidden.
                        val nav = NavigationUtils.findNavController(mainActivity)
                        nav.currentDestination?.let { NavDestinationFabListener(mainActivity).onDestinationChanged(nav, it, null) }
                    }
                }

            }
        }

        // Sends a new empty Bundle through sendFragmentResult for actionResId.
        fun sendEmptyFragmentResult(fragment: Fragment?, actionResId: Int) {
            val bundle = Bundle()
            sendFragmentResult(fragment, actionResId, bundle)
        }

        // A null fragment sends nothing. Otherwise actionResId and bundle go to G6.d_2.i(this).c,
        // with null as the last argument.
        fun sendFragmentResult(fragment: Fragment?, actionResId: Int, bundle: Bundle) {
            fragment?.apply {
                G6.d_2.i(this).c(actionResId, bundle, null)
            }
        }

        @Throws(IOException::class)
        fun copyAndScanMedia(
            context: Context,
            sourceFile: File,
            destFile: File,
            imageTypes: Boolean
        ) {
            FileInputStream(sourceFile).use { inStream ->
                FileOutputStream(destFile).use { outStream ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    while (inStream.read(buffer).also { length = it } != -1) {
                        outStream.write(buffer, 0, length)
                    }
                    MediaScannerConnection.scanFile(context, arrayOf(destFile.path), arrayOf(
                        if (imageTypes) "image/*" else "video/*"
                    ), null)
                }
            }
        }

        // Scans every entry of l1.c_2.c whose a equals s and returns true at the first such entry
        // where a() or b() holds. When entries match but none qualifies, the result is false; when
        // no entry has the name s, a RuntimeException reports the unknown feature.
        fun isFeatureAvailable(s: String): Boolean {
            var match = false
            for (feature in Collections.unmodifiableSet(l1.c_2.c)) {
                val f = feature as l1.c_2
                if (s == f.a) {
                    match = true
                    if (f.a() || f.b()) {
                        return true
                    }
                }
            }
            if (!match) {
                throw RuntimeException("Unknown feature $s")
            }
            return false
        }

        // Returns false for a null context, a missing connectivity service or no active network;
        // otherwise the active network's isConnected decides.
        fun isNetworkConnected(
            context: Context?
        ): Boolean {
            val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val networkInfo = connectivityManager?.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }

        // Null or empty text is rejected before matching. Otherwise the whole string must fit
        // Patterns.PHONE (matches, not find), so a number surrounded by other words fails.
        fun isValidPhoneNumber(s: String?): Boolean {
            if (s != null && s.length > 0) {
                return try {
                    Patterns.PHONE.matcher(s).matches()
                } catch (e: Exception) {
                    false
                }
            }
            return false
        }

        // Math.round on a float rounds half up, so 2.5f gives 3 and -2.5f gives -2. Infinities
        // saturate at the Int limits, and only NaN throws.
        fun roundFloat(value: Float): Int {
            if (java.lang.Float.isNaN(value)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        // Converts a fractional amount between units. TimeUnit.convert of 1 source unit into the
        // target serves as a multiplier when the source unit is the larger one: 1.5 seconds to
        // milliseconds is 1.5 * 1000 = 1500.0. When the source is smaller, that conversion
        // truncates to 0, so the value is divided by the reverse factor: 1500.0 milliseconds to
        // seconds is 1500.0 / 1000 = 1.5.
        fun convertDurationUnit(value: Double, sourceUnit: kotlin.time.DurationUnit, targetUnit: kotlin.time.DurationUnit): Double {
            val sourceInTarget = targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit())
            if (sourceInTarget > 0L) {
                return value * sourceInTarget
            }
            return value / sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit())
        }

        // Converts whole units with TimeUnit semantics: toward a larger unit it truncates (1500 ms
        // gives 1 second), and toward a smaller one it saturates at Long.MAX_VALUE or
        // Long.MIN_VALUE instead of overflowing.
        fun convertDurationUnit(value: Long, sourceUnit: kotlin.time.DurationUnit, targetUnit: kotlin.time.DurationUnit): Long {
            return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
        }

        // Clamps to the Int range before rounding, so the Long from Math.round always fits in an
        // Int. 3.0e9 gives Int.MAX_VALUE, 2.5 gives 3, and NaN throws.
        fun roundToInt(value: Double): Int {
            if (java.lang.Double.isNaN(value)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else if (value > Int.MAX_VALUE) {
                return Int.MAX_VALUE
            } else if (value < Int.MIN_VALUE) {
                return Int.MIN_VALUE
            }
            return Math.round(value).toInt()
        }

        // Returns the gap between the facing edges along direction, never negative. For
        // FOCUS_DOWN, an origin bottom of 100 and a destination top of 150 give 50, while
        // overlapping rectangles give 0.
        fun getEdgeDistance(direction: Int, origin: Rect, destination: Rect): Int {
            return maxOf(
                0, when (direction) {
                    FOCUS_UP -> origin.top - destination.bottom
                    FOCUS_DOWN -> destination.top - origin.bottom
                    FOCUS_LEFT -> origin.left - destination.right
                    FOCUS_RIGHT -> destination.left - origin.right
                    else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
            )
        }

        // Returns the distance between the rectangles' centres on the axis across direction. For
        // FOCUS_DOWN, src left 0 width 100 (centre 50) and dest left 80 width 40 (centre 100) give
        // 50. Widths and heights are halved with integer division.
        fun getCenterDistance(direction: Int, srcRect: Rect, destRect: Rect): Int {
            return when (direction) {
                FOCUS_UP, FOCUS_DOWN -> Math.abs(
                    srcRect.left + srcRect.width() / 2 - (destRect.left + destRect.width() / 2)
                )

                FOCUS_LEFT, FOCUS_RIGHT -> Math.abs(
                    srcRect.top + srcRect.height() / 2 - (destRect.top + destRect.height() / 2)
                )

                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        // Tells whether rect1 should be chosen over rect2 as the focus target from source. If
        // rect2 is not fully beyond source's leading edge, rect1 wins at once. Otherwise
        // FOCUS_LEFT and FOCUS_RIGHT also return true, and only FOCUS_UP and FOCUS_DOWN go on to
        // compare distances.
        fun isBetterCandidate(
            direction: Int,
            source: Rect,
            rect1: Rect,
            rect2: Rect
        ): Boolean {
            // rect1 only wins if it overlaps the source's beam and rect2 does not
            val rect1InBeam = isOverlappingInDirection(direction, source, rect1)
            if (isOverlappingInDirection(direction, source, rect2) || !rect1InBeam) {
                return false
            }

            // rect2 that is not fully past the source in this direction loses
            when (direction) {
                FOCUS_LEFT -> if (source.left < rect2.right) return true
                FOCUS_UP -> if (source.top < rect2.bottom) return true
                FOCUS_RIGHT -> if (source.right > rect2.left) return true
                FOCUS_DOWN -> if (source.bottom > rect2.top) return true
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }

            // for vertical directions, rect1 must be nearer than rect2's far edge
            if (direction != FOCUS_LEFT && direction != FOCUS_RIGHT) {
                val edgeDistance = getEdgeDistance(direction, source, rect1)
                val farEdgeDistance = when (direction) {
                    FOCUS_LEFT -> source.left - rect2.left
                    FOCUS_UP -> source.top - rect2.top
                    FOCUS_RIGHT -> rect2.right - source.right
                    FOCUS_DOWN -> rect2.bottom - source.bottom
                    else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
                // For FOCUS_DOWN, take source bottom 100, rect1 top 120 and rect2 spanning 100 to
                // 300. The edge distance 20 is below the far-edge distance 200, so rect1 wins.
                // Because of the floor of 1, when rect2's far edge is at most 1 away, rect1 wins
                // only with a zero gap.
                if (edgeDistance >= maxOf(1, farEdgeDistance)) {
                    return false
                }
            }
            return true
        }
        
        
        /**
         * Returns true if there is at least one row of pixels that is in the [a]
         * and are at the same time in [b] in the given [direction].
         */
        fun isOverlappingInDirection(direction: Int, a: Rect, b: Rect): Boolean {
            // The comparisons are inclusive, so edges that only touch count as overlap. For
            // FOCUS_UP, an a spanning x 0 to 100 and a b spanning 100 to 200 overlap.
            when (direction) {
                FOCUS_UP, FOCUS_DOWN -> return (b.right >= a.left && b.left <= a.right)
                FOCUS_LEFT, FOCUS_RIGHT -> return (b.bottom >= a.top && b.top <= a.bottom)
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        // From API 31 the effect reports how much of the pull it consumed. Earlier releases only
        // have onPull, so the whole deltaDistance is reported as consumed.
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return effect.onPullDistance(deltaDistance, displacement)
            }
            effect.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        // Before API 31, EdgeEffect has no distance getter, so 0 is returned.
        fun getDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return effect.distance
            }
            return 0.0f
        }

        // Builds a dynamic proxy that implements type and routes its calls to handler, using this
        // class's class loader; a null handler gives null. Proxy.newProxyInstance accepts only
        // interfaces, so a class type throws IllegalArgumentException.
        fun createProxy(type: Class<*>, handler: InvocationHandler?): Any? {
            if (handler == null) {
                return null
            }
            return type.cast(Proxy.newProxyInstance(AppUtils::class.java.classLoader, arrayOf(type), handler))
        }

        // An already inferred type is kept only if it is the very same NavType instance as
        // expectedNavType (identity check). A different one throws XmlPullParserException naming
        // argType, foundType and the raw value data. With no type inferred yet, expectedNavType is
        // returned.
        @Throws(XmlPullParserException::class)
        fun checkArgType(
            value: TypedValue,
            navType: androidx.navigation.NavType<*>?,
            expectedNavType: androidx.navigation.NavType<*>,
            argType: String?,
            foundType: String?
        ): androidx.navigation.NavType<*> {
            if (navType != null && navType !== expectedNavType) {
                throw XmlPullParserException("Type is $argType but found $foundType: ${value.data}")
            }
            return navType ?: expectedNavType
        }

        // A t5.j value makes this throw the throwable held in its a. Any other value, null
        // included, returns without effect; wrapFailure builds such values.
        fun throwOnFailure(value: Any?) {
            if (value is t5.j) {
                throw value.a
            }
        }

        // Copies o through its public clone(), found by reflection. null returns null, a
        // non-Cloneable object throws CloneNotSupportedException, and a class with no public
        // clone() gives NoSuchMethodError. A CloneNotSupportedException thrown inside clone() is
        // rethrown as is, access failures become IllegalAccessError, and other failures are
        // wrapped in Error.
        @Throws(CloneNotSupportedException::class)
        fun cloneObject(o: Any?): Any? {
            if (o == null) {
                return null
            }
            if (o !is Cloneable) {
                throw CloneNotSupportedException()
            }
            val method: Method = try {
                o.javaClass.getMethod("clone")
            } catch (e: NoSuchMethodException) {
                throw NoSuchMethodError(e.message)
            }
            try {
                return method.invoke(o)
            } catch (e: InvocationTargetException) {
                val cause = e.cause
                if (cause is CloneNotSupportedException) {
                    throw cause
                }
                throw Error("Unexpected exception", cause)
            } catch (e: IllegalAccessException) {
                throw IllegalAccessError(e.message)
            }
        }

        // Builds CSV with an empty column before each field, so the header and every row alternate
        // blank and data cells; each row also ends with a comma. In every field, line breaks
        // become spaces and commas become U+00B8, so a field never splits into extra cells or
        // rows. A blank name falls back to alternateName, and null fields become empty text.
        fun reportsToCsv(reports: ArrayList<ReportModel>): String {
            var csv = ",Date,,Name,,Receive Message,,Reply Message,,Package Name\n"
            for (report in reports) {
                val date = (report.date ?: "").replace("\n", " ", false).replace(",", "\u00b8", false)
                var name = (report.name ?: "").replace("\n", " ", false).replace(",", "\u00b8", false)
                if (name.length == 0) {
                    name = (report.alternateName ?: "").replace("\n", " ", false).replace(",", "\u00b8", false)
                }
                val receiveMessage =
                    (report.receiveMessage ?: "").replace("\n", " ", false).replace(",", "\u00b8", false)
                val replyMessage =
                    (report.replyMessage ?: "").replace("\n", " ", false).replace(",", "\u00b8", false)
                val packageName =
                    (report.packageName ?: "").replace("\n", " ", false).replace(",", "\u00b8", false)
                val builder = StringBuilder()
                builder.append(csv)
                builder.append(",")
                builder.append(date)
                builder.append(",,")
                builder.append(name)
                builder.append(",,")
                builder.append(receiveMessage)
                builder.append(",,")
                builder.append(replyMessage)
                builder.append(",,")
                builder.append(packageName)
                builder.append(",\n")
                csv = builder.toString()
            }
            return csv
        }

        // Drops the alpha byte and prints the remaining 24 bits as six upper-case hex digits:
        // 0xFF336699 gives "#336699".
        fun toHexColor(handler: WebRequestHandler, color: Int): String {
            return String.format("#%06X", 0xffffff and color)
        }

        // Only when channel.c(element) returns a V5.k_2 does the call go on to T5.A_2.v, with
        // x5.i_2.a and a V5.n_2 built from channel and element. Any other result returns at once.
        fun trySendBlocking(channel: V5.w_2, element: Any?) {
            val result = channel.c(element)
            if (result !is V5.k_2) {
                return
            }
            T5.A_2.v(x5.i_2.a, V5.n_2(channel, element, null))
        }

        /** Records a failure that was caught and is not shown (the reply and web-hook paths). */
        @JvmStatic
        fun recordFailure(e: Throwable) {
            // Logs at error level under the AppUtils tag with the stack trace; nothing is
            // rethrown.
            android.util.Log.e("AppUtils", "Recorded failure", e)
        }

        fun wrapFailure(exception: Throwable): t5.j {
            return t5.j(exception)
        }

        // Runs the request under its own job built from requestData.e, in a context made from
        // engine.f() combined with that job and i4.h_2.a. The link to the caller's job is set up
        // before T5.A_2.e starts the work, and the value returned is that of deferred.o().
        suspend fun executeWithinCallContext(engine: i4.e_2, requestData: p4.e_2): Any? {
            val callJob: T5.j0_2 = T5.e0_2(requestData.e)
            val callContext = engine.f().K(callJob).K(i4.h_2.a)
            // Tie the call job to the caller's job so it is cleaned up with it
            val userJob = coroutineContext[T5.v_2.b]
            if (userJob != null) {
                val cleanupHandler: kotlinx.coroutines.DisposableHandle = userJob.i(true, true, Y.c_2(callJob, 10))
                callJob.Q(i4.j(cleanupHandler, 0))
            }
            val deferred: T5.j0_2 =
                T5.A_2.e(engine, callContext.K(i4.i_2(callContext)), i4.b_2(engine, requestData, null), 2)
            return deferred.o()
        }

        // Replaces each {} in messagePattern with the next argument, left to right: "a {} b {}"
        // with 1 and 2 gives "a 1 b 2". Surplus arguments are ignored, and surplus placeholders
        // stay as written. A pattern with no placeholder at all comes back as the same string. A
        // null pattern returns a null message along with the arguments and the throwable.
        fun formatMessage(messagePattern: String?, argArray: Array<Any?>?): org.slf4j.helpers.FormattingTuple {
            var args = argArray
            val lastArg = if (args != null && args.isNotEmpty()) args[args.size - 1] else null
            val throwable = lastArg as? Throwable
            // A trailing Throwable is reported separately and not used as a parameter
            if (throwable != null) {
                if (args == null || args.isEmpty()) {
                    throw IllegalStateException("non-sensical empty or null argument array")
                }
                // With arguments (1, ex), the array shrinks to (1) and ex is returned as the
                // throwable. A lone Throwable leaves an empty array, so the pattern is copied
                // without substitution.
                val trimmedSize = args.size - 1
                val trimmed = arrayOfNulls<Any>(trimmedSize)
                if (trimmedSize > 0) {
                    System.arraycopy(args, 0, trimmed, 0, trimmedSize)
                }
                args = trimmed
            }
            if (messagePattern == null) {
                return org.slf4j.helpers.FormattingTuple(null, args, throwable)
            }
            if (args == null) {
                // Reached only without a throwable, since a throwable can only come from a
                // non-null array.
                return org.slf4j.helpers.FormattingTuple(messagePattern, null, null)
            }
            val builder = StringBuilder(messagePattern.length + 50)
            var start = 0
            var argIndex = 0
            while (argIndex < args.size) {
                var index = messagePattern.indexOf("{}", start)
                if (index == -1) {
                    if (start == 0) {
                        return org.slf4j.helpers.FormattingTuple(messagePattern, args, throwable)
                    }
                    builder.append(messagePattern, start, messagePattern.length)
                    return org.slf4j.helpers.FormattingTuple(builder.toString(), args, throwable)
                }
                // A single backslash right before {} escapes it. "x \{} {}" with argument A gives
                // "x {} A": the backslash is dropped, '{' is written, and argIndex steps back so
                // that A fills the next placeholder. The '}' is copied with the text that follows.
                if (index != 0 && messagePattern[index - 1] == '\\') {
                    if (index >= 2 && messagePattern[index - 2] == '\\') {
                        // Escaped backslash: the placeholder is still substituted
                        builder.append(messagePattern, start, index - 1)
                        // Copying stops one character before the placeholder, so two backslashes
                        // before {} leave a single backslash followed by the argument.
                        appendParameter(builder, args[argIndex], HashMap())
                        index += 2
                    } else {
                        // Escaped placeholder: a literal "{" is written and the argument is reused
                        argIndex--
                        builder.append(messagePattern, start, index - 1)
                        builder.append('{')
                        index++
                    }
                } else {
                    builder.append(messagePattern, start, index)
                    appendParameter(builder, args[argIndex], HashMap())
                    index += 2
                }
                start = index
                argIndex++
            }
            // Appends whatever follows the last substituted placeholder, including any further {}
            // that had no argument.
            builder.append(messagePattern, start, messagePattern.length)
            return org.slf4j.helpers.FormattingTuple(builder.toString(), args, throwable)
        }

        // Renders o into builder as its toString() text, except for arrays. Primitive arrays are
        // listed as "[1, 2, 3]", with bytes and shorts shown as int values, and object arrays are
        // rendered recursively. A toString() that throws is reported through slf4j's Util.report
        // and shown as "[FAILED toString()]".
        fun appendParameter(builder: StringBuilder, o: Any?, seen: HashMap<Any?, Any?>) {
            if (o == null) {
                builder.append("null")
                return
            }
            if (!o.javaClass.isArray) {
                try {
                    builder.append(o.toString())
                } catch (t: Throwable) {
                    org.slf4j.helpers.Util.report("Failed toString() invocation on an object of type [" + o.javaClass.name + "]", t)
                    builder.append("[FAILED toString()]")
                }
                return
            }
            if (o is BooleanArray) {
                builder.append('[')
                for (i in o.indices) {
                    builder.append(o[i])
                    if (i != o.size - 1) builder.append(", ")
                }
                builder.append(']')
            } else if (o is ByteArray) {
                builder.append('[')
                for (i in o.indices) {
                    builder.append(o[i].toInt())
                    if (i != o.size - 1) builder.append(", ")
                }
                builder.append(']')
            } else if (o is CharArray) {
                builder.append('[')
                for (i in o.indices) {
                    builder.append(o[i])
                    if (i != o.size - 1) builder.append(", ")
                }
                builder.append(']')
            } else if (o is ShortArray) {
                builder.append('[')
                for (i in o.indices) {
                    builder.append(o[i].toInt())
                    if (i != o.size - 1) builder.append(", ")
                }
                builder.append(']')
            } else if (o is IntArray) {
                builder.append('[')
                for (i in o.indices) {
                    builder.append(o[i])
                    if (i != o.size - 1) builder.append(", ")
                }
                builder.append(']')
            } else if (o is LongArray) {
                builder.append('[')
                for (i in o.indices) {
                    builder.append(o[i])
                    if (i != o.size - 1) builder.append(", ")
                }
                builder.append(']')
            } else if (o is FloatArray) {
                builder.append('[')
                for (i in o.indices) {
                    builder.append(o[i])
                    if (i != o.size - 1) builder.append(", ")
                }
                builder.append(']')
            } else if (o is DoubleArray) {
                builder.append('[')
                for (i in o.indices) {
                    builder.append(o[i])
                    if (i != o.size - 1) builder.append(", ")
                }
                builder.append(']')
            } else {
                val array = o as Array<*>
                builder.append('[')
                // Arrays already being printed are shown as "..." to stop endless recursion
                if (!seen.containsKey(array)) {
                    // seen is keyed by the array itself, and Java arrays use identity for equals
                    // and hashCode, so only the same instance counts. An array that holds itself
                    // prints as "[[...]]". The entry is removed afterwards, so the same array can
                    // still appear again as a sibling.
                    seen[array] = null
                    for (i in array.indices) {
                        appendParameter(builder, array[i], seen)
                        if (i != array.size - 1) builder.append(", ")
                    }
                    seen.remove(array)
                } else {
                    builder.append("...")
                }
                builder.append(']')
            }
        }

        // ---- Forms the screens call under other names ----

        @JvmStatic
        fun displayBackButtonWithTitle(fragment: Fragment?, title: String, isBackVisible: Boolean) =
            setToolbarTitle(fragment, title, isBackVisible)

        // Forwards unchanged to setToolbarTitle, as displayBackButtonWithTitle does.
        @JvmStatic
        fun showMessage(fragment: Fragment?, title: String, isBackVisible: Boolean) =
            setToolbarTitle(fragment, title, isBackVisible)

        // getSystemDisplayMetrics, generateId, throwIfFailed and isInternetAvailable each forward
        // unchanged to the helper they call.
        @JvmStatic
        fun getSystemDisplayMetrics(): DisplayMetrics = getDisplayMetrics()

        @JvmStatic
        fun generateId(): String = generateUniqueId()

        @JvmStatic
        fun throwIfFailed(value: Any?) = throwOnFailure(value)

        @JvmStatic
        fun isInternetAvailable(context: Context?): Boolean = isNetworkConnected(context)

        /** The reply in text style [style] (the styles of the editors' style list). */
        @JvmStatic
        fun formatLogMessage(style: Int, text: String): String = mapMessageVariant(style, text)

        /** A reply limit: 0 (no limit) shows [unlimitedLabel]. */
        @JvmStatic
        fun formatCount(count: Int, unlimitedLabel: String): String =
            if (count <= 0) unlimitedLabel else count.toString()

        /** The report rows as CSV (see reportsToCsv); other entries are skipped. */
        @JvmStatic
        fun toCsv(rows: List<*>): String = reportsToCsv(ArrayList(rows.filterIsInstance<ReportModel>()))

        // Logs a warning with the error's text and stack trace under a fixed tag; the error is not
        // rethrown.
        @JvmStatic
        fun handleError(error: Throwable) {
            android.util.Log.w("AutoReply", error.toString(), error)
        }

        // Compares only the night bits of uiMode, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
        // both count as light.
        @JvmStatic
        fun isDarkTheme(context: Context): Boolean =
            (context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES

        /** Navigates the fragment's nav controller to a destination or action id. */
        @JvmStatic
        fun navigate(fragment: Fragment, id: Int) {
            // NavHostFragment.findNavController throws IllegalStateException for a fragment that
            // is not inside a NavHostFragment.
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(id)
        }

        // Does the same as the two-argument form but passes args to the destination; args may be
        // null.
        @JvmStatic
        fun navigate(fragment: Fragment, id: Int, args: Bundle?) {
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(id, args)
        }

        @JvmStatic
        fun navigateWithArgs(fragment: Fragment, id: Int, args: Bundle?) = navigate(fragment, id, args)

        // Returns a fresh list on each call, so callers may change it freely. It holds the 33
        // placeholder tags in a fixed order, with only tagName set on each TagModel.
        fun getTags(ignored: Any?): ArrayList<TagModel> {
            val list = ArrayList<TagModel>()
            list.add(TagModel().apply { tagName = "#App_URL" })
            list.add(TagModel().apply { tagName = "#ReceivedMessage" })
            list.add(TagModel().apply { tagName = "#SenderName" })
            list.add(TagModel().apply { tagName = "#SenderFirstName" })
            list.add(TagModel().apply { tagName = "#SenderLastName" })
            list.add(TagModel().apply { tagName = "#AppointmentNumber" })
            list.add(TagModel().apply { tagName = "#TodayUsersReceivedMessageCount" })
            list.add(TagModel().apply { tagName = "#UsersReceivedMessageCount" })
            list.add(TagModel().apply { tagName = "#TodayUsersReplyMessageCount" })
            list.add(TagModel().apply { tagName = "#UsersReplyMessageCount" })
            list.add(TagModel().apply { tagName = "#TodayGroupUserReceivedMessageCount" })
            list.add(TagModel().apply { tagName = "#GroupUserReceivedMessageCount" })
            list.add(TagModel().apply { tagName = "#TodayGroupUserReplyMessageCount" })
            list.add(TagModel().apply { tagName = "#GroupUserReplyMessageCount" })
            list.add(TagModel().apply { tagName = "#BatteryLevel" })
            list.add(TagModel().apply { tagName = "#Date" })
            list.add(TagModel().apply { tagName = "#Time_12H" })
            list.add(TagModel().apply { tagName = "#Time_24H" })
            list.add(TagModel().apply { tagName = "#AM_PM" })
            list.add(TagModel().apply { tagName = "#DAY_OF_WEEK" })
            list.add(TagModel().apply { tagName = "#day_of_week" })
            list.add(TagModel().apply { tagName = "#DAY_OF_MONTH" })
            list.add(TagModel().apply { tagName = "#DAY_OF_YEAR" })
            list.add(TagModel().apply { tagName = "#MONTH" })
            list.add(TagModel().apply { tagName = "#MONTH_NUMBER" })
            list.add(TagModel().apply { tagName = "#YEAR" })
            list.add(TagModel().apply { tagName = "#Hour_12" })
            list.add(TagModel().apply { tagName = "#Hour_24" })
            list.add(TagModel().apply { tagName = "#MINUTE" })
            list.add(TagModel().apply { tagName = "#Random_A_to_Z" })
            list.add(TagModel().apply { tagName = "#Random_a_to_z" })
            list.add(TagModel().apply { tagName = "#Random_ASCII" })
            list.add(TagModel().apply { tagName = "#Random_0_to_100" })
            return list
        }

        // Starts with a space and four line breaks, then gives one labelled line each for the
        // product, model, manufacturer and Android release read from Build.
        fun getDeviceInfo(): String {
            return " \n\n\n\nDeviceName: " + Build.PRODUCT + "\nModel: " + Build.MODEL +
                    "\nManufacture: " + Build.MANUFACTURER + "\nOSVersion:  " + Build.VERSION.RELEASE
        }

        // The metrics come from the system-level Resources rather than from any Context.
        fun getDisplayMetrics(): DisplayMetrics {
            return Resources.getSystem().displayMetrics
        }

        // From API 24 (N), the overload with flags is used with FROM_HTML_MODE_LEGACY; older
        // releases only have the one-argument form.
        fun fromHtml(s: String): Spanned {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY)
            }
            return Html.fromHtml(s)
        }

        // Returns 25 characters, each drawn on its own from the 62 digits and ASCII letters, so
        // characters may repeat.
        fun generateRandomString(callbacks: ComponentCallbacks): String {
            val digits = ('0'..'9').toList().toTypedArray()
            val upperCase = ('A'..'Z').toList().toTypedArray()
            val lowerCase = ('a'..'z').toList().toTypedArray()
            val characters = digits + upperCase + lowerCase
            return (1..25).map { characters.random() }.joinToString("")
        }

        // Each known error type maps to a fixed result. Anything else ends in GetCredentialCustomException with
        // the raw type string.
        fun toCredentialException(message: CharSequence?, errorType: String): androidx.credentials.exceptions.GetCredentialException {
            // Only exact, case-sensitive matches count, and message is handed on unchanged, null
            // included.
            when (errorType) {
                "android.credentials.GetCredentialException.TYPE_UNKNOWN" -> return androidx.credentials.exceptions.GetCredentialUnknownException(message)
                "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION" -> return androidx.credentials.exceptions.GetCredentialUnsupportedException(message)
                "android.credentials.GetCredentialException.TYPE_INTERRUPTED" -> return androidx.credentials.exceptions.GetCredentialInterruptedException(message)
                "android.credentials.GetCredentialException.TYPE_USER_CANCELED" -> return androidx.credentials.exceptions.GetCredentialCancellationException(message)
                "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL" -> return androidx.credentials.exceptions.NoCredentialException(message)
                "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION" -> return androidx.credentials.exceptions.GetCredentialProviderConfigurationException(message)
            }
            // Any type with this prefix goes to B1.a_2.l0. If that throws V.a_2, the text and the
            // type go to GetCredentialCustomException instead.
            if (errorType.startsWith("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION", false)) {
                val text = message?.toString()
                return try {
                    if (!errorType.startsWith("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION", false)) {
                        throw V.a_2()
                    }
                    B1.a_2.l0(errorType, text)
                } catch (e: V.a_2) {
                    androidx.credentials.exceptions.GetCredentialCustomException(errorType, text)
                }
            }
            return androidx.credentials.exceptions.GetCredentialCustomException(errorType, message)
        }
    }
}
