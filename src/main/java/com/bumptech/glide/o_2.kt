package com.bumptech.glide

/** Glide's RequestManager under its short name. */
typealias o_2 = RequestManager
