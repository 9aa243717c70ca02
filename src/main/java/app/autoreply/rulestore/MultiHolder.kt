/*
 * Holds three untyped slots, primary, secondary and state, whose contents depend on the
 * constructor that built the object; kind records the choice and only toString reads it. The image
 * methods read primary as a ByteBuffer, secondary as a list of header parsers and state as an
 * ArrayPool. The layout methods read primary as a widget list, secondary as a reused
 * LayoutMeasureState and state as the root LayoutContainer. postLifecycleEvent needs the
 * LifecycleOwner constructor. A method called on an object built for another purpose casts its
 * slots to the wrong types.
 */
package app.autoreply.rulestore

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Z_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.y_2
import androidx.lifecycle.LifecycleOwner
import app.autoreply.dao.DataConverters
import app.reflect.Exceptions
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl
import imagereader.Source
import layout.LayoutContainer
import layout.LayoutWidget
import location.ObjectPool
import measure.LayoutMeasureState
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer

/**
 * Holder whose fields are read differently depending on [kind].
 */
class MultiHolder : Source, androidx.viewbinding.ViewBinding {
    companion object {
        @JvmField
        var instance: MultiHolder? = null
    }

    /**
     * Fixed at construction. Kind 1 selects the deep-link text in toString, and every other value
     * falls back to the default.
     */
    @JvmField
    val kind: Int

    /**
     * This is the only mutable slot. postLifecycleEvent replaces it with each runnable it posts,
     * so it always holds the most recent one.
     */
    @JvmField
    var state: Any? = null

    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    /** The database of the appointment DAO (kind 0). */
    val db: AutoReplyDb_Impl get() = primary as AutoReplyDb_Impl

    /**
     * The caller chooses kind and all three slots here, unlike the other constructors, which fix
     * them.
     */
    constructor(primary: Any?, kind: Int, secondary: Any?, state: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.state = state
    }

    override fun release() {
    }

    @Throws(IOException::class)
    override fun getOrientation(): Int {
        // Parsers are tried in list order, and the first result other than -1 wins. If rewind
        // returns null or no parser recognises the data, the result is -1. A null state throws at
        // pool!!.
        val parsers = secondary as List<*>
        val byteBuffer = com.bumptech.glide.util.ByteBufferUtil.rewind(primary as ByteBuffer)
        val pool = state as com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool?

        if (byteBuffer != null) {
            val size = parsers.size
            var i = 0
            while (i < size) {
                val parser = parsers[i] as com.bumptech.glide.load.ImageHeaderParser
                // The finally block resets the buffer to position 0 after each attempt, so the
                // next parser reads from the start. An exception from a parser still propagates
                // after the reset.
                val orientation = try {
                    parser.getOrientation(byteBuffer, pool!!)
                } finally {
                    (byteBuffer as Buffer).position(0)
                }
                if (orientation != -1) {
                    return orientation
                }
                i++
            }
        }
        return -1
    }

    /**
     * Copies the widget's behaviors and size into the shared measure state, then lets measurer.b
     * fill in the results. Those results are written back to the widget.
     */
    fun measureWidget(strategy: Int, measurer: androidx.constraintlayout.widget.f_2, widget: LayoutWidget): Boolean {
        val measure = secondary as LayoutMeasureState
        val behaviors = widget.dimensionBehaviors
        val matchDefaults = widget.matchConstraintDefaults
        measure.horizontalBehavior = behaviors[0]
        measure.verticalBehavior = behaviors[1]
        measure.width = widget.getWidth()
        measure.height = widget.getHeight()
        measure.needsResolve = false
        measure.strategy = strategy
        // For example, a horizontal behavior of 3 with a dimensionRatio of 1.5 and
        // matchDefaults[0] of 4 is passed to the measurer as 1. With a ratio of 0, it stays 3.
        val horizontalMatch = measure.horizontalBehavior == 3
        val verticalMatch = measure.verticalBehavior == 3
        val horizontalUsesRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalUsesRatio = verticalMatch && widget.dimensionRatio > 0.0f
        if (horizontalUsesRatio && matchDefaults[0] == 4) {
            measure.horizontalBehavior = 1
        }
        if (verticalUsesRatio && matchDefaults[1] == 4) {
            measure.verticalBehavior = 1
        }
        measurer.b(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.hasBaseline = measure.hasBaseline
        widget.setBaselineDistance(measure.baseline)
        // Resets strategy so the reused state does not keep it for the next call. needsResolve was
        // set to false before the measurer ran, so it can only be true if the measurer set it.
        measure.strategy = 0
        return measure.needsResolve
    }

    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        // The buffer is rewound first, so decoding always starts at the beginning of the buffer,
        // whatever earlier reads did.
        val byteBuffer = com.bumptech.glide.util.ByteBufferUtil.rewind(primary as ByteBuffer)

        return BitmapFactory.decodeStream(com.bumptech.glide.util.ByteBufferUtil.toStream(byteBuffer), null, options)
    }

