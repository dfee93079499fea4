/*
 * Models one entry of a payment-methods response body for kotlinx.serialization; every property is
 * nullable with a null default, so any key missing from the input decodes as null.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetPaymentMethodsResponseBodyInner(

    @SerialName("type")
    val type: Type? = null,

    @SerialName("name")
    val name: String? = null,

    @SerialName("available")
    val available: Boolean? = null,

    @SerialName("default")
    val default: Boolean? = null,

    @SerialName("bindings")
    val bindings: List<PaymentBinding>? = null,

    @SerialName("attributes")
    val attributes: Map<String, String>? = null

) {

    @Serializable
    enum class Type(val value: String) {

        @SerialName(value = "RECURRENT") RECURRENT("RECURRENT"),
        @SerialName(value = "GIFT_CERTIFICATE") GIFT_CERTIFICATE("GIFT_CERTIFICATE"),
        @SerialName(value = "BANK_CARD") BANK_CARD("BANK_CARD"),
        @SerialName(value = "SBP") SBP("SBP"),
        @SerialName(value = "SBER_PAY") SBER_PAY("SBER_PAY"),
        @SerialName(value = "CASH") CASH("CASH"),
        @SerialName(value = "YANDEX_PAY") YANDEX_PAY("YANDEX_PAY")
    }

}
