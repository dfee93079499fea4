/*
 * Holds a serializable error payload with a code limited to one enum value, a message, and an
 * optional list of error details.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding the Contextual elements of errors needs a serializer for Any registered in the
 * serializers module; errors defaults to null when absent.
 */
@Serializable

data class VerifyUserEmail409Response (

    val code: Code,

    val message: kotlin.String,

    val errors: kotlin.collections.List<@Contextual kotlin.Any>? = null

) {

    /**
    * Values: EMAIL_CODE_VERIFICATION_FAILED
    */
    @Serializable
    enum class Code(val value: kotlin.String) {
        /**
         * The JSON string EmailCodeVerificationFailed maps to this constant; under default Json
         * settings any other code string fails decoding.
         */
        @SerialName(value = "EmailCodeVerificationFailed") EMAIL_CODE_VERIFICATION_FAILED("EmailCodeVerificationFailed");
    }

}
