/*
 * Describes one selected payment method: a required type plus optional fields that default to null
 * when absent from decoded input.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class UpdateSelectedPaymentMethodRequestInner(val type: Type, val id: Long? = null, val amount: Int? = null, val bindingId: String? = null, val attributes: Map<String, String>? = null) {
    /**
     * Encoded by constant name, which matches each value string.
     */
    @Serializable
    enum class Type(val value: String) {
        RECURRENT("RECURRENT"),
        GIFT_CERTIFICATE("GIFT_CERTIFICATE"),
        BANK_CARD("BANK_CARD"),
        SBP("SBP"),
        SBER_PAY("SBER_PAY"),
        CASH("CASH"),
        YANDEX_PAY("YANDEX_PAY")
    }
}
