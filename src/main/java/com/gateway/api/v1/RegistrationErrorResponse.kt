/*
 * Describes a failed registration in JSON: a fixed error code from the nested enum, a summary
 * message, and a list of detail entries that each hold their own message.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class RegistrationErrorResponse (

    @SerialName(value = "code")
    val code: Code,

    @SerialName(value = "message")
    val message: String,

    @SerialName(value = "errors")
    val errors: List<RegistrationErrorResponseErrorsInner>

) {

    /**
     *
     * Values: FMT_MISMATCH,TEL_DUPLICATE_FOUND,EMAIL_ALREADY_TAKEN,FORBIDDEN_EMAIL
     */
    @Serializable
    enum class Code(val value: String) {

                /**
                 * Each constant serializes to its own name, and its value property holds the same
                 * string.
                 */
                @SerialName(value = "FMT_MISMATCH")
        FMT_MISMATCH("FMT_MISMATCH"),
                @SerialName(value = "TEL_DUPLICATE_FOUND")
        TEL_DUPLICATE_FOUND("TEL_DUPLICATE_FOUND"),
                @SerialName(value = "EMAIL_ALREADY_TAKEN")
        EMAIL_ALREADY_TAKEN("EMAIL_ALREADY_TAKEN"),
                @SerialName(value = "FORBIDDEN_EMAIL")
        FORBIDDEN_EMAIL("FORBIDDEN_EMAIL");
    }

}
