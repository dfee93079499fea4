/*
 * Holds one serializable payment entry with a required method type and optional id, amount,
 * binding id and string attributes, each defaulting to null.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every field except type has a default, decoding accepts input that omits them.
 */
@Serializable
data class UpdateSelectedPaymentMethodRequestInner(

    val type: Type,

    val id: Long? = null,

    val amount: Int? = null,

    val bindingId: String? = null,

    val attributes: Map<String, String>? = null,

    ) {

    /**
     * Each constant's SerialName matches its value string, so the encoded name and value agree; a
     * name outside this list fails decoding.
     */
    @Serializable
    enum class Type(val value: String) {

        @SerialName(value = "RECURRENT")
        RECURRENT("RECURRENT"),

        @SerialName(value = "GIFT_CERTIFICATE")
        GIFT_CERTIFICATE("GIFT_CERTIFICATE"),

        @SerialName(value = "BANK_CARD")
        BANK_CARD("BANK_CARD"),

        @SerialName(value = "SBP")
        SBP("SBP"),

        @SerialName(value = "SBER_PAY")
        SBER_PAY("SBER_PAY"),

        @SerialName(value = "CASH")
        CASH("CASH"),

        @SerialName(value = "YANDEX_PAY")
        YANDEX_PAY("YANDEX_PAY");
    }

}