    fun postLifecycleEvent(event: Lifecycle.Event?) {
        // The previous runnable is run directly before it is replaced in state.
        val previousRunnable = state as Z_2?
        previousRunnable?.run()
        val runnable = Z_2(primary as y_2, event)
        state = runnable
        (secondary as Handler).postAtFrontOfQueue(runnable)
    }

    fun layoutContainer(container: LayoutContainer, optimizationLevel: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        // The minimums are zeroed while the size is set and then restored. A saved negative
        // minimum comes back as 0, so a minWidth of -5 becomes 0.
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        // The layout runs on the container stored at construction, not on the container argument.
        val root = state as LayoutContainer
        root.optimizationLevel = optimizationLevel
        root.layout()
    }

    // Collects the children that have a match-constraint dimension.
    fun updateMatchWidgets(container: LayoutContainer) {
        @Suppress("UNCHECKED_CAST")
        val widgets = primary as ArrayList<Any?>
        // Clearing first means repeated calls replace the list instead of growing it. A child is
        // kept if either of its dimension behaviors is 3.
        widgets.clear()
        val size = container.children.size
        for (index in 0 until size) {
            val widget = container.children.get(index) as LayoutWidget
            val behaviors = widget.dimensionBehaviors
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                widgets.add(widget)
            }
        }
        // The dependency graph is marked invalid after the match list is rebuilt.
        container.dependencyGraph.invalidated = true
    }

    @Throws(IOException::class)
    override fun getImageType(): ImageType? {
        // The buffer is rewound before it is passed on, as in getOrientation.
        return Exceptions.parseImageType(secondary as List<*>, com.bumptech.glide.util.ByteBufferUtil.rewind(primary as ByteBuffer))
    }

    override fun getRoot(): View {
        return primary as ConstraintLayout
    }

    override fun toString(): String {
        // For example, a uri with action "VIEW" and no mime type gives "NavDeepLinkRequest{
        // uri=<uri> action=VIEW }". Fields that are null are left out.
        when (kind) {
            1 -> {
                val mimeType = state as String?
                val action = secondary as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = primary as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Handler() binds to the Looper of the constructing thread and throws if that thread has none.
     * state starts null, so the first postLifecycleEvent has no runnable to run.
     */
    constructor(owner: LifecycleOwner?) {
        kind = 3
        primary = y_2(owner)
        secondary = Handler()
    }

    /**
     * state gets a DataConverters instance, and secondary gets a ModelInsertionAdapter built with
     * this object and 1.
     */
    constructor(db: AutoReplyDb_Impl?) {
        kind = 0
        state = DataConverters()
        this.primary = db
        secondary = ModelInsertionAdapter(this, 1)
    }

    constructor(context: Context?, locationManager: LocationManager?) {
        kind = 5
        state = ObjectPool()
        this.primary = context
        this.secondary = locationManager
    }

    /**
     * The widget list and the measure state are created once here and reused by every later layout
     * call on this object.
     */
    constructor(container: LayoutContainer?) {
        kind = 6
        primary = ArrayList<Any?>()
        secondary = LayoutMeasureState()
        this.state = container
    }
}
