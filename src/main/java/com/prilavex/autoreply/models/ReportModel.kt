/*
 * Carries one report row through three sets of names over the same six fields: the serialized
 * column keys, the list-row getters, and two families of setters for the row mappers. title reads
 * the group name, so a direct chat with no group has a null title while its sender is still in
 * name.
 */
package com.prilavex.autoreply.models

import com.google.gson.annotations.SerializedName

/**
 * One row of the message report: a received message with the reply sent to it (the report queries
 * select converName, groupName, receiveMessage, replyMessageText, createDate and packageName). A
 * ReportModel with no values is the ad slot the paged lists insert for users without Pro; its
 * toString() is empty.
 */
class ReportModel {

    /** The sender (converName). */
    @SerializedName("converName")
    var name: String? = null

    /** The group the message came from, if any (groupName). */
    @SerializedName("groupName")
    var alternateName: String? = null

    @SerializedName("receiveMessage")
    var receiveMessage: String? = null

    @SerializedName("replyMessageText")
    var replyMessage: String? = null

    /** When the message was received, as stored ("yyyy-MM-dd HH:mm:ss"). */
    @SerializedName("createDate")
    var date: String? = null

    @SerializedName("packageName")
    var packageName: String? = null

    // The list row reads the same values under these names.
    val title: String? get() = alternateName
    val body: String? get() = receiveMessage
    val description: String? get() = replyMessage
    val footer: String? get() = date

    // The row mappers of the report queries set the columns in select order through these.
    fun g(value: String?) { name = value }
    fun i(value: String?) { alternateName = value }
    fun k(value: String?) { receiveMessage = value }
    fun l(value: String?) { replyMessage = value }
    fun h(value: String?) { date = value }
    fun j(value: String?) { packageName = value }

    // The generated row mappers name the setters by column.
    fun setConverName(value: String?) { name = value }
    /**
     * Column-named setters exist only for these four fields; receiveMessage and packageName are
     * set through k and j or directly.
     */
    fun setGroupName(value: String?) { alternateName = value }
    fun setReplyMessageText(value: String?) { replyMessage = value }
    fun setCreateDate(value: String?) { date = value }

    /**
     * Joins only the non-null fields with single spaces. With name "Ann", receiveMessage "hi",
     * replyMessage "Hello" and the rest null, it gives "Ann hi Hello".
     */
    override fun toString(): String =
        listOfNotNull(name, alternateName, receiveMessage, replyMessage, date, packageName)
            .joinToString(" ")
}
