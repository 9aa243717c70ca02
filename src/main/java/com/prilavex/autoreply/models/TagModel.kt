package com.prilavex.autoreply.models

import base.NavDestinationFilter
import com.google.gson.annotations.SerializedName

class TagModel : NavDestinationFilter() {

    @SerializedName("tagTitle")
    var tagTitle: String = ""

    @SerializedName("message")
    var message: String = ""

    /**
     * Defaults to true, so a tag parsed from JSON without isActive counts as active.
     */
    @SerializedName("isActive")
    var isActive: Boolean = true

    /** The tag's title under the names that the tag list and the rule editor use. */
    var tagName: String
        get() = tagTitle
        set(value) { tagTitle = value }

    fun tagName(): String = tagTitle

    fun setTagTitleRaw(tagTitle: String) {
        this.tagTitle = tagTitle
    }
}
