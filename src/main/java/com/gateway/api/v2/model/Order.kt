/*
 * Models an order for kotlinx.serialization. The required fields are id, status, items and
 * summary. The two @Contextual fields, the UUID id and the OffsetDateTime createdAt, need
 * contextual serializers registered in the format's SerializersModule, or encoding and decoding
 * fail.
 */
package com.gateway.api.v2.model

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An order in the v2 API model.
 *
 * number, createdAt, delivery, paymentMethod and comment are optional and default to null.
 */
@Serializable
data class Order(
    @Contextual
    val id: java.util.UUID,
    val status: Status,
    val items: List<Item>,
    val summary: CartSummary,
    val number: String? = null,
    @kotlinx.serialization.Contextual
    val createdAt: java.time.OffsetDateTime? = null,
    val delivery: Delivery? = null,
    val paymentMethod: PaymentMethod? = null,
    val comment: String? = null,
) {
    @Serializable
    enum class Status(val value: kotlin.String) {
        /**
         * This constant is written and read as NEW even though its Kotlin name is fresh.
         */
        @SerialName(value = "NEW") `fresh`("NEW"),
        @SerialName(value = "CONFIRMED") `confirmed`("CONFIRMED"),
        @SerialName(value = "PREPARING") `preparing`("PREPARING"),
        @SerialName(value = "DELIVERING") `delivering`("DELIVERING"),
        @SerialName(value = "DELIVERED") `delivered`("DELIVERED"),
        @SerialName(value = "CANCELLED") `cancelled`("CANCELLED")
    }
    @Serializable
    enum class PaymentMethod(val value: kotlin.String) {
        @SerialName(value = "CARD") `card`("CARD"),
        @SerialName(value = "CASH") `cash`("CASH"),
        @SerialName(value = "BONUS") `bonus`("BONUS")
    }
}
