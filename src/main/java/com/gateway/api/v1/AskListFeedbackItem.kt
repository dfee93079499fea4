/*
 * Models one purchase feedback record for kotlinx.serialization; locationFormat and images default
 * to null so input may omit them, and locationFormat uses the key location_format.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class AskListFeedbackItem(
    public val purchaseId: String,
    public val type: Type,
    public val options: List<FeedbackOptions>,
    public val channel: Channel,
    public val date: String,
    public val price: Double,
    public val count: Int,
    @SerialName("location_format")
    public val locationFormat: String? = null,
    public val images: List<String>? = null
) {
    /**
     * Each constant's value equals its SerialName, so value gives the same string the serializer
     * writes.
     */
    @Serializable
    public enum class Type(
        public val `value`: String
    ) {
        @SerialName("delivery")
        DELIVERY("delivery"),
        @SerialName("pickup")
        PICKUP("pickup"),
        @SerialName("shop")
        SHOP("shop"),
        @SerialName("unspecified")
        UNSPECIFIED("unspecified"),
    }

    /**
     * Under default settings, decoding a channel string outside these names throws.
     */
    @Serializable
    public enum class Channel(
        public val `value`: String
    ) {
        @SerialName("b2b")
        B2B("b2b"),
        @SerialName("b2c")
        B2C("b2c"),
        @SerialName("unspecified")
        UNSPECIFIED("unspecified"),
    }
}
