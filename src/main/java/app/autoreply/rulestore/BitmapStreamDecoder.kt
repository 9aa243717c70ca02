/*
 * Packs several unrelated roles into one class with three untyped fields: each constructor decides
 * what those fields hold, and so which interface methods can work. The image methods take a
 * BufferedImageStream from field b of the h_2 in streamFactory, reset it, and pass it with the
 * parser list and DecodeOptions to HeaderParsers or BitmapFactory. The pool methods draw from a
 * SynchronizedPool and fall back to an InstanceFactory. getRoot returns the ConstraintLayout that
 * bind stores. Calling a method that needs types its constructor did not set throws
 * ClassCastException.
 */
package app.autoreply.rulestore

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.autoreply.dao.DataConverters
import app.logging.AbstractLogger
import app.util.pool.ObjectPool
import app.util.pool.SynchronizedPool
import binding.RootBinding
import callbacks.Resetter
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.h_2
import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl
import di.DependencyScope
import imageheader.HeaderParsers
import imaging.BufferedImageStream
import imaging.Source
import memory.DecodeOptions
import params.ParameterList
import pooling.InstanceFactory
import pooling.PooledObject
import sentinel.EmptyValue
import streamutil.Checks
import streamutil.PassthroughStream
import java.io.IOException
import com.prilavex.autoreply.R
import androidx.viewbinding.ViewBindings

/**
 * Holds three values whose meaning depends on the constructor that was used:
 * a view binding, a stream image reader, a factory-backed pool, or plain holders.
 */
public class BitmapStreamDecoder : Source, ObjectPool, RootBinding {
    @JvmField
    val streamFactory: Any?

    @JvmField
    val glApiVersion: Any?

    @JvmField
    val parsers: Any?

    /** The database of the menu-reply-message DAO (the database constructor). */
    val db: AutoReplyDb_Impl get() = streamFactory as AutoReplyDb_Impl

    constructor(streamFactory: Any?, glApiVersion: Any?, parsers: Any?) {
        this.streamFactory = streamFactory
        this.glApiVersion = glApiVersion
        this.parsers = parsers
    }

    constructor(logger: AbstractLogger, scope: DependencyScope, parameters: ParameterList?) {
        streamFactory = logger
        glApiVersion = scope
        parsers = parameters
    }

    constructor(db: AutoReplyDb_Impl) {
        parsers = DataConverters()
        streamFactory = db
        // The adapter receives this instance before glApiVersion has been assigned, so it must not
        // read that field while it is being constructed.
        glApiVersion = ModelInsertionAdapter(this, 4)
    }

    constructor() {
        streamFactory = LinkedHashSet<Any?>()
        glApiVersion = LinkedHashMap<Any?, Any?>()
        parsers = EmptyValue
    }

    constructor(pool: SynchronizedPool<Any>, factory: InstanceFactory, resetter: Resetter) {
        parsers = pool
        streamFactory = factory
        glApiVersion = resetter
    }

    constructor(source: PassthroughStream?, parserList: ArrayList<*>?, arrayPool: DecodeOptions?) {
        Checks.checkNotNull(arrayPool, "Argument must not be null")
        glApiVersion = arrayPool
        Checks.checkNotNull(parserList, "Argument must not be null")
        parsers = parserList
        streamFactory = h_2(source, arrayPool)
    }

    override fun stopGrowingBuffers() {
        val stream = (streamFactory as h_2).b as BufferedImageStream
        stream.fixMarkLimit()
    }

    /**
     * Takes a pooled instance when the pool has one and otherwise creates one from the factory. It
     * logs only when the tag is loggable at level 2 (verbose). In both cases a PooledObject is
     * marked as not released, so that release can flag it again.
     */
    override fun acquire(): Any? {
        var instance = (parsers as SynchronizedPool<Any>).acquire()
        if (instance == null) {
            instance = (streamFactory as InstanceFactory).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + instance!!.javaClass.toString())
            }
        }

        if (instance is PooledObject) {
            instance.getVerifier().released = false
        }

        return instance
    }

    @Throws(IOException::class)
    override fun getOrientation(): Int {
        val parserList = parsers as List<*>
        val stream = (streamFactory as h_2).b as BufferedImageStream
        // Resetting first makes each read start from the stream's mark, so getOrientation,
        // getImageType and decodeBitmap can share one stream in any order.
        stream.reset()
        return HeaderParsers.getOrientation(parserList, stream, glApiVersion as DecodeOptions)
    }

    /**
     * Returns what the pool's release reports. A null instance throws before it reaches the pool,
     * through the !! when the id is 27 and through the MutableList cast otherwise.
     */
    override fun release(instance: Any?): Boolean {
        if (instance is PooledObject) {
            instance.getVerifier().released = true
        }

        // Variant 27 leaves the instance as it is; every other variant empties the list.
        when ((glApiVersion as Resetter).id) {
            27 -> {
            }
            else -> (instance as MutableList<*>).clear()
        }
        return (parsers as SynchronizedPool<Any>).release(instance!!)
    }

    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        val stream = (streamFactory as h_2).b as BufferedImageStream
        stream.reset()
        // Passing null for outPadding means no padding is reported, and the result is null when
        // the data cannot be decoded.
        return BitmapFactory.decodeStream(stream, null, options)
    }

    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType {
        val parserList = parsers as List<*>
        val stream = (streamFactory as h_2).b as BufferedImageStream
        stream.reset()
        return HeaderParsers.getType(parserList, stream, glApiVersion as DecodeOptions)
    }

    override fun getRoot(): View {
        return streamFactory as ConstraintLayout
    }

    companion object {
        @JvmStatic
        fun bind(view: View): BitmapStreamDecoder {
            // Throws NullPointerException with the resource name when the required FrameLayout
            // child is missing.
            val layout = ViewBindings.findChildViewById(view, R.id.frame_layout_00b3) as FrameLayout?
            if (layout == null) {
                val resourceName = view.resources.getResourceName(R.id.frame_layout_00b3)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            val rootLayout = view as ConstraintLayout
            // The root goes into both streamFactory and parsers, so getRoot returns the view that
            // was passed in. A view that is not a ConstraintLayout fails the cast above.
            return BitmapStreamDecoder(rootLayout, layout, rootLayout)
        }
    }
}
