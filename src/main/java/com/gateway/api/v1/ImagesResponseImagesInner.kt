/*
 * Describes one image entry as read from or written to JSON with kotlinx.serialization, each
 * property bound to a fixed JSON key.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, every property except limitationId must be present, and a missing limitationId
 * becomes null.
 */
@Serializable

data class ImagesResponseImagesInner (

    @SerialName("id")
    val id: kotlin.String,

    @SerialName("sort")
    val sort: kotlin.Int,

    @SerialName("url")
    val url: kotlin.String,

    @SerialName("isDefault")
    val isDefault: kotlin.Boolean,

    @SerialName("group")
    val group: ImagesResponseImagesInner.Group,

    @SerialName("b2b")
    val b2b: kotlin.Boolean,

    @SerialName("b2c")
    val b2c: kotlin.Boolean,

    @SerialName("limitationId")
    val limitationId: kotlin.String? = null

) {

    /**
     * 
     *
     * Values: custom,individual
     */
    @Serializable

    enum class Group(val value: kotlin.String) {

        /**
         * The SerialName string, not the constant name, is what appears in JSON, so any group
         * value other than these two strings fails decoding.
         */
        @SerialName("custom") CUSTOM("custom"),
        @SerialName("individual") INDIVIDUAL("individual");
    }

}
