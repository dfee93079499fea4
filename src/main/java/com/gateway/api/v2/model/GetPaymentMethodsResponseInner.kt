/*
 * Holds one entry of a payment methods response as a kotlinx serializable class. Every field is
 * nullable and defaults to null, so a JSON object that lacks a key still decodes.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName gives the exact JSON key, including "default".
 */
@Serializable


data class GetPaymentMethodsResponseInner (

    @SerialName(value = "type")
    val type: Type? = null,

    @SerialName(value = "name")
    val name: kotlin.String? = null,

    @SerialName(value = "available")
    val available: kotlin.Boolean? = null,

    @SerialName(value = "default")
    val default: kotlin.Boolean? = null,

    @SerialName(value = "bindings")
    val bindings: kotlin.collections.List<PaymentBinding>? = null,

    @SerialName(value = "attributes")
    val attributes: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

) {

    /**
     * Values: RECURRENT,GIFT_CERTIFICATE,BANK_CARD,SBP,SBER_PAY,CASH,YANDEX_PAY
     */
    @Serializable

    enum class Type(val value: kotlin.String) {

        /**
         * Each constant's value repeats its SerialName, which gives the wire string without going
         * through the serializer.
         */
        @SerialName(value = "RECURRENT")
        rECURRENT("RECURRENT"),

        @SerialName(value = "GIFT_CERTIFICATE")
        gIFTCERTIFICATE("GIFT_CERTIFICATE"),

        @SerialName(value = "BANK_CARD")
        bANKCARD("BANK_CARD"),

        @SerialName(value = "SBP")
        sBP("SBP"),

        /**
         * taldaVel maps to SBER_PAY in JSON because SerialName, not the constant name, sets the
         * encoded text.
         */
        @SerialName(value = "SBER_PAY")
        taldaVel("SBER_PAY"),

        @SerialName(value = "CASH")
        cASH("CASH"),

        @SerialName(value = "YANDEX_PAY")
        yANDEXPAY("YANDEX_PAY");

    }

}
