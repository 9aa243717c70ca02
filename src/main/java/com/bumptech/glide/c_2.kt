package com.bumptech.glide

/** Glide under its short name. */
typealias c_2 = Glide
