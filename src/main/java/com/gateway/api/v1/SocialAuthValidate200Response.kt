/*
 * Serializable response body that pairs a session id and passport id with an operation kind and a
 * nested tokens object; each JSON key matches its property name, and the operation is read and
 * written as its enum string.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param passportId ID паспорта
 */

@Serializable

data class SocialAuthValidate200Response (
    @SerialName(value = "sessionId")
    val sessionId: kotlin.String,
    /* ID паспорта */
    @SerialName(value = "passportId")
    val passportId: kotlin.String,
    @SerialName(value = "operation")
    val operation: SocialAuthValidate200Response.Operation,
    @SerialName(value = "tokens")
    val tokens: SocialAuthValidate200ResponseTokens
) {

    /**
     * Values: REG,AUTH
     */
    @Serializable
    enum class Operation (val value: kotlin.String){
        /**
         * Encoded and decoded as the JSON string REG, and the value property holds the same text.
         */
        @SerialName(value = "REG") REG("REG"),
        /**
         * With default kotlinx.serialization settings, any operation string other than REG or AUTH
         * fails decoding.
         */
        @SerialName(value = "AUTH") AUTH("AUTH");
    }
}
