/*
 * Serializable response carrying a success flag and an optional payment method that is null when
 * omitted.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateCartPaymentMethodResponse(
    val success: Boolean,
    val paymentMethod: PaymentMethod? = null,
) {
    @Serializable
    enum class PaymentMethod(val value: String) {
        /**
         * Wire names come from SerialName, not the constant names.
         */
        @SerialName("CARD") cARD("CARD"),
        @SerialName("CASH") cASH("CASH"),
        @SerialName("BONUS") bONUS("BONUS"),
    }
}
