/*
 * Holds one JSON record about a purchase (id, date, price, count, option list) for
 * kotlinx.serialization, with two nested enums limiting the type and channel fields to fixed
 * lowercase wire strings. Each property maps to its JSON key through @SerialName.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer requires every property without a default, so a missing key fails
 * decoding; only locationFormat and images may be absent and then become null.
 */
@Serializable

data class AskFeedbackResponse (

    @SerialName(value = "purchaseId") 
    val purchaseId: kotlin.String,

    @SerialName(value = "date") 
    val date: kotlin.String,

    @SerialName(value = "price") 
    val price: kotlin.Double,

    @SerialName(value = "count") 
    val count: kotlin.Int,

    @SerialName(value = "type") 
    val type: AskFeedbackResponse.Type,

    @SerialName(value = "options") 
    val options: kotlin.collections.List<FeedbackOptions>,

    @SerialName(value = "channel") 
    val channel: AskFeedbackResponse.Channel,

    @SerialName(value = "location_format") 
    val locationFormat: kotlin.String? = null,

    @SerialName(value = "images") 
    val images: kotlin.collections.List<kotlin.String>? = null

) {


    /**
     * Values: DELIVERY,PICKUP,SHOP,UNSPECIFIED
     */
    @Serializable
    enum class Type(val value: kotlin.String) {

        @SerialName(value = "delivery") DELIVERY("delivery"),
        @SerialName(value = "pickup") PICKUP("pickup"),
        @SerialName(value = "shop") SHOP("shop"),
        @SerialName(value = "unspecified") UNSPECIFIED("unspecified");

    }

    /**
     * Values: B2B,B2C,UNSPECIFIED
     */
    @Serializable
    enum class Channel(val value: kotlin.String) {

        @SerialName(value = "b2b") B2B("b2b"),
        @SerialName(value = "b2c") B2C("b2c"),
        @SerialName(value = "unspecified") UNSPECIFIED("unspecified");

    }

}
