/*
 * Holds one purchase's details (id, date, price, count, fulfilment type, channel, options) as JSON
 * through kotlinx.serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present when decoding, while location_format and images become
 * null if their keys are missing.
 */
@Serializable
data class AskFeedbackResponse(
    @SerialName("purchaseId") val purchaseId: String,
    @SerialName("date") val date: String,
    @SerialName("price") val price: Double,
    @SerialName("count") val count: Int,
    @SerialName("type") val type: Type,
    @SerialName("options") val options: List<FeedbackOptions>,
    @SerialName("channel") val channel: Channel,
    @SerialName("location_format") val locationFormat: String? = null,
    @SerialName("images") val images: List<String>? = null,
) {

    @Serializable
    enum class Type(val value: String) {
        @SerialName("delivery") DELIVERY("delivery"),
        @SerialName("pickup") PICKUP("pickup"),
        @SerialName("shop") SHOP("shop"),
        @SerialName("unspecified") UNSPECIFIED("unspecified")
    }

    @Serializable
    enum class Channel(val value: String) {
        @SerialName("b2b") B2B("b2b"),
        @SerialName("b2c") B2C("b2c"),
        @SerialName("unspecified") UNSPECIFIED("unspecified")
    }
}
