/*
 * Describes an error reply body for kotlinx.serialization: a required code drawn from a fixed set,
 * a required message, and an optional list of extra error entries.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderPaymentTypeChange409Response(

    @SerialName(value = "code")
    val code: Code,

    @SerialName(value = "message")
    val message: kotlin.String,

    @SerialName(value = "errors")
    val errors: kotlin.collections.List<@Contextual Any>? = null
) {

    /**
     * Each constant's SerialName equals its value, so JSON "ATTEMPT_PAID" decodes to aTTEMPTPAID;
     * with default Json settings, a code outside these ten makes decoding throw.
     */
    @Serializable
    enum class Code(val value: kotlin.String) {
        @SerialName(value = "ORDER_CANCELED") oRDERCANCELED("ORDER_CANCELED"),
        @SerialName(value = "ORDER_PREPAY_ALREADY") oRDERPREPAYALREADY("ORDER_PREPAY_ALREADY"),
        @SerialName(value = "ANDROID_PAY_CLIENT_NO_DATA") aNDROIDPAYCLIENTNODATA("ANDROID_PAY_CLIENT_NO_DATA"),
        @SerialName(value = "APPLE_PAY_CLIENT_NO_DATA") aPPLEPAYCLIENTNODATA("APPLE_PAY_CLIENT_NO_DATA"),
        @SerialName(value = "APPLE_PAY_RESPONSE_INVALID_AMOUNT") aPPLEPAYRESPONSEINVALIDAMOUNT("APPLE_PAY_RESPONSE_INVALID_AMOUNT"),
        @SerialName(value = "APPLE_PAY_RESPONSE_NO_DATA") aPPLEPAYRESPONSENODATA("APPLE_PAY_RESPONSE_NO_DATA"),
        @SerialName(value = "ATTEMPT_PAID") aTTEMPTPAID("ATTEMPT_PAID"),
        @SerialName(value = "DISABLED_RECURRENT") dISABLEDRECURRENT("DISABLED_RECURRENT"),
        @SerialName(value = "REGISTER_ORDER") rEGISTERORDER("REGISTER_ORDER"),
        @SerialName(value = "UNKNOWN_ERROR") uNKNOWNERROR("UNKNOWN_ERROR")
    }

}
