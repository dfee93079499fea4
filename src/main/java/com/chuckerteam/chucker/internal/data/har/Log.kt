/*
 * Builds the body of a HAR log. The version is fixed to "1.2", the creator is the one given, and
 * there is one Entry per HttpTransaction, in list order. GSON writes each field under its
 * annotated name. Browser, pages and comment are never assigned, so they stay null. Equality,
 * hashing and toString cover all six fields.
 */
package com.chuckerteam.chucker.internal.data.har

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.chuckerteam.chucker.internal.data.har.log.Browser
import com.chuckerteam.chucker.internal.data.har.log.Creator
import com.chuckerteam.chucker.internal.data.har.log.Entry
import com.google.gson.annotations.SerializedName

/**
 * Supports constructing HAR from a list of HttpTransaction
 *
 * Serialized with the GSON library
 */
class Log {

    @SerializedName("version")
    private val version: String

    @SerializedName("creator")
    private val creator: Creator

    @SerializedName("browser")
    private val browser: Browser? = null

    @SerializedName("pages")
    private val pages: List<Any>? = null

    @SerializedName("entries")
    private val entries: List<Entry>

    @SerializedName("comment")
    private val comment: String? = null

    constructor(list: List<HttpTransaction>, creator: Creator) {
        version = "1.2"
        this.creator = creator
        entries = list.map { Entry(it) }
    }

    /**
     * Calling this constructor always throws NullPointerException, so a usable instance comes only
     * from the list constructor.
     */
    constructor() {
        throw NullPointerException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Log) return false

        if (version != other.version) return false
        if (creator != other.creator) return false
        if (browser != other.browser) return false
        if (pages != other.pages) return false
        if (entries != other.entries) return false
        if (comment != other.comment) return false

        return true
    }

    /**
     * Combines the fields in declaration order with multiplier 31, and each null optional field
     * adds 0, so logs with equal fields get equal hashes.
     */
    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + creator.hashCode()
        result = 31 * result + (browser?.hashCode() ?: 0)
        result = 31 * result + (pages?.hashCode() ?: 0)
        result = 31 * result + entries.hashCode()
        result = 31 * result + (comment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Log(version=$version, creator=$creator, browser=$browser, pages=$pages, entries=$entries, comment=$comment)"
    }

}
