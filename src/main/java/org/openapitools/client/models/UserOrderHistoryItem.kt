/*
 * Models one entry of a user's order history for kotlinx.serialization, binding each JSON key to a
 * typed property, with the nested Status enum for the order state. Only comment may be absent and
 * then becomes null; a missing key for any other property makes decoding fail.
 */
package org.openapitools.client.models

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserOrderHistoryItem(

    @SerialName(value = "id") val id: kotlin.String,

    @SerialName(value = "storeId") val storeId: kotlin.String,

    @SerialName(value = "status") val status: Status,

    @Contextual @SerialName(value = "createdAt") val createdAt: OffsetDateTime,

    @SerialName(value = "totalPrice") val totalPrice: kotlin.String,

    @SerialName(value = "delivery") val delivery: UserOrderHistoryItemDelivery,

    @SerialName(value = "itemsTotal") val itemsTotal: kotlin.Int,

    @SerialName(value = "itemsPreview") val itemsPreview: kotlin.collections.List<UserOrderHistoryItemPreview>,

    @SerialName(value = "comment") val comment: kotlin.String? = null

) {

    /**
     * Values: COMPLETED,CANCELLED,DELIVERING
     */
    @Serializable
    enum class Status(val value: kotlin.String) {

        @SerialName(value = "COMPLETED") COMPLETED("COMPLETED"),
        @SerialName(value = "CANCELLED") CANCELLED("CANCELLED"),
        @SerialName(value = "DELIVERING") DELIVERING("DELIVERING"),

    }
}
