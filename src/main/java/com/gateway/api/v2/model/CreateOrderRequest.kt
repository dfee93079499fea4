/*
 * Serializable order-creation request in which only cartId is required; its UUID needs a
 * contextual serializer registered in the format's module.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class CreateOrderRequest(
    @Contextual val cartId: UUID,
    val delivery: Delivery? = null,
    val comment: String? = null,
    val paymentMethod: PaymentMethod? = null
) {

    /**
     * JSON uses the SerialName values, not the lowercase-first constant names.
     */
    @Serializable
    enum class PaymentMethod(val value: String) {
        @SerialName(value = "CARD")
        cARD("CARD"),
        @SerialName(value = "CASH")
        cASH("CASH"),
        @SerialName(value = "BONUS")
        bONUS("BONUS")
    }

}
