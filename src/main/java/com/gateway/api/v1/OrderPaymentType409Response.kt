/*
 * Models a JSON error body for an order payment conflict, read and written with
 * kotlinx.serialization. The code and message fields are required, while errors and description
 * fall back to null when the JSON omits them.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderPaymentType409Response (

    val code: Code,

    val message: kotlin.String,

    val errors: List<String>? = null,

    val description: kotlin.String? = null

) {

    /**
     * The SerialName on each constant sets the JSON string, and value keeps the same text for
     * callers that need it. By default, a code string not listed here makes decoding throw.
     */
    @Serializable
    enum class Code(val value: kotlin.String) {

        @SerialName(value = "ORDER_CANCELED") ORDER_CANCELED("ORDER_CANCELED"),
        @SerialName(value = "ORDER_PREPAY_ALREADY") ORDER_PREPAY_ALREADY("ORDER_PREPAY_ALREADY"),
        @SerialName(value = "ANDROID_PAY_CLIENT_NO_DATA") ANDROID_PAY_CLIENT_NO_DATA("ANDROID_PAY_CLIENT_NO_DATA"),
        @SerialName(value = "APPLE_PAY_CLIENT_NO_DATA") APPLE_PAY_CLIENT_NO_DATA("APPLE_PAY_CLIENT_NO_DATA"),
        @SerialName(value = "APPLE_PAY_RESPONSE_INVALID_AMOUNT") APPLE_PAY_RESPONSE_INVALID_AMOUNT("APPLE_PAY_RESPONSE_INVALID_AMOUNT"),
        @SerialName(value = "APPLE_PAY_RESPONSE_NO_DATA") APPLE_PAY_RESPONSE_NO_DATA("APPLE_PAY_RESPONSE_NO_DATA"),
        @SerialName(value = "ATTEMPT_PAID") ATTEMPT_PAID("ATTEMPT_PAID"),
        @SerialName(value = "RECURRENT_DISABLED") RECURRENT_DISABLED("RECURRENT_DISABLED"),
        @SerialName(value = "REGISTER_ORDER") REGISTER_ORDER("REGISTER_ORDER"),
        @SerialName(value = "UNKNOWN_ERROR") UNKNOWN_ERROR("UNKNOWN_ERROR"),
        @SerialName(value = "NOT_ALLOWED_ONLINE") NOT_ALLOWED_ONLINE("NOT_ALLOWED_ONLINE"),
        @SerialName(value = "BINDING_DISABLED") BINDING_DISABLED("BINDING_DISABLED"),
        /**
         * The Kotlin name B2_B_DISABLED differs from the wire string, but JSON still reads and
         * writes B2B_DISABLED through its SerialName.
         */
        @SerialName(value = "B2B_DISABLED") B2_B_DISABLED("B2B_DISABLED"),
        @SerialName(value = "PAYMENT_DISABLED") PAYMENT_DISABLED("PAYMENT_DISABLED");

    }

}
