/*
 * Marks the new BufferedImageStream before anything reads it, so the mark sits at the stream's
 * first byte and readers can reset to it while within MARK_READ_LIMIT bytes.
 */
package com.bumptech.glide.load.data

import imaging.BufferedImageStream
import memory.DecodeOptions
import streamutil.PassthroughStream

/**
 * The rewinder of an image stream (InputStreamRewinder): [b] buffers the source and is marked so
 * each header parser can read from the start again.
 */
class h_2(source: PassthroughStream?, arrayPool: DecodeOptions?) {
    @JvmField
    val b = BufferedImageStream(source, arrayPool).also { it.mark(MARK_READ_LIMIT) }

    companion object {
        /**
         * 5 * 1024 * 1024 = 5,242,880 bytes.
         */
        const val MARK_READ_LIMIT = 5 * 1024 * 1024
    }
}
