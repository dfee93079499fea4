/*
 * Serializable notice content holding a title, text and a type, where each type constant carries
 * its own string value.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BaseNoticeDetails(
    val title: String,
    val text: String,
    val type: Type,
) {

    /**
     * Each constant's SerialName equals its value, so the JSON name and value match.
     */
    @Serializable
    enum class Type(
        val value: String
    ) {
        @SerialName("success")
        SUCCESS("success"),

        @SerialName("error")
        ERROR("error"),

        @SerialName("info")
        INFO("info"),
    }
}
