/*
 * Models one payment method entry of a payment-methods response; every field defaults to null, so
 * keys missing from the JSON decode as null.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class GetPaymentMethodsResponseBodyInner (
    val type: Type? = null,
    val name: String? = null,
    val available: Boolean? = null,
    val default: Boolean? = null,
    val bindings: List<PaymentBinding>? = null,
    val attributes: Map<String, String>? = null
)
{

    /**
     * kotlinx.serialization matches these by constant name rather than value; each value here
     * equals its name.
     */
    @Serializable
    enum class Type(val value: String){
        RECURRENT("RECURRENT"),
        GIFT_CERTIFICATE("GIFT_CERTIFICATE"),
        BANK_CARD("BANK_CARD"),
        SBP("SBP"),
        SBER_PAY("SBER_PAY"),
        CASH("CASH"),
        YANDEX_PAY("YANDEX_PAY")
    }
}
