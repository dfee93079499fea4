/*
 * Wraps the HttpTransaction list and Creator in a Log that GSON writes as the document root;
 * equality, hashing and toString all defer to that Log.
 */
package com.chuckerteam.chucker.internal.data.har

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.chuckerteam.chucker.internal.data.har.log.Creator
import com.google.gson.annotations.SerializedName

/**
 * Supports constructing HAR from a list of HttpTransaction
 *
 * Serialized with the GSON library
 */
internal class Har(list: List<HttpTransaction>, creator: Creator) {

    /**
     * As the only serialized field, this becomes the single top-level "log" key of the output.
     */
    @SerializedName("log")
    private val log = Log(list, creator)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Har) return false

        if (log != other.log) return false

        return true
    }

    override fun hashCode(): Int {
        return log.hashCode()
    }

    override fun toString(): String {
        return "Har(log=$log)"
    }

}
