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

    fun setTagTitleRaw(tagTitle: String) {
        this.tagTitle = tagTitle
    }
}
